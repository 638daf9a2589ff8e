/*
 * Checks which screen the splash activity starts for a given PIN lock mode and saved SSID. Each
 * case sets both store values, builds iMobile and waits for the next activity it starts. The
 * @After puts both values back to 0 and empty, so other tests start from that state.
 */
package com.evmelin.iMobile2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.schedule.SettingsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class iMobileTest {
    @After
    public void clearStore() {
        SettingsStore.setPinLockMode((byte) 0);
        SettingsStore.setSavedSsid("");
    }

    // The store's file names are hidden strings, so loadAll reads nothing here and the splash
    // routes by what the store holds in memory: the PIN mode and the registered network's SSID.
    private static String nextScreen(int mode, String ssid) throws InterruptedException {
        SettingsStore.setPinLockMode((byte) mode);
        SettingsStore.setSavedSsid(ssid);
        iMobile splash = Robolectric.buildActivity(iMobile.class).setup().get();
        // The loader thread waits a second, loads the store and starts the next screen.
        Intent next = null;
        // Up to 50 sleeps of 100 ms, 5 s in all, because the next screen is started from another
        // thread after a delay. A null result means nothing started in that time.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashRoutesByPinModeAndRegisteredNetwork() throws Exception {
        // An empty SSID gives Login_Sel for modes 0 and 2. With an SSID set, mode 1 gives
        // PasswordInput and modes 0 and 2 give ShowVersionActivity.
        assertEquals(Login_Sel.class.getName(), nextScreen(0, ""));
        assertEquals(ShowVersionActivity.class.getName(), nextScreen(0, "EV-module"));
        assertEquals(PasswordInput.class.getName(), nextScreen(1, "EV-module"));
        assertEquals(ShowVersionActivity.class.getName(), nextScreen(2, "EV-module"));
        assertEquals(Login_Sel.class.getName(), nextScreen(2, ""));
    }
}
