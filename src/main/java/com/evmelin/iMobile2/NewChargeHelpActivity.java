/*
 * Shows the charging help: initWindow hides the tab bar, then a HelpTextPage with the charge title
 * and text fills the page area, and back finishes the screen.
 */
package com.evmelin.iMobile2;

import android.os.Bundle;

import app.resources.ResourceIds;

import com.evmelin.iMobile2.baseClass.BaseActivity;

/** Help on charging (NewHelpAvtivity's third row). */
public class NewChargeHelpActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setPage(new HelpTextPage(this, ResourceIds.helpChargeTitle, ResourceIds.helpChargeText));
    }
}
