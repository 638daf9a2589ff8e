/*
 * Reacts to a tap by first folding away each wheel row that is still shown, rowA with its start
 * wheels and rowB with its end wheels, and turning the matching arrow up. It then recolors the
 * summary text from the delay switch state. It stores that state into the owner's settings and
 * asks the owner to refresh, in that order, so the redraw sees the stored value.
 */
package com.evmelin.iMobile2;

import android.content.res.Resources;
import android.view.View;

import app.resources.ColorRes;

import app.schedule.SettingsStore;

class frmEVChargeSet12$ChargeSettingsPanel$ColorToggleClickListener implements View.OnClickListener {
    final frmEVChargeSet12.ChargeSettingsPanel panel;
    final frmEVChargeSet12 screen;

    frmEVChargeSet12$ChargeSettingsPanel$ColorToggleClickListener(frmEVChargeSet12.ChargeSettingsPanel ps, frmEVChargeSet12 screen) {
        this.panel = ps;
        this.screen = screen;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Visibility 8 is View.GONE, so this block runs for a row that is VISIBLE or INVISIBLE.
        int visibility = this.panel.rowA.getVisibility();
        int secondStep = 10;
        int colorStep = 15;
        String colorFlag = "7";
        int checkedValue = 1;
        byte[] noSettings = null;
        if (visibility != 8) {
            frmEVChargeSet12.ChargeSettingsPanel ps = this.panel;
            int step;
            String flag;
            frmEVChargeSet12$ChargeSettingsPanel$ColorToggleClickListener listener;
            // Integer.parseInt("0") is 0, so the else path runs and the start wheels are marked as
            // hiding before the collapse begins; step 10 is nonzero, which resets flag to "0", so
            // collapseView and rotateArrowUp both run.
            if (Integer.parseInt("0") != 0) {
                step = 15;
                flag = "0";
                listener = null;
            } else {
                ps.setStartWheelsHiding(true);
                listener = this;
                step = 10;
                flag = "7";
            }
            frmEVChargeSet12.ChargeSettingsPanel target;
            frmEVChargeSet12.ChargeSettingsPanel source;
            if (step != 0) {
                target = listener.panel;
                source = this.panel;
                flag = "0";
            } else {
                target = null;
                source = null;
            }
            frmEVChargeSet12$ChargeSettingsPanel$ColorToggleClickListener next;
            if (Integer.parseInt(flag) != 0) {
                next = null;
            } else {
                target.collapseView(source.rowA);
                next = this;
            }
            next.panel.rotateArrowUp(this.panel.arrowA);
        }
        // The same sequence runs for rowB, using the end-wheel flag; secondStep becomes 2, which
        // is nonzero, so rowB collapses and arrowB turns up.
        if (this.panel.rowB.getVisibility() != 8) {
            frmEVChargeSet12.ChargeSettingsPanel ps = this.panel;
            String flag;
            frmEVChargeSet12$ChargeSettingsPanel$ColorToggleClickListener listener;
            if (Integer.parseInt("0") != 0) {
                flag = "0";
                listener = null;
            } else {
                ps.setEndWheelsHiding(true);
                secondStep = 2;
                listener = this;
                flag = "7";
            }
            frmEVChargeSet12.ChargeSettingsPanel target;
            frmEVChargeSet12.ChargeSettingsPanel source;
            if (secondStep != 0) {
                target = listener.panel;
                source = this.panel;
                flag = "0";
            } else {
                target = null;
                source = null;
            }
            frmEVChargeSet12$ChargeSettingsPanel$ColorToggleClickListener next;
            if (Integer.parseInt(flag) != 0) {
                next = null;
            } else {
                target.collapseView(source.rowB);
                next = this;
            }
            next.panel.rotateArrowUp(this.panel.arrowB);
        }
        frmEVChargeSet12.ChargeSettingsPanel ps = this.panel;
        Resources r;
        if (Integer.parseInt("0") != 0) {
            colorStep = 14;
            colorFlag = "0";
            r = null;
        } else {
            r = ps.owner.getResources();
        }
        int color;
        if (colorStep != 0) {
            color = r.getColor(ColorRes.enabledText);
            colorFlag = "0";
        } else {
            color = 1;
        }
        int onColor;
        // Trace: colorStep 15 makes color the enabledText color and colorFlag "0", so this else
        // runs and swaps them, leaving onColor as enabledText and color as disabledText.
        if (Integer.parseInt(colorFlag) != 0) {
            onColor = 1;
        } else {
            int offColor = r.getColor(ColorRes.disabledText);
            onColor = color;
            color = offColor;
        }
        // An open delay switch gets the enabled color and a closed one the disabled color.
        if (this.panel.delaySwitch.isOpened()) {
            this.panel.summaryText.setColors(onColor);
        } else {
            this.panel.summaryText.setColors(color);
        }
        // Writes 1 when the switch is open and 0 when closed, narrowed to a short, into
        // owner.settings through SettingsStore.writeEighthGroup with first argument 0; because
        // parseInt("0") == 0 holds, the settings array is passed rather than the null one.
        SettingsStore.writeEighthGroup(0, (short) (!this.panel.delaySwitch.isOpened() ? 0 : checkedValue), Integer.parseInt("0") == 0 ? this.panel.owner.settings : noSettings);
        this.panel.owner.refreshUi();
    }
}
