/*
 * Builds and shows a non-cancelable alert dialog with an optional title, message and subtitle and
 * with OK/Cancel buttons. The Dialog subclass wraps that dialog: show, dismiss and findViewById go
 * to the built alert dialog and its inflated view once buildDialog or buildDialogWithSubtitle has
 * run. setHiddenViewId must be called before a build. Listeners and the delayed-dismiss setting
 * are read at click time. Each button click first dismisses, either at once or 500 ms later, and
 * then calls its listener.
 */
package com.evmelin.iMobile2.baseClass;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.evmelin.controls.MmcFontTextView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsB;
import resources.ResourceStrings;
import resources.ResourceStyles;

public class MessageDialog extends Dialog
{
	/**
	 * Callback run after one of the dialog buttons has been clicked.
	 */
	public interface OnButtonClickListener
	{ 
		public void onButtonClicked();
	}

	/**
	 * Only initDelayedDismiss sets this to false, and it also creates the handler that the delayed
	 * branches need.
	 */
	boolean dismissImmediately = true;

	AlertDialog.Builder builder = null;
	AlertDialog alertDialog = null;
	View dialogView;
	/**
	 * Zero means a built-in layout is chosen by whether a title is given; any other value is
	 * inflated as a custom layout.
	 */
	int layoutId = 0;
	Handler handler = null;
	
	
	/**
	 * A view in the inflated layout that the build hides; zero hides nothing. It is read only
	 * during a build.
	 */
	private int hiddenViewId = 0;
	private BaseActivity context = null;
	private OnButtonClickListener positiveListener = null;
	private OnButtonClickListener negativeListener = null;
	
	public MessageDialog(final BaseActivity context)
	{
		super(context);
		
		getWindow().setWindowAnimations(ResourceStyles.DialogAnimationFadeInOut);
		
		this.context = context;
	}
	
	public MessageDialog(final BaseActivity context, int layoutId)
	{
		super(context, ResourceStyles.MessageDialogTheme);
		
		getWindow().setWindowAnimations(ResourceStyles.DialogAnimationFadeInOut);
		
		this.context = context;
		this.layoutId = layoutId;
	}
	
	public void setHiddenViewId(int id)
	{
		this.hiddenViewId = id;
	}
	
	/**
	 * new Handler() binds to the calling thread's Looper, so call this on a thread that has one,
	 * such as the UI thread.
	 */
	public void initDelayedDismiss()
	{
		handler = new Handler();
		dismissImmediately = false;
	}
	
	public void setNegativeListener(OnButtonClickListener listener)
	{
		this.negativeListener = listener;
	}
	
