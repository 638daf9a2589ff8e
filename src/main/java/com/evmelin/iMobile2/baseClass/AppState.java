/*
 * Keeps a static reference to the activity in front and a busy flag for each activity. getInstance
 * returns that reference, which is null before any screen is created and after the front one is
 * destroyed.
 */
package com.evmelin.iMobile2.baseClass;

import android.app.Activity;

/**
 * The app's Activity base: it holds the activity that is in front (set by BaseActivity when it is
 * created or resumed), which the protocol layer uses as its Context and broadcast sender.
 */
public class AppState extends Activity {
    public static AppState currentActivity;

    /** True while the screen waits on a LoadingDialog; release() clears it when one is dismissed. */
    protected boolean busy;

    public static AppState getInstance() {
        return currentActivity;
    }

    /**
     * A plain flag; the shown code only sets it and never reads it.
     */
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /** Called on the front activity when a LoadingDialog is dismissed. */
    public void release() {
        setBusy(false);
    }
}
