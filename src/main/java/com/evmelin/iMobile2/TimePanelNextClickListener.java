/*
 * Toggles the end time picker. When the picker is collapsed, any open start picker is collapsed
 * first, and the day being edited is checked against the other days for a duplicate editIndex. The
 * end panel is then expanded with its wheels shown. A duplicate only shows a message dialog and
 * does not stop the expansion; an open end panel is just collapsed.
 */
package com.evmelin.iMobile2;

import android.view.View;

import com.evmelin.iMobile2.baseClass.MessageDialog;

import app.resources.ResourceIds;

class TimePanelNextClickListener implements View.OnClickListener {
    final FrmSettingTime.TimeSettingPanel panel;
    final FrmSettingTime time;
    

    TimePanelNextClickListener(FrmSettingTime.TimeSettingPanel timeSettingPanelVar, FrmSettingTime timeVar) {
        this.panel = timeSettingPanelVar;
        this.time = timeVar;
    }

    @Override
    public void onClick(View view) {
        if (this.panel.endPanel.getVisibility() == View.GONE) {
            if (this.panel.startPanel.getVisibility() != View.GONE) {
                this.panel.setMinuteWheelsHiding(true);
                this.panel.collapseView(this.panel.startPanel);
                this.panel.rotateArrowUp(this.panel.startArrow);
            }
            
            // Maps selectedType to the weekDays slot this day owns, so the scan skips it. 0 maps
            // to 6, and any other value n maps to n - 1, so 1 maps to 0 and 3 maps to 2.
            byte ownDayIndex;
            if (this.panel.settingTime.selectedType == 0) {
                ownDayIndex = 6;
            }
            else {
                ownDayIndex = (byte) (this.panel.settingTime.selectedType - 1);
            }
            
            boolean flag = false;
            
            // Stops at the first other day whose value equals editIndex. For example, with
            // selectedType 1, editIndex 2 and weekDays[2] == 2, slot 0 is skipped and the match at
            // slot 2 sets flag.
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
                // The message text depends on editIndex: values 1, 2 and 3 each have their own.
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
            
            this.panel.setHourWheelsHiding(true);
            this.panel.expandView(this.panel.endPanel);
            this.panel.showEndWheels();
            this.panel.rotateArrowDown(this.panel.endArrow);
        }else {
            this.panel.setHourWheelsHiding(true);
            this.panel.collapseView(this.panel.endPanel);
            this.panel.rotateArrowUp(this.panel.endArrow);
        }
    }
}
