/*
 * Shows a paged directions screen driven by a PagedWizardView. onCreate inflates the layout,
 * prepares its two buttons, builds the wizard view from them, installs it with setPage and sets
 * the title. onDeviceEvent can change the page, but only while AppState marks this activity as
 * current, and it always passes the event on to BaseActivity. directionsController is the state
 * both methods share; it is assigned in onCreate.
 */
package com.evmelin.iMobile2;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.AppState;
import com.evmelin.iMobile2.baseClass.BaseActivity;

import app.resources.PagedWizardView;
import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;

public class V2HDirectionsActivity extends BaseActivity {

    /**
     * Assigned in onCreate; onDeviceEvent forwards page commands to it.
     */
    private PagedWizardView directionsController;

    @Override
    public void onDeviceEvent(int command, int value) {
        // Commands 102..106 select pages 1..5 while this screen is the current one.
        if (AppState.currentActivity == this) {
            // Commands outside 102..106 match none of these tests and only reach the base handler.
            if (command == 102) {
                directionsController.handleCommand(1);
            } else if (command == 103) {
                directionsController.handleCommand(2);
            } else if (command == 104) {
                directionsController.handleCommand(3);
            } else if (command == 105) {
                directionsController.handleCommand(4);
            } else if (command == 106) {
                directionsController.handleCommand(5);
            }
        }
        // Runs for every command, whether or not this screen is current, after any page change
        // above.
        super.onDeviceEvent(command, value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String flag = "0";
        int parsed = Integer.parseInt("0");
        String spareFlag = "5";
        V2HDirectionsActivity activity = null;
        BaseActivity baseActivity;
        String current;
        int state;
        // parsed is 0, so each branch pair below takes the side that does work, in this order:
        // initWindow, inflate, find and set up both buttons, build the wizard, store it, show it.
        if (parsed != 0) {
            current = "0";
            state = 6;
            baseActivity = null;
        } else {
            initWindow();
            baseActivity = this;
            state = 5;
            current = "5";
        }
        int tailState = 0;
        View inflated;
        if (state != 0) {
            inflated = baseActivity.inflateLayout(ResourceIdsB.directionsLayout, 45);
            current = "0";
            state = 0;
        } else {
            state += 8;
            inflated = null;
        }
        View wizardContainer;
        if (Integer.parseInt(current) != 0) {
            state += 10;
            wizardContainer = null;
        } else {
            // The cast requires directionsLayout to have a LinearLayout root; both buttons are
            // then found inside it.
            wizardContainer = (LinearLayout) inflated;
            inflated = wizardContainer.findViewById(ResourceIdsA.directionsFirstButton);
            state += 7;
            current = "5";
        }
        MyButton firstButton;
        BaseActivity buttonHost;
        if (state != 0) {
            firstButton = (MyButton) inflated;
            buttonHost = this;
            current = "0";
            state = 0;
        } else {
            state += 14;
            firstButton = null;
            buttonHost = null;
        }
        int step;
        if (Integer.parseInt(current) != 0) {
            step = state + 5;
        } else {
            // Both buttons go through setupButton with false before being handed to
            // PagedWizardView.
            buttonHost.setupButton(firstButton, false);
            step = state + 6;
            current = "5";
        }
        View secondView;
        if (step != 0) {
            secondView = wizardContainer.findViewById(ResourceIdsA.directionsSecondButton);
            current = "0";
            step = 0;
        } else {
            step += 4;
            secondView = null;
        }
        MyButton secondButton;
        BaseActivity secondHost;
        if (Integer.parseInt(current) != 0) {
            step += 7;
            secondButton = null;
            secondHost = null;
        } else {
            secondButton = (MyButton) secondView;
            step += 3;
            secondHost = this;
            current = "5";
        }
        if (step != 0) {
            secondHost.setupButton(secondButton, false);
            current = "0";
        } else {
            tailState = step + 11;
        }
        V2HDirectionsActivity v2HDirectionsActivity;
        PagedWizardView wizardController;
        if (Integer.parseInt(current) != 0) {
            tailState += 6;
            v2HDirectionsActivity = null;
            wizardController = null;
            spareFlag = current;
        } else {
            // The wizard is built only after both buttons are found and set up, since it takes
            // them as arguments.
            wizardController = new PagedWizardView(this, firstButton, secondButton);
            tailState += 3;
            v2HDirectionsActivity = this;
        }
        if (tailState != 0) {
            // tailState is 3 here, so the controller is stored before setPage reads it back
            // through activity.
            v2HDirectionsActivity.directionsController = wizardController;
            v2HDirectionsActivity = this;
            activity = v2HDirectionsActivity;
        } else {
            flag = spareFlag;
        }
        if (Integer.parseInt(flag) == 0) {
            // flag never changes from "0", so setPage always installs the wizard view as the page.
            v2HDirectionsActivity.setPage(activity.directionsController);
        }
        // The title comes from a string resource and is set after the page is installed.
        setTitleText(getString(ResourceIds.directionsTitle));
    }
}
