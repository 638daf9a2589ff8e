/*
 * Toggles the start time picker. When it is collapsed, any open end picker is collapsed first, and
 * the edited day's editIndex is compared with every other day's value. A match raises a
 * non-cancelable-by-touch message dialog, and the start panel is then expanded anyway with its
 * wheels shown and its arrow turned down. When it is already open, it is collapsed and its arrow
 * turned up.
 */
package com.evmelin.iMobile2;

import android.view.View;

import com.evmelin.iMobile2.baseClass.MessageDialog;

import app.resources.ResourceIds;

class TimePanelPrevClickListener implements View.OnClickListener {
    final FrmSettingTime.TimeSettingPanel panel;
    final FrmSettingTime time;

    TimePanelPrevClickListener(FrmSettingTime.TimeSettingPanel timeSettingPanelVar, FrmSettingTime timeVar) {
        this.panel = timeSettingPanelVar;
        this.time = timeVar;
    }

    @Override
    public void onClick(View view) {
        if (this.panel.startPanel.getVisibility() == View.GONE) {
            if (this.panel.endPanel.getVisibility() != View.GONE) {
                this.panel.setHourWheelsHiding(true);
                this.panel.collapseView(this.panel.endPanel);
                this.panel.rotateArrowUp(this.panel.endArrow);
            }
            
            // Same day-slot mapping as for the end picker: selectedType 0 maps to slot 6, and any
            // other value maps one lower, so 5 maps to 4.
            byte ownDayIndex;
            if (this.panel.settingTime.selectedType == 0) {
                ownDayIndex = 6;
            }
            else {
                ownDayIndex = (byte) (this.panel.settingTime.selectedType - 1);
            }
            
            boolean flag = false;
            
            // Any other slot holding the same value as editIndex counts as a duplicate. The day's
            // own slot never does.
            for(int i = 0; i < this.panel.settingTime.weekDays.length; i++){
                if(i !=ownDayIndex){
                    if(this.panel.settingTime.editIndex == this.panel.settingTime.weekDays[i]){
                        flag = true;
                        break;
                    }
                }        
            }
            
            if(flag){
                MessageDialog dialog = new MessageDialog(this.panel.activity);
                dialog.setCanceledOnTouchOutside(false);
                if(this.panel.settingTime.editIndex == 1){
                    dialog.buildDialog(ResourceIds.duplicateValueOne, 0, false);
                }
                else if(this.panel.settingTime.editIndex == 2){
                    dialog.buildDialog(ResourceIds.duplicateValueTwo, 0, false);
                }
                else if(this.panel.settingTime.editIndex == 3){
                    dialog.buildDialog(ResourceIds.duplicateValueThree, 0, false);
                }
                dialog.show();
            }
            
            // Here showStartWheels runs before expandView, the reverse of the order used for the
            // end picker.
            this.panel.setMinuteWheelsHiding(true);
            this.panel.showStartWheels();
            this.panel.expandView(this.panel.startPanel);
            this.panel.rotateArrowDown(this.panel.startArrow);
        }else {
            this.panel.setMinuteWheelsHiding(true);
            this.panel.collapseView(this.panel.startPanel);
            this.panel.rotateArrowUp(this.panel.startArrow);
        }
    }
}
