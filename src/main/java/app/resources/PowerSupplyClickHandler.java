/*
 * Click handler for the power supply row, type 13. Taps are ignored while SettingsStore.firstRun
 * is true. Otherwise it starts PowerSupplyStepOneActivity with a plain startActivity and applies
 * the page enter and exit animations on the page's activity. The Integer.parseInt("0") tests
 * always evaluate to 0 and keep the real references.
 */
package app.resources;

import android.content.Intent;

import app.widgets.ItemClickCallback;
import app.widgets.ListRow;
import app.schedule.SettingsStore;

import com.evmelin.iMobile2.PowerSupplyStepOneActivity;
import com.evmelin.iMobile2.baseClass.BaseActivity;

class PowerSupplyClickHandler implements ItemClickCallback {
    final ControlPanelPage outer;
    final BaseActivity activity;

    PowerSupplyClickHandler(ControlPanelPage panelPage, BaseActivity activity) {
        outer = panelPage;
        this.activity = activity;
    }

    @Override
    public void onRowNotified(ListRow listRow) {
        // The tap is guarded here regardless of the enabled state that onLoad sets on this row.
        if (SettingsStore.firstRun) {
            return;
        }
        Intent intent = new Intent(activity, PowerSupplyStepOneActivity.class);
        BaseActivity baseActivity = Integer.parseInt("0") != 0 ? null : activity;
        if (Integer.parseInt("0") == 0) {
            baseActivity.startActivity(intent);
            baseActivity = Integer.parseInt("0") != 0 ? null : outer.activity;
        }
        if (Integer.parseInt("0") == 0) {
            // Applied to the page's activity, which is the one whose transition is changing.
            baseActivity.overridePendingTransition(AnimRes.enterPage, AnimRes.exitPage);
        }
    }
}
