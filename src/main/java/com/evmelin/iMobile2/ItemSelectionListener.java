/*
 * Handles two gestures on a slot panel's TimerListView. Sliding an item only opens a confirmation
 * dialog, whose positive button passes the position to ItemUpdateAction. Checking an item sets its
 * visibility and stores the new state through SettingsStore. It then has the screen recompute its
 * pending state, passes hasPendingChanges to the panel's save state and redraws the list.
 * ItemUpdateAction reaches the panel back through this listener's panel field.
 */
package com.evmelin.iMobile2;

import com.evmelin.controls.MenuItemState;
import com.evmelin.controls.TimerListView;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import app.resources.ResourceIds;

import app.schedule.SettingsStore;

class ItemSelectionListener implements TimerListView.SwitchListener {
    final frmEVChargeSet10.SlotPanel panel;
    final frmEVChargeSet10 screen;

    ItemSelectionListener(frmEVChargeSet10.SlotPanel panel, frmEVChargeSet10 screen) {
        this.panel = panel;
        this.screen = screen;
    }

    @Override
    public void onItemSlid(int position) {
        // The item is not changed here; reset and slot clearing happen only if the user confirms,
        // through ItemUpdateAction with this same position.
        MessageDialog dialog = new MessageDialog(panel.context);
        if (Integer.parseInt("0") != 0) {
            dialog = null;
        } else {
            dialog.buildDialog(0, ResourceIds.confirmMessage, false);
        }
        dialog.setPositiveListener(new ItemUpdateAction(this, position));
        dialog.show();
    }

    @Override
    public void onItemChecked(boolean checked, int position) {
        frmEVChargeSet10.SlotPanel slotPanel = panel;
        String done = "0";
        int flag = Integer.parseInt("0");
        ItemSelectionListener listener = null;
        // Items without a subtitle are not switchable
        if (((MenuItemState) (flag != 0 ? null : slotPanel.items.get(position))).getSubtitle().equals("")) {
            return;
        }
        frmEVChargeSet10.SlotPanel checkedPanel = panel;
        ((MenuItemState) (Integer.parseInt("0") != 0 ? null : checkedPanel.items.get(position))).setVisible(checked);
        int step = 2;
        // Checked stores 1 and unchecked stores 2, so ticking an item writes (short) 1 with first
        // argument 6 and the slot code that getSlotCode returns for that position.
        int state = checked ? 1 : 2;
        frmEVChargeSet10.SlotPanel writePanel = panel;
        int flag2 = Integer.parseInt("0");
        String pending = "10";
        String current;
        if (flag2 != 0) {
            current = "0";
            step = 7;
        } else {
            SettingsStore.writeEighthGroup(6, (short) state, writePanel.getSlotCode(position));
            current = "10";
        }
        int step2;
        frmEVChargeSet10 settingScreen;
        if (step != 0) {
            settingScreen = panel.screen;
            step2 = 0;
            current = "0";
        } else {
            step2 = step + 14;
            settingScreen = null;
        }
        frmEVChargeSet10.SlotPanel savePanel;
        if (Integer.parseInt(current) != 0) {
            step2 += 7;
            pending = current;
            savePanel = null;
        } else {
            // updatePendingState runs before hasPendingChanges is read below, so the save state
            // gets the value taken after the recalculation.
            settingScreen.updatePendingState();
            savePanel = panel;
            step2 += 3;
        }
        frmEVChargeSet10 stateScreen;
        if (step2 != 0) {
            stateScreen = panel.screen;
        } else {
            stateScreen = null;
            done = pending;
        }
        if (Integer.parseInt(done) == 0) {
            savePanel.updateSaveState(stateScreen.hasPendingChanges);
            listener = this;
        }
        // The adapter is notified last, after both the visibility change and the save-state
        // update.
        listener.panel.adapter.notifyDataSetChanged();
    }
}
