/*
 * Shows one settings group as a list of icon rows and opens a sub-item screen when a row is
 * tapped. onCreate reads the group id and title from the launching intent, then installs a
 * GroupItemsPage whose onLoad builds rows from the settings table row for that group id. Each
 * row's type is a code byte from that table row, and the same byte indexes both the icon table and
 * the label table. A tapped row starts BxCarSetSubItem for a result, passing its code, the group
 * title and the label text.
 */
package com.evmelin.iMobile2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.u0_2;

import app.protocol.BitReader;
import resources.LayoutIds;
import app.resources.ResourceIds;
import resources.ViewIds;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;
import app.widgets.IconRow;
import app.widgets.ItemClickCallback;
import app.widgets.ListRow;
import app.widgets.RowAdapter;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

import crypto.StringDecoder;

import java.util.ArrayList;

/**
 * Holds the group id and title that the inner page reads while building rows and starting the
 * sub-item screen.
 */
public class BxCarSetGroup_16MY extends BaseActivity {
    int groupId;
    String groupTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras, groupId stays 0 and groupTitle stays null, so the page reads table row 0
        // and the title is set from null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int check = u0_2.a();
            this.groupId = extras.getInt(u0_2.b(112, check * 3 % check == 0 ? "" : u0_2.b(125, "")));
            int check2 = u0_2.a();
            this.groupTitle = extras.getString(u0_2.b(56, check2 * 4 % check2 == 0 ? "" : u0_2.b(29, "")));
        }

        // The window is prepared before the page is installed, and the title is set only after
        // setPage.
        initWindow();
        GroupItemsPage page;
        if (Integer.parseInt("0") != 0) {
            page = null;
        } else {
            page = new GroupItemsPage(this);
        }
        setPage(page);
        setTitleText(this.groupTitle);
    }

    class GroupItemsPage extends BaseView {
        private ArrayList items;
        /**
         * Icon resources indexed by a row code byte. Both arrays have 61 entries, with zeros at
         * the same positions, so a code maps to its icon and label by the same index, and a code
         * above 60 or below 0 falls outside both.
         */
        private final int[] ids = {0, ResourceIds.o1, ResourceIds.s1, ResourceIds.B1, ResourceIds.H1, ResourceIds.M1, ResourceIds.S1, ResourceIds.Z1, ResourceIds.g2, ResourceIds.n2, ResourceIds.r2, ResourceIds.A2, ResourceIds.I2, ResourceIds.O2, ResourceIds.S2, ResourceIds.W2, ResourceIds.d3, ResourceIds.h3, 0, ResourceIds.l3, ResourceIds.s3, ResourceIds.y3, ResourceIds.E3, ResourceIds.I3, ResourceIds.O3, ResourceIds.T3, ResourceIds.b4, ResourceIds.f4, ResourceIds.j4, ResourceIds.n4, 0, 0, ResourceIds.s4, ResourceIds.w4, ResourceIds.A4, ResourceIds.E4, ResourceIds.J4, 0, 0, 0, 0, ResourceIds.P4, ResourceIds.W4, ResourceIds.b5, 0, 0, 0, 0, 0, 0, ResourceIds.f5, ResourceIds.j5, 0, ResourceIds.n5, ResourceIds.s5, ResourceIds.x5, ResourceIds.B5, ResourceIds.F5, ResourceIds.J5, 0, ResourceIds.N5};
        private final int[] labelIds = {0, ResourceIds.p1, ResourceIds.t1, ResourceIds.C1, ResourceIds.I1, ResourceIds.N1, ResourceIds.T1, ResourceIds.a2, ResourceIds.h2, ResourceIds.o2, ResourceIds.s2, ResourceIds.B2, ResourceIds.J2, ResourceIds.P2, ResourceIds.T2, ResourceIds.X2, ResourceIds.e3, ResourceIds.i3, 0, ResourceIds.m3, ResourceIds.t3, ResourceIds.z3, ResourceIds.F3, ResourceIds.J3, ResourceIds.P3, ResourceIds.U3, ResourceIds.c4, ResourceIds.g4, ResourceIds.k4, ResourceIds.o4, 0, 0, ResourceIds.t4, ResourceIds.x4, ResourceIds.B4, ResourceIds.F4, ResourceIds.K4, 0, 0, 0, 0, ResourceIds.Q4, ResourceIds.X4, ResourceIds.c5, 0, 0, 0, 0, 0, 0, ResourceIds.g5, ResourceIds.k5, 0, ResourceIds.o5, ResourceIds.t5, ResourceIds.y5, ResourceIds.C5, ResourceIds.G5, ResourceIds.K5, 0, ResourceIds.O5};

        public GroupItemsPage(BaseActivity activity) {
            super(activity, LayoutIds.E);
        }

        @Override
        public void onLoad() {
            // Status 1 or 3 closes the screen without building rows, as does a group with no rows.
            byte status = DateBuffers.dataTable[DateBuffers.STATUS_INDEX];
            if (status != 1 && status != 3) {
                loadItems(this.activity);
                if (this.items != null && this.items.size() > 0) {
                    populateList();
                    return;
                }
            }
            BxCarSetGroup_16MY.this.finish();
        }


        /**
         * Binds the rows to the list and hands each tap to the row at that position, so list
         * positions must follow the order of items.
         */
        private void populateList() {
            if (this.items == null) {
                return;
            }
            RowAdapter rowAdapter = new RowAdapter(activity, this.items);
            View pageView;
            if (Integer.parseInt("0") != 0) {
                rowAdapter = null;
                pageView = null;
            } else {
                pageView = this.view;
            }
            // The list is looked up inside this page's own inflated view.
            ListView listView = pageView.findViewById(ViewIds.E6);
            listView.setAdapter(rowAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                    ((ListRow) (Integer.parseInt("0") != 0 ? null : GroupItemsPage.this.items.get(i))).notifyListener();
                }
            });
        }

        /**
         * Builds a fresh row list each load, replacing any earlier one.
         */
        private void loadItems(Activity activity) {
            byte b;
            ArrayList arrayList = new ArrayList();
            BxCarSetGroup_16MY owner;
            if (Integer.parseInt("0") != 0) {
                owner = null;
            } else {
                this.items = arrayList;
                owner = BxCarSetGroup_16MY.this;
            }
            // Reads at most 10 code bytes and stops at the first zero byte. The row array must be
            // at least 10 long unless a zero comes earlier. For example, {3, 7, 0, ...} stops at
            // index 2 and yields up to two rows, for codes 3 and 7.
            byte[] tableRow = SettingsStore.getTableRow(owner.groupId);
            for (int i2 = 0; i2 < 10 && (b = tableRow[i2]) != 0; i2++) {
                // Only codes that pass the flag test become rows, so skipped codes leave no gap in
                // items.
                if (BitReader.isFlagSet(b)) {
                    ListRow iconRow = new IconRow(this.ids[b], b);
                    if (Integer.parseInt("0") != 0) {
                        iconRow = null;
                    } else {
                        iconRow.setListener(new ItemClickCallback() {
                            @Override
                            public void onRowNotified(ListRow listRow) {
                                // indexOf is -1 for a row that is no longer in the list, and this
                                // check drops such taps.
                                int indexOf = GroupItemsPage.this.items.indexOf(listRow);
                                if (indexOf < 0 || indexOf >= 10) {
                                    return;
                                }
                                Intent intent = new Intent(activity, BxCarSetSubItem.class);
                                Bundle bundle;
                                if (Integer.parseInt("0") != 0) {
                                    bundle = null;
                                    intent = null;
                                } else {
                                    bundle = new Bundle();
                                }
                                // The row type is the code byte given to the IconRow, so it picks
                                // the matching entry in labelIds.
                                int rowType = listRow.getRowType();
                                int check = StringDecoder.seed();
                                bundle.putInt(StringDecoder.decode(check * 4 % check != 0 ? StringDecoder.decode("", 40) : "", 407), rowType);
                                int check2 = StringDecoder.seed();
                                bundle.putString(StringDecoder.decode(check2 * 2 % check2 == 0 ? "" : u0_2.b(46, ""), 1147), BxCarSetGroup_16MY.this.groupTitle);
                                int check3 = StringDecoder.seed();
                                bundle.putString(StringDecoder.decode(check3 * 3 % check3 == 0 ? "" : StringDecoder.decode("", 72), 931), GroupItemsPage.this.activity.getString(GroupItemsPage.this.labelIds[rowType]));
                                if (Integer.parseInt("0") == 0) {
                                    intent.putExtras(bundle);
                                }
                                // Request code 101 is the same one the car settings screen uses
                                // when it starts a group screen.
                                activity.startActivityForResult(intent, 101);
                            }
                        });
                    }
                    this.items.add(iconRow);
                }
            }
        }
    }
}
