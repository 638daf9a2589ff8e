/*
 * Serves as the base of the power supply steps. Each subclass passes its layout, the step classes
 * before and after it, and the text of the next button to the constructor. onCreate shows a
 * ButtonPanel whose two buttons call openStep. openStep starts the given step if there is one,
 * sets the animation pair and finishes this step.
 */
package com.evmelin.iMobile2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.resources.AnimRes;
import app.resources.ResourceIds;
import resources.ViewIds;

import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

/**
 * A power supply step with a back and a next button, as on step three: each opens the step before
 * or after it (none: the steps close), and the step closes itself.
 */
abstract class PowerSupplyStepActivity extends BaseActivity
{
	private final int layout;
	private final Class<?> previousStep;
	private final Class<?> nextStep;
	private final int nextText;

	/**
	 * The constructor runs before onCreate, so the fields are set when ButtonPanel reads them; a
	 * null step means that button only closes this step, as with step one's Back and step four's
	 * Done.
	 */
	PowerSupplyStepActivity(int layout, Class<?> previousStep, Class<?> nextStep, int nextText)
	{
		this.layout = layout;
		this.previousStep = previousStep;
		this.nextStep = nextStep;
		this.nextText = nextText;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initWindow();
		setPage(new ButtonPanel(this));
	}

	private void openStep(Class<?> step, int enterAnim, int exitAnim)
	{
		if (step != null)
		{
			Intent intent = new Intent();
			intent.setClass(this, step);
			startActivity(intent);
		}
		// Runs even when no step is started, so closing with a null step still plays the given
		// back or forward animations.
		overridePendingTransition(enterAnim, exitAnim);
		finish();
	}

	class ButtonPanel extends BaseView
	{
		ButtonPanel(BaseActivity a)
		{
			super(a, layout);
			activity = a;
			MyButton backButton = view.findViewById(ViewIds.backButton);
			backButton.setText(ResourceIds.back);
			backButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					openStep(previousStep, AnimRes.backEnter, AnimRes.backExit);
				}
			});
			MyButton nextButton = view.findViewById(ViewIds.nextButton);
			// nextText is a string resource, for example Next on steps one and two and Done on
			// step four.
			nextButton.setText(nextText);
			nextButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					openStep(nextStep, AnimRes.forwardEnter, AnimRes.forwardExit);
				}
			});
		}
	}
}
