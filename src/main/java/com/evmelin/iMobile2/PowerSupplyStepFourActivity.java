/*
 * Power supply step four: Back opens step three, and Done, which has no next step, only closes
 * this activity with the forward animations.
 */
package com.evmelin.iMobile2;

import app.resources.ResourceIds;
import resources.LayoutIds;

/** Power supply step four, reached when the module accepts the command; Done closes the steps. */
public class PowerSupplyStepFourActivity extends PowerSupplyStepActivity
{
	public PowerSupplyStepFourActivity()
	{
		super(LayoutIds.powerSupplyStepFour, PowerSupplyStepThreeActivity.class, null, ResourceIds.done);
	}
}
