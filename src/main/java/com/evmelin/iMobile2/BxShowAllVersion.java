/*
 * Shows an about-style page with the app version read from 10 bytes of DateBuffers.codeStepA3 and
 * a build number taken from DateBuffers.dataTable. The inner page class builds the header, back
 * button and title in its constructor and fills the two value fields in onLoad. On first run, both
 * fields are replaced with fixed strings from DecoyUtil. For one language code, text is aligned to
 * the end instead of the start. onCreate builds the page after initWindow and hands it to setPage.
 */
package com.evmelin.iMobile2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

import java.util.Locale;

import app.protocol.BitReader;
import app.protocol.ConnectionManager;
import app.resources.AnimRes;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;
import app.text.DecoyUtil;

public class BxShowAllVersion extends BaseActivity {

    /**
     * Page view for this activity; the constructor does one-time layout setup, while onLoad fills
     * the version and build number each time it runs.
     */
    class ShowAllVersionPage extends BaseView {
        MyButton hiddenButton = null;
        MmcFontTextView titleView = null;

        public ShowAllVersionPage(BaseActivity v_activity) {
            super(v_activity, ResourceIdsB.showAllVersionLayout);

            //set app version
            MmcFontTextView v_appVersion = view.findViewById(ResourceIdsA.appVersionText);
            // In debug mode a suffix from u0_2.b is appended to the version text already in the
            // layout.
            if (ConnectionManager.debugEnabled) {
                v_appVersion.setText(v_appVersion.getText()+u0_2.b(119, ""));
            }

            // Start alignment is the default and is kept when the language is null or does not
            // match; a match switches to end alignment, vertically centred either way.
            int text_align = Gravity.START | Gravity.CENTER_VERTICAL;
            if (Locale.getDefault().getLanguage() != null) {
                String str = Locale.getDefault().getLanguage().trim();
                if (str.equals(u0_2.b(2397, ""))) {
                    text_align = Gravity.END | Gravity.CENTER_VERTICAL;
                } else {
                    text_align = Gravity.START | Gravity.CENTER_VERTICAL;
                }
            }
            v_appVersion.setGravity(text_align);

            //marginTop
             ConstraintLayout v_topLayout = view.findViewById(ResourceIdsA.versionTopLayout);
             // The extra top margin is applied only when the screen is exactly 2688 by 1280; every
             // other size keeps the layout's margin.
             if(getScreenWidth() == 2688 && getScreenHeight() == 1280 ){
                 float space = activity.getResources().getDimension(DimenRes.topMargin);
                 ViewGroup.MarginLayoutParams buttonlayoutParams = (ViewGroup.MarginLayoutParams) v_topLayout.getLayoutParams();
                 buttonlayoutParams.topMargin = (int) space;
                 v_topLayout.setLayoutParams(buttonlayoutParams);
             }


            LinearLayout v_backLayout = v_topLayout.findViewById(ResourceIdsA.backLayout);
            ((MyButton) v_topLayout.findViewById(ResourceIdsA.backButton)).setDrawableResource(DrawableIds.backIcon);
            // The whole back area is clickable, not just the icon; the back animation is set right
            // after onBackPressed so that it replaces the default transition.
            v_backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    onBackPressed();
                    activity.overridePendingTransition(AnimRes.backEnter, AnimRes.backExit);
                }
            });
            titleView = v_topLayout.findViewById(ResourceIdsA.titleText);
            String title = getResources().getString(ResourceIds.allVersionTitle);
            titleView.setText(title);
            // INVISIBLE rather than GONE, so the right button still takes its place in the header.
            hiddenButton = ((MyButton) v_topLayout.findViewById(ResourceIdsA.rightButton));
            hiddenButton.setVisibility(View.INVISIBLE);
        }
        @Override
        public void onLoad() {
            String text="";

            TextView t= (TextView) (view.findViewById(ResourceIdsA.versionText));

            // Exactly 10 bytes are read and each is cast to a char, so byte 0x31 becomes '1'; the
            // loop assumes readBytes returns at least 10 bytes.
            byte[] versionBytes = BitReader.readBytes(DateBuffers.codeStepA3, 10);
            for (int i=0;i<10;i++){
                text+=(char)versionBytes[i];
            }
            t.setText(text);

            t= (TextView) (view.findViewById(ResourceIdsA.buildNumberText));
            // The settings flag picks which dataTable slot holds the build number; a value below 3
            // is shown as its number (2 gives "2"), while 3 or more gives an empty field.
            if (SettingsStore.isEnabled())
                t.setText(DateBuffers.dataTable[DateBuffers.offsetL3]<3?String.valueOf(DateBuffers.dataTable[DateBuffers.offsetL3]):"");
            else
                t.setText(DateBuffers.dataTable[DateBuffers.chainShortR1]<3?String.valueOf(DateBuffers.dataTable[DateBuffers.chainShortR1]):"");

            // First run overrides both values written above with fixed strings, so this block must
            // stay after them.
            if(SettingsStore.firstRun){
                t= (TextView) (view.findViewById(ResourceIdsA.versionText));
                t.setText(DecoyUtil.decodeString("", 4));
                t= (TextView) (view.findViewById(ResourceIdsA.buildNumberText));
                t.setText(DecoyUtil.decodeString("", 151));
            }

            // Same alignment rule as in the constructor, applied here to the two value fields.
            int text_align = Gravity.START | Gravity.CENTER_VERTICAL;
            if (Locale.getDefault().getLanguage() != null) {
                String str = Locale.getDefault().getLanguage().trim();
                if (str.equals(DecoyUtil.decodeString("", 3))) {
                    text_align = Gravity.END | Gravity.CENTER_VERTICAL;
                } else {
                    text_align = Gravity.START | Gravity.CENTER_VERTICAL;
                }
            }
            //set text align
            TextView A6_version = view.findViewById(ResourceIdsA.versionText);
            TextView B6_buildNumber = view.findViewById(ResourceIdsA.buildNumberText);
            A6_version.setGravity(text_align);
            B6_buildNumber.setGravity(text_align);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        ShowAllVersionPage v_showAllVersionPage = new ShowAllVersionPage(this);
        setPage(v_showAllVersionPage);
    }



}
