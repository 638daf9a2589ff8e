/*
 * Once the animation ends, clears both the hour and minute wheel hiding flags on the panel,
 * whichever animation the listener was attached to.
 */
package com.evmelin.iMobile2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TimePanelAnimEndListener extends AnimatorListenerAdapter {
    final FrmSettingTime.TimeSettingPanel panel;

    TimePanelAnimEndListener(FrmSettingTime.TimeSettingPanel timeSettingPanelVar) {
        this.panel = timeSettingPanelVar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.panel.setHourWheelsHiding(false);
        this.panel.setMinuteWheelsHiding(false);
    }
}
