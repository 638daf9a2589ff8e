/*
 * Confirm action of showFirstDialog that clears the stored connection data and closes the page. It
 * checks two runtime permissions and sends the frame from PacketBuilder.buildCommandC through
 * ActivityBroadcasts.handleFrame. It then removes the first configured network whose normalized
 * SSID matches the saved SSID and calls WifiHelper.removeSuggestion. Finally it clears the
 * credential buffers, runs the save calls and schedules handler message 4 so the activity finishes
 * after ten seconds.
 */
package app.resources;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;

import androidx.appcompat.widget.u0_2;

import java.util.List;

import app.protocol.ActivityBroadcasts;
import app.protocol.PacketBuilder;
import app.protocol.WifiHelper;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

import com.evmelin.iMobile2.baseClass.AppState;
import com.evmelin.iMobile2.baseClass.LoadingDialog;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import crypto.StringDecoder;

class ForgetWifiAction implements MessageDialog.OnButtonClickListener {
    final ControlPanelPage outer;

    ForgetWifiAction(ControlPanelPage outer) {
        this.outer = outer;
    }

    @Override
    public void onButtonClicked() {
        Context context = AppState.getInstance();
        int key = u0_2.a();
        // checkSelfPermission returns 0, PackageManager.PERMISSION_GRANTED, when granted; only two
        // grants skip the block, and either way execution goes on to the reset steps.
        int checkSelfPermission = context.checkSelfPermission(u0_2.b(141,
                key * 4 % key == 0 ? "" : StringDecoder.decode("", 95)));
        checkPermissions: {
            if (checkSelfPermission == 0) {
                int key2 = u0_2.a();
                if (context.checkSelfPermission(u0_2.b(765,
                        key2 * 4 % key2 != 0 ? StringDecoder.decode("", 43) : "")) == 0) {
                    break checkPermissions;
                }
            }
            // The list of missing permissions is built but not requested here
            String[] permissions = new String[2];
            int key3 = u0_2.a();
            String firstPermission = u0_2.b(17 * 61, key3 * 4 % key3 != 0 ? StringDecoder.decode("", 23) : "");
            if (Integer.parseInt("0") == 0) {
                permissions[0] = firstPermission;
            }
            int key4 = u0_2.a();
            permissions[1] = u0_2.b(117, key4 * 5 % key4 == 0 ? "" : StringDecoder.decode("", 30));
        }
        byte[] resetCommand = PacketBuilder.buildCommandC();
        if (Integer.parseInt("0") == 0) {
            ActivityBroadcasts.handleFrame(resetCommand);
        }
        WifiManager wifiManager = WifiHelper.getWifiManager(context);
        List<WifiConfiguration> configuredNetworks;
        // A null manager or a null network list skips the removal step.
        if (wifiManager != null) {
            configuredNetworks = wifiManager.getConfiguredNetworks();
        } else {
            configuredNetworks = null;
        }
        if (configuredNetworks != null) {
            for (WifiConfiguration wifiConfiguration : configuredNetworks) {
                String ssid = Integer.parseInt("0") != 0 ? null : wifiConfiguration.SSID;
                String normalizedSsid = WifiHelper.normalizeSsid(ssid);
                // Only the first match is removed, because the loop breaks after it.
                if (SettingsStore.getSavedSsid().equals(normalizedSsid)) {
                    wifiManager.removeNetwork(wifiConfiguration.networkId);
                    break;
                }
            }
        }
        // Reads the saved SSID, so it must run before setSavedSsid("") empties it below.
        if (!SettingsStore.getSavedSsid().isEmpty()) {
            WifiHelper.removeSuggestion(context, SettingsStore.getSavedSsid());
        }
        // Region lengths: 17 header bytes in SettingsStore and 17 in dataTable from headerOffset,
        // 6 PIN bytes, 33 SSID bytes and 129 password bytes.
        DateBuffers.clearRegion(SettingsStore.headerBytes, 0, 17);
        DateBuffers.clearRegion(DateBuffers.dataTable, DateBuffers.headerOffset, 17);
        DateBuffers.clearRegion(SettingsStore.pinBytes, 0, 6);
        DateBuffers.clearRegion(SettingsStore.ssidBytes, 0, 33);
        DateBuffers.clearRegion(SettingsStore.passwordBytes, 0, 129);
        SettingsStore.setSavedPassword("");
        SettingsStore.setSavedSsid("");
        SettingsStore.writeCacheFile(context, "");
        // The save calls run after every clear, so whatever they store reflects the emptied
        // buffers.
        SettingsStore.saveHeader(context);
        SettingsStore.saveFlag(context);
        SettingsStore.saveSsid(context);
        SettingsStore.savePassword(context);
        SettingsStore.savePinBytes(context);
        Handler handler = Integer.parseInt("0") == 0 ? outer.handler : null;
        // Message 4 makes ControlPanelPage's handler finish the activity 10000 ms later;
        // LoadingDialog.lock is called right after posting.
        handler.sendEmptyMessageDelayed(4, 10000L);
        LoadingDialog.lock();
    }
}
