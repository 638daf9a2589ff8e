/*
 * Reacts to a tap on the panel's back control: the owning screen is asked to go back, then the
 * panel's activity gets the closing animation pair.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.resources.AnimRes;

class frmEVChargeSet12$ChargeSettingsPanel$BackClickListener implements View.OnClickListener {
    final frmEVChargeSet12.ChargeSettingsPanel panel;

    frmEVChargeSet12$ChargeSettingsPanel$BackClickListener(frmEVChargeSet12.ChargeSettingsPanel ps) {
        this.panel = ps;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        frmEVChargeSet12.ChargeSettingsPanel ps = this.panel;
        frmEVChargeSet12$ChargeSettingsPanel$BackClickListener listener;
        if (Integer.parseInt("0") != 0) {
            listener = null;
        } else {
            ps.owner.onBackPressed();
            listener = this;
        }
        // This follows onBackPressed because an overridden transition applies to the activity
        // change that was just requested.
        listener.panel.activity.overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit);
    }
}
