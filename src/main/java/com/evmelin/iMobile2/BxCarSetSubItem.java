/*
 * Shows one car setting as a one-choice list and sends the chosen value out as a two-byte frame.
 * onCreate reads the setting type, label and title from the intent extras, reads the current value
 * with BitReader, and installs an OptionList page. The page builds its rows from the type, drops
 * rows whose flag bit is clear, and sizes the ListView to fit its rows. Tapping a row stores its
 * row type in selectedId, and the confirm button passes carSetType and selectedId to
 * submitSettings. onLevelChanged swaps the header button's drawables by level and may send a
 * one-time timestamp frame.
 */
package com.evmelin.iMobile2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import crypto.StringDecoder;

import data.DataFlags;
import app.schedule.DateBuffers;

import java.util.ArrayList;

import app.protocol.ActivityBroadcasts;
import app.protocol.BitReader;
import protocol.ConnectionManager;
import app.protocol.FrameHandler;
import app.protocol.PacketBuilder;

import app.resources.AnimRes;
import app.resources.ColorRes;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;

import app.widgets.ListRow;
import app.widgets.PlainTextRow;
import app.widgets.RowAdapter;

/**
 * Holds the setting type and selection shared by the outer activity and its inner OptionList page,
 * which reads and writes these fields directly.
 */
