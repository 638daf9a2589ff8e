/*
 * Handles back on the climate settings panel. onBackPressed goes to the panel's owner screen, not
 * to the owner field given to the constructor, and the panel's activity then gets the back enter
 * and exit animations.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.resources.AnimRes;

/**
 * Leaves the screen and plays the back enter and exit animations.
 */
class ClimateBackClickListener implements View.OnClickListener {
    /**
     * Supplies both the screen that is closed and the activity whose transition is set.
     */
    final FrmSetting_AirConditioning.ClimatePanel panel;
    final FrmSetting_AirConditioning owner;

    /**
     * owner is stored but onClick reaches the screen through panel.owner.
     */
    ClimateBackClickListener(FrmSetting_AirConditioning.ClimatePanel panel, FrmSetting_AirConditioning owner) {
        this.panel = panel;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ClimateBackClickListener backClickListener = null;
        if (Integer.parseInt("0") == 0) {
            // The transition override must follow onBackPressed so it applies to the closing
            // screen.
            this.panel.owner.onBackPressed();
            backClickListener = this;
        }
        backClickListener.panel.activity.overridePendingTransition(AnimRes.backEnterAnim, AnimRes.backExitAnim);
    }
}
