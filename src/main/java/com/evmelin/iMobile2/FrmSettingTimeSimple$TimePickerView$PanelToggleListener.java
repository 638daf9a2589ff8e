/*
 * Handles clicks on the header row. If the morePanel is showing, it collapses it and rotates the
 * arrow back, then shows the mode-choice panel through togglePanel, which inflates it on first
 * use.
 */
package com.evmelin.iMobile2;

import android.view.View;

class FrmSettingTimeSimple$TimePickerView$PanelToggleListener implements View.OnClickListener {
     final FrmSettingTimeSimple.TimePickerView picker;
     final FrmSettingTimeSimple settings;

     FrmSettingTimeSimple$TimePickerView$PanelToggleListener(final FrmSettingTimeSimple.TimePickerView picker, final FrmSettingTimeSimple settings) {
            this.picker = picker;
            this.settings = settings;
        }

        @Override
        public void onClick(View view) {
            if (picker.morePanel.getVisibility() != View.GONE) {
                picker.setWheelsHiding(true);
                picker.collapseView(picker.morePanel);
                picker.rotateUp(picker.arrowImage);
            }
            // togglePanel only ever shows the panel; hiding it is done by the arrow click or by
            // picking a mode.
            picker.togglePanel();
        }
    }
