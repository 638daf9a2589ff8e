/*
 * Runs when the user confirms the dialog that ItemSelectionListener opens on a slide. For the
 * stored position it resets the list item and clears the matching slot on the panel. It then has
 * the screen recompute its pending state, hands hasPendingChanges to the panel's save state and
 * redraws the list. Panel, list and screen are all reached through the listener that created the
 * action.
 */
package com.evmelin.iMobile2;

import com.evmelin.controls.MenuItemState;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import java.util.List;

class ItemUpdateAction implements MessageDialog.OnButtonClickListener {
    final ItemSelectionListener selectionListener;
    /**
     * Position from onItemSlid; it is used both to fetch the item from the panel's list and as the
     * argument to clearSlot.
     */
    final int index;

    @Override
    public void onButtonClicked() {
        ItemSelectionListener listener = selectionListener;
        String done = "0";
        int flag = Integer.parseInt("0");
        String pending = "6";
        frmEVChargeSet10.SlotPanel targetPanel = null;
        String state;
        List list;
        ItemUpdateAction action;
        int step;
        if (flag != 0) {
            step = 6;
            state = "0";
            list = null;
            action = null;
        } else {
            list = listener.panel.items;
            action = this;
            state = "6";
            step = 2;
        }
        int step2 = 0;
        MenuItemState item;
        if (step != 0) {
            // List.get throws IndexOutOfBoundsException when index is outside the list, which
            // stops the action before anything is reset or cleared.
            item = (MenuItemState) list.get(action.index);
            state = "0";
            step = 0;
        } else {
            step += 8;
            item = null;
        }
        ItemSelectionListener listener2;
        if (Integer.parseInt(state) != 0) {
            step += 4;
            listener2 = null;
        } else {
            // Order on the path taken: reset the item, clear the slot, then recompute the pending
            // state. The recalculation therefore comes after both changes.
            item.reset();
            listener2 = selectionListener;
            step += 13;
            state = "6";
        }
        frmEVChargeSet10.SlotPanel slotPanel;
        int position;
        if (step != 0) {
            slotPanel = listener2.panel;
            position = index;
            state = "0";
            step = 0;
        } else {
            step += 14;
            position = 1;
            slotPanel = null;
        }
        ItemSelectionListener listener3;
        if (Integer.parseInt(state) != 0) {
            step += 5;
            listener3 = null;
        } else {
            // position holds index on the path taken; the value 1 in the other branch is not what
            // gets cleared.
            slotPanel.clearSlot(position);
            listener3 = selectionListener;
            step += 15;
            state = "6";
        }
        if (step != 0) {
            listener3.panel.screen.updatePendingState();
            state = "0";
        } else {
            step2 = step + 7;
        }
        frmEVChargeSet10.SlotPanel savePanel;
        if (Integer.parseInt(state) != 0) {
            step2 += 8;
            savePanel = null;
            pending = state;
        } else {
            savePanel = selectionListener.panel;
            step2 += 3;
        }
        if (step2 != 0) {
            targetPanel = selectionListener.panel;
        } else {
            done = pending;
        }
        if (Integer.parseInt(done) == 0) {
            // hasPendingChanges is read only after updatePendingState has run above. The adapter
            // refresh then follows as the last step.
            savePanel.updateSaveState(targetPanel.screen.hasPendingChanges);
        }
        selectionListener.panel.adapter.notifyDataSetChanged();
    }

    ItemUpdateAction(ItemSelectionListener selectionListener, int index) {
        this.selectionListener = selectionListener;
        this.index = index;
    }
}
