/*
 * Closes the 16MY car settings screen on a back click. It calls onBackPressed on the settings
 * screen it was given, then sets the back enter and exit animations as the pending transition of
 * the panel's activity. The panel and the screen are stored once and never changed.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.resources.AnimRes;

// Goes back to the previous screen with the back transition
class CarSetting16MYBackClickListener implements View.OnClickListener {
    /**
     * Holds the panel to reach its activity for the transition, and the settings screen to go
     * back.
     */
    final BxCarSetting_16MY.SettingPanel panel;
    final BxCarSetting_16MY settings;

    CarSetting16MYBackClickListener(BxCarSetting_16MY.SettingPanel owner, BxCarSetting_16MY settings1) {
        panel = owner;
        settings = settings1;
    }

    @Override
    public void onClick(View v) {
        (Integer.parseInt("0") != 0 ? null : settings).onBackPressed();
        // Called right after onBackPressed so that the back animations apply to the screen now
        // closing.
        panel.activity.overridePendingTransition(AnimRes.back_enter, AnimRes.back_exit);
    }
}
