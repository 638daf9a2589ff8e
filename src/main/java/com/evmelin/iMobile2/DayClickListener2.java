/*
 * Click handler for day label 2: it toggles day 2 on the shared DaySelectPanel and then refreshes
 * only that label's colours.
 */
package com.evmelin.iMobile2;

import android.view.View;

class DayClickListener2 implements View.OnClickListener {
    final frmEVDaySelect.DaySelectPanel panel;

    DayClickListener2(frmEVDaySelect.DaySelectPanel daySelectPanel) {
        this.panel = daySelectPanel;
    }

    @Override
    public void onClick(View view) {
        DayClickListener2 dayClickListener2;
        if (Integer.parseInt("0") != 0) {
            dayClickListener2 = null;
        } else {
            this.panel.toggleDay(2);
            dayClickListener2 = this;
        }
        // This runs after toggleDay, so refreshColors sees the updated resultDays bit 2 rather
        // than the old one.
        dayClickListener2.panel.refreshColors(false, 2);
    }
}
