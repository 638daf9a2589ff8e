package com.evmelin.iMobile2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.protocol.ActivityBroadcasts;
import app.protocol.BitReader;
import appHelpers.ConnectionManager;
import app.protocol.FrameHandler;
import app.resources.AnimRes;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;
import app.widgets.ItemClickCallback;
import app.widgets.ListRow;
import app.widgets.LocaleIconRow;
import app.widgets.RowAdapter;
import crypto.StringDecoder;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

import java.util.ArrayList;

public class BxCarSetGroup extends BaseActivity {
    String groupTitle;
    int groupId;

    class CarSetPage extends BaseView {

        private final int[] itemNameIds = {
                0, ResourceIds.item_name_1, ResourceIds.item_name_2, ResourceIds.item_name_3,
                ResourceIds.item_name_4, ResourceIds.item_name_5, ResourceIds.item_name_6, ResourceIds.item_name_7,
                ResourceIds.item_name_8, ResourceIds.item_name_9, ResourceIds.item_name_10, ResourceIds.item_name_11,
                ResourceIds.item_name_12, ResourceIds.item_name_13, ResourceIds.item_name_14, ResourceIds.item_name_15,
                ResourceIds.item_name_16, ResourceIds.item_name_17, 0, ResourceIds.item_name_19,
                ResourceIds.item_name_20, ResourceIds.item_name_21, ResourceIds.item_name_22, ResourceIds.item_name_23,
                ResourceIds.item_name_24, ResourceIds.item_name_25, ResourceIds.item_name_26, ResourceIds.item_name_27,
                ResourceIds.item_name_28, ResourceIds.item_name_29, 0, 0,
                ResourceIds.item_name_32, ResourceIds.item_name_33, ResourceIds.item_name_34, ResourceIds.item_name_35,
                ResourceIds.item_name_36, 0, 0, 0,
                0, ResourceIds.item_name_41, ResourceIds.item_name_42, ResourceIds.item_name_43,
                0, 0, 0, 0,
                0, 0, ResourceIds.item_name_50, ResourceIds.item_name_51,
                0, ResourceIds.item_name_53, ResourceIds.item_name_54, ResourceIds.item_name_55,
                ResourceIds.item_name_56, ResourceIds.item_name_57, ResourceIds.item_name_58, 0,
                ResourceIds.item_name_60};

        private final int[] itemLabelIds = {
                0, ResourceIds.item_label_1, ResourceIds.item_label_2, ResourceIds.item_label_3,
                ResourceIds.item_label_4, ResourceIds.item_label_5, ResourceIds.item_label_6, ResourceIds.item_label_7,
                ResourceIds.item_label_8, ResourceIds.item_label_9, ResourceIds.item_label_10, ResourceIds.item_label_11,
                ResourceIds.item_label_12, ResourceIds.item_label_13, ResourceIds.item_label_14, ResourceIds.item_label_15,
                ResourceIds.item_label_16, ResourceIds.item_label_17, 0, ResourceIds.item_label_19,
                ResourceIds.item_label_20, ResourceIds.item_label_21, ResourceIds.item_label_22, ResourceIds.item_label_23,
                ResourceIds.item_label_24, ResourceIds.item_label_25, ResourceIds.item_label_26, ResourceIds.item_label_27,
                ResourceIds.item_label_28, ResourceIds.item_label_29, 0, 0,
                ResourceIds.item_label_32, ResourceIds.item_label_33, ResourceIds.item_label_34, ResourceIds.item_label_35,
                ResourceIds.item_label_36, 0, 0, 0,
                0, ResourceIds.item_label_41, ResourceIds.item_label_42, ResourceIds.item_label_43,
                0, 0, 0, 0,
                0, 0, ResourceIds.item_label_50, ResourceIds.item_label_51,
                0, ResourceIds.item_label_53, ResourceIds.item_label_54, ResourceIds.item_label_55,
                ResourceIds.item_label_56, ResourceIds.item_label_57, ResourceIds.item_label_58, 0,
                ResourceIds.item_label_60};
        private ArrayList items;
        MmcFontTextView titleView = null;
        MyButton confirmButton = null;
        private LinearLayout backLayout = null;

