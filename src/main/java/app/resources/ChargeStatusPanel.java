/*
 * Builds the home tab from the chargeStatusPage layout and wires its timer button. onLoad
 * refreshes the title and the level text each time the tab loads. onLinkLevelChanged only changes
 * the icon, so the text and the icon can show different values.
 */
package app.resources;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

import com.evmelin.iMobile2.FrmSetting_Charge;
import com.evmelin.iMobile2.frmEVChargeSet10;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

/**
 * The main screen's home tab: the vehicle's charge state as the app holds it (the battery level of
 * the status data as received, which the demo fills with 75, and the level of event 60 as the
 * charge screen's battery icon), and the way into the charge timers: frmEVChargeSet10 where the
 * vehicle has the five timers, else FrmSetting_Charge, as SettingsPage chooses its climate screen.
 */
public class ChargeStatusPanel extends BaseView {
    private final TextView levelText;
    private final ImageView levelIcon;

    public ChargeStatusPanel(BaseActivity baseActivity) {
        super(baseActivity, ResourceIdsB.chargeStatusPage);
        levelText = view.findViewById(ResourceIdsA.chargeLevelText);
        levelIcon = view.findViewById(ResourceIdsA.chargeLevelIcon);
        view.findViewById(ResourceIdsA.chargeTimerButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SettingsStore.isEnabled() is checked on every click, so a change to that flag
                // takes effect on the next click.
                Intent intent = new Intent(activity, SettingsStore.isEnabled() ? frmEVChargeSet10.class : FrmSetting_Charge.class);
                // Request code 101 is the value the activity's onActivityResult receives when the
                // timer screen closes.
                activity.startActivityForResult(intent, 101);
                activity.overridePendingTransition(AnimRes.enterPage, AnimRes.holdPage);
            }
        });
    }

    @Override
    public void onLoad() {
        activity.setTitleText(activity.getString(ResourceIds.label_home));
        // The level is read from dataTable, not primaryBuffer, and masked with 0xFF so that a
        // stored byte such as -56 shows as 200 rather than as a negative number.
        levelText.setText(activity.getString(ResourceIds.chargeLevelFormat, DateBuffers.dataTable[DateBuffers.levelIndex] & 0xFF));
    }

    /** Shows the level of event 60 as FrmSetting_Charge does: from 50 the high icon, under 10 the low one. */
    public void onLinkLevelChanged(int level) {
        // The bands work out as follows: 50 and above gives the high icon, 49 down to 10 gives the
        // medium one, and 9 and below, negatives included, gives the low one.
        levelIcon.setImageResource(level >= 50 ? DrawableIds.batteryHigh : level < 10 ? DrawableIds.batteryLow : DrawableIds.batteryMedium);
    }
}
