/*
 * Exercises the main screen's two tabs, its menu rows and the back-to-exit dialog, mostly with
 * SettingsStore.firstRun set so that the screen starts as on a first launch. Each test builds
 * FrmMain through start(), clicks views and calls idle() so that posted work finishes before it
 * asserts. Screens that a click would open are checked through the intent Robolectric records
 * rather than launched. One test runs a VehicleModule and waits for pairing and status data before
 * reading the home tab's battery level. The exit test installs a SecurityManager that turns the
 * process exit into a caught exception, then puts the previous manager back.
 */
package com.evmelin.iMobile2;

import static com.evmelin.iMobile2.ModuleSession.within;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

import vehicle.VehicleModule;

/** The main screen in demo mode (nothing registered: SettingsStore.firstRun, as at the first start). */
@RunWith(RobolectricTestRunner.class)
public class FrmMainTest {
    /**
     * Runs the tasks already queued on the main looper, so that work a click posted has happened
     * before the caller checks the result.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FrmMain start() {
        // firstRun is a static flag, so it is set again before every build rather than relied on
        // from an earlier test.
        SettingsStore.firstRun = true;
        return Robolectric.buildActivity(FrmMain.class).setup().get();
    }

    // Lays the menu out tall enough for all its rows, then clicks the row with that title
    private static void clickRow(FrmMain main, int titleRes) {
        ListView list = main.findViewById(ResourceIdsA.menuList);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        String title = main.getString(titleRes);
        // Only rows laid out as children are searched. A title on a row below the 4000-pixel
        // height is never found, and the method throws.
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getChildAt(i);
            // Children without a rowTitle view are passed over rather than failing the search.
            TextView text = row == null ? null : row.findViewById(ResourceIdsA.rowTitle);
            if (text != null && title.contentEquals(text.getText())) {
                // The position is passed as both position and id. idle() then lets the click's
                // posted work run before the caller looks for a started activity.
                list.performItemClick(row, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    // Home and menu switch; home opens the charge timers
    @Test
    public void tabsShowTheirPagesAndHomeOpensTheChargeTimers() {
        FrmMain main = start();
        TextView level = main.findViewById(ResourceIdsA.chargeLevelText);
        // In demo mode the home tab formats a level of 75 with chargeLevelFormat.
        assertEquals(main.getString(ResourceIds.chargeLevelFormat, 75), level.getText().toString());

        main.findViewById(ResourceIdsA.tab_list_container).performClick();
        idle();
        assertNotNull(main.findViewById(ResourceIdsA.menuList));
        // The home page's views leave the hierarchy while the menu tab is shown, so
        // chargeLevelText is no longer found.
        assertNull(main.findViewById(ResourceIdsA.chargeLevelText));
        assertEquals(View.VISIBLE, main.findViewById(ResourceIdsA.tab_list_indicator).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(ResourceIdsA.tab_home_indicator).getVisibility());

        // Returning to home brings back the charge timer button that the next click needs.
        main.findViewById(ResourceIdsA.tab_home_container).performClick();
        idle();
        main.findViewById(ResourceIdsA.chargeTimerButton).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // The demo vehicle is of the five-timer kind (SettingsStore.isEnabled()).
        assertEquals(frmEVChargeSet10.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void homeTabShowsTheVehiclesBatteryLevel() throws Exception {
        VehicleModule module = new VehicleModule().start();
        try {
            FrmMain main = start();
            // refreshConnection connects the app to the module started above. The test then waits
            // up to 10 s for pairing, and up to 5 s for dataTable's level to equal the module's.
            iMobile_AppGlobalVar.refreshConnection();
            assertTrue(within(10000, module::paired));
            // The home tab shows the vehicle's battery level from the status data received
            assertTrue(within(5000, () -> DateBuffers.dataTable[DateBuffers.levelIndex] == module.batteryLevel()));
            // Switching to the menu and back rebuilds the home page, which then formats the level
            // now held in dataTable instead of the demo value.
            main.findViewById(ResourceIdsA.tab_list_container).performClick();
            main.findViewById(ResourceIdsA.tab_home_container).performClick();
            idle();
            TextView home = main.findViewById(ResourceIdsA.chargeLevelText);
            assertEquals(main.getString(ResourceIds.chargeLevelFormat, module.batteryLevel()), home.getText().toString());
        } finally {
            // Runs in finally so that a failed wait does not leave the module running for the
            // tests that follow.
            ModuleSession.end(module);
        }
    }

    @Test
    public void aMenuRowOpensItsScreen() {
        FrmMain main = start();
        main.findViewById(ResourceIdsA.tab_list_container).performClick();
        idle();
        // The version row must start BxShowAllVersion.
        clickRow(main, ResourceIds.versionTitle);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(BxShowAllVersion.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aRowDisabledInDemoModeStaysShut() {
        FrmMain main = start();
        main.findViewById(ResourceIdsA.tab_list_container).performClick();
        idle();
        // In demo mode the SSID row starts nothing, so no activity is recorded and the next
        // started activity is null.
        clickRow(main, ResourceIds.changeSsidTitle);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Back asks first; Exit ends the process (demo: System.exit, caught here). */
    @Test
    public void backAsksThenExits() {
        FrmMain main = start();
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Kept so that the finally block can put it back.
        SecurityManager previous = System.getSecurityManager();
        // An array, so the anonymous class can write to it. It stays -1 if no exit is attempted,
        // and the final check then fails.
        int[] exitStatus = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission keeps the manager from blocking ordinary work while
            // it is installed.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                // Throwing stops the exit, so the JVM keeps running; the catch clause below takes
                // the exception.
                throw new SecurityException("exit");
            }
        });
        try {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
        } catch (SecurityException expected) {
        } finally {
            // Restored whether or not the click threw.
            System.setSecurityManager(previous);
        }
        // Status 0 together with a finishing activity shows that Exit finished the screen and
        // exited normally.
        assertEquals(0, exitStatus[0]);
        assertTrue(main.isFinishing());
        assertFalse(dialog.isShowing());
    }
}
