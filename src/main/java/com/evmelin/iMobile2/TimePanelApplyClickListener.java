/*
 * Handles the time panel's apply control. It collapses whichever of the start and end pickers is
 * open and recolours the end value text to match the switch. It then stores the switch state in
 * the activity's baseSetting byte and asks the panel to refresh its submit state.
 */
package com.evmelin.iMobile2;

import android.content.res.Resources;
import android.view.View;

import app.resources.ColorRes;

import app.schedule.SettingsStore;

class TimePanelApplyClickListener implements View.OnClickListener {
    final FrmSettingTime.TimeSettingPanel panel;
    final FrmSettingTime time;

    TimePanelApplyClickListener(FrmSettingTime.TimeSettingPanel timeSettingPanelVar, FrmSettingTime timeVar) {
        this.panel = timeSettingPanelVar;
        this.time = timeVar;
    }

    @Override
    public void onClick(View v) {
        if (this.panel.startPanel.getVisibility() != View.GONE) {
            this.panel.setMinuteWheelsHiding(true);
            this.panel.collapseView(this.panel.startPanel);
            this.panel.rotateArrowUp(this.panel.startArrow);
        }
        if (this.panel.endPanel.getVisibility() != View.GONE) {
            this.panel.setHourWheelsHiding(true);
            this.panel.collapseView(this.panel.endPanel);
            this.panel.rotateArrowUp(this.panel.endArrow);
        }
        
        Resources resources = this.panel.settingTime.getResources();
        int fontColor1 = resources.getColor(ColorRes.switchOnText);
        int fontColor2 = resources.getColor(ColorRes.switchOffText);
        if (this.panel.switchView.isOpened()) {
            this.panel.endValueText.setColors(fontColor1);
        }
        else {
            this.panel.endValueText.setColors(fontColor2);
        }
        
        boolean flag = this.panel.switchView.isOpened();
        // baseSetting is a byte field, so it is wrapped in a one-element array that setBitFlag can
        // write into, together with selectedType and the switch state. The result is copied back
        // afterwards; without that copy the change would be lost.
        byte[] settingBytes = new byte[] { this.panel.settingTime.baseSetting };
        SettingsStore.setBitFlag(this.panel.settingTime.selectedType, flag, settingBytes);
        this.panel.settingTime.baseSetting = settingBytes[0];
        this.panel.updateSubmitState();
    }
}
