/*
 * Shows a failed-registration screen whose only control, a close button, finishes the activity;
 * each creation increments a shared counter.
 */
package com.evmelin.iMobile2;

import android.os.Bundle;
import android.view.View;

import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;

import app.resources.DrawableIds;
import resources.ViewIds;
import resources.LayoutIds;

public class RegisterUnsuccessful extends BaseActivity
{
	/**
	 * Static, so all instances share it for the life of the process; it rises on every onCreate,
	 * including recreation after a configuration change, and nothing shown resets it.
	 */
	static int createCount;
	private MyButton closeButton;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		if(Integer.parseInt("0")==0)
			setContentView(LayoutIds.unsuccessfulLayout);
		closeButton = findViewById(ViewIds.closeButtonId);
		if(Integer.parseInt("0")==0)
		{
			closeButton.setDrawableResources(DrawableIds.closeDrawable, DrawableIds.closeDrawable);			
			closeButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					finish();
				}
			});
		}
	
		createCount++;
	}
}
