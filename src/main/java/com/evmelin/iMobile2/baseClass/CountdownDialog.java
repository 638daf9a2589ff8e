/*
 * A modal dialog that counts down in minutes and seconds, with a close button that ends the
 * screen. The constructor inflates the layout and wires the button to DismissClickListener.
 * startTimer then runs a TickCountdown, which writes formatTime output into timeText on each tick
 * and shows zero when it finishes. The timer, timeText and activity fields are package-private so
 * the listener and timer classes can reach them.
 */
package com.evmelin.iMobile2.baseClass;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.u0_2;

import com.evmelin.controls.AutoResizeTextView;
import com.evmelin.controls.MyButton;

import java.util.Locale;

import app.resources.ExtraResourceIds;
import resources.LayoutIds;
import resources.ViewIds;
import app.protocol.ConnectionManager;

public class CountdownDialog extends Dialog {

    CountDownTimer timer;
    AutoResizeTextView timeText;
    private MyButton closeButton;
    BaseActivity activity;
    /**
     * Negative seconds are ignored. Any running timer is cancelled first, so only one
     * TickCountdown updates the text. Ticks come every 500 ms.
     */
    public void startTimer(int seconds) {
        if (seconds < 0)
            return;

        if (timer != null)
            timer.cancel();

        timer = new TickCountdown(this, seconds*1000, 500).start();
    }

    public CountdownDialog (BaseActivity activity) {
        super(activity, ExtraResourceIds.dialogTheme);
        this.getWindow().setWindowAnimations(ExtraResourceIds.dialogAnimation);
        this.activity = activity;

        // new instance of dialogView
        LayoutInflater factory = activity.getLayoutInflater();

        // The layout is inflated with no parent; it is attached to the dialog window by
        // setContentView in bindViews.
        View dialogView = factory.inflate(LayoutIds.countdownDialog, null);
        bindViews(dialogView);

    }

    private void bindViews(View view) {
        setContentView(view);
        ImageView imgView = ((ImageView)view.findViewById(ViewIds.countdownImage));
        timeText = ((AutoResizeTextView)view.findViewById(ViewIds.countdownText));
        closeButton = ((MyButton)view.findViewById(ViewIds.closeButton));
        AutoResizeTextView labelText = ((AutoResizeTextView)view.findViewById(ViewIds.labelText));

        closeButton.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Splits total seconds into whole minutes and the remainder: 125 gives 2 and 5. Minutes are
     * appended as plain digits, and the seconds go through a pattern from StringDecoder with
     * Locale.US, so the digits do not depend on the device locale.
     */
    final String formatTime(int seconds)
    {
        StringBuilder sb = new StringBuilder();
        int minutes = 0;
        if (Integer.parseInt("0") == 0)
        {
            minutes = seconds/60;
            seconds %= 60;
        }

        sb.append(minutes);

        if (Integer.parseInt("0") == 0)
        {
            sb.append("");
        }

        final int key = crypto.StringDecoder.key();
        String secondsFormat = (key * 4 % key) == 0 ? "" : crypto.StringDecoder.decode("", 43);
        if (Integer.parseInt("0") == 0)
        {
            secondsFormat = crypto.StringDecoder.decode(secondsFormat, 4);
        }

        return sb.append(String.format(Locale.US, secondsFormat, seconds)).toString();
    }

    @Override
    public void dismiss() {
        // Any exception from the platform dismissal is caught, printed and logged through
        // ConnectionManager, so callers such as the close listener still go on to finish the
        // activity.
        try
        {
            super.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            StringBuilder sb = null;
            if (Integer.parseInt("0") == 0)
            {
                sb = new StringBuilder();
            }
            int key = 1;
            if (Integer.parseInt("0") == 0)
            {
                key = u0_2.a();
            }
            ConnectionManager.logLine(
                    sb.append(u0_2.b(0x83, (key * 4 % key) == 0 ? "" : u0_2.b(48, "")))
                            .append(e.toString())
                            .toString()
            );
        }

    }
}
