/*
 * Click handler for day label 1: it flips bit 1 of the panel's selection through toggleDay, then
 * repaints that label alone.
 */
package com.evmelin.iMobile2;

import android.view.View;

class DayClickListener1 implements View.OnClickListener {
    final frmEVDaySelect.DaySelectPanel panel;

    DayClickListener1(frmEVDaySelect.DaySelectPanel daySelectPanel) {
        this.panel = daySelectPanel;
    }

    @Override
    public void onClick(View view) {
        DayClickListener1 dayClickListener1;
        if (Integer.parseInt("0") != 0) {
            dayClickListener1 = null;
        } else {
            this.panel.toggleDay(1);
            dayClickListener1 = this;
        }
        // Passing false limits the repaint to label 1; the colour comes from resultDays as
        // toggleDay left it.
        dayClickListener1.panel.refreshColors(false, 1);
    }
}
