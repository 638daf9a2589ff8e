/*
 * Click handler for day label 4: it toggles bit 4 of the selection on the shared panel and
 * repaints only that label.
 */
package com.evmelin.iMobile2;

import android.view.View;

class DayClickListener4 implements View.OnClickListener {
    final frmEVDaySelect.DaySelectPanel panel;

    DayClickListener4(frmEVDaySelect.DaySelectPanel daySelectPanel) {
        this.panel = daySelectPanel;
    }

    @Override
    public void onClick(View view) {
        DayClickListener4 dayClickListener4;
        if (Integer.parseInt("0") != 0) {
            dayClickListener4 = null;
        } else {
            this.panel.toggleDay(4);
            dayClickListener4 = this;
        }
        // Toggling first matters: refreshColors tests bit 4 of resultDays, which toggleDay sets
        // from dayBits.
        dayClickListener4.panel.refreshColors(false, 4);
    }
}
