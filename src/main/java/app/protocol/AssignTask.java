/*
 * Runnable that tries to add or enable a Wi-Fi network using the stored SSID and password, then
 * stores the outcome in WifiHelper.connected.
 */
package app.protocol;

import android.content.Context;

class AssignTask implements Runnable {
    final Context context; final String ssid; final String password;

    AssignTask(Context context, String ssid, String password) {
        this.context = context;
        this.ssid = ssid;
        this.password = password;
    }

    @Override
    public void run() {
        WifiHelper.connected = WifiHelper.addOrEnableNetwork(
                context,
                Integer.parseInt("0") != 0 ? null : ssid,
                password
        );
    }
}
