/*
 * Flips the step-four new-password field between shown and hidden text on each click. The owner's
 * newPasswordVisible flag records which way the next click goes.
 */
package com.evmelin.iMobile2;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.resources.DrawableIds;

class NewPasswordVisibilityToggle implements View.OnClickListener {

    final ChangeWlanPasswordStepFourActivity owner;

    NewPasswordVisibilityToggle(ChangeWlanPasswordStepFourActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {

        // When the flag is true, which is the state onCreate leaves, the click shows the text and
        // clears the flag.
        if (owner.newPasswordVisible) {
            owner.newPasswordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            CharSequence passwordText = owner.newPasswordField.getText();
            owner.newPasswordField.setSelection(passwordText.length());
            owner.newPasswordEyeIcon.setBackgroundResource(DrawableIds.passwordShownIcon);
            owner.newPasswordVisible = false;
        } else {
            // Masks the text again, restores the hidden-state icon and sets the flag back to true.
            owner.newPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            CharSequence passwordText = owner.newPasswordField.getText();
            owner.newPasswordField.setSelection(passwordText.length());
            owner.newPasswordEyeIcon.setBackgroundResource(DrawableIds.passwordHiddenIcon);
            owner.newPasswordVisible = true;
        }
    }
}
