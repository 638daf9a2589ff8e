/*
 * Acts as a dialog button listener that writes fixed values into the first four entries of five
 * slot arrays on the panel's screen, slot 1 through slot 5 in order. After the last write it
 * refreshes the panel's items, has the screen recompute its pending state and passes
 * hasPendingChanges to the panel's save state. Every array is reached through panel.screen,
 * directly or through this action, so all writes land on one screen. Each read and each write sits
 * in its own if/else pair. The string state and the step counters switch between zero and nonzero
 * so that each pair takes the branch holding the next step.
 */
package com.evmelin.iMobile2;

import com.evmelin.iMobile2.baseClass.MessageDialog;

class SettingsSendAction implements MessageDialog.OnButtonClickListener {

    /**
     * The only field; every screen and array below is reached from it, and it is also the panel
     * whose save state is updated at the end.
     */
    final frmEVChargeSet10.SlotPanel panel;

    SettingsSendAction(frmEVChargeSet10.SlotPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onButtonClicked() {
        // Resets the data of all five slots to {0, -1, -1, 3}, then refreshes the items and the save state
        frmEVChargeSet10.SlotPanel slotPanel = panel;
        String done = "0";
        int flag = Integer.parseInt("0");
        String pending = "7";
        frmEVChargeSet10.SlotPanel savePanel = null;
        String state;
        int step;
        byte[] data1a;
        // flag is parsed from "0", so the else branch runs: slot1Data is fetched, state becomes
        // "7" and step becomes 5 for the next check.
        if (flag != 0) {
            state = "0";
            step = 7;
            data1a = null;
        } else {
            data1a = slotPanel.screen.slot1Data;
            step = 5;
            state = "7";
        }
        int finalStep = 0;
        SettingsSendAction action1;
        // step is nonzero here, so this branch does the write and resets state to "0" and step to
        // 0. The next check reads state, finds 0 and takes its else branch. The chain alternates
        // this way down to the end.
        if (step != 0) {
            // Each slot array needs at least four entries; a shorter one throws
            // ArrayIndexOutOfBoundsException partway, leaving the entries before it already
            // changed.
            data1a[0] = 0;
            action1 = this;
            state = "0";
            step = 0;
        } else {
            step += 11;
            action1 = null;
        }
        byte[] data1b;
        if (Integer.parseInt(state) != 0) {
            step += 12;
            data1b = null;
        } else {
            data1b = action1.panel.screen.slot1Data;
            step += 7;
            state = "7";
        }
        // slotIndex starts at 1 but is set to 2 before its only use, so slot 5 index 2 receives
        // -1.
        int slotIndex = 1;
        if (step != 0) {
            data1b[1] = -1;
            state = "0";
            step = 0;
        } else {
            step += 8;
        }
        frmEVChargeSet10 screen1;
        if (Integer.parseInt(state) != 0) {
            step += 10;
            screen1 = null;
        } else {
            screen1 = panel.screen;
            step += 5;
            state = "7";
        }
        byte[] data1c;
        int value1;
        int index1;
        // The taken branch picks index 2 and value -1, which the next pair stores as slot1Data[2]
        // = (byte) -1.
        if (step != 0) {
            data1c = screen1.slot1Data;
            state = "0";
            step = 0;
            value1 = -1;
            index1 = 2;
        } else {
            step += 6;
            data1c = null;
            value1 = 1;
            index1 = 1;
        }
        frmEVChargeSet10.SlotPanel panel1;
        if (Integer.parseInt(state) != 0) {
            step += 5;
            panel1 = null;
        } else {
            data1c[index1] = (byte) value1;
            panel1 = panel;
            step += 15;
            state = "7";
        }
        byte[] data1d;
        int index2;
        if (step != 0) {
            data1d = panel1.screen.slot1Data;
            state = "0";
            step = 0;
            index2 = 3;
        } else {
            step += 8;
            data1d = null;
            index2 = 1;
        }
        SettingsSendAction action2;
        if (Integer.parseInt(state) != 0) {
            step += 9;
            action2 = null;
        } else {
            // index2 is 3 on the taken path, so this writes the fourth entry of slot 1 and
            // finishes that slot before slot 2 starts.
            data1d[index2] = 3;
            step += 8;
            action2 = this;
            state = "7";
        }
        byte[] data2a;
        if (step != 0) {
            // Slot 2 begins; action2 is this, so action2.panel.screen is the same screen as
            // panel.screen.
            data2a = action2.panel.screen.slot2Data;
            state = "0";
            step = 0;
        } else {
            step += 10;
            data2a = null;
        }
        if (Integer.parseInt(state) != 0) {
            step += 11;
        } else {
            data2a[0] = 0;
            step += 9;
            state = "7";
        }
        frmEVChargeSet10 screen2;
        if (step != 0) {
            screen2 = panel.screen;
            state = "0";
            step = 0;
        } else {
            step += 15;
            screen2 = null;
        }
        byte[] data2b;
        int value2;
        // value2 is -1 on the taken path and is written to slot2Data[1] in the next pair.
        if (Integer.parseInt(state) != 0) {
            step += 13;
            data2b = null;
            value2 = 1;
        } else {
            data2b = screen2.slot2Data;
            step += 2;
            state = "7";
            value2 = -1;
        }
        frmEVChargeSet10.SlotPanel panel2;
        if (step != 0) {
            data2b[1] = (byte) value2;
            panel2 = panel;
            state = "0";
            step = 0;
        } else {
            step += 10;
            panel2 = null;
        }
        byte[] data2c;
        int index3;
        if (Integer.parseInt(state) != 0) {
            step += 4;
            data2c = null;
            index3 = 1;
        } else {
            // index3 becomes 2 here, so the following write sets slot2Data[2] to -1.
            data2c = panel2.screen.slot2Data;
            step += 4;
            state = "7";
            index3 = 2;
        }
        SettingsSendAction action3;
        if (step != 0) {
            data2c[index3] = -1;
            action3 = this;
            state = "0";
            step = 0;
        } else {
            step += 12;
            action3 = null;
        }
        byte[] data2d;
        if (Integer.parseInt(state) != 0) {
            step += 14;
            data2d = null;
        } else {
            data2d = action3.panel.screen.slot2Data;
            step += 2;
            state = "7";
        }
        if (step != 0) {
            data2d[3] = 3;
            state = "0";
            step = 0;
        } else {
            step += 9;
        }
        frmEVChargeSet10 screen3;
        if (Integer.parseInt(state) != 0) {
            step += 9;
            screen3 = null;
        } else {
            screen3 = panel.screen;
            step += 8;
            state = "7";
        }
        byte[] data3a;
        int index4;
        // Slot 3 begins; index4 is 0 on the taken path, so the write below sets slot3Data[0] to 0.
        if (step != 0) {
            data3a = screen3.slot3Data;
            state = "0";
            step = 0;
            index4 = 0;
        } else {
            step += 9;
            data3a = null;
            index4 = 1;
        }
        frmEVChargeSet10.SlotPanel panel3;
        if (Integer.parseInt(state) != 0) {
            step += 11;
            panel3 = null;
        } else {
            data3a[index4] = 0;
            panel3 = panel;
            step += 15;
            state = "7";
        }
        byte[] data3b;
        int index5;
        // index5 is 1, giving slot3Data[1] = -1 in the next pair.
        if (step != 0) {
            data3b = panel3.screen.slot3Data;
            state = "0";
            step = 0;
            index5 = 1;
        } else {
            step += 4;
            data3b = null;
            index5 = 0;
        }
        SettingsSendAction action4;
        if (Integer.parseInt(state) != 0) {
            step += 13;
            action4 = null;
        } else {
            data3b[index5] = -1;
            step += 13;
            action4 = this;
            state = "7";
        }
        byte[] data3c;
        if (step != 0) {
            data3c = action4.panel.screen.slot3Data;
            state = "0";
            step = 0;
        } else {
            step += 4;
            data3c = null;
        }
        if (Integer.parseInt(state) != 0) {
            step += 11;
        } else {
            data3c[2] = -1;
            step += 4;
            state = "7";
        }
        frmEVChargeSet10 screen4;
        if (step != 0) {
            screen4 = panel.screen;
            state = "0";
            step = 0;
        } else {
            step += 9;
            screen4 = null;
        }
        byte[] data3d;
        int index6;
        if (Integer.parseInt(state) != 0) {
            step += 8;
            data3d = null;
            index6 = 1;
        } else {
            data3d = screen4.slot3Data;
            step += 10;
            state = "7";
            index6 = 3;
        }
        frmEVChargeSet10.SlotPanel panel4;
        if (step != 0) {
            // The stored value is the index itself cast to byte; index6 is 3, so slot3Data[3] gets
            // 3, matching the last entry written in the other slots.
            data3d[index6] = (byte) index6;
            panel4 = panel;
            state = "0";
            step = 0;
        } else {
            step += 8;
            panel4 = null;
        }
        byte[] data4a;
        if (Integer.parseInt(state) != 0) {
            step += 8;
            data4a = null;
        } else {
            data4a = panel4.screen.slot4Data;
            step += 11;
            state = "7";
        }
        SettingsSendAction action5;
        if (step != 0) {
            // Slot 4 begins, again with entry 0 and then entry 1 set to -1 in the following pair.
            data4a[0] = 0;
            action5 = this;
            state = "0";
            step = 0;
        } else {
            step += 10;
            action5 = null;
        }
        byte[] data4b;
        if (Integer.parseInt(state) != 0) {
            step += 8;
            data4b = null;
        } else {
            data4b = action5.panel.screen.slot4Data;
            step += 10;
            state = "7";
        }
        // From here the chain moves to fresh counters step2 through step5. On the taken path each
        // is set to 0 in one branch and made nonzero in the next, so the same alternation carries
        // on.
        int step2;
        if (step != 0) {
            data4b[1] = -1;
            state = "0";
            step2 = 0;
        } else {
            step2 = step + 7;
        }
        frmEVChargeSet10 screen5;
        if (Integer.parseInt(state) != 0) {
            step2 += 15;
            screen5 = null;
        } else {
            screen5 = panel.screen;
            step2 += 9;
            state = "7";
        }
        byte[] data4c;
        int step3;
        int value3;
        int index7;
        // The taken path gives index7 = 2 and value3 = -1, so slot4Data[2] becomes -1.
        if (step2 != 0) {
            data4c = screen5.slot4Data;
            state = "0";
            step3 = 0;
            value3 = -1;
            index7 = 2;
        } else {
            step3 = step2 + 5;
            data4c = null;
            value3 = 1;
            index7 = 1;
        }
        frmEVChargeSet10.SlotPanel panel5;
        if (Integer.parseInt(state) != 0) {
            step3 += 12;
            panel5 = null;
        } else {
            data4c[index7] = (byte) value3;
            panel5 = panel;
            step3 += 7;
            state = "7";
        }
        byte[] data4d;
        int index8;
        if (step3 != 0) {
            data4d = panel5.screen.slot4Data;
            state = "0";
            step3 = 0;
            index8 = 3;
        } else {
            step3 += 15;
            data4d = null;
            index8 = 1;
        }
        SettingsSendAction action6;
        if (Integer.parseInt(state) != 0) {
            step3 += 11;
            action6 = null;
        } else {
            data4d[index8] = 3;
            step3 += 11;
            action6 = this;
            state = "7";
        }
        byte[] data5a;
        if (step3 != 0) {
            // Slot 5 is the last array and is written in the same entry order as the others: 0, 1,
            // 2, then 3.
            data5a = action6.panel.screen.slot5Data;
            state = "0";
            step3 = 0;
        } else {
            step3 += 9;
            data5a = null;
        }
        if (Integer.parseInt(state) != 0) {
            step3 += 15;
        } else {
            data5a[0] = 0;
            step3 += 14;
            state = "7";
        }
        frmEVChargeSet10 screen6;
        int step4;
        if (step3 != 0) {
            screen6 = panel.screen;
            state = "0";
            step4 = 0;
        } else {
            step4 = step3 + 7;
            screen6 = null;
        }
        byte[] data5b;
        int value4;
        if (Integer.parseInt(state) != 0) {
            step4 += 11;
            data5b = null;
            value4 = 1;
        } else {
            data5b = screen6.slot5Data;
            step4 += 8;
            state = "7";
            value4 = -1;
        }
        frmEVChargeSet10.SlotPanel panel6;
        if (step4 != 0) {
            data5b[1] = (byte) value4;
            panel6 = panel;
            state = "0";
            step4 = 0;
        } else {
            step4 += 11;
            panel6 = null;
        }
        byte[] data5c;
        if (Integer.parseInt(state) != 0) {
            step4 += 4;
            data5c = null;
        } else {
            data5c = panel6.screen.slot5Data;
            step4 += 5;
            state = "7";
            slotIndex = 2;
        }
        SettingsSendAction action7;
        int step5;
        if (step4 != 0) {
            // slotIndex is 2 here, set in the branch just above, so this writes slot5Data[2].
            data5c[slotIndex] = -1;
            action7 = this;
            state = "0";
            step5 = 0;
        } else {
            step5 = step4 + 7;
            action7 = null;
        }
        byte[] data5d;
        if (Integer.parseInt(state) != 0) {
            step5 += 7;
            data5d = null;
        } else {
            data5d = action7.panel.screen.slot5Data;
            step5 += 15;
            state = "7";
        }
        // This branch leaves finalStep at 0; the next else branch adds 7 to it, which makes the
        // finalStep check fetch panel.screen.
        if (step5 != 0) {
            data5d[3] = 3;
            state = "0";
        } else {
            finalStep = step5 + 4;
        }
        if (Integer.parseInt(state) != 0) {
            finalStep += 4;
            pending = state;
        } else {
            // refreshAllItems runs only after all twenty entries across the five arrays have been
            // written.
            panel.refreshAllItems();
            finalStep += 7;
        }
        frmEVChargeSet10 screen7;
        if (finalStep != 0) {
            screen7 = panel.screen;
        } else {
            done = pending;
            screen7 = null;
        }
        // done stays "0" on the taken path, so updatePendingState runs and savePanel is assigned.
        // savePanel starts null and this is its only assignment, so the call after this block
        // relies on this branch running.
        if (Integer.parseInt(done) == 0) {
            screen7.updatePendingState();
            savePanel = panel;
        }
        // hasPendingChanges is read after updatePendingState above, so the save state gets the
        // value computed after all five slots were written.
        savePanel.updateSaveState(panel.screen.hasPendingChanges);
    }
}
