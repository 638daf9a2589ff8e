package com.evmelin.iMobile2;

import android.view.View;

class DayClickListener3 implements View.OnClickListener {
    final com.evmelin.iMobile2.DaySelectPanel panel;

    DayClickListener3(com.evmelin.iMobile2.DaySelectPanel daySelectPanel) {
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
        dayClickListener3.panel.refreshColors(false, 3);
    }
}
