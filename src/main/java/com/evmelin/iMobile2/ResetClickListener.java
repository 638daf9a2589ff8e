/*
 * Handles the choice of mode 0. It shows the mode-zero label, stores short 0 at index 0 of the
 * seventh settings group, then closes the details and refreshes the owner. Unlike modes 1 and 2,
 * it broadcasts no event 100.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.resources.ResourceIds;

import app.schedule.SettingsStore;

class ResetClickListener implements View.OnClickListener {
    final frmEVACSet22.EvacPanel panel;

    ResetClickListener(frmEVACSet22.EvacPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (Integer.parseInt("0") == 0) {
            this.panel.statusText.setText(ResourceIds.labelModeZero);
        }
        if (Integer.parseInt("0") == 0) {
            SettingsStore.writeSeventhGroup(0, (short) 0, this.panel.owner.settingsData);
        }
        this.panel.hideDetails();
        this.panel.owner.refreshState();
    }
}
