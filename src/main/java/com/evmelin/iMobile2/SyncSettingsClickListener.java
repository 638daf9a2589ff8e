/*
 * Reacts to a click by copying the owning screen's saved values back into its live ones,
 * lastDuration into duration and lastMode into mode. It then sets pendingRefresh to true and calls
 * requestData. Every screen reference comes from panel.owner(), and a step counter in a do-while
 * switch runs these writes in that order before exiting at 7.
 */
package com.evmelin.iMobile2;

import android.view.View;

/** Click handler that restores the previous mode values and refreshes the screen. */
class SyncSettingsClickListener implements View.OnClickListener 
{
    /** Binds the listener to its panel and screen. */
    SyncSettingsClickListener(frmEVACSetTop_16MY.EvacSetTopPanel evacsettoppanel, frmEVACSetTop_16MY frmevacsettop_16my)
    {
        super();
        panel = evacsettoppanel;
        screen = frmevacsettop_16my;
    }

    /** Copies the saved state and mode back, flags a pending refresh and refreshes the settings. */
    @Override
    public void onClick(View view)
    {
        int step = 0;
        boolean refresh = false;
        frmEVACSetTop_16MY target = null;
        frmEVACSetTop_16MY source = null;
        frmEVACSetTop_16MY.EvacSetTopPanel owner = null;
        SyncSettingsClickListener syncsettingsclicklistener = null;
        do
        {
switch(step)
{
default:
                break;

case 0:
                target = panel.owner();
                owner = panel;
                step = 1;
                break;

case 1:
                // Restores duration from lastDuration, reading both through the panel's owner.
                target.duration = owner.owner().lastDuration;
                step = 2;
                break;

case 2:
                target = panel.owner();
                source = panel.owner();
                step = 3;
                break;

case 3:
                target.mode = source.lastMode;
                step = 4;
                break;

case 4:
                syncsettingsclicklistener = this;
                target = panel.owner();
                refresh = true;
                step = 5;
                break;

case 5:
                // pendingRefresh is already true by the time requestData runs in the next step.
                target.pendingRefresh = refresh;
                step = 6;
                break;

case 6:
                // Runs last and goes through the listener's own panel, since the local was set to
                // this in step 4.
                syncsettingsclicklistener.panel.owner().requestData();
                step = 7;
                break;
            }
        } while(step != 7);
    }

    final frmEVACSetTop_16MY screen;
    final frmEVACSetTop_16MY.EvacSetTopPanel panel;
}
