package com.evmelin.iMobile2.baseClass;

import android.app.Activity;

/** The app's Activity base: it holds the activity that is in front. */
public class AppState extends Activity {
    public static AppState currentActivity;

    public static AppState getInstance() {
        return currentActivity;
    }
}
