/*
 * Lists the open-source licences: initWindow hides the tab bar, then a HelpTextPage with their
 * title and text fills the page area, and back finishes the screen.
 */
package com.evmelin.iMobile2;

import android.os.Bundle;

import app.resources.ResourceIds;

import com.evmelin.iMobile2.baseClass.BaseActivity;

/** The open-source licences the app uses (the menu's open-source row). */
public class OpenSourceActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setPage(new HelpTextPage(this, ResourceIds.openSourceTitle, ResourceIds.openSourceText));
    }
}
