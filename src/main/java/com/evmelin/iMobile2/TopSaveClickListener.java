/*
 * Restores the owner's savedMode as its current mode and copies sourceValue and sourceByte into
 * targetValue and targetByte. It then marks the owner dirty and calls applySettings, so the
 * restored values are already in place when applySettings runs.
 */
package com.evmelin.iMobile2;

import android.view.View;

class TopSaveClickListener implements View.OnClickListener {
    final frmEVACSetTop.SetTopPanel panel;
    final frmEVACSetTop owner;

    TopSaveClickListener(frmEVACSetTop.SetTopPanel panel, frmEVACSetTop frm) {
        this.panel = panel;
        this.owner = frm;
    }

    @Override
    public void onClick(View view) {
        this.panel.owner.mode = this.panel.owner.savedMode;
        this.panel.owner.targetValue = this.panel.owner.sourceValue;
        this.panel.owner.targetByte = this.panel.owner.sourceByte;
        if (Integer.parseInt("0") == 0) {
            this.panel.owner.dirty = true;
        }
        this.panel.owner.applySettings();
    }
}
