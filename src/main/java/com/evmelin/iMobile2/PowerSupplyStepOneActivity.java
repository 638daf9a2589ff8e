/*
 * Power supply step one: no step comes before it, so Back only closes this activity; Next opens
 * step two.
 */
package com.evmelin.iMobile2;

import app.resources.ResourceIds;
import resources.LayoutIds;

/** Power supply step one: the first directions; Next leads to step two. */
public class PowerSupplyStepOneActivity extends PowerSupplyStepActivity
{
	public PowerSupplyStepOneActivity()
	{
		super(LayoutIds.powerSupplyStepOne, null, PowerSupplyStepTwoActivity.class, ResourceIds.next);
	}
}
