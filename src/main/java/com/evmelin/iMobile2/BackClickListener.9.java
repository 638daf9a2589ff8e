package com.evmelin.iMobile2;

import android.view.View;

import app.resources.AnimRes;

class BackClickListener implements View.OnClickListener{

    final com.evmelin.iMobile2.DaySelectPanel panel;

    BackClickListener(com.evmelin.iMobile2.DaySelectPanel daySelectPanel) {
        this.panel = daySelectPanel;
    }

    @Override
    public void onClick(View view) {
        BackClickListener backClickListener;
        if (Integer.parseInt("0") != 0) {
            backClickListener = null;
        } else {
            this.panel.activity.onBackPressed();
            backClickListener = this;
        }
        backClickListener.panel.activity.overridePendingTransition(AnimRes.backEnter, AnimRes.backExit);

    }
}
