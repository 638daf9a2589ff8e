/*
 * Handles the cancel button of the warning dialog: it dismisses the controller's current dialog
 * and finishes the activity, so no stored data is wiped.
 */
package com.evmelin.iMobile2;

import com.evmelin.iMobile2.baseClass.MessageDialog;

class WarningDismissListener implements MessageDialog.OnButtonClickListener {
    final BxRemoveVin.VinDialogController controller;

    @Override
    public void onButtonClicked() {
        // The warning dialog has replaced the confirm dialog in this field, so it is the one that
        // gets dismissed.
        controller.dialog.dismiss();
        controller.activity.finish();
    }

    WarningDismissListener(BxRemoveVin.VinDialogController controller) {
        this.controller = controller;
    }
}
