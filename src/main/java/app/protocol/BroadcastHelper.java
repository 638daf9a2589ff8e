/*
 * Static helpers that send and register app broadcasts through an Activity, and do nothing when
 * the activity is null (or, for registration, when the receiver is null).
 */
package app.protocol;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

abstract public class BroadcastHelper {
        public static void sendBroadcast(Activity activity, String action, Bundle data) {
            if (activity == null)
                return;
            Intent intent = new Intent();
            // Extras are copied only when a bundle is given; a null bundle sends an intent that
            // carries just the action.
            if (data != null)
                intent.putExtras(data);
            intent.setAction(action);
            activity.sendBroadcast(intent);
        }

        public static void registerReceiver(Activity activity, final String ACTION, BroadcastReceiver receiver) {
            if (activity != null && receiver != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(ACTION);
                // Above API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so only
                // broadcasts from inside the app reach it; older versions use the two-argument
                // call.
                if (Build.VERSION.SDK_INT > 33) {
                    activity.registerReceiver(
                            receiver,
                            filter,
                            Context.RECEIVER_NOT_EXPORTED);
                } else {
                    activity.registerReceiver(receiver, filter);
                }
            }
        }
}
