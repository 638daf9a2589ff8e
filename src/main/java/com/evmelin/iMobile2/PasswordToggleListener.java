/*
 * Click handler for the icon next to the password field of Login_SSID. Each click reads
 * passwordMasked, replaces the field's transformation method, places the cursor at the end of the
 * text, swaps the icon's background drawable, and then flips the flag. Repeated clicks therefore
 * alternate between the two branches of onClick.
 */
package com.evmelin.iMobile2;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.resources.DrawableIds;

/**
 * Toggles the password field between plain and masked text. passwordMasked serves as the toggle
 * state: true means the next click reveals the password.
 */
class PasswordToggleListener
implements View.OnClickListener {
    final Login_SSID activity;
    /**
     * Its background shows the current state: password_visible while the text is shown and
     * password_hidden while it is masked.
     */
    final ImageView toggleIcon;

    PasswordToggleListener(Login_SSID login_SSID, ImageView imageView) {
        this.activity = login_SSID;
        this.toggleIcon = imageView;
    }

    @Override
    public void onClick(View view) {
        Login_SSID login = this.activity;
        boolean passwordMasked = login.passwordMasked;
        int step = 6;
        int position = 1;
        int offset = 0;
        String marker = "39";
        String selectionFlag = "0";
        PasswordToggleListener self = null;
        ImageView iconView = null;
        // Reveal branch: parseInt of "0" is 0, so step becomes 12 and flag becomes "39". Each
        // following test then takes the path that does the work.
        if (passwordMasked) {
            String flag;
            if (Integer.parseInt("0") != 0) {
                flag = "0";
            } else {
                login.passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                flag = "39";
                step = 12;
            }
            EditText editText;
            if (step != 0) {
                editText = this.activity.passwordField;
                step = 0;
                flag = "0";
            } else {
                step += 15;
                editText = null;
            }
            CharSequence sequence;
            PasswordToggleListener listener;
            if (Integer.parseInt(flag) != 0) {
                step += 8;
                marker = flag;
                sequence = null;
                listener = null;
            } else {
                sequence = editText.getText();
                step += 9;
                listener = this;
            }
            EditText field;
            int backgroundStep;
            if (step != 0) {
                field = listener.activity.passwordField;
                // position becomes the text length, for example 8 for an 8-character password, so
                // the cursor lands after the last character.
                position = sequence.length();
                backgroundStep = 0;
            } else {
                backgroundStep = step + 8;
                selectionFlag = marker;
                field = null;
            }
            View target;
            if (Integer.parseInt(selectionFlag) != 0) {
                backgroundStep += 12;
                target = null;
            } else {
                // The selection is set after the transformation method is replaced, so the cursor
                // ends at the end of the text.
                field.setSelection(position);
                target = this.toggleIcon;
                backgroundStep += 9;
            }
            if (backgroundStep != 0) {
                target.setBackgroundResource(DrawableIds.password_visible);
                self = this;
            }
            // The flag is cleared only after the field and icon have changed, so the next click
            // takes the masking branch.
            self.activity.passwordMasked = false;
        } else {
            String flag;
            // Mask branch: step stays 6 and offset starts at 0. offset reaches 2 once the text is
            // read, which selects the path that reads the text length.
            if (Integer.parseInt("0") != 0) {
                step = 8;
                flag = "0";
            } else {
                login.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                flag = "39";
            }
            EditText editText;
            if (step != 0) {
                editText = this.activity.passwordField;
                flag = "0";
            } else {
                offset = step + 11;
                editText = null;
            }
            CharSequence sequence;
            PasswordToggleListener listener;
            if (Integer.parseInt(flag) != 0) {
                offset += 11;
                marker = flag;
                sequence = null;
                listener = null;
            } else {
                sequence = editText.getText();
                offset += 2;
                listener = this;
            }
            EditText field;
            int length;
            if (offset != 0) {
                field = listener.activity.passwordField;
                // length is the text length. For an empty field it is 0, which puts the cursor at
                // the start.
                length = sequence.length();
            } else {
                length = 1;
                selectionFlag = marker;
                field = null;
            }
            if (Integer.parseInt(selectionFlag) == 0) {
                field.setSelection(length);
                iconView = this.toggleIcon;
            }
            // selectionFlag is "0", so iconView was assigned just above. Setting passwordMasked to
            // true afterwards sends the next click to the reveal branch.
            iconView.setBackgroundResource(DrawableIds.password_hidden);
            this.activity.passwordMasked = true;
        }
    }
}
