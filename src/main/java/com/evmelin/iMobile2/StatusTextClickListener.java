/*
 * Clears the selectable mode flag when the status text is clicked. It shows the cleared-mode
 * label, ANDs the owner's modeByte with maskMode, hides the panel and refreshes the save button.
 * Unlike the bit listeners, it sets no new bit and broadcasts nothing.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.resources.ResourceIds;

class StatusTextClickListener implements View.OnClickListener {
    final FrmSetting_AirConditioning.ClimatePanel panel;

    StatusTextClickListener(FrmSetting_AirConditioning.ClimatePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        String string;
        if (Integer.parseInt("0") != 0) {
            string = null;
        } else {
            string = this.panel.owner.getResources().getString(ResourceIds.modeClearedText);
        }
        FrmSetting_AirConditioning owner;
        char c = 5;
        if (Integer.parseInt("0") != 0) {
            owner = null;
        } else {
            this.panel.modeLabel.setText(string);
            c = '\f';
            owner = this.panel.owner;
        }
        // The else branch sets c to 12, so b is the current modeByte. For example, 0x31 with mask
        // 0x0F stores 0x01.
        byte b = c != 0 ? owner.modeByte : (byte) 0;
        FrmSetting_AirConditioning.ClimatePanel climatePanel = Integer.parseInt("0") != 0 ? null : this.panel;
        this.panel.owner.modeByte = (byte) (b & climatePanel.owner.maskMode);
        this.panel.hidePanel();
        this.panel.updateSaveButton(this.panel.hasChanges());
    }
}
