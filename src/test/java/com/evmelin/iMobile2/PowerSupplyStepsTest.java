/*
 * Walks through the three power supply steps against a running VehicleModule and checks that the
 * next button of the third step sends the command. The next helper clicks a step's button and
 * returns the intent it started, and that intent builds the following step. After the last click,
 * within waits until the module has logged commandJ and the app's data table holds 2 at offsetN3.
 * @After ends the session.
 */
package com.evmelin.iMobile2;

import static com.evmelin.iMobile2.ModuleSession.within;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.resources.ViewIds;
import app.schedule.DateBuffers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
    public void stepsLeadToTheCommandAndTheVehicleStartsSupplying() throws Exception {
        module = new VehicleModule().start();
        ModuleSession.join(module);
        // The login is awaited as well, beyond the pairing that join already waited for.
        assertTrue(within(5000, iMobile_AppGlobalVar::isLoggedIn));

        PowerSupplyStepOneActivity one = Robolectric.buildActivity(PowerSupplyStepOneActivity.class).setup().get();
        Intent toTwo = next(one);
        // Each step is built from the intent the step before started, so it receives what that
        // intent carries.
        PowerSupplyStepTwoActivity two = Robolectric.buildActivity(PowerSupplyStepTwoActivity.class, toTwo).setup().get();
        Intent toThree = next(two);
        assertEquals(PowerSupplyStepThreeActivity.class.getName(), toThree.getComponent().getClassName());
        PowerSupplyStepThreeActivity three = Robolectric.buildActivity(PowerSupplyStepThreeActivity.class, toThree).setup().get();
        assertTrue(three.findViewById(ViewIds.nextButton).isEnabled());

        three.findViewById(ViewIds.nextButton).performClick();
        // The command is sent on another thread, so its arrival at the module is awaited rather
        // than checked at once.
        assertTrue(within(5000, () -> module.commands().contains((int) DateBuffers.commandJ)));
        // The app's data table reads 2 at offsetN3 once the module has answered.
        assertTrue(within(5000, () -> DateBuffers.dataTable[DateBuffers.offsetN3] == 2));
    }
}
