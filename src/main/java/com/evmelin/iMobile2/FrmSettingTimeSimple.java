/*
 * Activity for editing one entry's mode and time. It receives two packed time arrays, an entry
 * index and a mode from the caller, and lets the user pick mode 0 to 3 plus an hour and minute
 * position on two wheels. TimePickerView builds the page and keeps a working hour/minute pair for
 * each of modes 1 to 3 beside a copy of the values as loaded. The confirm button is enabled when a
 * pair or the mode differs from what was loaded. Confirming writes the pairs back into the byte
 * arrays, stores the entry's mode in the encrypted settings file, and returns the arrays, index
 * and mode through setResult before finishing.
 */
package com.evmelin.iMobile2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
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

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

import java.util.Locale;

import kankan.wheel.widget.WheelView;

import app.protocol.FileStore;
import app.resources.AnimRes;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;
import app.resources.WheelNumberAdapter;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;
import text.StringDecoder;
import wheeladapters.NumericWheelAdapter;
import wheellisteners.WheelChangedListener;
import wheellisteners.WheelScrollListener;

/**
 * 時間設定
 */

public class FrmSettingTimeSimple extends BaseActivity {

    //region Field
    int[] valueArray = {0, 0, 0, 0, 0, 0, 0};
    /**
     * Packed hour data for the three modes. refreshValues reads it and storeTime writes it by slot
     * 1 to 3, and onConfirm returns it to the caller.
     */
    byte[] timeDataA;
    /**
     * Packed minute data, indexed by the same slots 1 to 3 as timeDataA.
     */
    byte[] timeDataB;
    /**
     * Index of the entry being edited. Values 0 to 6 select one of the seven titles and the
     * matching slot of valueArray.
     */
    byte labelIndex = 0;
    /**
     * Current mode: 0 means none, and 1 to 3 select mode1Values to mode3Values through
     * currentValues().
     */
    byte mode = 0;
    /**
     * The mode as received, kept so updateState can enable confirm when only the mode changed.
     */
    byte savedMode = 0;

    /**
     * Two-byte snapshots of regions of DateBuffers.primaryBuffer. onLoad compares them with the
     * buffer to detect that it changed while this page was open.
     */
    byte[] bufferA = {0, 0};
    byte[] bufferB = {0, 0};

    /**
     * The last time string produced by applyTime.
     */
    private String selectedTime = "";
    //endregion

    @Override
    public boolean isSubPage() {
        return true;
    }

    /**
     * android life cycle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // region base / buffer
        DateBuffers.copyRegion(bufferA, 0, DateBuffers.primaryBuffer, DateBuffers.offsetA, 2);
        // Together with the copy above, this snapshots both regions before any page is built, so
        // onLoad has a baseline to compare against.
        DateBuffers.copyRegion(bufferB, 0, DateBuffers.primaryBuffer, DateBuffers.offsetB, 2);


        // The settings store is read into a 256-byte array. Only when the read succeeds do the
        // seven ints at offset 194 fill valueArray, one mode per entry.
        byte[] setting = new byte[256];
        if (FileStore.readEncryptedFile(this, FrmSetting_AirConditioning.storageKey, setting)) {
            SettingsStore.readInts(setting, 194, valueArray, 7);
        }

        // 讀取呼叫端傳入的資料
        Bundle bundle = getIntent().getExtras();
        // Reads the caller's extras: the two time arrays, the entry index, the mode and the
        // per-entry mode array. The array taken from the extras replaces the valueArray just read
        // from the file.
        int seed1 = u0_2.a();
        timeDataA = bundle.getByteArray(u0_2.b(455, seed1 * 2 % seed1 != 0 ? u0_2.b(19, "") : ""));
        int seed2 = u0_2.a();
        timeDataB = bundle.getByteArray(u0_2.b(101, seed2 * 4 % seed2 == 0 ? "" : StringDecoder.decode("", 86)));
        int seed3 = u0_2.a();
        labelIndex = bundle.getByte(u0_2.b(-60, seed3 * 4 % seed3 == 0 ? "" : StringDecoder.decode("", 22)));
        int seed4 = u0_2.a();
        mode = bundle.getByte(u0_2.b(5, seed4 * 3 % seed4 == 0 ? "" : StringDecoder.decode("", 78)));
        int seed5 = u0_2.a();
        valueArray = bundle.getIntArray(u0_2.b(5, seed5 * 3 % seed5 != 0 ? u0_2.b(59, "") : ""));
        // Recorded after the extras are read, so a mode change alone counts as an edit.
        savedMode = mode;

        // The extras must all be read before this point, because the TimePickerView constructor
        // reads labelIndex and mode.
        this.initWindow();
        this.setPage(new TimePickerView(this));
    }


    //#region Override / Input Handler

    @Override
    protected void onResume() {
        super.onResume();

        refreshPage();
    }
    //#endregion

    //#region Private Class

    class TimePickerView extends BaseView {

        //#region Field

        int[] mode1Values = {0, 0};
        int[] mode2Values = {0, 0};
        int[] mode3Values = {0, 0};
        /**
         * selectedValues, pendingValues and originalValues hold the mode 1, 2 and 3 pairs as last
         * loaded by refreshValues. They serve only as the baseline that updateState compares
         * against.
         */
        int[] selectedValues = {0, 0};
        int[] pendingValues = {0, 0};
        int[] originalValues = {0, 0};

