/*
 * When a collapse animation ends, removes the target view from layout. For the start panel it
 * hides the start wheels and clears the minute flag; for the end panel it hides the end wheels and
 * clears the hour flag. These are the flags the click listeners set before collapsing each panel.
 */
package com.evmelin.iMobile2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TimePanelHideAnimListener extends AnimatorListenerAdapter {
    final View target;
    final FrmSettingTime.TimeSettingPanel panel;

    TimePanelHideAnimListener(FrmSettingTime.TimeSettingPanel timeSettingPanelVar, View view) {
        this.panel = timeSettingPanelVar;
        this.target = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.target.setVisibility(View.GONE);
        if (this.target == this.panel.startPanel) {
            this.panel.hideStartWheels();
            this.panel.setMinuteWheelsHiding(false);
        }
        else if (this.target == this.panel.endPanel) {
            this.panel.hideEndWheels();
            this.panel.setHourWheelsHiding(false);
        }
    }
}
