/*
 * Delegates the time panel's back control to the activity's onBackPressed, then replaces the
 * transition with backEnter and closeExit. The override has to follow the call that starts the
 * transition.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.resources.AnimRes;

class TimePanelBackClickListener implements View.OnClickListener {
    final FrmSettingTime.TimeSettingPanel panel;

    TimePanelBackClickListener(FrmSettingTime.TimeSettingPanel timeSettingPanelVar) {
        this.panel = timeSettingPanelVar;
    }

    @Override
    public void onClick(View view) {
        this.panel.settingTime.onBackPressed();
        this.panel.activity.overridePendingTransition(AnimRes.backEnter, AnimRes.closeExit);
    }
}
