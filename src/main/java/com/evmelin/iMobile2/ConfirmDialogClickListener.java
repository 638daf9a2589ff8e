/*
 * Handles a click on a mode choice. While the owner is editing, it switches the owner to mode 2
 * and refreshes the save button. Otherwise it opens a message dialog built from the cannot-send
 * text, with a positive-button listener that holds this object.
 */
package com.evmelin.iMobile2;

import android.view.View;

import com.evmelin.iMobile2.baseClass.MessageDialog;

import app.resources.ResourceIds;
import resources.StyleIds;

class ConfirmDialogClickListener implements View.OnClickListener {
    final FrmSetting_AirConditioning.ClimatePanel panel;
    final FrmSetting_AirConditioning owner;

    ConfirmDialogClickListener(FrmSetting_AirConditioning.ClimatePanel panel2, FrmSetting_AirConditioning owner2) {
        this.panel = panel2;
        this.owner = owner2;
    }

    @Override
    public void onClick(View view) {
        ConfirmDialogClickListener confirmDialogClickListener = null;
        MessageDialog messageDialog = null;
        // Only the editing state allows the mode change; when it is false, control skips to the
        // dialog path.
        if (this.panel.owner.editing) {
            char c;
            // The test is always false, so setMode(2) runs and c is nonzero. Both locals are
            // therefore assigned before the updateSaveButton call dereferences them.
            if (Integer.parseInt("0") != 0) {
                c = 10;
            } else {
                this.panel.owner.setMode(2);
                c = '\t';
            }
            FrmSetting_AirConditioning.ClimatePanel climatePanel;
            if (c != 0) {
                climatePanel = this.panel;
                confirmDialogClickListener = this;
            } else {
                climatePanel = null;
            }
            climatePanel.updateSaveButton(confirmDialogClickListener.panel.hasChanges());
            return;
        }
        MessageDialog dialog = new MessageDialog(this.panel.activity, StyleIds.dialogTheme);
        char c2;
        if (Integer.parseInt("0") != 0) {
            c2 = 4;
        } else {
            // Touches outside the dialog do not dismiss it, so it has to be closed through its
            // button.
            dialog.setCanceledOnTouchOutside(false);
            messageDialog = dialog;
            c2 = 15;
        }
        if (c2 != 0) {
            messageDialog.buildDialog(ResourceIds.cannotSendMessage, 0, true);
        }
        messageDialog.setPositiveListener(new ConfirmDismissListener(this));
        messageDialog.show();
    }
}
