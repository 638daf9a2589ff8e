/*
 * Shows a device panel with left and right toggle buttons, a countdown ring for each, and a stack
 * of status icons, all driven by bytes read through BitReader at DateBuffers offsets. The
 * constructor finds the views, fits the two containers to the display height, attaches the click
 * listeners and starts the handler loop. updateButtons turns the buffer bytes into leftState and
 * rightState (0 unavailable, 1 off, 2 on), which are static and so shared by every instance.
 * refreshStatus rebuilds the icon stack, and onLoad runs both and sets the date line.
 * RefreshHandler toggles the blink icon every 500 ms, and messages 2 and 3 send the off command 30
 * s after an on command.
 */
package app.resources;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.content.ResourceLoader;
import app.protocol.ActivityBroadcasts;
import app.protocol.BitReader;
import app.protocol.PacketBuilder;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

import com.evmelin.controls.CircleProgressBar;
import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.NewHelpAvtivity;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;
import com.evmelin.iMobile2.baseClass.MessageDialog;
import com.evmelin.iMobile2.iMobile_AppGlobalVar;

import crypto.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

/**
 * The view and activity fields come from BaseView; the constructor passes it the layout id, and
 * every lookup below goes through that inflated view.
 */
public class DeviceControlPanel extends BaseView {
    /**
     * viewCount is the number of icons added to leftContainer since the last clearViews, so it
     * equals the index the next addIcon call will occupy; the two index fields keep such positions
     * for removeViewAt when a countdown ends.
     */
    private static int viewCount;
    private static int leftViewIndex;
    private static int rightViewIndex;
    boolean active = true;
    boolean ready = true;
    ImageView powerIcon;
    ImageView modeIcon;
    RelativeLayout leftContainer;
    RelativeLayout rightContainer;

