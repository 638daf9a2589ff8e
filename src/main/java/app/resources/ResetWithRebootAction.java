/*
 * Confirm action used by showSecondDialog. It runs the same steps in the same order as
 * ResetAction: send the buildCommandC frame, call removeSuggestion for the saved SSID, clear and
 * save the credential data, then post message 4 for a finish after ten seconds. Configured
 * networks are left alone and no permissions are checked.
 */
package app.resources;

import android.os.Handler;

import app.protocol.ActivityBroadcasts;
import app.protocol.PacketBuilder;
import app.protocol.WifiHelper;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

import com.evmelin.iMobile2.baseClass.AppState;
import com.evmelin.iMobile2.baseClass.LoadingDialog;
import com.evmelin.iMobile2.baseClass.MessageDialog;

class ResetWithRebootAction implements MessageDialog.OnButtonClickListener {
    final ControlPanelPage outer;

    ResetWithRebootAction(ControlPanelPage outer) {
        this.outer = outer;
    }

    @Override
    public void onButtonClicked() {
        byte[] resetCommand = PacketBuilder.buildCommandC();
        if (Integer.parseInt("0") == 0) {
            ActivityBroadcasts.handleFrame(resetCommand);
        }
        AppState appState = AppState.getInstance();
        // Uses the saved SSID before setSavedSsid("") empties it below.
        if (!SettingsStore.getSavedSsid().isEmpty()) {
            WifiHelper.removeSuggestion(appState, SettingsStore.getSavedSsid());
        }
        // Same region lengths as the other reset actions: 17, 17, 6, 33 and 129 bytes.
        DateBuffers.clearRegion(SettingsStore.headerBytes, 0, 17);
        DateBuffers.clearRegion(DateBuffers.dataTable, DateBuffers.headerOffset, 17);
        DateBuffers.clearRegion(SettingsStore.pinBytes, 0, 6);
        DateBuffers.clearRegion(SettingsStore.ssidBytes, 0, 33);
        DateBuffers.clearRegion(SettingsStore.passwordBytes, 0, 129);
        SettingsStore.setSavedPassword("");
        SettingsStore.setSavedSsid("");
        SettingsStore.writeCacheFile(appState, "");
        SettingsStore.saveHeader(appState);
        SettingsStore.saveFlag(appState);
        SettingsStore.saveSsid(appState);
        SettingsStore.savePassword(appState);
        SettingsStore.savePinBytes(appState);
        Handler handler = Integer.parseInt("0") == 0 ? outer.handler : null;
        // Posts message 4 after 10000 ms; LoadingDialog.lock follows at once.
        handler.sendEmptyMessageDelayed(4, 10000L);
        LoadingDialog.lock();
    }
}
