/*
 * Handles a back click on a car settings items page: it calls onBackPressed on the given
 * BxCarSetting, then overrides the pending transition of the page's activity with AnimRes.b and
 * AnimRes.e.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.resources.AnimRes;

class CarSettingBackClickListener implements View.OnClickListener {
    final BxCarSetting setting;
    final BxCarSetting.SettingsItemsPage settingsPage;

    CarSettingBackClickListener(BxCarSetting.SettingsItemsPage page, BxCarSetting setting) {
        this.settingsPage = page;
        this.setting = setting;
    }

    @Override
    public void onClick(View view) {
        this.setting.onBackPressed();
        // Follows onBackPressed so the animations apply to the transition that call starts.
        this.settingsPage.activity.overridePendingTransition(AnimRes.b, AnimRes.e);
    }
}
