/*
 * Handles back on the climate timers settings panel: it calls onBackPressed on the panel's screen,
 * then overrides the transition of the panel's activity with enterAnim and exitAnim.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.resources.AnimRes;

/**
 * Leaves the settings screen when the back control is clicked.
 */
class ClimateTimersBackClickListener implements View.OnClickListener {
    
    @Override
    public void onClick(View v) {
        // The transition override comes after onBackPressed so it applies to the closing screen.
        panel.screen.onBackPressed();
        panel.activity.overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
    }

    /**
     * screen is stored, but onClick reaches the screen through panel.screen.
     */
    ClimateTimersBackClickListener(frmEVACSet20.SettingsPanel climatePanel, frmEVACSet20 frmevacset20) {
        panel = climatePanel;
        screen = frmevacset20;
    }
    
    final frmEVACSet20.SettingsPanel panel;
    final frmEVACSet20 screen;
}
