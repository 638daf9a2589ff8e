package com.evmelin.iMobile2;

import static com.evmelin.iMobile2.ModuleSession.within;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.resources.ResourceIdsA;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

import com.evmelin.iMobile2.baseClass.BaseActivity;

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
public class ModuleWifiSettingsTest {
    private VehicleModule module;

    // The app joins the module and registers with it, as after a first start
    private void connect() throws InterruptedException {
        SettingsStore.firstRun = true;
        DateBuffers.clearRegion(SettingsStore.headerBytes, 0, 17);
        module = new VehicleModule().start();
        ModuleSession.join(module);
    }

    @After
    public void disconnect() {
        ModuleSession.end(module);
    }

    private static void clickOk() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Their font is named by a hidden string, which names no asset as the decoder leaves it
    @Test
    public void ssidAndWifiKeyScreensStopAtTheirFont() {
        for (Class<? extends BaseActivity> screen : Arrays.asList(BxChangeSSID.class,
                ChangeWlanPasswordStepOneActivity.class, ChangeWlanPasswordStepFourActivity.class)) {
            RuntimeException stop = assertThrows(RuntimeException.class, () -> Robolectric.buildActivity(screen).setup());
            assertTrue(stop.getMessage().contains("Font asset not found"));
        }
    }

    @Test
    public void channelIsChangedOnTheModule() throws Exception {
        connect();
        module.set(DateBuffers.channelOffset, 0);
        assertTrue(within(5000, () -> DateBuffers.primaryBuffer[DateBuffers.channelOffset] == 0));
        Bxchannelchange screen = Robolectric.buildActivity(Bxchannelchange.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View confirm = screen.findViewById(ResourceIdsA.confirmButton);
        assertFalse(confirm.isEnabled());

        ListView list = screen.findViewById(ResourceIdsA.channelList);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertTrue(within(5000, () -> module.get(DateBuffers.channelOffset) == 1));
        assertTrue(within(5000, () -> DateBuffers.dataTable[DateBuffers.channelOffset] == 1));
        // Its close after the reply (onCommandResult) never runs: the reply flag's broadcast action and
        // the device events' are both hidden, so they coincide and BaseActivity takes it for an event
        assertFalse(screen.isFinishing());
    }

    @Test
    public void wifiConnectionSettingIsChangedOnTheModule() throws Exception {
        connect();
        assertTrue(within(5000, () -> DateBuffers.primaryBuffer[DateBuffers.offsetI3] == 1));
        BxWifiConnectionSetting screen = Robolectric.buildActivity(BxWifiConnectionSetting.class).setup().get();
        View apply = screen.findViewById(ResourceIdsA.applyButton);
        assertFalse(apply.isEnabled());
        screen.findViewById(ResourceIdsA.wifiSwitch).performClick();
        assertTrue(apply.isEnabled());
        apply.performClick();
        assertTrue(within(5000, () -> module.get(DateBuffers.offsetI3) == 0));
    }

    @Test
    public void vehicleIsRemovedFromTheModuleAndTheApp() throws Exception {
        connect();
        SettingsStore.setShortCode("1234");
        SettingsStore.setCheckByte((byte) 1);
        BxRemoveVin screen = Robolectric.buildActivity(BxRemoveVin.class).setup().get();
        ((EditText) screen.findViewById(ResourceIdsA.vinInput)).setText("1234");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(160));
        clickOk();
        clickOk();
        assertEquals(0, SettingsStore.headerBytes[0]);
        assertEquals(0, SettingsStore.getCheckByte());

        // The screen asks for the keyboard 1 s after it resumes, by a hidden service name that comes
        // back null, so the main looper is left alone here and the 10 s close is never reached
        assertTrue(module.await(() -> module.commands().contains((int) DateBuffers.commandC), 5000));
    }
}
