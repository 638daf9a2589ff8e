/*
 * Checks that the PIN switch screen turns the lock on only when the same PIN is typed twice. A
 * first PIN is accepted for the check, and a different second one is refused and cleared. A second
 * PIN that matches brings up a dialog whose OK stores the PIN with lock mode 1 and finishes the
 * screen. type gives the looper just enough time for each check, and @After clears what was
 * stored.
 */
package com.evmelin.iMobile2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import app.resources.ResourceIdsA;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// The PIN screens ask for the keyboard 1 s (BxChangePsw: 100 ms) after they resume, by a hidden service
// name that comes back null here, so each test stays below that time on the main looper.
@RunWith(RobolectricTestRunner.class)
public class PinLockTest {
    // Types a PIN as the user does and lets the screen check it 150 ms later (and clear a refused one
    // 150 ms after that)
    private static void type(EditText field, String pin, boolean refused) {
        field.setText(pin);
        // 160 ms passes the check at 150 ms, and 320 ms also passes the clear at 300 ms; both stay
        // below the keyboard request at 1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(refused ? 320 : 160));
    }

    @After
    public void clearPin() {
        ModuleSession.end(null);
    }

    @Test
    public void pinIsTurnedOnOnlyWhenTypedTwiceAlike() {
        // Clearing the six PIN bytes starts the test with no PIN stored.
        DateBuffers.clearRegion(SettingsStore.pinBytes, 0, 6);
        BxPswOffOn lock = Robolectric.buildActivity(BxPswOffOn.class).setup().get();
        EditText field = lock.findViewById(ResourceIdsA.editTextPllCardNumber);
        type(field, "1234", false);
        // A second PIN that differs is refused, and the lock stays off.
        type(field, "1235", true);
        assertEquals(0, SettingsStore.getPinLockMode());
        // Typed again it matches the first, and the confirming dialog appears.
        type(field, "1234", false);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.isFinishing());
        assertEquals(1, SettingsStore.getPinLockMode());
        assertEquals("1234", SettingsStore.getPin());
    }
}