        /**
         * The mode-choice panel. It stays null until panelStub is first inflated, and togglePanel
         * and hidePanel test for that.
         */
        ConstraintLayout wheelPanel;

        WheelView hourWheel;
        WheelView minuteWheel;

        /**
         * Two sets of adapters. resetAdapters swaps in the DataSource ones when a stored time is
         * out of range; resetWheels swaps in the NumericWheelAdapter ones for normal picking.
         */
        private WheelNumberAdapter hourDataSource;
        private WheelNumberAdapter minuteDataSource;
        private NumericWheelAdapter hourAdapter;
        private NumericWheelAdapter minuteAdapter;

        LinearLayout touchLayout = null;

        MmcFontTextView titleLabel = null;

        MyButton confirmButton = null;
        private MyButton modeButton0;
        private MyButton modeButton1;
        private MyButton modeButton2;
        private MyButton modeButton3;

        /**
         * Makes resetWheels switch adapters only once until resetAdapters clears the flag again.
         */
        private boolean isResetting = false;
        /**
         * Full height of morePanel: expandView animates from 1 to this value and collapseView
         * animates back to 1.
         */
        private int collapsedHeight = 0;
        private ImageView arrowView = null;

        ConstraintLayout headerLayout;
        MmcFontTextView titleText;
        MmcFontTextView valueText;
        ConstraintLayout expandPanel;
        MmcFontTextView subText;
        MmcFontTextView timeText;
        ImageView arrowImage;
        RelativeLayout morePanel;
        private ViewStub panelStub;

        //#endregion

        //#region Init

