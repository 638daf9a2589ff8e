/*
 * Shows a progress dialog anchored to the bottom of the screen over a BaseActivity, and drives it
 * through a timer-based state machine. The static factories record the host activity and the
 * shared flags, show the dialog and inflate a layout. applyLayout wires the buttons, font and
 * link, then, unless state is 4, posts a 500 ms poll (message 0) and a timeout (message 1) to a
 * handler that holds the dialog weakly. When the poll sees the pending flag it restarts the
 * timeout at 2000 ms; when the timeout fires, onTimeout swaps the layout according to state, mode
 * and the lock flag. Most fields are static, so every instance shares the host, state, flags and
 * timeout.
 */
package com.evmelin.iMobile2.baseClass;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.controls.myProgressBar;
import com.evmelin.iMobile2.Login_SSID;

import java.lang.ref.WeakReference;

import config.AppConfig;
import app.protocol.WifiHelper;
import app.resources.DrawableIds;
import app.resources.ExtraResourceIds;
import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;
import util.StringCodec;

public class LoadingDialog extends ProgressDialog {
    /**
     * Set by showLoading from the host's isLoginShown(). It picks the login variant of the loading
     * layout and keeps mode-2 timeouts out of the plain timeoutDialog branch.
     */
    public static boolean useAltMode;
    /**
     * Delay handed to the retry branch of onTimeout. That branch copies it into timeoutMillis and
     * then sets it to 0, so only the first retry waits 2000 ms.
     */
    public static int defaultTimeout = 2000;
    /**
     * Delay for message 1, shared by all instances; the constructor overwrites it on every
     * construction.
     */
    public static int timeoutMillis;
    private MmcFontTextView messageView;
    /**
     * 0 by default; setMode stores 1 or 2. Only mode 2 lets the back key cancel, and it changes
     * which branch onTimeout takes.
     */
    int mode = 0;
    myProgressBar progressBar = null;
    /**
     * Static host shared by every dialog; each factory call replaces it, and all click handlers
     * and onTimeout act on the latest one.
     */
    static BaseActivity hostActivity;
    boolean retryEnabled = true;
    /**
     * Cleared by both factories and raised by markPending; the 500 ms poll reads it to decide
     * whether to restart the timeout.
     */
    static boolean pending;
    /**
     * Once set by lock() it is never cleared here, so later timeouts skip the main branch and go
     * to the 44/55 or retry branches.
     */
    static boolean locked;
    /**
     * Static so onTimeout can reach it; it is called once for states 56/57 and then cleared.
     */
    private static StatusCallback resultCallback;
    private MyButton positiveButton;
    private MyButton negativeButton;
    /**
     * Static state code read and written by onTimeout, dismiss and setState; dismiss and the retry
     * branch set it to 3, and the mode-2 timeout paths set it to 4, which stops applyLayout from
     * scheduling timers.
     */
    static int state;
    private DismissCallback dismissCallback = null;
    /**
     * Created per instance; its messages run onTimeout on the looper of the thread that builds the
     * dialog.
     */
    private final WeakHandler handler = new WeakHandler(this);

    /**
     * Stores the host and callback, clears pending and builds the dialog. The layout is inflated
     * after show(), so the window exists when setContentView runs; the layout is set even if the
     * host is already destroyed and the dialog was not shown.
     */
    public static LoadingDialog showWithCallback(BaseActivity activity, int timeoutMillis, StatusCallback callback) {
        hostActivity = activity;
        if (Integer.parseInt("0") == 0) {
            resultCallback = callback;
        }
        pending = false;
        LoadingDialog enterCodeDialog = new LoadingDialog(activity, timeoutMillis);
        // Showing a dialog over a destroyed activity would fail, so show() is skipped in that
        // case.
        if (hostActivity != null && !hostActivity.isDestroyed()) {
            enterCodeDialog.show();
        }
        enterCodeDialog.setLayout(hostActivity, ResourceIdsB.statusDialog);
        return enterCodeDialog;
    }

