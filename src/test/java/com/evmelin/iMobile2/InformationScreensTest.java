/*
 * Robolectric tests of the information screens: the version screen, alarm records from the
 * vehicle, the stored alarm history and the power supply directions. The version and alarm tests
 * start a VehicleModule simulator, join it, and wait on the app's static buffers before checking
 * anything. The history and directions tests work on their activities alone, with no simulator.
 * SettingsStore tables are static and shared between tests, so the alarm test clears them first.
 */
package com.evmelin.iMobile2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.text.format.DateUtils;
import android.widget.ListView;
import android.widget.TextView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.resources.ViewIds;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;
import app.widgets.FontItem;

import com.evmelin.iMobile2.baseClass.BaseActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import vehicle.VehicleModule;

@RunWith(RobolectricTestRunner.class)
public class InformationScreensTest {
    private VehicleModule module;

    @After
    public void disconnect() {
        ModuleSession.end(module);
    }

    @Test
    public void versionsTheVehicleHoldsAppear() throws Exception {
        module = new VehicleModule().start();
        ModuleSession.join(module);
        // The screen is built only once the app's buffer holds '0' at codeStepA3, so it reads data
        // already received from the module.
        assertTrue(ModuleSession.within(5000, () -> DateBuffers.primaryBuffer[DateBuffers.codeStepA3] == '0'));

        BxShowAllVersion screen = Robolectric.buildActivity(BxShowAllVersion.class).setup().get();
        // The version and build number are the strings the screen shows from the simulator's data.
        assertEquals("01.02.0003", ((TextView) screen.findViewById(ResourceIdsA.versionText)).getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(ResourceIdsA.buildNumberText)).getText().toString());
    }

    // An alarm block (day 1..6 and a record) from the registered vehicle goes to the front of the
    // alarm table; the same record again is not added twice
    @Test
    public void anAlarmFromTheVehicleIsRecorded() throws Exception {
        // historyTable is static, so rows left by earlier tests are zeroed; otherwise the checks
        // on rows 0 and 1 could see old records.
        for (byte[] row : SettingsStore.historyTable) {
            Arrays.fill(row, (byte) 0);
        }
        module = new VehicleModule().start();
        ModuleSession.join(module);
        // The block is sent only after the app's header is valid, that is, after it has registered
        // with the vehicle.
        assertTrue(ModuleSession.within(5000, SettingsStore::isHeaderValid));

        byte[] record = {26, 5, 17, 9, 30, 0, 1};
        // The 2 and the seven record bytes are set from chainShortN1 on; row 0 must then equal the
        // seven bytes of record.
        module.set(DateBuffers.chainShortN1, 2, 26, 5, 17, 9, 30, 0, 1);
        assertTrue(ModuleSession.within(5000, () -> Arrays.equals(record, SettingsStore.historyTable[0])));
        // A later value of 3 at the same address must show up as a 1 in matrixTable[3][6].
        module.set(DateBuffers.chainShortN1, 3);
        assertTrue(ModuleSession.within(5000, () -> SettingsStore.matrixTable[3][6] == 1));
        // Row 1 is still all zero, so nothing was pushed behind the record and it is in the table
        // once.
        assertTrue(Arrays.equals(new byte[7], SettingsStore.historyTable[1]));
    }

    @Test
    public void storedAlarmHistoryAppearsInItsStoredOrderAndClears() {
        // Nothing in the app writes the history; its entries are shown in the order they are stored
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Two epoch millisecond times, the newer written first, to show that the list keeps stored
        // order and does not sort.
        long newer = 1_800_000_000_000L;
        long older = 1_700_000_000_000L;
        base.setAlarmHistory(newer + "<;:" + older);

        BxShowAlarmHistory screen = Robolectric.buildActivity(BxShowAlarmHistory.class).setup().get();
        ListView list = screen.findViewById(ViewIds.list_view);
        // The list has 20 rows even though only two entries are stored.
        assertEquals(20, list.getAdapter().getCount());
        // Numeric date with year and time, commas removed and passed through normalizeLocaleText,
        // so the expected text is built the same way as the entry's detail.
        int flags = DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME;
        String first = SettingsStore.normalizeLocaleText(DateUtils.formatDateTime(screen, newer, flags).replace(",", ""));
        assertEquals(first, ((FontItem) list.getAdapter().getItem(0)).getDetail());
        // Row 2 has no stored entry, so its detail is empty.
        assertEquals("", ((FontItem) list.getAdapter().getItem(2)).getDetail());

        // The action button's confirmation only appears after the main looper runs what the click
        // posts.
        screen.findViewById(ViewIds.action_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is looked up again after clearing before its first row is checked.
        list = screen.findViewById(ViewIds.list_view);
        assertEquals("", ((FontItem) list.getAdapter().getItem(0)).getDetail());
        // Clearing empties the stored history string as well as the rows shown.
        assertEquals("", screen.getAlarmHistory());
    }

    // The power supply directions open on their last page; back on the middle one, with no error
    // code above 5 from the vehicle, the error dialog shows its message
    @Test
    public void directionsShowTheErrorDialogOnTheirMiddlePage() {
        V2HDirectionsActivity screen = Robolectric.buildActivity(V2HDirectionsActivity.class).setup().get();
        screen.findViewById(ResourceIdsA.directionsFirstButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestAlertDialog picks the error dialog shown after the looper idles.
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        // The message text is read from the dialog's own message view and compared with the
        // errorMessage string.
        assertEquals(screen.getString(ResourceIds.errorMessage), ((TextView) error.findViewById(ResourceIdsA.dialogMessage)).getText().toString());
    }

    // The vehicle's last step before its countdown time: the countdown shows, and closing it
    // closes the directions
    @Test
    public void directionsCountdownClosesTheScreen() {
        V2HDirectionsActivity screen = Robolectric.buildActivity(V2HDirectionsActivity.class).setup().get();
        screen.findViewById(ResourceIdsA.actionButton).performClick();
        // The event is delivered straight to the activity, with no simulator connected.
        screen.onDeviceEvent(106, 0);
        // Advancing the main looper clock by 6.1 s runs the delayed work that shows the countdown
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        Dialog countdown = ShadowDialog.getLatestDialog();
        assertTrue(countdown.isShowing());
        countdown.findViewById(ViewIds.closeButton).performClick();
        // Closing the countdown finishes the activity, so the directions screen goes away.
        assertTrue(screen.isFinishing());
    }
}
