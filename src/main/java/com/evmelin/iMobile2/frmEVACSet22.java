/*
 * Edits a three-byte settings record for one of five numbered types. The record and type arrive as
 * intent extras and go back to the caller with result code 22. Fields are read and written inside
 * the same buffer through SettingsStore by field number: 0 status, 1 selection, 2 minute index, 3
 * hour, 4 switch state. onCreate keeps a snapshot of the received bytes and builds EvacPanel,
 * which fills its wheels, switch and labels from the buffer. Each edit writes a field back and
 * calls refreshState, which compares the buffer with the snapshot to enable or disable the confirm
 * button.
 */
package com.evmelin.iMobile2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.resources.WheelNumberAdapter;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.controls.SwitchView;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

import java.util.Locale;

import kankan.wheel.widget.WheelView;

import text.StringDecoder;
import wheeladapter.RangeWheelAdapter;
import wheellistener.WheelClickListener;
import wheellistener.WheelScrollListener;

public class frmEVACSet22 extends BaseActivity {
    /**
     * Set once in onCreate; nothing else in this class reads it.
     */
    Resources resources;

    /**
     * The three-byte default is replaced in onCreate by the array from the intent extras. This
     * same array is edited in place and returned by EvacPanel.save.
     */
    byte[] settingsData = new byte[3];
    /**
     * Copy of the bytes as received, or as restored by restoreSaved. isDataValid compares the
     * first three bytes of settingsData against it to decide whether anything changed.
     */
    byte[] valuesSnapshot = new byte[3];

