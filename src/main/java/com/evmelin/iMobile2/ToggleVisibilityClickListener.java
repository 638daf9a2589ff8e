/*
 * Toggles the panel's wheel layout on each click. When the layout is GONE (8), it is shown with
 * animation and the row icon is rotated open; otherwise it is hidden with animation and the icon
 * is rotated closed. Both branches set the wheels-hidden flag to true before animating, and
 * AnimatorEndListener clears it once a hide finishes.
 */
package com.evmelin.iMobile2;

import android.view.View;

class ToggleVisibilityClickListener implements View.OnClickListener {
    final frmEVACSet22.EvacPanel panel;
    final frmEVACSet22 owner;

    ToggleVisibilityClickListener(frmEVACSet22.EvacPanel panel, frmEVACSet22 frm) {
        this.panel = panel;
        this.owner = frm;
    }

    @Override
    public void onClick(View view) {
        if (this.panel.wheelLayout.getVisibility() == 8) {
            if (Integer.parseInt("0") == 0) {
                this.panel.setWheelsHidden(true);
                this.panel.showAnimated(this.panel.wheelLayout);
            }
            this.panel.rotateToOpen(this.panel.rowIcon);
            // Without this return, the open branch would run on into the closing steps below.
            return;
        }
        if (Integer.parseInt("0") == 0) {
            this.panel.setWheelsHidden(true);
        }
        if (Integer.parseInt("0") == 0) {
            this.panel.hideAnimated(this.panel.wheelLayout);
        }
        this.panel.rotateToClosed(this.panel.rowIcon);
    }
}
