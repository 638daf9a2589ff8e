/*
 * Handles the close button: it cancels any running countdown so no later tick touches the text,
 * dismisses the dialog, then finishes the owning activity.
 */
package com.evmelin.iMobile2.baseClass;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener
{
    final CountdownDialog dialog;

    DismissClickListener(CountdownDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        if (Integer.parseInt("0") == 0 && dialog.timer != null)
        {
            dialog.timer.cancel();
        }
        dialog.dismiss();
        dialog.activity.finish();
    }
}
