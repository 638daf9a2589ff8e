/*
 * Shows the second setup page, between StepOneActivity and StepThreeActivity. Back starts step one
 * and next starts step three; each applies a back or forward transition and finishes this
 * activity. The content view applies a typeface loaded from an app asset to its title, and
 * onCreate builds that content after initWindow and hands it to setPage.
 */
package com.evmelin.iMobile2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;

import codec.StringDecoder;

import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

import app.resources.AnimRes;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;

public class StepTwoActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        String flag = "0";
        int parsed = Integer.parseInt("0");
        Activity activity = null;
        int state;
        String nextFlag;
        // parsed is 0, so state 8 starts StepOneActivity. nextFlag "29" is never copied into flag,
        // which stays "0" and selects backEnter and backExit.
        if (parsed != 0) {
            state = 13;
            nextFlag = "0";
            intent = null;
        } else {
            intent.setClass(this, StepOneActivity.class);
            nextFlag = "29";
            state = 8;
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
        // activity is this here; the transition is set right after startActivity and before
        // finish.
        activity.overridePendingTransition(enterAnim, exitAnim);
        finish();
    }

    class StepTwoContent extends BaseView {

        private final MyButton nextButton;
        private final MyButton backButton;
        private final TextView titleText;

        public StepTwoContent(BaseActivity activity) {
            super(activity, ResourceIdsB.stepTwoLayout);

            AssetManager assets = StepTwoActivity.this.getAssets();
            int seed = u0_2.a();
            // The asset path passed to createFromAsset is what u0_2.b returns for 23 and one of
            // two strings. The literal is chosen when seed * 4 % seed is 0; a zero seed throws
            // ArithmeticException at %.
            Typeface typeface = Typeface.createFromAsset(assets,
                    u0_2.b(23, seed * 4 % seed == 0 ? "qwwnh3PS\\_Qpl`pes9VKymogl=\\ww}`{9lm|" : StringDecoder.decode("7)(<", 69)));
            titleText = view.findViewById(ResourceIdsA.stepTwoTitle);
            titleText.setTypeface(typeface);

            backButton = view.findViewById(ResourceIdsA.backButton);
            backButton.setText(StepTwoActivity.this.getResources().getString(ResourceIds.back));
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delegates to onBackPressed, so the button and the system back key both go to
                    // StepOneActivity.
                    StepTwoActivity.this.onBackPressed();
                }
            });

            nextButton = view.findViewById(ResourceIdsA.nextButton);
            nextButton.setText(StepTwoActivity.this.getResources().getString(ResourceIds.next));
            nextButton.setDrawableResources(DrawableIds.nextButtonImage, DrawableIds.nextButtonImage);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StepTwoActivity.this, StepThreeActivity.class);
                    String flag = "0";
                    int parsed = Integer.parseInt("0");
                    Activity activity = null;
                    int state;
                    String nextFlag;
                    StepTwoContent stepTwoContent;
                    // parsed is 0, so state 12 starts StepThreeActivity and is reset to 0. flag
                    // stays "0", so activity is set and state becomes 11, which lets the forward
                    // transition run before finish.
                    if (parsed != 0) {
                        state = 8;
                        nextFlag = "0";
                        intent = null;
                        stepTwoContent = null;
                    } else {
                        stepTwoContent = StepTwoContent.this;
                        nextFlag = "2";
                        state = 12;
                    }
                    if (state != 0) {
                        stepTwoContent.outerActivity().startActivity(intent);
                        state = 0;
                    } else {
                        state += 11;
                        flag = nextFlag;
                    }
                    if (Integer.parseInt(flag) != 0) {
                        state += 12;
                    } else {
                        activity = StepTwoActivity.this;
                        state += 11;
                    }
                    if (state != 0) {
                        activity.overridePendingTransition(AnimRes.forwardEnter, AnimRes.forwardExit);
                    }
                    StepTwoActivity.this.finish();
                }
            });
        }

        /**
         * Gives the anonymous click listener the enclosing activity for startActivity.
         */
        final StepTwoActivity outerActivity() {
            return StepTwoActivity.this;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StepTwoContent stepTwoContent = null;
        // The parse of "0" is 0, so initWindow runs before the content is built and setPage never
        // receives null.
        if (Integer.parseInt("0") == 0) {
            initWindow();
            stepTwoContent = new StepTwoContent(this);
        }
        setPage(stepTwoContent);
    }
}
