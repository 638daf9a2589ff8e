/*
 * Posted to the activity's handler once connectWifi returns 0, before the logged-in wait begins.
 * It sets LoadingDialog's state to 0, acquires a Wi-Fi lock for the activity and calls
 * iMobile_AppGlobalVar.refreshConnection.
 */
package com.evmelin.iMobile2;

import com.evmelin.iMobile2.baseClass.LoadingDialog;

import app.protocol.WifiHelper;

class LoginSuccessRunnable
implements Runnable {
    final LoginConnectThread connectThread;

    LoginSuccessRunnable(LoginConnectThread loginConnectThread) {
        this.connectThread = loginConnectThread;
    }

    @Override
    public void run() {
        LoadingDialog.setState(0);
        WifiHelper.acquireWifiLock(this.connectThread.activity);
        iMobile_AppGlobalVar.refreshConnection();
    }
}
