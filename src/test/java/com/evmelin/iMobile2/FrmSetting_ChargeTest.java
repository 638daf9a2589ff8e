/*
 * Robolectric tests that drive the charge-timer settings screen against a VehicleModule simulator,
 * plus one round-trip check of SettingsStore's int block encoding. The first test encodes a weekly
 * charge timer field by field into a 28-byte copy of the module's block and pushes it to the
 * module. It then connects and waits until the app's DateBuffers.dataTable holds the same bytes,
 * before it builds the screen. From there it checks the Monday row, that reset waits for
 * confirmation, and that sending clears the day's slot on the module.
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

import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

import com.evmelin.controls.MenuItemState;

import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import vehicle.VehicleModule;

@RunWith(RobolectricTestRunner.class)
public class FrmSetting_ChargeTest {
    private VehicleModule module;

    @After
    public void disconnect() {
        ModuleSession.end(module);
    }

    /**
     * Copies week[from, from + length) into its own array, lets the SettingsStore writer fill that
     * array, and copies the result back to the same place. Bytes outside the range keep their
     * values. Example: from 0, length 2 hands week[0..1] to the writer and writes the two encoded
     * bytes back to week[0..1].
     */
    private static void write(byte[] week, int from, int length, Consumer<byte[]> writer) {
        byte[] field = Arrays.copyOfRange(week, from, from + length);
        writer.accept(field);
        System.arraycopy(field, 0, week, from, length);
    }

    @Test
    public void vehicleWeekIsShownAndResetOnlyAfterConfirmingThenSent() throws Exception {
        // The vehicle charges on Monday (day 1) in slot 1, 22:00 to 06:30: the day's slot, the
        // slot's times and the day's own times, in the 28 bytes of the weekly charge timers
        module = new VehicleModule().start();
        // Every DateBuffers offset below has base subtracted, so index 0 of week stands for module
        // address daySlotOffset and each field lands at its distance from it.
        int base = DateBuffers.daySlotOffset;
        // Starting from the module's current 28 bytes keeps every byte that no write call below
        // touches as the module already holds it.
        byte[] week = module.get(base, 28);
        write(week, 0, 2, field -> SettingsStore.writeThirdGroup(1, (short) 1, field));
        write(week, DateBuffers.slotStartHourOffset - base, 2, field -> SettingsStore.writeFifthGroup(1, (short) 22, field));
        write(week, DateBuffers.slotStartMinuteOffset - base, 2, field -> SettingsStore.writeSixthGroup(1, (short) 0, field));
        write(week, DateBuffers.slotEndHourOffset - base, 2, field -> SettingsStore.writeFifthGroup(1, (short) 6, field));
        // The end minute is written as 3, and the row later is expected to show 6:30, so this
        // field does not hold plain minutes.
        write(week, DateBuffers.slotEndMinuteOffset - base, 2, field -> SettingsStore.writeSixthGroup(1, (short) 3, field));
        write(week, DateBuffers.dayStartHourOffset - base, 5, field -> SettingsStore.writeFirstGroup(1, (short) 22, field));
        write(week, DateBuffers.dayStartMinuteOffset - base, 3, field -> SettingsStore.writeSecondGroup(1, (short) 0, field));
        write(week, DateBuffers.dayEndHourOffset - base, 5, field -> SettingsStore.writeFirstGroup(1, (short) 6, field));
        write(week, DateBuffers.dayEndMinuteOffset - base, 3, field -> SettingsStore.writeSecondGroup(1, (short) 3, field));
        // module.set takes ints, so each byte is widened with its sign; a byte of 128 or more
        // becomes a negative int here.
        int[] values = new int[week.length];
        for (int i = 0; i < week.length; i++) {
            values[i] = week[i];
        }
        module.set(base, values);
        // The block is on the module before the app joins, so the app reads the prepared week
        // rather than defaults.
        ModuleSession.join(module);
        // The screen is built only after the app's copy of all 28 bytes matches week, so the
        // assertions below see the prepared week.
        assertTrue(within(5000, () -> Arrays.equals(week, Arrays.copyOfRange(DateBuffers.dataTable, base, base + 28))));

        // The screen as the home tab opens it
        FrmSetting_Charge screen = Robolectric.buildActivity(FrmSetting_Charge.class, new Intent()).setup().get();
        // Row 0 of the charge panel is the Monday row whose slot was prepared above.
        MenuItemState monday = screen.getChargePanel().getRow(0);
        View send = screen.findViewById(ResourceIdsA.sendButton);
        assertEquals("1", monday.getTitle());
        // The subtitle is the start time, 22:00, formatted with its label, then a space and the
        // time suffix string.
        assertEquals(SettingsStore.formatTimeWithLabel(screen, 22, 0) + " " + screen.getString(ResourceIds.timeSuffix), monday.getSubtitle());
        assertTrue(monday.getUrl().startsWith(SettingsStore.formatTimeWithLabel(screen, 6, 30)));
        // Nothing has changed yet, so send starts disabled.
        assertFalse(send.isEnabled());

        // Monday's row opens its day
        screen.getChargePanel().timerList.performItemClick(null, 0, 0);
        // The click starts FrmSettingTime, and shadowOf records it as the next started activity
        // instead of running it.
        Intent toDay = shadowOf(screen).getNextStartedActivity();
        assertEquals(FrmSettingTime.class.getName(), toDay.getComponent().getClassName());

        // Reset asks first and changes nothing until confirmed
        screen.findViewById(ResourceIdsA.resetButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1", monday.getTitle());
        assertFalse(send.isEnabled());
        // Only the positive button applies the reset; idling the main looper runs the work the
        // click posts before the row is checked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the confirmed reset the row has no subtitle, and send becomes enabled because
        // there is now a change to send.
        assertEquals("", monday.getSubtitle());
        assertTrue(send.isEnabled());

        // Send: the vehicle's Monday has no slot any more
        send.performClick();
        // The module's day-slot field, decoded with readShortE, reads 0 once the sent reset
        // arrives.
        assertTrue(within(5000, () -> SettingsStore.readShortE(1, module.get(DateBuffers.daySlotOffset, 2)) == 0));
        // The day's start-hour field on the module must decode to 31 after the reset is sent.
        assertEquals(31, SettingsStore.readShortC(1, module.get(DateBuffers.dayStartHourOffset, 5)));
    }

    // The timer blocks keep their times as 4-byte ints; a low byte of 128 or more reads back whole
    @Test
    public void storedTimerIntsReadBackAsWritten() {
        // 200 has low byte 0xC8 and 0x1280 has low byte 0x80, both 128 or more; -2 checks a
        // negative value. Three 4-byte ints need 12 bytes, written and read from offset 0.
        int[] written = {200, 0x1280, -2};
        byte[] block = new byte[12];
        SettingsStore.writeInts(block, 0, written, 3);
        int[] read = new int[3];
        SettingsStore.readInts(block, 0, read, 3);
        assertArrayEquals(written, read);
    }
}
