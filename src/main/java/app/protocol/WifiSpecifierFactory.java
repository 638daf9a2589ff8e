/*
 * Returns a new WifiNetworkSpecifier.Builder for requesting one specific Wi-Fi network.
 */
package app.protocol;

import android.net.wifi.WifiNetworkSpecifier;

abstract public class WifiSpecifierFactory {
    public static WifiNetworkSpecifier.Builder newWifiSpecifierBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }
}
