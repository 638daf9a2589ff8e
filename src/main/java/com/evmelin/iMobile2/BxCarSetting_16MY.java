/*
 * Builds a vehicle settings menu. A panel fills a list with one row for each setting category that
 * SettingsStore reports as present, and each row opens BxCarSetGroup with that category's type and
 * title. onCreate creates the SettingPanel, whose constructor wires the header, the back area and
 * the action button. onLoad then reads the car id from DateBuffers.dataTable and either shows the
 * list or closes the activity. The action button opens a confirmation dialog whose positive choice
 * sends a frame through ActivityBroadcasts and sets a target on FrameHandler.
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

import crypto.StringDecoder;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;
import app.protocol.ActivityBroadcasts;
import app.protocol.FrameHandler;
import app.protocol.PacketBuilder;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.ResourceIds;
import resources.ViewIds;
import app.widgets.IconRow;
import app.widgets.ItemClickCallback;
import app.widgets.ListRow;
import app.widgets.RowAdapter;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import java.util.ArrayList;

public class BxCarSetting_16MY extends BaseActivity {

    /**
     * Kept in a field so the negative listener can dismiss the same dialog it was built with; each
     * call to showConfirmDialog replaces it.
     */
    MessageDialog dialog;

    /**
     * Page content for this activity; it finds the list through the outer activity's findViewById
     * rather than through its own view.
     */
    class SettingPanel extends BaseView {

        /**
         * Rows in display order; null until loadSettings runs, which showSettingList checks before
         * binding.
         */
        private ArrayList items;
        private LinearLayout container = null;
        private MyButton button = null;
        private MmcFontTextView titleView = null;

        /**
         * Binds the rows to the list view and does nothing when loadSettings has not yet built
         * items.
         */
        private void showSettingList() {

            if (items != null) {

                RowAdapter adapter = new RowAdapter(activity, items);
                ListView listView = (ListView) BxCarSetting_16MY.this.findViewById(ViewIds.list);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView parent, View view, int position, long id) {
                        // The adapter was built from this same list, so the clicked position is
                        // the row's index in items; the row then runs the callback set in
                        // loadSettings.
                        ListRow r = (ListRow) (Integer.parseInt("0") != 0 ? null : items.get(position));
                        r.notifyListener();
                    }
                });
            }
        }

        /**
         * Rebuilds items from scratch on each call, so repeated loads never duplicate rows.
         */
        private void loadSettings() {

            items = new ArrayList();
            // Title resources indexed by category number; the index is both the key checked with
            // SettingsStore.hasEntry and the row type later sent to BxCarSetGroup.
            int[] typeName = new int[10];

            typeName[0] = ResourceIds.Text_overal_info;
            typeName[1] = ResourceIds.Text_driver_class;
            typeName[2] = ResourceIds.Text_screen_layout;
            typeName[3] = ResourceIds.Detailed_settings;
            typeName[4] = ResourceIds.Bx_AC_Set_TITLE;
            typeName[5] = ResourceIds.Language_settings;
            typeName[6] = ResourceIds.UnitSetting;
            typeName[7] = ResourceIds.VoiceLevelSetting;
            typeName[8] = ResourceIds.Text_notification_setting;
            typeName[9] = ResourceIds.Text_advanced_driving_aid;

            // Skipped categories leave gaps, so row type and list position can differ: with only
            // entries 0 and 3 present the list holds two rows, and tapping position 1 opens type
            // 3.
            for (int i = 0; i < typeName.length; i++) {
                if (SettingsStore.hasEntry(i)) {
                    IconRow row =  Integer.parseInt("0") != 0 ? null : new IconRow(typeName[i], i);

                    row.setListener(new ItemClickCallback() {
                        @Override
                        public void onRowNotified(ListRow row) {
                            // Each row opens BxCarSetGroup for its own type, so one callback body
                            // serves every category.
                            Intent intent = new Intent(activity, BxCarSetGroup.class);
                            Bundle bundle = new Bundle();
                            int seed1 = u0_2.a();
                            // The first extra carries the row's category type and the second its
                            // title resolved to a string, each under a key returned by u0_2.b.
                            bundle.putInt(u0_2.b(6, (seed1 * 5) % seed1 == 0 ? "AUXVYN@" : StringDecoder.decode("{zzf;d5f`<d?<81=:7;*u$$\"/ v{x \u007f%.|%p#zp", 29)), row.getRowType());
                            int seed2 = u0_2.a();
                            bundle.putString(u0_2.b(75, (seed2 * 5) % seed2 == 0 ? "\u001f%9\"*" : StringDecoder.decode("mdlqqwzmuwhuyy", 92)), activity.getString(row.getTitleRes()));
                            if (Integer.parseInt("0") == 0) {
                                intent.putExtras(bundle);
                            }
                            // Started for a result with request code 101, so the reply comes back
                            // to this activity.
                            activity.startActivityForResult(intent, 101);
                        }
                    });
                    items.add(row);
                }
            }
        }

        @Override
        public void onLoad() {

            // This single byte from the shared data table decides whether the menu is shown at
            // all.
            byte car_id = DateBuffers.dataTable[DateBuffers.carIdIndex];

            // Car ids 1 and 3, or an empty list, close the screen
            if (car_id != 1 && car_id != 3) {
                loadSettings();
                if (items != null && items.size() > 0) {
                    showSettingList();
                    return;
                }
            }
            BxCarSetting_16MY.this.finish();
        }

        public SettingPanel(BaseActivity activity) {

            // The base class inflates the car_setting layout into view, which the lookups below
            // search.
            super(activity, LayoutIds.car_setting);

            ConstraintLayout root = view.findViewById(ViewIds.root_layout);
            // Extra top margin on 2688x1280 screens
            if (getScreenWidth() == 2688 && getScreenHeight() == 1280) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
                marginParams.topMargin = (int) activity.getResources().getDimension(DimenRes.title_top_margin);
                root.setLayoutParams(marginParams);
            }
            container = root.findViewById(ViewIds.back_layout);
            MyButton backButton = ((MyButton) root.findViewById(ViewIds.back_button));
            backButton.setDrawableResource(DrawableIds.ic_back);
            // The whole back_layout area takes the back tap, not only the icon button inside it;
            // the listener receives both the panel and the activity.
            container.setOnClickListener(new CarSetting16MYBackClickListener(this,BxCarSetting_16MY.this));
            titleView = root.findViewById(ViewIds.title_text);
            titleView.setText(BxCarSetting_16MY.this.getResources().getString(ResourceIds.Text_settings));

            button = ((MyButton) root.findViewById(ViewIds.action_button));
            button.resetStyle();
            button.setText(BxCarSetting_16MY.this.getResources().getString(ResourceIds.action_button_text));
            button.setEnabled(true);
            button.setStateDrawables(ColorRes.button_background, activity.getResources().getColor(ColorRes.button_text),
                    ColorRes.button_background, activity.getResources().getColor(ColorRes.button_text));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog();
                }
            });
        }
    }

    @Override
    public void showConfirmDialog() {
        dialog = Integer.parseInt("0") != 0 ? null : new MessageDialog(BxCarSetting_16MY.this);
        dialog.buildDialog(0, ResourceIds.confirm_message, false);
        dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onButtonClicked() {
                if (Integer.parseInt("0") == 0) {
                    ActivityBroadcasts.handleFrame(PacketBuilder.buildPairFrame((byte) 0xFE, (byte) 0));
                }
                FrameHandler.setTarget((byte) 0x42,(byte) 0x00);
            }
        });
        dialog.setNegativeListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onButtonClicked() {
                dialog.dismiss();
            }
        });
        dialog.initDelayedDismiss();
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        initWindow();

        // The window is set up before the panel is built and installed as the page, and the title
        // is set last.
        SettingPanel panel =  Integer.parseInt("0") != 0 ? null : new SettingPanel(this);

        setPage(panel);

        //set title
        setTitleText(this.getString(ResourceIds.Text_settings));
    }
}
