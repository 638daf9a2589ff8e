/*
 * Tests the charge timer list against a VehicleModule. The module's four-byte timer at mode2Offset
 * is built with writeEighthGroup and joined before the screen opens. The test first checks the row
 * texts. Then a left swipe switches the timer off and a right swipe, once confirmed, clears it,
 * and Save sends each change to the vehicle. It also checks that a row opens frmEVChargeSet12 and
 * that a swipe below the rows doesn't swallow the next tap. Swipes are built from raw MotionEvents
 * sent to the list.
 */
package com.evmelin.iMobile2;

import static com.evmelin.iMobile2.ModuleSession.within;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.resources.ResourceIdsA;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

import com.evmelin.controls.TimerListView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import vehicle.VehicleModule;

@RunWith(RobolectricTestRunner.class)
public class frmEVChargeSet10Test {
    private VehicleModule module;

    @After
    public void disconnect() {
        ModuleSession.end(module);
    }

    // A finger drawn sideways across a row of the list
    private static void slide(TimerListView list, int row, float fromX, float toX) {
        View child = list.getChildAt(row - list.getFirstVisiblePosition());
        // The finger runs along the middle of the row, halfway between its top and bottom.
        drag(list, child.getTop() + child.getHeight() / 2f, fromX, toX);
    }

    private static void drag(TimerListView list, float y, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        // A DOWN, ten MOVEs 10 ms apart and an UP 200 ms after the DOWN. From 300 to 120 the MOVEs
        // step by 18 px: 282, 264 and so on down to 120.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, toX, y, 0));
        // Runs whatever the gesture posted to the main looper, so that a confirmation dialog it
        // raises can be found afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(TimerListView list, int row, int id) {
        // The row is used as a child index directly, so it matches the position only while the
        // list starts at its first row.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void timerSwitchedOffAndClearedFromTheListReachesTheVehicle() throws Exception {
        // The vehicle's timer 2: on, Monday to Friday, 01:00 to 05:30
        module = new VehicleModule().start();
        // Field 1 is 62, the code whose label the row shows. Fields 5 and 4 (1, 0) and fields 3
        // and 2 (5, 3) are the pairs formatTimeShort turns into the row's start and end times.
        byte[] timer = {0, -1, -1, 3};
        int[][] fields = {{1, 62}, {5, 1}, {4, 0}, {3, 5}, {2, 3}, {6, 1}};
        for (int[] field : fields) {
            SettingsStore.writeEighthGroup(field[0], (short) field[1], timer);
        }
        module.set(DateBuffers.mode2Offset, timer[0], timer[1], timer[2], timer[3]);
        ModuleSession.join(module);
        // The join is done once the app's primaryBuffer holds the same four bytes at mode2Offset.
        assertTrue(within(5000, () -> Arrays.equals(timer, Arrays.copyOfRange(DateBuffers.primaryBuffer, DateBuffers.mode2Offset, DateBuffers.mode2Offset + 4))));

        frmEVChargeSet10 screen = Robolectric.buildActivity(frmEVChargeSet10.class, new Intent()).setup().get();
        TimerListView list = screen.findViewById(ResourceIdsA.timerList);
        View save = screen.findViewById(ResourceIdsA.saveButton);
        assertEquals(SettingsStore.formatTimeShort(screen, 1, 0) + " - " + SettingsStore.formatTimeShort(screen, 5, 3), text(list, 1, ResourceIdsA.third_text));
        assertEquals(SettingsStore.getLabelForCode(screen, 62), text(list, 1, ResourceIdsA.fifth_text));
        // Row 0 holds no timer and shows an empty time; Save stays disabled until something
        // changes.
        assertEquals("", text(list, 0, ResourceIdsA.third_text));
        assertFalse(save.isEnabled());

        // Sliding the row to the left switches the timer off; Save sends it
        slide(list, 1, 300, 120);
        assertTrue(save.isEnabled());
        save.performClick();
        // Field 6, 1 when the timer was built, must become 2 in the vehicle's copy, while field 1
        // keeps the code 62.
        assertTrue(within(5000, () -> SettingsStore.readShortB(6, module.get(DateBuffers.mode2Offset, 4)) == 2));
        assertEquals(62, SettingsStore.readShortB(1, module.get(DateBuffers.mode2Offset, 4)));

        // Sliding it to the right clears it once confirmed; Save sends that too
        slide(list, 1, 20, 200);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the confirm, the row's time text is empty, as row 0's was.
        assertEquals("", text(list, 1, ResourceIdsA.third_text));
        save.performClick();
        // A cleared timer goes out as {0, -1, -1, 3}, the same bytes the test started from before
        // writing any field.
        assertTrue(within(5000, () -> Arrays.equals(new byte[] {0, -1, -1, 3}, module.get(DateBuffers.mode2Offset, 4))));

        // A row opens frmEVChargeSet12 for its timer
        list.performItemClick(null, 1, 1);
        Intent toTimer = shadowOf(screen).getNextStartedActivity();
        assertEquals(frmEVChargeSet12.class.getName(), toTimer.getComponent().getClassName());

        // A sideways drag below the rows leaves the next tap on a row to the list
        drag(list, list.getChildAt(list.getChildCount() - 1).getBottom() + 5, 300, 120);
        // The drag above started 5 px below the last child, outside every row. The tap that
        // follows lands 5 px into row 1 at x 100 and must still reach the item-click listener.
        long time = SystemClock.uptimeMillis();
        float y = list.getChildAt(1).getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100, y, 0));
        // One second of looper time covers the tap timeouts that ListView waits out before it runs
        // the item click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        toTimer = shadowOf(screen).getNextStartedActivity();
        assertEquals(frmEVChargeSet12.class.getName(), toTimer.getComponent().getClassName());
    }
}
