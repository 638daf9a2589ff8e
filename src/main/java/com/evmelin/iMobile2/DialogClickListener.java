/*
 * Handles a click on a mode choice. While the owner is editing, it switches the owner to mode 3
 * and refreshes the save button. Otherwise it opens a message dialog built from the cannot-send
 * text that cannot be dismissed by touching outside it.
 */
package com.evmelin.iMobile2;

import android.view.View;

import com.evmelin.iMobile2.baseClass.MessageDialog;

import app.resources.ResourceIds;
import resources.StyleIds;

class DialogClickListener implements View.OnClickListener {
    final FrmSetting_AirConditioning.ClimatePanel panel;
    final FrmSetting_AirConditioning owner;

    DialogClickListener(FrmSetting_AirConditioning.ClimatePanel panel2, FrmSetting_AirConditioning owner2) {
        this.panel = panel2;
        this.owner = owner2;
    }

    @Override
    public void onClick(View view) {
        DialogClickListener dialogClickListener = null;
        MessageDialog messageDialog = null;
        // c starts at 11 and is never set to zero on either path. So the editing branch assigns
        // climatePanel and dialogClickListener, and the dialog branch reaches buildDialog.
        char c = 11;
        if (this.panel.owner.editing) {
            if (Integer.parseInt("0") != 0) {
                c = 14;
            } else {
                // Mode 3 is requested here, while the sibling confirm listener requests mode 2.
                this.panel.owner.setMode(3);
            }
            FrmSetting_AirConditioning.ClimatePanel climatePanel;
            if (c != 0) {
                climatePanel = this.panel;
                dialogClickListener = this;
            } else {
                climatePanel = null;
            }
            climatePanel.updateSaveButton(dialogClickListener.panel.hasChanges());
            return;
        }
        MessageDialog dialog = new MessageDialog(this.panel.activity, StyleIds.dialogTheme);
        if (Integer.parseInt("0") == 0) {
            dialog.setCanceledOnTouchOutside(false);
            c = 2;
            messageDialog = dialog;
        }
        if (c != 0) {
            // messageDialog is assigned just above, because the always-false parseInt test sends
            // control into that block.
            messageDialog.buildDialog(ResourceIds.cannotSendMessage, 0, true);
        }
        messageDialog.setPositiveListener(new DialogDismissListener(this));
        messageDialog.show();
    }
}
