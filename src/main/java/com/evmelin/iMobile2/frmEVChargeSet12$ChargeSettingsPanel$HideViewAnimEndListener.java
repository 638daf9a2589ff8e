/*
 * Finishes a hide animation for one view: the view is set to GONE, and when it is one of the
 * panel's two wheel rows, the matching wheels are hidden and that row's hiding flag is cleared.
 */
package com.evmelin.iMobile2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class frmEVChargeSet12$ChargeSettingsPanel$HideViewAnimEndListener extends AnimatorListenerAdapter {
    final frmEVChargeSet12.ChargeSettingsPanel panel;
    final View target;

    frmEVChargeSet12$ChargeSettingsPanel$HideViewAnimEndListener(frmEVChargeSet12.ChargeSettingsPanel ps, View target) {
        this.panel = ps;
        this.target = target;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animation) {
        View view = this.target;
        frmEVChargeSet12$ChargeSettingsPanel$HideViewAnimEndListener listener;
        if (Integer.parseInt("0") != 0) {
            listener = null;
        } else {
            view.setVisibility(View.GONE);
            listener = this;
        }
        View hidden = listener.target;
        frmEVChargeSet12.ChargeSettingsPanel ps = this.panel;
        // The match is by reference; a view that is neither rowA nor rowB is only set to GONE and
        // leaves both flags untouched.
        if (hidden == ps.rowA) {
            ps.hideStartWheels();
            this.panel.setStartWheelsHiding(false);
        } else if (this.target == ps.rowB) {
            ps.hideEndWheels();
            this.panel.setEndWheelsHiding(false);
        }
    }
}
