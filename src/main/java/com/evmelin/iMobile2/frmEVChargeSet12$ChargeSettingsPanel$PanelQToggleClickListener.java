/*
 * Mirrors the rowA toggle for rowB, the end-wheel row. When rowB is GONE, it first starts
 * collapsing rowA if that row is shown, then expands rowB, shows the end wheels and turns arrowB
 * down. When rowB is shown, it collapses rowB and turns arrowB up. Both paths set the end-wheel
 * hiding flag before the rowB animation starts.
 */
package com.evmelin.iMobile2;

import android.view.View;

class frmEVChargeSet12$ChargeSettingsPanel$PanelQToggleClickListener implements View.OnClickListener {
    final frmEVChargeSet12.ChargeSettingsPanel panel;
    final frmEVChargeSet12 screen;

    frmEVChargeSet12$ChargeSettingsPanel$PanelQToggleClickListener(frmEVChargeSet12.ChargeSettingsPanel ps, frmEVChargeSet12 screen) {
        this.panel = ps;
        this.screen = screen;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int visibility = this.panel.rowB.getVisibility();
        String flag = "30";
        int step = 8;
        String skip = "0";
        frmEVChargeSet12$ChargeSettingsPanel$PanelQToggleClickListener last = null;
        // 8 is View.GONE, so this branch is the opening path.
        if (visibility == 8) {
            // A shown rowA is closed first: the start-wheel flag is set, innerStep 11 is nonzero,
            // innerFlag is reset to "0", and then collapseView(rowA) and rotateArrowUp(arrowA)
            // run.
            if (this.panel.rowA.getVisibility() != 8) {
                frmEVChargeSet12.ChargeSettingsPanel ps = this.panel;
                int innerStep;
                String innerFlag;
                frmEVChargeSet12$ChargeSettingsPanel$PanelQToggleClickListener listener;
                if (Integer.parseInt("0") != 0) {
                    innerStep = 8;
                    innerFlag = "0";
                    listener = null;
                } else {
                    ps.setStartWheelsHiding(true);
                    innerStep = 11;
                    listener = this;
                    innerFlag = "30";
                }
                frmEVChargeSet12.ChargeSettingsPanel target;
                frmEVChargeSet12.ChargeSettingsPanel source;
                if (innerStep != 0) {
                    target = listener.panel;
                    source = this.panel;
                    innerFlag = "0";
                } else {
                    target = null;
                    source = null;
                }
                frmEVChargeSet12$ChargeSettingsPanel$PanelQToggleClickListener next;
                if (Integer.parseInt(innerFlag) != 0) {
                    next = null;
                } else {
                    target.collapseView(source.rowA);
                    next = this;
                }
                next.panel.rotateArrowUp(this.panel.arrowA);
            }
            frmEVChargeSet12.ChargeSettingsPanel ps = this.panel;
            int expandStep;
            frmEVChargeSet12$ChargeSettingsPanel$PanelQToggleClickListener listener;
            // Trace: parseInt("0") is 0, so the end-wheel flag is set and expandStep is 12;
            // because that is nonzero, showStep starts at 0 and skip stays "0".
            if (Integer.parseInt("0") != 0) {
                expandStep = 15;
                flag = "0";
                listener = null;
            } else {
                ps.setEndWheelsHiding(true);
                expandStep = 12;
                listener = this;
            }
            frmEVChargeSet12.ChargeSettingsPanel target;
            frmEVChargeSet12.ChargeSettingsPanel source;
            int showStep;
            if (expandStep != 0) {
                target = listener.panel;
                source = this.panel;
                showStep = 0;
            } else {
                showStep = expandStep + 14;
                skip = flag;
                target = null;
                source = null;
            }
            // With skip "0", rowB is expanded, showStep becomes 14 and last becomes this, so the
            // nonzero showStep then shows the end wheels and arrowB turns down through last.
            if (Integer.parseInt(skip) != 0) {
                showStep += 8;
            } else {
                target.expandView(source.rowB);
                showStep += 14;
                last = this;
            }
            if (showStep != 0) {
                last.panel.showEndWheels();
                last = this;
            }
            last.panel.rotateArrowDown(this.panel.arrowB);
        } else {
            // Closing path: step becomes 7, so target and source are the panel and skip stays "0";
            // rowB collapses and last is set to this before arrowB is turned up.
            frmEVChargeSet12.ChargeSettingsPanel ps = this.panel;
            frmEVChargeSet12$ChargeSettingsPanel$PanelQToggleClickListener listener;
            if (Integer.parseInt("0") != 0) {
                flag = "0";
                listener = null;
            } else {
                ps.setEndWheelsHiding(true);
                step = 7;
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
                target.collapseView(source.rowB);
                last = this;
            }
            last.panel.rotateArrowUp(this.panel.arrowB);
        }
    }
}
