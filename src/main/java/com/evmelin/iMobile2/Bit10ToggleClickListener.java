/*
 * Sets mode flag 16 on the owner's shared modeByte when clicked. It shows the matching label text
 * and broadcasts event 100. It then keeps only the bits allowed by maskMode, ORs in 16, hides the
 * panel and recomputes the save button from the panel's change check.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.protocol.FrameHandler;
import app.resources.ResourceIds;

class Bit10ToggleClickListener implements View.OnClickListener {
    final FrmSetting_AirConditioning.ClimatePanel panel;

    Bit10ToggleClickListener(FrmSetting_AirConditioning.ClimatePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        String string;
        char c;
        // parseInt of "0" yields 0, so this test is false and the else branch always runs: c
        // becomes 7 and the label text is loaded, which lets the label update and the broadcast
        // below both run.
        if (Integer.parseInt("0") != 0) {
            c = '\b';
            string = null;
        } else {
            c = 7;
            string = this.panel.owner.getResources().getString(ResourceIds.modeFlag10Text);
        }
        if (c != 0) {
            this.panel.modeLabel.setText(string);
        }
        if (c != 0) {
            FrameHandler.broadcastEvent(100, 0);
        }
        FrmSetting_AirConditioning owner = Integer.parseInt("0") != 0 ? null : this.panel.owner;
        FrmSetting_AirConditioning.ClimatePanel climatePanel = Integer.parseInt("0") != 0 ? null : this.panel;
        // The AND with maskMode strips every bit not in the mask before the flag is added. For
        // example, modeByte 0x21 with maskMode 0x0F becomes 0x01, and after the OR below it is
        // 0x11.
        byte b = (byte) (climatePanel.owner.modeByte & this.panel.owner.maskMode);
        owner.modeByte = b;
        FrmSetting_AirConditioning.ClimatePanel climatePanel2 = Integer.parseInt("0") != 0 ? null : this.panel;
        owner.modeByte = (byte) (climatePanel2.owner.modeByte | 16);
        FrmSetting_AirConditioning.ClimatePanel climatePanel3 = Integer.parseInt("0") != 0 ? null : this.panel;
        climatePanel3.hidePanel();
        FrmSetting_AirConditioning.ClimatePanel climatePanel4 = this.panel;
        // The save button is recomputed last, after the mode byte has been rewritten and the panel
        // hidden.
        climatePanel4.updateSaveButton(this.panel.hasChanges());
    }
}