	public void buildDialog(final int title, final int message, boolean noNegative)
	{
		builder = new AlertDialog.Builder(context);
		// A non-cancelable alert dialog ignores the back key and outside touches, so only the
		// buttons or a dismiss call close it.
		builder.setCancelable(false);
		
		// Title 0 with layoutId 0 inflates the plain message layout and sets no title; a nonzero
		// title with layoutId 0 uses the title layout; a custom layout only gets its title set
		// when the title is nonzero.
		if (layoutId != 0)
		{
			dialogView = View.inflate(context, layoutId, null);
			if (title != 0)
			{
				MmcFontTextView titleView = dialogView.findViewById(ResourceIds.MessageBox_title);
				titleView.setText(title);
			}
		}
		else
		{
			if (title == 0)
			{
				dialogView = View.inflate(context, ResourceIdsB.messageDialog, null);
			}
			else
			{
				dialogView = View.inflate(context, ResourceIdsB.titleMessageDialog, null);
				MmcFontTextView titleView = dialogView.findViewById(ResourceIds.MessageBox_title);
				titleView.setText(title);
			}
		}
		
		if (hiddenViewId != 0)
			dialogView.findViewById(hiddenViewId).setVisibility(View.GONE);
		
		MmcFontTextView messageView = dialogView.findViewById(ResourceIds.MessageBox_message);
		// A zero message hides the message view so that no empty line is left.
		if (message != 0)
		{
			messageView.setText(message);
			messageView.setVisibility(View.VISIBLE);
		}
		else
		{
			messageView.setVisibility(View.GONE);
		}
		
		builder.setView(dialogView);
		
		int positive = ResourceStrings.MessageBox_ok;
		int negative = ResourceStrings.MessageBox_cancel;
		
		// For either no-alarm message the labels change to the no-alarm and set-alarm buttons, but
		// the listeners stay tied to position: positiveListener runs for no-alarm and
		// negativeListener for set-alarm.
		if (message == ResourceStrings.Set_Alarm_No_Alarm_message 
				|| message == ResourceStrings.Set_DefaultAlarm_No_Alarm_message)
		{
			positive = ResourceStrings.Set_Alarm_NoAlarm_Button;
			negative = ResourceStrings.Set_Alarm_SetAlarm_Button;
		}
		
		builder.setPositiveButton(positive, new DialogInterface.OnClickListener() 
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
				
				if (positiveListener != null)
					positiveListener.onButtonClicked();
			}
	    });
		
		// When noNegative is true only the positive button exists, so negativeListener is never
		// called.
		if (!noNegative)
		{
			builder.setNegativeButton(negative, new DialogInterface.OnClickListener() 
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
					
					if (negativeListener != null)
						negativeListener.onButtonClicked();
				}
		    });	
		}
		
		alertDialog = builder.create();
	}
	
	/**
	 * Follows the same flow as buildDialog, with a string subtitle shown in the filename view.
	 * With layoutId 0 and a nonzero title, the subtitle layout is inflated. The button labels are
	 * always OK and Cancel.
	 */
	public void buildDialogWithSubtitle(final int title, final int message, String subtitle, boolean noNegative)
	{
		builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		
		if (layoutId != 0)
		{
			dialogView = View.inflate(context, layoutId, null);
			if (title != 0)
			{
				MmcFontTextView titleView = dialogView.findViewById(ResourceIds.MessageBox_title);
				titleView.setText(title);
			}
		}
		else
		{
			if (title == 0)
			{
				dialogView = View.inflate(context, ResourceIdsB.messageDialog, null);
			}
			else
			{
				dialogView = View.inflate(context, ResourceIdsB.subTitleMessageDialog, null);
				MmcFontTextView titleView = dialogView.findViewById(ResourceIds.MessageBox_title);
				titleView.setText(title);
			}
		}
		
		if (hiddenViewId != 0)
			dialogView.findViewById(hiddenViewId).setVisibility(View.GONE);
		
		MmcFontTextView messageView = dialogView.findViewById(ResourceIds.MessageBox_message);
		MmcFontTextView subTitleView = dialogView.findViewById(ResourceIds.MessageBox_filename);
		if (message != 0)
		{
			messageView.setText(message);
			messageView.setVisibility(View.VISIBLE);
		}
		else
		{
			messageView.setVisibility(View.GONE);
		}
		
		// The subtitle must not be null; an empty string hides the subtitle view.
		if (subtitle.length() != 0)
		{
			subTitleView.setText(subtitle);
			subTitleView.setVisibility(View.VISIBLE);
		}
		else
		{
			subTitleView.setVisibility(View.GONE);
		}
		
		builder.setView(dialogView);
	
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
				
				if (positiveListener != null)
					positiveListener.onButtonClicked();
			}
	    });
		
		if (!noNegative)
		{
			builder.setNegativeButton(ResourceStrings.MessageBox_cancel, new DialogInterface.OnClickListener() 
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
					
					if (negativeListener != null)
						negativeListener.onButtonClicked();
				}
		    });	
		}
		
		alertDialog = builder.create();
	}
	
	public void setPositiveListener(OnButtonClickListener listener)
	{
		this.positiveListener = listener;
	}
	
	/**
	 * This only has an effect after a build has set dialogView. Each view is skipped when absent,
	 * so a layout without a title or subtitle still works; the title also gets new colors.
	 */
	public void applyCenteredGravity()
	{
		if (dialogView == null)
			return;
		
		MmcFontTextView titleView = dialogView.findViewById(ResourceIds.MessageBox_title);
		if (titleView != null)
		{
			titleView.setColors(0xFFFF0000, 0xFF444444);
			titleView.setGravity(Gravity.CENTER);
		}
		
		TextView messageView = dialogView.findViewById(ResourceIds.MessageBox_message);
		if (messageView != null)
			messageView.setGravity(Gravity.CENTER);
		
		TextView subTitleView = dialogView.findViewById(ResourceIds.MessageBox_filename);
		if (subTitleView != null)
			subTitleView.setGravity(Gravity.CENTER);
	}
	
	@Override
	public void dismiss()
	{
		// Before a build, this falls back to this Dialog, and any exception from that dismiss is
		// printed and not rethrown.
		if (alertDialog != null)
		{
			alertDialog.dismiss();
		}
		else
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
	}
	
	@Override
	public void onBackPressed()
	{
		// The back key does not close this dialog.
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// With no owner activity set, the dialog neither forwards menu preparation nor closes.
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
	
	// A built dialog's views are in dialogView, which alertDialog shows, not in this Dialog's window
	@Override
	public <T extends View> T findViewById(int id)
	{
		// Before any build, lookups go to this Dialog's own window.
		return dialogView != null ? dialogView.<T>findViewById(id) : super.<T>findViewById(id);
	}
	
	@Override
	public void show()
	{
		if (alertDialog != null)
			alertDialog.show();
		else
			super.show();
	}
}
