/*
 * Sets mode flag 32 on the owner's modeByte when clicked. It follows the same steps as the flag-16
 * listener: show the label, broadcast event 100, mask the byte with maskMode, OR in the flag, hide
 * the panel and refresh the save button.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.protocol.FrameHandler;
import app.resources.ResourceIds;

class Bit20ToggleClickListener implements View.OnClickListener {
    final FrmSetting_AirConditioning.ClimatePanel panel;

    Bit20ToggleClickListener(FrmSetting_AirConditioning.ClimatePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        String string;
        char c;
        // The test is always false, so c is set to a space character (nonzero). That means both
        // guarded steps below execute.
        if (Integer.parseInt("0") != 0) {
            c = '\n';
            string = null;
        } else {
            c = ' ';
            string = this.panel.owner.getResources().getString(ResourceIds.modeFlag20Text);
        }
        if (c != 0) {
            this.panel.modeLabel.setText(string);
        }
        if (c != 0) {
            FrameHandler.broadcastEvent(100, 0);
        }
        FrmSetting_AirConditioning owner = Integer.parseInt("0") != 0 ? null : this.panel.owner;
        // Masking comes before setting the flag so that only maskMode bits survive. For example,
        // 0x13 with mask 0x0F gives 0x03, and 0x03 | 32 gives 0x23.
        byte b = (byte) (this.panel.owner.modeByte & this.panel.owner.maskMode);
        owner.modeByte = b;
        FrmSetting_AirConditioning.ClimatePanel climatePanel = Integer.parseInt("0") != 0 ? null : this.panel;
        owner.modeByte = (byte) (climatePanel.owner.modeByte | 32);
        FrmSetting_AirConditioning.ClimatePanel climatePanel2 = Integer.parseInt("0") != 0 ? null : this.panel;
        climatePanel2.hidePanel();
        FrmSetting_AirConditioning.ClimatePanel climatePanel3 = this.panel;
        // hasChanges is evaluated after the new mode byte is stored.
        climatePanel3.updateSaveButton(this.panel.hasChanges());
    }
}
