/*
 * Runs when the charge panel's send control is clicked. It pairs nine byte arrays of the panel
 * owner with nine partner arrays through DateBuffers.copyRegion, then sets chargeLimit from
 * profileMode and chargeStep from profileUnit, and finally calls refreshSettings. Each pair is
 * built the same way: pick the first array, re-read the owner, pick the partner array with its
 * offset and length, then call copyRegion. The step and flag variables steer every if. Because
 * parseInt of "0" is 0, each test resolves the same way on every click, so the nine copies always
 * run in the order below.
 */
package com.evmelin.iMobile2;

import android.view.View;

import app.schedule.DateBuffers;

class ChargeSendClickListener
implements View.OnClickListener {
    /**
     * Every array and field that onClick touches is reached through panel.owner.
     */
    final FrmSetting_Charge.ChargePanel panel;
    final FrmSetting_Charge frmSettingCharge;

    /**
     * Precondition: the panel and its owner must be non-null, since the first click reads
     * panel.owner without a check.
     */
    ChargeSendClickListener(FrmSetting_Charge.ChargePanel chargePanel, FrmSetting_Charge frmSetting_Charge) {
        this.panel = chargePanel;
        this.frmSettingCharge = frmSetting_Charge;
    }

    @Override
    public void onClick(View view) {
        FrmSetting_Charge.ChargePanel chargePanel = this.panel;
        String zero = "0";
        // n is always 0, so the else branch runs: buffer becomes dayFlags, step becomes 8 and flag
        // becomes "31".
        int n = Integer.parseInt("0");
        String marker = "31";
        byte[] buffer;
        String flag;
        int step;
        if (n != 0) {
            flag = "0";
            step = 13;
            buffer = null;
        } else {
            // The first pass pairs dayFlags with phaseTimes (offsets 0 and 0, length 5),
            // not with a *_Saved field.
            buffer = chargePanel.owner.dayFlags;
            step = 8;
            flag = "31";
        }
        // thresholdPos starts at 1 and is used only for the last copy. The tempLimits branch sets
        // it to 0, so that copy also starts at offset 0.
        int thresholdPos = 1;
        // tailStep stays 0 through all the copies. It is raised only after chargeLimit is set, and
        // then decides whether source is the owner.
        int tailStep = 0;
        FrmSetting_Charge charge;
        int bufferPos;
        // step is 8 here, so charge becomes the owner and bufferPos becomes 0. Step and flag reset
        // to 0 and "0" for the next test.
        if (step != 0) {
            charge = this.panel.owner;
            flag = "0";
            step = 0;
            bufferPos = 0;
        } else {
            step += 9;
            bufferPos = 1;
            charge = null;
        }
        int savedPos;
        int length;
        byte[] savedBuffer;
        // flag is "0", so the else branch supplies the partner array, sets length 5 and leaves
        // step nonzero so the copy below runs.
        if (Integer.parseInt(flag) != 0) {
            step += 10;
            savedPos = 1;
            length = 1;
            savedBuffer = null;
        } else {
            savedBuffer = charge.phaseTimes;
            step += 14;
            flag = "31";
            savedPos = 0;
            length = 5;
        }
        FrmSetting_Charge.ChargePanel nextPanel;
        if (step != 0) {
            // The effective call is copyRegion(dayFlags, 0, phaseTimes, 0, 5).
            DateBuffers.copyRegion(buffer, bufferPos, savedBuffer, savedPos, length);
            nextPanel = this.panel;
            flag = "0";
            step = 0;
        } else {
            step += 12;
            nextPanel = null;
        }
        // The same four steps repeat for each remaining pair. Flag "0" picks the owner's next
        // array and sets step nonzero. A nonzero step re-reads the owner with offset 0. Flag "0"
        // picks the partner array and its length. A nonzero step calls copyRegion.
        if (Integer.parseInt(flag) != 0) {
            step += 9;
            buffer = null;
        } else {
            // nextPanel was set to this.panel right after the copy above, so this reads the same
            // owner as before.
            buffer = nextPanel.owner.weekdayBytes;
            step += 14;
            flag = "31";
        }
        if (step != 0) {
            charge = this.panel.owner;
            flag = "0";
            step = 0;
            bufferPos = 0;
        } else {
            step += 9;
            bufferPos = 1;
            charge = null;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 7;
            length = 1;
            savedPos = 1;
            savedBuffer = null;
        } else {
            // phaseLevels is the partner of weekdayBytes, and its length of 3 differs from the 5
            // used for the first pair.
            savedBuffer = charge.phaseLevels;
            step += 9;
            flag = "31";
            savedPos = 0;
            length = 3;
        }
        if (step != 0) {
            // The effective call is copyRegion(weekdayBytes, 0, phaseLevels, 0, 3).
            DateBuffers.copyRegion(buffer, bufferPos, savedBuffer, savedPos, length);
            nextPanel = this.panel;
            flag = "0";
            step = 0;
        } else {
            step += 5;
            nextPanel = null;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 11;
            buffer = null;
        } else {
            buffer = nextPanel.owner.altDayBytes;
            step += 5;
            flag = "31";
        }
        if (step != 0) {
            charge = this.panel.owner;
            flag = "0";
            bufferPos = 0;
            step = 0;
        } else {
            step += 13;
            bufferPos = 1;
            charge = null;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 13;
            savedPos = 1;
            length = 1;
            savedBuffer = null;
        } else {
            savedBuffer = charge.slotStartTimes;
            step += 6;
            flag = "31";
            savedPos = 0;
            length = 5;
        }
        if (step != 0) {
            // The effective call is copyRegion(altDayBytes, 0, slotStartTimes, 0, 5).
            DateBuffers.copyRegion(buffer, bufferPos, savedBuffer, savedPos, length);
            nextPanel = this.panel;
            flag = "0";
            step = 0;
        } else {
            step += 15;
            nextPanel = null;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 6;
            buffer = null;
        } else {
            buffer = nextPanel.owner.altLevelBytes;
            step += 11;
            flag = "31";
        }
        if (step != 0) {
            charge = this.panel.owner;
            flag = "0";
            bufferPos = 0;
            step = 0;
        } else {
            step += 15;
            bufferPos = 1;
            charge = null;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 9;
            savedPos = 1;
            length = 1;
            savedBuffer = null;
        } else {
            savedBuffer = charge.slotEndTimes;
            step += 3;
            flag = "31";
            savedPos = 0;
            length = 3;
        }
        if (step != 0) {
            // The effective call is copyRegion(altLevelBytes, 0, slotEndTimes, 0, 3).
            DateBuffers.copyRegion(buffer, bufferPos, savedBuffer, savedPos, length);
            nextPanel = this.panel;
            flag = "0";
            step = 0;
        } else {
            step += 5;
            nextPanel = null;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 13;
            buffer = null;
        } else {
            buffer = nextPanel.owner.pairBytesA;
            step += 13;
            flag = "31";
        }
        if (step != 0) {
            charge = this.panel.owner;
            flag = "0";
            bufferPos = 0;
            step = 0;
        } else {
            step += 9;
            bufferPos = 1;
            charge = null;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 11;
            savedPos = 1;
            length = 1;
            savedBuffer = null;
        } else {
            savedBuffer = charge.voltageLimits;
            step += 3;
            flag = "31";
            savedPos = 0;
            length = 2;
        }
        if (step != 0) {
            // The effective call is copyRegion(pairBytesA, 0, voltageLimits, 0, 2). This pair and
            // the four after it each span 2 bytes.
            DateBuffers.copyRegion(buffer, bufferPos, savedBuffer, savedPos, length);
            nextPanel = this.panel;
            flag = "0";
            step = 0;
        } else {
            step += 6;
            nextPanel = null;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 8;
            buffer = null;
        } else {
            buffer = nextPanel.owner.pairBytesB;
            step += 2;
            flag = "31";
        }
        if (step != 0) {
            charge = this.panel.owner;
            flag = "0";
            bufferPos = 0;
            step = 0;
        } else {
            step += 5;
            bufferPos = 1;
            charge = null;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 11;
            savedPos = 1;
            length = 1;
            savedBuffer = null;
        } else {
            savedBuffer = charge.currentLimits;
            step += 4;
            flag = "31";
            savedPos = 0;
            length = 2;
        }
        if (step != 0) {
            // The effective call is copyRegion(pairBytesB, 0, currentLimits, 0, 2).
            DateBuffers.copyRegion(buffer, bufferPos, savedBuffer, savedPos, length);
            nextPanel = this.panel;
            flag = "0";
            step = 0;
        } else {
            step += 10;
            nextPanel = null;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 9;
            buffer = null;
        } else {
            buffer = nextPanel.owner.pairBytesC;
            step += 14;
            flag = "31";
        }
        if (step != 0) {
            charge = this.panel.owner;
            flag = "0";
            bufferPos = 0;
            step = 0;
        } else {
            step += 14;
            bufferPos = 1;
            charge = null;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 6;
            savedPos = 1;
            length = 1;
            savedBuffer = null;
        } else {
            savedBuffer = charge.powerLimits;
            step += 4;
            flag = "31";
            savedPos = 0;
            length = 2;
        }
        if (step != 0) {
            // The effective call is copyRegion(pairBytesC, 0, powerLimits, 0, 2).
            DateBuffers.copyRegion(buffer, bufferPos, savedBuffer, savedPos, length);
            nextPanel = this.panel;
            flag = "0";
            step = 0;
        } else {
            step += 11;
            nextPanel = null;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 9;
            buffer = null;
        } else {
            buffer = nextPanel.owner.pairBytesD;
            step += 6;
            flag = "31";
        }
        if (step != 0) {
            charge = this.panel.owner;
            flag = "0";
            bufferPos = 0;
            step = 0;
        } else {
            step += 4;
            bufferPos = 1;
            charge = null;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 4;
            savedPos = 1;
            length = 1;
            savedBuffer = null;
        } else {
            savedBuffer = charge.thresholdLimits;
            step += 9;
            flag = "31";
            savedPos = 0;
            length = 2;
        }
        if (step != 0) {
            // The effective call is copyRegion(pairBytesD, 0, thresholdLimits, 0, 2).
            DateBuffers.copyRegion(buffer, bufferPos, savedBuffer, savedPos, length);
            nextPanel = this.panel;
            flag = "0";
            step = 0;
        } else {
            step += 9;
            nextPanel = null;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 4;
            buffer = null;
        } else {
            buffer = nextPanel.owner.rateBytes;
            step += 7;
            flag = "31";
        }
        if (step != 0) {
            charge = this.panel.owner;
            flag = "0";
            bufferPos = 0;
            step = 0;
        } else {
            step += 7;
            bufferPos = 1;
            charge = null;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 12;
            length = 1;
            savedBuffer = null;
        } else {
            savedBuffer = charge.tempLimits;
            step += 13;
            flag = "31";
            thresholdPos = 0;
            length = 2;
        }
        if (step != 0) {
            // The effective call is copyRegion(rateBytes, 0, tempLimits, 0, 2). The nine lengths
            // add up to 5+3+5+3+2+2+2+2+2 = 26 bytes.
            DateBuffers.copyRegion(buffer, bufferPos, savedBuffer, thresholdPos, length);
            nextPanel = this.panel;
            flag = "0";
            step = 0;
        } else {
            step += 9;
            nextPanel = null;
        }
        // flag is still "0" after the last copy, so charge becomes the owner, nextPanel becomes
        // this.panel and step rises to 2.
        if (Integer.parseInt(flag) != 0) {
            step += 5;
            charge = null;
            nextPanel = null;
        } else {
            charge = nextPanel.owner;
            nextPanel = this.panel;
            step += 2;
            flag = "31";
        }
        // step is 2, so chargeLimit takes profileMode and tailStep stays 0. The else branch would
        // have set tailStep to 7 instead.
        if (step != 0) {
            charge.chargeLimit = nextPanel.owner.profileMode;
            flag = "0";
        } else {
            tailStep = step + 7;
        }
        FrmSetting_Charge target;
        // flag is "0", so the owner becomes target and tailStep rises from 0 to 4.
        if (Integer.parseInt(flag) != 0) {
            tailStep += 13;
            marker = flag;
            target = null;
        } else {
            target = this.panel.owner;
            tailStep += 4;
        }
        FrmSetting_Charge source;
        // tailStep is 4, so source is the owner and zero keeps its value "0".
        if (tailStep != 0) {
            source = this.panel.owner;
        } else {
            zero = marker;
            source = null;
        }
        ChargeSendClickListener listener;
        // zero is "0", so chargeStep takes profileUnit and listener is this.
        if (Integer.parseInt(zero) != 0) {
            listener = null;
        } else {
            target.chargeStep = source.profileUnit;
            listener = this;
        }
        // refreshSettings runs last, after all nine copies and both field assignments, so it sees
        // every updated value.
        listener.panel.owner.refreshSettings();
    }
}
