/*
 * Handles cancelling the login dialog. It first stops Wi-Fi retries through WifiHelper. It then
 * either jumps to the register-successful screen when the first byte of SettingsStore.headerBytes
 * is nonzero, or dismisses the loading dialog and clears the activity's reference to it.
 */
package com.evmelin.iMobile2;

import android.content.DialogInterface;

import app.protocol.WifiHelper;
import app.schedule.SettingsStore;

class LoginCancelListener
implements DialogInterface.OnCancelListener {
    final Login_SSID activity;

    LoginCancelListener(Login_SSID login_SSID) {
        this.activity = login_SSID;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        WifiHelper.disableRetry();
        // A nonzero first header byte takes the early return, which stops the progress bar but
        // leaves the dialog undismissed.
        if (SettingsStore.headerBytes[0] != 0) {
            if (this.activity.loadingDialog != null) {
                this.activity.loadingDialog.getProgressBar().stop();
            }
            this.activity.goToRegisterSuccessful();
            return;
        }
        if (this.activity.loadingDialog != null) {
            Login_SSID login_SSID = this.activity;
            LoginCancelListener loginCancelListener;
            if (Integer.parseInt("0") != 0) {
                loginCancelListener = null;
            } else {
                login_SSID.loadingDialog.dismiss();
                loginCancelListener = this;
            }
            // parseInt of "0" is 0, so dismiss always runs before the reference is cleared.
            loginCancelListener.activity.loadingDialog = null;
        }
    }
}
