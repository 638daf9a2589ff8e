package com.evmelin.iMobile2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.protocol.ActivityBroadcasts;
import app.protocol.PacketBuilder;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

import com.evmelin.iMobile2.baseClass.BaseActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import vehicle.VehicleModule;

@RunWith(RobolectricTestRunner.class)
public class ModuleLinkTest {
    // Runs the app's threads in real time and the main looper with them until the condition holds
    private static boolean within(long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return true;
    }

    @Test
    public void appLogsInRegistersAndTradesDataWithTheModule() throws Exception {
        // As at a start: nothing registered (nothing the app stores outlives it here)
        SettingsStore.firstRun = true;
        Arrays.fill(SettingsStore.headerBytes, (byte) 0);
        VehicleModule module = new VehicleModule().start();
        try {
            module.setBatteryLevel(64);
            Robolectric.buildActivity(BaseActivity.class).setup();

            // As the screens join the module: TCP, login, key exchange and its acknowledgement
            iMobile_AppGlobalVar.refreshConnection();
            assertTrue(within(10000, module::linkUp));
            assertTrue(iMobile_AppGlobalVar.isLoggedIn());

            // Q with the pairing flag makes the app commit the registration; then the data counts
            assertTrue(within(10000, module::paired));
            assertTrue(within(10000, () -> DateBuffers.dataTable[DateBuffers.levelIndex] == 64));
            assertArrayEquals(module.vin().getBytes(), Arrays.copyOf(SettingsStore.headerBytes, 17));

            // A channel as Bxchannelchange sends it reaches the module, and its settings block comes back
            ActivityBroadcasts.handleFrame(PacketBuilder.buildLongFrame((byte) 11));
            assertTrue(within(5000, () -> module.get(DateBuffers.channelOffset) == 11));
            assertTrue(within(5000, () -> DateBuffers.dataTable[DateBuffers.channelOffset] == 11));
        } finally {
            module.stop();
            iMobile_AppGlobalVar.release();
            SettingsStore.firstRun = true;
            Arrays.fill(SettingsStore.headerBytes, (byte) 0);
        }
    }
}