        /**
         * 初始化資料集及元件
         */
        private void initWheels() {
            // The numeric adapters span 0 to 23 for hours and 0 to 5 for minutes, so a minute
            // wheel position is 0 to 5 rather than a raw minute. isValidTime checks the same
            // ranges.
            this.hourDataSource = new WheelNumberAdapter(this.activity, 23);
            int seed1;
            this.minuteDataSource = new WheelNumberAdapter(this.activity, 5,
                    StringDecoder.decode((seed1 = StringDecoder.seed()) * 4 % seed1 != 0 ? StringDecoder.decode("", 59) : "", 139));

            this.hourAdapter = new NumericWheelAdapter(this.activity, 0, 23);
            int seed2;
            this.minuteAdapter = new NumericWheelAdapter(this.activity, 0, 5,
                    StringDecoder.decode((seed2 = StringDecoder.seed()) * 4 % seed2 == 0 ? "" : u0_2.b(9, ""), -57));


            this.hourWheel = view.findViewById(ResourceIdsA.hourWheel);
            // Cyclic wheels wrap around, so scrolling past the last item continues at the first.
            this.hourWheel.setCyclic(true);
            this.minuteWheel = view.findViewById(ResourceIdsA.minuteWheel);
            this.minuteWheel.setCyclic(true); // 循環顯示

            // The size is scaled twice and truncated by the int cast. For example, a scaled size
            // of 40 with a text scale of 1.5 gives 60. All four adapters share it, so switching
            // adapters keeps the size.
            int baseTextSize = this.activity.scaleDimension(this.hourDataSource.getTextSize());
            int textSize = (int) (baseTextSize * this.activity.getTextScale());

            this.hourDataSource.setTextSize(textSize);
            this.minuteDataSource.setTextSize(textSize);
            this.hourAdapter.setTextSize(textSize);
            this.minuteAdapter.setTextSize(textSize);

            //region 滾輪監聽
            final WheelScrollListener clickListener = new WheelScrollListener() {
                // Tapping an item scrolls the wheel to it with animation.
                @Override
                public void onItemClicked(final WheelView wheel, final int index) {
                    wheel.setCurrentItem(index, true);
                }
            };

            this.hourWheel.addClickingListener(clickListener);
            this.minuteWheel.addClickingListener(clickListener);

            final WheelChangedListener scrollListener = new WheelChangedListener() {
                @Override
                public void onScrollingStarted(final WheelView wheel) {

                }

                // When a scroll stops, resetWheels makes sure the numeric adapters are in place,
                // then updateState saves the positions and re-evaluates the confirm button.
                @Override
                public void onScrollingFinished(final WheelView wheel) {
                    resetWheels();
                    updateState();
                }
            };

            this.hourWheel.addScrollingListener(scrollListener);
            this.minuteWheel.addScrollingListener(scrollListener);
            //endregion
        }
        //#endregion

        private void updateState() {
            // currentValues() is null for mode 0, so no pair and no time text change then; only
            // the confirm state is re-evaluated.
            int[] currentValues = currentValues();
            if (currentValues != null) {
                // This writes straight into the live pair array, so the mode's stored values
                // follow the wheels.
                currentValues[0] = this.hourWheel.getCurrentItem();
                currentValues[1] = this.minuteWheel.getCurrentItem();
                final String timeString = SettingsStore.formatTime(this.activity, currentValues[0], currentValues[1]);
                this.timeText.setText(timeString);
            }

            // Confirm is enabled when any of the three pairs differs from its loaded baseline. For
            // example, moving mode 1 from {7, 2} to {8, 2} enables it.
            if (selectedValues[0] == mode1Values[0] && selectedValues[1] == mode1Values[1]
                    && pendingValues[0] == mode2Values[0] && pendingValues[1] == mode2Values[1]
                    && originalValues[0] == mode3Values[0] && originalValues[1] == mode3Values[1]) setConfirmEnabled(false);
            else setConfirmEnabled(true);

            // A mode change alone also enables confirm, even when every pair is unchanged.
            if (mode != savedMode) {
                this.setConfirmEnabled(true);
            }
            // This check comes last, so an empty time text overrides both earlier decisions and
            // disables confirm.
            if(this.timeText.getText() == ""){
                setConfirmEnabled(false);
            }
        }

        /**
         * Hides the mode panel and its arrow. Before the stub is inflated it does nothing, because
         * wheelPanel is still null.
         */
        private void hidePanel() {
            if (this.wheelPanel != null && this.wheelPanel.getVisibility() != View.INVISIBLE) {
                this.wheelPanel.setVisibility(View.INVISIBLE);
                this.arrowView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * ViewStub calls this during inflate(), so bindViews has set arrowView before togglePanel
         * uses it.
         */
        private final ViewStub.OnInflateListener inflateListener = new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                bindViews(inflated);
            }
        };

