/*
 * Gives every screen the same lifecycle. onCreate records the activity as current, builds the
 * frame and registers the event receiver; onResume records it again; onDestroy unregisters the
 * receiver and clears the reference only if it still points here. Back runs onBackPressed, then
 * onNavigateBack, then goBack, so a screen overrides onNavigateBack to change what back does and
 * isSubPage to add the back animation. Static fields carry state across screens: the status bar
 * height, the last link level, the exit request and the dialog lock.
 */
package com.evmelin.iMobile2.baseClass;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.iMobile_AppGlobalVar;

import app.protocol.FrameHandler;
import app.protocol.PacketBuilder;
import app.resources.AnimRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;
import crypto.StringDecoder;

/**
 * The screens' base class. onCreate shows a frame: the page area (currentView), which setPage
 * fills with a BaseView, above the main screen's tab bar (bottom_layout), which initWindow hides
 * on every other screen. A receiver hands the protocol's broadcasts to the hooks the screens
 * override: the events of FrameHandler.broadcastEvent to onDeviceEvent (event 60 carries the
 * link level to onLevelChanged) and the reply flag of ActivityBroadcasts.sendIntExtra to
 * onCommandResult.
 */
public class BaseActivity extends AppState {
    /** Height of the system status bar; dialogs use it as their top margin. */
    public static int statusBarHeight;
    /** Last link level reported by event 60. */
    public static int currentLevel;
    /** Read by the editing screens when they resume: when set they close themselves. */
    public static boolean exitRequested;
    /** Lock of the device's refusal dialogs (LoadingDialog states 44 and 55); 0 = unlocked. */
    public static int lockState;

    /** The page area of the frame. */
    protected ConstraintLayout currentView;
    /** The page shown in currentView. */
    protected BaseView currentPage;
    protected boolean pendingResume;
    protected Dialog activeDialog;
    protected boolean saveButtonEnabled;

    /**
     * Vertical root: the page area comes first with weight 1, then bottom_layout and any bars that
     * inflateLayout adds, so the page takes whatever height they leave.
     */
    private LinearLayout frameLayout;
    /**
     * Bound to the main looper, so postNavigate can be called from any thread and onNavigate still
     * runs on the UI thread.
     */
    private final Handler navigationHandler = new Handler(Looper.getMainLooper());

