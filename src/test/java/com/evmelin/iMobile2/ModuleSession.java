/*
 * Helpers shared by the tests that talk to a VehicleModule. within polls a condition while letting
 * real time and the main looper run, join connects the app and waits for the pairing, and end
 * undoes what those tests change in static state. Tests call join after starting a module, and
 * call end in @After or finally, since the stores and flags it clears are static and would
 * otherwise carry into the next test.
 */
package com.evmelin.iMobile2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.LoadingDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.schedule.SettingsStore;
import vehicle.VehicleModule;

/** What the tests that join the vehicle module stand-in share. */
final class ModuleSession {
    /**
     * Only static helpers, so no instance is ever made.
     */
    private ModuleSession() {
    }

    // Runs the app's threads in real time and the main looper with them until the condition holds
    static boolean within(long millis, BooleanSupplier condition) throws InterruptedException {
        // The deadline is in wall-clock time; with 20 ms sleeps a 5000 ms limit allows about 250
        // checks.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            // The condition is tested before the deadline, so one that already holds returns true
            // even with a limit of 0.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
            // Advancing the looper by the same 20 ms keeps its delayed tasks in step with the real
            // time that has passed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return true;
    }

    // Joins the module as the app does with a screen in front, and waits for the registration
    static void join(VehicleModule module) throws InterruptedException {
        Robolectric.buildActivity(BaseActivity.class).setup();
        iMobile_AppGlobalVar.refreshConnection();
        assertTrue(within(10000, module::paired));
    }

    // Drops the link and the module, and leaves the app unregistered and unlocked, as at a start
    // (LoadingDialog.lock(), after a removed device, would hold for the rest of the process)
    static void end(VehicleModule module) {
        iMobile_AppGlobalVar.release();
        // Set back to 0 after the release, so every test starts from the same session state.
        iMobile_AppGlobalVar.sessionState = 0;
        // Tests that started no module pass null.
        if (module != null) {
            module.stop();
        }
        SettingsStore.firstRun = true;
        Arrays.fill(SettingsStore.headerBytes, (byte) 0);
        Arrays.fill(SettingsStore.pinBytes, (byte) 0);
        SettingsStore.setSavedSsid("");
        SettingsStore.setSavedPassword("");
        try {
            // The field is private, so it is reset by reflection; if it is renamed this fails as
            // an AssertionError instead of leaving the dialog locked.
            Field locked = LoadingDialog.class.getDeclaredField("locked");
            locked.setAccessible(true);
            locked.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        LoadingDialog.setState(0);
    }
}
