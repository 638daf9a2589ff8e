/*
 * Toggles rowA, the start-wheel row. When rowA is GONE, it starts collapsing rowB if that row is
 * shown, then expands rowA, shows the start wheels and turns arrowA down. When rowA is shown, it
 * collapses rowA and turns arrowA up. Both paths set the start-wheel hiding flag as their first
 * action, even the opening one, and opening rowA always begins closing a shown rowB so the two
 * rows do not end up open together.
 */
package com.evmelin.iMobile2;

import android.view.View;
import android.widget.RelativeLayout;

class frmEVChargeSet12$ChargeSettingsPanel$PanelPToggleClickListener implements View.OnClickListener {
    final frmEVChargeSet12.ChargeSettingsPanel panel;
    final frmEVChargeSet12 screen;

    frmEVChargeSet12$ChargeSettingsPanel$PanelPToggleClickListener(frmEVChargeSet12.ChargeSettingsPanel ps, frmEVChargeSet12 screen) {
        this.panel = ps;
        this.screen = screen;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int visibility = this.panel.rowA.getVisibility();
        int step = 14;
        String flag = "28";
        String skip = "0";
        RelativeLayout layout = null;
        frmEVChargeSet12$ChargeSettingsPanel$PanelPToggleClickListener last = null;
        // 8 is View.GONE, so this branch is the opening path.
        if (visibility == 8) {
            frmEVChargeSet12.ChargeSettingsPanel ps = this.panel;
            frmEVChargeSet12$ChargeSettingsPanel$PanelPToggleClickListener listener;
            if (Integer.parseInt("0") != 0) {
                listener = null;
            } else {
                ps.setStartWheelsHiding(true);
                listener = this;
            }
            // rowB's visibility is read through listener, which the else path above has just set
            // to this.
            int otherVisibility = listener.panel.rowB.getVisibility();
            int expandStep = 15;
            // rowB is closed the same way the other listeners close it: end-wheel flag set, step
            // set to 15, innerFlag reset to "0", then collapseView(rowB) and
            // rotateArrowUp(arrowB).
            if (otherVisibility != 8) {
                frmEVChargeSet12.ChargeSettingsPanel other = this.panel;
                String innerFlag;
                frmEVChargeSet12$ChargeSettingsPanel$PanelPToggleClickListener innerListener;
                if (Integer.parseInt("0") != 0) {
                    innerFlag = "0";
                    innerListener = null;
                } else {
                    other.setEndWheelsHiding(true);
                    innerListener = this;
                    innerFlag = "28";
                    step = 15;
                }
                frmEVChargeSet12.ChargeSettingsPanel target;
                frmEVChargeSet12.ChargeSettingsPanel source;
                if (step != 0) {
                    target = innerListener.panel;
                    source = this.panel;
                    innerFlag = "0";
                } else {
                    target = null;
                    source = null;
                }
                frmEVChargeSet12$ChargeSettingsPanel$PanelPToggleClickListener next;
                if (Integer.parseInt(innerFlag) != 0) {
                    next = null;
                } else {
                    target.collapseView(source.rowB);
                    next = this;
                }
                next.panel.rotateArrowUp(this.panel.arrowB);
            }
            // Trace: parseInt("0") is 0, so layout becomes rowA while expandStep stays 15 and skip
            // stays "0"; rowA is expanded, the start wheels are shown and current remains the
            // panel for the arrow call.
            frmEVChargeSet12.ChargeSettingsPanel current = this.panel;
            if (Integer.parseInt("0") != 0) {
                expandStep = 10;
                flag = "0";
            } else {
                layout = this.panel.rowA;
            }
            if (expandStep != 0) {
                current.expandView(layout);
                current = this.panel;
            } else {
                skip = flag;
            }
            if (Integer.parseInt(skip) == 0) {
                current.showStartWheels();
                current = this.panel;
            }
            current.rotateArrowDown(this.panel.arrowA);
        } else {
            // Closing path: step becomes 13, which is nonzero, so target and source are the panel
            // and skip keeps "0"; collapseView(rowA) then runs and sets last to this, which the
            // arrow call uses.
            frmEVChargeSet12.ChargeSettingsPanel ps = this.panel;
            frmEVChargeSet12$ChargeSettingsPanel$PanelPToggleClickListener listener;
            if (Integer.parseInt("0") != 0) {
                flag = "0";
                listener = null;
            } else {
                ps.setStartWheelsHiding(true);
                step = 13;
                listener = this;
            }
            frmEVChargeSet12.ChargeSettingsPanel target;
            frmEVChargeSet12.ChargeSettingsPanel source;
            if (step != 0) {
                target = listener.panel;
                source = this.panel;
            } else {
                skip = flag;
                target = null;
                source = null;
            }
            if (Integer.parseInt(skip) == 0) {
                target.collapseView(source.rowA);
                last = this;
            }
            last.panel.rotateArrowUp(this.panel.arrowA);
        }
    }
}
