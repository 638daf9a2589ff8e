package com.evmelin.iMobile2;

import android.view.View;

import com.evmelin.iMobile2.baseClass.MessageDialog;

import app.resources.ResourceIds;
import resources.Styles;

@SuppressWarnings("unused")
class ConfirmClickListener implements View.OnClickListener {
 final FrmSetting_AirConditioning.ClimatePanel panel;
    final FrmSetting_AirConditioning settings;

 ConfirmClickListener(FrmSetting_AirConditioning.ClimatePanel  climatepanel, FrmSetting_AirConditioning  settings) {
  this.panel = climatepanel;
    this.settings = settings;
 }

 @Override
 public void onClick(View view)
 {
  // While the screen can edit (connected), the mode is applied at once and no dialog is shown.
  if (panel.owner.editing)
  {
   panel.owner.setMode(1);
   // Runs after setMode so that hasChanges sees the new mode.
   panel.updateSaveButton(panel.hasChanges());
  }
  else
  {
   // Show a confirmation dialog instead of switching the mode directly
   MessageDialog msgDialog = new MessageDialog(panel.activity, Styles.dialog_normal);
   // Tapping outside cannot dismiss the dialog, so the user must choose a button.
   msgDialog.setCanceledOnTouchOutside(false);
   msgDialog.buildDialog(ResourceIds.dialog_message, 0, true);
   msgDialog.setPositiveListener(new DialogConfirmCallback(this));
   msgDialog.show();
  }
 }
}