        private void buildItems(final Activity activity) {
            this.items = new ArrayList<>();

            byte[] b1 = SettingsStore.getTableRow(groupId);
            byte b;;

            for (int i=0; i<10;i++)
            {
                b = b1[i];
                if (b==0) break;
                if (BitReader.isFlagSet(b))
                {
                    ListRow row = new LocaleIconRow(itemNameIds[(int) b], b);
                    row.setListener(new ItemClickCallback() {
                        @Override
                        public void onRowNotified(ListRow itemView) {
                            int pos = items.indexOf(itemView);
                            if (pos >= 0 && pos < 10) {
                                Intent intent = new Intent(activity, BxCarSetSubItem.class);
                                Bundle bundle = new Bundle();
                                int rowType = itemView.getRowType();
                                bundle.putInt(u0_2.b(5, "CSDWZOG"), rowType);
                                bundle.putString(u0_2.b(113, "\u0005;'80"),groupTitle);
                                bundle.putString(u0_2.b(13, "^{mDxf\u007fq"),
                                        CarSetPage.this.activity.getString(itemLabelIds[rowType]));
                                intent.putExtras(bundle);
                                activity.startActivityForResult(intent, 101);

                                CarSetPage.this.activity.overridePendingTransition(AnimRes.open_enter, AnimRes.open_exit);
                            }
                        }
                    });
                    items.add(row);
                }
            }

        }
        private void showItemList() {
            ListView listView;
            if (this.items == null) {
                return;

            }
            listView = this.view.findViewById(ResourceIdsA.item_list);
            listView.setAdapter(new RowAdapter(this.activity, this.items));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> av, View view, int index, long j) {

                    ((ListRow) items.get(index)).notifyListener();
                }

            });
        }


        @Override
        public void onLoad() {
            byte b1 = DateBuffers.dataTable[DateBuffers.modeOffset];
            if (  (b1==1)  || (b1==3) )
            { BxCarSetGroup.this.finish();

            }
            else
            {

                buildItems(this.activity);
                if ((this.items != null) && (this.items.size() > 0))
                {
                    showItemList();
                }
                else
                {
                    BxCarSetGroup.this.finish();
                }

            }
        }



        public CarSetPage(BaseActivity owner) {
            super(owner, ResourceIdsB.car_set_group_page);

            ConstraintLayout constraintLayout = view.findViewById(ResourceIdsA.root_layout);

            // Adjust the margin on 2688x1280 screens
            if ((getScreenWidth() == 2688) && (getScreenHeight() == 1280)) {
                // Get the LayoutParams of the layout
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) constraintLayout.getLayoutParams();

                // Set a new top margin
                int topMargin = (int) activity.getResources().getDimension(DimenRes.wide_screen_top_margin);
                params.topMargin = topMargin;

                // Apply the updated LayoutParams to the layout
                constraintLayout.setLayoutParams(params);
            }


            backLayout = constraintLayout.findViewById(ResourceIdsA.back_layout);
            ((MyButton) constraintLayout.findViewById(ResourceIdsA.back_button)).setDrawableResource(DrawableIds.back_icon);
            backLayout.setOnClickListener(new BackClickListener(this, BxCarSetGroup.this));
            titleView = constraintLayout.findViewById(ResourceIdsA.title_text);
            titleView.setText(groupTitle);
            confirmButton = constraintLayout.findViewById(ResourceIdsA.confirm_button);
            confirmButton.setDrawableResources(DrawableIds.button_frame, DrawableIds.button_frame_pressed);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BxCarSetGroup.this.requestData();
                }
            });
        }
    }

    @Override
    protected void onLevelChanged(int i) {
        CarSetPage page = (CarSetPage) currentPage;

        if (page != null && page.confirmButton != null) {
            if (i >= 50) {

                if (iMobile_AppGlobalVar.timeSyncDue) {
                    byte[] frame = FrameHandler.buildTimestampFrame();
                    ConnectionManager.logLine(
                            u0_2.b(25 * 27, "pakb'{pdh,ygbu<?>98;:54761032mlonihkjedgfa`cb"));
                    ActivityBroadcasts.sendFrame(frame);
                    iMobile_AppGlobalVar.timeSyncDue = false;
                }
                page.confirmButton.setStateDrawables(DrawableIds.level_high, -1, DrawableIds.button_frame, Color.GRAY);
            } else if (i >= 10) {

                page.confirmButton.setStateDrawables(DrawableIds.level_medium, -1, DrawableIds.button_frame, Color.GRAY);
            } else {

                page.confirmButton.setStateDrawables(DrawableIds.level_low, -1, DrawableIds.button_frame, Color.GRAY);

            }
        }

        // call parent
        super.onLevelChanged(i);
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.groupId = extras.getInt(StringDecoder.decode("\f\u001e\u001d\u0011\u001c\u0015\u001d", 75));
            this.groupTitle = extras.getString(StringDecoder.decode("Wmqjb", 3));
        }
        initWindow();
        setPage(new CarSetPage(this));
        onLevelChanged(currentLevel);
    }
}
