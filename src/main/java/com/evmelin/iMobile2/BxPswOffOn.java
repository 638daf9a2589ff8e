/*
 * Runs a four-digit PIN screen that either sets up a new PIN or, when one is active, turns it off.
 * The page loads the stored mode and PIN into the activity's shared fields. A text watcher fills
 * four dot views as digits arrive, and at four or more digits it posts a delayed message to a
 * handler that checks the entry. Handler messages 1, 2, 3 and 5 show the keyboard, check a disable
 * attempt, run set-up or confirmation, and clear the field. Results are written to SettingsStore
 * and shown in a dialog whose button closes the activity.
 */
package com.evmelin.iMobile2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import app.resources.AnimRes;
import app.resources.DrawableIds;
import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;
import app.schedule.SettingsStore;
import strings.StringDecoder;

public class BxPswOffOn extends BaseActivity {
	/**
	 * Builds the view, wires the listeners and creates the handler, so it must be constructed
	 * before onResume or onPause use the handler.
	 */
	class PinPage extends BaseView {
		class BackClickListener implements View.OnClickListener {
			final PinPage pinPage;
			final BxPswOffOn owner;

			BackClickListener(final PinPage pinPage, final BxPswOffOn owner) {
				this.pinPage = pinPage;
				this.owner = owner;
			}

			@Override
			public void onClick(View arg0) {
				BxPswOffOn.this.onBackPressed();
				// Runs after onBackPressed so the closing activity uses the back animation pair.
				this.pinPage.activity.overridePendingTransition(AnimRes.back_enter, AnimRes.back_exit);
			}
		}

		class PinTextWatcher implements TextWatcher {
			final PinPage pinPage;
			final BxPswOffOn owner;

			PinTextWatcher(final PinPage pinPage, final BxPswOffOn owner) {
				this.pinPage = pinPage;
				this.owner = owner;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				int pinLen = BxPswOffOn.this.pinInput.getText().toString().length();
				BxPswOffOn.this.updateDots(
						pinLen);
				// In mode 1 (PIN active) the entry is checked as a disable attempt with message 2;
				// otherwise message 3 runs set-up or confirmation. The check is delayed by 150 ms,
				// after updateDots has already filled the dots.
				if (pinLen > 3) {
					BxPswOffOn.this.handler.sendEmptyMessageDelayed(
							BxPswOffOn.this.pinMode == 1 ? 2 : 3, 150L);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}

		}

		/**
		 * On success it stores mode 2, which the constructor later reads as no PIN. On failure it
		 * shows an error and posts message 5 to clear the field.
		 */
		void handlePinAttempt() {
			// Matches when the typed text ends with the stored PIN, so with PIN "1234" both "1234"
			// and "01234" pass.
			if (BxPswOffOn.this.pinInput.getText().toString().endsWith(BxPswOffOn.this.pin)) {
				SettingsStore.setPinLockMode((byte) 2);
				SettingsStore.savePinBytes(this.activity);
				MessageDialog dlg = new MessageDialog(this.activity);
				dlg.buildDialog(0,
						StringIds.pin_disabled_message, true);
				dlg.setPositiveListener(new MessageDialog.OnButtonClickListener() {
					@Override
					public void onButtonClicked() {
						BxPswOffOn.this.finish();
					}
				});
				dlg.show();
			} else {
				MessageDialog dlg = new MessageDialog(this.activity);
				dlg.buildDialog(
						StringIds.pin_error_title, StringIds.pin_error_message, true);
				dlg.show();
				BxPswOffOn.this.handler.sendEmptyMessageDelayed(5, 150L);
			}
		}

		/**
		 * Works in two passes. With no pending PIN, the first entry is kept and the field cleared.
		 * The second entry must match it before mode 1 and the PIN are saved.
		 */
		void verifyPin() {
			if (BxPswOffOn.this.pin.length() == 0) {
				// First entry of a new PIN: keep it and ask for it again to confirm
				BxPswOffOn.this.pin = BxPswOffOn.this.pinInput.getText().toString();
				BxPswOffOn.this.pinInput.setText("", TextView.BufferType.EDITABLE);
				BxPswOffOn.this.updateDots(0);
				 ((TextView) this.view.findViewById(
						ViewIds.textView_title)).setText(StringIds.pin_confirm_prompt);
			} else {
				if (BxPswOffOn.this.pinInput.getText().toString().endsWith(BxPswOffOn.this.pin)) {
					SettingsStore.setPinLockMode((byte) 1);
					SettingsStore.setPin(BxPswOffOn.this.pin);
					SettingsStore.savePinBytes(this.activity);
					MessageDialog dlg = new MessageDialog(this.activity);
					dlg.buildDialog(0,
							StringIds.pin_enabled_message, true);
					dlg.setPositiveListener(new MessageDialog.OnButtonClickListener() {
						@Override
						public void onButtonClicked() {
							BxPswOffOn.this.finish();
						}
					});
					dlg.show();
				} else {
					MessageDialog dlg = new MessageDialog(this.activity);
					dlg.buildDialog(
							StringIds.pin_error_title, StringIds.pin_error_message, true);
					dlg.show();
					BxPswOffOn.this.handler.sendEmptyMessageDelayed(
							5, 150L);
				}
			}
		}