    /**
     * The state codes are 0 for unavailable (a tap shows a message), 1 for off (a tap sends on)
     * and 2 for on (a tap sends off); because they are static they survive a new panel instance.
     */
    private static int leftState = 0;
    private static int rightState = 0;
    /**
     * Set only when an on command starts the animator; updateButtons reads them to decide whether
     * a progress ring stays visible when the on state arrives.
     */
    private boolean leftRunning = false;
    private boolean rightRunning = false;
    private MmcFontTextView dateText;
    private MyButton helpButton;
    private MyButton leftButton;
    private MyButton rightButton;
    private ImageView blinkImage;
    /**
     * One animator serves both rings, so only one countdown can run at a time.
     */
    private ValueAnimator progressAnimator;
    private CircleProgressBar leftProgress;
    private CircleProgressBar rightProgress;
    private boolean paused;
    /**
     * Posts the 500 ms blink loop and the delayed auto-off messages 2 and 3.
     */
    private final RefreshHandler refreshHandler;
    private Timer timer = new Timer();
    private final int cycleStart = 25;
    private final int cycleEnd = 61;
    private final int timeoutMs = 30000;
    /**
     * blinkVisible flips on each message 1; blinkEnabled is set by refreshStatus only when it adds
     * the blink icon, which is the last icon added, so blinkImage then refers to it.
     */
    boolean blinkVisible = false;
    boolean blinkEnabled = false;
    private ConstraintLayout rootLayout;
    /**
     * Order matters: the handler must exist before any message is posted, and initProgressBars
     * must run before updateButtons because that method uses both rings and the animator.
     */
    public DeviceControlPanel(BaseActivity baseActivity){
        super(baseActivity, ResourceIdsB.controlPanelLayout);
        this.paused = false;
        this.refreshHandler = new DeviceControlPanel.RefreshHandler(this);
        dateText = this.view.findViewById(ResourceIdsA.dateText);
        // When logged in and the date text still equals the placeholder produced by u0_2.b, the
        // placeholder is replaced at once with the current time formatted by DateBuffers.
        if(iMobile_AppGlobalVar.isLoggedIn()) {
            String currentText = String.valueOf(dateText.getText());
            int key = u0_2.a();
            if(currentText.equals(u0_2.b(15, key * 4 % key == 0 ? "\"=>?>45;:\"47" : StringDecoder.decode(",'-npt{jwutfx}\u007f", 61)))) {
                dateText.setText(DateBuffers.formatNowText(this.activity));
            }
        }

        this.helpButton = this.view.findViewById(ResourceIdsA.helpButton);
        this.leftButton = this.view.findViewById(ResourceIdsA.leftButton);
        this.rightButton = this.view.findViewById(ResourceIdsA.rightButton);
        this.powerIcon = this.view.findViewById(ResourceIdsA.powerIcon);
        this.modeIcon = this.view.findViewById(ResourceIdsA.modeIcon);
        this.leftContainer = this.view.findViewById(ResourceIdsA.leftContainer);
        this.rightContainer = this.view.findViewById(ResourceIdsA.rightContainer);


        initProgressBars();
        this.updateButtons();
        rootLayout = this.view.findViewById(ResourceIdsA.rootLayout);
        int sreenWidth = this.getScreenWidth();
        int sreenHeight = this.getScreenHeight();
        // Reads the physical display height in pixels, which is the budget the summed dimension
        // heights below are checked against.
        DisplayMetrics dm = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        float disPlayDm = dm.heightPixels;

        float onPageTitle =  activity.getResources().getDimension(DimenRes.pageTitleHeight);
        float timeInfo =  activity.getResources().getDimension(DimenRes.timeInfoHeight);
        float deviceNotificationHeader =  activity.getResources().getDimension(DimenRes.notificationHeaderHeight);
        float timeIcon =  activity.getResources().getDimension(DimenRes.timeIconSize);
        float valueNotification =  activity.getResources().getDimension(DimenRes.valueNotificationHeight);
        float deviceNotificationList= activity.getResources().getDimension(DimenRes.notificationListHeight);
        // Title, time-info and notification-list heights together make up the content height that
        // must fit above the navigation bar.
        float bottomMargin = onPageTitle+timeInfo+deviceNotificationList;
        float navHeight =  activity.getResources().getDimension(DimenRes.navigationHeight);
        // Screens wider than 500 dp use the larger navigation height, which leaves less spare
        // height.
        if(SettingsStore.getScreenWidthDp(activity)>500){
            navHeight =  activity.getResources().getDimension(DimenRes.navigationHeightLarge);
        }
        // Negative spareHeight means the content is taller than the display by |spareHeight| pixels. For example,
        // with a display of 1000 px, navigation of 100 px and content of 950 px, spareHeight is -50.
        float spareHeight = disPlayDm - navHeight - bottomMargin;

        float imageBtnWidth = activity.getResources().getDimension(DimenRes.imageButtonWidth);
        // Screen too short: shrink the top margin, or the height, of both containers
        if(spareHeight<0){
            // If the title height can absorb the overflow plus one image-button width, only the
            // containers' top margin shrinks. With title 200, |spareHeight| 50 and button 60, the margin
            // becomes 90.
            if(onPageTitle>Math.abs(spareHeight)+imageBtnWidth) {
                ConstraintLayout.LayoutParams marg =(ConstraintLayout.LayoutParams) this.rightContainer.getLayoutParams();
                marg.topMargin=(int) (onPageTitle - Math.abs(spareHeight)-imageBtnWidth);
                this.rightContainer.setLayoutParams(marg);
                ConstraintLayout.LayoutParams parms =(ConstraintLayout.LayoutParams) this.leftContainer.getLayoutParams();
                parms.topMargin=(int) (onPageTitle - Math.abs(spareHeight)-imageBtnWidth);
                this.leftContainer.setLayoutParams(parms);

            }else{
                ConstraintLayout.LayoutParams parms =(ConstraintLayout.LayoutParams) this.rightContainer.getLayoutParams();
                parms.topMargin=0;
                parms.height = (int)(timeInfo-(Math.abs(spareHeight)-onPageTitle)-imageBtnWidth);
                this.rightContainer.setLayoutParams(parms);
                ConstraintLayout.LayoutParams parms1 =(ConstraintLayout.LayoutParams) this.leftContainer.getLayoutParams();
                parms1.topMargin=0;
                parms1.height = (int)(timeInfo-(Math.abs(spareHeight)-onPageTitle)-imageBtnWidth);
                this.leftContainer.setLayoutParams(parms1);
            }

        }
        // These drawables overwrite those chosen by the earlier updateButtons call, so both
        // buttons look disabled until updateButtons runs again, whatever their state values are.
        this.helpButton.setDrawableResources(DrawableIds.helpButtonNormal, DrawableIds.helpButtonPressed);
        this.leftButton.setDrawables(ResourceLoader.getDrawable(this.activity, DrawableIds.leftButtonDisabled));
        this.rightButton.setDrawables(ResourceLoader.getDrawable(this.activity, DrawableIds.rightButtonDisabled));
        // Opens the help screen with a custom enter and exit animation.
        this.helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(DeviceControlPanel.this.activity, NewHelpAvtivity.class);
                DeviceControlPanel.this.activity.startActivity(intent);
                DeviceControlPanel.this.activity.overridePendingTransition(AnimIds.enterAnim, AnimIds.exitAnim);
            }
        });

        // Dispatches on the static state: 0 shows the unavailable message, 2 sends off, and any
        // other value (1) sends on.
        this.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DeviceControlPanel.leftState == 0) {
                    MessageDialog dialog = new MessageDialog(DeviceControlPanel.this.activity);
                    dialog.buildDialog(0, ResourceIds.unavailableMessage, true);
                    dialog.show();
                } else if(DeviceControlPanel.leftState == 2) {
                    DeviceControlPanel.this.sendLeftOff();
                } else {
                    DeviceControlPanel.this.sendLeftOn();
                }

            }
        });
        // Mirrors the left listener, using rightState and the right commands.
        this.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DeviceControlPanel.rightState == 0) {
                    MessageDialog dialog = new MessageDialog(DeviceControlPanel.this.activity);
                    dialog.buildDialog(0, ResourceIds.unavailableMessage, true);
                    dialog.show();
                } else if(DeviceControlPanel.rightState == 2) {
                    DeviceControlPanel.this.sendRightOff();
                } else {
                    DeviceControlPanel.this.sendRightOn();
                }

            }
        });
        // Starts the 500 ms blink loop. The handler re-posts message 1 itself, so the loop keeps
        // running for as long as the panel exists.
        this.refreshHandler.sendEmptyMessageDelayed(1, 500L);
    }

    public void onIndexChanged(int newIndex) {
    }

    /**
     * Resetting viewCount with the removal keeps the indexes that refreshStatus records in step
     * with the container's child positions.
     */
    private void clearViews() {
        viewCount = 0;
        this.leftContainer.removeAllViews();
    }

    /**
     * Both leftViewIndex and rightViewIndex are positions in leftContainer, because addIcon adds
     * every icon there.
     */
    private void removeViewAt(int index) {
        this.leftContainer.removeViewAt(index);
    }

    /**
     * Brings both rings in front of their siblings and sets up the shared 30 s countdown animator
     * that the on commands start.
     */
    private void initProgressBars() {
        leftProgress = view.findViewById(ResourceIdsA.leftProgress);
        leftProgress.bringToFront();
        rightProgress = view.findViewById(ResourceIdsA.rightProgress);
        rightProgress.bringToFront();
        /**
         * 设置值分配器，将一段时间分成一定数量的值（1000份），每个周期都有大量的帧数
         * **/
        int[] progressRange = new int[2];
        // The animator runs from 1000 down to 0, so a ring starts full and drains to empty when
        // the 30000 ms duration set below ends.
        progressRange[0] = 1000;
        progressRange[1] = 0;
        this.progressAnimator = ValueAnimator.ofInt(progressRange);
        this.progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (int)animation.getAnimatedValue();
                // Only one ring moves per frame; if both states were 2 the left ring would win.
                if(DeviceControlPanel.leftState == 2) {
                    leftProgress.setProgress(val);
                } else if(DeviceControlPanel.rightState == 2) {
                    rightProgress.setProgress(val);
                }

            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(DeviceControlPanel.leftState == 2) {
                    DeviceControlPanel.leftState = 1;
                    DeviceControlPanel.this.leftButton.setDrawables(ResourceLoader.getDrawable(DeviceControlPanel.this.activity, DrawableIds.leftButtonOff));
                    DeviceControlPanel.this.leftProgress.setProgress(0);
                    DeviceControlPanel.this.removeViewAt(leftViewIndex);
                    DeviceControlPanel.this.refreshHandler.removeMessages(2);
                    DeviceControlPanel.this.refreshHandler.removeMessages(3);
                }

                if(DeviceControlPanel.rightState == 2) {
                    DeviceControlPanel.rightState = 1;
                    DeviceControlPanel.this.rightButton.setDrawables(ResourceLoader.getDrawable(DeviceControlPanel.this.activity, DrawableIds.rightButtonOff));
                    DeviceControlPanel.this.rightProgress.setProgress(0);
                    DeviceControlPanel.this.removeViewAt(rightViewIndex);
                    DeviceControlPanel.this.refreshHandler.removeMessages(2);
                    DeviceControlPanel.this.refreshHandler.removeMessages(3);
                }

            }
        });
        this.progressAnimator.setDuration(30000L);
    }

    /**
     * Stacks a full-size (MATCH_PARENT) image in leftContainer and keeps it in blinkImage, so
     * blinkImage is always the most recently added icon; the new child's index is the viewCount
     * value before the increment.
     */
    private void addIcon(int iconId) {
        int iconSize = this.getScreenWidth();
        int itemHeight = this.getScreenHeight();
        this.blinkImage = new ImageView(this.activity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
        this.blinkImage.setImageDrawable(ResourceLoader.getDrawable(this.activity, iconId));
        this.leftContainer.addView(this.blinkImage, lp);
        ++viewCount;
    }

    /**
     * Enqueues the on frame and starts the countdown only if the left side is not already on. When
     * SettingsStore.firstRun is set, it also writes the switch byte into DateBuffers.buffer
     * directly.
     */
    public void sendLeftOn() {
        byte[] packet = PacketBuilder.buildCommandN((byte)1);
        ActivityBroadcasts.enqueueFrame(packet);
        if(leftState != 2) {
            this.leftRunning = true;
            this.progressAnimator.start();
        }
        if(SettingsStore.firstRun) {
            DateBuffers.buffer[DateBuffers.leftSwitchOffset] = 1;
        }

        // Message 2 makes the handler call sendLeftOff after 30 s. Each tap posts another message,
        // because a delayed send does not replace one already pending.
        this.refreshHandler.sendEmptyMessageDelayed(2, 30000L);
    }

    public void sendLeftOff() {
        byte[] packet = PacketBuilder.buildCommandN((byte)2);
        ActivityBroadcasts.enqueueFrame(packet);
        if(SettingsStore.firstRun) {
            DateBuffers.buffer[DateBuffers.leftSwitchOffset] = 0;
        }

    }

    /**
     * Same as sendLeftOn for the right side, except that the animator starts before the frame is
     * queued, and message 3 schedules sendRightOff.
     */
    public void sendRightOn() {
        byte[] packet = PacketBuilder.buildCommandR((byte)1);
        if(rightState != 2) {
            this.rightRunning = true;
            this.progressAnimator.start();
        }
        ActivityBroadcasts.enqueueFrame(packet);
        if(SettingsStore.firstRun) {
            DateBuffers.buffer[DateBuffers.rightSwitchOffset] = 1;
        }

        this.refreshHandler.sendEmptyMessageDelayed(3, 30000L);
    }

    public void sendRightOff() {
        byte[] packet = PacketBuilder.buildCommandR((byte)2);
        ActivityBroadcasts.enqueueFrame(packet);
        if(SettingsStore.firstRun) {
            DateBuffers.buffer[DateBuffers.rightSwitchOffset] = 0;
        }
    }

    /**
     * Rebuilds both button states from the buffer. The left side is decided first, and the right
     * side is then blocked whenever the left side ended up on, so at most one side is in state 2.
     */
    public void updateButtons() {
        byte mode = BitReader.getByteAt(DateBuffers.modeOffset);
        byte status = BitReader.getByteAt(DateBuffers.statusOffset);
        byte linkState = BitReader.getByteAt(DateBuffers.linkOffset);
        byte powerState = BitReader.getByteAt(DateBuffers.powerOffset);
        boolean isOffline = false;
        // Any of these codes makes the device offline: the countdown stops, both rings hide, and
        // neither side can reach state 1 or 2 below, so both fall to 0.
        if(status == 3 || linkState == 6 || powerState == 3 || powerState == 4) {
            isOffline = true;
            this.leftProgress.setProgress(0);
            this.progressAnimator.cancel();
            this.rightProgress.setVisibility(View.INVISIBLE);
            this.leftProgress.setVisibility(View.INVISIBLE);
            this.leftRunning = false;
            this.rightRunning = false;
        }

        boolean analogAvailable = false;
        // Both sides need link code 0 or 3; with any other link code both end up unavailable.
        if(linkState == 0 || linkState == 3) {
            analogAvailable = true;
        }

        byte leftReady = BitReader.getByteAt(DateBuffers.leftSwitchOffset);
        byte rightReady = BitReader.getByteAt(DateBuffers.rightSwitchOffset);
        boolean leftUnavailable = true;
        // Left is only evaluated while right is not on; its off state needs both switch bytes at
        // 0, and a running left countdown is cancelled when the device reports off.
        if(!isOffline && rightState != 2) {
            if(leftReady == 0 && rightReady == 0 && analogAvailable) {
                if(leftState == 2) {
                    this.leftProgress.setProgress(0);
                    this.progressAnimator.cancel();
                    this.leftRunning = false;
                    this.rightRunning = false;
                    this.leftProgress.setVisibility(View.INVISIBLE);
                }

                leftState = 1;
                this.leftButton.setDrawables(ResourceLoader.getDrawable(this.activity, DrawableIds.leftButtonOff));
                leftUnavailable = false;
            } else if(leftReady == 1 && analogAvailable) {
                if(leftState != 2) {
                    if(this.leftRunning) {
                        this.leftProgress.setVisibility(View.VISIBLE);
                        this.rightProgress.setVisibility(View.INVISIBLE);
                    } else {
                        this.leftProgress.setVisibility(View.INVISIBLE);
                    }
                }

                leftState = 2;
                this.leftButton.setDrawables(ResourceLoader.getDrawable(this.activity, DrawableIds.leftButtonOn));
                this.rightButton.setDrawables(ResourceLoader.getDrawable(this.activity, DrawableIds.leftButtonDisabled));
                leftUnavailable = false;
            }
        }

        // This override runs after the block above, so mode 4 or status 1 forces state 0 even when
        // the switch byte reports on.
        if(mode == 4 || status == 1 || leftUnavailable) {
            leftState = 0;
            this.leftButton.setDrawables(ResourceLoader.getDrawable(this.activity, DrawableIds.leftButtonDisabled));
        }

        boolean rightUnavailable = true;
        // This check reads leftState as just updated. With leftReady 1 and the link available,
        // leftState is 2, this block is skipped, rightUnavailable stays true and rightState
        // becomes 0.
        if(!isOffline && leftState != 2) {
            if(rightReady == 0 && analogAvailable) {
                if(rightState == 2) {
                    this.rightProgress.setProgress(0);
                    this.progressAnimator.cancel();
                    this.leftRunning = false;
                    this.rightRunning = false;
                }

                rightState = 1;
                this.rightButton.setDrawables(ResourceLoader.getDrawable(this.activity, DrawableIds.rightButtonOff));
                this.rightProgress.setVisibility(View.INVISIBLE);
                rightUnavailable = false;
            } else if(rightReady == 1 && analogAvailable) {
                // Entering the on state without a countdown started here resets the ring to 0 and
                // stops the animator, but still shows the right ring.
                if(rightState != 2) {
                    rightState = 2;
                    if(this.rightRunning) {
                        this.rightProgress.setVisibility(View.VISIBLE);
                        this.leftProgress.setVisibility(View.INVISIBLE);
                    } else {
                        this.rightProgress.setProgress(0);
                        this.progressAnimator.cancel();
                        this.leftRunning = false;
                        this.rightRunning = false;
                        this.rightProgress.setVisibility(View.VISIBLE);
                        this.leftProgress.setVisibility(View.INVISIBLE);
                    }
                }

                this.rightButton.setDrawables(ResourceLoader.getDrawable(this.activity, DrawableIds.rightButtonOn));
                this.leftButton.setDrawables(ResourceLoader.getDrawable(this.activity, DrawableIds.leftButtonDisabled));
                rightUnavailable = false;
            }
        }

        if(mode == 4 || status == 1 || rightUnavailable) {
            rightState = 0;
            this.rightButton.setDrawables(ResourceLoader.getDrawable(this.activity, DrawableIds.rightButtonDisabled));
            this.rightProgress.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Rebuilds the icon stack from scratch, so the icon order below fixes every child index.
     * blinkEnabled is cleared first, so the handler cannot touch blinkImage until the blink icon
     * is added again.
     */
    public void refreshStatus() {
        blinkEnabled = false;
        this.clearViews();
        byte mode = BitReader.getByteAt(DateBuffers.modeOffset);
        byte leftFlag = BitReader.getByteAt(DateBuffers.leftSwitchOffset);
        byte rightFlag = BitReader.getByteAt(DateBuffers.rightSwitchOffset);
        byte blinkFlag = BitReader.getByteAt(DateBuffers.blinkFlagOffset);
        if(mode != 4) {
            if(leftFlag == 1) {
                // With leftFlag 1, the left icon goes to index 0 and the active icon to index 1,
                // and rightViewIndex records 1. With rightFlag 1 as well, rightViewIndex is then
                // set to 2 for the right icon.
                leftViewIndex = viewCount;
                this.addIcon(DrawableIds.leftIcon);
                rightViewIndex = viewCount;
                this.addIcon(DrawableIds.activeIcon);
            }

            if(rightFlag == 1) {
                rightViewIndex = viewCount;
                this.addIcon(DrawableIds.rightIcon);
                this.addIcon(DrawableIds.activeIcon);
            }
        }
        byte orderFlag = BitReader.getByteAt(DateBuffers.orderFlagOffset);
        byte jumpToDateFlag = BitReader.getByteAt(DateBuffers.jumpFlagOffset);
        byte newBtnFlag = BitReader.getByteAt(DateBuffers.newFlagOffset);
        byte selectTimeFlag = BitReader.getByteAt(DateBuffers.selectTimeFlagOffset);
        byte calendarIconFlag = BitReader.getByteAt(DateBuffers.calendarFlagOffset);
        byte cloudFlag = BitReader.getByteAt(DateBuffers.cloudFlagOffset);
        byte stateFlag = BitReader.getByteAt(DateBuffers.stateFlagOffset);
        boolean showNewBtn = false;
        boolean showJumpBtn = false;
        boolean orderKnown = false;
        // Order code 1 maps the jump and new flags straight across and code 2 swaps them. Any
        // other code leaves both off and orderKnown false, which also forces the select-time and
        // calendar icons to their off images.
        if(orderFlag == 1) {
            showJumpBtn = jumpToDateFlag == 1 ? true : false;
            showNewBtn = newBtnFlag == 1 ? true : false;
            orderKnown = true;
        } else if(orderFlag == 2) {
            showJumpBtn = newBtnFlag == 1 ? true : false;
            showNewBtn = jumpToDateFlag == 1 ? true : false;
            orderKnown = true;
        }

        if(showJumpBtn) {
            this.addIcon(DrawableIds.jumpOnIcon);
        } else {
            this.addIcon(DrawableIds.jumpOffIcon);
        }

        if(showNewBtn) {
            this.addIcon(DrawableIds.newOnIcon);
        } else {
            this.addIcon(DrawableIds.newOffIcon);
        }

        if(selectTimeFlag == 1 && orderKnown) {
            this.addIcon(DrawableIds.selectTimeOnIcon);
        } else {
            this.addIcon(DrawableIds.selectTimeOffIcon);
        }

        if(calendarIconFlag == 1 && orderKnown) {
            this.addIcon(DrawableIds.calendarOnIcon);
        } else {
            this.addIcon(DrawableIds.calendarOffIcon);
        }

        if(cloudFlag == 1) {
            this.addIcon(DrawableIds.cloudOnIcon);
        } else {
            this.addIcon(DrawableIds.cloudOffIcon);
        }

        if(stateFlag == 1) {
            this.addIcon(DrawableIds.stateIcon);
        }

        byte helpNoteFlag = BitReader.getByteAt(DateBuffers.helpNoteFlagOffset);
        // Help-note codes 1 and 3 both show the icon; other codes show nothing.
        if(helpNoteFlag == 1 || helpNoteFlag == 3) {
            this.addIcon(DrawableIds.helpNoteIcon);
        }

        // Added last, so blinkImage ends up pointing at this icon when blinking is enabled.
        if(mode != 4 && blinkFlag == 1) {
            blinkEnabled = true;
            this.addIcon(DrawableIds.blinkIcon);
        }
        byte powerState = BitReader.getByteAt(DateBuffers.powerOffset);
        if(powerState == 0) {
            this.powerIcon.setVisibility(View.INVISIBLE);
        } else {
            this.powerIcon.setVisibility(View.VISIBLE);
        }
        // The mode icon appears only when BitReader.checkVersion passes: modes 4 and 5 get the
        // disabled image, modes 1, 6 and 7 the active one, and any other mode the default.
        if(BitReader.checkVersion()) {
            this.modeIcon.setVisibility(View.VISIBLE);
            if(mode != 4 && mode != 5) {
                if(mode == 1 || mode == 6 || mode == 7) {
                    this.modeIcon.setImageResource(DrawableIds.modeImageActive);
                } else {
                    this.modeIcon.setImageResource(DrawableIds.modeImageDefault);
                }
            } else {
                this.modeIcon.setImageResource(DrawableIds.modeImageDisabled);
            }
        } else {
            this.modeIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoad() {
        this.updateButtons();
        this.dateText.setText(this.buildDateText());
        this.refreshStatus();
    }

    /**
     * Reads five consecutive bytes from dateTimeOffset: the year as an offset added to 2000, then
     * month, day, hour and minute. The month is 1-based in the buffer, so 1 becomes Calendar month
     * 0; seconds keep whatever Calendar.getInstance held.
     */
    private String buildDateText() {
        short y = DateBuffers.dateTimeOffset;
        int year = DateBuffers.buffer[y] + 2000;
        byte month = DateBuffers.buffer[y + 1];
        byte day = DateBuffers.buffer[y + 2];
        byte hour = DateBuffers.buffer[y + 3];
        byte minute = DateBuffers.buffer[y + 4];
        // When not logged in, a fixed decoded string passed through normalizeLocaleText is
        // returned instead of the device time, and no alignment change is made.
        if(!iMobile_AppGlobalVar.isLoggedIn()){
            int key = StringDecoder.key();
            return SettingsStore.normalizeLocaleText(StringDecoder.decode(key * 4 % key != 0 ? StringDecoder.decode("\ud820\ude20", 61) : "|\u007f|yxvzu", 3025));

        }
        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, day, hour, minute);
        Date date = cal.getTime();
        long timeMillis = date.getTime();
        // Formats the time with a numeric date and no year, following the device locale and its
        // 12- or 24-hour setting; any commas the locale inserts are then removed.
        String dateTimeString = DateUtils.formatDateTime(this.activity, timeMillis, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE);
        if(dateTimeString.contains(",")) {
            dateTimeString = dateTimeString.replace(",", "");
        }

        if(Locale.getDefault().getLanguage() != null) {
            String language = Locale.getDefault().getLanguage().trim();
            int key = StringDecoder.key();
            // For the one language code produced by the decode call, the text is pushed to the end
            // edge, vertically centred.
            if(language.equals(StringDecoder.decode(key * 4 % key == 0 ? "cq" : StringDecoder.decode("Ech`", 44), 130))) {
                this.dateText.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_END);
                this.dateText.setGravity(Gravity.END|Gravity.CENTER_VERTICAL);
            }
        }

        return SettingsStore.normalizeLocaleText(dateTimeString);
    }

    /**
     * Static with a weak reference, so delayed messages in the queue do not keep the panel alive;
     * it binds to the Looper of the thread that built the panel.
     */
    static class RefreshHandler extends Handler {
        WeakReference panelRef;

        RefreshHandler(DeviceControlPanel panel) {
            this.panelRef = new WeakReference(panel);
        }

        @Override
        public void handleMessage(Message msg) {
            DeviceControlPanel panel = (DeviceControlPanel)this.panelRef.get();
            // Once the panel has been collected, message 1 is not re-posted, so the blink loop
            // ends here.
            if(panel == null) {
                return;
            }
            switch(msg.what) {
                case 1:
                    // blinkVisible set to true hides the icon, so each 500 ms tick flips the icon
                    // between visible and invisible.
                    if(panel.blinkEnabled) {
                        panel.blinkVisible = !panel.blinkVisible;
                        if(panel.blinkVisible) {
                            panel.blinkImage.setVisibility(View.INVISIBLE);
                        } else {
                            panel.blinkImage.setVisibility(View.VISIBLE);
                        }
                    }

                    // Re-posted even while blinking is disabled, so a later refreshStatus that
                    // enables it is picked up on the next tick.
                    this.sendEmptyMessageDelayed(1, 500L);
                    break;
                // The delayed auto-off from sendLeftOn and sendRightOn; it sends the off frame
                // whatever the current state is.
                case 2:
                    panel.sendLeftOff();
                    break;
                case 3:
                    panel.sendRightOff();
            }

        }
    }
}
