/*
 * Handles back on the day selection panel. The panel's activity runs onBackPressed and then gets
 * the back enter and exit animations, both on that same activity.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.resources.AnimRes;

class DaySelectBackClickListener implements View.OnClickListener{

    final frmEVDaySelect.DaySelectPanel panel;

    DaySelectBackClickListener(frmEVDaySelect.DaySelectPanel daySelectPanel) {
        this.panel = daySelectPanel;
    }

    @Override
    public void onClick(View view) {
        DaySelectBackClickListener backClickListener;
        if (Integer.parseInt("0") != 0) {
            backClickListener = null;
        } else {
            this.panel.activity.onBackPressed();
            backClickListener = this;
        }
        // Follows onBackPressed so the back animations replace the transition of that activity's
        // closing.
        backClickListener.panel.activity.overridePendingTransition(AnimRes.backEnter, AnimRes.backExit);

    }
}
