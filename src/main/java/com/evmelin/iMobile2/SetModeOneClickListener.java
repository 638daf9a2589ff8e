/*
 * Reacts to a click by running a fixed sequence against the panel given at construction. It sets
 * the panel's fifth label to the mode-one text, writes 1 into the owning screen's duration field,
 * broadcasts event 100 with argument 0, hides the main panel and updates the time range. Finally
 * it enables or disables the power button from canStartNow.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.resources.ResourceIds;

import app.protocol.FrameHandler;

/** Click handler that switches the screen to mode 1. */
class SetModeOneClickListener implements View.OnClickListener 
{
    /** Binds the listener to its panel. */
    SetModeOneClickListener(frmEVACSetTop_16MY.EvacSetTopPanel evacsettoppanel)
    {
        super();
        panel = evacsettoppanel;
    }

    /** Shows the mode label, stores mode 1, sends 100, hides the main panel, updates the panel and refreshes the power button. */
    @Override
    public void onClick(View view)
    {
        // Each case makes one call, sets the next step and breaks, so the steps run strictly from
        // 0 to 6 and the loop exits once step reaches 7.
        int step = 0;
        frmEVACSetTop_16MY.EvacSetTopPanel owner = null;
        frmEVACSetTop_16MY screen = null;
        SetModeOneClickListener setmodeoneclicklistener = null;
        do
        {
switch(step)
{
default:
                break;

case 0:
                owner = panel;
                (panel.labelFive).setText(ResourceIds.modeOneLabel);
                step = 1;
                break;

case 1:
                screen = panel.owner();
                screen.duration = 1;
                step = 2;
                break;

case 2:
                FrameHandler.broadcastEvent(100, 0);
                step = 3;
                break;

case 3:
                owner.hideMainPanel();
                step = 4;
                break;

case 4:
                setmodeoneclicklistener = this;
                panel.updateTimeRange();
                step = 5;
                break;

case 5:
                screen = setmodeoneclicklistener.panel.owner();
                step = 6;
                break;

case 6:
                // canStartNow is evaluated only after the duration write and the time-range update
                // above have run.
                screen.setPowerButtonActive(panel.owner().canStartNow());
                step = 7;
                break;
            }
        } while(step != 7);
    }

    final frmEVACSetTop_16MY.EvacSetTopPanel panel;
}
