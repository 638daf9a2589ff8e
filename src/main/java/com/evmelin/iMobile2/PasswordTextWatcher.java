/*
 * Watches the PIN box for its owning PasswordInputCheck. After each edit it updates the four boxes
 * and, from the fourth digit on, posts message 2 to the owner's handler so the PIN is checked 150
 * ms later.
 */
package com.evmelin.iMobile2;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {

    final PasswordInputCheck owner;

    PasswordTextWatcher(PasswordInputCheck passwordInputCheck) {
        owner = passwordInputCheck;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the length from the owner's EditText rather than from s.
        int newLength = owner.passwordInput.getText().toString().length();
        owner.updateStrength(newLength);

        // Each edit that leaves more than three characters posts a new check, so typing a fifth
        // digit triggers a second check.
        if (newLength > 3) {
            owner.timerHandler.sendEmptyMessageDelayed(2, 200 - 50);
        }
    }
}
