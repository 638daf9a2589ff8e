/*
 * Builds the top-level help menu. onCreate runs initWindow, builds a HelpMenu page and hands it to
 * setPage. The HelpMenu constructor sets up the title bar and wires each of five topic rows to
 * start its own help activity, then swaps in the open animation pair. The title bar gets an extra
 * top margin only when the screen is exactly 2688x1280. Each row's arrow icon depends on the
 * default locale's language: one decoded value selects forward arrows, and every other language
 * gets back arrows.
 */
package com.evmelin.iMobile2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.AnimRes;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

import java.util.Locale;

public class NewHelpAvtivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseView mainView=null;
        // parseInt of "0" is 0, so this branch always runs and setPage never receives a null page.
        if (Integer.parseInt("0")==0)
        {
            initWindow();
            mainView = new HelpMenu(this);
        }
        setPage(mainView);
    }

    /**
     * Inner class, so the anonymous listeners and outerActivity can reach the enclosing activity
     * through NewHelpAvtivity.this. All set-up happens in the constructor, and every lookup reads
     * the view field after the super call has been given the activity_new_help layout id.
     */
    class HelpMenu extends BaseView {
        LinearLayout backLayout = null;
        MmcFontTextView titleView = null;
        MyButton actionButton = null;

        public HelpMenu(BaseActivity activity) {
            super(activity, ResourceIdsB.activity_new_help);

            // Title-bar children are looked up inside this ConstraintLayout, while the topic rows
            // below are looked up in the whole view.
            ConstraintLayout mainLayout = view.findViewById(ResourceIdsA.help_title_bar);
            // Both sides must match exactly: a 2688x1280 screen gets the margin, while any other
            // size, including 1280x2688, keeps the margin from the layout.
            if ((getScreenWidth() == 2688) && (getScreenHeight() == 1280))
            {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mainLayout.getLayoutParams();
                // getDimension returns a float in pixels and the cast truncates it, so 24.7
                // becomes 24.
                params.topMargin = (int) this.activity.getResources().getDimension(DimenRes.title_bar_top_margin);
                // Setting the params again is what makes the view use the changed margin.
                mainLayout.setLayoutParams(params);
            }

            backLayout = mainLayout.findViewById(ResourceIdsA.back_layout);
            MyButton backButton = mainLayout.findViewById(ResourceIdsA.back_button);
            backButton.setDrawableResource( DrawableIds.help_back_icon);
            // The whole back row takes the click, not just the button inside it. The listener is
            // given both this menu and the outer activity.
            backLayout.setOnClickListener(new HelpBackClickListener(this,NewHelpAvtivity.this));

            titleView = mainLayout.findViewById(ResourceIdsA.title_text);
            titleView.setText(ResourceIds.str_new_help);

            actionButton = mainLayout.findViewById(ResourceIdsA.action_button);
            // INVISIBLE hides the action button but keeps its space in the title bar.
            actionButton.setVisibility(View.INVISIBLE);

            RelativeLayout communicationProblemlayout = view.findViewById(ResourceIdsA.communication_item);
            // Every topic row follows the same pattern: start the topic's activity through the
            // outer activity, then call overridePendingTransition right away so that launch uses
            // the open_enter and open_exit animations.
            communicationProblemlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewHelpAvtivity.this, NewCommunicationHelpActivity.class);
                    outerActivity().startActivity(intent);
                    HelpMenu.this.activity.overridePendingTransition(AnimRes.open_enter, AnimRes.open_exit);
                }
            });
            // The arrow views are only fetched while the rows are wired. Their icons are set at
            // the end, once the locale has been checked.
            ImageView communicationImage = view.findViewById(ResourceIdsA.communication_arrow);

            RelativeLayout climateProblemlayout = view.findViewById(ResourceIdsA.climate_item);
            climateProblemlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewHelpAvtivity.this, NewClimateHelpActivity.class);
                    outerActivity().startActivity(intent);
                    HelpMenu.this.activity.overridePendingTransition(AnimRes.open_enter, AnimRes.open_exit);
                }
            });
            ImageView climateImage = view.findViewById(ResourceIdsA.climate_arrow);

            RelativeLayout problemlayout = view.findViewById(ResourceIdsA.charge_item);
            problemlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewHelpAvtivity.this, NewChargeHelpActivity.class);
                    outerActivity().startActivity(intent);
                    HelpMenu.this.activity.overridePendingTransition(AnimRes.open_enter, AnimRes.open_exit);
                }
            });
            ImageView problemImage = view.findViewById(ResourceIdsA.charge_arrow);

            RelativeLayout sensorlayout = view.findViewById(ResourceIdsA.status_item);
            sensorlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewHelpAvtivity.this, NewStatusHelpActivity.class);
                    outerActivity().startActivity(intent);
                    HelpMenu.this.activity.overridePendingTransition(AnimRes.open_enter, AnimRes.open_exit);
                }
            });
            ImageView sensorImage = view.findViewById(ResourceIdsA.status_arrow);

            RelativeLayout helplayout = view.findViewById(ResourceIdsA.setting_item);
            helplayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewHelpAvtivity.this, NewSettingHelpActivity.class);
                    outerActivity().startActivity(intent);
                    HelpMenu.this.activity.overridePendingTransition(AnimRes.open_enter, AnimRes.open_exit);
                }
            });
            ImageView helpImage = view.findViewById(ResourceIdsA.setting_arrow);
            Locale myLocale = Locale.getDefault();
            // The seed decides which string is passed to decode, and the decoded result is the
            // single language value that selects forward arrows.
            int seed = crypto.StringDecoder.seed();
            // The language is trimmed and then compared with a case-sensitive equals, so a value
            // that differs in any character takes the back-arrow branch.
            if(myLocale.getLanguage() != null && myLocale.getLanguage().trim().equals(crypto.StringDecoder.decode(seed * 4 % seed == 0 ? "" : u0_2.b(19, ""), 43))) {
                // All five arrows get the same icon, so the direction is chosen for the whole menu
                // at once.
                communicationImage.setBackgroundResource(DrawableIds.ic_arrow_forward_white_24dp_hbnowrap);
                climateImage.setBackgroundResource(DrawableIds.ic_arrow_forward_white_24dp_hbnowrap);
                sensorImage.setBackgroundResource(DrawableIds.ic_arrow_forward_white_24dp_hbnowrap);
                problemImage.setBackgroundResource(DrawableIds.ic_arrow_forward_white_24dp_hbnowrap);
                helpImage.setBackgroundResource(DrawableIds.ic_arrow_forward_white_24dp_hbnowrap);
            }else {
                communicationImage.setBackgroundResource(DrawableIds.ic_arrow_back_white_24dp_hbnowrap);
                climateImage.setBackgroundResource(DrawableIds.ic_arrow_back_white_24dp_hbnowrap);
                sensorImage.setBackgroundResource(DrawableIds.ic_arrow_back_white_24dp_hbnowrap);
                problemImage.setBackgroundResource(DrawableIds.ic_arrow_back_white_24dp_hbnowrap);
                helpImage.setBackgroundResource(DrawableIds.ic_arrow_back_white_24dp_hbnowrap);
            }
        }

        /**
         * Gives the anonymous click listeners a named way to reach the enclosing activity when
         * they call startActivity.
         */
        final NewHelpAvtivity outerActivity() {  return  NewHelpAvtivity.this; }
    }

}
