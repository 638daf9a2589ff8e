/*
 * Back handler for the first step page: it calls the owning activity's onBackPressed, then sets
 * the back enter and exit animations. The override comes after that call so it applies to the
 * transition the call starts.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.resources.AnimRes;

class WlanStepOneBackClickListener implements View.OnClickListener {
    final ChangeWlanPasswordStepOneActivity.StepOneView stepOneView;
    final ChangeWlanPasswordStepOneActivity owner;

    WlanStepOneBackClickListener(ChangeWlanPasswordStepOneActivity.StepOneView stepOneView, ChangeWlanPasswordStepOneActivity owner) {
        this.stepOneView = stepOneView;

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBackPressed();
        stepOneView.activity.overridePendingTransition(AnimRes.backEnter, AnimRes.backExit);
    }
}
