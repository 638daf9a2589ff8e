/*
 * Button handler for a MessageDialog that rewrites the start of the five page buffers held on the
 * frmEVACSet20 screen. The SettingsPanel then rebuilds its mode, items and save buttons from those
 * buffers.
 */
package com.evmelin.iMobile2;

import com.evmelin.iMobile2.baseClass.MessageDialog;

class ResetBuffersTask implements MessageDialog.OnButtonClickListener {
    
    // Writes the default header into every page buffer, then refreshes the panel
    @Override
    public void onButtonClicked() {
    	// Only bytes 0 to 2 of each buffer are overwritten, and the rest of each page keeps its
    	// current contents.
    	panel.screen.pageZero[0] = 0;
        panel.screen.pageZero[1] = (byte) 0xFE;
        panel.screen.pageZero[2] = (byte) 7;
        
        panel.screen.pageOne[0] = 0;
        panel.screen.pageOne[1] = (byte) 0xFE;
        panel.screen.pageOne[2] = (byte) 7;
        
        panel.screen.pageTwo[0] = 0;
        panel.screen.pageTwo[1] = (byte) 0xFE;
        panel.screen.pageTwo[2] = (byte) 7;
        
        panel.screen.pageThree[0] = 0;
        panel.screen.pageThree[1] = (byte) 0xFE;
        panel.screen.pageThree[2] = (byte) 7;
        
        panel.screen.pageFour[0] = 0;
        panel.screen.pageFour[1] = (byte) 0xFE;
        panel.screen.pageFour[2] = (byte) 7;

        // Mode and items are rebuilt only after all five buffers are rewritten, so none is read
        // half-reset; save state is recomputed last for the buttons.
        panel.updateMode();
        panel.refreshAllItems();
        panel.screen.refreshCanSave();
        panel.updateSaveButtons(panel.screen.canSave);
    }

    ResetBuffersTask(frmEVACSet20.SettingsPanel panel) {
        this.panel = panel;
    }

    final frmEVACSet20.SettingsPanel panel;
}
