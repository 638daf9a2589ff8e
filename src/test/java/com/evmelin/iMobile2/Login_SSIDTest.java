/*
 * Drives the SSID login screen under Robolectric. With the SSID label empty the connect button
 * does nothing, and with it filled each join fails and turns the loading dialog into an error
 * layout. failedJoin advances the main looper and real time until that layout appears, so the test
 * can retry twice with the positive button and leave through the switch button after the third
 * failure. The @After hook resets the shared static state so later tests start clean.
 */
package com.evmelin.iMobile2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.resources.ResourceIdsA;
import com.evmelin.iMobile2.baseClass.LoadingDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Login_SSIDTest {
    @After
    public void startState() {
        // Passing null resets only the app's statics, since no module was started here.
        ModuleSession.end(null);
    }

    // Waits for the login thread to report its failed join: the dialog turns into the error layout.
    private static LoadingDialog failedJoin(Login_SSID login) throws InterruptedException {
        // Up to 100 rounds of 100 ms looper time plus a 20 ms sleep, so the login thread gets
        // about 2 s of real time before the wait fails.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The switch button exists only in the error layout, so finding it shows the join has
            // failed.
            if (login.loadingDialog.findViewById(ResourceIdsA.switchButton) != null) {
                return login.loadingDialog;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no error layout");
    }

    @Test
    public void emptyFieldIsIgnoredAndEveryThirdFailedJoinLeadsToTheSelection() throws Exception {
        Login_SSID login = Robolectric.buildActivity(Login_SSID.class).setup().get();
        TextView ssid = login.findViewById(ResourceIdsA.ssid_label);
        EditText password = login.findViewById(ResourceIdsA.password_field);
        View ok = login.findViewById(ResourceIdsA.connect_button);

        password.setText("vehicle-key");
        ok.performClick();
        // The click with the SSID label still empty left the counter at 0 and opened no dialog.
        assertEquals(0, login.loginAttempts);
        assertNull(login.loadingDialog);

        // The label is set as picking the module's network in the SSID menu sets it; each join below
        // fails (connectWifi gives 1), as the Wi-Fi manager, looked up by a hidden name, isn't there
        ssid.setText("VEHICLE-WIFI");
        ok.performClick();
        // Failures one and two: the switch button is there but invisible, so only a retry through
        // the positive button is offered.
        for (int attempt = 1; attempt < 3; attempt++) {
            LoadingDialog error = failedJoin(login);
            assertEquals(View.INVISIBLE, error.findViewById(ResourceIdsA.switchButton).getVisibility());
            error.findViewById(ResourceIdsA.positiveButton).performClick();
        }
        LoadingDialog error = failedJoin(login);
        // After the third failure the counter reads 3 and the retry button is hidden instead.
        assertEquals(3, login.loginAttempts);
        assertEquals(View.INVISIBLE, error.findViewById(ResourceIdsA.positiveButton).getVisibility());
        // Drains every intent started so far, so the one read after the switch click is the one
        // that click starts.
        while (shadowOf(login).getNextStartedActivity() != null) {
        }
        error.findViewById(ResourceIdsA.switchButton).performClick();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Login_Sel.class.getName(), next.getComponent().getClassName());
        // Comparing the whole flag set means CLEAR_TOP is the only flag on the intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertTrue(login.isFinishing());
    }
}
