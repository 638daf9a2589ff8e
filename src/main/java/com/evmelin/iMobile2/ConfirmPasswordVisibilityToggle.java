/*
 * Toggles the step-four confirm-password field between plain and masked text. Each click switches
 * the transformation, keeps the cursor at the end, swaps the eye icon and flips the owner's shared
 * flag.
 */
package com.evmelin.iMobile2;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.resources.DrawableIds;

class ConfirmPasswordVisibilityToggle implements View.OnClickListener {

    final ChangeWlanPasswordStepFourActivity owner;

    ConfirmPasswordVisibilityToggle(ChangeWlanPasswordStepFourActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {

        // The flag starts true from onCreate, so the first click reveals the text and clears the
        // flag.
        if (owner.confirmPasswordVisible) {
            owner.confirmPasswordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            CharSequence passwordText = owner.confirmPasswordField.getText();
            // Puts the cursor after the last character so that editing resumes at the end.
            owner.confirmPasswordField.setSelection(passwordText.length());
            owner.confirmPasswordEyeIcon.setBackgroundResource(DrawableIds.passwordShownIcon);
            owner.confirmPasswordVisible = false;
        } else {
            owner.confirmPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            CharSequence passwordText = owner.confirmPasswordField.getText();
            owner.confirmPasswordField.setSelection(passwordText.length());
            owner.confirmPasswordEyeIcon.setBackgroundResource(DrawableIds.passwordHiddenIcon);
            owner.confirmPasswordVisible = true;
        }
    }
}
