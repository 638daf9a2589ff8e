/*
 * Scheduled by LoginConnectThread 5000 ms after a successful login. When the activity's handler
 * runs it, it calls attemptConnect on the activity.
 */
package com.evmelin.iMobile2;

class LoginRetryRunnable
implements Runnable {
    final LoginConnectThread connectThread;

    LoginRetryRunnable(LoginConnectThread loginConnectThread) {
        this.connectThread = loginConnectThread;
    }

    @Override
    public void run() {
        this.connectThread.activity.attemptConnect();
    }
}
