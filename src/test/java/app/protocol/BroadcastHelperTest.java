/*
 * Checks the round trip through BroadcastHelper: a receiver registered on an activity for an
 * action gets the int extra that is sent with that action in a Bundle.
 */
package app.protocol;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BroadcastHelperTest {
    @Test
    public void registeredReceiverGetsTheEventWithItsExtras() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous receiver record what it got: -1 means never
        // called, and -2 means called without the extra.
        int[] received = {-1};
        BroadcastHelper.registerReceiver(activity, "event", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent.getIntExtra("value", -2);
            }
        });
        Bundle data = new Bundle();
        data.putInt("value", 60);
        BroadcastHelper.sendBroadcast(activity, "event", data);
        // Runs the main looper's queued work, so delivery has happened before the assertion.
        ShadowLooper.idleMainLooper();
        assertEquals(60, received[0]);
    }
}
