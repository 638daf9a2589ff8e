/*
 * Shows the communication help: initWindow hides the tab bar, then a HelpTextPage with the
 * communication title and text fills the page area, and back finishes the screen.
 */
package com.evmelin.iMobile2;

import android.os.Bundle;

import app.resources.ResourceIds;

import com.evmelin.iMobile2.baseClass.BaseActivity;

/** Help on communication with the vehicle (NewHelpAvtivity's first row). */
public class NewCommunicationHelpActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setPage(new HelpTextPage(this, ResourceIds.helpCommunicationTitle, ResourceIds.helpCommunicationText));
    }
}
