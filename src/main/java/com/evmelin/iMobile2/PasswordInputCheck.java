/*
 * Shows a four-digit PIN entry screen and closes it once the stored PIN is entered. A single
 * Handler created in onCreate drives the screen. Message 1 opens the soft keyboard and re-posts
 * itself each second between onResume and onPause. Message 2, posted by PasswordTextWatcher once
 * four or more digits are typed, runs the PIN check. Message 5 clears the box after a mismatch.
 * Four boxes mirror the typed length, and on a match a dialog leads to proceedToLaunch, which may
 * ask for one more confirmation before finishing.
 */
package com.evmelin.iMobile2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;

import app.resources.DrawableIds;
import app.resources.ResourceIds;
import resources.ViewIds;
import resources.LayoutIds;

import com.evmelin.controls.AutoResizeTextView;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.CheckDialog;
import com.evmelin.iMobile2.baseClass.MessageDialog;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

public class PasswordInputCheck extends BaseActivity
{
    /**
     * The four PIN boxes, filled left to right by updateStrength as digits are typed.
     */
    AutoResizeTextView strengthView1 = null, strengthView2 = null, strengthView3 = null,
                       strengthView4 = null;

    EditText passwordInput;
    /**
     * Read from SettingsStore in onCreate, only after loadAll has run.
     */
    String expectedPassword;
    Handler timerHandler;

    void checkPassword() {
        String input = passwordInput.getText().toString();
        // The test is a suffix match, so input that ends with the stored PIN is accepted.
        if (input.endsWith(expectedPassword)) {
            // When isSupported() is false a correct PIN does nothing here and the digits stay in
            // the box.
            if(iMobile_AppGlobalVar.isSupported()) {
                MessageDialog md = new MessageDialog(PasswordInputCheck.this);
                md.buildDialog(ResourceIds.passwordDialogTitle, ResourceIds.passwordDialogMessage, true);
                md.applyCenteredGravity();
                md.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClicked() {
                        proceedToLaunch();
                    }
                });
                md.show();
            }
        } else {
            // A mismatch posts message 5 after 150 ms, which empties the box and clears all four
            // boxes.
            timerHandler.sendEmptyMessageDelayed(5, 200 - 50);
        }
    }

    /**
     * A filled box gets the pinBoxFilled drawable, and an empty one is painted plain white.
     */
    void setSegmentActive(TextView segment, boolean active) {
        if (active) segment.setBackgroundResource(DrawableIds.pinBoxFilled);
        else        segment.setBackgroundColor(android.graphics.Color.WHITE);
    }

    /**
     * Box n is filled when length is at least n, so a length of 2 fills boxes 1 and 2 and leaves 3
     * and 4 white.
     */
    void updateStrength(int length) {
        setSegmentActive(strengthView1, length   > 0);
        setSegmentActive(strengthView2,  length   > 1);
        setSegmentActive(strengthView3,  length   > 2);
        setSegmentActive(strengthView4,  length   > 3);
    }

    void showKeyboard() {

        if(passwordInput != null) {
            passwordInput.requestFocus();
            passwordInput.setVisibility(View.VISIBLE);
            int key = u0_2.a();
            // The system service fetched here is cast to InputMethodManager so the keyboard can be
            // shown for the PIN box.
            InputMethodManager imm = (InputMethodManager) getSystemService(u0_2.b(7 * 47, (key * 3 % key) == 0 ? " $;99\u0011\"5%:<0" : u0_2.b(31, ".73,16+45='?9")));
            imm.showSoftInput(passwordInput, InputMethodManager.SHOW_IMPLICIT);

        }
        //Repeat every second while the screen is shown
        timerHandler.sendEmptyMessageDelayed(1, 300 + 700);
    }

    /**
     * Finishes at once if either flag byte is 1. Otherwise it asks first, but only when
     * SettingsStore.isEnabled() is true and the current dataTable entry is not 1. The dialog
     * cannot be dismissed by tapping outside, and only its confirm button finishes the activity.
     */
    @Override
    protected void proceedToLaunch()
    {
        boolean shouldExit = true;
        if(SettingsStore.flagBytesC[0] == 1  || SettingsStore.flagBytesB[0] == 1) {
            shouldExit = false;
        }
        if(shouldExit && SettingsStore.isEnabled() &&  DateBuffers.dataTable[DateBuffers.dataIndex]!=1)
        {
            CheckDialog mySettingDialog = new CheckDialog(this);
            mySettingDialog.buildCheckDialog(ResourceIds.exitDialogTitle, ResourceIds.exitDialogMessage, true);
            mySettingDialog.setCanceledOnTouchOutside(false);
            mySettingDialog.setListener(new CheckDialog.Callback() {
				@Override
				public void onConfirm() {
					finish();
				}

			});
            mySettingDialog.show();
        }else
        {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.passwordInputCheck);
        // Resets the shared lock state each time this screen is created.
        BaseActivity.lockState = 0;

        SettingsStore.loadAll(this);
        this.expectedPassword = SettingsStore.getPin();

        TextView titleText = findViewById(ViewIds.titleText);
        setupTitleView(titleText, true);

        // A no-argument Handler binds to the looper of the thread running onCreate, so every
        // message below is handled on the UI thread, where touching the views is allowed.
        timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what == 1)
                {
                    showKeyboard();
                }else if(msg.what == 2) {
                    checkPassword();
                }else if(msg.what == 5){
                    //Clean the password input box
                    passwordInput.setText("",EditText.BufferType.EDITABLE);
                    // Clearing the text also fires the watcher with length 0, so no new check is
                    // posted.
                    updateStrength(0);
                }
            }
        };

        strengthView1 = findViewById(ViewIds.pinBox1);
        strengthView2 = findViewById(ViewIds.pinBox2);
        strengthView3 = findViewById(ViewIds.pinBox3);
        strengthView4 = findViewById(ViewIds.pinBox4);

        passwordInput = findViewById(ViewIds.passwordInput);
        // Restricts the soft keyboard to digits.
        passwordInput.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);

        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));

    }

    @Override
    protected void onPause() {
        // Removing message 1 breaks the one-second keyboard loop while the screen is hidden.
        timerHandler.removeMessages(1);	//Stop the timer
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //Start polling to bring up the keyboard
        timerHandler.sendEmptyMessageDelayed(1, 300 + 700);
    }
}
