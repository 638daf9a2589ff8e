/*
 * Handles a tap on a car-settings page's back control by asking the group activity to go back,
 * then setting the closing transition animations on the page's activity.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.resources.AnimRes;

class BackClickListener implements View.OnClickListener {
        final BxCarSetGroup.CarSetPage page;
        final BxCarSetGroup group;

        BackClickListener(BxCarSetGroup.CarSetPage page, BxCarSetGroup group) {
            this.page = page;
            this.group = group;
        }

        @Override
        public void onClick(View view) {
            this.group.onBackPressed();
            this.page.activity.overridePendingTransition(AnimRes.close_enter, AnimRes.close_exit);
        }
    }
