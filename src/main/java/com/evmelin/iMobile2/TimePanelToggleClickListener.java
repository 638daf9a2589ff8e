/*
 * Collapses the start and end pickers if either is open. Before each collapse it sets the matching
 * minute or hour hiding flag and turns that arrow up. Once both are handled, it lets the panel
 * update its collapse state.
 */
package com.evmelin.iMobile2;

import android.view.View;

class TimePanelToggleClickListener implements View.OnClickListener {
    final FrmSettingTime time;
    final FrmSettingTime.TimeSettingPanel panel;

    TimePanelToggleClickListener(FrmSettingTime.TimeSettingPanel timeSettingPanelVar, FrmSettingTime timeVar) {
        this.panel = timeSettingPanelVar;
        this.time = timeVar;
    }

    @Override
    public void onClick(View v) {
        if (this.panel.startPanel.getVisibility() != View.GONE) {
            this.panel.setMinuteWheelsHiding(true);
            this.panel.collapseView(this.panel.startPanel);
            this.panel.rotateArrowUp(this.panel.startArrow);
        }
        if (this.panel.endPanel.getVisibility() != View.GONE) {
            this.panel.setHourWheelsHiding(true);
            this.panel.collapseView(this.panel.endPanel);
            this.panel.rotateArrowUp(this.panel.endArrow);
        }
        this.panel.updateCollapseState();
    }
}
