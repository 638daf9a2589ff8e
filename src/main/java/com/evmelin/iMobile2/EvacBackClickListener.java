/*
 * Handles back on the climate timer panel of frmEVACSet22. The panel's owner runs onBackPressed,
 * and the panel's activity then gets the back enter and exit animations.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.resources.AnimRes;

/**
 * Leaves the panel through the owner's back handling with a backward transition.
 */
class EvacBackClickListener implements View.OnClickListener {
    final frmEVACSet22.EvacPanel panel;

    /**
     * Only the panel is kept; both the screen and the activity are reached through it.
     */
    EvacBackClickListener(frmEVACSet22.EvacPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (Integer.parseInt("0") == 0) {
            this.panel.owner.onBackPressed();
        }
        // Must follow onBackPressed so the transition applies to the closing activity.
        this.panel.activity.overridePendingTransition(AnimRes.backEnter, AnimRes.backExit);
    }
}
