/*
 * Selects mode 2 on the top settings screen. It sets the owner's mode to 2, shows the mode-two
 * label and broadcasts event 100 with argument 0, then refreshes and closes the panel, in the same
 * steps as TopPositionClickListener.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.protocol.FrameHandler;

import app.resources.ResourceIds;

class TopSecondClickListener implements View.OnClickListener {
    final frmEVACSetTop.SetTopPanel panel;

    TopSecondClickListener(frmEVACSetTop.SetTopPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (Integer.parseInt("0") == 0) {
            this.panel.owner.mode = 2;
        }
        this.panel.statusText.setText(ResourceIds.labelModeTwo);
        FrameHandler.broadcastEvent(100, 0);
        this.panel.refresh();
        this.panel.close();
    }
}
