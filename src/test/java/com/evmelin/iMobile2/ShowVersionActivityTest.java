/*
 * Checks the start screen's reconnect path for a vehicle that is already registered. The store is
 * filled with the module's VIN, SSID and key, and the network join fails. After a Wi-Fi notice and
 * a timeout dialog, the screen opens the main screen and the app logs in to the module. The module
 * is created in a field initialiser, so each test gets its own, and @After stops it and resets the
 * stores.
 */
package com.evmelin.iMobile2;

import static com.evmelin.iMobile2.ModuleSession.within;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import app.resources.ResourceIdsA;
import app.schedule.SettingsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import vehicle.VehicleModule;

@RunWith(RobolectricTestRunner.class)
public class ShowVersionActivityTest {
    /**
     * Started in the initialiser, so the module runs before the test body fills the store from it.
     */
    private final VehicleModule module = new VehicleModule().start();

    @After
    public void stopModule() {
        ModuleSession.end(module);
    }

    @Test
    public void reconnectsToTheRegisteredVehicleAndOpensTheMainScreen() throws Exception {
        // The store at a start after registration (its files have hidden names, so it is set here).
        System.arraycopy(module.vin().getBytes(), 0, SettingsStore.headerBytes, 0, 17);
        // The saved SSID and key are the module's own, so the reconnect is aimed at this module.
        SettingsStore.setSavedSsid(module.ssid());
        SettingsStore.setSavedPassword(module.wifiKey());
        SettingsStore.firstRun = true;
        // The flag bytes and the static errorShown are cleared, so the screen takes its path from
        // the start and no earlier run's state carries over.
        SettingsStore.flagBytesB[0] = 0;
        SettingsStore.flagBytesC[0] = 0;
        ShowVersionActivity.errorShown = false;
        ShowVersionActivity screen = Robolectric.buildActivity(ShowVersionActivity.class).setup().get();

        // Joining the module's network fails here (the Wi-Fi manager is looked up by a hidden name,
        // so none comes back); after the retries the screen shows the Wi-Fi notice and then the
        // timeout dialog, whose closing opens the main screen and connects to the module.
        assertTrue(within(20000, () -> screen.progressDialog != null));
        // The latest alert is the Wi-Fi notice, and accepting it lets the screen go on to the
        // timeout dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(within(20000, () -> screen.progressDialog.findViewById(ResourceIdsA.closeButton) != null));
        // The close button exists only once the timeout layout is shown in the progress dialog.
        screen.progressDialog.findViewById(ResourceIdsA.closeButton).performClick();

        // Closing the dialog started FrmMain.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FrmMain.class.getName(), next.getComponent().getClassName());
        // The link and then the login come up after the close, so each is awaited from the
        // module's side.
        assertTrue(module.await(module::linkUp, 20000));
        assertTrue(module.await(iMobile_AppGlobalVar::isLoggedIn, 5000));
    }
}
