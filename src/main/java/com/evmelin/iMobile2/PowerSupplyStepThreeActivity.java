/*
 * Third step of the power supply setup. The Next button sends a command frame and shows a loading
 * dialog whose status callback goes to onDeviceResult. onDeviceResult turns status 56 or 57 into a
 * message for ResultHandler, which either opens step four or shows a failure dialog. Device events
 * refresh whether Next is enabled while this activity is current, and Back returns to step two.
 */
package com.evmelin.iMobile2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.protocol.ActivityBroadcasts;
import app.protocol.BitReader;
import app.protocol.PacketBuilder;
import app.resources.AnimRes;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import resources.ViewIds;
import resources.LayoutIds;
import app.schedule.DateBuffers;

import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.AppState;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;
import com.evmelin.iMobile2.baseClass.LoadingDialog;
import com.evmelin.iMobile2.baseClass.MessageDialog;
import com.evmelin.iMobile2.baseClass.StatusCallback;

import java.lang.ref.WeakReference;

/**
 * Power supply step three: sends a command to the device and moves on to
 * step four when it succeeds.
 */
public class PowerSupplyStepThreeActivity extends BaseActivity
{
	private LoadingDialog progressDialog = null;
	/**
	 * Set when step four is launched, so a repeated success message cannot start it twice;
	 * onResume clears it.
	 */
	private boolean navigating = false;

	static class ResultHandler extends Handler
	{
		/**
		 * A weak reference, so a late message neither keeps a finished activity alive nor acts on
		 * it.
		 */
		WeakReference activityRef;

		ResultHandler(PowerSupplyStepThreeActivity activity)
		{
			activityRef = new WeakReference(activity);
		}

		@Override
		public void handleMessage(Message msg)
		{
			PowerSupplyStepThreeActivity activity = (PowerSupplyStepThreeActivity) activityRef.get();
			if (activity == null) {
				return;
			}

			switch (msg.what)
			{
				case 0: // success -> go to step 4
					if (!activity.navigating)
					{
						activity.navigating = true;
						Intent intent = new Intent();
						intent.setClass(activity, PowerSupplyStepFourActivity.class);
						activity.startActivity(intent);
						activity.overridePendingTransition(AnimRes.forwardEnter, AnimRes.forwardExit);
						activity.finish();
					}
					break;
				// The failure dialog's only way out is its button, which closes this step.
				case 1: // failure
					MessageDialog failDialog = new MessageDialog(activity);
					failDialog.setCanceledOnTouchOutside(false);
					failDialog.buildDialog(ResourceIds.powerSupplyFailedTitle, ResourceIds.powerSupplyFailedMessage, true);
					failDialog.setPositiveListener(new MessageDialog.OnButtonClickListener()
					{
						@Override
						public void onButtonClicked()
						{
							activity.finish();
						}
					});
					failDialog.show();
					break;
			}
		}
	}

	private final ResultHandler resultHandler = new ResultHandler(this);

	/**
	 * Only 56 and 57 post a message. Any other status just dismisses the loading dialog, so the
	 * user stays on this step.
	 */
	private void onDeviceResult(int result)
	{
		switch (result)
		{
			case 56: // success
				resultHandler.sendEmptyMessage(0);
				break;
			case 57: // failure
				resultHandler.sendEmptyMessage(1);
				break;
		}
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	private ButtonPanel panel;

	// Next is enabled only while logged in and the chain status is 0 to 3.
	private void refreshNextButton()
	{
		boolean enabled = false;
		// For example, a chain status byte of 0x04 leaves Next disabled even when logged in.
		byte c = BitReader.getByteAt(DateBuffers.chainStatus);
		if (iMobile_AppGlobalVar.isLoggedIn())
		{
			enabled = (c == 0x00 || c == 0x01 || c == 0x02 || c == 0x03);
		}
		if (panel.sendButton != null)
		{
			panel.sendButton.setEnabled(enabled);
			if (enabled)
			{
				// The shadow type and drawable change together so the button looks pressable only
				// when it is enabled.
				panel.sendButton.setShadowtype(3);
				panel.sendButton.setDrawableResource(DrawableIds.buttonActive);
			}
			else
			{
				panel.sendButton.setShadowtype(2);
				panel.sendButton.setDrawableResource(DrawableIds.buttonInactive);
			}
		}
	}

	@Override
	public void onDeviceEvent(int frameType, int commandId)
	{
		// Events reach every activity, but only the one on screen reacts; the base class still
		// gets every event.
		if (AppState.currentActivity == this)
		{
			switch (frameType)
			{
				case 106:
					// 56 is the value onDeviceResult treats as success.
					LoadingDialog.setState(56);
					break;
				case 103:
				case 105:
					refreshNextButton();
					break;
			}
		}
		super.onDeviceEvent(frameType, commandId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initWindow();
		panel = new ButtonPanel(this);
		setPage(panel);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Allows a fresh launch of step four after returning to this screen.
		navigating = false;
		// Re-evaluate the next button on return
		refreshNextButton();
	}

	// ==================== Inner: Button panel ====================

	class ButtonPanel extends BaseView
	{
		private MyButton sendButton;
		private MyButton backButton;

		public ButtonPanel(BaseActivity a)
		{
			super(a, LayoutIds.powerSupplyStepThree);
			activity = a;

			// Back button
			backButton = view.findViewById(ViewIds.backButton);
			backButton.setText(ResourceIds.back);
			backButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent();
					intent.setClass(activity, PowerSupplyStepTwoActivity.class);
					outerActivity().startActivity(intent);
					activity.overridePendingTransition(AnimRes.backEnter, AnimRes.backExit);
					activity.finish();
				}
			});

			// Next button
			sendButton = view.findViewById(ViewIds.nextButton);
			sendButton.setDrawableResources(DrawableIds.buttonActive, DrawableIds.buttonActive);
			sendButton.setText(ResourceIds.next);
			sendButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The command bytes are built and handed off before the loading dialog
					// appears.
					byte[] buf = PacketBuilder.buildCommandJ();
					ActivityBroadcasts.handleFrame(buf);
					// The dialog is kept so onDeviceResult can dismiss it; 6000 is its limit, and
					// its status goes to onDeviceResult.
					progressDialog = LoadingDialog.showWithCallback(
						activity,
						6000,
						new StatusCallback()
						{
							@Override
							public void onStatus(int status)
							{
								PowerSupplyStepThreeActivity.this.onDeviceResult(status);
							}
						});
					// The dialog starts in state 57, the value onDeviceResult maps to failure,
					// until a frame of type 106 sets it to 56.
					LoadingDialog.setState(57);
				}
			});
		}

		final PowerSupplyStepThreeActivity outerActivity()
		{
			return PowerSupplyStepThreeActivity.this;
		}
	}
}
