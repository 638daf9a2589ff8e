/*
 * Handles back on the help menu. The menu's outer activity runs onBackPressed, and the menu's
 * activity then gets the close_enter and help_close_exit animations.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.resources.AnimRes;

class HelpBackClickListener implements View.OnClickListener
{
    final NewHelpAvtivity.HelpMenu helpMenu;
    /**
     * Stored but not read; onClick goes through helpMenu.
     */
    final NewHelpAvtivity activity;
    HelpBackClickListener(NewHelpAvtivity.HelpMenu argHelpMenu, NewHelpAvtivity argctivity)
    {
        helpMenu = argHelpMenu;
        activity= argctivity;
    }
    @Override
    public void onClick(View v)
    {
        helpMenu.outerActivity().onBackPressed();
        helpMenu.activity.overridePendingTransition(AnimRes.close_enter, AnimRes.help_close_exit);
    }
}
