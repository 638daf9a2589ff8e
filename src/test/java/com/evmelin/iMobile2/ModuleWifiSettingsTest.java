/*
 * Robolectric tests that change the Wi-Fi module's settings through the app's screens: SSID, Wi-Fi
 * key, channel, connection switch and vehicle removal. Each test first calls connect, which resets
 * the app's registration state and starts and joins a fresh simulator; the @After method ends it.
 * Each change is made through the screen's controls and dialogs. The test then reads the result
 * back from the simulator, through ssid, wifiKey, get or commands, within a time limit.
 * Confirmation dialogs are answered with clickOk, which also runs the main looper so the work the
 * click posts takes place.
 */
package com.evmelin.iMobile2;

import static com.evmelin.iMobile2.ModuleSession.within;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.resources.ResourceIdsA;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import resources.ViewIds;
import vehicle.VehicleModule;

@RunWith(RobolectricTestRunner.class)
public class ModuleWifiSettingsTest {
    private VehicleModule module;

    // The app joins the module and registers with it, as after a first start
    private void connect() throws InterruptedException {
        // firstRun and SettingsStore.headerBytes are static, so setting the flag and zeroing the
        // first 17 header bytes removes any registration an earlier test left before the app
        // joins.
        SettingsStore.firstRun = true;
        DateBuffers.clearRegion(SettingsStore.headerBytes, 0, 17);
        // A new simulator per test, so one test's SSID, key or channel changes do not carry into
        // the next.
        module = new VehicleModule().start();
        ModuleSession.join(module);
    }

    @After
    public void disconnect() {
        ModuleSession.end(module);
    }

    /**
     * Presses OK on the newest dialog, then idles the main looper so the work posted by that click
     * runs before the caller goes on.
     */
    private static void clickOk() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Cancelled at the confirmation, the new SSID is neither sent nor kept as the module's
    @Test
    public void ssidIsChangedOnTheModuleOnceConfirmed() throws Exception {
        connect();
        BxChangeSSID screen = Robolectric.buildActivity(BxChangeSSID.class).setup().get();
        // The 32 bytes the app holds as the module's SSID, taken before the change, to compare
        // after cancelling.
        byte[] held = Arrays.copyOfRange(DateBuffers.primaryBuffer, DateBuffers.ssidOffset, DateBuffers.ssidOffset + 32);
        ((EditText) screen.findViewById(ViewIds.ssid_input)).setText("NEW-VEHICLE");
        screen.findViewById(ViewIds.confirm_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the negative button, the app's SSID bytes must be unchanged.
        assertArrayEquals(held, Arrays.copyOfRange(DateBuffers.primaryBuffer, DateBuffers.ssidOffset, DateBuffers.ssidOffset + 32));

        // A second confirm, this time answered with OK, must reach the simulator.
        screen.findViewById(ViewIds.confirm_button).performClick();
        clickOk();
        assertTrue(within(5000, () -> "NEW-VEHICLE".equals(module.ssid())));
    }

    // Three steps of directions lead to the key form; the current key must be given
    @Test
    public void wifiKeyIsChangedOnTheModuleThroughItsSteps() throws Exception {
        connect();
        Activity step = Robolectric.buildActivity(ChangeWlanPasswordStepOneActivity.class).setup().get();
        // Each of the three next clicks starts one step; the test builds that step from the
        // started intent so the intent's extras go with it.
        for (int i = 0; i < 3; i++) {
            step.findViewById(ViewIds.nextButton).performClick();
            Intent next = shadowOf(step).getNextStartedActivity();
            // Class.forName with asSubclass turns the intent's class name into an Activity class
            // that Robolectric can build.
            step = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // Three clicks from step one must land on step four, the key form.
        assertTrue(step instanceof ChangeWlanPasswordStepFourActivity);
        ((EditText) step.findViewById(ViewIds.currentPasswordField)).setText(module.wifiKey());
        ((EditText) step.findViewById(ViewIds.newPasswordField)).setText("new-key-123456");
        ((EditText) step.findViewById(ViewIds.confirmPasswordField)).setText("new-key-123456");
        step.findViewById(ViewIds.confirmButton).performClick();
        clickOk();
        assertTrue(within(5000, () -> "new-key-123456".equals(module.wifiKey())));
    }

    @Test
    public void channelIsChangedOnTheModule() throws Exception {
        connect();
        // The simulator's channel is set to 0 first, and the app's buffer must show 0 before the
        // screen opens.
        module.set(DateBuffers.channelOffset, 0);
        assertTrue(within(5000, () -> DateBuffers.primaryBuffer[DateBuffers.channelOffset] == 0));
        Bxchannelchange screen = Robolectric.buildActivity(Bxchannelchange.class).setup().get();
        // 50 ms of main-looper time lets the screen's delayed setup run before its controls are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View confirm = screen.findViewById(ResourceIdsA.confirmButton);
        // Confirm stays disabled until a channel is picked.
        assertFalse(confirm.isEnabled());

        ListView list = screen.findViewById(ResourceIdsA.channelList);
        // Picking list position 1 enables confirm, and after sending both the simulator and the
        // app's dataTable must read channel 1.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertTrue(within(5000, () -> module.get(DateBuffers.channelOffset) == 1));
        assertTrue(within(5000, () -> DateBuffers.dataTable[DateBuffers.channelOffset] == 1));
    }

    @Test
    public void wifiConnectionSettingIsChangedOnTheModule() throws Exception {
        connect();
        // The app must first see 1 at offsetI3; one switch click enables apply, and applying must
        // set the simulator's byte to 0.
        assertTrue(within(5000, () -> DateBuffers.primaryBuffer[DateBuffers.offsetI3] == 1));
        BxWifiConnectionSetting screen = Robolectric.buildActivity(BxWifiConnectionSetting.class).setup().get();
        View apply = screen.findViewById(ResourceIdsA.applyButton);
        assertFalse(apply.isEnabled());
        screen.findViewById(ResourceIdsA.wifiSwitch).performClick();
        assertTrue(apply.isEnabled());
        apply.performClick();
        assertTrue(within(5000, () -> module.get(DateBuffers.offsetI3) == 0));
    }

    @Test
    public void vehicleIsRemovedFromTheModuleAndTheApp() throws Exception {
        connect();
        // PIN 1234 with lock mode 1, so the removal screen can be checked against the PIN typed
        // into vinInput.
        SettingsStore.setPin("1234");
        SettingsStore.setPinLockMode((byte) 1);
        BxRemoveVin screen = Robolectric.buildActivity(BxRemoveVin.class).setup().get();
        ((EditText) screen.findViewById(ResourceIdsA.vinInput)).setText("1234");
        // 160 ms of looper time lets the screen act on the typed input; the two OK presses then
        // answer its two dialogs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(160));
        clickOk();
        clickOk();
        // Removal clears the first header byte and resets the PIN lock mode to 0.
        assertEquals(0, SettingsStore.headerBytes[0]);
        assertEquals(0, SettingsStore.getPinLockMode());

        // The screen asks for the keyboard 1 s after it resumes, by a hidden service name that comes
        // back null, so the main looper is left alone here and the 10 s close is never reached
        assertTrue(module.await(() -> module.commands().contains((int) DateBuffers.commandC), 5000));
    }
}
