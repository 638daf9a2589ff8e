/*
 * Handles clicks on the picker's back area. It runs the owning activity's back action and then
 * applies the same closing transition that the confirm path uses.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.resources.AnimRes;

class FrmSettingTimeSimple$TimePickerView$BackClickListener implements View.OnClickListener {
            final FrmSettingTimeSimple.TimePickerView picker;

            FrmSettingTimeSimple$TimePickerView$BackClickListener(final FrmSettingTimeSimple.TimePickerView picker) {
                this.picker = picker;
            }

            @Override
            public void onClick(final View view) {
                picker.getOuter().onBackPressed();
                // This runs right after the back action, which is where Android expects
                // overridePendingTransition after an activity finishes.
                picker.activity.overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit);
            }
        }
