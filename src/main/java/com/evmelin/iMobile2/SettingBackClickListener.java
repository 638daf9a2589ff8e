/*
 * Handles the settings help back row by running the activity's back action, then replacing that
 * transition's animations with the close pair.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.resources.AnimRes;

class SettingBackClickListener implements View.OnClickListener
{
    final NewSettingHelpActivity.SettingHelpMenu helpMenu;
    final NewSettingHelpActivity activity;
    SettingBackClickListener(NewSettingHelpActivity.SettingHelpMenu argHelpMenu, NewSettingHelpActivity argctivity)
    {
        helpMenu = argHelpMenu;
        activity= argctivity;
    }
    @Override
    public void onClick(View v)
    {
        activity.onBackPressed();
        // The override comes right after the back action so it applies to the transition that
        // action starts.
        helpMenu.activity.overridePendingTransition(AnimRes.close_enter, AnimRes.setting_help_close_exit);
    }
}
