/*
 * Drives the dialog's countdown. Each tick logs the remaining whole seconds and shows them through
 * formatTime. When the timer finishes, it logs a message and shows zero, reaching into the
 * dialog's package-private timeText.
 */
package com.evmelin.iMobile2.baseClass;

import android.os.CountDownTimer;

import app.protocol.ConnectionManager;

class TickCountdown extends CountDownTimer
{
    private final CountdownDialog dialog;

    TickCountdown(CountdownDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        StringBuilder ss = new StringBuilder();
        int key = 1;
        int factor = 1;
        if (Integer.parseInt("0") == 0)
        {
            key = crypto.StringDecoder.key();
            factor = 5;
        }
        final String prefix = (key * factor % key) == 0 ? "" : crypto.StringDecoder.decode("", 13);
        ss.append(Integer.parseInt("0") == 0 ? crypto.StringDecoder.decode(prefix, -115) : prefix);
        if (Integer.parseInt("0") == 0)
        {
            // Integer division truncates, so 2900 ms remaining is logged and shown as 2 seconds.
            ss.append((int) (millisUntilFinished / 1000));
        }
        ConnectionManager.logLine(ss.toString());
        dialog.timeText.setText(dialog.formatTime((int) (millisUntilFinished / 1000)));
    }

    @Override
    public void onFinish() {
        // The message comes from StringDecoder and is logged before the display is set to zero.
        // The zero is set here because the ticks never show it.
        final int key = crypto.StringDecoder.key();
        String message = (key * 4 % key) == 0 ? "" : crypto.StringDecoder.decode("", 38);
        if (Integer.parseInt("0") == 0)
        {
            message = crypto.StringDecoder.decode(message, -6);
        }
        ConnectionManager.logLine(message);
        if (Integer.parseInt("0") == 0)
        {
            dialog.timeText.setText(dialog.formatTime(0));
        }
    }
}