    private final BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter only admits the two actions below, so action is never null here.
            String action = intent.getAction();
            // Action and extra names as the senders write them.
            if (action.equals(StringDecoder.decode("", -55))) {
                // Both extras default to 0 when missing, so a broadcast without them reaches
                // onDeviceEvent as type 0, which the base ignores.
                onDeviceEvent(intent.getIntExtra(StringDecoder.decode("", 6), 0),
                        intent.getIntExtra(StringDecoder.decode("", 4), 0));
            } else if (action.equals(u0_2.b(77, ""))) {
                // Counts as success only when the flag equals 1; a missing extra gives 0 and so
                // false.
                onCommandResult(intent.getIntExtra(u0_2.b(72, ""), 0) == 1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so getInstance returns this screen from here on.
        currentActivity = this;
        // initDisplay runs only once the global state is initialized; until then getScreenWidth
        // and getScreenHeight return whatever iMobile_AppGlobalVar already holds.
        if (iMobile_AppGlobalVar.initialized) {
            iMobile_AppGlobalVar.initDisplay(this);
        }
        // getIdentifier returns 0 when the platform has no such dimension; statusBarHeight then
        // keeps its previous value, which is 0 if no screen has set it.
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarId);
        }
        frameLayout = new LinearLayout(this);
        frameLayout.setOrientation(LinearLayout.VERTICAL);
        currentView = new ConstraintLayout(this);
        // Height 0 with weight 1 lets the page area fill what the bottom layout leaves: on a 1920
        // px window with a 150 px bottom bar, the page gets 1770 px.
        frameLayout.addView(currentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        // Inflating with a root attaches the bottom layout to frameLayout after the page area.
        getLayoutInflater().inflate(ResourceIdsB.bottom_layout, frameLayout);
        setContentView(frameLayout);

        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode("", -55));
        filter.addAction(u0_2.b(77, ""));
        // From API 33 a receiver for non-system broadcasts must state whether it is exported;
        // RECEIVER_NOT_EXPORTED accepts only the app's own broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(eventReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(eventReceiver, filter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes a screen current again when it comes back to the front after the one above it
        // closes.
        currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; each screen keeps its receiver until it is
        // destroyed, so screens behind the front one get the broadcasts too.
        unregisterReceiver(eventReceiver);
        // Checked so that a screen destroyed after another one became current does not clear the
        // newer reference.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key into onNavigateBack, the hook that screens override; the
        // platform's default back handling is not called.
        onNavigateBack();
    }

    public int getScreenWidth() {
        return iMobile_AppGlobalVar.screenWidth;
    }

    public int getScreenHeight() {
        return iMobile_AppGlobalVar.screenHeight;
    }

    /** Sets the window up for a screen of its own: the main screen's tab bar is hidden. */
    public void initWindow() {
        // findViewById searches the whole window, so it finds the bar inside bottom_layout; if the
        // id is absent, nothing changes.
        View tabBar = findViewById(ResourceIdsA.bottom_bar);
        if (tabBar != null) {
            tabBar.setVisibility(View.GONE);
        }
    }

    /** Shows page in the page area and loads it. */
    public void setPage(BaseView page) {
        currentPage = page;
        // Removing first leaves only the new page's view in the area.
        currentView.removeAllViews();
        currentView.addView(page.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // load runs after currentPage is set and the view is attached.
        page.load();
    }

    /** Puts the layout as a bar of the given height (dp) below the page area and returns it. */
    public View inflateLayout(int layoutId, int height) {
        initWindow();
        // With attachToRoot false, the bar takes frameLayout's layout params but is added by the
        // next lines.
        View bar = getLayoutInflater().inflate(layoutId, frameLayout, false);
        // Converts dp to pixels: at density 3.0 a height of 50 gives 150 px, and the cast
        // truncates any fraction.
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
        // Added after the bottom layout, so bars stack below it in call order.
        frameLayout.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pixels));
        return bar;
    }

    /** Attaches view to the window unless it is attached already. */
    public void addContentView(View view) {
        // A view that already has a parent would make addContentView throw, so calling again with
        // the same view does nothing.
        if (view.getParent() == null) {
            addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Shows text in the page's title view. */
    public void setTitleText(String text) {
        // Searches the whole window, so it reaches the title of the page in currentView; it does
        // nothing when the page has no title_text.
        TextView title = findViewById(ResourceIdsA.title_text);
        if (title != null) {
            title.setText(text);
        }
    }

    public void setupTitleView(TextView titleView, boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setupButton(MyButton button, boolean animated) {
        button.setAnimationEnable(animated);
    }

    /** A page's text size (dp) in pixels. */
    public int scaleDimension(int size) {
        // Uses the same conversion as inflateLayout: size 14 at density 2.0 gives 28 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics());
    }

    /** The user's text scale. */
    public float getTextScale() {
        // 1.0 is the default; the value is larger when the user has enlarged the system text.
        return getResources().getConfiguration().fontScale;
    }

    /** Event of FrameHandler.broadcastEvent; every screen that exists receives it. */
    public void onDeviceEvent(int type, int value) {
        // Only event 60 is handled here; an override that skips super leaves currentLevel stale
        // and onLevelChanged uncalled.
        if (type == 60) {
            // Stored before the hook runs, so onLevelChanged and screens opened later read the
            // same level.
            currentLevel = value;
            onLevelChanged(value);
        }
    }

    /** Link level (event 60). */
    protected void onLevelChanged(int level) {
    }

    /** Reply flag of a frame sent through ActivityBroadcasts. */
    public void onCommandResult(boolean success) {
    }

    /** Runs onNavigate(key) on the main thread. */
    public void postNavigate(final int key) {
        // post queues the call, so onNavigate runs after the current main thread task even when
        // postNavigate is called on that thread.
        navigationHandler.post(new Runnable() {
            @Override
            public void run() {
                onNavigate(key);
            }
        });
    }

    public void onNavigate(int key) {
    }

    public void onLoadingDismissed() {
    }

    /** Asks the module for its whole state again (the sync frame that ShowVersionActivity sends). */
    public void requestData() {
        FrameHandler.enqueueOrReplace(PacketBuilder.buildSyncFrame());
    }

    /** Re-reads the shown page from the shared data. */
    public void refreshPage() {
        if (currentPage != null) {
            // Does nothing before setPage has run, because currentPage is still null.
            currentPage.restoreSaved();
        }
    }

    public void setSaveButtonEnabled(boolean enabled) {
        saveButtonEnabled = enabled;
    }

    public void setInputLocked(boolean locked) {
        // Maps true to 1 and false to 0; any other value set elsewhere is overwritten.
        lockState = locked ? 1 : 0;
    }

    public boolean isLoginShown() {
        return false;
    }

    /** Back policy: sub pages close with the back transition. */
    public boolean isSubPage() {
        return false;
    }

    public boolean isInterruptible() {
        return true;
    }

    public void onNavigateBack() {
        goBack();
    }

    public void goBack() {
        // finish comes first and the transition after it, so the override applies to this closing;
        // when isSubPage is false, the platform's default animation plays.
        finish();
        if (isSubPage()) {
            overridePendingTransition(AnimRes.backEnter, AnimRes.backExit);
        }
    }

    /** Leaves the screen after a change to the module's network. */
    public void closeScreen() {
        finish();
    }

    public void exitApplication() {
        finish();
    }

    protected void proceedToLaunch() {
        finish();
    }

    protected void showConfirmDialog() {
    }

    public void showRestrictedNotice() {
        showNotice(ResourceIds.restrictedNotice);
    }

    public void showDisconnected() {
        showNotice(ResourceIds.MSG_NOT_CONNECTED);
    }

    private void showNotice(int message) {
        // A new dialog is made on every call, so repeated calls stack notices.
        MessageDialog dialog = new MessageDialog(this);
        dialog.buildDialog(0, message, true);
        dialog.show();
    }
    // The recorded alarm times, as BxShowAlarmHistory reads and clears them.
    public String getAlarmHistory() {
        // Read from the preferences file named after the package; returns the empty string when
        // nothing has been recorded yet.
        return getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("alarmHistory", "");
    }

    public void setAlarmHistory(String history) {
        // apply returns at once and writes to disk in the background; a read right after already
        // sees the new value.
        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("alarmHistory", history).apply();
    }
}
