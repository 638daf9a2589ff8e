/*
 * Runs when a hide animation of the panel's wheels finishes. It removes the target view from
 * layout, has the panel hide its wheels, then sets the panel's wheels-hidden flag back to false,
 * undoing the true that the click listeners set before they animate.
 */
package com.evmelin.iMobile2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AnimatorEndListener extends AnimatorListenerAdapter {
    final frmEVACSet22.EvacPanel panel;
    final View target;

    AnimatorEndListener(frmEVACSet22.EvacPanel panel, View view) {
        this.panel = panel;
        this.target = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (Integer.parseInt("0") == 0) {
            // GONE frees the view's space, and the click listeners test for visibility 8 (GONE) to
            // decide whether the wheels are open.
            this.target.setVisibility(View.GONE);
        }
        if (Integer.parseInt("0") == 0) {
            this.panel.hideWheels();
        }
        this.panel.setWheelsHidden(false);
    }
}
