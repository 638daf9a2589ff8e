/*
 * Shows the top-level car settings screen: a header with a back row, a title and a confirm button,
 * above a list of up to ten categories. Only categories for which the settings store has an entry
 * are listed, and a tapped category starts BxCarSetGroup with its index and title. The confirm
 * button opens showConfirmDialog, which picks one of two message dialogs from the dialog-mode byte
 * in the shared data table. Confirming the second dialog sends a pairing frame and then sets the
 * frame handler's target.
 */
package com.evmelin.iMobile2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.protocol.ActivityBroadcasts;
import app.protocol.FrameHandler;
import app.protocol.PacketBuilder;
import app.resources.AnimRes;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.ResourceIds;
import resources.ViewIds;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;
import app.widgets.ItemClickCallback;
import app.widgets.ListRow;
import app.widgets.LocaleIconRow;
import app.widgets.RowAdapter;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import crypto.StringDecoder;

import java.util.ArrayList;

/**
 * The messageDialog field is set only on the second dialog path, so that dialog's negative button
 * can dismiss it.
 */
public class BxCarSetting extends BaseActivity {
    MessageDialog messageDialog;

    @Override
    public void showConfirmDialog() {
        // A nonzero dialog mode builds the dialog in a local variable and leaves the field
        // unchanged, so the field keeps any earlier dialog.
        if (DateBuffers.dataTable[DateBuffers.DIALOG_MODE_INDEX] != 0) {
            MessageDialog messageDialog3 = new MessageDialog(this);
            MessageDialog messageDialog = null;
            if (Integer.parseInt("0") == 0) {
                messageDialog3.buildDialog(0, ResourceIds.d, true);
                messageDialog = messageDialog3;
            }
            messageDialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                @Override
                public void onButtonClicked() {
                }
            });
            messageDialog.setNegativeListener(new MessageDialog.OnButtonClickListener() {
                @Override
                public void onButtonClicked() {
                }
            });
            messageDialog.show();
            return;
        }
        MessageDialog messageDialog4 = new MessageDialog(this);
        if (Integer.parseInt("0") != 0) {
            messageDialog4 = null;
        } else {
            this.messageDialog = messageDialog4;
        }
        // Built with ResourceIds.f and false, where the nonzero-mode branch uses ResourceIds.d and
        // true.
        messageDialog4.buildDialog(0, ResourceIds.f, false);
        this.messageDialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onButtonClicked() {
                if (Integer.parseInt("0") == 0) {
                    // The frame from buildPairFrame goes to ActivityBroadcasts.handleFrame first,
                    // and FrameHandler.setTarget runs after it.
                    ActivityBroadcasts.handleFrame(PacketBuilder.buildPairFrame((byte) -2, (byte) 0));
                }
                FrameHandler.setTarget((byte) 66, (byte) 0);
            }
        });
        this.messageDialog.setNegativeListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onButtonClicked() {
                BxCarSetting.this.messageDialog.dismiss();
            }
        });
        // The delayed dismiss is set up before show, and only on this path.
        this.messageDialog.initDelayedDismiss();
        this.messageDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SettingsItemsPage settingsItemsPage;
        super.onCreate(savedInstanceState);
        if (Integer.parseInt("0") != 0) {
            settingsItemsPage = null;
        } else {
            // The window is prepared before the page is built, because the page constructor looks
            // up header views right away.
            initWindow();
            settingsItemsPage = new SettingsItemsPage(this);
        }
        setPage(settingsItemsPage);
    }

    class SettingsItemsPage extends BaseView {
        private ArrayList items;
        private LinearLayout actionRow = null;
        private MyButton confirmButton = null;
        private MmcFontTextView titleText = null;

        /**
         * Wires the header: a back handler on the action row, the title text, and a confirm button
         * styled with state colors that opens the confirm dialog.
         */
        public SettingsItemsPage(BaseActivity activity) {
            super(activity, LayoutIds.E);
            // All header views are found under this ConstraintLayout, so the margin change below
            // moves the whole header.
            ConstraintLayout constraintLayout = this.view.findViewById(ViewIds.r0);
            // Larger top margin on 2688x1280 screens
            if (getScreenWidth() == 2688 && getScreenHeight() == 1280) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) constraintLayout.getLayoutParams();
                // The new margin comes from the DimenRes.N dimension, so it scales with screen
                // density and is not a raw pixel count.
                marginLayoutParams.topMargin = (int) this.activity.getResources().getDimension(DimenRes.N);
                constraintLayout.setLayoutParams(marginLayoutParams);
            }
            LinearLayout linearLayout = constraintLayout.findViewById(ViewIds.M);
            this.actionRow = linearLayout;
            MyButton myButton = constraintLayout.findViewById(ViewIds.s3);
            myButton.setDrawableResource(DrawableIds.W1);
            // The click listener goes on the whole action row, not only on the button inside it.
            this.actionRow.setOnClickListener(new CarSettingBackClickListener(this, BxCarSetting.this));
            MmcFontTextView mmcFontTextView = constraintLayout.findViewById(ViewIds.X5);
            this.titleText = mmcFontTextView;
            mmcFontTextView.setText(BxCarSetting.this.getResources().getString(ResourceIds.b6));
            MyButton myButton2 = constraintLayout.findViewById(ViewIds.l0);
            this.confirmButton = myButton2;
            // resetStyle runs before the text, enabled state and state drawables are set, which
            // keeps it from overriding them.
            myButton2.resetStyle();
            this.confirmButton.setText(BxCarSetting.this.getResources().getString(ResourceIds.e));
            this.confirmButton.setEnabled(true);
            // Two colors are passed as resource ids (ColorRes.m) and two as resolved color values
            // (ColorRes.e), alternating.
            this.confirmButton.setStateDrawables(ColorRes.m, BxCarSetting.this.getResources().getColor(ColorRes.e), ColorRes.m, BxCarSetting.this.getResources().getColor(ColorRes.e));
            this.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BxCarSetting.this.showConfirmDialog();
                }
            });
        }

        @Override
        public void onLoad() {
            // As on the group screen, status 1 or 3, or a category list with no entries, finishes
            // the activity.
            byte status = DateBuffers.dataTable[DateBuffers.STATUS_INDEX];
            if (status != 1 && status != 3) {
                loadItems();
                ArrayList arrayList = this.items;
                if (arrayList != null && arrayList.size() > 0) {
                    populateList();
                    return;
                }
            }
            BxCarSetting.this.finish();
        }

        /**
         * Binds the rows to the list and hands each tap to the row at that position.
         */
        private void populateList() {
            if (this.items == null) {
                return;
            }
            RowAdapter rowAdapter = new RowAdapter(this.activity, this.items);
            BxCarSetting owner;
            if (Integer.parseInt("0") != 0) {
                rowAdapter = null;
                owner = null;
            } else {
                owner = BxCarSetting.this;
            }
            // The list is found through the activity, not through the page view as on the group
            // screen, so it must already be in the activity's view tree.
            ListView listView = owner.findViewById(ViewIds.E6);
            listView.setAdapter(rowAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                    ((ListRow) (Integer.parseInt("0") != 0 ? null : SettingsItemsPage.this.items.get(i))).notifyListener();
                }
            });
        }

        /**
         * Category index i uses title titleIds[i] and becomes the row type. For example, if only
         * entries 0 and 4 exist, two rows appear with types 0 and 4, titled P5 and T5.
         */
        private void loadItems() {
            int[] titleIds;
            ArrayList arrayList2 = new ArrayList();
            if (Integer.parseInt("0") != 0) {
                titleIds = null;
            } else {
                // Each load starts from an empty list, so repeated loads do not duplicate rows.
                this.items = arrayList2;
                titleIds = new int[10];
            }
            titleIds[0] = ResourceIds.P5;
            titleIds[1] = ResourceIds.Q5;
            titleIds[2] = ResourceIds.R5;
            titleIds[3] = ResourceIds.S5;
            titleIds[4] = ResourceIds.T5;
            titleIds[5] = ResourceIds.U5;
            titleIds[6] = ResourceIds.V5;
            titleIds[7] = ResourceIds.W5;
            titleIds[8] = ResourceIds.X5;
            titleIds[9] = ResourceIds.Y5;
            // The loop always checks all ten indices, so the list can hold at most ten rows.
            for (int i4 = 0; i4 < 10; i4++) {
                if (SettingsStore.hasEntry(i4)) {
                    ListRow localeIconRow = new LocaleIconRow(titleIds[i4], i4);
                    if (Integer.parseInt("0") != 0) {
                        localeIconRow = null;
                    } else {
                        localeIconRow.setListener(new ItemClickCallback() {
                            @Override
                            public void onRowNotified(ListRow listRow) {
                                Intent intent = new Intent(SettingsItemsPage.this.activity, BxCarSetGroup.class);
                                Bundle bundle = new Bundle();
                                int check = u0_2.a();
                                // The row type passed here is the category index, not a list
                                // position.
                                bundle.putInt(u0_2.b(5, check * 2 % check != 0 ? StringDecoder.decode("", 52) : ""), listRow.getRowType());
                                int check2 = u0_2.a();
                                // Passes the resolved title text, not its resource id.
                                bundle.putString(u0_2.b(1537, check2 * 5 % check2 == 0 ? "" : StringDecoder.decode("", 13)), SettingsItemsPage.this.activity.getString(listRow.getTitleRes()));
                                if (Integer.parseInt("0") == 0) {
                                    intent.putExtras(bundle);
                                }
                                if (Integer.parseInt("0") == 0) {
                                    SettingsItemsPage.this.activity.startActivityForResult(intent, 101);
                                }
                                // The transition override runs right after the group screen is
                                // started.
                                SettingsItemsPage.this.activity.overridePendingTransition(AnimRes.d, AnimRes.a);
                            }
                        });
                    }
                    this.items.add(localeIconRow);
                }
            }
        }
    }
}
