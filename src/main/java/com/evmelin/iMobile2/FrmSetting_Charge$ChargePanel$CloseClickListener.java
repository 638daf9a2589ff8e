/*
 * Click handler for the charge panel's close control: the panel's owner handles back navigation,
 * then the back animations are set on the panel's activity.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.resources.AnimRes;

/**
 * Goes back from the charge screen when clicked and applies the transition
 * animations.
 */
class CloseClickListener implements View.OnClickListener {

    final FrmSetting_Charge.ChargePanel panel;
    final FrmSetting_Charge charge;

    CloseClickListener(FrmSetting_Charge.ChargePanel panel, FrmSetting_Charge charge) {
        this.panel = panel;
        this.charge = charge;
    }

    @Override
    public void onClick(View view) {
        FrmSetting_Charge.ChargePanel chargePanel = this.panel;
        CloseClickListener closeClickListener;
        // parseInt of "0" yields 0, so the else branch runs and closeClickListener becomes this.
        if (Integer.parseInt("0") != 0) {
            closeClickListener = null;
        } else {
            chargePanel.owner.onBackPressed();
            closeClickListener = this;
        }
        // This runs after onBackPressed, so the animations apply to the transition that call
        // starts.
        closeClickListener.panel.activity.overridePendingTransition(AnimRes.backEnter, AnimRes.backExit);
    }
}
