/*
 * Returns a new WifiNetworkSuggestion.Builder for proposing Wi-Fi networks to the system.
 */
package app.protocol;

import android.net.wifi.WifiNetworkSuggestion;

abstract public class WifiSuggestionFactory {
    public static WifiNetworkSuggestion.Builder newWifiSuggestionBuilder() {
        return new WifiNetworkSuggestion.Builder();
    }
}
