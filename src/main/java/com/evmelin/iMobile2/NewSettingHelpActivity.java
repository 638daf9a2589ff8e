/*
 * Builds the settings help page. onCreate runs initWindow and installs a SettingHelpMenu. Its
 * constructor loads one font from the app's assets, applies it to ten help texts and ten labels,
 * and then sets up the title bar. The font's asset path comes from a decoded string;
 * Typeface.createFromAsset throws if that asset is missing, in which case no text gets its font.
 * The title bar uses the same exact 2688x1280 margin rule as the main help menu, and its back row
 * is wired to SettingBackClickListener.
 */
package com.evmelin.iMobile2;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.DimenRes;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

public class NewSettingHelpActivity  extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseView mainView=null;
        String ss="0";
        // ss is "0", so the branch always runs and mainView is set before setPage.
        if (Integer.parseInt(ss)==0)
        {
            initWindow();
            mainView = new NewSettingHelpActivity.SettingHelpMenu(this);
        }
        setPage(mainView);
    }

    /**
     * Non-static inner class: SettingBackClickListener names it as
     * NewSettingHelpActivity.SettingHelpMenu, and it reaches assets and resources through
     * NewSettingHelpActivity.this.
     */
    class SettingHelpMenu extends BaseView {
        LinearLayout backLayout = null;
        MmcFontTextView titleView = null;
        MyButton actionButton = null;

        public SettingHelpMenu(BaseActivity activity) {
            super(activity, ResourceIdsB.activity_new_setting_help);
            int seed = crypto.StringDecoder.seed();
            // The seed decides which string decode receives, and the decoded result is used as the
            // font's asset path.
            Typeface tf = Typeface.createFromAsset(NewSettingHelpActivity.this.getAssets(), crypto.StringDecoder.decode(seed * 3 % seed == 0 ? "" : u0_2.b(94, ""), -48));

            // Each id must exist in activity_new_setting_help, because findViewById returns null
            // for a missing id and the setTypeface calls below would then throw.
            TextView tx1 = view.findViewById(ResourceIdsA.setting_help_text_1);
            TextView tx2 = view.findViewById(ResourceIdsA.setting_help_text_2);
            TextView tx3 = view.findViewById(ResourceIdsA.setting_help_text_3);
            TextView tx4 = view.findViewById(ResourceIdsA.setting_help_text_4);
            TextView tx5 = view.findViewById(ResourceIdsA.setting_help_text_5);
            TextView tx6 = view.findViewById(ResourceIdsA.setting_help_text_6);
            TextView tx7 = view.findViewById(ResourceIdsA.setting_help_text_7);
            TextView tx8 = view.findViewById(ResourceIdsA.setting_help_text_8);
            TextView tx9 = view.findViewById(ResourceIdsA.setting_help_text_9);
            TextView txt10 = view.findViewById(ResourceIdsA.setting_help_text_10);
            TextView txt11 = view.findViewById(ResourceIdsA.setting_help_label_1);
            TextView txt12 = view.findViewById(ResourceIdsA.setting_help_label_2);
            TextView txt13 = view.findViewById(ResourceIdsA.setting_help_label_3);
            TextView txt14 = view.findViewById(ResourceIdsA.setting_help_label_4);
            TextView txt15 = view.findViewById(ResourceIdsA.setting_help_label_5);
            TextView txt16 = view.findViewById(ResourceIdsA.setting_help_label_6);
            TextView txt17 = view.findViewById(ResourceIdsA.setting_help_label_7);
            TextView txt18 = view.findViewById(ResourceIdsA.setting_help_label_8);
            TextView txt19 = view.findViewById(ResourceIdsA.setting_help_label_9);
            TextView txt20 = view.findViewById(ResourceIdsA.setting_help_label_10);

            // One Typeface object is shared by all twenty text views.
            tx1.setTypeface(tf);
            tx2.setTypeface(tf);
            tx3.setTypeface(tf);
            tx4.setTypeface(tf);
            tx5.setTypeface(tf);
            tx6.setTypeface(tf);
            tx7.setTypeface(tf);
            tx8.setTypeface(tf);
            tx9.setTypeface(tf);
            txt10.setTypeface(tf);
            txt11.setTypeface(tf);
            txt12.setTypeface(tf);
            txt13.setTypeface(tf);
            txt14.setTypeface(tf);
            txt15.setTypeface(tf);
            txt16.setTypeface(tf);
            txt17.setTypeface(tf);
            txt18.setTypeface(tf);
            txt19.setTypeface(tf);
            txt20.setTypeface(tf);

            // This title bar uses its own id, setting_help_title_bar. The margin still applies
            // only when the width is 2688 and the height is 1280.
            ConstraintLayout mainLayout = view.findViewById(ResourceIdsA.setting_help_title_bar);

            if ((getScreenWidth() == 2688) && (getScreenHeight() == 1280))
            {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mainLayout.getLayoutParams();
                params.topMargin = (int) this.activity.getResources().getDimension(DimenRes.title_bar_top_margin);
                mainLayout.setLayoutParams(params);
            }

            // back_layout, back_button, title_text and action_button are looked up inside the
            // title bar rather than the whole view.
            backLayout = mainLayout.findViewById(ResourceIdsA.back_layout);
            MyButton backButton = mainLayout.findViewById(ResourceIdsA.back_button);
            backButton.setDrawableResource( DrawableIds.setting_help_back_icon);
            // The listener keeps this menu so it can use the menu's activity for the close
            // animation, and keeps the outer activity for the back action.
            backLayout.setOnClickListener(new SettingBackClickListener(this,NewSettingHelpActivity.this));

            titleView = mainLayout.findViewById(ResourceIdsA.title_text);
            // Both titles come from the current resource configuration, so the combined title
            // follows the device locale.
            String defaultMenuTitle = NewSettingHelpActivity.this.getResources().getString(ResourceIds.str_default_menu_title);
            String helpMenuTitle = NewSettingHelpActivity.this.getResources().getString(ResourceIds.str_new_help);
            // The empty string adds no separator: titles "Menu " and "Help" give "Menu Help", so
            // any space has to be in the resources themselves.
            String title = defaultMenuTitle + "" + helpMenuTitle;
            titleView.setText(title);

            actionButton = mainLayout.findViewById(ResourceIdsA.action_button);
            // INVISIBLE hides the action button but keeps its space in the title bar.
            actionButton.setVisibility(View.INVISIBLE);


        }
    }

}