    public static LoadingDialog showLoading(BaseActivity activity, int timeoutMillis) {
        LoadingDialog dialog;
        boolean hasLoginView = activity.isLoginShown();
        if (Integer.parseInt("0") == 0) {
            useAltMode = hasLoginView;
            hostActivity = activity;
        }

        pending = false;
        dialog = new LoadingDialog(activity, timeoutMillis);
        // An empty cancel listener, so cancelling through the back key (allowed only in mode 2)
        // triggers no extra action.
        dialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {

            }
        });
        if (hostActivity != null && !hostActivity.isDestroyed()) {
            dialog.show();
        }

        // The login variant is chosen when the host reported its login view as shown.
        int layoutId = useAltMode ? ResourceIdsB.loadingDialogLogin :
            ResourceIdsB.loadingDialog;
        dialog.setLayout(hostActivity, layoutId);
        return dialog;
    }

    /**
     * After this, onTimeout no longer takes its normal path; for states other than 44 and 55 it
     * only reaches the retry branch, and that branch runs only if retry is still enabled.
     */
    public static void lock() {
        locked = true;
    }

    /**
     * The running 500 ms poll picks this up at its next tick and replaces the pending timeout with
     * one 2000 ms away.
     */
    public static void markPending() {
        pending = true;
    }

    public static void setState(int value) {
        LoadingDialog.state = value;
    }

    public void setDismissCallback(DismissCallback callback) {
        dismissCallback = callback;
    }

    /**
     * Inflates without a parent, so applyLayout supplies the layout params; without the flag,
     * tapping the background does not dismiss.
     */
    public void setLayout(Activity activity, int layoutId) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View layoutView = Integer.parseInt("0") == 0 ? inflater.inflate(layoutId, null) : null;
        applyLayout(layoutView);
    }

    public void setLayout(Activity activity, int layoutId, boolean canClose) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View layoutView = Integer.parseInt("0") == 0 ? inflater.inflate(layoutId, null) : null;
        applyLayout(layoutView, canClose);
    }

    public void applyLayout(View layoutView) {
        applyLayout(layoutView, false);
    }

    /**
     * Replaces the whole content view and rewires every known view id found in it. Views missing
     * from a given layout are skipped by the null checks, and every call while state is not 4
     * schedules new timers.
     */
    public void applyLayout(View layoutView, boolean canClose) {
        setContentView(layoutView, Integer.parseInt("0")!=0?null:getWindow().getAttributes());
        // With canClose, a tap anywhere on the root view dismisses the dialog; the retry layout is
        // set this way.
        if (canClose)
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        ViewGroup.LayoutParams layoutParams = layoutView.getLayoutParams();

        // Pushes the content down by the status bar height, so the top of the layout is not
        // covered by it.
        if (Integer.parseInt("0") == 0)
            ((ViewGroup.MarginLayoutParams)layoutParams).topMargin = BaseActivity.statusBarHeight;

        Window myWin = getWindow();
        // Anchors the window to the bottom of the screen instead of the default centre.
        myWin.setGravity(Gravity.BOTTOM);
        MmcFontTextView titleView = findViewById(ResourceIdsA.titleText);

        MmcFontTextView textView = findViewById(ResourceIdsA.infoText);
        if (textView != null) {
            // The values are read but not used further.
            ViewGroup.LayoutParams textParams = Integer.parseInt("0")!=0?null:textView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) textParams;
            int viewHeight = textParams.height;
            int marginTop = marginLayoutParams.topMargin;
            int marginBottom = marginLayoutParams.bottomMargin;
        }

        // Button labels come from the host's resources: the negative label for the negative button
        // and the OK label for the close and positive buttons.
        Resources resources = hostActivity.getResources();
        String title = Integer.parseInt("0")!=0?null:resources.getString(ResourceIds.negativeLabel);
        String okButtonText = Integer.parseInt("0")!=0?null:(resources = hostActivity.getResources()).getString(ResourceIds.okLabel);


        // The close button only dismisses the dialog; in the 44/55 layouts a touch listener is
        // added on top of this.
        MyButton btn = findViewById(ResourceIdsA.closeButton);
        if (btn != null) {
            btn.setText(okButtonText);
            btn.setDrawableResources(DrawableIds.buttonBackground, DrawableIds.buttonBackground);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        positiveButton = Integer.parseInt("0")!=0?null:(MyButton)findViewById(ResourceIdsA.positiveButton);
        if (positiveButton != null) {
            if (Integer.parseInt("0") == 0) {
                positiveButton.setDrawableResources(DrawableIds.positiveButtonBackground, DrawableIds.positiveButtonBackground);
            }
            positiveButton.setText(okButtonText);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss runs first, which sets state to 3 and notifies the host, and only
                    // then is the login submitted again when the host is a Login_SSID.
                    dismiss();
                    if (hostActivity instanceof Login_SSID) {
                        ((Login_SSID) hostActivity).submitLogin();
                    }
                }
            });
        }

        negativeButton = Integer.parseInt("0")!=0?null:(MyButton)findViewById(ResourceIdsA.negativeButton);
        if (negativeButton != null) {
            negativeButton.setText(title);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // Loads the typeface from an asset whose name is built by u0_2.b, and applies it only to
        // the title label.
        AssetManager assets = hostActivity.getAssets();
        int key = Integer.parseInt("0") != 0 ? 1 : 945;
        int seed = u0_2.a();
        String assetName = u0_2.b(key, seed * 4 % seed != 0 ? u0_2.b(20, "") : "");

        Typeface typeFace = Integer.parseInt("0")!=0?null:Typeface.createFromAsset(assets, assetName);

        TextView lbl = findViewById(ResourceIdsA.titleLabel);
        if (lbl != null) {
            lbl.setTypeface(typeFace);
        }

        final TextView myLink = findViewById(ResourceIdsA.linkText);
        if (myLink != null) {
            // The link text is HTML built as a u0_2.b prefix, then the linkLabel resource, then a
            // u0_2.b suffix, and Html.fromHtml renders it.
            String url = hostActivity.getResources().getString(ResourceIds.linkLabel);
            int prefixSeed = u0_2.a();
            String titleBuilder = u0_2.b(124,
                    prefixSeed * 4 % prefixSeed == 0 ? "" : u0_2.b(18, "")
            )+url;

            int suffixSeed = u0_2.a();
            titleBuilder = titleBuilder+u0_2.b(-51,
                    suffixSeed * 5 % suffixSeed != 0 ? u0_2.b(60, "") : ""
            );
            myLink.setText(Html.fromHtml(titleBuilder));
            myLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The network is disconnected before the intent starts; its action comes from
                    // u0_2.b and its data URI from the linkUrl resource.
                    WifiHelper.disconnectNetwork(hostActivity);

                    Intent i = new Intent();
                    int actionSeed = u0_2.a();
                    i.setAction(u0_2.b(85,
                            actionSeed * 2 % actionSeed != 0 ? u0_2.b(68, "") : ""
                    ));
                    Uri data = Integer.parseInt("0")!=0?null:Uri.parse(hostActivity.getString(ResourceIds.linkUrl));
                    String myStr = "0";
                    if (Integer.parseInt(myStr) == 0)
                        i.setData(data);
                    hostActivity.startActivity(i);
                }
            });
        }

        // Message 0 polls the pending flag, message 1 fires the timeout.
        if (state != 4) {
            // Earlier messages are not removed here, so each layout change while state is not 4
            // adds another poll and another timeout.
            WeakHandler myObj = handler;
            if (Integer.parseInt("0") == 0) {
                myObj.sendEmptyMessageDelayed(0, 500L);
            }
            // Uses the static delay; for example, a dialog built with 0 gets 5000 ms here.
            handler.sendEmptyMessageDelayed(1, timeoutMillis);
        }
    }

    public myProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Used by the handler to stop the poll once the timeout fires.
     */
    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    /**
     * Drops any queued timeout before posting the new one, so only the latest delay counts; the
     * poll calls this with 2000 when pending is set.
     */
    public void restartTimeout(int delayMillis) {
        if (Integer.parseInt("0") == 0) {
            handler.removeMessages(1);
        }
        handler.sendEmptyMessageDelayed(1, delayMillis);
    }

    /**
     * Used by the poll to schedule its next 500 ms tick.
     */
    public void postMessage(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * Without retry, onTimeout does nothing when the state is 1 or the dialog is locked, apart
     * from states 44 and 55.
     */
    public void disableRetry() {
        retryEnabled = false;
    }

    /**
     * Both modes write the status text; mode 2 also caches the progress bar and buttons of the
     * current layout. The message and the progress bar are shown only when the layout has a
     * message view.
     */
    public void setMode(int value, String message) {
        mode = value;
        if (value == 1) {
            MmcFontTextView txt = findViewById(ResourceIdsA.statusText);
            if (txt != null) {
                String txtStr = getContext().getString(ResourceIds.modeOneStatus);
                txt.setText(txtStr);
            }

        } else if (value == 2) {
            MmcFontTextView txt = findViewById(ResourceIdsA.statusText);
            if (txt != null) {
                String txtStr = getContext().getString(ResourceIds.modeTwoStatus);
                txt.setText(txtStr);
            }

            myProgressBar myBar = Integer.parseInt("0")!=0?null:(myProgressBar)findViewById(ResourceIdsA.progressBar);
            progressBar = myBar;

            MyButton btn = findViewById(ResourceIdsA.positiveButton);
            positiveButton = btn;

            btn = findViewById(ResourceIdsA.negativeButton);
            negativeButton = btn;

            txt = findViewById(ResourceIdsA.messageText);
            messageView = txt;
            if (messageView != null) {
                messageView.setVisibility(View.VISIBLE);

                messageView.setText(message);

                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Runs when message 1 fires. A state of 0 first becomes 2. State 3 exits the application.
     * States 56/57 report to the callback. States 44/55 show a final exit layout, and state 1 or a
     * locked dialog goes to retry. Every other state swaps in a timeout or login-error layout.
     */
    void onTimeout() {
        if (state == 0)
            state = 2;
        if (state != 1 && !locked && state != 44 && state != 55) {
            if (state != 56 && state != 57) {
                // State 3 is left by dismiss and by the retry branch, so a timeout that fires
                // after either of them closes the application.
                if (state == 3) {
                    hostActivity.exitApplication();
                    dismiss();
                } else if (mode == 2 && !useAltMode) {
                    if (Integer.parseInt("0") == 0) {
                        hostActivity.setBusy(false);
                        state = 4;
                    }
                    setLayout(hostActivity, ResourceIdsB.timeoutDialog);
                } else {
                    // The result does not change the layout chosen below.
                    AppConfig.isEnabled();
                    // Any exception, including a host that is not a Login_SSID or a missing view
                    // in the error layout, falls back to timeoutDialog.
                    try {
                        Login_SSID login = (Login_SSID) hostActivity;
                        setLayout(hostActivity, Integer.parseInt("0")!=0?0:ResourceIdsB.loginError);
                        // On every third attempt (0, 3, 6, …) only the switch button is shown, and
                        // it leads to the login selection screen; otherwise the switch button is
                        // hidden and the positive and negative buttons are shown.
                        if (login.loginAttempts % 3 == 0) {
                            MyButton positiveBtn = findViewById(ResourceIdsA.switchButton);
                            positiveBtn.setDrawableResources(DrawableIds.buttonBackground, DrawableIds.buttonBackground);

                            View btn = findViewById(ResourceIdsA.positiveButton);
                            MyButton myBtn = (MyButton)btn;

                            View btnB = findViewById(ResourceIdsA.negativeButton);
                            MyButton myBtnB = (MyButton)btnB;

                            positiveBtn.setVisibility(View.VISIBLE);

                            myBtn.setVisibility(View.INVISIBLE);
                            myBtnB.setVisibility(View.INVISIBLE);


                            positiveBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Integer.parseInt("0") == 0)
                                        dismiss();
                                    ((Login_SSID)hostActivity).navigateToLoginSelect();
                                }
                            });
                        } else {
                            MyButton btn = findViewById(ResourceIdsA.switchButton);
                            btn.setVisibility(View.INVISIBLE);

                            View posBtn = findViewById(ResourceIdsA.positiveButton);
                            MyButton myBtn = (MyButton)posBtn;

                            View negBtnRaw = findViewById(ResourceIdsA.negativeButton);
                            MyButton negBtn = (MyButton)negBtnRaw;

                            myBtn.setVisibility(View.VISIBLE);
                            negBtn.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        setLayout(hostActivity, ResourceIdsB.timeoutDialog);
                    }
                    // States 22 and 33 replace the login-error layout just set with the message
                    // layout, each with its own text and font.
                    if (state == 22) {
                        setLayout(hostActivity, Integer.parseInt("0")!=0?0:ResourceIdsB.messageDialog);
                        AssetManager assets = hostActivity.getAssets();
                        int seed = StringCodec.seed();
                        String assetName = "";
                        if (seed * 2 % seed != 0)
                            assetName = StringCodec.decode("", 124);

                        assetName = StringCodec.decode(assetName, -6);
                        Typeface typeFace = Typeface.createFromAsset(assets, assetName);

                        TextView lbl = findViewById(ResourceIdsA.titleLabel);
                        lbl.setText(ResourceIds.message22);
                        lbl.setTypeface(typeFace);

                    } else if (state == 33) {
                        setLayout(hostActivity, Integer.parseInt("0")!=0?0:ResourceIdsB.messageDialog);
                        AssetManager assets = hostActivity.getAssets();
                        int seed = StringCodec.seed();
                        String assetName = "";
                        if (seed * 5 % seed != 0)
                            assetName = u0_2.b(26, "");

                        assetName = StringCodec.decode(assetName, -120);
                        Typeface typeFace = Typeface.createFromAsset(assets, assetName);

                        TextView lbl = findViewById(ResourceIdsA.titleLabel);
                        lbl.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

                        lbl.setTypeface(typeFace);
                        lbl.setText(ResourceIds.message33);
                    } else if (mode == 2) {
                        if (Integer.parseInt("0") == 0) {
                            hostActivity.setBusy(false);
                            state = 4;
                        }

                        TextView txt = findViewById(ResourceIdsA.linkText);

                        String url = hostActivity.getResources().getString(ResourceIds.linkLabel);
                        int prefixSeed = StringCodec.seed();
                        String titleBuilder = StringCodec.decode(
                                prefixSeed * 2 % prefixSeed == 0 ? "" : u0_2.b(64, ""), 63
                        )+url;

                        int suffixSeed = StringCodec.seed();
                        titleBuilder = titleBuilder+StringCodec.decode(
                                suffixSeed * 5 % suffixSeed != 0 ? StringCodec.decode("", 88) : "",
                                121
                        );

                        // The text is built from a StringCodec prefix, the linkLabel resource and
                        // a StringCodec suffix, then rendered as HTML, as in applyLayout.
                        txt.setText(Html.fromHtml(titleBuilder));
                        txt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WifiHelper.disconnectNetwork(hostActivity);

                                Intent i = new Intent();

                                int actionSeed = u0_2.a();
                                i.setAction(u0_2.b(3,
                                        actionSeed * 2 % actionSeed != 0 ? StringCodec.decode("", 61) : ""
                                ));
                                Uri data = Integer.parseInt("0")!=0?null:Uri.parse(hostActivity.getString(ResourceIds.timeoutLinkUrl));
                                String myStr = "0";
                                if (Integer.parseInt(myStr) == 0)
                                    i.setData(data);
                                hostActivity.startActivity(i);
                            }
                        });
                    }
                }
            } else {
                // The callback is read before dismiss and cleared after it, so it is invoked once
                // per timeout with state 56 or 57.
                StatusCallback callback = resultCallback;
                if (callback != null) {
                    callback.onStatus(state);
                }
                dismiss();
                resultCallback = null;
            }
        } else if (state == 44) {
            // State 44 shows the exit layout with its own message, locks the host's input, and
            // makes the close button finish the host.
            setLayout(hostActivity, Integer.parseInt("0")!=0?0:ResourceIdsB.exitDialog);
            AssetManager assets = hostActivity.getAssets();
            int seed = StringCodec.seed();
            String assetName = "";
            if (seed * 4 % seed != 0)
                assetName = StringCodec.decode("", 9);

            assetName = StringCodec.decode(assetName, -4);
            Typeface typeFace = Typeface.createFromAsset(assets, assetName);

            TextView lbl = findViewById(ResourceIdsA.titleLabel);
            lbl.setTypeface(typeFace);

            TextView txt = findViewById(ResourceIdsA.detailText);
            txt.setText(ResourceIds.message44);
            txt.setTypeface(typeFace);

            MyButton btn = findViewById(ResourceIdsA.closeButton);

            hostActivity.setInputLocked(true);

            // Finishes the host when the finger lifts. Returning false leaves the event
            // unconsumed, so the click listener from applyLayout still dismisses the dialog.
            btn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        hostActivity.finish();
                    }
                    return false;
                }
            });

        } else if (state == 55) {
            // Same as state 44 but with message55, and with the font also applied to the detail
            // text.
            setLayout(hostActivity, Integer.parseInt("0")!=0?0:ResourceIdsB.exitDialog);
            AssetManager assets = hostActivity.getAssets();
            int seed = StringCodec.seed();
            String assetName = "";
            if (seed * 5 % seed != 0)
                assetName = StringCodec.decode("", 39);

            Typeface typeFace = Typeface.createFromAsset(assets, StringCodec.decode(assetName, 75));

            TextView txt = findViewById(ResourceIdsA.detailText);
            txt.setTypeface(typeFace);
            txt.setText(ResourceIds.message55);

            txt = findViewById(ResourceIdsA.titleLabel);
            txt.setTypeface(typeFace);

            hostActivity.setInputLocked(true);

            MyButton btn = findViewById(ResourceIdsA.closeButton);

            btn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        hostActivity.finish();
                    }
                    return false;
                }
            });

        } else if (retryEnabled) {
            // The first retry uses 2000 ms; defaultTimeout is then 0, so a second retry fires its
            // timeout with no delay.
            timeoutMillis = defaultTimeout;

            defaultTimeout = Integer.parseInt("0")!=0?0:0;
            int layoutId = ResourceIdsB.retryDialog;
            BaseActivity activity = hostActivity;
            if (Integer.parseInt("0") == 0) {
                // The retry layout can be closed by tapping it, and setting it re-arms the timers
                // with the new delay. State 3 is set after the layout, so the next timeout exits
                // the application.
                setLayout(activity, layoutId, true);
                state = 3;
            }
            hostActivity.setBusy(true);
        }
    }

    @Override
    public void dismiss() {
        // Releases the AppState instance, stops the progress bar and notifies the host before
        // closing the window. state becomes 3 whether or not the window was showing, and the
        // optional callback runs last.
        AppState myAppState = AppState.getInstance();
        if (myAppState != null) {
            myAppState.release();
        }
        if (progressBar != null) {
            progressBar.stop();
        }
        hostActivity.onLoadingDismissed();

        // super.dismiss runs only while the host is alive and the dialog is showing; any exception
        // it throws is printed and does not stop the rest of the method.
        if ((hostActivity != null) && !hostActivity.isDestroyed() && isShowing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Queued timer messages are not removed here, so a timeout that is still pending later
        // finds state 3.
        state = 3;
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }

    /**
     * The parameter shadows the static field; it is clamped and then copied to the shared static
     * used by message 1.
     */
    public LoadingDialog(AppState context, int timeoutMillis) {
        super(context, ExtraResourceIds.dialogTheme);
        Window mWin = getWindow();
        mWin.setWindowAnimations(ExtraResourceIds.dialogAnimation);
        // Zero or negative values become 5000 ms.
        timeoutMillis = timeoutMillis > 0 ? timeoutMillis : 5000;
        LoadingDialog.timeoutMillis = timeoutMillis;
    }

    @Override
    public void onBackPressed() {
        // In other modes the back key is ignored, so the dialog cannot be cancelled while loading.
        if(mode == 2) {
            super.onBackPressed();
        }
    }

    public interface DismissCallback {
        public void onDismissed();
    }

    /**
     * Keeps the dialog only through a weak reference, so queued messages do not stop it from being
     * collected.
     */
    static class WeakHandler extends Handler {
        WeakReference activityRef;

        WeakHandler(LoadingDialog activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoadingDialog handleActivity = (LoadingDialog)activityRef.get();
            int myMsg = msg.what;

            switch (myMsg) {
                case 0:
                    // The poll repeats every 500 ms until pending is seen, then restarts the
                    // timeout at 2000 ms and stops polling.
                    if (LoadingDialog.pending) {
                        if (handleActivity != null) {
                            handleActivity.restartTimeout(2000);
                        }
                    } else if (handleActivity != null) {
                        handleActivity.postMessage(0, 500L);
                    }
                    break;
                case 1:
                    // Stops the poll so that it cannot restart a timeout that has already fired.
                    if (handleActivity != null) {
                        handleActivity.removeMessages(0);
                    }
                    // Any exception thrown from onTimeout is printed and does not leave
                    // handleMessage.
                    try {
                        handleActivity.onTimeout();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