        /**
         * Binds the four mode buttons (0 to 3) from the inflated panel, gives each its label and
         * normal/pressed drawables, and routes each click to onOptionSelected with its mode
         * number.
         */
        private void bindViews(final View panel) {
            this.wheelPanel = panel.findViewById(ResourceIdsA.wheelPanel);
            this.modeButton1 = panel.findViewById(ResourceIdsA.modeButton1);
            this.modeButton2 = panel.findViewById(ResourceIdsA.modeButton2);
            this.modeButton3 = panel.findViewById(ResourceIdsA.modeButton3);
            this.modeButton0 = panel.findViewById(ResourceIdsA.modeButton0);
            this.modeButton1.setText(this.activity.getText(ResourceIds.mode1Option));
            this.modeButton2.setText(this.activity.getText(ResourceIds.mode2Option));
            this.modeButton3.setText(this.activity.getText(ResourceIds.mode3Option));
            this.modeButton0.setText(this.activity.getText(ResourceIds.modeNone));
            this.arrowView = panel.findViewById(ResourceIdsA.panelArrow);
            // All four buttons use the same text color; only their drawables differ.
            final Resources resource = getOuter().getResources();
            this.modeButton1.setStateDrawables(DrawableIds.mode1Normal,
                    resource.getColor(ColorRes.textColor),
                    DrawableIds.mode1Pressed, -1);
            this.modeButton2.setStateDrawables(DrawableIds.mode2Normal,
                    resource.getColor(ColorRes.textColor),
                    DrawableIds.mode2Pressed, -1);
            this.modeButton3.setStateDrawables(DrawableIds.mode3Normal,
                    resource.getColor(ColorRes.textColor),
                    DrawableIds.mode3Pressed, -1);
            this.modeButton0.setStateDrawables(DrawableIds.mode0Normal,
                    resource.getColor(ColorRes.textColor),
                    DrawableIds.mode0Pressed, -1);
            this.modeButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOptionSelected(1);
                }
            });
            this.modeButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOptionSelected(2);
                }
            });
            this.modeButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOptionSelected(3);
                }
            });
            this.modeButton0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOptionSelected(0);
                }
            });

            // arrowView is looked up again in the page view, replacing the value found in the
            // panel. Clicking it closes the mode panel.
            this.arrowView = view.findViewById(ResourceIdsA.panelArrow);
            this.arrowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hidePanel();
                }
            });
        }

        /**
         * Runs only while isResetting is false. It switches both wheels to the numeric adapters
         * and moves each one back by one position, leaving 0 at 0; for example, hour position 5
         * becomes 4 and minute position 0 stays 0.
         */
        private void resetWheels() {
            if (this.isResetting) return;
            this.isResetting = true;

            // The positions are read before the adapters change, because setViewAdapter replaces
            // what the wheel shows.
            final int hours = this.hourWheel.getCurrentItem();
            final int minutes = this.minuteWheel.getCurrentItem();

            this.hourWheel.setViewAdapter(this.hourAdapter);
            this.minuteWheel.setViewAdapter(this.minuteAdapter);

            if (hours == 0) {
                this.hourWheel.setCurrentItem(0);
            } else {
                this.hourWheel.setCurrentItem(hours - 1);
            }

            if (minutes == 0) {
                this.minuteWheel.setCurrentItem(0);
            } else {
                this.minuteWheel.setCurrentItem(minutes - 1);
            }
        }

        /**
         * Puts the DataSource adapters back, sets both wheels to position 0 and clears
         * isResetting, so the next resetWheels swaps adapters again.
         */
        private void resetAdapters() {
            this.hourWheel.setViewAdapter(this.hourDataSource);
            this.minuteWheel.setViewAdapter(this.minuteDataSource);
            this.hourWheel.setCurrentItem(0);
            this.minuteWheel.setCurrentItem(0);
            this.isResetting = false;
        }

        /**
         * 選項變更
         */
        private void onOptionSelected(final int selectedType) {
            getOuter().mode = (byte) selectedType;

            switch (getOuter().mode) {
                case 1:
                case 2:
                case 3:
                    this.expandPanel.setVisibility(View.VISIBLE);
                    // Shows the mode number itself, e.g. "2", whereas the constructor uses the
                    // mode label strings.
                    this.valueText.setText(String.valueOf(selectedType));

                    // The same value is passed back as the mode; this call moves the wheels to the
                    // pair or resets them if the pair is out of range.
                    this.updateStateSafe(getOuter().mode, currentValues());
                    break;
                default:
                    this.valueText.setText(this.activity.getText(ResourceIds.modeNone));
                    this.expandPanel.setVisibility(View.INVISIBLE);
                    break;
            }

            // 檢查是否展開中
            if (this.morePanel.getVisibility() != View.GONE) {
                collapseView(this.morePanel);
                rotateUp(this.arrowImage);
            }

            // Re-evaluates confirm with the new mode, then closes the mode panel.
            updateState();
            hidePanel();
        }

        /**
         * Sets the hiding flag on both wheels while a panel animation runs; the expand and
         * collapse end listeners clear it.
         */
        final void setWheelsHiding(final boolean hide) {
            this.hourWheel.setInHiding(hide);
            this.minuteWheel.setInHiding(hide);
        }

        /**
         * Makes sure the numeric adapters are in place, moves the wheels to the given hour and
         * minute positions, and shows the formatted time, also kept in selectedTime.
         */
        private void applyTime(int[] values) {
            if (!this.isResetting) this.resetWheels();

            this.hourWheel.setCurrentItem(values[0]);
            this.minuteWheel.setCurrentItem(values[1]);

            final String timeString = SettingsStore.formatTime(this.activity, values[0], values[1]);
            this.getOuter().selectedTime = timeString;
            this.timeText.setText(timeString);
        }

        /**
         * Only ever shows the mode panel and raises it above its siblings. The first call inflates
         * it from the stub instead.
         */
        final void togglePanel() {
            if (this.wheelPanel != null) {
                if (this.wheelPanel.getVisibility() != View.VISIBLE) {
                    this.wheelPanel.setVisibility(View.VISIBLE);
                    this.arrowView.setVisibility(View.VISIBLE);
                    this.arrowView.bringToFront();
                    this.wheelPanel.bringToFront();
                }
            } else {
                // 首次顯示時才載入面板
                this.panelStub.inflate();
                // arrowView is non-null here because inflate() ran inflateListener, whose
                // bindViews assigned it.
                this.arrowView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Shrinks the view's height from collapsedHeight to 1. HideAnimationListener then sets it
         * to GONE, hides the wheels and clears their hiding flag.
         */
        final void collapseView(final View target) {
            final ValueAnimator animator = this.createHeightAnimator(target, this.collapsedHeight, 1);
            animator.addListener(new FrmSettingTimeSimple$TimePickerView$HideAnimationListener(this, target));
            animator.start();
        }

        /**
         * The view and wheels are made visible before the animation starts, so the growth from 1
         * to collapsedHeight is seen; the end listener clears the hiding flag.
         */
        final void expandView(final View target) {
            target.setVisibility(View.VISIBLE);
            this.showWheels();
            final ValueAnimator animator = this.createHeightAnimator(target, 1, this.collapsedHeight);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setWheelsHiding(false);
                }
            });
            animator.start();
        }

        /**
         * Turns the view from 90 back to 0 degrees about its center in 100 ms; fillAfter keeps the
         * final angle after the animation ends.
         */
        final void rotateUp(final View target) {
            final Animation animation = new RotateAnimation(90.0F, 0.0F,
                    Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setFillAfter(true);
            animation.setDuration(100L);
            target.startAnimation(animation);
        }

        /**
         * The reverse of rotateUp: 0 to 90 degrees, with the end angle kept.
         */
        final void rotateDown(final View target) {
            final Animation animation = new RotateAnimation(0.0F, 90.0F,
                    Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setFillAfter(true);
            animation.setDuration(100L);
            target.startAnimation(animation);
        }

        /**
         * Builds an int animator between the two heights that writes each frame's value into the
         * target's layout height. The caller adds end listeners and starts it.
         */
        private ValueAnimator createHeightAnimator(final View target, int fromHeight, int toHeight) {
            final int[] heights = new int[2];
            heights[0] = fromHeight;
            heights[1] = toHeight;
            final ValueAnimator animator = ValueAnimator.ofInt(heights);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final int height = (Integer) animation.getAnimatedValue();
                    final ViewGroup.LayoutParams params = target.getLayoutParams();
                    params.height = height;
                    target.setLayoutParams(params);
                }
            });
            return animator;
        }

        /**
         * Returns the live pair array for the current mode, not a copy, so callers that write into
         * it change the stored values. It returns null for mode 0 or any other value.
         */
        int[] currentValues() {
            switch (getOuter().mode) {
                case 1:
                    return this.mode1Values;
                case 2:
                    return this.mode2Values;
                case 3:
                    return this.mode3Values;
                default:
                    return null;
            }
        }

        void hideWheels() {
            this.hourWheel.setVisibility(View.INVISIBLE);
            this.minuteWheel.setVisibility(View.INVISIBLE);
        }

        void showWheels() {
            this.hourWheel.setVisibility(View.VISIBLE);
            this.minuteWheel.setVisibility(View.VISIBLE);
        }

        public TimePickerView(BaseActivity activity) {
            // Inflates the page and wires the title bar. It then binds the row views, which
            // initWheels and refreshValues use, so they must be found before those calls.
            super(activity, ResourceIdsB.settingTimeSimple);

            ConstraintLayout panelView = this.view.findViewById(ResourceIdsA.titleBar);
            // Only on a 2688 by 1280 screen does the title bar get an extra top margin from
            // resources.
            if (this.getScreenHeight() == 2688 && this.getScreenWidth() == 1280) {
                ViewGroup.LayoutParams params = panelView.getLayoutParams();
                ((ViewGroup.MarginLayoutParams) params).topMargin = (int) this.activity.getResources().getDimension(DimenRes.titleBarTopMargin);
                panelView.setLayoutParams(params);
            }

            this.touchLayout = panelView.findViewById(ResourceIdsA.backArea);
            MyButton backButton = panelView.findViewById(ResourceIdsA.backButton);
            backButton.setDrawableResource(DrawableIds.backIcon);
            backButton.resetStyle();
            this.touchLayout.setOnClickListener(new FrmSettingTimeSimple$TimePickerView$BackClickListener(this));
            this.titleLabel = panelView.findViewById(ResourceIdsA.titleLabel);
            // labelIndex 0 to 6 picks the title; any other value leaves the title as laid out.
            switch (labelIndex) {
                case 0:
                    titleLabel.setText(activity.getText(ResourceIds.labelTitle0));
                    break;
                case 1:
                    titleLabel.setText(activity.getText(ResourceIds.labelTitle1));
                    break;

                case 2:
                    titleLabel.setText(activity.getText(ResourceIds.labelTitle2));
                    break;

                case 3:
                    titleLabel.setText(activity.getText(ResourceIds.labelTitle3));
                    break;

                case 4:
                    titleLabel.setText(activity.getText(ResourceIds.labelTitle4));
                    break;

                case 5:
                    titleLabel.setText(activity.getText(ResourceIds.labelTitle5));
                    break;

                case 6:
                    titleLabel.setText(activity.getText(ResourceIds.labelTitle6));
                    break;
            }

            this.confirmButton = panelView.findViewById(ResourceIdsA.confirmButton);
            this.confirmButton.resetStyle();
            this.confirmButton.setText(ResourceIds.confirm);
            this.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onConfirm();
                }
            });

            // Confirm starts disabled; updateState enables it after an edit.
            this.setConfirmEnabled(false);
            this.panelStub = this.view.findViewById(ResourceIdsA.panelStub);
            this.panelStub.setOnInflateListener(this.inflateListener);
            this.headerLayout = this.view.findViewById(ResourceIdsA.headerLayout);
            this.titleText = this.view.findViewById(ResourceIdsA.titleText);
            this.valueText = this.view.findViewById(ResourceIdsA.valueText);
            this.expandPanel = this.view.findViewById(ResourceIdsA.expandPanel);
            this.subText = view.findViewById(ResourceIdsA.subText);
            this.timeText = this.view.findViewById(ResourceIdsA.timeText);
            this.arrowImage = this.expandPanel.findViewById(ResourceIdsA.arrowImage);
            this.morePanel = this.view.findViewById(ResourceIdsA.morePanel);
            View minHeightLayout = this.view.findViewById(ResourceIdsA.morePanelContent);
            // The content's minimum height is the expanded height used by the panel animations.
            this.collapsedHeight = minHeightLayout.getMinimumHeight();


            // For one specific language, the title, sub and time texts align to the end and the
            // value text to the start. With the 12-hour format, the time text goes back to the
            // start.
            if (Locale.getDefault().getLanguage() != null) {
                String language = Locale.getDefault().getLanguage();
                language = language.trim();
                int seed = u0_2.a();
                if (language.equals(u0_2.b(3, seed * 4 % seed != 0 ? StringDecoder.decode("", 86) : ""))) {
                    this.titleText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                    this.titleText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    this.valueText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                    this.valueText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    this.subText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                    this.subText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    this.timeText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                    this.timeText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                    if (SettingsStore.is12HourFormat(activity)) {
                        this.timeText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                        this.timeText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    }
                }
            }


            // Sets the initial row label from the received mode. Only mode 0 hides the time row;
            // values outside 0 to 3 leave the label as laid out.
            switch (mode) {
                case 0:
                    this.valueText.setText(this.activity.getText(ResourceIds.modeNone));
                    this.expandPanel.setVisibility(View.INVISIBLE);
                    break;

                case 1:
                    this.valueText.setText(activity.getResources().getString(ResourceIds.mode1Label));
                    break;

                case 2:
                    this.valueText.setText(activity.getResources().getString(ResourceIds.mode2Label));
                    break;

                case 3:
                    this.valueText.setText(activity.getResources().getString(ResourceIds.mode3Label));
                    break;
            }

            //region 監聽器註冊
            this.headerLayout.setOnClickListener(new FrmSettingTimeSimple$TimePickerView$PanelToggleListener(this, FrmSettingTimeSimple.this));
            this.expandPanel.setOnClickListener(new FrmSettingTimeSimple$TimePickerView$PanelExpandListener(this, FrmSettingTimeSimple.this));
            //endregion

            //region 更新並完成初始化
            this.initWheels();
            // Runs after initWheels, because refreshValues may move the wheels through applyTime.
            this.refreshValues();
            //endregion
        }

        FrmSettingTimeSimple getOuter() {
            return FrmSettingTimeSimple.this;
        }

        /**
         * Loads the hour (readShortF) and minute (readShortG) for slots 1 to 3 into both the
         * working pair and its baseline, so no change is detected right after loading. It then
         * shows the current mode's pair.
         */
        void refreshValues() {
            FrmSettingTimeSimple outer = this.getOuter();
            this.mode1Values[0] = this.selectedValues[0] = SettingsStore.readShortF(1, outer.timeDataA);
            this.mode1Values[1] = this.selectedValues[1] = SettingsStore.readShortG(1, outer.timeDataB);
            this.mode2Values[0] = this.pendingValues[0] = SettingsStore.readShortF(2, outer.timeDataA);
            this.mode2Values[1] = this.pendingValues[1] = SettingsStore.readShortG(2, outer.timeDataB);
            this.mode3Values[0] = this.originalValues[0] = SettingsStore.readShortF(3, outer.timeDataA);
            this.mode3Values[1] = this.originalValues[1] = SettingsStore.readShortG(3, outer.timeDataB);
            this.updateStateSafe(outer.mode, this.currentValues());
        }

        /**
         * Sets the mode and stops for mode 0 or below. A pair in range goes onto the wheels; for
         * example, {23, 5} is applied, while {24, 0} or {7, 6} resets the wheels to the DataSource
         * adapters at position 0.
         */
        void updateStateSafe(int newMode, int[] values) {
            getOuter().mode = (byte) newMode;
            if (getOuter().mode <= 0) {
                return;
            }
            if (!this.isValidTime(values)) {
                this.resetAdapters();
            } else {
                this.applyTime(values);
            }
        }

        /**
         * Writes a pair back into slot 1 to 3 of the packed arrays, with the hour into timeDataA
         * and the minute into timeDataB, each narrowed to a short.
         */
        void storeTime(int slot, int[] values) {
            SettingsStore.writeFifthGroup(slot, (short) values[0], getOuter().timeDataA);
            SettingsStore.writeSixthGroup(slot, (short) values[1], getOuter().timeDataB);
        }

        /**
         * All three pairs are written, including those of modes that were not selected or edited.
         */
        public void onApply() {
            this.storeTime(1, this.mode1Values);
            this.storeTime(2, this.mode2Values);
            this.storeTime(3, this.mode3Values);
        }

        /**
         * Besides enabling or disabling the button, this switches its text color between normal
         * and disabled while keeping the same background.
         */
        void setConfirmEnabled(boolean enabled) {
            Resources resources = getOuter().getResources();
            this.confirmButton.setEnabled(enabled);
            if (enabled) {
                this.confirmButton.setStateDrawables(ColorRes.buttonBackground, resources.getColor(ColorRes.textColor),
                        ColorRes.buttonBackground, resources.getColor(ColorRes.textColor));
            } else {
                this.confirmButton.setStateDrawables(ColorRes.buttonBackground, resources.getColor(ColorRes.disabledTextColor),
                        ColorRes.buttonBackground, resources.getColor(ColorRes.disabledTextColor));
            }
        }

        /**
         * If either shared region no longer matches its snapshot, it retakes both snapshots,
         * copies them to the start of the two time arrays and reloads all pairs. This discards
         * wheel edits not yet confirmed.
         */
        @Override
        public void onLoad() {
            if (!DateBuffers.regionEquals(bufferA, 0,
                    DateBuffers.primaryBuffer, DateBuffers.offsetA, 2) ||
                    !DateBuffers.regionEquals(bufferB, 0,
                    DateBuffers.primaryBuffer, DateBuffers.offsetB, 2)) {

                DateBuffers.copyRegion(
                        bufferA, 0,
                        DateBuffers.primaryBuffer, DateBuffers.offsetA,
                        2);
                DateBuffers.copyRegion(
                        bufferB, 0,
                        DateBuffers.primaryBuffer, DateBuffers.offsetB,
                        2);

                DateBuffers.copyRegion(timeDataA, 0, bufferA, 0, 2);
                DateBuffers.copyRegion(timeDataB, 0, bufferB, 0, 2);

                this.refreshValues();
            }
        }

        /**
         * Saves the pairs into the byte arrays first, so the copies into the settings file and the
         * result intent see the edited data.
         */
        public void onConfirm() {
            this.onApply();

            byte[] setting = new byte[256];
            // Runs only when the settings file reads. Two bytes of each time array go to offsets
            // 25 and 27, and the file is written back.
            if (FileStore.readEncryptedFile(this.activity, FrmSetting_AirConditioning.storageKey, setting)) {
                DateBuffers.copyRegion(setting, 25, timeDataA, 0, 2);
                DateBuffers.copyRegion(setting, 27, timeDataB, 0, 2);
                // valueArray is reread from the file so only this entry's slot changes. For
                // example, labelIndex 3 with mode 2 sets slot 3 to 2.
                SettingsStore.readInts(setting, 194, valueArray, 7);
                valueArray[labelIndex] = mode;
                SettingsStore.writeInts(setting, 194, valueArray, 7);
                FileStore.writeEncryptedFile(this.activity, FrmSetting_AirConditioning.storageKey, setting);
            }

            Intent intent = new Intent();
            int seed1 = StringDecoder.seed();
            intent.putExtra(StringDecoder.decode(seed1 * 4 % seed1 == 0 ? "" : u0_2.b(21, ""), -26), timeDataA);
            int seed2 = StringDecoder.seed();
            intent.putExtra(StringDecoder.decode(seed2 * 2 % seed2 == 0 ? "" : StringDecoder.decode("", 122), 38), timeDataB);
            int seed3 = StringDecoder.seed();
            intent.putExtra(StringDecoder.decode(seed3 * 4 % seed3 == 0 ? "" : StringDecoder.decode("", 124), 194), labelIndex);
            int seed4 = StringDecoder.seed();
            intent.putExtra(StringDecoder.decode(seed4 * 5 % seed4 == 0 ? "" : u0_2.b(99, ""), 165), mode);
            // Returns both arrays, the index and the mode with result code 1. The closing
            // transition is applied right after finish.
            this.activity.setResult(1, intent);
            this.activity.finish();
            this.activity.overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit);
        }

        /**
         * Accepts hour positions 0 to 23 and minute positions 0 to 5, inclusive, matching the
         * numeric adapters' ranges.
         */
        boolean isValidTime(int[] times) {
            if (times[0] < 0 || times[0] > 23) return false;
            return times[1] >= 0 && times[1] <= 5;
        }
    }


    //#endregion
}
