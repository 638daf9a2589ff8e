/*
 * Click handler for day label 0: it toggles day 0 in the shared DaySelectPanel, then repaints only
 * that one label.
 */
package com.evmelin.iMobile2;

import android.view.View;

class DayClickListener0 implements View.OnClickListener {
    final frmEVDaySelect.DaySelectPanel panel;

    DayClickListener0(frmEVDaySelect.DaySelectPanel daySelectPanel) {
        this.panel = daySelectPanel;
    }

    @Override
    public void onClick(View view) {
        DayClickListener0 dayClickListener0;
        if (Integer.parseInt("0") != 0) {
            dayClickListener0 = null;
        } else {
            this.panel.toggleDay(0);
            dayClickListener0 = this;
        }
        // The repaint must follow the toggle, because refreshColors reads resultDays, which
        // toggleDay has just updated.
        dayClickListener0.panel.refreshColors(false, 0);
    }
}
