/*
 * Explains the full charge: initWindow hides the tab bar, then a HelpTextPage with the full-charge
 * title and text fills the page area, and back finishes the screen.
 */
package com.evmelin.iMobile2;

import android.os.Bundle;

import app.resources.ResourceIds;

import com.evmelin.iMobile2.baseClass.BaseActivity;

/** What a full charge is (the full-charge row of FrmSettingTime and frmEVChargeSet12). */
public class NewFullChargeActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setPage(new HelpTextPage(this, ResourceIds.fullChargeTitle, ResourceIds.fullChargeText));
    }
}
