/*
 * Opens the panel's detail view. If the wheel layout is not GONE (visibility 8), it first flags
 * the wheels as hidden, starts their animated hide and rotates the row icon to closed, so the
 * wheels are already collapsing when the details appear.
 */
package com.evmelin.iMobile2;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {
    final frmEVACSet22.EvacPanel panel;
    final frmEVACSet22 owner;

    ShowPanelClickListener(frmEVACSet22.EvacPanel panel, frmEVACSet22 frm) {
        this.panel = panel;
        this.owner = frm;
    }

    @Override
    public void onClick(View view) {
        if (this.panel.wheelLayout.getVisibility() != 8) {
            if (Integer.parseInt("0") == 0) {
                this.panel.setWheelsHidden(true);
            }
            if (Integer.parseInt("0") == 0) {
                this.panel.hideAnimated(this.panel.wheelLayout);
            }
            this.panel.rotateToClosed(this.panel.rowIcon);
        }
        this.panel.showDetails();
    }
}
