/*
 * Checks the two exits of the selection screen. The click helper presses a button, runs what the
 * click posted on the main looper and returns the next started intent. The demo button opens the
 * main screen and sets SettingsStore.firstRun. The register button opens step one with result code
 * 102, and each step's next button then opens the following screen up to the SSID login, finishing
 * the step as it goes.
 */
package com.evmelin.iMobile2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.resources.ResourceIdsA;
import app.schedule.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Login_SelTest {
    private static Intent click(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void demoOpensTheMainScreenOnDemoData() {
        // Set to false first, so the later assertTrue shows that the demo button set it.
        SettingsStore.firstRun = false;
        Login_Sel select = Robolectric.buildActivity(Login_Sel.class).setup().get();

        Intent next = click(select, ResourceIdsA.demoButton);

        assertEquals(FrmMain.class.getName(), next.getComponent().getClassName());
        assertTrue(SettingsStore.firstRun);
        assertTrue(select.isFinishing());
    }

    @Test
    public void registerLeadsThroughTheSetupStepsToTheVehiclesNetwork() throws Exception {
        Login_Sel select = Robolectric.buildActivity(Login_Sel.class).setup().get();
        Intent next = click(select, ResourceIdsA.registerButton);
        assertEquals(StepOneActivity.class.getName(), next.getComponent().getClassName());
        // The result code is read from the selection screen after the register click.
        assertEquals(102, shadowOf(select).getResultCode());

        // Next leads through the three setup steps to the vehicle's network
        for (Class<?> following : new Class<?>[] {StepTwoActivity.class, StepThreeActivity.class, Login_SSID.class}) {
            // Each step is built from the intent the previous one started, so whatever that intent
            // carries reaches the next screen.
            Activity step = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            next = click(step, ResourceIdsA.nextButton);
            assertEquals(following.getName(), next.getComponent().getClassName());
            assertTrue(step.isFinishing());
        }
    }
}
