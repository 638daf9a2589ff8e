/*
 * isSupported asks ConnectivityManager for the active network and its capabilities. It answers
 * true only when those include the Wi-Fi transport; a missing service or no active network gives
 * false.
 */
package text;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Tells whether the phone's active network is a Wi-Fi network. */
public class NetworkMonitor {
    private final Context context;

    public NetworkMonitor(Context context) {
        this.context = context;
    }

    public boolean isSupported() {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        // A network that has gone can leave the capabilities null, which counts as not Wi-Fi.
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
