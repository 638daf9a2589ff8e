/*
 * Tests the climate start screen. With a VehicleModule joined and logged in, the test picks mode
 * two and a duration from the popup and presses power. The vehicle must then have received
 * commandQ followed by commandW. The vehicle and the app's dataTable must also agree on the
 * request, mode and duration values. Without a link, the same power press shows the not-connected
 * message box instead. The @After ends whatever module a test started.
 */
package com.evmelin.iMobile2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.schedule.DateBuffers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vehicle.VehicleModule;

@RunWith(RobolectricTestRunner.class)
public class frmEVACSetTop_16MYTest {
    private VehicleModule module;

    @After
    public void disconnect() {
        // In startWithoutTheLinkShowsTheNotice no module is started, so module is still null here.
        ModuleSession.end(module);
    }

    @Test
    public void modeAndDurationStartTheVehiclesClimate() throws Exception {
        module = new VehicleModule().start();
        ModuleSession.join(module);
        assertTrue(ModuleSession.within(5000, iMobile_AppGlobalVar::isLoggedIn));

        frmEVACSetTop_16MY screen = Robolectric.buildActivity(frmEVACSetTop_16MY.class).setup().get();
        // Lets 100 ms of work posted to the main looper run before the clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Mode two, then 30 minutes from the duration popup
        screen.findViewById(ResourceIdsA.ID_SECOND_BUTTON).performClick();
        screen.findViewById(ResourceIdsA.ID_LEFT_PANEL).performClick();
        screen.findViewById(ResourceIdsA.ID_OPTION2).performClick();
        assertEquals(screen.getString(ResourceIds.modeTwoLabel), ((TextView) screen.findViewById(ResourceIdsA.ID_LABEL_FIVE)).getText().toString());

        // Start: the setting frame, then the query that starts the vehicle's climate
        screen.findViewById(ResourceIdsA.ID_POWER_BUTTON).performClick();
        // The power click reaches the vehicle asynchronously, so the test waits for its request
        // index to become 1 before reading the command list.
        assertTrue(ModuleSession.within(5000, () -> module.get(DateBuffers.requestIndex) == 1));
        List<Integer> commands = module.commands();
        // Only the last two commands the vehicle received are compared, so frames exchanged during
        // the join don't matter; Q must come before W.
        assertEquals(Arrays.asList((int) DateBuffers.commandQ, (int) DateBuffers.commandW), commands.subList(commands.size() - 2, commands.size()));
        // The vehicle holding 1 is not enough: the app's dataTable must read the request value
        // back as 1 too.
        assertTrue(ModuleSession.within(5000, () -> DateBuffers.dataTable[DateBuffers.requestIndex] == 1));
        assertEquals(screen.mode, module.get(DateBuffers.modeIndex));
        // Only the low two bits of the screen's duration are compared; a duration of 6, for
        // example, must appear as 2.
        assertEquals(screen.duration & 3, module.get(DateBuffers.durationIndex));
    }

    // Until the link's level reaches the screen (onLevelChanged) it counts itself not running
    @Test
    public void startWithoutTheLinkShowsTheNotice() {
        frmEVACSetTop_16MY screen = Robolectric.buildActivity(frmEVACSetTop_16MY.class).setup().get();
        screen.findViewById(ResourceIdsA.ID_POWER_BUTTON).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The last entry is the newest dialog shown, and its MessageBox_title view must hold the
        // not-connected message.
        TextView title = shown.get(shown.size() - 1).findViewById(ResourceIds.MessageBox_title);
        assertEquals(screen.getString(ResourceIds.MSG_NOT_CONNECTED), title.getText().toString());
    }
}
