/*
 * When a message dialog's button is clicked, clears the rows of the owner's charge panel and
 * writes fixed defaults into the owner's byte arrays and charge fields. It then refreshes the list
 * and the charge button. Nothing happens if the owner has no charge panel.
 */
package com.evmelin.iMobile2;

import app.resources.ResourceIds;

import app.schedule.DateBuffers;

import com.evmelin.controls.MenuItemState;

import com.evmelin.iMobile2.baseClass.MessageDialog;

/**
 * Callback that clears every menu row of the charge panel and restores the
 * default values of the charge buffers and flags.
 */
class ResetCallback implements MessageDialog.OnButtonClickListener {

    final FrmSetting_Charge owner;

    ResetCallback(FrmSetting_Charge owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClicked() {
        int index = 0;
        FrmSetting_Charge.ChargePanel panel = this.owner.getChargePanel();
        if (panel != null) {
            // Seven rows, indices 0 to 6, are each reset, and each gets the default title from the
            // owner's text resource.
            while (index < 7) {
                MenuItemState row = panel.getRow(index);
                row.setVisible(false);
                row = panel.getRow(index);
                row.setTitle(String.valueOf(this.owner.getText(ResourceIds.rowDefaultTitle)));
                row = panel.getRow(index);
                row.setSubtitle("");
                row = panel.getRow(index);
                row.setUrl("");
                panel.getRow(index).setSelected(false);
                index++;
            }
            // restore the default byte values and flags
            DateBuffers.reset(this.owner.rateBytes, 0, 2);
            // Values go into the owner's existing arrays, which must hold at least two entries
            // (pair arrays), five (dayFlags, altDayBytes) or three (weekdayBytes, altLevelBytes).
            this.owner.pairBytesA[0] = -9;
            this.owner.pairBytesA[1] = 127;
            this.owner.pairBytesB[0] = -3;
            this.owner.pairBytesB[1] = 1;
            this.owner.pairBytesC[0] = -32;
            this.owner.pairBytesC[1] = 127;
            this.owner.pairBytesD[0] = -8;
            this.owner.pairBytesD[1] = 1;
            this.owner.chargeStep = 0;
            this.owner.chargeLimit = 2;
            this.owner.dayFlags[0] = -1;
            this.owner.dayFlags[1] = -1;
            this.owner.dayFlags[2] = -1;
            this.owner.dayFlags[3] = -1;
            this.owner.dayFlags[4] = 7;
            this.owner.weekdayBytes[0] = -1;
            this.owner.weekdayBytes[1] = -1;
            this.owner.weekdayBytes[2] = 31;
            this.owner.altDayBytes[0] = -1;
            this.owner.altDayBytes[1] = -1;
            this.owner.altDayBytes[2] = -1;
            this.owner.altDayBytes[3] = -1;
            this.owner.altDayBytes[4] = 7;
            this.owner.altLevelBytes[0] = -1;
            this.owner.altLevelBytes[1] = -1;
            this.owner.altLevelBytes[2] = 31;
            // The adapter is notified only after every row and field changes, so the list redraws
            // once.
            panel.adapter.notifyDataSetChanged();
            // isDirty is read after the defaults are restored, so the button reflects the reset
            // state.
            panel.setChargeButtonState(this.owner.isDirty());
        }
    }
}
