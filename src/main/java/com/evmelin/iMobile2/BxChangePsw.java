/*
 * Lets the user change a four-digit PIN through three entries: the current PIN, a new PIN, and the
 * new PIN again. onCreate reads the saved PIN from SettingsStore and closes at once when it is
 * empty; otherwise it installs a PswPanel, whose constructor binds the views and creates the
 * shared Handler. Text changes fill the four dots and, at the fourth digit, post message 2, which
 * runs checkPin. The attempts counter selects the stage, and message 1 keeps the soft keyboard
 * shown, repeating every ten seconds while the activity is resumed.
 */
package com.evmelin.iMobile2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import crypto.StringDecoder;
import app.schedule.SettingsStore;
import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.ResourceIds;
import resources.ViewIds;

public class BxChangePsw extends BaseActivity {

    /**
     * Stage counter: 0 while checking the current PIN, 1 while entering the new one, 2 while
     * confirming it; reaching 3 saves and closes.
     */
    int attempts = 0;
    MmcFontTextView titleView;
    TextView dot1, dot2, dot3, dot4;
    EditText pinInput;

    /**
     * Holds the current PIN from SettingsStore, then is replaced at stage 1 by the first new PIN
     * typed, which the confirmation is compared with.
     */
    String savedPin;
    Handler handler;

    void setDotState(TextView view, boolean filled) {
        view.setBackgroundResource(filled ? DrawableIds.iv_password_edit_blue : DrawableIds.iv_password_edit_grey);
    }

    /**
     * Fills one dot per typed digit: a length of 2 turns dot1 and dot2 blue and leaves dot3 and
     * dot4 grey.
     */
    void updateDots(int length) {
        setDotState(dot1, length > 0);
        setDotState(dot2, length > 1);
        setDotState(dot3, length > 2);
        setDotState(dot4, length > 3);
    }

    /**
     * Drops any pending message 1 before posting a fresh one, so only one keyboard refresh is
     * queued at a time.
     */
    void showKeyboard() {
        handler.removeMessages(1);
        if (pinInput != null) {
            pinInput.requestFocus();
            pinInput.setVisibility(View.VISIBLE);
            int seed = StringDecoder.seed();
            InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.decode(seed * 2 % seed == 0 ? "oix|~Tahzg\u007fu" : StringDecoder.decode("1<o;aeejizrpq%\u007f~u,*p}.txu`0egnbc3;ck=>d", 87), 6));
            imm.showSoftInput(pinInput, 1);
        }
        // Posted even when pinInput is null, so the ten-second cycle keeps running until onPause
        // removes it.
        handler.sendEmptyMessageDelayed(1, 10000);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Action 1 is MotionEvent.ACTION_UP, so every finger lift brings the keyboard back before
        // normal dispatch.
        if (ev.getAction() == 1) {
            showKeyboard();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedPin =  Integer.parseInt("0") != 0 ? null : SettingsStore.getPin();
        // With no PIN stored there is nothing to change, so the activity closes before any page or
        // handler is created.
        if (savedPin.length() == 0) {
            finish();
            return;
        }
        initWindow();
        setPage(Integer.parseInt("0") != 0 ? null : new PswPanel(this));
        setTitleText(Integer.parseInt("0") != 0 ? null : this.getString(ResourceIds.change_password_title));
        initWindow();
    }

    class PswPanel extends BaseView {

