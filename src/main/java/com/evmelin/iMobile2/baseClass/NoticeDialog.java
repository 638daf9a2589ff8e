/*
 * Shows a dialog at the bottom of the screen, built from a layout the caller chooses. initViews
 * sets the content, moves it below the status bar, looks up optional text views and sends button
 * clicks to the listener given to setCallback. Tapping the message text disconnects Wi-Fi through
 * WifiHelper and then opens a URL taken from the host's string resources. bindAction replaces that
 * message, its label and its link for types 5, 6 and 7. The back key does not close the dialog.
 */
package com.evmelin.iMobile2.baseClass;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.widget.u0_2;

import app.protocol.WifiHelper;
import app.resources.DrawableIds;
import app.resources.ExtraResourceIds;
import app.resources.ResourceIds;
import app.resources.ResourceIdsA;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;

import crypto.StringDecoder;

public class NoticeDialog extends Dialog {
	MmcFontTextView titleText;
	MmcFontTextView messageText;
	MmcFontTextView headerText;
	MmcFontTextView bodyText;
	MmcFontTextView actionText;
	ImageView logoImage;

	private OnButtonClickListener callback = null;
	BaseActivity host;

	public interface OnButtonClickListener {
		public void onButtonClick();
	}

	/**
	 * Theme and window animations are set before the content is inflated with the host's inflater.
	 */
	public NoticeDialog(BaseActivity context, int contentLayoutId) {
	    super(context, ExtraResourceIds.dialogTheme);
		getWindow().setWindowAnimations(ExtraResourceIds.windowAnimations);
		this.host = context;
		initViews(this.host.getLayoutInflater().inflate(contentLayoutId, null));
	}

	private void initViews(View contentView) {
		setContentView(contentView);
		// The cast relies on the content root having margin-capable layout params after
		// setContentView. A top margin equal to the status bar height keeps the content below the
		// status bar.
		ViewGroup.MarginLayoutParams button_layout_param = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
			button_layout_param.topMargin = BaseActivity.statusBarHeight;

		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);

		MyButton button = findViewById(ResourceIdsA.dialogButton);
		button.setDrawableResources(DrawableIds.buttonBackground,DrawableIds.buttonBackground);

		titleText = findViewById(ResourceIdsA.titleText);
		bodyText = findViewById(ResourceIdsA.bodyText);
		messageText = findViewById(ResourceIdsA.messageText);
		headerText = findViewById(ResourceIdsA.headerText);
		actionText = findViewById(ResourceIdsA.actionText);

		// The title starts empty; setTitleText fills it in later.
		if(titleText != null){
			titleText.setText("");
		}

