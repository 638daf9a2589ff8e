/*
 * Checks the weekly climate timer screen against a running VehicleModule. The test writes Monday's
 * preset and that preset's time into the module's block at swingIndex, connects, and waits until
 * the app's primaryBuffer holds them. It then opens FrmSetting_AirConditioning and reads Monday's
 * row. Next it follows the screen's flows in order: a day row starts FrmSettingTimeSimple, Reset
 * empties the rows after confirmation, Back raises a discard dialog that is declined, and Save
 * writes the cleared week back to the module, which is checked byte by byte.
 */
package com.evmelin.iMobile2;

import static com.evmelin.iMobile2.ModuleSession.within;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

import com.evmelin.iMobile2.baseClass.BaseActivity;

import vehicle.VehicleModule;

/** The weekly climate timer, opened as the climate page opens it, with the vehicle stand-in's timers. */
@RunWith(RobolectricTestRunner.class)
public class FrmSetting_AirConditioningTest {

    // The row with this title, the list laid out tall enough for every row to be a child
    private static View row(ListView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Each child is expected to contain slotTitle; a child without one makes the lookup return
        // null and the getText call throw.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.contentEquals(((TextView) list.getChildAt(i).findViewById(ResourceIdsA.slotTitle)).getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Clicks, runs the looper so the dialog gets shown, and returns the latest AlertDialog; it
     * does not check that this click created a new one.
     */
    private static AlertDialog clickForDialog(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * The vehicle's Monday runs preset 1 at 7:30; the list shows it. A day's row opens
     * FrmSettingTimeSimple. Reset asks first, Back then asks to discard, and Save
     * sends the cleared week to the vehicle.
     */
    @Test
    public void vehicleWeekShowsResetAsksAndSaveClearsTheVehiclesTimers() throws Exception {
        VehicleModule module = new VehicleModule().start();
        try {
            // The module's 15 bytes from swingIndex. As used below, bytes 0-1 hold the days'
            // preset choices, 2-3 the preset hours and 4-5 the preset minutes.
            byte[] week = module.get(DateBuffers.swingIndex, 15);
            byte[] presetHours = {week[2], week[3]};
            byte[] presetMinutes = {week[4], week[5]};
            // The writers change their arrays in place: Monday (1) gets preset 1, preset 1 gets
            // hour 7, and its minute field gets value 3, which the list later shows as 7:30.
            SettingsStore.writeThirdGroup(1, (short) 1, week);
            SettingsStore.writeFifthGroup(1, (short) 7, presetHours);
            SettingsStore.writeSixthGroup(1, (short) 3, presetMinutes);
            // Only the six changed bytes are written back, starting at swingIndex.
            module.set(DateBuffers.swingIndex, week[0], week[1], presetHours[0], presetHours[1], presetMinutes[0], presetMinutes[1]);
            // A BaseActivity is set up before refreshConnection connects the app to the module.
            Robolectric.buildActivity(BaseActivity.class).setup();
            iMobile_AppGlobalVar.refreshConnection();
            // The wait ends once the app's byte at offsetB equals the minute byte written, which
            // shows the block has been received.
            assertTrue(within(10000, () -> DateBuffers.primaryBuffer[DateBuffers.offsetB] == presetMinutes[0]));
            // The weekly timer is the older module's (its 0x4E key exchange clears the flag); the stand-in
            // speaks the newer one's exchange, which sets it.
            SettingsStore.storedFlag = false;

            FrmSetting_AirConditioning screen = Robolectric.buildActivity(FrmSetting_AirConditioning.class).setup().get();
            ListView list = screen.findViewById(ResourceIdsA.timerList);
            String mondayTitle = SettingsStore.getWeekdayName(screen, 1);
            View monday = row(list, mondayTitle);
            // Monday's row shows preset 1, and its time starts with 7:30.
            assertEquals("1", ((TextView) monday.findViewById(ResourceIdsA.slotValue)).getText().toString());
            assertTrue(((TextView) monday.findViewById(ResourceIdsA.slotTime)).getText().toString().startsWith("7:30"));

            // The id passed is 1, Monday's day number, not the row's position.
            list.performItemClick(monday, list.getPositionForView(monday), 1);
            Intent child = shadowOf(screen).getNextStartedActivity();
            assertEquals(FrmSettingTimeSimple.class.getName(), child.getComponent().getClassName());

            // Reset's dialog is confirmed at once. Monday's value then shows the default label
            // instead of 1.
            clickForDialog(screen.findViewById(ResourceIdsA.resetButton)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screen.getString(ResourceIds.itemDefaultLabel), ((TextView) row(list, mondayTitle).findViewById(ResourceIdsA.slotValue)).getText().toString());

            // With unsaved changes, Back only shows a dialog, and the screen is not finishing.
            screen.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog discard = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(discard.isShowing());
            assertFalse(screen.isFinishing());
            // The negative button leaves the screen open, so Save can still be clicked below.
            discard.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            screen.findViewById(ResourceIdsA.saveButton).performClick();
            // Saving is taken as done once both day-choice bytes at swingIndex are 0.
            assertTrue(within(5000, () -> module.get(DateBuffers.swingIndex) == 0 && module.get(DateBuffers.swingIndex + 1) == 0));
            // No day has a preset, the presets are 0:00, every day's own time is unset (31, 7)
            assertArrayEquals(new byte[] {0, 0, 0, 0, 0, 0}, module.get(DateBuffers.swingIndex, 6));
            assertArrayEquals(new byte[] {-1, -1, -1, -1, 7, -1, -1, 31}, module.get(DateBuffers.roomTempIndex, 8));
        } finally {
            ModuleSession.end(module);
        }
    }
}
