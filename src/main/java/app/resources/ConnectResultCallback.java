/*
 * Forwards each status code from the loading dialog to the owning listener's wizard, where
 * handleCallback decides which dialog follows.
 */
package app.resources;

import com.evmelin.iMobile2.baseClass.StatusCallback;

class ConnectResultCallback implements StatusCallback {
    final ConnectClickListener owner;

    ConnectResultCallback(ConnectClickListener clickListener) {
        owner = clickListener;
    }

    @Override
    public void onStatus(int i) {
        owner.wizard.handleCallback(i);
    }
}
