/*
 * Handles the cancel button of the confirm dialog: it dismisses the controller's current dialog
 * and finishes the activity, so nothing is wiped.
 */
package com.evmelin.iMobile2;

import com.evmelin.iMobile2.baseClass.MessageDialog;

class RetryDismissListener implements MessageDialog.OnButtonClickListener {
    final BxRemoveVin.VinDialogController controller;

    @Override
    public void onButtonClicked() {
        // The dialog field holds the most recently built dialog, which here is the confirm dialog.
        controller.dialog.dismiss();
        controller.activity.finish();
    }

    RetryDismissListener(BxRemoveVin.VinDialogController controller) {
        this.controller = controller;
    }
}
