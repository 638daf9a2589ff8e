/*
 * Drives the car-settings screens end to end against a running VehicleModule: the group list, a
 * group's item list and the value screen for setting 1. The test joins the module through
 * ModuleSession and waits until SettingsStore has entry 9. It then clicks its way down, building
 * each next screen from the Intent the previous click recorded. After a value is chosen and
 * confirmed, it checks that the module and BitReader both hold it and that a reopened screen
 * colours the chosen row apart. Finally it drops the link and checks the link button's image, and
 * the After hook ends the session whatever the outcome.
 */
package com.evmelin.iMobile2;

import static com.evmelin.iMobile2.ModuleSession.within;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ListView;

import app.protocol.BitReader;
import app.resources.ColorRes;
import app.resources.DrawableIds;
import app.resources.ResourceIdsA;
import app.schedule.SettingsStore;
import app.widgets.ListRow;

import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vehicle.VehicleModule;

@RunWith(RobolectricTestRunner.class)
public class CarSettingsTest {
    /**
     * Set by the test and ended in disconnect; it is still null there if the test fails before
     * assigning it.
     */
    private VehicleModule module;

    @After
    public void disconnect() {
        ModuleSession.end(module);
    }

    /**
     * Reads the colour of view B in the ListRow at that position of list E6. The cast assumes a
     * ColorDrawable background, so any other kind of background fails with ClassCastException.
     */
    private static int background(BaseActivity screen, int row) {
        ListRow listRow = (ListRow) ((ListView) screen.findViewById(ResourceIdsA.E6)).getAdapter().getItem(row);
        return ((ColorDrawable) listRow.getView().findViewById(ResourceIdsA.B).getBackground()).getColor();
    }

    /**
     * Builds the value screen from the intent, then runs 50 ms of the main looper's clock so that
     * work posted during setup has run before anything is asserted.
     */
    private static BxCarSetSubItem open(Intent intent) {
        BxCarSetSubItem screen = Robolectric.buildActivity(BxCarSetSubItem.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return screen;
    }

    @Test
    public void valueChosenInAGroupChangesOnTheVehicleAndShowsInTheList() throws Exception {
        // A phone's screen is touched: lists select nothing by themselves
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        module = new VehicleModule().start();
        ModuleSession.join(module);
        // The screens read SettingsStore, so the test waits up to 5 s for entry 9 to arrive from
        // the module before building any of them.
        assertTrue(within(5000, () -> SettingsStore.hasEntry(9)));

        // The vehicle's groups: 1-3 and 5-9 (group 0 is the other model's, group 4 is never shown)
        BxCarSetting settings = Robolectric.buildActivity(BxCarSetting.class).setup().get();
        ListView groups = settings.findViewById(ResourceIdsA.E6);
        assertEquals(8, groups.getAdapter().getCount());
        groups.performItemClick(null, 0, 0);
        // Robolectric only records the intent a click asks to start; nothing is launched, so the
        // test builds the next screen from that intent itself.
        Intent toGroup = shadowOf(settings).getNextStartedActivity();

        BxCarSetGroup group = Robolectric.buildActivity(BxCarSetGroup.class, toGroup).setup().get();
        ListView items = group.findViewById(ResourceIdsA.item_list);
        items.performItemClick(null, 0, 0);
        Intent toValues = shadowOf(group).getNextStartedActivity();
        assertEquals(BxCarSetSubItem.class.getName(), toValues.getComponent().getClassName());

        // The value screen of setting 1, its id put under the key the screen reads
        toValues.putExtra("VDQLGPZ", 1);
        BxCarSetSubItem values = open(toValues);
        ((ListView) values.findViewById(ResourceIdsA.E6)).performItemClick(null, 1, 1);
        values.findViewById(ResourceIdsA.I).performClick();
        assertTrue(within(5000, () -> module.carSetting(1) == 1));
        assertTrue(within(5000, () -> BitReader.getSecondByte(1) == 1));
        // A fresh screen from the same intent shows the stored state: row 1, the chosen value, has
        // colour h, and row 0 has colour n.
        BxCarSetSubItem again = open(toValues);
        assertEquals(again.getColor(ColorRes.h), background(again, 1));
        assertEquals(again.getColor(ColorRes.n), background(again, 0));

        // With the link down the screen's link button shows the lowest level
        iMobile_AppGlobalVar.release();
        // Both the app's connection and the module are dropped before the screen is opened again,
        // so it starts with no link.
        module.stop();
        MyButton link = open(toValues).findViewById(ResourceIdsA.l0);
        // MyButton keeps its current image in a private field, read here by reflection. Comparing
        // constant states matches two drawables loaded from the same resource even though they are
        // separate objects.
        Field shown = MyButton.class.getDeclaredField("currentDrawable");
        shown.setAccessible(true);
        assertEquals(again.getDrawable(DrawableIds.e3).getConstantState(), ((Drawable) shown.get(link)).getConstantState());
    }
}
