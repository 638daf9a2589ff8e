/*
 * Handles back on the top climate settings panel. A loop of two steps first calls onBackPressed on
 * the panel's owner, then sets enterAnim and exitAnim as the pending transition of the panel's
 * activity.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.resources.AnimRes;

/** Back button click handler. */
class EvacSetTopBackClickListener implements View.OnClickListener 
{
    /** Binds the listener to its panel and screen. */
    EvacSetTopBackClickListener(frmEVACSetTop_16MY.EvacSetTopPanel evacsettoppanel, frmEVACSetTop_16MY frmevacsettop_16my)
    {
        super();
        panel = evacsettoppanel;
        screen = frmevacsettop_16my;
    }

    /** Invokes onBackPressed and applies the transition animation. */
    @Override
    public void onClick(View view)
    {
        // Step 0 then step 1 run once; step 2 ends the loop.
        int step = 0;
        // Set in step 0 and read in step 1; step 1 never runs first, so it is not null when read.
        EvacSetTopBackClickListener backclicklistener = null;
        do
        {
switch(step)
{
// Not reached: step only takes 0, 1 and 2, and the loop ends at 2.
default:
                break;

case 0:
                backclicklistener = this;
                // Calls onBackPressed on the panel's screen, not the screen field passed to the
                // constructor.
                panel.owner().onBackPressed();
                step = 1;
                break;

case 1:
                // Applied right after onBackPressed so it replaces the default transition of that
                // finish.
                backclicklistener.panel.activity.overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
                step = 2;
                break;
            }
        } while(step != 2);
    }

    /**
     * Kept from the constructor but not read by onClick.
     */
    final frmEVACSetTop_16MY screen;
    final frmEVACSetTop_16MY.EvacSetTopPanel panel;
}
