/*
 * Reacts to a tap by closing whichever wheel rows are shown, setting each row's hiding flag first
 * and turning its arrow up, and then opening the day selection screen. The charge mode, the
 * owner's selectedValue and the constant 300 travel as extras. The screen is started for a result
 * with request code 101, and the opening animation pair is applied after the launch has been
 * requested.
 */
package com.evmelin.iMobile2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.u0_2;

import crypto.StringDecoder;

import app.resources.AnimRes;

class frmEVChargeSet12$ChargeSettingsPanel$OpenDaySelectClickListener implements View.OnClickListener {
    final frmEVChargeSet12.ChargeSettingsPanel panel;
    final frmEVChargeSet12 screen;

    frmEVChargeSet12$ChargeSettingsPanel$OpenDaySelectClickListener(frmEVChargeSet12.ChargeSettingsPanel ps, frmEVChargeSet12 screen) {
        this.panel = ps;
        this.screen = screen;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int visibility = this.panel.rowA.getVisibility();
        String flag = "0";
        String skip = "0";
        Activity noActivity = null;
        // 8 is View.GONE; for a shown rowA the start-wheel flag is set, step becomes 8 and
        // innerFlag stays "0", so collapseView(rowA) and rotateArrowUp(arrowA) both run.
        if (visibility != 8) {
            frmEVChargeSet12.ChargeSettingsPanel ps = this.panel;
            int step;
            String innerFlag;
            frmEVChargeSet12$ChargeSettingsPanel$OpenDaySelectClickListener listener;
            if (Integer.parseInt("0") != 0) {
                step = 14;
                innerFlag = "0";
                listener = null;
            } else {
                ps.setStartWheelsHiding(true);
                listener = this;
                innerFlag = "0";
                step = 8;
            }
            frmEVChargeSet12.ChargeSettingsPanel target;
            frmEVChargeSet12.ChargeSettingsPanel source;
            if (step != 0) {
                target = listener.panel;
                source = this.panel;
                innerFlag = "0";
            } else {
                target = null;
                source = null;
            }
            frmEVChargeSet12$ChargeSettingsPanel$OpenDaySelectClickListener next;
            if (Integer.parseInt(innerFlag) != 0) {
                next = null;
            } else {
                target.collapseView(source.rowA);
                next = this;
            }
            next.panel.rotateArrowUp(this.panel.arrowA);
        }
        // The same applies to rowB with the end-wheel flag: step 10 is nonzero and innerFlag is
        // "0", so rowB collapses and arrowB turns up.
        if (this.panel.rowB.getVisibility() != 8) {
            frmEVChargeSet12.ChargeSettingsPanel ps = this.panel;
            int step;
            String innerFlag;
            frmEVChargeSet12$ChargeSettingsPanel$OpenDaySelectClickListener listener;
            if (Integer.parseInt("0") != 0) {
                step = 15;
                innerFlag = "0";
                listener = null;
            } else {
                ps.setEndWheelsHiding(true);
                step = 10;
                listener = this;
                innerFlag = "0";
            }
            frmEVChargeSet12.ChargeSettingsPanel target;
            frmEVChargeSet12.ChargeSettingsPanel source;
            if (step != 0) {
                target = listener.panel;
                source = this.panel;
                innerFlag = "0";
            } else {
                target = null;
                source = null;
            }
            frmEVChargeSet12$ChargeSettingsPanel$OpenDaySelectClickListener next;
            if (Integer.parseInt(innerFlag) != 0) {
                next = null;
            } else {
                target.collapseView(source.rowB);
                next = this;
            }
            next.panel.rotateArrowUp(this.panel.arrowB);
        }
        Intent intent = new Intent(this.panel.activity, frmEVDaySelect.class);
        int step;
        Bundle extras;
        // parseInt("0") is 0, so a new Bundle is made and step 11 keeps ps pointing at the panel,
        // which the next line relies on to reach owner.
        if (Integer.parseInt("0") != 0) {
            step = 9;
            intent = null;
            extras = null;
        } else {
            extras = new Bundle();
            step = 11;
        }
        frmEVChargeSet12.ChargeSettingsPanel ps;
        if (step != 0) {
            ps = this.panel;
        } else {
            ps = null;
            extras = null;
        }
        int mode = ps.owner.chargeMode;
        // The three extras keep their types: an int for the charge mode, a byte for selectedValue
        // and an int for 300. The day selection screen must read each one back with the matching
        // Bundle getter.
        int key1 = u0_2.a();
        extras.putInt(u0_2.b(86,
                key1 * 3 % key1 != 0 ? u0_2.b(105, "") : ""),
                mode);
        int key2 = u0_2.a();
        extras.putByte(u0_2.b(132, key2 * 4 % key2 != 0 ? StringDecoder.decode("", 110) : ""), this.panel.owner.selectedValue);
        int key3 = u0_2.a();
        extras.putInt(u0_2.b(46, key3 * 2 % key3 != 0 ? u0_2.b(55, "") : ""), 300);
        int launchStep;
        if (Integer.parseInt("0") != 0) {
            flag = "0";
            launchStep = 4;
        } else {
            // The extras are attached before the launch below, since the started activity receives
            // the intent as it stands at startActivityForResult.
            intent.putExtras(extras);
            launchStep = 3;
        }
        frmEVChargeSet12.ChargeSettingsPanel launcher;
        // Trace: launchStep 3 is nonzero, so launcher is the panel and launchStep drops to 0; skip
        // stays "0", so the activity is started and transitionStep becomes 8.
        if (launchStep != 0) {
            launcher = this.panel;
            launchStep = 0;
        } else {
            launchStep += 6;
            skip = flag;
            launcher = null;
        }
        int transitionStep;
        if (Integer.parseInt(skip) != 0) {
            transitionStep = launchStep + 4;
        } else {
            // Request code 101 is what the caller's onActivityResult will see for this launch; the
            // nonzero transitionStep then selects the panel's activity, not null, for
            // overridePendingTransition.
            launcher.activity.startActivityForResult(intent, 101);
            transitionStep = launchStep + 8;
        }
        (transitionStep != 0 ? this.panel.activity : noActivity).overridePendingTransition(AnimRes.openEnter, AnimRes.openExit);
    }
}
