package com.evmelin.iMobile2;

import static com.evmelin.iMobile2.ModuleSession.within;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.resources.ViewIds;
import app.schedule.DateBuffers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vehicle.VehicleModule;

@RunWith(RobolectricTestRunner.class)
public class PowerSupplyStepsTest {
    private VehicleModule module;

    @After
    public void disconnect() {
        ModuleSession.end(module);
    }

    private static Intent next(Activity step) {
        step.findViewById(ViewIds.nextButton).performClick();
        return shadowOf(step).getNextStartedActivity();
    }

    @Test
    public void stepsLeadToTheCommandAndItsOutcome() throws Exception {
        module = new VehicleModule().start();
        ModuleSession.join(module);
        assertTrue(within(5000, iMobile_AppGlobalVar::isLoggedIn));

        PowerSupplyStepOneActivity one = Robolectric.buildActivity(PowerSupplyStepOneActivity.class).setup().get();
        Intent toTwo = next(one);
        PowerSupplyStepTwoActivity two = Robolectric.buildActivity(PowerSupplyStepTwoActivity.class, toTwo).setup().get();
        Intent toThree = next(two);
        assertEquals(PowerSupplyStepThreeActivity.class.getName(), toThree.getComponent().getClassName());
        PowerSupplyStepThreeActivity three = Robolectric.buildActivity(PowerSupplyStepThreeActivity.class, toThree).setup().get();
        assertTrue(three.findViewById(ViewIds.nextButton).isEnabled());

        three.findViewById(ViewIds.nextButton).performClick();
        assertTrue(within(5000, () -> module.commands().contains((int) DateBuffers.commandJ)));
        assertTrue(within(5000, () -> DateBuffers.dataTable[DateBuffers.offsetN3] == 2));
        // The vehicle's result (codeByteD, 0) sets state 44 and its start comes as event 106, whose hidden
        // broadcast keys make it arrive as (0, 0): step three never sets 56, and at the timeout the
        // dialog turns into the notice of state 44, whose closing ends the step
        assertTrue(within(15000, () -> ShadowDialog.getLatestDialog().findViewById(ResourceIdsA.closeButton) != null));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(three.getString(ResourceIds.message44), ((TextView) notice.findViewById(ResourceIdsA.detailText)).getText().toString());
        notice.findViewById(ResourceIdsA.closeButton).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(null, shadowOf(three).getNextStartedActivity());
        assertTrue(three.isFinishing());
    }
}
