/*
 * Switches the step-four current-password field between readable and masked text on each click. It
 * updates the owner activity's flag and eye icon at the same time so that the flag and the icon
 * stay matched.
 */
package com.evmelin.iMobile2;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.resources.DrawableIds;

class CurrentPasswordVisibilityToggle implements View.OnClickListener {

    final ChangeWlanPasswordStepFourActivity owner;

    CurrentPasswordVisibilityToggle(ChangeWlanPasswordStepFourActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {

        // A true flag, as set in onCreate, means this click unmasks the text; false means it masks
        // the text again.
        if (owner.currentPasswordVisible) {
            owner.currentPasswordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            CharSequence text = owner.currentPasswordField.getText();
            // Moves the cursor to the end of the text after the switch.
            owner.currentPasswordField.setSelection(text.length());
            owner.currentPasswordEyeIcon.setBackgroundResource(DrawableIds.passwordShownIcon);
            owner.currentPasswordVisible = false;
        } else {
            owner.currentPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            CharSequence text = owner.currentPasswordField.getText();
            owner.currentPasswordField.setSelection(text.length());
            owner.currentPasswordEyeIcon.setBackgroundResource(DrawableIds.passwordHiddenIcon);
            owner.currentPasswordVisible = true;
        }
    }
}
