/*
 * Displays the text returned by ConnectionManager.getLog on a page with a fixed title, and sets
 * the activity title once the page is in place.
 */
package com.evmelin.iMobile2;

import android.os.Bundle;
import android.widget.TextView;

import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

import app.protocol.ConnectionManager;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;
import app.text.DecoyUtil;

public class BxShowWiFiLogs extends BaseActivity {
    class WiFiLogsPage extends BaseView {

        public WiFiLogsPage(BaseActivity v_activity) {
            // The log is read once, when the page is built, so later entries appear only when the
            // activity is created again.
            super(v_activity, ResourceIdsB.showWifiLogsLayout);
            ((TextView)view.findViewById(ResourceIdsA.logText)).setText(ConnectionManager.getLog());
            ((TextView)view.findViewById(ResourceIdsA.logTitleText)).setText(DecoyUtil.decodeString("", 101));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWindow();
        WiFiLogsPage v_wifiLogsPage = new WiFiLogsPage(this);
        setPage(v_wifiLogsPage);
        setTitleText(DecoyUtil.decodeString("", 155));
    }
}
