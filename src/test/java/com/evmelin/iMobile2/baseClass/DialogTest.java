/*
 * Robolectric tests of the app's two dialog types on a BaseActivity. One shows a MessageDialog and
 * checks its message size and that the positive button calls its listener and closes it. The other
 * shows a LoadingDialog with a timeout and drives the main looper clock past it to check that the
 * callback receives the static command state.
 */
package com.evmelin.iMobile2.baseClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.resources.ResourceIds;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    @Test
    public void messageDialogButtonCallsItsListener() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // A one-element array lets the anonymous listener count clicks, since it can only capture
        // effectively final locals.
        int[] clicks = {0};
        MessageDialog dialog = new MessageDialog(activity);
        // The listener is set after buildDialog and before show, so the shown dialog's positive
        // button calls it.
        dialog.buildDialog(ResourceIds.notConnected, ResourceIds.MSG_NOT_CONNECTED, true);
        dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onButtonClicked() {
                clicks[0]++;
            }
        });
        dialog.show();

        AlertDialog shown = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The message's text view keeps the size that its layout gives
        TextView message = shown.findViewById(ResourceIds.MessageBox_message);
        // 16 times scaledDensity is the pixel size of 16 sp, within 0.01.
        assertEquals(activity.getResources().getDisplayMetrics().scaledDensity * 16, message.getTextSize(), 0.01f);
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs what the click posts, so the count and the closed state are checked after
        // the listener has run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, clicks[0]);
        assertFalse(shown.isShowing());
    }

    @Test
    public void loadingDialogTimesOutIntoItsCallback() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // -1 marks that the callback has not run yet.
        int[] status = {-1};
        // A command's state (ConnectClickListener sets 57 right after showing). The state is
        // static, so it is set first here: a state 4 left by another test would keep the dialog
        // from arming its timeout.
        LoadingDialog.setState(57);
        // The timeout is 6000 ms, and the callback receives the state when it fires.
        LoadingDialog dialog = LoadingDialog.showWithCallback(activity, 6000, new StatusCallback() {
            @Override
            public void onStatus(int value) {
                status[0] = value;
            }
        });

        // 5900 ms is still before the 6000 ms timeout, so the callback must not have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertEquals(-1, status[0]);
        // Another 200 ms brings the clock to 6100 ms, past the timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // The callback receives the state set before showing, 57, and the dialog is closed.
        assertEquals(57, status[0]);
        assertFalse(dialog.isShowing());
    }
}
