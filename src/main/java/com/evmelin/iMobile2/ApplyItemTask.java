/*
 * Confirmed-action handler for a climate list row: it resets the item at its stored position and
 * then brings the panel's page, save buttons and list back in step.
 */
package com.evmelin.iMobile2;

import com.evmelin.iMobile2.baseClass.MessageDialog;

class ApplyItemTask implements MessageDialog.OnButtonClickListener {

    @Override
    public void onButtonClicked() {
        // canSave is recomputed only after both the item and its page are cleared, and
        // updateSaveButtons then reads that fresh value.
        listener.panel.items.get(position).reset();
        listener.panel.clearPage(position);
        listener.panel.screen.refreshCanSave();
        listener.panel.updateSaveButtons(listener.panel.screen.canSave);
        listener.panel.adapter.notifyDataSetChanged();
    }

    ApplyItemTask(ClimateItemListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    final ClimateItemListener listener;
    final int position;
}
