/*
 * Back handler for the channel screen: it calls the owning activity's onBackPressed, then replaces
 * the default transition with the back animations, using the activity the view holds.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.resources.AnimRes;

class ChannelBackClickListener implements View.OnClickListener {
    final Bxchannelchange.ChannelListView channelListView;
   final Bxchannelchange owner;

    ChannelBackClickListener(Bxchannelchange.ChannelListView listView, Bxchannelchange owner) {
        this.channelListView = listView;

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBackPressed();
        channelListView.activity.overridePendingTransition(AnimRes.backEnter, AnimRes.backExit);
    }
}
