/*
 * Reacts to a click by writing 2 into the owning screen's duration field before changing the
 * panel's fifth label to the mode-two text. It then broadcasts event 100 with argument 0, hides
 * the main panel and updates the time range. Last, it enables or disables the power button from
 * canStartNow.
 */
package com.evmelin.iMobile2;

import android.view.View;
import android.widget.TextView;

import app.resources.ResourceIds;

import app.protocol.FrameHandler;

/** Click handler that switches the screen to mode 2. */
class SetModeTwoClickListener implements View.OnClickListener 
{
    /** Binds the listener to its panel. */
    SetModeTwoClickListener(frmEVACSetTop_16MY.EvacSetTopPanel evacsettoppanel)
    {
        super();
        panel = evacsettoppanel;
    }

    /** Stores mode 2, shows the mode label, sends 100, hides the main panel, updates the panel and refreshes the power button. */
    @Override
    public void onClick(View view)
    {
        int step = 0;
        frmEVACSetTop_16MY.EvacSetTopPanel owner = null;
        frmEVACSetTop_16MY screen = null;
        TextView label = null;
        SetModeTwoClickListener setmodetwoclicklistener = null;
        // A step counter drives a switch inside a do-while loop: each case makes one call and
        // names the next step, so the steps run in order from 0 to 6 and the loop ends at 7.
        do
        {
switch(step)
{
default:
                break;

case 0:
                owner = panel;
                screen = panel.owner();
                screen.duration = 2;
                step = 1;
                break;

case 1:
                label = panel.labelFive;
                label.setText(ResourceIds.modeTwoLabel);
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
                setmodetwoclicklistener = this;
                panel.updateTimeRange();
                step = 5;
                break;

case 5:
                // Re-fetches the owning screen through the listener's own panel field, which is
                // the same panel used in step 0.
                screen = setmodetwoclicklistener.panel.owner();
                step = 6;
                break;

case 6:
                screen.setPowerButtonActive(panel.owner().canStartNow());
                step = 7;
                break;
            }
        } while(step != 7);
    }

    final frmEVACSetTop_16MY.EvacSetTopPanel panel;
}
