/*
 * Drives a device status page: it reads status bytes held in DateBuffers and BitReader, turns them
 * into a status icon, a schedule or start/end time text, a looping frame-by-frame image sequence
 * and a Lottie animation, and sends command frames through ActivityBroadcasts when the user
 * toggles a mode or starts a process. Two variants run side by side, selected by
 * SettingsStore.isEnabled(): onLoad routes to refreshEvacStatus or refreshStatus, and the buttons
 * choose between frmEVACSet20 / startEvacSetup and FrmSetting_AirConditioning /
 * startEvacSetup16MY. Each refresh computes a state and a level and hands them to
 * updateFrameState, which starts or stops sequences posted to FrameHandler and then calls
 * updateAnimation for the Lottie view. The static mode field, written only by setStatusIcon, is
 * shared by every instance and decides what a tap on the status area does.
 */
package app.resources;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.FrmSetting_AirConditioning;
import com.evmelin.iMobile2.NewHelpAvtivity;
import com.evmelin.iMobile2.frmEVACSet20;
import com.evmelin.iMobile2.frmEVACSetTop_16MY;
import com.evmelin.iMobile2.iMobile_AppGlobalVar;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import app.protocol.ActivityBroadcasts;
import app.protocol.BitReader;
import app.protocol.PacketBuilder;
import app.protocol.PreferenceStore;
import app.protocol.SessionCheck;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;
import crypto.StringDecoder;
import graphics.DrawableLoader;

import java.util.Calendar;
import java.util.Locale;

/**
 * Click listeners, onLoad and FrameHandler messages all read and write the same frame flags,
 * frameIndex and state fields below, so any new entry point must keep the stop-then-start order
 * used in updateFrameState.
 */
public class SettingsPage extends BaseView {

    /**
     * Static, so the icon mode last chosen by any instance is what every instance reads through
     * getMode(); 0 is the scheduled icon, 1 idle, 2 active, and 3 is chosen when the cleaning byte
     * is 1 and also draws the idle image. Starting at 1 makes a tap on the status area before any
     * refresh a no-op.
     */
    private static int mode = 1;

    private LottieAnimationView animationView;
    /**
     * Counts 1000 down to 0 over five seconds; no update listener is attached, so only its timing
     * matters, and its end listener restarts it while state is 2.
     */
    private ValueAnimator loopAnimator;
    /**
     * Value from 0 to 3 computed by refreshStatus or refreshEvacStatus, passed to updateFrameState
     * as modeVal and read by loopAnimator's end listener.
     */
    private int state;
    /**
     * One index shared by all six frame sequences; every start of a sequence resets it to 0, and
     * the other sequence messages are removed first so only one sequence advances it at a time.
     */
    private int frameIndex = 0;
    final int warnLevel = 25;
    final int alarmLevel = 61;
    /**
     * Gates showMessageDialog; onStatusAreaClick sets it to true only when, after re-initialising
     * DateBuffers, there is still no schedule.
     */
    boolean dialogsEnabled = true;
    /**
     * Rewritten on each startEvacSetup16MY call: true sends command G straight away, false asks
     * the user to confirm and opens the setup screen instead.
     */
    boolean confirmPending = true;
    /**
     * Wrap length for sequences A, B and C: the handler increments frameIndex and takes it modulo
     * 14, so those sequences show indices 0 to 13.
     */
    private int cycleLength = 14;
    /**
     * Wrap length for the 30-image sequences D, E and F, so their indices run 0 to 29 and every
     * image is shown.
     */
    private int cycleLengthAlt = 30;
    /**
     * Bottom-view sequence driven by message 111; updateFrameState starts it for level 1 with
     * state 3.
     */
    private final int[] frameResIdsA = {
            DrawableIds.bottomFrameA1, DrawableIds.bottomFrameA2, DrawableIds.bottomFrameA3, DrawableIds.bottomFrameA4, DrawableIds.bottomFrameA5,
            DrawableIds.bottomFrameA6, DrawableIds.bottomFrameA7, DrawableIds.bottomFrameA8, DrawableIds.bottomFrameA9, DrawableIds.bottomFrameA10,
            DrawableIds.bottomFrameA11, DrawableIds.bottomFrameA12, DrawableIds.bottomFrameA13, DrawableIds.bottomFrameA14, DrawableIds.bottomFrameA15};
    /**
     * Bottom-view sequence driven by message 222; started for level 2 with state 3.
     */
    private final int[] frameResIdsB = {
            DrawableIds.bottomFrameB1, DrawableIds.bottomFrameB2, DrawableIds.bottomFrameB3, DrawableIds.bottomFrameB4, DrawableIds.bottomFrameB5,
            DrawableIds.bottomFrameB6, DrawableIds.bottomFrameB7, DrawableIds.bottomFrameB8, DrawableIds.bottomFrameB9, DrawableIds.bottomFrameB10,
            DrawableIds.bottomFrameB11, DrawableIds.bottomFrameB12, DrawableIds.bottomFrameB13, DrawableIds.bottomFrameB14, DrawableIds.bottomFrameB15};
    /**
     * Top-view sequence driven by message 333; started for level 3 with state 3.
     */
    private final int[] frameResIdsC = {
            DrawableIds.topFrame1, DrawableIds.topFrame2, DrawableIds.topFrame3, DrawableIds.topFrame4, DrawableIds.topFrame5,
            DrawableIds.topFrame6, DrawableIds.topFrame7, DrawableIds.topFrame8, DrawableIds.topFrame9, DrawableIds.topFrame10,
            DrawableIds.topFrame11, DrawableIds.topFrame12, DrawableIds.topFrame13, DrawableIds.topFrame14, DrawableIds.topFrame15};
    /**
     * Bottom-view sequence driven by message 444; started for level 1 with state 1.
     */
    private final int[] frameResIdsD = {
            DrawableIds.bottomFrameD1, DrawableIds.bottomFrameD2, DrawableIds.bottomFrameD3, DrawableIds.bottomFrameD4, DrawableIds.bottomFrameD5,
            DrawableIds.bottomFrameD6, DrawableIds.bottomFrameD7, DrawableIds.bottomFrameD8, DrawableIds.bottomFrameD9, DrawableIds.bottomFrameD10,
            DrawableIds.bottomFrameD11, DrawableIds.bottomFrameD12, DrawableIds.bottomFrameD13, DrawableIds.bottomFrameD14, DrawableIds.bottomFrameD15,
            DrawableIds.bottomFrameD16, DrawableIds.bottomFrameD17, DrawableIds.bottomFrameD18, DrawableIds.bottomFrameD19, DrawableIds.bottomFrameD20,
            DrawableIds.bottomFrameD21, DrawableIds.bottomFrameD22, DrawableIds.bottomFrameD23, DrawableIds.bottomFrameD24, DrawableIds.bottomFrameD25,
            DrawableIds.bottomFrameD26, DrawableIds.bottomFrameD27, DrawableIds.bottomFrameD28, DrawableIds.bottomFrameD29, DrawableIds.bottomFrameD30};
    /**
     * Bottom-view sequence driven by message 555; started for level 2 with state 1.
     */
    private final int[] frameResIdsE = {
            DrawableIds.bottomFrameE1, DrawableIds.bottomFrameE2, DrawableIds.bottomFrameE3, DrawableIds.bottomFrameE4, DrawableIds.bottomFrameE5,
            DrawableIds.bottomFrameE6, DrawableIds.bottomFrameE7, DrawableIds.bottomFrameE8, DrawableIds.bottomFrameE9, DrawableIds.bottomFrameE10,
            DrawableIds.bottomFrameE11, DrawableIds.bottomFrameE12, DrawableIds.bottomFrameE13, DrawableIds.bottomFrameE14, DrawableIds.bottomFrameE15,
            DrawableIds.bottomFrameE16, DrawableIds.bottomFrameE17, DrawableIds.bottomFrameE18, DrawableIds.bottomFrameE19, DrawableIds.bottomFrameE20,
            DrawableIds.bottomFrameE21, DrawableIds.bottomFrameE22, DrawableIds.bottomFrameE23, DrawableIds.bottomFrameE24, DrawableIds.bottomFrameE25,
            DrawableIds.bottomFrameE26, DrawableIds.bottomFrameE27, DrawableIds.bottomFrameE28, DrawableIds.bottomFrameE29, DrawableIds.bottomFrameE30};
    /**
     * Top-view sequence driven by message 666; started for level 3 with state 1.
     */
    private final int[] frameResIdsF = {
            DrawableIds.topFrameF1, DrawableIds.topFrameF2, DrawableIds.topFrameF3, DrawableIds.topFrameF4, DrawableIds.topFrameF5,
            DrawableIds.topFrameF6, DrawableIds.topFrameF7, DrawableIds.topFrameF8, DrawableIds.topFrameF9, DrawableIds.topFrameF10,
            DrawableIds.topFrameF11, DrawableIds.topFrameF12, DrawableIds.topFrameF13, DrawableIds.topFrameF14, DrawableIds.topFrameF15,
            DrawableIds.topFrameF16, DrawableIds.topFrameF17, DrawableIds.topFrameF18, DrawableIds.topFrameF19, DrawableIds.topFrameF20,
            DrawableIds.topFrameF21, DrawableIds.topFrameF22, DrawableIds.topFrameF23, DrawableIds.topFrameF24, DrawableIds.topFrameF25,
            DrawableIds.topFrameF26, DrawableIds.topFrameF27, DrawableIds.topFrameF28, DrawableIds.topFrameF29, DrawableIds.topFrameF30};
    /**
     * These six flags record which sequence is currently posted so a refresh with an unchanged
     * level and state does not restart it at frame 0: firstPlaying is 666, firstFinished 333,
     * secondPlaying 555, thirdPlaying 222, fourthPlaying 444 and fifthPlaying 111.
     */
    private boolean firstPlaying = false;
    private boolean firstFinished = false;
    private boolean secondPlaying = false;
    private boolean thirdPlaying = false;
    private boolean fourthPlaying = false;
    private boolean fifthPlaying = false;
    private RelativeLayout contentLayout;
    private MyButton primaryButton;
    private MyButton actionButton;
    private MyButton helpButton;
    private ImageView statusIcon;
    private ImageView iconView;
    private MmcFontTextView dateText;
    private TextView statusText;
    private ImageView frameViewTop;
    private LinearLayout footerLayout;
    private ImageView frameViewBottom;
    /**
     * Runs the frame sequences by re-posting its own message every 70 ms, and shows the
     * unavailable or busy dialog for messages 12 and 13.
     */
    private FrameHandler frameHandler;