		public PinPage(BaseActivity activity) {
			super(activity, LayoutIds.pin_lock_page);
			 ((Button) this.view.findViewById(ViewIds.btn_back)).setOnClickListener(new BackClickListener(this, BxPswOffOn.this));
			// Mode 2 means the PIN was turned off, so it is mapped to mode 0 with an empty PIN.
			// That sends the first four digits down the new-PIN path in verifyPin.
			BxPswOffOn.this.pin = SettingsStore.getPin();
			TextView tv = this.view.findViewById(ViewIds.textView_title);
			BxPswOffOn.this.pinMode = SettingsStore.getPinLockMode();
			if (BxPswOffOn.this.pinMode == 2) {
				BxPswOffOn.this.pinMode = 0;
				BxPswOffOn.this.pin = "";
			}

			tv.setText(BxPswOffOn.this.pinMode == 0 ? StringIds.pin_new_prompt : StringIds.pin_enter_prompt);
			BxPswOffOn.this.dot1 = this.view.findViewById(ViewIds.textViewPin10);
			BxPswOffOn.this.dot2 = this.view.findViewById(ViewIds.textViewPin11);
			BxPswOffOn.this.dot3 = this.view.findViewById(ViewIds.textViewPin12);
			BxPswOffOn.this.dot4 = this.view.findViewById(ViewIds.textViewPin13);
			BxPswOffOn.this.pinInput = this.view.findViewById(ViewIds.editTextPllCardNumber);
			// Input type 2 is the numeric class, so the keyboard offers digits.
			BxPswOffOn.this.pinInput.setInputType(2);
			BxPswOffOn.this.pinInput.addTextChangedListener(new PinTextWatcher(this, BxPswOffOn.this));
			BxPswOffOn.this.handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if (msg.what == 1) {
						BxPswOffOn.this.showKeyboard();
					} else if (msg.what == 2) {
						PinPage.this.handlePinAttempt();
					} else if (msg.what == 3) {
						PinPage.this.verifyPin();
					} else if (msg.what == 5) {
						 BxPswOffOn.this.pinInput.setText("", TextView.BufferType.EDITABLE);
						BxPswOffOn.this.updateDots(0);
					}
				}
			};
		}
	}

	/**
	 * 0 means set up a new PIN; 1 means a PIN is active and entering it turns it off.
	 */
	byte pinMode = 0;

	Handler handler;

	String pin;
	EditText pinInput;
	TextView dot1;
	TextView dot2;
	TextView dot3;
	TextView dot4;

	void setDotActive(TextView dot, boolean active) {
		dot.setBackgroundResource(active ? DrawableIds.pin_dot_filled : DrawableIds.pin_dot_empty);
	}

	/**
	 * Fills the first length dots: length 2 fills dot1 and dot2, length 0 empties all four, and
	 * any value above four fills all of them.
	 */
	void updateDots(int length) {
		setDotActive(this.dot1, length > 0);
		setDotActive(this.dot2, length > 1);
		setDotActive(this.dot3, length > 2);
		setDotActive(this.dot4, length > 3);
	}

	// Shows the soft keyboard for the PIN field and checks again every 10 seconds
	void showKeyboard() {
		// Removes the pending repeat, so each call replaces it instead of queueing another.
		this.handler.removeMessages(1);
		if (this.pinInput != null) {
			this.pinInput.requestFocus();
			this.pinInput.setVisibility(View.VISIBLE);
			int key = u0_2.a();
			String service = u0_2.b(-23, key * 5 % key != 0
					? StringDecoder.decode("x,|*$wqvis'tqd~r()c-4ba~26ea:jl>>8o;", 60)
					: " $;99\u0011\"5%:<0");
			InputMethodManager manager = (InputMethodManager) getSystemService(service);
			// Flag 1 asks for an implicit show of the soft keyboard for the PIN field.
			manager.showSoftInput(this.pinInput, 1);
		}
		// Reposts itself, so the keyboard is shown again every 10 seconds until the activity
		// pauses.
		this.handler.sendEmptyMessageDelayed(1, 10000L);
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Action 1 is ACTION_UP, so each finished tap brings the keyboard back.
		if (ev.getAction() == 1) {
			this.showKeyboard();
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 initWindow();
		 this.setPage(new PinPage(this));
		this.setTitleText(getString(StringIds.pin_lock_title).replace("\n", " "));
		 initWindow();

	}

	@Override
	protected void onPause() {
		// Stops the keyboard loop while the activity is not in front; onResume restarts it after
		// one second.
		this.handler.removeMessages(1);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.handler.sendEmptyMessageDelayed(1, 1000L);
	}
}
