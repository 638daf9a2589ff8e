package com.evmelin.iMobile2;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;

import app.schedule.DateBuffers;

import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import app.protocol.ActivityBroadcasts;
import app.protocol.PacketBuilder;
import app.protocol.WifiHelper;

import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.ResourceIds;
import resources.ViewIds;

public class ChangeWlanPasswordStepFourActivity extends BaseActivity {

    private TextView titleText = null;
    private TextView subtitleText = null;
    private TextView hintText = null;

    EditText currentPasswordField;
    EditText newPasswordField;
    EditText confirmPasswordField;

    private RelativeLayout currentPasswordRow;
    private RelativeLayout newPasswordRow;
    private RelativeLayout confirmPasswordRow;

    ImageView currentPasswordEyeIcon;
    ImageView newPasswordEyeIcon;
    ImageView confirmPasswordEyeIcon;

    boolean currentPasswordVisible;
    boolean newPasswordVisible;
    boolean confirmPasswordVisible;

    private MyButton backButton;
    private MyButton confirmButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.changeWlanPasswordStepFour);
        currentPasswordVisible = true;
        newPasswordVisible = true;
        confirmPasswordVisible = true;

        String fontAssetPath = u0_2.b(19 * 63, "kaadb=^YVIGjv~n\u007fi/@\u00013#!-&k\n--#>!c:;6");
        Typeface font = Typeface.createFromAsset(getAssets(), fontAssetPath);

        currentPasswordField = findViewById(ViewIds.currentPasswordField);
        newPasswordField = findViewById(ViewIds.newPasswordField);
        confirmPasswordField = findViewById(ViewIds.confirmPasswordField);

        currentPasswordField.setTypeface(font);
        newPasswordField.setTypeface(font);
        confirmPasswordField.setTypeface(font);

        if (currentPasswordField != null) {
            currentPasswordField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
            currentPasswordField.setHorizontallyScrolling(false);
            currentPasswordField.setMaxLines(2);
        }
        if (newPasswordField != null) {
            newPasswordField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
            newPasswordField.setHorizontallyScrolling(false);
            newPasswordField.setMaxLines(2);
        }
        if (confirmPasswordField != null) {
            confirmPasswordField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
            confirmPasswordField.setHorizontallyScrolling(false);
            confirmPasswordField.setMaxLines(2);
        }

        currentPasswordRow = findViewById(ViewIds.currentPasswordRow);
        newPasswordRow = findViewById(ViewIds.newPasswordRow);
        confirmPasswordRow = findViewById(ViewIds.confirmPasswordRow);

        currentPasswordEyeIcon = findViewById(ViewIds.currentPasswordEyeIcon);
        newPasswordEyeIcon = findViewById(ViewIds.newPasswordEyeIcon);
        confirmPasswordEyeIcon = findViewById(ViewIds.confirmPasswordEyeIcon);

        if (currentPasswordRow != null) {
            currentPasswordRow.setOnClickListener(new CurrentPasswordVisibilityToggle(this));
        }
        if (newPasswordRow != null) {
            newPasswordRow.setOnClickListener(new NewPasswordVisibilityToggle(this));
        }
        if (confirmPasswordRow != null) {
            confirmPasswordRow.setOnClickListener(new ConfirmPasswordVisibilityToggle(this));
        }

        backButton = findViewById(ViewIds.backButton);
        if (backButton != null) {
            backButton.setDrawableResources(DrawableIds.backButtonBackground, DrawableIds.buttonBackground);
            backButton.setText(getResources().getString(ResourceIds.backText));
            backButton.setOnClickListener(new BackToStepThreeClickListener(this));
        }

        confirmButton = findViewById(ViewIds.confirmButton);
        if (confirmButton != null) {
            confirmButton.setDrawableResources(DrawableIds.buttonBackground, DrawableIds.buttonBackground);
            confirmButton.setText(getResources().getString(ResourceIds.confirmText));
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    validateAndSubmitPassword();
                }
            });
        }

        titleText = findViewById(ViewIds.titleText);
        titleText.setTypeface(font);
        subtitleText = findViewById(ViewIds.subtitleText);
        subtitleText.setTypeface(font);
        hintText = this.findViewById(ViewIds.hintText);
        hintText.setTypeface(font);

    }

    @Override
    public void onCommandResult(boolean success) {
        if (success) {
            WifiHelper.disconnectNetwork(this);
            WifiHelper.currentPassword = newPasswordField.getText().toString();
            WifiHelper.saveCurrentCredentials(this, u0_2.b(3, "ZAV"));
            closeScreen();
        }
    }

    public void validateAndSubmitPassword() {
        
        String currentPassword = currentPasswordField.getText().toString();
        String newPassword = newPasswordField.getText().toString();
        String confirmPassword = confirmPasswordField.getText().toString();

        boolean validLength1 = (currentPassword.length() == 14);
        boolean validLength2 = (newPassword.length() == 14 && confirmPassword.length() == 14);
        boolean validPattern = true;
        boolean match = true;

        int hasErrorType1 = 0;

        match = newPassword.equals(confirmPassword);

        byte[] byRsp_WPA = new byte[32];
        DateBuffers.clearRegion(byRsp_WPA, 0, 32);

        if (validLength1 && validLength2) {

            // current password goes at offset 0, new password at offset 16
            for (int i = 0; i < currentPassword.length(); ++i) {
                if (hasErrorType1 != 0) {
                    break;
                }
                char ch = currentPassword.charAt(i);
                if (((ch < '!' || ch > '\177') || ch == '"') || ch == ',') {
                    validPattern = false;
                }
                byRsp_WPA[i] = (byte) ch;
            }

            for (int i = 16; i < newPassword.length() + 16; ++i) {
                if (hasErrorType1 != 0) {
                    break;
                }
                char ch = newPassword.charAt(i - 16);
                if (((ch < '!' || ch > '\177') || ch == '"') || ch == ',') {
                    validPattern = false;
                }
                byRsp_WPA[i] = (byte) ch;
            }

        }

        MessageDialog dlg;

        if (!validLength1 || !validLength2 || !validPattern || !match) {
            if (!validLength1) {
                dlg = new MessageDialog(this);
                dlg.buildDialog(ResourceIds.currentLengthErrorTitle, ResourceIds.currentLengthErrorMessage, true);

            }
            else if (!validPattern) {

                dlg = new MessageDialog(this);
                dlg.buildDialog(ResourceIds.invalidCharErrorTitle, ResourceIds.invalidCharErrorMessage, true);

            }
            else if (!match) {
                dlg = new MessageDialog(this);
                dlg.buildDialog(ResourceIds.mismatchErrorTitle, ResourceIds.mismatchErrorMessage, true);
            }
            else {
                if (validLength2) {
                    return;
                }

                dlg = new MessageDialog(this);
                dlg.buildDialog(ResourceIds.newLengthErrorTitle, ResourceIds.newLengthErrorMessage, true);
                                        
            }

            dlg.setOwnerActivity(this);
        } else {

            dlg = new MessageDialog(this);
            dlg.buildDialog(0, ResourceIds.confirmChangeMessage, false);

            final byte[] keyCopy = byRsp_WPA;
            dlg.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                @Override
                public void onButtonClicked() {
                    byte[] command = PacketBuilder.buildDataFrameP(keyCopy);
                    ActivityBroadcasts.handleFrame(command);
                }
            });
        }
        dlg.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