        /**
         * Stage 0 requires the typed text to match the current PIN. At stage 1 the input is first
         * copied into savedPin, so it matches itself and advances to 2. At stage 2 it is compared
         * with that new PIN. A mismatch leaves attempts unchanged and shows the error dialog, so
         * the user retries the same stage.
         */
        void checkPin() {
            (Integer.parseInt("0") != 0 ? null : BxChangePsw.this.handler).sendEmptyMessageDelayed(5, 150);
            if (BxChangePsw.this.attempts == 1) {
                BxChangePsw.this.savedPin = BxChangePsw.this.pinInput.getText().toString();
            }
            // The comparison uses endsWith; when both strings are four characters long it acts as
            // equality.
            if ((Integer.parseInt("0") != 0 ? null : BxChangePsw.this.pinInput.getText().toString()).endsWith(BxChangePsw.this.savedPin)) {
                if (Integer.parseInt("0") != 0) {
                } else {
                    BxChangePsw.this.attempts++;
                }
                if (BxChangePsw.this.attempts == 1) {
                    BxChangePsw.this.titleView.setText(ResourceIds.enter_new_pin);
                }
                if (BxChangePsw.this.attempts == 2) {
                    BxChangePsw.this.titleView.setText(ResourceIds.confirm_new_pin);
                }
                if (BxChangePsw.this.attempts == 3) {
                    // Stage 3 is reached only after the confirmation matched the new PIN, which is
                    // stored before the activity closes.
                    SettingsStore.setPin(Integer.parseInt("0") != 0 ? null : BxChangePsw.this.savedPin);
                    SettingsStore.savePinBytes(Integer.parseInt("0") != 0 ? null : this.activity);
                    BxChangePsw.this.finish();
                    return;
                }
                return;
            }
            // On a mismatch the dialog's positive button posts another clear, in addition to the
            // one already queued at the top of checkPin.
            MessageDialog dialog = Integer.parseInt("0") != 0 ? null : new MessageDialog(this.activity);
            dialog.buildDialog(ResourceIds.pin_error_title, ResourceIds.pin_error_message, true);
            dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                @Override
                public void onButtonClicked() {
                    (Integer.parseInt("0") != 0 ? null : BxChangePsw.this.handler).sendEmptyMessageDelayed(5, 150);
                }
            });
            dialog.show();
        }

        public PswPanel(BaseActivity activity) {
            super(activity, LayoutIds.change_password);
            Button backButton = view.findViewById(ViewIds.close_button);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            titleView = view.findViewById(ViewIds.pin_title);
            titleView.setText(ResourceIds.enter_current_pin);

            dot1 = view.findViewById(ViewIds.pin_dot1);
            dot2 = view.findViewById(ViewIds.pin_dot2);
            dot3 = view.findViewById(ViewIds.pin_dot3);
            dot4 = view.findViewById(ViewIds.pin_dot4);

            pinInput = view.findViewById(ViewIds.pin_input);
            // Input type 2 is InputType.TYPE_CLASS_NUMBER, giving a numeric keyboard, and the
            // length filter below caps entry at four digits.
            pinInput.setInputType(2);

            InputFilter.LengthFilter filter = new InputFilter.LengthFilter(4);
            pinInput.setFilters(new InputFilter[]{filter});
            pinInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    int length = Integer.parseInt("0") != 0 ? 1 : BxChangePsw.this.pinInput.getText().toString().length();
                    (Integer.parseInt("0") == 0 ? BxChangePsw.this : null).updateDots(length);
                    // At four digits the check runs from the handler 150 ms later, after
                    // updateDots has already filled the fourth dot.
                    if (length > 3) {
                        BxChangePsw.this.handler.sendEmptyMessageDelayed(2, 150);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });

            // Handler shared by the activity and the panel: what 1 refreshes the keyboard, 2
            // checks the PIN, and 5 clears the text and dots; any other code is ignored.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    if (msg.what == 1) {
                        BxChangePsw.this.showKeyboard();
                    } else if (msg.what == 2) {
                        PswPanel.this.checkPin();
                    } else {
                        if (msg.what != 5) {
                            return;
                        }
                        (Integer.parseInt("0") != 0 ? null : BxChangePsw.this.pinInput).setText("", TextView.BufferType.EDITABLE);
                        BxChangePsw.this.updateDots(0);
                    }
                }
            };
        }
    }

    @Override
    protected void onPause() {
        // Stops the keyboard cycle while paused; onResume restarts it after 100 ms.
        handler.removeMessages(1);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.sendEmptyMessageDelayed(Integer.parseInt("0") != 0 ? 0 : 1, 100);
    }
}
