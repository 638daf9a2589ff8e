/*
 * A background thread that performs the Wi-Fi login for Login_SSID and reports progress through
 * the activity's handler and loading dialog. Unless loginDone is set, it shows the progress bar on
 * the UI thread, arms checkRenewNeed, calls WifiHelper.connectWifi with the activity's ssid and
 * password, and then disarms the timer. A result of 0 posts LoginSuccessRunnable and polls
 * isLoggedIn once per second. On login it schedules LoginRetryRunnable 5 s later; otherwise it
 * logs and calls handleConnectError. A nonzero result also ends in handleConnectError, and any
 * exception stops the bar, calls release and disconnects the network.
 */
package com.evmelin.iMobile2;

import android.os.Handler;
import android.util.Log;

import com.evmelin.controls.myProgressBar;
import com.evmelin.iMobile2.baseClass.LoadingDialog;

import crypto.StringDecoder;

import protocol.ConnectionManager;
import app.protocol.WifiHelper;

class LoginConnectThread
extends Thread {
    final Login_SSID activity;

    LoginConnectThread(Login_SSID login_SSID) {
        this.activity = login_SSID;
    }

    @Override
    public void run() {
        LoadingDialog dialog = this.activity.loadingDialog;
        Handler handler = null;
        myProgressBar bar;
        // The dialog may be null. bar then stays null, and every later bar call is guarded for
        // that case.
        if (dialog != null) {
            bar = this.activity.loadingDialog.getProgressBar();
        } else {
            bar = null;
        }
        try {
            Login_SSID login = this.activity;
            // When loginDone is already set, connectWifi is skipped and result is 0, so the flow
            // goes straight to the logged-in wait.
            boolean navigating = login.loginDone;
            int step = 12;
            int result;
            if (!navigating) {
                int n = Integer.parseInt("0");
                String marker = "3";
                LoginProgressRunnable progress;
                int count;
                String flag;
                if (n != 0) {
                    progress = null;
                    count = 12;
                    flag = "0";
                } else {
                    // n is 0, so the progress runnable is always created here. It is posted
                    // through runOnUiThread next, because view changes must happen on the UI
                    // thread.
                    progress = new LoginProgressRunnable(this);
                    count = 10;
                    flag = "3";
                }
                if (count != 0) {
                    login.runOnUiThread(progress);
                    login = this.activity;
                    count = 0;
                    flag = "0";
                } else {
                    count += 8;
                }
                Handler timeoutHandler;
                Login_SSID owner;
                if (Integer.parseInt(flag) != 0) {
                    count += 5;
                    timeoutHandler = null;
                    owner = null;
                } else {
                    timeoutHandler = login.handler;
                    owner = this.activity;
                    count += 2;
                    flag = "3";
                }
                if (count != 0) {
                    // checkRenewNeed acts as a 60 s watchdog around connectWifi. It is removed at the
                    // next line once connectWifi returns.
                    timeoutHandler.postDelayed(owner.checkRenewNeed, 60000L);
                    count = 0;
                    flag = "0";
                } else {
                    count += 8;
                }
                Login_SSID context;
                if (Integer.parseInt(flag) != 0) {
                    count += 10;
                    context = null;
                    marker = flag;
                } else {
                    context = this.activity;
                    count += 2;
                }
                String ssid;
                if (count != 0) {
                    ssid = this.activity.ssid;
                    marker = "0";
                } else {
                    ssid = null;
                }
                // marker is "0" by now, so the call receives the activity as context,
                // activity.ssid and activity.password.
                result = WifiHelper.connectWifi(context, ssid, Integer.parseInt(marker) != 0 ? null : this.activity.password);
                this.activity.handler.removeCallbacks(this.activity.checkRenewNeed);
            } else {
                result = 0;
            }
            Login_SSID next;
            if (result == 0) {
                Login_SSID login2 = this.activity;
                LoginConnectThread self;
                if (Integer.parseInt("0") != 0) {
                    self = null;
                } else {
                    // retryCount resets to 0 as soon as connectWifi reports 0, before the
                    // logged-in wait starts.
                    login2.retryCount = 0;
                    self = this;
                }
                self.activity.handler.post(new LoginSuccessRunnable(this));
                if (bar != null) {
                    // 65 equals the up to 60 seconds of polling below plus the 5 s delay that
                    // follows a successful login.
                    bar.setLeftSecond(65);
                }
                // Wait up to 60 seconds for the connection to come up
                int remaining = 60;
                // An interrupted sleep is only printed. remaining is still decremented, so the
                // loop runs at most 60 times.
                while (!iMobile_AppGlobalVar.isLoggedIn() && remaining > 0) {
                    remaining--;
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException interruptedException) {
                        interruptedException.printStackTrace();
                    }
                }
                // This is re-checked because the loop also ends when remaining reaches 0 without a
                // login.
                if (iMobile_AppGlobalVar.isLoggedIn()) {
                    int seed = StringDecoder.seed();
                    ConnectionManager.logLine(StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.decode("\"!w%r*+|)w~xahhd6f5m:on:f9g:q{w{}&|r-p,", 68)
                            : "Vidcl~+ob`aurf3g`ut}|~7<~vz#*b1!\"/4<;+?%\" o\"4!&8!v6>-?)|h-", 805));
                    if (bar != null) {
                        bar.setLeftSecond(5);
                    }
                    Login_SSID login3 = this.activity;
                    LoginRetryRunnable retry;
                    if (Integer.parseInt("0") != 0) {
                        retry = null;
                    } else {
                        // handler starts as null and is assigned only here. parseInt of "0" is 0,
                        // so it is always set before postDelayed.
                        handler = login3.handler;
                        retry = new LoginRetryRunnable(this);
                    }
                    // The bar was set to 5, matching this 5000 ms delay. The method returns here,
                    // so handleConnectError never runs on this path.
                    handler.postDelayed(retry, 5000L);
                    return;
                }
                // Reached when 60 polls pass without isLoggedIn turning true. The bar stops, a
                // line is logged and the error path runs.
                if (bar != null) {
                    bar.stop();
                }
                int seed = StringDecoder.seed();
                String message;
                if (seed * 3 % seed != 0) {
                    message = StringDecoder.decode("'-10<k3?&", 65);
                } else {
                    message = "24v&sadodyy.i\u007fc2p{{xr{msu{=mpcdiw(%uog~*n~\u007fa}";
                }
                ConnectionManager.logLine(Integer.parseInt("0") == 0 ? StringDecoder.decode(message, 1155) : message);
                next = this.activity;
            } else {
                // connectWifi returned a nonzero value. The bar stops, a line goes to
                // ConnectionManager and an entry goes to Log.e before handleConnectError.
                if (bar != null) {
                    bar.stop();
                }
                int seed = StringDecoder.seed();
                String message;
                if (seed * 4 % seed == 0) {
                    message = "`kkhbk}cek-yfvx2uu|zr|5:htri?esplv";
                } else {
                    message = StringDecoder.decode("\u0014,#", 100);
                }
                if (Integer.parseInt("0") != 0) {
                    step = 8;
                } else {
                    message = StringDecoder.decode(message, 3);
                }
                int factor = 1;
                int seed2;
                if (step != 0) {
                    ConnectionManager.logLine(message);
                    seed2 = StringDecoder.seed();
                } else {
                    seed2 = 1;
                }
                int base = 4;
                String tag;
                if (seed2 * 4 % seed2 == 0) {
                    tag = "010";
                } else {
                    tag = StringDecoder.decode(";<>#<>>  &:'$!", 42);
                }
                if (Integer.parseInt("0") != 0) {
                    base = 13;
                } else {
                    tag = StringDecoder.decode(tag, 71);
                }
                int multiplier;
                int divisor;
                if (base != 0) {
                    factor = StringDecoder.seed();
                    multiplier = 3;
                    divisor = factor;
                } else {
                    divisor = 1;
                    multiplier = 1;
                }
                String text;
                if (factor * multiplier % divisor != 0) {
                    text = StringDecoder.decode("g`jwkmrjlq64", 118);
                } else {
                    text = "6996<9/539\u007f7($*d#'.$,.gl>& 'q7!&:$";
                }
                Log.e(tag, Integer.parseInt("0") == 0 ? StringDecoder.decode(text, 2773) : text);
                next = this.activity;
            }
            // This is the shared exit of both failure paths.
            next.handleConnectError();
        }
        catch (Exception exception) {
            // Any exception in the try block lands here instead of reaching handleConnectError,
            // including one from connectWifi or the handler posts.
            if (bar != null) {
                bar.stop();
            }
            ConnectionManager.logError(exception);
            iMobile_AppGlobalVar.release();
            WifiHelper.disconnectNetwork(this.activity);
        }
    }
}