    /**
     * Mirrors field 1 of settingsData. It is set from the buffer in refreshUi and from
     * child-screen results, and written back to the buffer in onResume, onActivityResult and save.
     */
    byte selectedValue = 0;
    /**
     * Expected range 1..5. It picks the title text and the slot in DateBuffers.evacSettings used
     * by restoreSaved; other values leave both untouched.
     */
    int type = 0;
    /**
     * Cached result of the last isDataValid call made by refreshState.
     */
    boolean changed = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The ternary condition is always false, so the live buffer is read. Field 1 is rewritten
        // only when it has drifted from selectedValue, so a value picked on a child screen
        // survives the return to this screen.
        short current = SettingsStore.readShortA(1, Integer.parseInt("0") != 0 ? null : settingsData);
        byte selected = selectedValue;
        if (current != selected) {
            SettingsStore.writeFourthGroup(1, (short) selected, settingsData);
        }
        EvacPanel panel = (EvacPanel) currentPage;
        // Relies on currentPage being the EvacPanel installed in onCreate; refreshState casts it
        // without a check.
        refreshState();
        refreshPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        int seed = u0_2.a();
        // Takes the buffer array from the extras. The panel and the snapshot copy below both
        // assume it holds at least three bytes.
        settingsData = extras.getByteArray(u0_2.b(4,
                seed * 2 % seed == 0 ? "" : u0_2.b(107, "")));
        int typeSeed = u0_2.a();
        int typeExtra = extras.getInt(u0_2.b(-12,
                typeSeed * 2 % typeSeed != 0 ? u0_2.b(109, "") : ""));
        if (Integer.parseInt("0") == 0) {
            type = typeExtra;
        }
        // Keep the received values to detect later edits.
        DateBuffers.copyRegion(valuesSnapshot, 0, settingsData, 0, valuesSnapshot.length);
        if (Integer.parseInt("0") == 0) {
            resources = getResources();
        }
        // The constructor already runs resetValues, and therefore refreshUi, once. This second
        // call sees the defaults in place and only re-applies them to the views.
        EvacPanel panel = new EvacPanel(this);
        panel.refreshUi();
        initWindow();
        if (Integer.parseInt("0") == 0) {
            // setPage has to come before refreshState, which reads currentPage as the panel.
            setPage(panel);
        }
        // With the defaults written above, the buffer differs from the snapshot, so confirm starts
        // enabled for a fresh record.
        refreshState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results from both child screens (request codes 6 and 100) the same way, without
        // checking requestCode or resultCode. A result with no Intent changes nothing.
        if (data != null) {
            int seed = StringDecoder.seed();
            // The byte extra falls back to the current selectedValue when absent, so a result
            // without it leaves the selection as it was.
            byte b = data.getByteExtra(StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.decode("", 80) : "", 86), selectedValue);
            selectedValue = Integer.parseInt("0") != 0 ? (byte) 1 : b;
            // Stores the new selection in field 1 at once, so isDataValid and the confirm state
            // see it.
            SettingsStore.writeFourthGroup(1, Integer.parseInt("0") != 0 ? (short) 256 : (short) selectedValue, settingsData);
            refreshState();
        }
    }

    @Override
    public boolean isSubPage() {
        return true;
    }

    /**
     * Recomputes the change flag and applies it to both the activity's save button and the panel's
     * confirm button styling. Every edit path in this file ends here.
     */
    public void refreshState() {
        EvacPanel panel = Integer.parseInt("0") != 0 ? null : (EvacPanel) currentPage;
        changed = isDataValid();
        setSaveButtonEnabled(changed);
        panel.updateConfirmState(changed);
    }

    // True when the values differ from the received ones and are all set.
    public boolean isDataValid() {
        // The ternary condition is always false, so data is settingsData.
        byte[] data = Integer.parseInt("0") != 0 ? null : settingsData;
        short value1 = SettingsStore.readShortA(1, data);

        short value3;
        value3 = Integer.parseInt("0") != 0 ? (short) 256 : SettingsStore.readShortA(3, settingsData);

        short value2;
        value2 = Integer.parseInt("0") != 0 ? (short) 1 : SettingsStore.readShortA(2, settingsData);

        SettingsStore.readShortA(4, settingsData);
        // Needs all three: the bytes differ from the snapshot, selection field 1 is non-zero, hour
        // is not 31 and minute is not 7. For example, hour 12, minute 7 gives false even when
        // changed.
        return !DateBuffers.regionEquals(valuesSnapshot, 0, settingsData, 0, 3) && value1 != 0 && value3 != 31 && value2 != 7;
    }

    /**
     * Page view that binds the layout to settingsData. Its constructor wires the header, switch,
     * time row, title bar and wheels, then loads values through resetValues. A ViewStub holding
     * four buttons is inflated lazily by showDetails.
     */
    class EvacPanel extends BaseView {
        final frmEVACSet22 owner = frmEVACSet22.this;
        /**
         * Full open height of the wheel area, taken from its minimum height. The show and hide
         * animations run between this and 1.
         */
        private int slideHeight = 0;
        LinearLayout panelLayout = (LinearLayout) null;
        /**
         * 0 until refreshUi calls setMode(1, ...). It selects which array getCurrentValues
         * returns.
         */
        int mode = 0;
        MmcFontTextView titleText = (MmcFontTextView) null;
        int[] defaultValues = {0, 0};
        private WheelNumberAdapter hourAdapter;
        private RangeWheelAdapter hourLabelAdapter;
        WheelView hourWheel;
        MyButton confirmButton = (MyButton) null;
        MyButton firstButton;
        int[] modeOneValues = {0, 0};
        private WheelNumberAdapter minuteAdapter;
        private RangeWheelAdapter minuteLabelAdapter;
        WheelView minuteWheel;
        MyButton secondButton;
        MyButton thirdButton;
        MyButton fourthButton;
        ImageView hintImage;
        ConstraintLayout detailsLayout;
        int[] modeTwoValues = {0, 0};
        /**
         * Guards syncWheels so the adapter swap and index shift happen once. resetWheels clears it
         * again.
         */
        private boolean updating = false;

        /**
         * These initializers run after the BaseView constructor returns, so this.view is already
         * set when the lookups happen.
         */
        MmcFontTextView labelHour = this.view.findViewById(ViewIds.hourLabel);
        MmcFontTextView labelMinute = this.view.findViewById(ViewIds.minuteLabel);
        MmcFontTextView labelCaption = this.view.findViewById(ViewIds.captionLabel);
        MmcFontTextView labelUnit = this.view.findViewById(ViewIds.unitLabel);

        ViewStub stubView;
        ConstraintLayout headerLayout;
        MmcFontTextView valueText;
        SwitchView switchView;
        ConstraintLayout timeLayout;
        MmcFontTextView statusText;
        RelativeLayout wheelLayout;
        ConstraintLayout rowLayout;
        MmcFontTextView summaryText;
        ImageView rowIcon;

        public EvacPanel(BaseActivity act) {
            super(act, LayoutIds.evacSetLayout);
            ViewStub top = this.view.findViewById(ViewIds.detailsStub);
            stubView = top;
            // inflateListener is a field initializer, so it is already assigned when the
            // constructor body reaches this line.
            top.setOnInflateListener(inflateListener);
            ConstraintLayout root = this.view.findViewById(ViewIds.headerLayout);
            headerLayout = root;
            // The header row opens a selection screen through a listener class built with this
            // panel and the activity.
            root.setOnClickListener(new com.evmelin.iMobile2.OpenSelectClickListener(this, frmEVACSet22.this));
            valueText = headerLayout.findViewById(ViewIds.valueText);

            SwitchView v = this.view.findViewById(ViewIds.enableSwitch);
            switchView = v;
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Field 4 becomes 1 when the switch reports opened and 2 otherwise. This
                    // matches the read below, where 1 means opened.
                    SettingsStore.writeFourthGroup(4, (short) (!switchView.isOpened() ? 2 : 1),
                            Integer.parseInt("0") != 0 ? (byte[]) null : frmEVACSet22.this.settingsData);
                    frmEVACSet22.this.refreshState();
                }
            });

            // Any field-4 value other than 1, including 0 and 3, shows the switch as closed.
            short statusCode = SettingsStore.readShortA(4, frmEVACSet22.this.settingsData);
            if (statusCode == 1) switchView.setOpened(true);
            else switchView.setOpened(false);

            ConstraintLayout timeSection = this.view.findViewById(ViewIds.timeLayout);
            timeLayout = timeSection;
            statusText = timeSection.findViewById(ViewIds.statusText);
            timeSection.setOnClickListener(new ShowPanelClickListener(this, frmEVACSet22.this));

            // Must run before the title switch below, because setupViews assigns titleText.
            setupViews();

            RelativeLayout w = this.view.findViewById(ViewIds.wheelLayout);
            wheelLayout = w;
            slideHeight = this.view.findViewById(ViewIds.wheelArea).getMinimumHeight();

            ConstraintLayout row = this.view.findViewById(ViewIds.rowLayout);
            rowLayout = row;
            summaryText = this.view.findViewById(ViewIds.summaryText);
            rowIcon = row.findViewById(ViewIds.rowIcon);
            rowLayout.setOnClickListener(new com.evmelin.iMobile2.ToggleVisibilityClickListener(this, frmEVACSet22.this));

            // Types outside 1..5 leave the title as the layout defines it.
            if (frmEVACSet22.this.type == 1)
                titleText.setText(ResourceIds.evacTitle1);
            else if (frmEVACSet22.this.type == 2)
                titleText.setText(ResourceIds.evacTitle2);
            else if (frmEVACSet22.this.type == 3)
                titleText.setText(ResourceIds.evacTitle3);
            else if (frmEVACSet22.this.type == 4)
                titleText.setText(ResourceIds.evacTitle4);
            else if (frmEVACSet22.this.type == 5)
                titleText.setText(ResourceIds.evacTitle5);

            // For one language, which StringDecoder supplies, text is realigned. Alignment 6 is
            // VIEW_END with gravity END|CENTER_VERTICAL (8388629), and alignment 2 is TEXT_START
            // with START|CENTER_VERTICAL (8388627). In 12-hour mode the summary instead uses
            // VIEW_START (5) with START|CENTER_VERTICAL.
            if (Locale.getDefault().getLanguage() != null) {
                String lang = Locale.getDefault().getLanguage().trim();
                int seed = StringDecoder.seed();
                if (lang.equals(StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.decode("", 54) : "", 867))) {
                    labelHour.setTextAlignment(6);
                    labelHour.setGravity(8388629);
                    labelMinute.setTextAlignment(6);
                    labelMinute.setGravity(8388629);
                    summaryText.setTextAlignment(6);
                    summaryText.setGravity(8388629);
                    labelCaption.setTextAlignment(6);
                    labelCaption.setGravity(8388629);
                    valueText.setTextAlignment(2);
                    valueText.setGravity(8388627);
                    labelUnit.setTextAlignment(6);
                    labelUnit.setGravity(8388629);
                    statusText.setTextAlignment(2);
                    statusText.setGravity(8388627);
                    if (SettingsStore.is12HourFormat(activity)) {
                        summaryText.setTextAlignment(5);
                        summaryText.setGravity(8388627);
                    }
                }
            }
            // Wheels and adapters must exist before resetValues, because setMode drives them
            // through resetWheels or setWheelValues.
            setupWheels();
            // Runs last because refreshUi writes to switchView, summaryText, valueText and
            // statusText, all assigned above.
            resetValues();
        }

        private ValueAnimator createHeightAnimator(View view, int start, int end) {
            // Uses ValueAnimator's default duration. Each frame rewrites the view's layout height
            // to the animated int, so the parent relays out every step.
            ValueAnimator anim = ValueAnimator.ofInt(start, end);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int newHeight = (Integer) animation.getAnimatedValue();
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    lp.height = newHeight;
                    view.setLayoutParams(lp);
                }
            });
            return anim;
        }

        /**
         * Runs only from inflateListener when the details stub is inflated. Until then
         * detailsLayout and the four buttons are null, and hideDetails checks for that.
         */
        void bindViews(View contentView) {
            ConstraintLayout root = contentView.findViewById(ViewIds.detailsLayout);
            detailsLayout = root;
            MyButton b1 = contentView.findViewById(ViewIds.firstButton);
            firstButton = b1;
            MyButton b2 = contentView.findViewById(ViewIds.secondButton);
            secondButton = b2;
            MyButton b3 = contentView.findViewById(ViewIds.thirdButton);
            thirdButton = b3;
            MyButton b4 = contentView.findViewById(ViewIds.fourthButton);
            fourthButton = b4;

            Resources res = frmEVACSet22.this.getResources();
            firstButton.setStateDrawables(DrawableIds.firstButtonNormal, res.getColor(ColorRes.textNormal),
                    DrawableIds.firstButtonPressed, -1);
            secondButton.setStateDrawables(DrawableIds.secondButtonNormal, res.getColor(ColorRes.textNormal),
                    DrawableIds.secondButtonPressed, -1);
            thirdButton.setStateDrawables(DrawableIds.thirdButtonNormal, res.getColor(ColorRes.textNormal),
                    DrawableIds.thirdButtonPressed, -1);
            fourthButton.setStateDrawables(DrawableIds.fourthButtonNormal, res.getColor(ColorRes.textNormal),
                    DrawableIds.fourthButtonPressed, -1);

            // The fourth button and the hint image both just close the details panel. The other
            // three buttons get listeners built with this panel.
            firstButton.setOnClickListener(new ResetClickListener(this));
            // --- second button ---
            secondButton.setOnClickListener(new ApplyClickListener(this));
            // --- third button ---
            thirdButton.setOnClickListener(new SendClickListener(this));
            // --- fourth button ---
            fourthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideDetails();
                }
            });

            // Looked up in the panel's root view rather than in the inflated content. It still
            // gets assigned here, on first inflation.
            hintImage = this.view.findViewById(ViewIds.hintImage);

            hintImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideDetails();
                }
            });

        }

        void setupViews() {
            ConstraintLayout container = this.view.findViewById(ViewIds.titleBar);
            // Only an exact 2688x1280 screen gets the extra top margin on the title bar.
            if (getScreenWidth() == 2688 && getScreenHeight() == 1280) {
                final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
                params.topMargin = (int) activity.getResources().getDimension(DimenRes.titleBarTopMargin);
                container.setLayoutParams(params);
            }
            View panelView = container.findViewById(ViewIds.panelLayout);
            LinearLayout panel = (LinearLayout) panelView;
            panelLayout = panel;
            MyButton backBtn = container.findViewById(ViewIds.backButton);
            backBtn.setDrawableResource(DrawableIds.backIcon);
            backBtn.resetStyle();
            // The back listener is on the surrounding panelLayout, so the whole area around the
            // back button responds to taps.
            panelLayout.setOnClickListener(new EvacBackClickListener(this));
            titleText = container.findViewById(ViewIds.titleText);
            MyButton btnConfirm = container.findViewById(ViewIds.confirmButton);
            confirmButton = btnConfirm;
            confirmButton.resetStyle();
            confirmButton.setText(ResourceIds.confirm);

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // save() finishes the activity. refreshState still runs afterwards, because
                    // finish does not stop the current method.
                    save();
                    frmEVACSet22.this.refreshState();
                }
            });
        }

        /**
         * Needs at least two elements. Index 0 is the hour (0..23) and index 1 the minute item
         * (0..5), matching the wheel ranges. For example, {12, 0} passes and the unset pair {31,
         * 7} fails.
         */
        boolean isValidTime(int[] timeValues) {
            return timeValues[0] >= 0
                    && timeValues[0] <= 23
                    && timeValues[1] >= 0
                    && timeValues[1] <= 5;
        }

        void resetValues() {
            // The ternary condition is always false, so the current mode is kept. On first
            // construction mode is 0, so the wheels get {0, 0} before refreshUi loads the stored
            // time.
            setMode(Integer.parseInt("0") != 0 ? 1 : this.mode, getCurrentValues());
            refreshUi();
        }

        final void hideAnimated(View targetView) {
            // Collapses from slideHeight down to 1. Visibility and wheel hiding are left to the
            // end listener.
            ValueAnimator anim = createHeightAnimator(targetView, this.slideHeight, 1);
            anim.addListener(new AnimatorEndListener(this, targetView));
            anim.start();
        }

        void setMode(int panelId, int[] timeValues) {
            this.mode = panelId;
            // Invalid values fall back to the number adapters at item 0, and valid ones are
            // applied through the label adapters.
            if (!isValidTime(timeValues))
                resetWheels();
            else
                setWheelValues(timeValues);
        }

        /**
         * Mode 1 returns modeOneValues, mode 2 returns modeTwoValues, and any other mode returns
         * defaultValues. The arrays are returned by reference, not copied.
         */
        int[] getCurrentValues() {
            int[] ret = defaultValues;
            if (this.mode == 1) ret = modeOneValues;
            if (this.mode == 2) ret = modeTwoValues;
            return ret;
        }

        final void showAnimated(View targetView) {
            // Made visible before the height grows so the expansion can be seen. Wheels leave
            // their hiding state only once the animation ends.
            targetView.setVisibility(View.VISIBLE);
            showWheels();
            ValueAnimator anim = createHeightAnimator(targetView, 1, this.slideHeight);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setWheelsHidden(false);
                }
            });
            anim.start();
        }

        final void rotateToClosed(View view) {
            // Turns from 90 back to 0 degrees about the view's center over 100 ms. fillAfter keeps
            // the end angle, since a view animation otherwise snaps back when it finishes.
            Animation animation = new RotateAnimation(90.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            if (Integer.parseInt("0") == 0) {
                animation.setFillAfter(true);
            }
            animation.setDuration(100L);
            view.startAnimation(animation);
        }

        final void rotateToOpen(View view) {
            // The reverse of rotateToClosed: 0 to 90 degrees, 100 ms, held at the end.
            Animation animation = new RotateAnimation(0.0F, 90.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            if (Integer.parseInt("0") == 0) {
                animation.setFillAfter(true);
            }
            animation.setDuration(100L);
            view.startAnimation(animation);
        }

        void updateConfirmState(boolean enabled) {
            // The ternary condition is always false, so res is the activity's resources. Enabled
            // and disabled differ only in text color, and the background stays the same.
            Resources res = Integer.parseInt("0") != 0 ? null : frmEVACSet22.this.getResources();
            confirmButton.setEnabled(enabled);

            if (enabled) {
                confirmButton.setStateDrawables(
                        ColorRes.buttonBackground,
                        res.getColor(ColorRes.textNormal),
                        ColorRes.buttonBackground,
                        res.getColor(ColorRes.textNormal));
            } else {
                confirmButton.setStateDrawables(
                        ColorRes.buttonBackground,
                        res.getColor(ColorRes.textDisabled),
                        ColorRes.buttonBackground,
                        res.getColor(ColorRes.textDisabled));
            }
        }

        void showDetails() {
            if (detailsLayout != null) {
                // Already visible means nothing to do. A hidden layout is shown again without
                // inflating twice.
                if (detailsLayout.getVisibility() == View.VISIBLE) return;
                detailsLayout.setVisibility(View.VISIBLE);
            } else {
                // ViewStub.inflate calls the inflate listener before returning, so bindViews has
                // set hintImage by the next line.
                stubView.inflate();
            }

            hintImage.setVisibility(View.VISIBLE);
        }

        void showWheels() {
            if (Integer.parseInt("0") == 0) {
                hourWheel.setVisibility(View.VISIBLE);
            }
            minuteWheel.setVisibility(View.VISIBLE);
        }

        void hideWheels() {
            if (Integer.parseInt("0") == 0) {
                hourWheel.setVisibility(View.INVISIBLE);
            }
            minuteWheel.setVisibility(View.INVISIBLE);
        }

        /**
         * Restores the number adapters and item 0, and clears updating so the next syncWheels
         * swaps to the label adapters again.
         */
        private void resetWheels() {
            if (Integer.parseInt("0") == 0) {
                hourWheel.setViewAdapter(hourAdapter);
            }
            minuteWheel.setViewAdapter(minuteAdapter);

            hourWheel.setCurrentItem(0);
            minuteWheel.setCurrentItem(0);
            updating = false;
        }

        final void setWheelsHidden(boolean hidden) {
            hourWheel.setInHiding(Integer.parseInt("0") != 0 ? false : hidden);
            minuteWheel.setInHiding(hidden);
        }

        /**
         * Once per reset, moves both wheels to the label adapters and shifts each current item
         * down by one, clamped at 0. For example, hour item 5 becomes 4 and item 0 stays 0.
         */
        private void syncWheels() {
            if (updating) return;
            updating = Integer.parseInt("0") == 0;

            int hourCur = hourWheel.getCurrentItem();
            int minuteCur = minuteWheel.getCurrentItem();

            hourWheel.setViewAdapter(hourLabelAdapter);
            minuteWheel.setViewAdapter(minuteLabelAdapter);

            if (hourCur == 0) hourWheel.setCurrentItem(0);
            else hourWheel.setCurrentItem(hourCur - 1);

            if (minuteCur == 0) minuteWheel.setCurrentItem(0);
            else minuteWheel.setCurrentItem(minuteCur - 1);
        }

        private void setupWheels() {
            if (SettingsStore.isAltLocale) {
                int seed1 = u0_2.a();
                // Both branches build hour items up to 23 and minute items up to 5. Only the extra
                // string argument differs, which applies in the alternative locale.
                hourAdapter = new WheelNumberAdapter(activity, 23, u0_2.b(351, seed1 * 5 % seed1 != 0 ? u0_2.b(58, "") : ""));
                int seed2 = u0_2.a();
                minuteAdapter = new WheelNumberAdapter(activity, 5,
                        u0_2.b(6, seed2 * 3 % seed2 == 0 ? "" : StringDecoder.decode("", 100)));
                int seed3 = u0_2.a();
                hourLabelAdapter = new RangeWheelAdapter(activity, 0, 23,
                        u0_2.b(-51, seed3 * 3 % seed3 == 0 ? "" : u0_2.b(89, "")));
                int seed4 = u0_2.a();
                minuteLabelAdapter = new RangeWheelAdapter(activity, 0, 5,
                        u0_2.b(117, seed4 * 5 % seed4 != 0 ? StringDecoder.decode("", 60) : ""));
            } else {
                hourAdapter = new WheelNumberAdapter(activity, 23);
                int seed1 = u0_2.a();
                minuteAdapter = new WheelNumberAdapter(activity, 5,
                        u0_2.b(731, seed1 * 2 % seed1 != 0 ? u0_2.b(111, "") : ""));
                hourLabelAdapter = new RangeWheelAdapter(activity, 0, 23);
                int seed2 = u0_2.a();
                minuteLabelAdapter = new RangeWheelAdapter(activity, 0, 5,
                        u0_2.b(-9, seed2 * 3 % seed2 == 0 ? "" : StringDecoder.decode("", 100)));
            }

            hourWheel = this.view.findViewById(ViewIds.hourWheel);
            // Cyclic wheels wrap around, so scrolling past 23 lands on 0.
            hourWheel.setCyclic(true);
            minuteWheel = this.view.findViewById(ViewIds.minuteWheel);
            minuteWheel.setCyclic(true);

            // Scale the wheel text for the current display.
            float baseSize = activity.scaleDimension(hourAdapter.getTextSize());
            int textSize = (int) (baseSize * activity.getTextScale());
            hourAdapter.setTextSize(textSize);
            minuteAdapter.setTextSize(textSize);
            hourLabelAdapter.setTextSize(textSize);
            minuteLabelAdapter.setTextSize(textSize);

            WheelClickListener clickListener = createWheelClickListener();
            hourWheel.addClickingListener(clickListener);
            minuteWheel.addClickingListener(clickListener);

            WheelScrollListener scrollListener = createWheelScrollListener();
            hourWheel.addScrollingListener(scrollListener);
            minuteWheel.addScrollingListener(scrollListener);
        }

        private WheelClickListener createWheelClickListener() {
            return new WheelClickListener() {
                @Override
                public void onItemClicked(WheelView wheel, int itemIndex) {
                    // A tap scrolls the tapped item to the center with animation. When the scroll
                    // finishes, the scroll listener runs as usual.
                    wheel.setCurrentItem(itemIndex, true);
                }
            };
        }

        private WheelScrollListener createWheelScrollListener() {
            return new WheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    // The adapter swap comes first so the indices read in updateSummary come from
                    // the label adapters.
                    syncWheels();
                    updateSummary();
                }
            };
        }

        private ViewStub.OnInflateListener inflateListener = new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                bindViews(inflated);
            }
        };

        void hideDetails() {
            if (detailsLayout == null) return;
            // 4 is View.INVISIBLE. A layout already hidden, or never inflated, is left alone.
            if (detailsLayout.getVisibility() == 4) return;
            detailsLayout.setVisibility(View.INVISIBLE);
            hintImage.setVisibility(View.INVISIBLE);
        }

        /**
         * Wheel indices are stored directly as field values: hour index into field 3 and minute
         * index into field 2. The change check then runs again.
         */
        private void updateSummary() {
            // The ternary condition is always false, so hour is the hour wheel's current item.
            int hour = Integer.parseInt("0") != 0 ? 1 : hourWheel.getCurrentItem();
            int minute = minuteWheel.getCurrentItem();

            SettingsStore.writeFourthGroup(3, (short) hour, frmEVACSet22.this.settingsData);
            SettingsStore.writeFourthGroup(2, (short) minute, frmEVACSet22.this.settingsData);

            String timeText = SettingsStore.formatTime(activity, hour, minute);
            summaryText.setText(timeText);

            frmEVACSet22.this.refreshState();
        }

        private void setWheelValues(int[] timeValues) {
            // Swaps to the label adapters first if needed, so the shift in syncWheels does not
            // move the indices set next.
            if (!updating) syncWheels();
            hourWheel.setCurrentItem(Integer.parseInt("0") != 0 ? 1 : timeValues[0]);
            minuteWheel.setCurrentItem(timeValues[1]);
        }

        protected void save() {
            // Commits the current selection to field 1 before the check, so canSave and the caller
            // see the same value.
            SettingsStore.writeFourthGroup(1, Integer.parseInt("0") != 0 ? (short) 256 : (short) frmEVACSet22.this.selectedValue,
                    frmEVACSet22.this.settingsData);
            short switchValue = SettingsStore.readShortA(4, frmEVACSet22.this.settingsData);
            // Only a switch field of 0 or 3 is forced to 2, and only when the record is complete.
            // Values 1 and 2, set by the switch, are kept.
            if (canSave() && (switchValue == 0 || switchValue == 3)) {
                SettingsStore.writeFourthGroup(4, (short) 2, frmEVACSet22.this.settingsData);
            }
            Intent intent = new Intent();
            int seed = u0_2.a();
            // The live buffer, not a copy, goes back to the caller, together with the type.
            intent.putExtra(u0_2.b(81, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 28)), frmEVACSet22.this.settingsData);
            int typeSeed = u0_2.a();
            intent.putExtra(u0_2.b(108, typeSeed * 5 % typeSeed == 0 ? "" : StringDecoder.decode("", 92)), frmEVACSet22.this.type);
            (Integer.parseInt("0") != 0 ? null : activity).setResult(22, intent);
            activity.finish();
        }

        public void refreshUi() {
            // The ternary condition is always false, so hourValue comes from field 3.
            short hourValue = Integer.parseInt("0") != 0 ? (short) 256 : SettingsStore.readShortA(3, frmEVACSet22.this.settingsData);
            short minuteValue = SettingsStore.readShortA(2, frmEVACSet22.this.settingsData);
            short selection = SettingsStore.readShortA(1, frmEVACSet22.this.settingsData);

            // Nothing set yet: store the defaults and turn the switch on.
            if (hourValue == 31 && minuteValue == 7 && selection == 0) {
                SettingsStore.writeFourthGroup(4, (short) 1, frmEVACSet22.this.settingsData);
                SettingsStore.writeFourthGroup(3, (short) 12, frmEVACSet22.this.settingsData);
                SettingsStore.writeFourthGroup(2, (short) 0, frmEVACSet22.this.settingsData);
                SettingsStore.writeFourthGroup(1, (short) 1, frmEVACSet22.this.settingsData);
                switchView.setOpened(true);
                minuteValue = 0;
                selection = 1;
                hourValue = 12;
            }
            int[] savedValues = new int[2];
            savedValues[0] = hourValue;
            savedValues[1] = minuteValue;
            // Puts the stored time on the wheels through mode 1. Out-of-range values such as hour
            // 31 reset the wheels to item 0.
            setMode(1, savedValues);
            String timeText = SettingsStore.formatTime(activity, hourValue, minuteValue);
            summaryText.setText(timeText);

            // Takes the selection from the buffer, including the default 1 written just above.
            frmEVACSet22.this.selectedValue = (byte) selection;

            showStatus(frmEVACSet22.this.selectedValue);
        }

        public void showStatus(byte value) {
            // The ternary condition is always false, so the label comes from SettingsStore for the
            // given code.
            String name = Integer.parseInt("0") != 0 ? null : SettingsStore.getLabelForCode(activity, value);
            valueText.setText(name);
            // Status field values 0, 1 and 2 each pick a text. Any other value keeps whatever
            // statusText already shows.
            short status = SettingsStore.readShortA(0, frmEVACSet22.this.settingsData);
            if (status == 0) {
                statusText.setText(ResourceIds.statusText0);
            } else if (status == 1) {
                statusText.setText(ResourceIds.statusText1);
            } else if (status == 2) {
                statusText.setText(ResourceIds.statusText2);
            }
        }

        public boolean canSave() {
            short hourValue = Integer.parseInt("0") != 0 ? (short) 256 : SettingsStore.readShortA(3, frmEVACSet22.this.settingsData);
            short minuteValue = SettingsStore.readShortA(2, frmEVACSet22.this.settingsData);

            // Fails only when both time fields are unset. For example, hour 31 with minute 3
            // passes here, while isDataValid would reject it.
            if (hourValue == 31 && minuteValue == 7) {
                return false;
            }
            if (frmEVACSet22.this.selectedValue == 0) {
                return false;
            }
            return true;
        }

        @Override
        public void refresh() {
            // Reloads the wheels and labels from the buffer, then recomputes the confirm state.
            resetValues();
            frmEVACSet22.this.refreshState();
        }

        // Puts back the values stored for this type, if they differ from the current ones.
        @Override
        public void restoreSaved() {
            frmEVACSet22 outer = frmEVACSet22.this;
            int currentType = outer.type;
            // Each type reads its three bytes at its own offset in DateBuffers.evacSettings. They
            // are copied into the snapshot first and then into the working buffer, so afterwards
            // both match and confirm turns off. When the bytes already match, it returns without
            // refreshing.
            if (currentType == 1) {
                if (DateBuffers.regionEquals(outer.settingsData, 0, DateBuffers.evacSettings, DateBuffers.evac1Offset, 3)) return;
                DateBuffers.copyRegion(outer.valuesSnapshot, 0, DateBuffers.evacSettings, DateBuffers.evac1Offset, 3);
                DateBuffers.copyRegion(outer.settingsData, 0, outer.valuesSnapshot, 0, 3);
            } else if (currentType == 2) {
                if (DateBuffers.regionEquals(outer.settingsData, 0, DateBuffers.evacSettings, DateBuffers.evac2Offset, 3)) return;
                DateBuffers.copyRegion(outer.valuesSnapshot, 0, DateBuffers.evacSettings, DateBuffers.evac2Offset, 3);
                DateBuffers.copyRegion(outer.settingsData, 0, outer.valuesSnapshot, 0, 3);
            } else if (currentType == 3) {
                if (DateBuffers.regionEquals(outer.settingsData, 0, DateBuffers.evacSettings, DateBuffers.evac3Offset, 3)) return;
                DateBuffers.copyRegion(outer.valuesSnapshot, 0, DateBuffers.evacSettings, DateBuffers.evac3Offset, 3);
                DateBuffers.copyRegion(outer.settingsData, 0, outer.valuesSnapshot, 0, 3);
            } else if (currentType == 4) {
                if (DateBuffers.regionEquals(outer.settingsData, 0, DateBuffers.evacSettings, DateBuffers.evac4Offset, 3)) return;
                DateBuffers.copyRegion(outer.valuesSnapshot, 0, DateBuffers.evacSettings, DateBuffers.evac4Offset, 3);
                DateBuffers.copyRegion(outer.settingsData, 0, outer.valuesSnapshot, 0, 3);
            } else if (currentType == 5) {
                if (DateBuffers.regionEquals(outer.settingsData, 0, DateBuffers.evacSettings, DateBuffers.evac5Offset, 3)) return;
                DateBuffers.copyRegion(outer.valuesSnapshot, 0, DateBuffers.evacSettings, DateBuffers.evac5Offset, 3);
                DateBuffers.copyRegion(outer.settingsData, 0, outer.valuesSnapshot, 0, 3);
            }
            // Types outside 1..5 copy nothing but still refresh the page.
            refresh();
        }

        private class ToggleVisibilityClickListener implements View.OnClickListener {
            public void onClick(View v) {
                // Visible collapses the wheel area and rotates the icon closed. Any other state
                // expands it and rotates the icon open.
                if (wheelLayout.getVisibility() == View.VISIBLE) {
                    hideAnimated(wheelLayout);
                    rotateToClosed(rowIcon);
                } else {
                    showAnimated(wheelLayout);
                    rotateToOpen(rowIcon);
                }
            }
        }

        private class HideAnimatorListener extends AnimatorListenerAdapter {
            private final View targetView;

            HideAnimatorListener(View targetView) {
                this.targetView = targetView;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs after the collapse to 1 pixel. GONE removes the area from layout, which
                // matches the start state that showAnimated expects.
                targetView.setVisibility(View.GONE);
                hideWheels();
                setWheelsHidden(true);
            }
        }

        private class StatusClickListener implements View.OnClickListener {
            public void onClick(View v) {
                Intent intent = new Intent(frmEVACSet22.this, EVACReal12.class);
                Bundle extras = new Bundle();
                byte[] data = frmEVACSet22.this.settingsData;
                // The child screen gets a copy, so nothing it does to its bundle array reaches
                // settingsData. Its result comes back only through onActivityResult.
                byte[] copy = new byte[data.length];
                DateBuffers.copyRegion(copy, 0, data, 0, data.length);

                int seed = u0_2.a();
                extras.putByteArray(u0_2.b(4, seed * 2 % seed == 0 ? "" : u0_2.b(98, "")), copy);
                seed = u0_2.a();
                extras.putString(u0_2.b(6, seed * 5 % seed == 0 ? "" : u0_2.b(3, "")), titleText.getText().toString());
                seed = u0_2.a();
                extras.putInt(u0_2.b(-12, seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 55)), frmEVACSet22.this.type);

                intent.putExtras(extras);

                // Request code 100. onActivityResult treats this result the same as the one from
                // the selection screen.
                frmEVACSet22.this.startActivityForResult(intent, 100);
            }
        }

        private class BackClickListener implements View.OnClickListener {
            public void onClick(View v) {
                // Hands back navigation to the activity's own back handling.
                activity.onBackPressed();
            }
        }

        private class OpenSelectClickListener implements View.OnClickListener {
            public void onClick(View v) {
                Intent intent = new Intent(frmEVACSet22.this, frmEVACSel22.class);
                Bundle extras = new Bundle();
                byte[] data = frmEVACSet22.this.settingsData;
                byte[] copy = new byte[data.length];
                DateBuffers.copyRegion(copy, 0, data, 0, data.length);

                int seed = u0_2.a();
                extras.putByteArray(u0_2.b(4, seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 7)), copy);
                seed = u0_2.a();
                extras.putString(u0_2.b(6, seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 4)), titleText.getText().toString());
                seed = u0_2.a();
                // Type and selection are passed one lower than stored. For example, type 3 with
                // selection 1 is sent as 2 and 0.
                extras.putInt(u0_2.b(-12, seed * 2 % seed == 0 ? "" : u0_2.b(107, "")), frmEVACSet22.this.type - 1);
                seed = u0_2.a();
                extras.putInt(u0_2.b(-22, seed * 5 % seed == 0 ? "" : u0_2.b(114, "")), frmEVACSet22.this.selectedValue - 1);

                intent.putExtras(extras);

                // Request code 6. The returned byte becomes selectedValue and field 1.
                frmEVACSet22.this.startActivityForResult(intent, 6);
            }
        }
    }

}
