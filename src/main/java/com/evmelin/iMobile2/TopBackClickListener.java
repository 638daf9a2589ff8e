/*
 * Handles the back button of the top settings screen. It delegates to the owner's onBackPressed,
 * then replaces the transition with the back-enter and top-back-exit animations. The override
 * comes after onBackPressed so that it applies to the transition that call starts.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.resources.AnimRes;

class TopBackClickListener implements View.OnClickListener {
    final frmEVACSetTop.SetTopPanel panel;
    final frmEVACSetTop owner;

    TopBackClickListener(frmEVACSetTop.SetTopPanel panel, frmEVACSetTop frm) {
        this.panel = panel;
        this.owner = frm;
    }

    @Override
    public void onClick(View view) {
        if (Integer.parseInt("0") == 0) {
            this.panel.owner.onBackPressed();
        }
        this.panel.activity.overridePendingTransition(AnimRes.backEnter, AnimRes.topBackExit);
    }
}