    /**
     * Finds the views, sets button drawables, wires the click handlers and, on screens too short
     * for the designed content, shrinks the content area. initAnimator must run before
     * updateFrameState and the layout code, because both use animationView and loopAnimator.
     */
    public SettingsPage(BaseActivity context) {
        super(context, BaseView.PAGE_MAIN);

        AssetManager assetManager = context.getAssets();
        int seed = u0_2.a();
        // The typeface loaded here from the app's assets is applied only to statusText.
        Typeface mTypeface = Typeface.createFromAsset(assetManager,
                u0_2.b(126, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 50)));

        contentLayout = view.findViewById(ResourceIdsA.contentLayout);

        primaryButton = view.findViewById(ResourceIdsA.primaryButton);
        primaryButton.setAnimationEnable(true);

        actionButton = view.findViewById(ResourceIdsA.actionButton);
        MmcFontTextView settingText = view.findViewById(ResourceIdsA.settingText);
        helpButton = view.findViewById(ResourceIdsA.helpButton);
        LinearLayout settingLayout = view.findViewById(ResourceIdsA.settingLayout);

        statusIcon = view.findViewById(ResourceIdsA.statusIcon);
        iconView = view.findViewById(ResourceIdsA.iconView);
        dateText = view.findViewById(ResourceIdsA.dateText);

        // When logged in and the date text still equals the string computed on the next lines, it
        // is replaced with DateBuffers' default date text; onLoad later overwrites it with
        // buildDateText anyway.
        if (iMobile_AppGlobalVar.isLoggedIn()) {
            String dateString = String.valueOf(dateText.getText());
            int dateSeed = u0_2.a();
            if (dateString.equals(u0_2.b(1271, dateSeed * 2 % dateSeed != 0 ? u0_2.b(71, "") : "")))
                dateText.setText(DateBuffers.getDefaultDateText(activity));
        }
        statusText = view.findViewById(ResourceIdsA.statusText);
        statusText.setTypeface(mTypeface);

        iMobile_AppGlobalVar.initDisplay(context);

        frameViewTop = view.findViewById(ResourceIdsA.frameViewTop);
        footerLayout = view.findViewById(ResourceIdsA.footerLayout);
        frameViewBottom = view.findViewById(ResourceIdsA.frameViewBottom);
        // Must precede updateFrameState(0, 0): updateAnimation cancels loopAnimator and
        // animationView, and the short-screen branch resizes animationView.
        initAnimator();
        // Starts the page with both frame views hidden, all sequence flags cleared, frameIndex 0
        // and the action button on its default drawable.
        updateFrameState(0, 0);
        primaryButton.setDrawableResources(DrawableIds.primaryButtonNormal, DrawableIds.primaryButtonNormal);
        primaryButton.setClickDrawble(DrawableIds.primaryButtonClicked);
        actionButton.setDrawableResources(DrawableIds.actionButtonDefault, DrawableIds.actionButtonDefault);
        helpButton.setDrawableResources(DrawableIds.helpButtonNormal, DrawableIds.helpButtonPressed);

