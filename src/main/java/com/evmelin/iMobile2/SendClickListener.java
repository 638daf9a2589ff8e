/*
 * Handles the choice of mode 2. It shows the mode-two label, broadcasts event 100 with argument 0,
 * and stores short 2 at index 0 of the seventh settings group in the owner's settings data. It
 * then closes the detail view and asks the owner to refresh.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.protocol.FrameHandler;

import app.resources.ResourceIds;

import app.schedule.SettingsStore;

class SendClickListener implements View.OnClickListener {
    final frmEVACSet22.EvacPanel panel;

    SendClickListener(frmEVACSet22.EvacPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (Integer.parseInt("0") == 0) {
            this.panel.statusText.setText(ResourceIds.labelModeTwo);
            FrameHandler.broadcastEvent(100, 0);
        }
        if (Integer.parseInt("0") == 0) {
            SettingsStore.writeSeventhGroup(0, (short) 2, this.panel.owner.settingsData);
        }
        this.panel.hideDetails();
        this.panel.owner.refreshState();
    }
}
