/*
 * Handles the step-four back button by opening the step-three screen with the back animation, then
 * finishing this activity.
 */
package com.evmelin.iMobile2;

import android.content.Intent;
import android.view.View;

import app.resources.AnimRes;

class BackToStepThreeClickListener implements View.OnClickListener {

    final ChangeWlanPasswordStepFourActivity owner;

    BackToStepThreeClickListener(ChangeWlanPasswordStepFourActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner, ChangeWlanPasswordStepThreeActivity.class);
        owner.startActivity(intent);
        // Called right after startActivity so the back animation applies to this screen change.
        owner.overridePendingTransition(AnimRes.backEnter, AnimRes.backExit);
        owner.finish();
    }
}
