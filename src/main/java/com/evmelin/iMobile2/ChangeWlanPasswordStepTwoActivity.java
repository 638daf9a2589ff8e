/*
 * Shows the second WLAN password step in the base frame and moves between the steps. Each button
 * calls openStep, which starts the target step, sets its animation pair and finishes this
 * activity, so only one step stays open at a time. Back uses the back animations and Next the
 * forward ones.
 */
package com.evmelin.iMobile2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.resources.AnimRes;
import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.ResourceIds;
import resources.ViewIds;

import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

/**
 * Second step of the WLAN password change, between step one (whose Next opens it) and step three
 * (whose Back opens it). Back returns to step one and Next goes to step three, and each finishes
 * this activity, as the steps beside it do.
 */
public class ChangeWlanPasswordStepTwoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initWindow hides the main screen's tab bar; setPage then shows StepTwoView in the page
        // area and loads it.
        initWindow();
        setPage(new StepTwoView(this));
    }

    class StepTwoView extends BaseView {

        public StepTwoView(BaseActivity activity) {
            super(activity, LayoutIds.changeWlanPasswordStepTwo);

            // The layout must hold backButton and nextButton as MyButton views; if either is
            // missing, findViewById returns null and the calls that follow throw.
            MyButton backButton = this.view.findViewById(ViewIds.backButton);
            backButton.setDrawableResources(DrawableIds.backButton, DrawableIds.backButton);
            backButton.setText(ResourceIds.back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStep(ChangeWlanPasswordStepOneActivity.class, AnimRes.backEnter, AnimRes.backExit);
                }
            });

            MyButton nextButton = this.view.findViewById(ViewIds.nextButton);
            nextButton.setDrawableResources(DrawableIds.nextButton, DrawableIds.nextButton);
            nextButton.setText(ResourceIds.next);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStep(ChangeWlanPasswordStepThreeActivity.class, AnimRes.forwardEnter, AnimRes.forwardExit);
                }
            });
        }
    }

    void openStep(Class<?> step, int enterAnimation, int exitAnimation) {
        // The order matters: the new step starts first, the transition override must follow
        // startActivity to apply to it, and finish then removes this step so Back from the next
        // screen does not return here.
        startActivity(new Intent(this, step));
        overridePendingTransition(enterAnimation, exitAnimation);
        finish();
    }
}
