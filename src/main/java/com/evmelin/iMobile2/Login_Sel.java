/*
 * Lets a user with no registered vehicle choose between registering and the demo. onCreate resets
 * the session state and shows SelectPanel. Register sets result 102 and opens StepOneActivity,
 * demo sets SettingsStore.firstRun and opens FrmMain, and back sets 101. Every path finishes this
 * activity, so it never stays on the stack behind the screen it opens.
 */
package com.evmelin.iMobile2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

import app.resources.AnimRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;
import app.schedule.SettingsStore;

/**
 * Login selection, the first screen while no vehicle is registered: register leads to the setup
 * steps (StepOneActivity ... Login_SSID), demo opens FrmMain on the demo data. Started for a
 * result by the main screen, it answers with the codes FrmMain.onActivityResult knows: 102 (open
 * the login screen) when registering, 101 (log out and exit) when left with back.
 */
public class Login_Sel extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // No session with the module while the user chooses.
        iMobile_AppGlobalVar.sessionState = 0;
        setPage(new SelectPanel(this));
    }

    /**
     * Reached through BaseActivity.onBackPressed; it replaces goBack so the result is set before
     * finish, and the caller receives 101.
     */
    @Override
    public void onNavigateBack() {
        setResult(101);
        finish();
    }

    class SelectPanel extends BaseView {

        SelectPanel(BaseActivity activity) {
            super(activity, ResourceIdsB.loginSelectLayout);
            MyButton registerButton = view.findViewById(ResourceIdsA.registerButton);
            registerButton.setText(getString(ResourceIds.registerButtonLabel));
            registerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before finish so the code reaches the caller when this activity closes.
                    setResult(102);
                    startActivity(new Intent(Login_Sel.this, StepOneActivity.class));
                    // Registering uses the forward animations, while the demo path uses enterAnim
                    // and exitAnim.
                    overridePendingTransition(AnimRes.forwardEnter, AnimRes.forwardExit);
                    finish();
                }
            });
            MyButton demoButton = view.findViewById(ResourceIdsA.demoButton);
            demoButton.setText(getString(ResourceIds.demoButtonLabel));
            demoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FrmMain shows its demo data while firstRun (nothing registered) is set.
                    SettingsStore.firstRun = true;
                    startActivity(new Intent(Login_Sel.this, FrmMain.class));
                    overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
                    // No result is set on this path, so a caller that started this screen for a
                    // result receives RESULT_CANCELED.
                    finish();
                }
            });
        }
    }
}