public class BxCarSetSubItem extends BaseActivity {
    /**
     * Either shows a blocking message or sends the pair, depending on a status byte in the shared
     * data table.
     */
    protected void submitSettings() {
        // A nonzero status byte shows a dialog with message ResourceIds.d whose two buttons only
        // close it, so nothing is sent.
        if (DateBuffers.dataTable[DateBuffers.offsetC2] != 0) {
            MessageDialog mDialog = new MessageDialog(this);
            mDialog.buildDialog(0, ResourceIds.d, true);
            mDialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                @Override
                public void onButtonClicked() {
                }
            });
            mDialog.setNegativeListener(new MessageDialog.OnButtonClickListener() {
                @Override
                public void onButtonClicked() {
                }
            });
            mDialog.show();
        } else {
            // Both values are narrowed to byte, so only their low 8 bits go into the frame; for
            // example, 300 would become 44, while every type listed in populateItems (at most 60)
            // fits unchanged.
            byte[] b = PacketBuilder.buildPairFrame((byte) this.carSetType, (byte) this.selectedId);
            ActivityBroadcasts.handleFrame(b);
            // Records the same type and value on FrameHandler right after the frame is handed to
            // ActivityBroadcasts, so both receive the same pair.
            FrameHandler.setTarget((byte) this.carSetType, (byte) this.selectedId);
        }
    }

    /**
     * Expects currentPage to be an OptionList or null; the null checks skip styling until the page
     * and its header button exist.
     */
    @Override
    protected void onLevelChanged(int level) {
        OptionList ol = (OptionList) this.currentPage;
        if (ol != null && ol.button != null) {
            // Three bands pick the header button's drawable: 50 and up uses d3, 10 to 49 uses f3,
            // below 10 uses e3; for example, level 30 fails the first test, passes the second, and
            // gets f3.
            if (level >= 50) {
                // The timestamp frame is only built on a level of 50 or more while the global flag
                // is set.
                if (iMobile_AppGlobalVar.timeSyncDue) {
                    byte[] b = FrameHandler.buildTimestampFrame();
                    int a1 = u0_2.a();
                    ConnectionManager.logLine(u0_2.b(2419,
                            a1 * 5 % a1 == 0 ? " 1;2w+ 48|)72e,/.)(+*%$'&! #\"=<?>98;:54761032"
                            : u0_2.b(71, "!,+yq/~|zjej66o`4j:`9m8oey${!~sr${s,ru/")));
                    ActivityBroadcasts.sendFrame(b);
                    // Clearing the flag after sending makes this a single send until other code
                    // sets timeSyncDue again.
                    iMobile_AppGlobalVar.timeSyncDue = false;
                }
                ol.button.setStateDrawables(DrawableIds.d3, -1, DrawableIds.f2, Color.GRAY);
            } else {
                MyButton myButton = ol.button;
                if (level < 10) {
                    myButton.setStateDrawables(DrawableIds.e3, -1, DrawableIds.f2, Color.GRAY);
                } else {
                    myButton.setStateDrawables(DrawableIds.f3, -1, DrawableIds.f2, Color.GRAY);
                }
            }
        }
        // The base class still receives every level change, after this page's button has been
        // restyled.
        super.onLevelChanged(level);
    }

    /**
     * Selects which option rows populateItems builds, which flag bits filter them, and the first
     * byte of the sent frame.
     */
    int carSetType;
    /**
     * Row type of the highlighted option and the second byte of the sent frame; starts equal to
     * selectedIndex and changes when a row is chosen.
     */
    int selectedId;
    String label;
    String titleText;
    /**
     * Value read with BitReader.getSecondByte when the screen opens or reloads; -1 until then.
     * refreshItemViews compares selectedId with it to tell a new choice from the current one.
     */
    private int selectedIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            int a1 = u0_2.a();
            // Each extra is fetched under a key computed at run time by u0_2.b; a missing extras
            // bundle leaves the type at 0 and both strings null.
            this.carSetType = extra.getInt(u0_2.b(176,
                    a1 * 4 % a1 == 0 ? "VDQLGPZ" : StringDecoder.decode("65ben0adac8m=;djyp{y |v!r/y\u007fxw*zgihf56e", 80)));
            int a2 = u0_2.a();
            this.label = extra.getString(u0_2.b(4,
                    a2 * 5 % a2 == 0 ? "Plrkm" : StringDecoder.decode("lo:94=t##)\"&r\"\"-#\u007fz'&-3e802`1=102j659:)", 10)));
            int a3 = u0_2.a();
            this.titleText = extra.getString(u0_2.b(945,
                    a3 * 2 % a3 == 0 ? "Bgq@|b{}" : u0_2.b(44, "ji=?*# r-/$%*. x}(z%su#%~!tp~s)/*)t~321")));
        }
        // Reads the current value only after carSetType is set, because the read is keyed by the
        // type.
        this.selectedIndex = BitReader.getSecondByte(this.carSetType);
        this.selectedId = this.selectedIndex;
        initWindow();
        initWindow();
        // The page must be built after titleText is read, since its constructor copies that text
        // into the header.
        setPage(new OptionList(this));
        BxCarSetSubItem self = this;
        // Wires the activity-level confirm button, whose click goes through submitSettings.
        MyButton btn = self.findViewById(ResourceIdsA.I);
        btn.setText(getResources().getString(ResourceIds.Z5));
        btn.setDrawableResources(DrawableIds.b, DrawableIds.b);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BxCarSetSubItem.this.submitSettings();
            }
        });
        // Runs after the OptionList is built, so its button field is already assigned when
        // onLevelChanged styles it.
        onLevelChanged(BaseActivity.currentLevel);
    }

    /**
     * Page holding the option list and header bar; it reads and writes the outer activity's
     * carSetType, selectedId and selectedIndex.
     */
    class OptionList extends BaseView {
        ListView listView;
        /**
         * Rows built by populateItems, filtered in place; a row's position here can differ from
         * its row type once rows are removed.
         */
        private ArrayList items;
        /**
         * Retry hook for resizeListToContent, attached to a row whose height is still 0 and
         * detached once heights are known.
         */
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                OptionList.this.resizeListToContent();
            }
        };
        private LinearLayout container = null;
        private MmcFontTextView titleView = null;
        private MyButton button = null;
        /**
         * Created with the constructing thread's looper and used to post the 10 ms retries of
         * refreshItemViews.
         */
        Handler handler = new Handler();

        /**
         * Rebuilds items from scratch, so repeated onLoad calls do not pile up duplicate rows.
         */
        private void populateItems(Activity activity) {
            this.items = new ArrayList<>();
            // Each case adds rows whose row types count up from 0, so before filtering a row's
            // position equals its row type.
            switch (BxCarSetSubItem.this.carSetType) {
                case 1:
                    addItem(ResourceIds.m1, 0);
                    addItem(ResourceIds.n1, 1);
                    break;
                case 2:
                    addItem(ResourceIds.q1, 0);
                    addItem(ResourceIds.r1, 1);
                    break;
                case 3:
                    addItem(ResourceIds.u1, 0);
                    addItem(ResourceIds.v1, 1);
                    addItem(ResourceIds.w1, 2);
                    addItem(ResourceIds.x1, 3);
                    addItem(ResourceIds.y1, 4);
                    addItem(ResourceIds.z1, 5);
                    addItem(ResourceIds.A1, 6);
                    break;
                case 4:
                    addItem(ResourceIds.D1, 0);
                    addItem(ResourceIds.E1, 1);
                    addItem(ResourceIds.F1, 2);
                    addItem(ResourceIds.G1, 3);
                    break;
                case 5:
                    addItem(ResourceIds.J1, 0);
                    addItem(ResourceIds.K1, 1);
                    addItem(ResourceIds.L1, 2);
                    break;
                case 6:
                    addItem(ResourceIds.O1, 0);
                    addItem(ResourceIds.P1, 1);
                    addItem(ResourceIds.Q1, 2);
                    addItem(ResourceIds.R1, 3);
                    break;
                case 7:
                    addItem(ResourceIds.U1, 0);
                    addItem(ResourceIds.V1, 1);
                    addItem(ResourceIds.W1, 2);
                    addItem(ResourceIds.X1, 3);
                    addItem(ResourceIds.Y1, 4);
                    break;
                case 8:
                    addItem(ResourceIds.b2, 0);
                    addItem(ResourceIds.c2, 1);
                    addItem(ResourceIds.d2, 2);
                    // The fourth row's text depends on DataFlags entry 0, but its row type stays
                    // 3.
                    addItem(DataFlags.hasEntry(0) ? ResourceIds.e2 : ResourceIds.f2, 3);
                    break;
                case 9:
                    addItem(ResourceIds.i2, 0);
                    addItem(ResourceIds.j2, 1);
                    addItem(ResourceIds.k2, 2);
                    addItem(ResourceIds.l2, 3);
                    addItem(ResourceIds.m2, 4);
                    break;
                case 10:
                    addItem(ResourceIds.p2, 0);
                    addItem(ResourceIds.q2, 1);
                    break;
                case 11:
                    addItem(ResourceIds.t2, 0);
                    addItem(ResourceIds.u2, 1);
                    addItem(ResourceIds.v2, 2);
                    addItem(ResourceIds.w2, 3);
                    addItem(ResourceIds.x2, 4);
                    addItem(ResourceIds.y2, 5);
                    addItem(ResourceIds.z2, 6);
                    break;
                case 12:
                    addItem(ResourceIds.C2, 0);
                    addItem(ResourceIds.D2, 1);
                    addItem(ResourceIds.E2, 2);
                    addItem(ResourceIds.F2, 3);
                    addItem(ResourceIds.G2, 4);
                    addItem(ResourceIds.H2, 5);
                    break;
                case 13:
                    addItem(ResourceIds.K2, 0);
                    addItem(ResourceIds.L2, 1);
                    addItem(ResourceIds.M2, 2);
                    addItem(ResourceIds.N2, 3);
                    break;
                case 14:
                    addItem(ResourceIds.Q2, 0);
                    addItem(ResourceIds.R2, 1);
                    break;
                case 15:
                    addItem(ResourceIds.U2, 0);
                    addItem(ResourceIds.V2, 1);
                    break;
                case 16:
                    addItem(ResourceIds.Y2, 0);
                    addItem(ResourceIds.Z2, 1);
                    addItem(ResourceIds.a3, 2);
                    addItem(ResourceIds.b3, 3);
                    addItem(ResourceIds.c3, 4);
                    break;
                case 17:
                    addItem(ResourceIds.f3, 0);
                    addItem(ResourceIds.g3, 1);
                    break;
                case 19:
                    addItem(ResourceIds.j3, 0);
                    addItem(ResourceIds.k3, 1);
                    break;
                case 20:
                    addItem(ResourceIds.n3, 0);
                    addItem(ResourceIds.o3, 1);
                    addItem(ResourceIds.p3, 2);
                    addItem(ResourceIds.q3, 3);
                    addItem(ResourceIds.r3, 4);
                    break;
                case 21:
                    addItem(ResourceIds.u3, 0);
                    addItem(ResourceIds.v3, 1);
                    addItem(ResourceIds.w3, 2);
                    addItem(ResourceIds.x3, 3);
                    break;
                case 22:
                    addItem(ResourceIds.A3, 0);
                    addItem(ResourceIds.B3, 1);
                    addItem(ResourceIds.C3, 2);
                    addItem(ResourceIds.D3, 3);
                    break;
                case 23:
                    addItem(ResourceIds.G3, 0);
                    addItem(ResourceIds.H3, 1);
                    break;
                case 24:
                    addItem(ResourceIds.K3, 0);
                    addItem(ResourceIds.L3, 1);
                    addItem(ResourceIds.M3, 2);
                    addItem(ResourceIds.N3, 3);
                    break;
                case 25:
                    addItem(ResourceIds.Q3, 0);
                    addItem(ResourceIds.R3, 1);
                    addItem(ResourceIds.S3, 2);
                    break;
                case 26:
                    addItem(ResourceIds.V3, 0);
                    addItem(ResourceIds.W3, 1);
                    addItem(ResourceIds.X3, 2);
                    addItem(ResourceIds.Y3, 3);
                    addItem(ResourceIds.Z3, 4);
                    addItem(ResourceIds.a4, 5);
                    break;
                case 27:
                    addItem(ResourceIds.d4, 0);
                    addItem(ResourceIds.e4, 1);
                    break;
                case 28:
                    addItem(ResourceIds.h4, 0);
                    addItem(ResourceIds.i4, 1);
                    break;
                case 29:
                    addItem(ResourceIds.l4, 0);
                    addItem(ResourceIds.m4, 1);
                    break;
                case 32:
                    addItem(ResourceIds.p4, 0);
                    addItem(ResourceIds.q4, 1);
                    addItem(ResourceIds.r4, 2);
                    break;
                case 33:
                    addItem(ResourceIds.u4, 0);
                    addItem(ResourceIds.v4, 1);
                    break;
                case 34:
                    addItem(ResourceIds.y4, 0);
                    addItem(ResourceIds.z4, 1);
                    break;
                case 35:
                    addItem(ResourceIds.C4, 0);
                    addItem(ResourceIds.D4, 1);
                    break;
                case 36:
                    addItem(ResourceIds.G4, 0);
                    addItem(ResourceIds.H4, 1);
                    addItem(ResourceIds.I4, 2);
                    break;
                case 41:
                    addItem(ResourceIds.L4, 0);
                    addItem(ResourceIds.M4, 1);
                    addItem(ResourceIds.N4, 2);
                    addItem(ResourceIds.O4, 3);
                    break;
                case 42:
                    addItem(ResourceIds.R4, 0);
                    addItem(ResourceIds.S4, 1);
                    addItem(ResourceIds.T4, 2);
                    addItem(ResourceIds.U4, 3);
                    addItem(ResourceIds.V4, 4);
                    break;
                case 43:
                    addItem(ResourceIds.Y4, 0);
                    addItem(ResourceIds.Z4, 1);
                    addItem(ResourceIds.a5, 2);
                    break;
                case 50:
                    addItem(ResourceIds.d5, 0);
                    addItem(ResourceIds.e5, 1);
                    break;
                case 51:
                    addItem(ResourceIds.h5, 0);
                    addItem(ResourceIds.i5, 1);
                    break;
                case 53:
                    addItem(ResourceIds.l5, 0);
                    addItem(ResourceIds.m5, 1);
                    break;
                case 54:
                    addItem(ResourceIds.p5, 0);
                    addItem(ResourceIds.q5, 1);
                    addItem(ResourceIds.r5, 2);
                    break;
                case 55:
                    addItem(ResourceIds.u5, 0);
                    addItem(ResourceIds.v5, 1);
                    addItem(ResourceIds.w5, 2);
                    break;
                case 56:
                    addItem(ResourceIds.z5, 0);
                    addItem(ResourceIds.A5, 1);
                    break;
                case 57:
                    addItem(ResourceIds.D5, 0);
                    addItem(ResourceIds.E5, 1);
                    break;
                case 58:
                    addItem(ResourceIds.H5, 0);
                    addItem(ResourceIds.I5, 1);
                    break;
                case 60:
                    addItem(ResourceIds.L5, 0);
                    addItem(ResourceIds.M5, 1);
                    break;
                // Types with no case, such as 18 or 30, add no rows, so the empty check below
                // closes the screen.
                default:
                    break;
            }
            // Drop the options this car setting does not support
            for (int i = this.items.size() - 1; i >= 0; i--) {
                // Walks from the end so each removal does not shift rows not yet checked; index i
                // is tested against bit i of the type, e.g. with type 8 and bit 2 clear, rows 0, 1
                // and 3 remain.
                if (!BitReader.hasFlag(BxCarSetSubItem.this.carSetType, i)) {
                    this.items.remove(i);
                }
            }
            // An empty list leaves nothing to choose, so the activity closes before any adapter is
            // set.
            if (this.items == null || this.items.size() <= 0) {
                BxCarSetSubItem.this.finish();
                return;
            }
            // The adapter wraps the filtered list, so positions from the list callbacks index this
            // same list.
            RowAdapter adapter = new RowAdapter(this.activity, this.items);
            this.listView = this.view.findViewById(ResourceIdsA.E6);
            this.listView.setAdapter(adapter);
            // Keyboard or trackball selection and touch clicks both go through onItemChosen.
            this.listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    OptionList.this.onItemChosen(parent, view, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    OptionList.this.onItemChosen(parent, view, position);
                }
            });
            // Colors the rows, then sizes the list; both may defer themselves until row views
            // exist.
            refreshItemViews();
            resizeListToContent();
        }

        /**
         * Sets the ListView height to the sum of its row heights plus dividers between them, e.g.
         * 3 rows of 48 px with a 2 px divider give 144 + 2 × 2 = 148.
         */
        private void resizeListToContent() {
            RowAdapter adapter = (RowAdapter) this.listView.getAdapter();
            if (adapter == null) {
                return;
            }
            int totalHeight = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, this.listView);
                int height = listItem.getHeight();
                // The remove-then-add pair keeps at most one copy of the listener on that row's
                // observer.
                if (height == 0) {
                    // Row not measured yet; try again once layout has run
                    listItem.getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
                    listItem.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
                    return;
                }
                totalHeight += height;
                // Once a row has a height, any retry listener left on it is detached.
                listItem.getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
            }
            ViewGroup.LayoutParams params = this.listView.getLayoutParams();
            // Dividers sit only between rows, hence count minus one of them.
            params.height = totalHeight + (this.listView.getDividerHeight() * (adapter.getCount() - 1));
            this.listView.setLayoutParams(params);
            this.listView.requestLayout();
        }

        /**
         * Closes the screen when the shared status byte is 1 or 3; otherwise rereads the current
         * value and rebuilds the list.
         */
        @Override
        public void onLoad() {
            switch (DateBuffers.dataTable[DateBuffers.chainShortT1]) {
                case 1:
                case 3:
                    BxCarSetSubItem.this.finish();
                    return;
                default:
                    // The reread resets selectedId, discarding any row chosen before this reload.
                    BxCarSetSubItem.this.selectedIndex = BitReader.getSecondByte(BxCarSetSubItem.this.carSetType);
                    BxCarSetSubItem.this.selectedId = BxCarSetSubItem.this.selectedIndex;
                    populateItems(this.activity);
                    return;
            }
        }

        /**
         * Wraps a string resource and row type as a PlainTextRow; the row type is what
         * onItemChosen later stores.
         */
        void addItem(int resId, int selId) {
            this.items.add(new PlainTextRow(resId, selId));
        }

        /**
         * Highlights the row whose type equals selectedId and resets the colors of all others.
         */
        void refreshItemViews() {
            for (int i = 0; i < this.items.size(); i++) {
                ListRow listRow = (ListRow) this.items.get(i);
                View rowView = listRow.getView();
                if (rowView == null) {
                    // Row views are not created yet; retry shortly
                    this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            OptionList.this.refreshItemViews();
                        }
                    }, 10L);
                    // Stops at the first row without a view, leaving later rows unchanged until
                    // the retry repeats the whole pass.
                    break;
                }
                RelativeLayout row = rowView.findViewById(ResourceIdsA.B);
                MmcFontTextView row2 = rowView.findViewById(ResourceIdsA.H0);
                // Matching is by row type, not position, so the highlight stays correct after rows
                // were filtered out.
                if (listRow.getRowType() == BxCarSetSubItem.this.selectedId) {
                    row.setBackgroundColor(BxCarSetSubItem.this.getResources().getColor(ColorRes.h));
                    row2.setColors(BxCarSetSubItem.this.getResources().getColor(ColorRes.n),
                            BxCarSetSubItem.this.getResources().getColor(ColorRes.n));
                    // Only a highlighted row that differs from the value read at load is marked
                    // selected; the current value is highlighted but ends up not selected.
                    if (BxCarSetSubItem.this.selectedId != BxCarSetSubItem.this.selectedIndex) {
                        listRow.setSelected(true);
                        continue;
                    }
                } else {
                    row.setBackgroundColor(BxCarSetSubItem.this.getResources().getColor(ColorRes.n));
                    row2.setColors(BxCarSetSubItem.this.getResources().getColor(ColorRes.a),
                            BxCarSetSubItem.this.getResources().getColor(ColorRes.a));
                }
                // Clears the selected mark on every unhighlighted row and on a highlighted row
                // equal to selectedIndex.
                listRow.setSelected(false);
            }
        }

        /**
         * Turns a clicked or selected position into the stored value and repaints the rows.
         */
        void onItemChosen(AdapterView<?> adapterView, View view, int position) {
            ListRow listRow = (ListRow) this.items.get(position);
            // Stores the row type, not the position: with rows 0, 1 and 3 left, position 2 yields
            // 3.
            BxCarSetSubItem.this.selectedId = listRow.getRowType();
            listRow.notifyListener();
            refreshItemViews();
        }

        /**
         * Inflates the page layout and wires the header bar's back area, title and action button.
         */
        public OptionList(BaseActivity activity) {
            super(activity, ResourceIdsB.F);
            ConstraintLayout clBar = this.view.findViewById(ResourceIdsA.s0);
            this.container = clBar.findViewById(ResourceIdsA.M);
            MyButton back = clBar.findViewById(ResourceIdsA.s3);
            back.setDrawableResource(DrawableIds.W1);
            back.resetStyle();
            // The back area triggers the activity's back handling, then applies the enter and exit
            // transition.
            this.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BxCarSetSubItem.this.onBackPressed();
                    OptionList.this.activity.overridePendingTransition(AnimRes.enter, AnimRes.exit);
                }
            });
            this.titleView = clBar.findViewById(ResourceIdsA.X5);
            this.titleView.setText(BxCarSetSubItem.this.titleText);
            this.button = clBar.findViewById(ResourceIdsA.l0);
            this.button.setDrawableResources(DrawableIds.f2, DrawableIds.a2);
            // The header button calls requestData, unlike the confirm button, which goes through
            // submitSettings.
            this.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BxCarSetSubItem.this.requestData();
                }
            });
        }
    }
}
