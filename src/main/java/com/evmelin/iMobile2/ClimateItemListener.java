/*
 * Handles switch events from the climate timer list. Opening a row's slide asks for confirmation
 * and leaves the reset to ApplyItemTask. Toggling a switch stores the choice in the item and in
 * SettingsStore, then recomputes save state and redraws the list.
 */
package com.evmelin.iMobile2;

import com.evmelin.controls.TimerListViewClimate;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import app.resources.ResourceIds;

import app.schedule.SettingsStore;

class ClimateItemListener implements TimerListViewClimate.SwitchListener {

    @Override
    public void onSlideOpened(final int position) {
        MessageDialog dialog = new MessageDialog(panel.activity);
        dialog.buildDialog(0, ResourceIds.confirmMessage, false);
        // The task keeps this listener and the row position, so the reset runs only when the
        // dialog's positive button is pressed.
        dialog.setPositiveListener(new ApplyItemTask(this, position));
        dialog.show();
    }

    @Override
    public void onSwitchChanged(final boolean isChecked, int position) {
        // Items without a subtitle cannot be switched
        if (panel.items.get(position).getSubtitle().equals(""))
            return;
        panel.items.get(position).setSelected(isChecked);
        // Checked maps to group number 1 and unchecked to 2.
        short groupNumber = (short) ((isChecked) ? 1 : 2);
        SettingsStore.writeSeventhGroup(4, groupNumber, panel.pageAt(position));
        // Recompute canSave before updateSaveButtons reads it, so the buttons match the new switch
        // state.
        panel.screen.refreshCanSave();
        panel.updateSaveButtons(panel.screen.canSave);
        
        panel.adapter.notifyDataSetChanged();
    }

    ClimateItemListener(frmEVACSet20.SettingsPanel climatePanel, frmEVACSet20 frmevacset20) {
        panel = climatePanel;
        screen = frmevacset20;
    }
    
    final frmEVACSet20.SettingsPanel panel;
    final frmEVACSet20 screen;
}
