/*
 * Posted by LoginConnectThread through runOnUiThread, so it runs on the UI thread. If the activity
 * still has a loading dialog, it makes the dialog's progress bar visible and starts it with 125;
 * otherwise it does nothing.
 */
package com.evmelin.iMobile2;

import android.view.View;

import com.evmelin.controls.myProgressBar;

class LoginProgressRunnable
implements Runnable {
    final LoginConnectThread connectThread;

    LoginProgressRunnable(LoginConnectThread loginConnectThread) {
        this.connectThread = loginConnectThread;
    }

    @Override
    public void run() {
        myProgressBar myProgressBar = this.connectThread.activity.loadingDialog != null ? this.connectThread.activity.loadingDialog.getProgressBar() : null;
        if (myProgressBar != null) {
            myProgressBar.setVisibility(View.VISIBLE);
            myProgressBar.start(125);
        }
    }
}
