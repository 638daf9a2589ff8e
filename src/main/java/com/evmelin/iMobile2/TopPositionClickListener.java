/*
 * Selects mode 1 on the top settings screen. It shows the mode-one label, sets the owner's mode to
 * 1 and broadcasts event 100 with argument 0, then refreshes and closes the panel.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.protocol.FrameHandler;

import app.resources.ResourceIds;

class TopPositionClickListener implements View.OnClickListener {
    final frmEVACSetTop.SetTopPanel panel;

    TopPositionClickListener(frmEVACSetTop.SetTopPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        this.panel.statusText.setText(ResourceIds.labelModeOne);
        this.panel.owner.mode = 1;
        FrameHandler.broadcastEvent(100, 0);
        this.panel.refresh();
        this.panel.close();
    }
}
