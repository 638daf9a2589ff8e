/*
 * Listener that collapseView attaches to its height animator. When the shrink ends, it removes the
 * panel from layout, makes both wheels invisible and clears their hiding flag.
 */
package com.evmelin.iMobile2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FrmSettingTimeSimple$TimePickerView$HideAnimationListener extends AnimatorListenerAdapter {
            final FrmSettingTimeSimple.TimePickerView picker;
            final View target;

            FrmSettingTimeSimple$TimePickerView$HideAnimationListener(final FrmSettingTimeSimple.TimePickerView picker, final View target) {
                this.picker = picker;
                this.target = target;
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                // The view is set to GONE rather than INVISIBLE because the panel click listeners
                // test for GONE to decide whether the panel is expanded.
                this.target.setVisibility(View.GONE);
                picker.hideWheels();
                picker.setWheelsHiding(false);
            }
        }
