/*
 * Positive-button callback for DialogClickListener's dialog. It holds that listener, and pressing
 * the button runs no code here.
 */
package com.evmelin.iMobile2;

import com.evmelin.iMobile2.baseClass.MessageDialog;

class DialogDismissListener implements MessageDialog.OnButtonClickListener {
    final DialogClickListener clickListener;

    DialogDismissListener(DialogClickListener clickListener2) {
        this.clickListener = clickListener2;
    }

    @Override
    public void onButtonClicked() {
    }
}
