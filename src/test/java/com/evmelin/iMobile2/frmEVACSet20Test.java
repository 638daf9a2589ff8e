/*
 * Checks the climate timer screen against a VehicleModule. The test writes fields into the
 * vehicle's first 3-byte timer and sets the mode bytes. It then connects and waits until the app's
 * buffers mirror those values. Next it opens frmEVACSet20 and checks the first row's texts and
 * that a row opens frmEVACSet22. Last, it checks that a mode, a confirmed Reset and Save leave the
 * vehicle with five identical unset timers and mode 3. The finally block ends the module session
 * even when an assert fails.
 */
package com.evmelin.iMobile2;

import static com.evmelin.iMobile2.ModuleSession.within;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.resources.ResourceIdsA;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

import com.evmelin.iMobile2.baseClass.BaseActivity;

import vehicle.VehicleModule;

/** The five climate timers, opened as the climate page opens them, with the vehicle stand-in's timers. */
@RunWith(RobolectricTestRunner.class)
public class frmEVACSet20Test {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The vehicle's first timer runs on Monday and Wednesday at 6:30 for 20 minutes; its row shows
     * that. A timer's row opens frmEVACSet22. A mode and Reset, then Save, send the 21-byte
     * frame: the vehicle's five timers are unset and it runs the mode chosen.
     */
    // The list laid out tall enough for every row to be a child
    private static View row(ListView list, int position) {
        // Measuring the list exactly 480 by 4000 px and laying it out at that size makes the
        // ListView build a child for each row; before a layout, getChildAt gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Child indexes count from the first visible row, so the position is shifted by
        // getFirstVisiblePosition.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void vehicleTimersShowAndSaveSendsTheResetTimersAndMode() throws Exception {
        VehicleModule module = new VehicleModule().start();
        try {
            // The vehicle's three timer bytes are read, changed field by field with
            // writeFourthGroup and written back with module.set. Field 1 gets 0b1010, the code
            // whose label the first row must show.
            byte[] timer = module.get(DateBuffers.page0Offset, 3);
            SettingsStore.writeFourthGroup(0, (short) 1, timer);
            SettingsStore.writeFourthGroup(1, (short) 0b1010, timer);
            SettingsStore.writeFourthGroup(2, (short) 3, timer);
            SettingsStore.writeFourthGroup(3, (short) 6, timer);
            SettingsStore.writeFourthGroup(4, (short) 1, timer);
            module.set(DateBuffers.page0Offset, timer[0], timer[1], timer[2]);
            module.set(DateBuffers.modeSupportOffset, 1);
            module.set(DateBuffers.evacTimerMode, 2);
            SettingsStore.storedFlag = true;
            Robolectric.buildActivity(BaseActivity.class).setup();
            // Starts the link. The wait needs both the second timer byte and the mode-support
            // value to have reached the app's buffers before the screen is built.
            iMobile_AppGlobalVar.refreshConnection();
            assertTrue(within(10000, () -> DateBuffers.primaryBuffer[DateBuffers.page0Offset + 1] == timer[1]
                    && DateBuffers.dataTable[DateBuffers.modeSupportOffset] == 1));

            frmEVACSet20 screen = Robolectric.buildActivity(frmEVACSet20.class).setup().get();
            // savedMode equals the evacTimerMode value 2 set on the vehicle, so the screen has
            // read it by the end of setup.
            assertEquals(2, screen.savedMode);
            ListView list = screen.findViewById(ResourceIdsA.timerList);
            View first = row(list, 0);
            assertEquals(SettingsStore.getLabelForCode(screen, 0b1010), text(first, ResourceIdsA.slotValue));
            assertTrue(text(first, ResourceIdsA.slotTime).startsWith("6:30"));
            assertTrue(text(first, ResourceIdsA.slotDetail).startsWith("20"));

            // Position 0 and id 0 go to the list's item-click listener. getNextStartedActivity
            // returns the Intent it fired without the activity being launched.
            list.performItemClick(first, 0, 0);
            Intent child = shadowOf(screen).getNextStartedActivity();
            assertEquals(frmEVACSet22.class.getName(), child.getComponent().getClassName());

            screen.findViewById(ResourceIdsA.firstModeButton).performClick();
            screen.findViewById(ResourceIdsA.resetButton).performClick();
            // Idling before the dialog lookup lets the Reset confirmation come up. The idle after
            // the positive click lets the reset finish before Save.
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            screen.findViewById(ResourceIdsA.saveButton).performClick();

            // The frame reaches the vehicle asynchronously, so the test waits for the first
            // timer's middle byte to become -2, the value each unset timer checked below holds
            // there.
            assertTrue(within(5000, () -> module.get(DateBuffers.page0Offset + 1) == -2));
            byte[] unset = {0, -2, 7};
            // Timers sit 3 bytes apart from page0Offset, so i from 0 to 4 covers offsets +0, +3,
            // +6, +9 and +12, and the mode byte follows at +15.
            for (int i = 0; i < 5; i++) {
                assertArrayEquals(unset, module.get(DateBuffers.page0Offset + 3 * i, 3));
            }
            // After firstModeButton the vehicle's mode byte reads 3, not the 2 it held before.
            assertEquals(3, module.get(DateBuffers.page0Offset + 15));
        } finally {
            ModuleSession.end(module);
        }
    }
}
