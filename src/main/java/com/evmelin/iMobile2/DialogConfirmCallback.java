/*
 * Serves as the positive-button listener of the confirmation dialog that ConfirmClickListener
 * shows when the panel's owner is not editing.
 */
package com.evmelin.iMobile2;

import com.evmelin.iMobile2.baseClass.MessageDialog;

@SuppressWarnings("unused")
class DialogConfirmCallback implements MessageDialog.OnButtonClickListener {
 final ConfirmClickListener listener;

 DialogConfirmCallback(ConfirmClickListener  confirmclicklistener) {
  listener = confirmclicklistener;
 }

 @Override
 public void onButtonClicked() {
 }
}
