/*
 * Clears the panel's two wheel-hiding flags when the animation it listens to ends, end wheels
 * first and start wheels second, so neither flag stays set afterwards.
 */
package com.evmelin.iMobile2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class frmEVChargeSet12$ChargeSettingsPanel$HideAnimEndListener extends AnimatorListenerAdapter {
    final frmEVChargeSet12.ChargeSettingsPanel panel;

    frmEVChargeSet12$ChargeSettingsPanel$HideAnimEndListener(frmEVChargeSet12.ChargeSettingsPanel ps) {
        this.panel = ps;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animation) {
        frmEVChargeSet12.ChargeSettingsPanel ps;
        // parseInt("0") is 0, so ps is the panel here and is not null for the second call.
        if (Integer.parseInt("0") != 0) {
            ps = null;
        } else {
            this.panel.setEndWheelsHiding(false);
            ps = this.panel;
        }
        ps.setStartWheelsHiding(false);
    }
}
