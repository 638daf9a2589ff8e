package com.evmelin.iMobile2;

import android.view.View;

import app.resources.ResourceIds;

/** Click handler that switches the screen back to mode 0. */
class ResetModeClickListener implements View.OnClickListener 
{
    /** Binds the listener to its panel. */
    ResetModeClickListener(frmEVACSetTop_16MY.EvacSetTopPanel evacsettoppanel)
    {
        super();
        panel = evacsettoppanel;
    }

    /** Shows the reset label, hides the main panel, stores mode 0, updates the panel and refreshes the power button. */
    @Override
    public void onClick(View view)
    {
        // Each case runs once in ascending order and sets the next step; the loop ends at 7, so a
        // case left without a step change would spin forever.
        int step = 0;
        frmEVACSetTop_16MY screen = null;
        ResetModeClickListener resetmodeclicklistener = null;
        do
        {
switch(step)
{
default:
                break;

case 0:
                (panel.labelFive).setText(ResourceIds.modeResetLabel);
                step = 1;
                break;

case 1:
                panel.hideMainPanel();
                step = 2;
                break;

case 2:
                resetmodeclicklistener = this;
                screen = panel.owner();
                step = 3;
                break;

case 3:
                // Stored before updateClock and canStartNow run, so both see mode 0.
                screen.duration = 0;
                step = 4;
                break;

case 4:
                panel.updateTimeRange();
                step = 5;
                break;

case 5:
                // Same screen as above, reached through this listener's own panel field.
                screen = resetmodeclicklistener.panel.owner();
                step = 6;
                break;

case 6:
                // Runs last so the button reflects the mode and panel just set.
                screen.setPowerButtonActive(panel.owner().canStartNow());
                step = 7;
                break;
            }
        } while(step != 7);
    }

    final frmEVACSetTop_16MY.EvacSetTopPanel panel;
}
