/*
 * Power supply step two: its layout, with Back opening step one and Next opening step three, and
 * each button closing this step.
 */
package com.evmelin.iMobile2;

import app.resources.ResourceIds;
import resources.LayoutIds;

/** Power supply step two: Back leads to step one, Next to step three, which sends the command. */
public class PowerSupplyStepTwoActivity extends PowerSupplyStepActivity
{
	public PowerSupplyStepTwoActivity()
	{
		super(LayoutIds.powerSupplyStepTwo, PowerSupplyStepOneActivity.class, PowerSupplyStepThreeActivity.class, ResourceIds.next);
	}
}
