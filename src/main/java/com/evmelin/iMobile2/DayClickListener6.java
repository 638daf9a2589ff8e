/*
 * Click handler for day label 6: it toggles the last day, bit 6, on the shared panel and repaints
 * just that label.
 */
package com.evmelin.iMobile2;

import android.view.View;

class DayClickListener6 implements View.OnClickListener {
    final frmEVDaySelect.DaySelectPanel panel;

    DayClickListener6(frmEVDaySelect.DaySelectPanel daySelectPanel) {
        this.panel = daySelectPanel;
    }

    @Override
    public void onClick(View view) {
        DayClickListener6 dayClickListener6;
        if (Integer.parseInt("0") != 0) {
            dayClickListener6 = null;
        } else {
            this.panel.toggleDay(6);
            dayClickListener6 = this;
        }
        // Index 6 is the highest valid label index; refreshColors paints it from resultDays after
        // the toggle.
        dayClickListener6.panel.refreshColors(false, 6);
    }
}
