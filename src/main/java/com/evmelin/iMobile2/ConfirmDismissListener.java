/*
 * Positive-button callback for the dialog that ConfirmDialogClickListener shows. It stores that
 * listener, but its onButtonClicked body is empty.
 */
package com.evmelin.iMobile2;

import com.evmelin.iMobile2.baseClass.MessageDialog;

class ConfirmDismissListener implements MessageDialog.OnButtonClickListener {
    final ConfirmDialogClickListener clickListener;

    ConfirmDismissListener(ConfirmDialogClickListener clickListener2) {
        this.clickListener = clickListener2;
    }

    @Override
    public void onButtonClicked() {
    }
}
