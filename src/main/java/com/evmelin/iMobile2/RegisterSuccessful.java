/*
 * Shows the screen that follows a successful registration. The activity builds one SuccessPanel
 * and hands it to setPage. The panel fills its views from the success layout, gives the title and
 * message a font loaded at runtime, and labels its one button from a string resource. Clicking the
 * button opens FrmMain, finishes this activity and plays a custom transition.
 */
package com.evmelin.iMobile2;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

import app.resources.AnimRes;
import app.resources.DrawableIds;
import resources.ViewIds;
import resources.LayoutIds;
import resources.StringIds;

import util.StringDecoder;

public class RegisterSuccessful extends BaseActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		SuccessPanel _SuccessPanel=null;
		// parseInt("0") is 0, so this branch always runs and the page passed to setPage is never
		// null.
		if(Integer.parseInt("0")==0)
		{
			initWindow();
			_SuccessPanel=new SuccessPanel(this);
		}

		setPage(_SuccessPanel);
	}

	class SuccessPanel extends BaseView
	{
		private TextView titleView;
		private TextView messageView;

		private MyButton actionButton;

		public SuccessPanel(BaseActivity parentActivity)
		{
			super(parentActivity, LayoutIds.successLayout);
			String buttonText=RegisterSuccessful.this.getResources().getString(StringIds.buttonText);

			// the font asset name is decoded at runtime
			int i=StringDecoder.seed();
			String font=StringDecoder.decode(i*4%i==0?"":StringDecoder.decode("",25),2491);
          
			// createFromAsset looks up the decoded name in the app's assets folder.
			Typeface tf=Typeface.createFromAsset(RegisterSuccessful.this.getAssets() , font);

			titleView=view.findViewById(ViewIds.titleId);
			messageView=view.findViewById(ViewIds.messageId);
			titleView.setTypeface(tf);
			messageView.setTypeface(tf);


			actionButton=view.findViewById(ViewIds.actionButtonId);
			actionButton.setText(buttonText);
			actionButton.setDrawableResources(DrawableIds.buttonSize,DrawableIds.buttonSize);
			actionButton.setClickDrawble(DrawableIds.clickDrawable);

			
			actionButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent=null;
					if(Integer.parseInt("0")==0)
					{
						intent = new Intent();
						if(!(Integer.parseInt("0")!=0))
						{
							intent.setClass(RegisterSuccessful.this, FrmMain.class);
							getOuter().startActivity(intent);
							// Finishing removes this screen from the back stack, so pressing Back
							// in FrmMain does not return here.
							RegisterSuccessful.this.finish();
						}
						
					}
			

					// This runs right after startActivity and finish, so the switch uses these
					// animations instead of the default ones.
					activity.overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
				}
			});
		}

		final RegisterSuccessful getOuter() {
			return RegisterSuccessful.this;
		}
	}

}
