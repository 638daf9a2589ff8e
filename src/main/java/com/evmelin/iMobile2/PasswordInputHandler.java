/*
 * Hands messages posted by PasswordInput back to that activity on the looper of the thread that
 * built the handler. Message 1 shows the keyboard, 2 checks the PIN, and 5 resets the entry.
 */
package com.evmelin.iMobile2;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

class PasswordInputHandler extends Handler {
	final PasswordInput owner;
	
	PasswordInputHandler(PasswordInput owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		if (msg.what == 1) {
			owner.showKeyboard();
		}
		else if (msg.what == 2) {
			owner.checkPassword();
		}
		else if (msg.what == 5){
			owner.passwordField.setText("", TextView.BufferType.EDITABLE);
			// This runs after setText, because setText triggers the watcher, and the watcher hides
			// the hint.
			owner.hintView.setVisibility(View.VISIBLE);
			owner.updateDots(0);			
		}
	}
}