		if (messageText != null) {
			messageText.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Wi-Fi is disconnected first. Then an activity is started with a decoded
					// action and the help URL from the resources.
					WifiHelper.disconnectNetwork(host);
					Intent intent=new Intent();
					// The seed check is always true unless the seed is zero
					int seed = StringDecoder.seed();
					intent.setAction(StringDecoder.decode(seed * 2 % seed == 0 ? "" : u0_2.b(32, ""), -88));
					intent.setData(Uri.parse(host.getString(ResourceIds.helpUrl)));
					host.startActivity(intent);
				}
			});
		}

		logoImage = findViewById(ResourceIdsA.logoImage);

		if (button != null) {
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// With no callback set, a click does nothing and the dialog stays open.
					if (callback != null) {
						callback.onButtonClick();
					}
				}
			});
		}
	}

	@Override
	public void dismiss() {
		// Any Exception from the base dismiss is printed and not rethrown to the caller.
		try {
			super.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This override is empty, so the back key leaves the dialog open.
	 */
	@Override
	public void onBackPressed() {
	}

	public void setTitleText(String title) {
		if (titleText != null) {
			titleText.setText(title);
		}
	}

	public void setCallback(OnButtonClickListener callback) {
		this.callback = callback;
	}

	/**
	 * Runs initViews again on a newly inflated layout, which replaces the view fields and their
	 * listeners. A callback that was already set is kept, because it is stored in a field.
	 */
	public void setContentLayout(int resId) {
		LayoutInflater inflater = host.getLayoutInflater();
		View contentView = inflater.inflate(resId, null);
		initViews(contentView);
	}

	/**
	 * Only types 5, 6 and 7 change anything, and only when the layout has a message view. Each one
	 * builds HTML text around the app name, sets an action label, and points the message link at a
	 * different URL: contact, policy or terms. Any other type leaves the message as initViews set
	 * it.
	 */
	public void bindAction(int type) {
		if (messageText != null) {
			if (type == 5) {
				String title = host.getResources()
						.getString(ResourceIds.appName);
				StringBuilder sb = new StringBuilder();

				int prefixSeed = u0_2.a();
				// The seed test picks which of two inputs is decoded. The decoded pieces go before
				// and after the app name, and Html.fromHtml renders the result.
				sb.append(u0_2.b(42, prefixSeed * 5 % prefixSeed == 0 ? "" : u0_2.b(58, "")));
				sb.append(title);
				int suffixSeed = u0_2.a();
				sb.append(u0_2.b(89, suffixSeed * 4 % suffixSeed != 0 ? StringDecoder.decode("", 88) : ""));
				messageText.setText(Html
						.fromHtml(sb.toString()));

				actionText.setText(ResourceIds.actionLabel);
				// This replaces the listener from initViews, so a tap opens the contact URL
				// instead of the help URL.
				messageText.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						WifiHelper.disconnectNetwork(host);
						Intent intent = new Intent();
						// A seed of zero makes the modulo throw ArithmeticException inside this
						// click handler.
						int seed = u0_2.a();
						intent.setAction(u0_2.b(107, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 109)));
						intent.setData(Uri.parse(host.getString(ResourceIds.contactUrl)));
						host.startActivity(intent);
					}
				});

			} else if (type == 6) {
				// Same steps as type 5, with different decoded pieces, a different label and the
				// policy URL.
				String title = host.getResources()
						.getString(ResourceIds.appName);
				StringBuilder sb = new StringBuilder();

				int prefixSeed = u0_2.a();
				sb.append(u0_2.b(6, prefixSeed * 4 % prefixSeed != 0 ? StringDecoder.decode("", 22) : ""));
				sb.append(title);
				int suffixSeed = u0_2.a();
				sb.append(u0_2.b(6, suffixSeed * 4 % suffixSeed == 0 ? "" : u0_2.b(52, "")));
				messageText.setText(Html
						.fromHtml(sb.toString()));

				actionText.setText(ResourceIds.actionLabel2);
				messageText.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						WifiHelper.disconnectNetwork(host);
						Intent intent = new Intent();
						int seed = u0_2.a();
						intent.setAction(u0_2.b(168, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 20)));
						intent.setData(Uri.parse(host.getString(ResourceIds.policyUrl)));
						host.startActivity(intent);
					}
				});
			} else if (type == 7) {
				// Same steps again, with the third label and the terms URL.
				String title = host.getResources()
						.getString(ResourceIds.appName);
				StringBuilder sb = new StringBuilder();

				int prefixSeed = u0_2.a();
				sb.append(u0_2.b(477, prefixSeed * 2 % prefixSeed != 0 ? u0_2.b(43, "") : ""));
				sb.append(title);
				int suffixSeed = u0_2.a();
				sb.append(u0_2.b(6, suffixSeed * 4 % suffixSeed != 0 ? StringDecoder.decode("", 12) : ""));
				messageText.setText(Html
						.fromHtml(sb.toString()));

				actionText.setText(ResourceIds.actionLabel3);
				messageText.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						WifiHelper.disconnectNetwork(host);
						Intent intent = new Intent();
						int seed = u0_2.a();
						intent.setAction(u0_2.b(315, seed * 2 % seed == 0 ? "" : u0_2.b(63, "")));
						intent.setData(Uri.parse(host.getString(ResourceIds.termsUrl)));
						host.startActivity(intent);
					}
				});
			}
		}
	}
}
