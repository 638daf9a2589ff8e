/*
 * Shows an alert dialog built from a custom layout with two text views, a checkbox and an OK
 * button, where each checkbox toggle writes a flag byte to SettingsStore and saves it. The Dialog
 * subclass acts as a wrapper: once buildCheckDialog has created alertDialog, show and dismiss go
 * to it, and before that they fall back to the plain Dialog. Call the constructor, then
 * buildCheckDialog, then show; setListener can come before or after the build.
 */
package com.evmelin.iMobile2.baseClass;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evmelin.controls.MmcFontTextView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsB;
import resources.ResourceStrings;
import resources.ResourceStyles;
import app.schedule.SettingsStore;

public class CheckDialog extends Dialog
{
	public interface Callback
	{ 
		public void onConfirm();
	}

	/**
	 * Read on each OK click and in onPrepareOptionsMenu: true dismisses at once, false defers the
	 * dismiss by 500 ms through handler.
	 */
	boolean dismissImmediately = true;
	
	AlertDialog.Builder builder = null;
	AlertDialog alertDialog = null;
	Handler handler = null;
	
	
	private Callback listener = null;
	BaseActivity context = null;
	
	/**
	 * The theme and fade animation apply to this Dialog's own window; the alert dialog created in
	 * buildCheckDialog is a separate dialog with its own window.
	 */
	public CheckDialog(final BaseActivity context)
	{
		super(context, ResourceStyles.MessageDialogTheme);
		
		getWindow().setWindowAnimations(ResourceStyles.DialogAnimationFadeInOut);
		
		this.context = context;
	}
	
	public void setListener(Callback listener)
	{
		this.listener = listener;
	}
	
	public void buildCheckDialog(final int title, final int message, boolean noNegative)
	{
		builder = new AlertDialog.Builder(context);
		View dialogView = View.inflate(context, ResourceIdsB.checkDialog, null);
		((MmcFontTextView)dialogView.findViewById(ResourceIds.MessageBox_message)).setText(title);
		((MmcFontTextView)dialogView.findViewById(ResourceIds.Update_Use_WiFi_Download_Notice)).setText(message);
		((CheckBox)dialogView.findViewById(ResourceIds.MessageBox_check)).setOnCheckedChangeListener(new CheckedChangeListener(this));
		builder.setView(dialogView).setCancelable(false);
		// The click dismisses before it calls onConfirm, and it reads listener at click time, so a
		// listener set after the build is still used.
		builder.setPositiveButton(ResourceStrings.MessageBox_ok, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				if (dismissImmediately)
					dismiss();
				else
				{
					handler.postDelayed(new Runnable() 
					{
						@Override
						public void run() 
						{
							dismiss();
						}
					}, 500);
				}
				
				if (listener != null)
					listener.onConfirm();
			}
	    });
		
		alertDialog = builder.create();
	}
	
	@Override
	public void dismiss()
	{
		// Before a build, this falls back to this Dialog; any exception from that dismiss is
		// printed and not rethrown.
		if (alertDialog == null)
		{
			try 
			{
				super.dismiss();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		else
		{
			alertDialog.dismiss();
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// The back key does not close this dialog.
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// The dialog forwards menu preparation to the owner activity and then closes, but only
		// when an owner activity is set; the method returns true either way.
		Activity activity = getOwnerActivity();
		if (activity != null)
	    {
	    	activity.onPrepareOptionsMenu(menu);
			
			if (dismissImmediately)
				dismiss();
			else
			{
				handler.postDelayed(new Runnable() 
				{
					@Override
					public void run() 
					{
						dismiss();
					}
				}, 500);
			}
	    }
	    return true;
	}
	
	@Override
	public void show()
	{
		if (alertDialog == null)
		{
			super.show();
		}
		else
		{
			alertDialog.show();
		}
	}
	
	class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener
	{
		final CheckDialog m;
		
		CheckedChangeListener(CheckDialog m)
		{
			this.m = m;
		}
		
		@Override
		public void onCheckedChanged(CompoundButton button, boolean checked) 
		{
			// Checked writes 1 and unchecked writes 0 into the first flag byte, and each toggle
			// saves right away through the dialog's context.
			if (checked)
				SettingsStore.flagBytesB[0] = 1;
			else
				SettingsStore.flagBytesB[0] = 0;
			
			SettingsStore.saveFlagBytesB(m.context);
		}
	}
}
