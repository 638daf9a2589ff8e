/*
 * Runs one full link between the app and a VehicleModule listening in the same process. The app
 * connects, logs in, registers after pairing, receives battery data and sends a channel change.
 * Each check waits with ModuleSession.within, because the app's networking runs on its own threads
 * while the main looper is advanced by hand. The finally block stops the module and resets the
 * stores even when an assertion fails.
 */
package com.evmelin.iMobile2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import app.protocol.ActivityBroadcasts;
import app.protocol.PacketBuilder;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

import com.evmelin.iMobile2.baseClass.BaseActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vehicle.VehicleModule;

@RunWith(RobolectricTestRunner.class)
public class ModuleLinkTest {

    @Test
    public void appLogsInRegistersAndTradesDataWithTheModule() throws Exception {
        // As at a start: nothing registered (nothing the app stores outlives it here)
        SettingsStore.firstRun = true;
        // Zeroed header bytes mean no VIN is stored, so the app treats the module as unregistered.
        Arrays.fill(SettingsStore.headerBytes, (byte) 0);
        VehicleModule module = new VehicleModule().start();
        try {
            module.setBatteryLevel(64);
            // A BaseActivity is set up so that a screen is in front while the app connects.
            Robolectric.buildActivity(BaseActivity.class).setup();

            // As the screens join the module: TCP, login, key exchange and its acknowledgement
            iMobile_AppGlobalVar.refreshConnection();
            assertTrue(ModuleSession.within(10000, module::linkUp));
            assertTrue(iMobile_AppGlobalVar.isLoggedIn());

            // Q with the pairing flag makes the app commit the registration; then the data counts
            assertTrue(ModuleSession.within(10000, module::paired));
            // The battery level of 64 set on the module must show up at levelIndex of the app's
            // data table.
            assertTrue(ModuleSession.within(10000, () -> DateBuffers.dataTable[DateBuffers.levelIndex] == 64));
            // After pairing, the first 17 header bytes hold the module's VIN.
            assertArrayEquals(module.vin().getBytes(), Arrays.copyOf(SettingsStore.headerBytes, 17));

            // A channel as Bxchannelchange sends it reaches the module, and its settings block comes back
            ActivityBroadcasts.handleFrame(PacketBuilder.buildLongFrame((byte) 11));
            // Both ends are checked: first the module's value at channelOffset, then the copy the
            // app gets back.
            assertTrue(ModuleSession.within(5000, () -> module.get(DateBuffers.channelOffset) == 11));
            assertTrue(ModuleSession.within(5000, () -> DateBuffers.dataTable[DateBuffers.channelOffset] == 11));
        } finally {
            ModuleSession.end(module);
        }
    }
}
