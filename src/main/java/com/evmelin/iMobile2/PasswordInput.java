/*
 * Shows a four-digit numeric PIN prompt and sends the user to the next screen. onCreate loads the
 * saved PIN and lock mode from SettingsStore. Modes 0 and 2 go straight to openNextScreen. Other
 * modes set up four dot indicators and a numeric field. The field's watcher fills the dots and, at
 * four or more characters, posts message 2 so that PasswordInputHandler calls checkPassword. A
 * mismatch posts message 5, which clears the entry. Message 1 is posted on resume and again after
 * each showKeyboard, so the keyboard is requested about once a second until onPause removes it.
 */
package com.evmelin.iMobile2;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.iMobile2.baseClass.BaseActivity;

import app.protocol.WifiHelper;
import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.ResourceIds;
import resources.ViewIds;
import app.schedule.SettingsStore;
import crypto.StringDecoder;

public class PasswordInput extends BaseActivity {

	EditText passwordField;
	TextView dot1,dot2,dot3,dot4;
	MmcFontTextView hintView;
	String password;
	private byte mode;
	
	Handler handler;
	
	private void openNextScreen(){
		Intent intent = null;
		
		// If the PIN is 4 long in mode 2, or empty in mode 0, and there is no saved SSID,
		// Login_Sel opens. If the PIN is 4 long in mode 1 with no SSID, ShowVersionActivity opens.
		// Any saved SSID also opens ShowVersionActivity. Every other case starts nothing.
		int ssidLength = SettingsStore.getSavedSsid().length();
		int pinLength = SettingsStore.getPin().length();
		
		if((pinLength == 4 && mode == 2 || 
				SettingsStore.getPin().length() == 0 && mode == 0) && 
				ssidLength == 0){
			intent = new Intent();
			intent.setClass(PasswordInput.this, Login_Sel.class);
			startActivity(intent);
		}else if((SettingsStore.getPin().length() == 4 && mode == 1 && ssidLength ==0)){
			intent = new Intent();
			intent.setClass(PasswordInput.this, ShowVersionActivity.class);
			startActivity(intent);
		}else{	

			
			if(SettingsStore.getSavedSsid().length() != 0){
				intent = new Intent();		
				intent.setClass(PasswordInput.this, ShowVersionActivity.class);
				startActivity(intent);
					
			}		
		}
		
		// Runs on every path, so this prompt always leaves the back stack, even when no screen was
		// started.
		finish();
		
			
	}
	
	void checkPassword()
	{
		// The match is made with endsWith on the whole typed text. A mismatch clears the entry
		// through message 5 after 150 ms.
		if (!passwordField.getText().toString().endsWith(password)) {
			
			handler.sendEmptyMessageDelayed(5, 150);
		}
		else {
			// When iMobile_AppGlobalVar.enabled is false, a correct PIN closes the activity
			// without opening anything.
			if (iMobile_AppGlobalVar.enabled) {
				openNextScreen();
			}else {
				finish();
			}
			
		}
	}
	
	void setDotBackground(TextView dot, boolean dark)
	{
		dot.setBackgroundResource(dark ? DrawableIds.passwordDotFilled : DrawableIds.passwordDotEmpty);		
	}
	
	/**
	 * Each dot is filled when the typed length passes its position. For example, length 2 fills
	 * dot1 and dot2 and empties dot3 and dot4, and any length of 4 or more fills all four.
	 */
	void updateDots(int length)
	{
		setDotBackground(dot1, length>0);
		setDotBackground(dot2, length>1);
		setDotBackground(dot3, length>2);
		setDotBackground(dot4, length>3);	
	}
	
	void showKeyboard()
	{
		if (passwordField != null) {
			passwordField.requestFocus();
			passwordField.setVisibility(View.VISIBLE);

			int seed = StringDecoder.seed();
			String service = StringDecoder.decode(seed * 5 % seed != 0 ? StringDecoder.decode("", 15) : "", 44);
			((InputMethodManager)getSystemService(service)).showSoftInput(passwordField, InputMethodManager.SHOW_IMPLICIT);			
		}
		// Re-posting here keeps the once-a-second keyboard loop alive while the activity is in
		// front.
		handler.sendEmptyMessageDelayed(1, 1000);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(LayoutIds.passwordInput);
		BaseActivity.lockState = 0;
		
		SettingsStore.loadAll(this);
		password = SettingsStore.getPin();
		mode = SettingsStore.getPinLockMode();
		
		// modes 2 and 0 skip the password prompt
		if(mode == 2 || mode == 0){
			openNextScreen();
		}else{
			handler = new PasswordInputHandler(this);
			dot1 = findViewById(ViewIds.passwordDot1);
			dot2 = findViewById(ViewIds.passwordDot2);
			dot3 = findViewById(ViewIds.passwordDot3);
			dot4 = findViewById(ViewIds.passwordDot4);
			hintView = findViewById(ViewIds.hintText);
			
			if(hintView !=null){
				Resources res = getResources();
				String  t = res.getString(ResourceIds.hintLabel);
				int seed = StringDecoder.seed();
				String prefix = StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 39), 3);
				seed = StringDecoder.seed();
				String suffix = StringDecoder.decode(seed * 2 % seed != 0 ? StringDecoder.decode("", 33) : "", 961);
				hintView.setText(Html.fromHtml(prefix + t + suffix));
				hintView.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						
						// Tapping the hint disconnects the network through WifiHelper before it
						// starts an intent whose data is the hintUri resource.
						WifiHelper.disconnectNetwork(PasswordInput.this);
						
						Intent intent = new Intent();
						int seed = StringDecoder.seed();
						intent.setAction(StringDecoder.decode(seed * 2 % seed != 0
								? u0_2.b(25, "")
								: "", 2623));
						String path = getString(ResourceIds.hintUri);
						intent.setData(Uri.parse(path));
												
						startActivity(intent);
					}
					
				});
			}
			
			
			passwordField = findViewById(ViewIds.passwordField);
			
			// A number-class input type brings up a digit keyboard for the PIN.
			passwordField.setInputType(InputType.TYPE_CLASS_NUMBER);
			passwordField.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
					// Any edit hides the hint, including the clearing done by message 5. The
					// handler shows the hint again afterwards.
					hintView.setVisibility(View.INVISIBLE);
					
					int len = passwordField.getText().toString().length();
					updateDots(len);
					// For example, once the fourth digit is typed, message 2 is posted and the
					// check runs 150 ms later.
					if (len > 3) {
						handler.sendEmptyMessageDelayed(2, 150);
					}
				}
			});
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		handler.sendEmptyMessageDelayed(1, 1000);
	}
	
	@Override
	protected void onPause() {
		// Removing message 1 stops the keyboard loop while paused. onResume starts it again.
		handler.removeMessages(1);
		super.onPause();
	}
}
