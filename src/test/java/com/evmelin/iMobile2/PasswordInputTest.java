/*
 * Checks the PIN lock screen with a stored PIN of 2468. A wrong PIN is cleared and a hint is shown
 * while the screen stays open. The right PIN opens ShowVersionActivity and finishes the lock. The
 * looper time given after each PIN follows the screen's 150 ms delays, and @After resets the
 * stores.
 */
package com.evmelin.iMobile2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.resources.ResourceIdsA;
import app.schedule.SettingsStore;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordInputTest {
    @After
    public void clearStore() {
        ModuleSession.end(null);
    }

    @Test
    public void storedPinUnlocksAndWrongPinClearsTheField() {
        SettingsStore.setPinLockMode((byte) 1);
        SettingsStore.setPin("2468");
        SettingsStore.setSavedSsid("EV-module");
        iMobile_AppGlobalVar.enabled = true;
        PasswordInput lock = Robolectric.buildActivity(PasswordInput.class).setup().get();
        EditText field = lock.findViewById(ResourceIdsA.passwordField);

        // A PIN is checked 150 ms after the fourth digit; a wrong one is cleared 150 ms later.
        field.setText("1357");
        // 350 ms covers the check at 150 ms and the clear at 300 ms, with 50 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertEquals("", field.getText().toString());
        assertEquals(View.VISIBLE, lock.findViewById(ResourceIdsA.hintText).getVisibility());
        // The wrong PIN started no activity.
        assertNull(shadowOf(lock).getNextStartedActivity());
        assertFalse(lock.isFinishing());

        field.setText("2468");
        // 200 ms covers the check at 150 ms; a right PIN is not cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(ShowVersionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }
}
