package com.evmelin.iMobile2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.resources.AnimRes;
import app.resources.ResourceIds;
import resources.LayoutIds;
import resources.ViewIds;

import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

/** Power supply step one: the first directions; Next leads to step two. */
public class PowerSupplyStepOneActivity extends BaseActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initWindow();
		setPage(new ButtonPanel(this));
	}

	class ButtonPanel extends BaseView
	{
		public ButtonPanel(BaseActivity a)
		{
			super(a, LayoutIds.powerSupplyStepOne);
			activity = a;
			MyButton backButton = (MyButton) view.findViewById(ViewIds.backButton);
			backButton.setText(ResourceIds.back);
			backButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					activity.finish();
					activity.overridePendingTransition(AnimRes.backEnter, AnimRes.backExit);
				}
			});
			MyButton nextButton = (MyButton) view.findViewById(ViewIds.nextButton);
			nextButton.setText(ResourceIds.next);
			nextButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent();
					intent.setClass(activity, PowerSupplyStepTwoActivity.class);
					activity.startActivity(intent);
					activity.overridePendingTransition(AnimRes.forwardEnter, AnimRes.forwardExit);
					activity.finish();
				}
			});
		}
	}
}
