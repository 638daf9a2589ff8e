/*
 * Resets the climate schedule when a dialog button is pressed. It edits the panel's seven items
 * and clears the owner's power, start and stop buffers. It also zeroes dayStartHours, writes fixed
 * defaults into both setpoint arrays, and finally refreshes the list adapter and the save button.
 */
package com.evmelin.iMobile2;

import android.content.Context;
import android.widget.BaseAdapter;

import com.evmelin.controls.MenuItemInfo;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import app.resources.ResourceIds;
import app.schedule.DateBuffers;

class ResetDataCallback implements MessageDialog.OnButtonClickListener {
    final FrmSetting_AirConditioning.ClimatePanel panel;

    ResetDataCallback(FrmSetting_AirConditioning.ClimatePanel panel) {
        this.panel = panel;
    }

    // Restores every item and all stored buffers to their default values.
    @Override
    public void onButtonClicked() {
        // Items 0 through 6 are visited, the same index range later zeroed in dayStartHours.
        // getItem must return a non-null item for each index.
        for (int i4 = 0; i4 < 7; i4++) {
            MenuItemInfo menuItemInfo = Integer.parseInt("0") != 0 ? null : this.panel.getItem(i4);
            menuItemInfo.setSelected(false);
            MenuItemInfo labelItem = this.panel.getItem(i4);
            Context context = this.panel.activity;
            labelItem.setLabel(String.valueOf(context.getText(ResourceIds.itemDefaultLabel)));
            this.panel.getItem(i4).setSubtitle("");
        }
        FrmSetting_AirConditioning owner = Integer.parseInt("0") != 0 ? null : this.panel.owner;
        // The three owner buffers receive the same clearRegion call with 0 and 2, so they are
        // reset over one shared region.
        DateBuffers.clearRegion(owner.powerSettings, 0, 2);
        DateBuffers.clearRegion(owner.startTimes, 0, 2);
        DateBuffers.clearRegion(owner.stopTimes, 0, 2);
        for (int i5 = 0; i5 < 7; i5++) {
            this.panel.dayStartHours[i5] = 0;
        }
        byte[] tempSetpoints = Integer.parseInt("0") != 0 ? null : this.panel.owner.tempSetpoints;
        // The array needs at least five slots or this throws ArrayIndexOutOfBoundsException. Slots
        // 0 to 3 become -1 and slot 4 becomes 7.
        tempSetpoints[0] = -1;
        tempSetpoints[1] = -1;
        tempSetpoints[2] = -1;
        tempSetpoints[3] = -1;
        tempSetpoints[4] = 7;
        byte[] rangeSettings = Integer.parseInt("0") != 0 ? null : this.panel.owner.humiditySetpoints;
        // The array needs at least three slots. Slots 0 and 1 become -1 and slot 2 becomes 31.
        rangeSettings[0] = -1;
        rangeSettings[1] = -1;
        rangeSettings[2] = 31;
        BaseAdapter adapter = Integer.parseInt("0") != 0 ? null : this.panel.adapter;
        // The adapter is notified only after every label and subtitle edit, so the list redraws
        // once with all the reset values.
        adapter.notifyDataSetChanged();
        FrmSetting_AirConditioning.ClimatePanel panel2 = this.panel;
        panel2.updateSaveButton(this.panel.hasChanges());
    }
}