        // The no-argument Handler constructor binds to the Looper of the thread running this
        // constructor, so frame steps and dialogs run on that thread.
        frameHandler = new FrameHandler();

        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDoubleClick drops a rapid second tap so only one settings screen is opened.
                if (BaseView.isDoubleClick())
                    return;
                // Both branches open a settings screen for result with request code 101 and pass
                // getMode() as an extra, so the opened screen sees the icon mode current at the
                // moment of the tap.
                if (SettingsStore.isEnabled()) {
                    Intent intent = new Intent();
                    int extraSeed = u0_2.a();
                    intent.putExtra(u0_2.b(19, extraSeed * 2 % extraSeed == 0 ? "" : StringDecoder.decode("", 46)), getMode());
                    if (Integer.parseInt("0") == 0) {
                        intent.setClass(activity, frmEVACSet20.class);
                    }
                    activity.startActivityForResult(intent, 101);
                    activity.overridePendingTransition(AnimRes.enterPage, AnimRes.holdPage);
                } else {
                    if (Integer.parseInt("0") == 0) {
                        // Records the visit under FrmSetting_AirConditioning.storageKey before
                        // that screen is opened.
                        PreferenceStore.markVisited(activity, FrmSetting_AirConditioning.storageKey);
                    }
                    Intent intent = new Intent();
                    int extraSeed = u0_2.a();
                    intent.putExtra(u0_2.b(6, extraSeed * 5 % extraSeed == 0 ? "" : u0_2.b(37, "")), getMode());
                    intent.setClass(activity, FrmSetting_AirConditioning.class);
                    activity.startActivityForResult(intent, 101);
                    activity.overridePendingTransition(AnimRes.enterPage, AnimRes.holdPage);
                }
            }
        });
        // Tapping anywhere in the setting layout runs the same toggle path as onStatusAreaClick.
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStatusAreaClick();
            }
        });
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's enabled flag is set at the end of refreshStatus; while it is off a
                // message dialog is shown and neither setup path runs.
                if (actionButton != null && !actionButton.isButtonEnabled()) {
                    MessageDialog messageDialog = new MessageDialog(activity);
                    messageDialog.buildDialog(0, ResourceIds.msgActionDisabled, true);
                    messageDialog.show();
                    return;
                }
                // Variant choice matches onLoad: the Evac variant goes through startEvacSetup, the
                // other through startEvacSetup16MY.
                if (SettingsStore.isEnabled())
                    startEvacSetup();
                else startEvacSetup16MY();
            }
        });

        // Help is opened with startActivity rather than for result, so nothing comes back to this
        // page from it.
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (Integer.parseInt("0") == 0) {
                    intent.setClass(activity, NewHelpAvtivity.class);
                }
                activity.startActivity(intent);
                activity.overridePendingTransition(AnimRes.enterHelp, AnimRes.holdPage);
            }
        });

        // contentHeight is the sum of the three designed section heights; gap is what is left of
        // the screen height after the status bar and the content. Screens SettingsStore reports
        // wider than 500 dp use the large status bar height.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float top = activity.getResources().getDimension(DimenRes.contentTop);
        float mid = activity.getResources().getDimension(DimenRes.contentMiddle);
        float contentHeight = top + mid + activity.getResources().getDimension(DimenRes.contentBottom);

        float statusBarHeight = activity.getResources().getDimension(DimenRes.statusBarHeight);
        if (SettingsStore.getScreenWidthDp(activity) > 500) {
            statusBarHeight = activity.getResources().getDimension(DimenRes.statusBarHeightLarge);
        }
        // Example: screen height 1400 px, status bar 150 and sections 200 + 800 + 300 = 1300 give
        // a gap of -50. A gap of zero or more leaves the layout untouched.
        float gap = dm.heightPixels - statusBarHeight - contentHeight;
        float adjust = activity.getResources().getDimension(DimenRes.heightAdjust);
        // Shrink the layout when the screen is too short for the content
        if (gap < 0) {
            // First case: the top margin alone absorbs the shortfall. With top 200, gap -50 and
            // adjust 20, 200 > 70, so the top margin becomes 130 and no sizes change.
            if (top > (Math.abs(gap) + adjust)) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
                params.topMargin = (int) (top - Math.abs(gap) - adjust);
                contentLayout.setLayoutParams(params);

            } else {
                // Second case: the top margin cannot absorb it, so it drops to 0 and the middle
                // section shrinks by the remainder. With top 60, mid 800, gap -100 and adjust 20,
                // the new height is (800 - 40) - 20 = 740.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
                params.topMargin = 0;
                float remainingBottom = (int) (mid - (Math.abs(gap) - top)) - adjust;
                params.height = (int) remainingBottom;
                contentLayout.setLayoutParams(params);
                // Ratio of the new to the designed middle height, 740 / 800 = 0.925 in the
                // example; every child below has its margin and size multiplied by it so they keep
                // their proportions inside the shorter area.
                double scaleFactor = remainingBottom / mid;
                float spacePadding = activity.getResources().getDimension(DimenRes.frameTopMargin);
                float frameHeight = activity.getResources().getDimension(DimenRes.frameTopHeight);
                activity.getResources().getDimension(DimenRes.frameTopWidth);

                RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) frameViewTop.getLayoutParams();
                arrowParams.topMargin = (int) (spacePadding * scaleFactor);
                arrowParams.height = (int) (frameHeight * scaleFactor);
                frameViewTop.setLayoutParams(arrowParams);

                float footerMargin = activity.getResources().getDimension(DimenRes.footerTopMargin);
                float footerHeight = activity.getResources().getDimension(DimenRes.footerHeight);

                RelativeLayout.LayoutParams footerParams = (RelativeLayout.LayoutParams) footerLayout.getLayoutParams();
                footerParams.topMargin = (int) (footerMargin * scaleFactor);
                footerParams.height = (int) (footerHeight * scaleFactor);
                footerLayout.setLayoutParams(footerParams);

                float buttonMargin = activity.getResources().getDimension(DimenRes.actionButtonTopMargin);
                float buttonHeight = activity.getResources().getDimension(DimenRes.actionButtonSize);
                float buttonWidth = activity.getResources().getDimension(DimenRes.actionButtonSize);

                // The action button stays square because width and height both come from
                // actionButtonSize.
                RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) actionButton.getLayoutParams();
                buttonParams.topMargin = (int) (buttonMargin * scaleFactor);
                buttonParams.height = (int) (buttonHeight * scaleFactor);
                buttonParams.width = (int) (buttonWidth * scaleFactor);
                actionButton.setLayoutParams(buttonParams);

                float mainPageLottieHeight = activity.getResources().getDimension(DimenRes.animationSize);
                float mainPageLottieWidth = activity.getResources().getDimension(DimenRes.animationSize);

                // The Lottie view is also kept square, scaled from animationSize.
                RelativeLayout.LayoutParams lottieParams = (RelativeLayout.LayoutParams) animationView.getLayoutParams();
                lottieParams.height = (int) (mainPageLottieHeight * scaleFactor);
                lottieParams.width = (int) (mainPageLottieWidth * scaleFactor);
                animationView.setLayoutParams(lottieParams);

                float statusHeight = activity.getResources().getDimension(DimenRes.statusTextHeight);

                // The status text height scales too, and its bottom margin is cleared to give back
                // space.
                RelativeLayout.LayoutParams stLayoutParams = (RelativeLayout.LayoutParams) statusText.getLayoutParams();
                stLayoutParams.height = (int) (statusHeight * scaleFactor);
                stLayoutParams.bottomMargin = 0;
                statusText.setLayoutParams(stLayoutParams);
            }
        }
    }

    /**
     * Returns the static mode, so the value can come from whichever instance last called
     * setStatusIcon.
     */
    private int getMode() {
        return mode;
    }

    /**
     * For the Evac variant DateBuffers answers directly; otherwise true when any of the seven day
     * slots holds an in-range hour and minute. isToday is passed as false, so today's slot counts
     * even after its time has passed.
     */
    public boolean hasAnySchedule() {
        if (SettingsStore.isEnabled()) {
            return DateBuffers.hasSchedule();
        }
        for (int i = 0; i < 7; i++) {
            if (isSlotAvailable(i, false)) {
                return true;
            }
        }
        return false;
    }

    private void initAnimator() {
        // The Lottie view is looked up here rather than in the constructor body, so this method
        // must run before anything that touches animationView.
        animationView = (Integer.parseInt("0") != 0) ? null : (LottieAnimationView) view.findViewById(ResourceIdsA.animationView);
        int[] values = new int[2];
        values[0] = 1000;
        values[1] = 0;
        loopAnimator = ValueAnimator.ofInt(values);
        loopAnimator.setDuration(5000L);
        loopAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Keep looping while in state 2
                if (state == 2) {
                    loopAnimator.start();
                }
            }
        });
    }

    @Override
    public void onLoad() {
        // The date text is refreshed first, then the variant's status; each refresh also sets the
        // icon, the static mode, the status text and the animations.
        dateText.setText(buildDateText());
        if (SettingsStore.isEnabled()) {
            refreshEvacStatus();
        } else {
            refreshStatus();
        }
    }

    /**
     * On first run the running, cleaning and drying bytes in dataTable are cleared locally before
     * the query frame goes out; outside first run the bytes are left as they are and only the
     * query is sent.
     */
    private void resetAndSendCommand() {
        if (SettingsStore.firstRun) {
            if (Integer.parseInt("0") == 0) {
                DateBuffers.dataTable[DateBuffers.runningIndex] = 0;
            }
            DateBuffers.dataTable[DateBuffers.cleaningIndex] = 0;
            DateBuffers.dataTable[DateBuffers.dryingIndex] = 0;
        }
        ActivityBroadcasts.handleFrame(buildQueryCommand());
    }

    /**
     * Reads five consecutive bytes at dateIndex as year offset from 2000, month 1–12, day, hour
     * and minute. Calendar months are zero-based, hence month - 1; set() with five fields leaves
     * the seconds and milliseconds of the current clock in place.
     */
    private String buildDateText() {
        short dateIndex = (Integer.parseInt("0") != 0) ? 1 : DateBuffers.dateIndex;
        int year = DateBuffers.dataTable[dateIndex] + 2000;
        byte month = DateBuffers.dataTable[dateIndex + 1];
        byte day = DateBuffers.dataTable[dateIndex + 2];
        byte hour = DateBuffers.dataTable[dateIndex + 3];
        byte minute = DateBuffers.dataTable[dateIndex + 4];
        String dateStr;
        // When logged out the stored date bytes are ignored and the text comes from StringDecoder
        // instead.
        if (!iMobile_AppGlobalVar.isLoggedIn()) {
            int seed = StringDecoder.seed();
            dateStr = StringDecoder.decode(seed * 5 % seed != 0 ? u0_2.b(44, "") : "", -65);
        } else {
            Calendar calendar = Calendar.getInstance();
            if (Integer.parseInt("0") == 0) {
                calendar.set(year, month - 1, day, hour, minute);
            }
            long millis = calendar.getTime().getTime();
            // Flag value 131097 combines DateUtils FORMAT_NUMERIC_DATE, FORMAT_SHOW_DATE,
            // FORMAT_NO_YEAR and FORMAT_SHOW_TIME, giving a numeric month and day with the time
            // and no year.
            dateStr = DateUtils.formatDateTime(activity, millis, 131097);
            if (dateStr.contains("")) {
                dateStr = dateStr.replace("", "");
            }
            if (Locale.getDefault().getLanguage() != null) {
                String lang = Locale.getDefault().getLanguage();
                int seed = 1;
                if (Integer.parseInt("0") == 0) {
                    lang = lang.trim();
                    seed = StringDecoder.seed();
                }
                // For one language code the date view is aligned to its end (text alignment 6 is
                // TEXT_ALIGNMENT_VIEW_END, gravity 8388629 is END combined with CENTER_VERTICAL);
                // other languages keep the layout's alignment, which this method never resets.
                if (lang.equals(StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.decode("", 93) : "", 6))) {
                    dateText.setTextAlignment(6);
                    dateText.setGravity(8388629);
                }
            }
        }
        return SettingsStore.normalizeLocaleText(dateStr);
    }

    /**
     * Maps a delay code 0–11 to minutes through the table below; for example code 8 gives 90 and
     * code 11 gives 180. Any other code, including a negative byte, throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getDelayMinutes(int delayCode) {
        int[] minutes = new int[12];
        minutes[0] = (Integer.parseInt("0") != 0) ? 1 : 0;
        minutes[1] = 5;
        minutes[2] = 10;
        minutes[3] = 20;
        minutes[4] = 30;
        minutes[5] = 40;
        minutes[6] = 50;
        minutes[7] = 60;
        minutes[8] = 90;
        minutes[9] = 120;
        minutes[10] = 150;
        minutes[11] = 180;

        return minutes[delayCode];
    }

    public void onModeChanged(int newMode) {
    }

    /**
     * Builds a nine-byte query frame: start marker, the fixed byte 7, packet type, query command,
     * then 1, 0, 0, 0 and a checksum. DateBuffers.checksum is called while the last byte is still
     * 0, so it sees the frame with a zero in that position.
     */
    public byte[] buildQueryCommand() {
        byte[] frame = new byte[9];
        if (Integer.parseInt("0") == 0) {
            frame[0] = DateBuffers.packetStart;
        }
        frame[1] = 7;
        frame[2] = DateBuffers.packetType;
        frame[3] = DateBuffers.commandQuery;
        frame[4] = 1;
        frame[5] = 0;
        frame[6] = 0;
        frame[7] = 0;
        frame[8] = DateBuffers.checksum(frame);
        return frame;
    }

    /**
     * Evac setup entry. When SessionCheck.isOnOtherNetwork reports true for the saved SSID and
     * first-run mode is off, only the restricted notice is shown.
     */
    public void startEvacSetup() {
        String ssid = SettingsStore.getSavedSsid();
        if (SessionCheck.isOnOtherNetwork(activity, ssid) && !SettingsStore.firstRun) {
            activity.showRestrictedNotice();
            return;
        }
        // From statusTable: drying alone, or cleaning without drying, sends a query frame instead
        // of opening the setup screen.
        if (DateBuffers.statusTable[DateBuffers.dryingIndex] == 1 && DateBuffers.statusTable[DateBuffers.cleaningIndex] == 0 && DateBuffers.statusTable[DateBuffers.runningIndex] == 0) {
            resetAndSendCommand();
            return;
        }
        if (DateBuffers.statusTable[DateBuffers.dryingIndex] == 0 && DateBuffers.statusTable[DateBuffers.cleaningIndex] == 1) {
            resetAndSendCommand();
            return;
        }
        // Otherwise the same two flags are read again through BitReader; when both are 0 the user
        // must confirm before frmEVACSetTop_16MY opens, and any other combination opens it
        // straight away.
        byte dryingFlag = BitReader.getByteAt(DateBuffers.dryingIndex);
        byte cleaningFlag = BitReader.getByteAt(DateBuffers.cleaningIndex);
        if (dryingFlag == 0 && cleaningFlag == 0) {
            MessageDialog messageDialog = new MessageDialog(activity);
            if (Integer.parseInt("0") == 0) {
                messageDialog.buildDialog(0, ResourceIds.msgConfirmSetup, false);
            }
            messageDialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                @Override
                public void onButtonClicked() {
                    Intent intent = new Intent();
                    if (Integer.parseInt("0") == 0) {
                        intent.setClass(activity, frmEVACSetTop_16MY.class);
                    }
                    activity.startActivity(intent);
                    activity.overridePendingTransition(AnimRes.enterPage, AnimRes.holdPage);
                }
            });
            // The negative listener adds no action of its own, so declining never opens the setup
            // screen.
            messageDialog.setNegativeListener(new MessageDialog.OnButtonClickListener() {
                @Override
                public void onButtonClicked() {
                }
            });
            messageDialog.show();
        } else {
            Intent intent = new Intent();
            if (Integer.parseInt("0") == 0) {
                intent.setClass(activity, frmEVACSetTop_16MY.class);
            }
            activity.startActivity(intent);
            activity.overridePendingTransition(AnimRes.enterPage, AnimRes.holdPage);
        }
    }

    /**
     * Setup entry for the non-Evac variant; it applies the same network check as startEvacSetup
     * before deciding between sending command G and asking for confirmation.
     */
    public void startEvacSetup16MY() {
        String ssid = SettingsStore.getSavedSsid();
        if (SessionCheck.isOnOtherNetwork(activity, ssid) && !SettingsStore.firstRun) {
            activity.showRestrictedNotice();
            return;
        }
        byte active;
        if (Integer.parseInt("0") != 0) {
            active = 0;
        } else {
            // Cleared on every call, so a true left over from an earlier call never carries into
            // this one.
            confirmPending = false;
            active = BitReader.getByteAt(DateBuffers.runningIndex);
        }
        // Despite the local names, error is the cleaning byte and busyFlag is the lock byte.
        byte error = BitReader.getByteAt(DateBuffers.cleaningIndex);
        byte busyFlag = BitReader.getByteAt(DateBuffers.lockIndex);
        // When error == 1, error != 0 already holds, so the middle clause is always true here; the
        // test reduces to not locked, lock byte 0 and cleaning byte 1. Example: cleaning 1, lock 0
        // and isLocked false send G(1); cleaning 0 shows the confirmation dialog.
        if (!isLocked() && busyFlag == 0 && (active != 1 || error != 0) && error == 1) {
            confirmPending = true;
        }

        if (confirmPending) {
            // Command G with value 1 goes straight to ActivityBroadcasts without any dialog.
            ActivityBroadcasts.handleFrame((Integer.parseInt("0") != 0) ? null : PacketBuilder.buildCommandG((byte) 1));
        } else {
            MessageDialog messageDialog = new MessageDialog(activity);
            if (Integer.parseInt("0") == 0) {
                messageDialog.buildDialog(0, ResourceIds.msgConfirmSetup, false);
            }
            messageDialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                @Override
                public void onButtonClicked() {
                    Intent intent = new Intent();
                    if (Integer.parseInt("0") == 0) {
                        intent.setClass(activity, frmEVACSetTop_16MY.class);
                    }
                    activity.startActivity(intent);
                    activity.overridePendingTransition(AnimRes.enterPage, AnimRes.holdPage);
                }
            });
            messageDialog.setNegativeListener(new MessageDialog.OnButtonClickListener() {
                @Override
                public void onButtonClicked() {
                }
            });
            messageDialog.show();
        }
    }

    /**
     * Handler whose message codes drive the page: 1 and 11 are consumed with no effect, 12 and 13
     * show the unavailable and busy dialogs, and 111 to 666 each advance one frame and post
     * themselves again.
     */
    class FrameHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == 1) {
                return;
            }
            if (what == 11) {
                return;
            }
            if (what == 12) {
                SettingsPage.this.showUnavailableMessage();
                return;
            }
            if (what == 13) {
                SettingsPage.this.showBusyMessage();
                return;
            }
            int next;
            // Each sequence step increments frameIndex, wraps it by that sequence's cycle length
            // and shows that image. Example with cycleLength 14: index 13 becomes 14, 14 % 14 = 0,
            // so the first image comes next; the step then posts itself again after 70 ms, about
            // 14 frames per second.
            if (what == 111) {
                FrameHandler handler = (Integer.parseInt("0") != 0) ? null : this;
                SettingsPage.this.frameIndex++;
                // getOuter() returns the enclosing page, so this writes the same frameIndex field
                // that was just incremented.
                handler.getOuter().frameIndex = SettingsPage.this.frameIndex % SettingsPage.this.cycleLength;
                SettingsPage.this.frameViewBottom.setImageResource(SettingsPage.this.frameResIdsA[SettingsPage.this.frameIndex]);
                next = 111;
            } else if (what == 222) {
                FrameHandler handler = (Integer.parseInt("0") != 0) ? null : this;
                SettingsPage.this.frameIndex++;
                handler.getOuter().frameIndex = SettingsPage.this.frameIndex % SettingsPage.this.cycleLength;
                SettingsPage.this.frameViewBottom.setImageResource(SettingsPage.this.frameResIdsB[SettingsPage.this.frameIndex]);
                next = 222;
            } else if (what == 333) {
                FrameHandler handler = (Integer.parseInt("0") != 0) ? null : this;
                SettingsPage.this.frameIndex++;
                handler.getOuter().frameIndex = SettingsPage.this.frameIndex % SettingsPage.this.cycleLength;
                SettingsPage.this.frameViewTop.setImageResource(SettingsPage.this.frameResIdsC[SettingsPage.this.frameIndex]);
                next = 333;
            } else if (what == 444) {
                FrameHandler handler = (Integer.parseInt("0") != 0) ? null : this;
                SettingsPage.this.frameIndex++;
                handler.getOuter().frameIndex = SettingsPage.this.frameIndex % SettingsPage.this.cycleLengthAlt;
                SettingsPage.this.frameViewBottom.setImageResource(SettingsPage.this.frameResIdsD[SettingsPage.this.frameIndex]);
                next = 444;
            } else if (what == 555) {
                FrameHandler handler = (Integer.parseInt("0") != 0) ? null : this;
                SettingsPage.this.frameIndex++;
                handler.getOuter().frameIndex = SettingsPage.this.frameIndex % SettingsPage.this.cycleLengthAlt;
                SettingsPage.this.frameViewBottom.setImageResource(SettingsPage.this.frameResIdsE[SettingsPage.this.frameIndex]);
                next = 555;
            } else if (what == 666) {
                FrameHandler handler = (Integer.parseInt("0") != 0) ? null : this;
                SettingsPage.this.frameIndex++;
                handler.getOuter().frameIndex = SettingsPage.this.frameIndex % SettingsPage.this.cycleLengthAlt;
                SettingsPage.this.frameViewTop.setImageResource(SettingsPage.this.frameResIdsF[SettingsPage.this.frameIndex]);
                // This step re-posts itself directly at the same 70 ms pace; a 30-image sequence
                // therefore loops in about 2.1 seconds.
                sendEmptyMessageDelayed(666, 70L);
                return;
            } else {
                // Any other code ends here without re-posting.
                return;
            }
            // Show the next frame after a short delay
            sendEmptyMessageDelayed(next, 70L);
        }

        /**
         * Gives the sequence steps a reference to the enclosing page, the same object as
         * SettingsPage.this.
         */
        private SettingsPage getOuter() {
            return SettingsPage.this;
        }
    }

    /**
     * Toggles the variant's on/off byte. Icon mode 3 shows the busy dialog via message 13 and mode
     * 1 does nothing via message 11; modes 0 and 2 go on to the toggle logic below.
     */
    public void onStatusAreaClick() {
        if (getMode() == 3) {
            frameHandler.sendEmptyMessage(13);
            return;
        }
        if (getMode() == 1) {
            frameHandler.sendEmptyMessage(11);
            return;
        }

        // checkOP comes from modeIndex for the non-Evac variant and checkMode from evacModeIndex
        // for the Evac variant; isOpenAlertBox is true when the variant's byte is 2.
        byte checkOP = (Integer.parseInt("0") != 0) ? 1 : BitReader.getByteAt(DateBuffers.modeIndex);
        byte checkMode = BitReader.getByteAt(DateBuffers.evacModeIndex);
        boolean isOpenAlertBox;
        if (SettingsStore.isEnabled())
            isOpenAlertBox = (checkMode == 2);
        else
            isOpenAlertBox = (checkOP == 2);

        // First run: the toggled value, 1 when the byte is currently 2 and 2 otherwise, is written
        // into dataTable and sent as command E, with no dialog and no schedule check.
        if (SettingsStore.firstRun) {
            if (SettingsStore.isEnabled()) {
                DateBuffers.dataTable[DateBuffers.evacModeIndex] = (byte) (isOpenAlertBox ? 1 : 2);
            } else {
                DateBuffers.dataTable[DateBuffers.modeIndex] = (byte) (isOpenAlertBox ? 1 : 2);
            }
            byte switchValue = (byte) (isOpenAlertBox ? 1 : 2);
            ActivityBroadcasts.handleFrame((Integer.parseInt("0") != 0) ? null : PacketBuilder.buildCommandE(switchValue));
            return;
        }

        boolean canSwitch;
        // Switching is refused only when the byte is 2 and cleaning or drying is 1 in dataTable;
        // the busy dialog is then queued, but the schedule check below still runs.
        if ((DateBuffers.dataTable[DateBuffers.cleaningIndex] != 1 && DateBuffers.dataTable[DateBuffers.dryingIndex] != 1) || !isOpenAlertBox) {
            canSwitch = true;
        } else {
            frameHandler.sendEmptyMessage(13);
            canSwitch = false;
        }

        // With no schedule, DateBuffers is re-initialised and the method stops without sending
        // anything. dialogsEnabled becomes true only if there is still no schedule afterwards, and
        // message 11 is a no-op in FrameHandler.
        if (!hasAnySchedule()) {
            DateBuffers.initialize();
            dialogsEnabled = !hasAnySchedule();
            if (Integer.parseInt("0") == 0)
                frameHandler.sendEmptyMessage(11);
            return;
        }

        if (canSwitch) {
            if (SettingsStore.isEnabled()) {
                // The variant's prepare call runs before the new value is computed and sent.
                DateBuffers.prepareEvacToggle();
            } else {
                DateBuffers.prepareToggle();
            }
            if (SettingsStore.isEnabled()) {
                // Example: a current byte of 2 becomes 1 and leads to the confirmation dialog; 1,
                // or any value other than 2, becomes 2 and is sent at once.
                checkMode = (byte) (checkMode == 2 ? 1 : 2);
            } else {
                checkOP = (byte) (checkOP == 2 ? 1 : 2);
            }
            // For the non-Evac variant checkOP is copied into checkMode so the single test below
            // covers both variants.
            if (!SettingsStore.isEnabled())
                checkMode = checkOP;

            // Switching to 1 needs confirmation; the positive listener sends E(1), and there is no
            // negative listener.
            if (checkMode == 1) {
                MessageDialog messageDialog = new MessageDialog(activity);
                if (Integer.parseInt("0") == 0) {
                    messageDialog.buildDialog(0, ResourceIds.msgConfirmStop, false);
                }
                messageDialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClicked() {
                        ActivityBroadcasts.handleFrame(PacketBuilder.buildCommandE((byte) 1));
                    }
                });
                messageDialog.show();
            } else {
                ActivityBroadcasts.handleFrame(PacketBuilder.buildCommandE(checkMode));
            }
        }
    }

    /**
     * Builds "weekday time suffix" for one day slot, using the hour from readInt5 and a minute
     * code from readInt3 that counts tens of minutes, so code 3 becomes 30. Returns an empty
     * string when the hour is 24 or more or the code is 6 or more.
     */
    private String formatScheduleText(int dayFlag) {
        int hrs = Integer.parseInt("0") != 0 ? 1 : BitReader.readInt5(DateBuffers.scheduleHourIndex, dayFlag);
        int min = BitReader.readInt3(DateBuffers.scheduleMinuteIndex, dayFlag);
        if (hrs >= 24 || min >= 6) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(" ");
        // suffix is a space followed by the scheduleSuffix string, appended after the formatted
        // time.
        String suffix = sb.append(activity.getString(ResourceIds.scheduleSuffix)).toString();

        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append(SettingsStore.getWeekdayName(activity, dayFlag));
        textBuilder.append(" ");
        return textBuilder.append(SettingsStore.formatTime(activity, hrs, min * 10))
                .append(suffix)
                .toString();
    }

    /**
     * Reads the two bytes at counterIndex as an unsigned little-endian value: shorts[1] is the
     * high byte. Adding 256 to a negative byte gives its unsigned 0–255 value, so {0xFE, 0xFF}
     * gives 255 * 256 + 254 = 65534, the value isLocked tests for.
     */
    private int readUnsignedShort() {
        byte[] shorts = BitReader.readBytes(DateBuffers.counterIndex, 2);

        byte temp = shorts[1];
        int short1 = (temp < 0) ? (temp + 256) : temp;

        byte temp2 = shorts[0];
        int short2 = (temp2 < 0) ? (temp2 + 256) : temp2;
        return short1 * 256 + short2;
    }

    private String getNextScheduleText() {
        Calendar weekDay = Calendar.getInstance();
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so todayFlag is 0–6 with Sunday as 0,
        // matching the day indices used by isSlotAvailable.
        int todayFlag = ((Integer.parseInt("0") != 0) ? 1 : weekDay.get(Calendar.DAY_OF_WEEK)) - 1;

        // Searches from today through the last day index first; only today's slot is checked
        // against the clock.
        for (int day = todayFlag; day < 7; day++) {
            boolean today = (day == todayFlag);
            if (isSlotAvailable(day, today)) {
                return formatScheduleText(day);
            }
        }

        // Then wraps around from day 0 up to yesterday, so the first available slot in the coming
        // week wins.
        for (int i = 0; i < todayFlag; i++) {
            if (isSlotAvailable(i, false)) {
                return formatScheduleText(i);
            }
        }
        // With no available slot, today's slot is formatted anyway, which yields an empty string
        // when its fields are out of range.
        return formatScheduleText(todayFlag);
    }

    /**
     * Copies the two bytes at weekScheduleIndex from statusTable and asks readShortE about each of
     * the seven days; the first non-zero result returns true and all-zero returns false.
     */
    private boolean hasAnyDaySchedule() {
        byte[] dateBytes = new byte[2];
        int first = (Integer.parseInt("0") != 0) ? 1 : 0;
        dateBytes[first] = 0;
        dateBytes[1] = 0;

        int[] scheduleRaw = new int[7];
        scheduleRaw[0] = 0;
        scheduleRaw[1] = 0;
        scheduleRaw[2] = 0;
        scheduleRaw[3] = 0;
        scheduleRaw[4] = 0;
        scheduleRaw[5] = 0;
        scheduleRaw[6] = 0;

        DateBuffers.copyRegion(dateBytes, 0, DateBuffers.statusTable, DateBuffers.weekScheduleIndex, 2);
        for (int dayIdx = 0; dayIdx < 7; dayIdx++) {
            scheduleRaw[dayIdx] = SettingsStore.readShortE(dayIdx, dateBytes);
            if (scheduleRaw[dayIdx] != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean hasActiveTimer() {
        for (int i = 0; i < 5; i++) {
            // Five consecutive 3-byte timer records start at timerIndex; record i begins at
            // timerIndex + 3i, so record 2 starts at +6. A record counts as active when
            // readShortA(4, bytes) returns 1.
            short cursor = (Integer.parseInt("0") != 0) ? 1 : (short) (DateBuffers.timerIndex + i * 3);
            byte[] timerBytes = BitReader.readBytes(cursor, 3);
            if (SettingsStore.readShortA(4, timerBytes) == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for system state 3, for sub-state 5, or for sub-state 4 with connection byte 0 and
     * counter 65534; every other combination is false. It feeds the action button's enabled state
     * and startEvacSetup16MY.
     */
    public boolean isLocked() {
        byte sysStatusA = BitReader.getByteAt(DateBuffers.systemStateIndex);
        byte sysStatusB = (Integer.parseInt("0") != 0) ? 1 : BitReader.getByteAt(DateBuffers.subStateIndex);
        byte sysStatusC = BitReader.getByteAt(DateBuffers.connectionIndex);
        int connectionValue = this.readUnsignedShort();
        return sysStatusA == 3 ||
                (sysStatusB == 4 &&
                        sysStatusC == 0 &&
                        connectionValue == 65534) ||
                (sysStatusB == 5);
    }

    /**
     * Rejects slots with out-of-range fields, then rejects a slot whose time has already passed,
     * but only for today and only while the running byte in dataTable is not 1.
     */
    boolean isSlotAvailable(int day, boolean isToday) {
        int hour = Integer.parseInt("0") != 0 ? 1 : BitReader.readInt5(DateBuffers.scheduleHourIndex, day);
        int min = BitReader.readInt3(DateBuffers.scheduleMinuteIndex, day);
        if (hour >= 24 || min >= 6) {
            return false;
        }
        if (DateBuffers.dataTable[DateBuffers.runningIndex] != 1 && isToday) {
            Calendar thisTime = Calendar.getInstance();
            int currentHour = thisTime.get(Calendar.HOUR_OF_DAY);
            int currentMin = thisTime.get(Calendar.MINUTE);
            // Example slot hour 7 with minute code 3, that is 07:30: at 07:29 it is still
            // available, at 07:30 or later it is not; while running is 1 the clock check is
            // skipped entirely.
            if (currentHour >= hour && (currentHour != hour || currentMin >= min * 10)) {
                return false;
            }
        }
        return true;
    }

    private void refreshStatus() {
        // State is derived from statusTable, while the icon below reads BitReader and the text
        // reads dataTable, so the three can reflect different copies of the flags.
        byte cleaning = (Integer.parseInt("0") != 0) ? 0 : DateBuffers.statusTable[DateBuffers.cleaningIndex];
        byte running = DateBuffers.statusTable[DateBuffers.runningIndex];
        byte modeValue = DateBuffers.statusTable[DateBuffers.modeIndex];
        byte phase = DateBuffers.statusTable[DateBuffers.phaseIndex];
        // Mapping: cleaning 1 gives 3 when running, else 1 if the mode byte is 2 and 2 otherwise;
        // without cleaning, running gives 3 with mode byte 2 and 0 otherwise; not running with
        // mode byte 2 takes the phase (2 gives 2, 1 gives 1, else 0); anything else is 0.
        if (cleaning != 1) {
            if (running == 1) {
                if (modeValue == 2) {
                    this.state = 3;
                } else {
                    this.state = 0;
                }
            } else if (modeValue == 2) {
                if (phase == 2) {
                    this.state = 2;
                } else if (phase == 1) {
                    this.state = 1;
                } else {
                    this.state = 0;
                }
            } else {
                this.state = 0;
            }
        } else if (running != 1) {
            if (modeValue == 2) {
                this.state = 1;
            } else {
                this.state = 2;
            }
        } else {
            this.state = 3;
        }

        int ledSlot;
        // Outside first run, levels show only for states 1 and 3; otherwise the low four bits of
        // the level byte pick 0 to 3 for updateFrameState, and values 4 to 15 match no case there,
        // so the frame views keep whatever they showed.
        if (!SettingsStore.firstRun && state != 1 && state != 3) {
            ledSlot = 0;
        } else {
            ledSlot = BitReader.getByteAt(DateBuffers.levelIndex) & 0x0F;
        }
        if (Integer.parseInt("0") == 0) {
            updateFrameState(ledSlot, state);
        }

        // Icon priority: cleaning byte 1 gives 3, else mode byte 2 gives 2, else any day schedule
        // gives 0, else 1. setStatusIcon also stores the value in the static mode that later taps
        // and the text below read.
        byte secondByte = BitReader.getByteAt(DateBuffers.modeIndex);
        if (BitReader.getByteAt(DateBuffers.cleaningIndex) == 1) {
            setStatusIcon(3);
        } else if (secondByte == 2) {
            setStatusIcon(2);
        } else if (hasAnyDaySchedule()) {
            setStatusIcon(0);
        } else {
            setStatusIcon(1);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(" ");
        sb.append(activity.getString(ResourceIds.scheduleSuffix));
        // separator is a space, the scheduleSuffix string and another space, placed between the
        // start and end times.
        String separator = sb.append(" ").toString();

        // The values below are computed but not shown
        int durationCode = DateBuffers.statusTable[DateBuffers.durationIndex] & 3;
        byte delayCode = DateBuffers.statusTable[DateBuffers.delayIndex];
        Calendar cal = Calendar.getInstance();
        int nowHour = cal.get(Calendar.HOUR_OF_DAY);
        int nowMinute = cal.get(Calendar.MINUTE);
        // Example: 22:50 with delay code 9 (120 minutes): 50 + 120 = 170 gives minute 50 and hour
        // 22 + 2 = 24, wrapped to 0. The largest delay of 180 adds at most three hours, so one
        // subtraction of 24 is enough.
        int delay = getDelayMinutes(delayCode);
        int delayedTotal = nowMinute + delay;
        nowMinute = delayedTotal % 60;
        nowHour += delayedTotal / 60;
        if (nowHour >= 24) {
            nowHour -= 24;
        }
        // durationCode keeps two bits, so (durationCode + 1) * 10 is 10, 20, 30 or 40 minutes.
        int endTotal = (durationCode + 1) * 10 + nowMinute;
        int endHour = nowHour + endTotal / 60;
        if (DateBuffers.dataTable[DateBuffers.runningIndex] == 1) {
            // Only the low five bits of the stored start hour byte are used.
            int startHour = DateBuffers.dataTable[DateBuffers.startHourIndex] & 0x1f;
            int startMinute = DateBuffers.dataTable[DateBuffers.startMinuteIndex];
            int limit = startMinute + 30;
            int nowTotal = nowHour * 60 + nowMinute + (durationCode + 1) * 10;
            if (nowTotal >= startHour * 60 + delay + limit) {
                // The modulo 1440 wraps past midnight: start 23:40 with delay 0 gives 1420 + 30 =
                // 1450, which wraps to 10, that is 00:10.
                int finishHour = (startHour * 60 + startMinute + 30 + delay) % 1440 / 60;
            }
            if (nowTotal >= startHour * 60 + delay + limit) {
                int finishMinute = (startHour * 60 + startMinute + 30 + delay) % 1440 % 60;
            }
        }
        BitReader.getByteAt(DateBuffers.extraIndex);

        String startText = " ";
        String endText = " ";
        // With mode byte 2 and neither cleaning nor drying, the text is the next day slot; with
        // cleaning or drying, it is the stored start and end times.
        if (secondByte == 2) {
            if (DateBuffers.dataTable[DateBuffers.cleaningIndex] != 1 && DateBuffers.dataTable[DateBuffers.dryingIndex] != 1) {
                String dateStr = getNextScheduleText();
                if (Locale.getDefault().getLanguage() != null) {
                    String lang = Locale.getDefault().getLanguage().trim();
                    int seed = u0_2.a();
                    if (lang.equals(u0_2.b(39 * 33, seed * 4 % seed == 0 ? "" : u0_2.b(99, "")))) {
                        statusText.setText(SettingsStore.normalizeLocaleText(new StringBuilder().append("").append(dateStr).append("").toString()));
                    } else {
                        statusText.setText(SettingsStore.normalizeLocaleText(dateStr));
                    }
                } else {
                    statusText.setText(SettingsStore.normalizeLocaleText(dateStr));
                }
            } else {
                int seed = u0_2.a();
                // Each time appears only when its preference flag is true, with defaults from
                // SettingsStore. The stored text is parsed by Long.valueOf, which throws
                // NumberFormatException if it is not a decimal number.
                if (PreferenceStore.getBoolean(activity, u0_2.b(5, seed * 5 % seed == 0 ? "" : u0_2.b(39, "")), SettingsStore.startTimeDefault)) {
                    String dateStr = SettingsStore.getPrimaryNameText();
                    Long value = Long.valueOf(dateStr);
                    long milli = value.longValue();
                    // Flag value 131073 combines DateUtils FORMAT_NUMERIC_DATE and
                    // FORMAT_SHOW_TIME; the stored value is treated as epoch milliseconds.
                    startText = SettingsStore.normalizeLocaleText(DateUtils.formatDateTime(activity, milli, 131073));
                }
                seed = u0_2.a();
                if (PreferenceStore.getBoolean(activity, u0_2.b(168, seed * 5 % seed != 0 ? u0_2.b(71, "") : ""), SettingsStore.endTimeDefault)) {
                    String dateStr = SettingsStore.getSecondaryNameText();
                    Long value = Long.valueOf(dateStr);
                    long milli = value.longValue();
                    endText = SettingsStore.normalizeLocaleText(DateUtils.formatDateTime(activity, milli, 131073));
                }
                boolean localized = false;
                if (Locale.getDefault().getLanguage() != null) {
                    String lang = Locale.getDefault().getLanguage().trim();
                    seed = u0_2.a();
                    localized = lang.equals(u0_2.b(27 - 23, seed * 4 % seed == 0 ? "" : u0_2.b(68, "")));
                }
                if (localized) {
                    // startText and endText default to a single space, so a disabled preference
                    // leaves a blank on its side of the separator.
                    statusText.setText(new StringBuilder().append("").append(startText).append(separator).append(endText).append("").toString());
                } else {
                    statusText.setText(new StringBuilder().append(startText).append(separator).append(endText).toString());
                }
            }
        } else {
            String text;
            if (DateBuffers.dataTable[DateBuffers.cleaningIndex] != 1 && DateBuffers.dataTable[DateBuffers.dryingIndex] != 1) {
                // When not on and idle, the no-schedule string appears only for icon mode 0, which
                // setStatusIcon set earlier in this same call; other modes show an empty text.
                text = getMode() == 0 ? activity.getResources().getString(ResourceIds.noScheduleText) : "";
            } else {
                int seed = u0_2.a();
                if (PreferenceStore.getBoolean(activity, u0_2.b(6, seed * 3 % seed != 0 ? StringDecoder.decode("", 107) : ""), SettingsStore.startTimeDefault)) {
                    String dateStr = SettingsStore.getPrimaryNameText();
                    Long value = Long.valueOf(dateStr);
                    long milli = value.longValue();
                    startText = SettingsStore.normalizeLocaleText(DateUtils.formatDateTime(activity, milli, 131073));
                }
                seed = u0_2.a();
                if (PreferenceStore.getBoolean(activity, u0_2.b(110 + 56, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 58)), SettingsStore.endTimeDefault)) {
                    String dateStr = SettingsStore.getSecondaryNameText();
                    Long value = Long.valueOf(dateStr);
                    long milli = value.longValue();
                    endText = SettingsStore.normalizeLocaleText(DateUtils.formatDateTime(activity, milli, 131073));
                }
                boolean localized = false;
                if (Locale.getDefault().getLanguage() != null) {
                    String lang = Locale.getDefault().getLanguage().trim();
                    seed = u0_2.a();
                    localized = lang.equals(u0_2.b(453 / 150, seed * 2 % seed == 0 ? "" : u0_2.b(36, "")));
                }
                if (localized) {
                    text = new StringBuilder().append("").append(startText).append(separator).append(endText).append("").toString();
                } else {
                    text = new StringBuilder().append(startText).append(separator).append(endText).toString();
                }
            }
            statusText.setText(text);
        }

        // Enabled only when isLocked is false and the lock byte is 0; the click handler shows a
        // message dialog otherwise.
        byte lockFlag = BitReader.getByteAt(DateBuffers.lockIndex);
        actionButton.setButtonEnabled(!isLocked() && lockFlag == 0);
    }

    /**
     * Evac variant of the refresh: icon, then text, then state and animations. Unlike
     * refreshStatus it leaves the action button's enabled state unchanged.
     */
    private void refreshEvacStatus() {
        // On first run an evac mode byte above 1 marks running as 1 in dataTable, which the later
        // checks then see; otherwise the status text is set to a space, and the branches below set
        // it again.
        if (SettingsStore.firstRun) {
            if (DateBuffers.dataTable[DateBuffers.evacModeIndex] > 1) {
                DateBuffers.dataTable[DateBuffers.runningIndex] = 1;
            } else {
                statusText.setText(" ");
            }
        }
        byte evacMode = (Integer.parseInt("0") != 0) ? 1 : DateBuffers.dataTable[DateBuffers.evacModeIndex];
        // Same icon priority as refreshStatus, except that the scheduled icon depends on an active
        // timer record instead of a day schedule.
        if (BitReader.getByteAt(DateBuffers.cleaningIndex) == 1) {
            setStatusIcon(3);
        } else if (evacMode == 2) {
            setStatusIcon(2);
        } else if (hasActiveTimer()) {
            setStatusIcon(0);
        } else {
            setStatusIcon(1);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(" ");
        sb.append(activity.getString(ResourceIds.scheduleSuffix));
        String separator = sb.append(" ").toString();

        // The values below are computed but not shown
        int durationCode = DateBuffers.statusTable[DateBuffers.durationIndex] & 3;
        byte delayCode = DateBuffers.statusTable[DateBuffers.delayIndex];
        Calendar cal = Calendar.getInstance();
        int nowHour = cal.get(Calendar.HOUR_OF_DAY);
        int nowMinute = cal.get(Calendar.MINUTE);
        int delay = getDelayMinutes(delayCode);
        int delayedTotal = nowMinute + delay;
        nowMinute = delayedTotal % 60;
        nowHour += delayedTotal / 60;
        if (nowHour >= 24) {
            nowHour -= 24;
        }
        int endTotal = (durationCode + 1) * 10 + nowMinute;
        int endHour = nowHour + endTotal / 60;
        if (DateBuffers.dataTable[DateBuffers.runningIndex] == 1) {
            int startHour = DateBuffers.dataTable[DateBuffers.startHourIndex] & 0x1f;
            int startMinute = DateBuffers.dataTable[DateBuffers.startMinuteIndex];
            int limit = startMinute + 30;
            int nowTotal = nowHour * 60 + nowMinute + (durationCode + 1) * 10;
            if (nowTotal >= startHour * 60 + delay + limit) {
                int finishHour = (startHour * 60 + startMinute + 30 + delay) % 1440 / 60;
            }
            if (nowTotal >= startHour * 60 + delay + limit) {
                int finishMinute = (startHour * 60 + startMinute + 30 + delay) % 1440 % 60;
            }
        }

        String startText = " ";
        String endText = " ";
        // Same text layout as refreshStatus keyed on the evac mode byte; when on and idle the text
        // comes from DateBuffers.getStatusText rather than the next day slot.
        if (evacMode == 2) {
            if (DateBuffers.dataTable[DateBuffers.cleaningIndex] == 1 || DateBuffers.dataTable[DateBuffers.dryingIndex] == 1) {
                int seed = u0_2.a();
                if (PreferenceStore.getBoolean(activity, u0_2.b(151, seed * 4 % seed == 0 ? "" : u0_2.b(10, "")), SettingsStore.startTimeDefault)) {
                    String dateStr = SettingsStore.getPrimaryNameText();
                    Long value = Long.valueOf(dateStr);
                    long milli = value.longValue();
                    startText = SettingsStore.normalizeLocaleText(DateUtils.formatDateTime(activity, milli, 131073));
                }
                seed = u0_2.a();
                if (PreferenceStore.getBoolean(activity, u0_2.b(6, seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 31)), SettingsStore.endTimeDefault)) {
                    String dateStr = SettingsStore.getSecondaryNameText();
                    Long value = Long.valueOf(dateStr);
                    long milli = value.longValue();
                    endText = SettingsStore.normalizeLocaleText(DateUtils.formatDateTime(activity, milli, 131073));
                }
                boolean localized = false;
                if (Locale.getDefault().getLanguage() != null) {
                    String lang = Locale.getDefault().getLanguage().trim();
                    seed = u0_2.a();
                    localized = lang.equals(u0_2.b(623 / 161, seed * 5 % seed != 0 ? u0_2.b(67, "") : ""));
                }
                if (localized) {
                    statusText.setText(new StringBuilder().append("").append(startText).append(separator).append(endText).append("").toString());
                } else {
                    statusText.setText(new StringBuilder().append(startText).append(separator).append(endText).toString());
                }
            } else {
                String dateStr = DateBuffers.getStatusText(activity);
                if (Locale.getDefault().getLanguage() != null) {
                    String lang = Locale.getDefault().getLanguage().trim();
                    int seed = u0_2.a();
                    if (lang.equals(u0_2.b(609 / 108, seed * 4 % seed != 0 ? StringDecoder.decode("", 58) : ""))) {
                        statusText.setText(SettingsStore.normalizeLocaleText(new StringBuilder().append("").append(dateStr).append("").toString()));
                    } else {
                        statusText.setText(SettingsStore.normalizeLocaleText(dateStr));
                    }
                } else {
                    statusText.setText(SettingsStore.normalizeLocaleText(dateStr));
                }
            }
        } else if (DateBuffers.dataTable[DateBuffers.cleaningIndex] == 1 || DateBuffers.dataTable[DateBuffers.dryingIndex] == 1) {
            int seed = u0_2.a();
            if (PreferenceStore.getBoolean(activity, u0_2.b(46, seed * 2 % seed != 0 ? u0_2.b(122, "") : ""), SettingsStore.startTimeDefault)) {
                String dateStr = SettingsStore.getPrimaryNameText();
                Long value = Long.valueOf(dateStr);
                long milli = value.longValue();
                startText = SettingsStore.normalizeLocaleText(DateUtils.formatDateTime(activity, milli, 131073));
            }
            seed = u0_2.a();
            if (PreferenceStore.getBoolean(activity, u0_2.b(5, seed * 4 % seed != 0 ? StringDecoder.decode("", 85) : ""), SettingsStore.endTimeDefault)) {
                String dateStr = SettingsStore.getSecondaryNameText();
                Long value = Long.valueOf(dateStr);
                long milli = value.longValue();
                endText = SettingsStore.normalizeLocaleText(DateUtils.formatDateTime(activity, milli, 131073));
            }
            boolean localized = false;
            if (Locale.getDefault().getLanguage() != null) {
                String lang = Locale.getDefault().getLanguage().trim();
                seed = u0_2.a();
                localized = lang.equals(u0_2.b(25 * 7, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 118)));
            }
            if (localized) {
                statusText.setText(new StringBuilder().append("").append(startText).append(separator).append(endText).append("").toString());
            } else {
                statusText.setText(new StringBuilder().append(startText).append(separator).append(endText).toString());
            }
        } else {
            // Same rule as the non-Evac variant: the no-schedule text only for icon mode 0,
            // otherwise empty.
            statusText.setText(getMode() == 0 ? activity.getResources().getString(ResourceIds.noScheduleText) : "");
        }

        byte drying = DateBuffers.statusTable[DateBuffers.dryingIndex];
        byte cleaning = DateBuffers.statusTable[DateBuffers.cleaningIndex];
        byte running = DateBuffers.statusTable[DateBuffers.runningIndex];
        byte evacState = DateBuffers.statusTable[DateBuffers.evacModeIndex];
        byte phase = DateBuffers.statusTable[DateBuffers.phaseIndex];
        // A drying byte of 1 forces state 1 whatever else is set; otherwise the mapping matches
        // refreshStatus with the evac mode byte in place of the mode byte.
        if (drying != 1) {
            if (cleaning != 1) {
                if (running == 1) {
                    if (evacState == 2) {
                        this.state = 3;
                    } else {
                        this.state = 0;
                    }
                } else if (evacState == 2) {
                    if (phase == 2) {
                        this.state = 2;
                    } else if (phase == 1) {
                        this.state = 1;
                    } else {
                        this.state = 0;
                    }
                } else {
                    this.state = 0;
                }
            } else if (running != 1) {
                if (evacState == 2) {
                    this.state = 1;
                } else {
                    this.state = 2;
                }
            } else {
                this.state = 3;
            }
        } else {
            this.state = 1;
        }

        int ledSlot;
        // Same level rule as refreshStatus: outside first run, only states 1 and 3 show a level.
        if (!SettingsStore.firstRun && state != 1 && state != 3) {
            ledSlot = 0;
        } else {
            ledSlot = BitReader.getByteAt(DateBuffers.levelIndex) & 0x0F;
        }
        updateFrameState(ledSlot, state);
    }

    private void showUnavailableMessage() {
        showMessageDialog(ResourceIds.msgUnavailable);
    }

    private void showBusyMessage() {
        showMessageDialog(ResourceIds.msgBusy);
    }

    /**
     * DateBuffers is re-initialised on every call, even when dialogsEnabled is false and no dialog
     * is shown.
     */
    private void showMessageDialog(int MessaageID) {
        DateBuffers.initialize();

        if (dialogsEnabled) {
            MessageDialog alertDialog = new MessageDialog(activity);
            alertDialog.buildDialog(0, MessaageID, true);
            alertDialog.show();
        }
    }

    /**
     * Writes the static mode before drawing, so getMode() follows this value even for numbers
     * outside 0 to 3, which leave the image unchanged.
     */
    private void setStatusIcon(int newMode) {
        mode = newMode;
        switch (newMode) {
            case 0:
                statusIcon.setImageDrawable(DrawableLoader.getDrawable(activity, DrawableIds.statusIconScheduled));
                break;
            case 1:
                statusIcon.setImageDrawable(DrawableLoader.getDrawable(activity, DrawableIds.statusIconIdle));
                break;
            case 2:
                statusIcon.setImageDrawable(DrawableLoader.getDrawable(activity, DrawableIds.statusIconActive));
                break;
            case 3:
                statusIcon.setImageDrawable(DrawableLoader.getDrawable(activity, DrawableIds.statusIconIdle));
                break;
            default:
                break;
        }
    }

    /**
     * ledVal picks the view and sequence family: 0 stops both views, 1 and 2 use the bottom view
     * (D/A and E/B), 3 the top view (F/C). modeVal 1 starts the 30-image sequence and 3 the other
     * one; other modeVal values start nothing. updateAnimation(modeVal) always runs last.
     */
    private void updateFrameState(int ledVal, int modeVal) {
        switch (ledVal) {
            case 0:
                if (Integer.parseInt("0") == 0) {
                    firstPlaying = false;
                }
                firstFinished = false;
                secondPlaying = false;
                thirdPlaying = false;
                fourthPlaying = false;
                fifthPlaying = false;
                frameIndex = 0;
                if (frameViewTop != null) {
                    try {
                        // Pending steps are removed so the hidden view stops changing; without
                        // this the handler would keep re-posting the sequence forever.
                        frameHandler.removeMessages(333);
                        frameHandler.removeMessages(666);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    frameViewTop.setVisibility(View.INVISIBLE);
                }
                if (frameViewBottom != null) {
                    try {
                        frameHandler.removeMessages(111);
                        frameHandler.removeMessages(444);
                        frameHandler.removeMessages(222);
                        frameHandler.removeMessages(555);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    frameViewBottom.setVisibility(View.INVISIBLE);
                }
                actionButton.setDrawableResources(DrawableIds.actionButtonDefault, DrawableIds.actionButtonDefault);
                break;
            case 1:
                if (Integer.parseInt("0") == 0) {
                    firstPlaying = false;
                }
                firstFinished = false;
                secondPlaying = false;
                thirdPlaying = false;
                if (frameViewTop != null) {
                    try {
                        frameHandler.removeMessages(333);
                        frameHandler.removeMessages(666);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    frameViewTop.setVisibility(View.INVISIBLE);
                }

                if (frameViewBottom != null) {
                    frameViewBottom.setVisibility(View.VISIBLE);

                    switch (modeVal) {
                        case 1:
                            // The playing flag keeps a repeated refresh with the same level and
                            // state from restarting the sequence; the other bottom messages are
                            // removed first so only one sequence advances the shared frameIndex.
                            if (!fourthPlaying) {
                                frameIndex = 0;
                                try {
                                    frameHandler.removeMessages(111);
                                    frameHandler.removeMessages(222);
                                    frameHandler.removeMessages(555);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                frameHandler.sendEmptyMessage(444);
                                fourthPlaying = true;
                                fifthPlaying = false;
                                // Level 1 uses the Level1 drawable for both states, level 2 the
                                // Level2 drawable, and levels 0 and 3 the default drawable.
                                actionButton.setDrawableResources(DrawableIds.actionButtonLevel1, DrawableIds.actionButtonLevel1);
                            }
                            break;
                        case 3:
                            if (!fifthPlaying) {
                                frameIndex = 0;
                                try {
                                    frameHandler.removeMessages(444);
                                    frameHandler.removeMessages(222);
                                    frameHandler.removeMessages(555);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                frameHandler.sendEmptyMessage(111);
                                fifthPlaying = true;
                                fourthPlaying = false;
                                actionButton.setDrawableResources(DrawableIds.actionButtonLevel1, DrawableIds.actionButtonLevel1);
                            }
                            break;
                    }
                }
                break;
            case 2:
                if (Integer.parseInt("0") == 0) {
                    firstPlaying = false;
                }
                firstFinished = false;
                fourthPlaying = false;
                fifthPlaying = false;
                if (frameViewTop != null) {
                    try {
                        frameHandler.removeMessages(333);
                        frameHandler.removeMessages(666);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    frameViewTop.setVisibility(View.INVISIBLE);
                }
                if (frameViewBottom != null) {
                    frameViewBottom.setVisibility(View.VISIBLE);

                    switch (modeVal) {
                        case 1:
                            if (!secondPlaying) {
                                frameIndex = 0;
                                try {
                                    frameHandler.removeMessages(111);
                                    frameHandler.removeMessages(444);
                                    frameHandler.removeMessages(222);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                frameHandler.sendEmptyMessage(555);
                                secondPlaying = true;
                                thirdPlaying = false;
                                actionButton.setDrawableResources(DrawableIds.actionButtonLevel2, DrawableIds.actionButtonLevel2);
                            }
                            break;
                        case 3:
                            if (!thirdPlaying) {
                                frameIndex = 0;
                                try {
                                    frameHandler.removeMessages(111);
                                    frameHandler.removeMessages(444);
                                    frameHandler.removeMessages(555);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                frameHandler.sendEmptyMessage(222);
                                thirdPlaying = true;
                                secondPlaying = false;
                                actionButton.setDrawableResources(DrawableIds.actionButtonLevel2, DrawableIds.actionButtonLevel2);
                            }
                            break;
                    }
                }
                break;
            case 3:
                if (Integer.parseInt("0") == 0) {
                    secondPlaying = false;
                }
                thirdPlaying = false;
                fourthPlaying = false;
                fifthPlaying = false;
                // Level 3 moves the animation to the top view, so every bottom sequence is removed
                // and the bottom view hidden first.
                if (frameViewBottom != null) {
                    try {
                        frameHandler.removeMessages(111);
                        frameHandler.removeMessages(444);
                        frameHandler.removeMessages(222);
                        frameHandler.removeMessages(555);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    frameViewBottom.setVisibility(View.INVISIBLE);
                }
                if (frameViewTop != null) {
                    frameViewTop.setVisibility(View.VISIBLE);

                    // On the top view state 1 starts sequence F via 666 and state 3 starts
                    // sequence C via 333, each cancelling the other.
                    if (modeVal == 1) {
                        if (!firstPlaying) {
                            frameIndex = 0;
                            try {
                                frameHandler.removeMessages(333);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            frameHandler.sendEmptyMessage(666);
                            firstPlaying = true;
                            firstFinished = false;
                            actionButton.setDrawableResources(DrawableIds.actionButtonDefault, DrawableIds.actionButtonDefault);
                        }
                    } else if (modeVal == 3) {
                        if (!firstFinished) {
                            frameIndex = 0;
                            try {
                                frameHandler.removeMessages(666);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            frameHandler.sendEmptyMessage(333);
                            firstFinished = true;
                            firstPlaying = false;
                            actionButton.setDrawableResources(DrawableIds.actionButtonDefault, DrawableIds.actionButtonDefault);
                        }
                    }
                }
                break;
        }
        updateAnimation(modeVal);
    }

    /**
     * States 1 and 3 stop and hide the Lottie view; state 2 plays and shows it unless loopAnimator
     * is already started; state 0 repeats the full stop done by updateFrameState with level 0,
     * resets the action button and hides the Lottie view.
     */
    private void updateAnimation(int modeVal) {
        if (modeVal == 1) {
            if (Integer.parseInt("0") == 0) {
                // cancel() also fires onAnimationEnd, whose listener restarts the loop only when
                // state is 2; the refresh methods set state before calling updateFrameState, so
                // here it does not restart.
                loopAnimator.cancel();
            }
            animationView.cancelAnimation();
            animationView.setVisibility(View.INVISIBLE);
        } else if (modeVal == 2) {
            // While loopAnimator runs, a second refresh in state 2 does not restart the Lottie
            // playback.
            if (!loopAnimator.isStarted()) {
                animationView.playAnimation();
                animationView.setVisibility(View.VISIBLE);
            }
        } else if (modeVal == 3) {
            if (Integer.parseInt("0") == 0) {
                loopAnimator.cancel();
            }
            animationView.cancelAnimation();
            animationView.setVisibility(View.INVISIBLE);
        } else if (modeVal == 0) {
            // Unlike the level-0 path in updateFrameState, this reset runs whenever state is 0,
            // whatever the level, so a zero state always clears both frame views.
            if (Integer.parseInt("0") == 0) {
                firstPlaying = false;
            }
            firstFinished = false;
            secondPlaying = false;
            thirdPlaying = false;
            fourthPlaying = false;
            fifthPlaying = false;
            frameIndex = 0;
            if (frameViewTop != null) {
                try {
                    frameHandler.removeMessages(333);
                    frameHandler.removeMessages(666);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                frameViewTop.setVisibility(View.INVISIBLE);
            }
            if (frameViewBottom != null) {
                try {
                    frameHandler.removeMessages(111);
                    frameHandler.removeMessages(444);
                    frameHandler.removeMessages(222);
                    frameHandler.removeMessages(555);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                frameViewBottom.setVisibility(View.INVISIBLE);
            }
            loopAnimator.cancel();
            animationView.cancelAnimation();
            animationView.setVisibility(View.INVISIBLE);
            actionButton.setDrawableResources(DrawableIds.actionButtonDefault, DrawableIds.actionButtonDefault);
        }
    }
}
