/*
 * Click handler for day label 3: it flips day 3 in the panel's mask via toggleDay, then repaints
 * label 3 to match.
 */
package com.evmelin.iMobile2;

import android.view.View;

class DayClickListener3 implements View.OnClickListener {
    final frmEVDaySelect.DaySelectPanel panel;

    DayClickListener3(frmEVDaySelect.DaySelectPanel daySelectPanel) {
        this.panel = daySelectPanel;
    }

    @Override
    public void onClick(View view) {
        DayClickListener3 dayClickListener3;
        if (Integer.parseInt("0") != 0) {
            dayClickListener3 = null;
        } else {
            this.panel.toggleDay(3);
            dayClickListener3 = this;
        }
        // With false, refreshColors ignores the other six labels and paints index 3 from the mask
        // just changed.
        dayClickListener3.panel.refreshColors(false, 3);
    }
}
