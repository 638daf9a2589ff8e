/*
 * Shows the third setup page. Its content view sets a typeface loaded from an app asset on the
 * title. Back starts StepTwoActivity and next starts Login_SSID. Each move starts the target,
 * overrides the transition and finishes this activity, so pages replace one another.
 */
package com.evmelin.iMobile2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import codec.StringDecoder;

import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

import app.resources.AnimRes;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;

public class StepThreeActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // parsed is 0, so the intent is set to StepTwoActivity and state 4 starts it. nextFlag
        // "42" is never copied, so flag stays "0" and selects backEnter and backExit before
        // finish.
        Intent intent = new Intent();
        String flag = "0";
        int parsed = Integer.parseInt("0");
        Activity activity = null;
        int state;
        String nextFlag;
        if (parsed != 0) {
            state = 10;
            nextFlag = "0";
            intent = null;
        } else {
            intent.setClass(this, StepTwoActivity.class);
            nextFlag = "42";
            state = 4;
        }
        if (state != 0) {
            startActivity(intent);
        } else {
            flag = nextFlag;
        }
        int enterAnim;
        int exitAnim;
        if (Integer.parseInt(flag) != 0) {
            enterAnim = 1;
            exitAnim = 1;
        } else {
            enterAnim = AnimRes.backEnter;
            exitAnim = AnimRes.backExit;
            activity = this;
        }
        activity.overridePendingTransition(enterAnim, exitAnim);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StepThreeContent stepThreeContent = null;
        // The parse of "0" is 0, so initWindow runs and a content view always exists when setPage
        // is called.
        if (Integer.parseInt("0") == 0) {
            initWindow();
            stepThreeContent = new StepThreeContent(this);
        }
        setPage(stepThreeContent);
    }

    class StepThreeContent extends BaseView {

        private final MyButton nextButton;
        private final MyButton backButton;
        private final TextView titleText;

        public StepThreeContent(BaseActivity activity) {
            super(activity, ResourceIdsB.stepThreeLayout);

            AssetManager assets = StepThreeActivity.this.getAssets();
            // The asset path is what StringDecoder.decode returns with 2961. It gets the literal
            // when seed * 3 % seed is 0, or else a string decoded with 27. A zero seed makes %
            // throw ArithmeticException.
            int seed = StringDecoder.key();
            Typeface typeface = Typeface.createFromAsset(assets,
                    StringDecoder.decode(seed * 3 % seed == 0 ? "w}}`f9ZUZEKnrzjcu3\\Ewgeaj'Fiigz}?fgr"
                    : StringDecoder.decode("}x{-%3025>55693lh8i4<#!%)$\"\"#\"|\"\"y''/px", 27), 2961));
            titleText = view.findViewById(ResourceIdsA.stepThreeTitle);
            // Only the title gets the typeface on this page.
            titleText.setTypeface(typeface);

            backButton = view.findViewById(ResourceIdsA.backButton);
            backButton.setText(StepThreeActivity.this.getResources().getString(ResourceIds.back));
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delegates to onBackPressed, so the button and the system back key both
                    // return to StepTwoActivity.
                    StepThreeActivity.this.onBackPressed();
                }
            });

            nextButton = view.findViewById(ResourceIdsA.nextButton);
            nextButton.setText(StepThreeActivity.this.getResources().getString(ResourceIds.next));

            nextButton.setDrawableResources(DrawableIds.nextButtonImage, DrawableIds.nextButtonImage);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StepThreeActivity.this, Login_SSID.class);
                    String flag = "0";
                    int parsed = Integer.parseInt("0");
                    Activity activity = null;
                    int state;
                    String nextFlag;
                    StepThreeContent stepThreeContent;
                    // parsed is 0, so state is 5 and Login_SSID is started through
                    // outerActivity(). step is reset to 0 and then set to 3 in the branch that
                    // assigns activity, which lets the forward transition run before finish.
                    if (parsed != 0) {
                        state = 9;
                        nextFlag = "0";
                        intent = null;
                        stepThreeContent = null;
                    } else {
                        stepThreeContent = StepThreeContent.this;
                        nextFlag = "33";
                        state = 5;
                    }
                    int step;
                    if (state != 0) {
                        stepThreeContent.outerActivity().startActivity(intent);
                        step = 0;
                    } else {
                        step = state + 5;
                        flag = nextFlag;
                    }
                    if (Integer.parseInt(flag) != 0) {
                        step += 13;
                    } else {
                        activity = StepThreeActivity.this;
                        step += 3;
                    }
                    if (step != 0) {
                        activity.overridePendingTransition(AnimRes.forwardEnter, AnimRes.forwardExit);
                    }
                    StepThreeActivity.this.finish();
                }
            });
        }

        /**
         * Gives the anonymous click listener the enclosing activity for startActivity.
         */
        final StepThreeActivity outerActivity() {
            return StepThreeActivity.this;
        }
    }
}
