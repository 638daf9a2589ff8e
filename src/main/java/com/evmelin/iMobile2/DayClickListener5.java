/*
 * Click handler for day label 5: it flips day 5 through the panel's toggleDay and then updates
 * that label's colours alone.
 */
package com.evmelin.iMobile2;

import android.view.View;

class DayClickListener5 implements View.OnClickListener {
    final frmEVDaySelect.DaySelectPanel panel;

    DayClickListener5(frmEVDaySelect.DaySelectPanel daySelectPanel) {
        this.panel = daySelectPanel;
    }

    @Override
    public void onClick(View view) {
        DayClickListener5 dayClickListener5;
        if (Integer.parseInt("0") != 0) {
            dayClickListener5 = null;
        } else {
            this.panel.toggleDay(5);
            dayClickListener5 = this;
        }
        // The single-label repaint reads resultDays after toggleDay has written it, so the colour
        // shows the new state.
        dayClickListener5.panel.refreshColors(false, 5);
    }
}
