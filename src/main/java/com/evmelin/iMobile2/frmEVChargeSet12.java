/*
 * Lets the user edit one charging time window. The activity receives a small packed settings array
 * and a mode number through its launching intent. An inner panel shows start and end hour and
 * minute wheels, two switches and expandable rows, and the activity returns the edited array with
 * result code 32. SettingsStore reads and writes numbered fields in that array: the panel stores
 * wheel positions in fields 5 to 2, the selected value in field 1 and the charge switch state in
 * field 6. The activity keeps a baseline copy taken on creation, and the save buttons are enabled
 * only while the working array differs from it and its time fields are set. Creation must build
 * the panel and install it as the current page before calling refreshUi, which casts the current
 * page to the panel.
 */
package com.evmelin.iMobile2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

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

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.controls.SwitchView;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

import crypto.StringDecoder;

import wheel.WheelChangedListener;
import wheel.WheelScrollListener;

import java.util.Locale;

import kankan.wheel.widget.WheelView;
import wheeladapters.NumericWheelAdapter;

public class frmEVChargeSet12 extends BaseActivity
{

    Resources resources;


    /**
     * Baseline four bytes, filled from the incoming settings in onCreate and from the shared
     * buffer in load; isSettingsValid treats any difference from settings as an unsaved edit.
     */
    byte[] savedSettings = {0, 0, 0, 0};

    /**
     * Working settings bytes, replaced by the intent's array in onCreate; SettingsStore packs
     * numbered fields into it (indices 0 to 6 are used here), and saveAndFinish returns it whole.
     */
    byte[] settings = {0, 0, 0, 0};

    /**
     * Mode from the intent; values 1 to 5 pick the title text and which region of
     * DateBuffers.primaryBuffer load compares against, and other values pick neither.
     */
    int chargeMode = 0;
    /**
     * Mirrored into settings field 1; set from loadSettings and from the byte extra in
     * onActivityResult, and written back to field 1 on resume and on save.
     */
    byte selectedValue = 0;
    /**
     * Last result of isSettingsValid, recomputed by every refreshUi call.
     */
    boolean settingsValid = false;



    /**
     * Page shown by the activity; it owns the four time wheels and the row views, turns wheel
     * positions into settings fields after each scroll, and hands button state back to the outer
     * refreshUi.
     */
    class ChargeSettingsPanel extends BaseView {
        final frmEVChargeSet12 owner = frmEVChargeSet12.this;
        /**
         * Wheel order is start hour, start minute, end hour, end minute; the methods here read and
         * write them in that order and map them to settings fields 5, 4, 3 and 2.
         */
        WheelView startHourWheel, startMinuteWheel, endHourWheel, endMinuteWheel;

        /**
         * First adapter set, installed by resetWheels with every wheel at item 0.
         */
        private WheelNumberAdapter startHours,startMinutes,endHours,endMinutes;
        /**
         * Numeric adapter set swapped in by applyAdapters; hours range 0..23 and minute items
         * 0..5, the same bounds isValidTime accepts.
         */
        private NumericWheelAdapter startHoursAdapter, startMinutesAdapter, endHoursAdapter, endMinutesAdapter;

        LinearLayout wheelContainer = null;
        MmcFontTextView titleText = null;
        MyButton saveButton = null;



        /**
         * Times passed by refresh to applyTimes; the starting {-1, -1, -1, -1} fails isValidTime,
         * so that call resets the wheels before loadSettings applies the stored times.
         */
        int[] currentTimes = { -1, -1, -1, -1 };


        int currentMode = 0;

        /**
         * Target height for expandView and start height for collapseView, read from the info
         * panel's minimum height in the constructor.
         */
        private int topMinHeight = 0;

        private int bottomMinHeight = 0;

        /**
         * Set once applyAdapters has swapped in the numeric adapters and cleared only by
         * resetWheels, so the swap and its one-step index shift happen once per reset.
         */
        private boolean updating = false;



        SwitchView chargeSwitch;
        SwitchView delaySwitch;
        ConstraintLayout chargeRow;
        MmcFontTextView valueText;
        MmcFontTextView labelText;

        // 面板 A
        RelativeLayout rowA;
        MmcFontTextView statusTextA;
        ConstraintLayout infoRowA;
        MmcFontTextView infoTextA;
        ImageView arrowA;              // 展开箭头 A

        // 面板 B
        RelativeLayout rowB;
        MmcFontTextView statusTextB;
        ConstraintLayout infoRowB;
        MmcFontTextView infoTextB;
        ImageView arrowB;              // 展开箭头 B

        // 通用组件
        TextView timeText;
        MmcFontTextView summaryText;



        /**
         * Builds both adapter sets, finds the wheels, scales their text and attaches tap and
         * scroll listeners; the constructor calls it after all views are bound and before refresh,
         * because refresh reaches the wheels through applyTimes.
         */
        private void createAdapters() {
            int itemTextSize;
            int seed;
            // In the alternate locale every adapter gets an extra label argument; otherwise the
            // hour adapters get none and only the minute adapters are labelled.
            if (SettingsStore.isAltLocale) {

                startHours = new WheelNumberAdapter(activity,23 ,u0_2.b(148,(seed = u0_2.a()) * 2 % seed == 0 ? "" : StringDecoder.decode("",77)));
                startMinutes = new WheelNumberAdapter(activity,5 ,u0_2.b(5,(seed = u0_2.a()) * 2 % seed == 0 ? "" : u0_2.b(44,"")));
                endHours = new WheelNumberAdapter(activity,23 ,u0_2.b(119,(seed = u0_2.a()) * 5 % seed == 0 ? "" : StringDecoder.decode("",92)));
                endMinutes = new WheelNumberAdapter(activity,5 ,u0_2.b(82,(seed = u0_2.a()) * 5 % seed == 0 ? "" : u0_2.b(82,"")));

                startHoursAdapter = new NumericWheelAdapter(activity, 0, 23, u0_2.b(4,(seed = u0_2.a()) * 3 % seed == 0 ? "" : StringDecoder.decode("",25)));
                startMinutesAdapter = new NumericWheelAdapter(activity, 0, 5,u0_2.b(-98,(seed = u0_2.a()) * 5 % seed == 0 ? "" : StringDecoder.decode("",10)));
                endHoursAdapter = new NumericWheelAdapter(activity, 0, 23, u0_2.b(91,(seed = u0_2.a()) * 4 % seed == 0 ? "" : u0_2.b(60,"")));
                endMinutesAdapter = new NumericWheelAdapter(activity, 0, 5, u0_2.b(-38,(seed = u0_2.a()) * 3 % seed == 0 ? "" : u0_2.b(105,"")));

            }
            else {
                startHours = new WheelNumberAdapter(activity,23);
                startMinutes = new WheelNumberAdapter(activity,5 , u0_2.b(6,(seed = u0_2.a()) * 3 % seed == 0 ? "" : u0_2.b(81,"")));
                endHours = new WheelNumberAdapter(activity,23);
                endMinutes = new WheelNumberAdapter(activity,5 , u0_2.b(94,(seed = u0_2.a()) * 5 % seed == 0 ? "" : u0_2.b(59,"")));

                startHoursAdapter = new NumericWheelAdapter(activity, 0, 23);
                startMinutesAdapter = new NumericWheelAdapter(activity, 0, 5,u0_2.b(3,(seed = u0_2.a()) * 2 % seed == 0 ? "" : StringDecoder.decode("",124)));
                endHoursAdapter = new NumericWheelAdapter(activity, 0, 23);
                endMinutesAdapter = new NumericWheelAdapter(activity, 0, 5, u0_2.b(1677,(seed = u0_2.a()) * 2 % seed == 0 ? "" : u0_2.b(6,"")));
            }

            // All four wheels wrap around, so scrolling past the last item returns to the first.
            startHourWheel = view.findViewById(ResourceIdsA.wheelStartHour);
            startHourWheel.setCyclic(true);
            startMinuteWheel = view.findViewById(ResourceIdsA.wheelStartMinute);
            startMinuteWheel.setCyclic(true);
            endHourWheel = view.findViewById(ResourceIdsA.wheelEndHour);
            endHourWheel.setCyclic(true);
            endMinuteWheel = view.findViewById(ResourceIdsA.wheelEndMinute);
            endMinuteWheel.setCyclic(true);

            // 按屏幕比例换算转轮文字大小
            float textSize = activity.scaleDimension(startHours.getTextSize());
            // The size from startHours is scaled by scaleDimension and then by the text scale;
            // e.g. 30.0 times 1.2 gives 36.0, and the int cast drops any fraction, so all eight
            // adapters share one whole size.
            textSize *= activity.getTextScale();
            itemTextSize = (int) textSize;

            startHours.setTextSize(itemTextSize);
            startMinutes.setTextSize(itemTextSize);

            endHours.setTextSize(itemTextSize);
            endMinutes.setTextSize(itemTextSize);


            startHoursAdapter.setTextSize(itemTextSize);
            startMinutesAdapter.setTextSize(itemTextSize);
            endHoursAdapter.setTextSize(itemTextSize);
            endMinutesAdapter.setTextSize(itemTextSize);


            // Tapping an item moves that wheel to it with animation instead of requiring a drag.
            WheelScrollListener clickListener =
                    new WheelScrollListener() {
                        @Override
                        public void onItemClicked(WheelView wheel, int itemIndex) {
                            wheel.setCurrentItem(itemIndex, true);
                        }
                    };

            startHourWheel.addClickingListener(clickListener);
            startMinuteWheel.addClickingListener(clickListener);
            endHourWheel.addClickingListener(clickListener);
            endMinuteWheel.addClickingListener(clickListener);



            // Only the end of a scroll is handled: applyAdapters runs first so the numeric
            // adapters are in place (it returns at once after the first swap), then onWheelChanged
            // reconciles start and end and writes the settings.
            WheelChangedListener scrollListener = new WheelChangedListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {}

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    applyAdapters();
                    onWheelChanged(wheel);
                }
            };

            startHourWheel.addScrollingListener(scrollListener);
            startMinuteWheel.addScrollingListener(scrollListener);
            endHourWheel.addScrollingListener(scrollListener);
            endMinuteWheel.addScrollingListener(scrollListener);

        }



        /**
         * Swaps in the numeric adapters while moving each wheel one item lower, with item 0
         * staying 0; e.g. index 7 under the first adapter becomes index 6 under the numeric one.
         */
        private void applyAdapters()
        {
            if (updating)
                return;

            int startHourIndex, startMinuteIndex, endHourIndex, endMinuteIndex;

            // Raised before the adapters change, so this method returns at the guard from now on
            // until resetWheels clears it.
            updating = true;
            startHourIndex = startHourWheel.getCurrentItem();
            startMinuteIndex = startMinuteWheel.getCurrentItem();
            endHourIndex = endHourWheel.getCurrentItem();
            endMinuteIndex = endMinuteWheel.getCurrentItem();

            startHourWheel.setViewAdapter(startHoursAdapter);
            startMinuteWheel.setViewAdapter(startMinutesAdapter);
            endHourWheel.setViewAdapter(endHoursAdapter);
            endMinuteWheel.setViewAdapter(endMinutesAdapter);


            // Item 0 has no lower neighbour, so it stays 0 instead of becoming -1.
            if (startHourIndex == 0)
                startHourWheel.setCurrentItem(0);
            else
                startHourWheel.setCurrentItem(startHourIndex - 1);
            if (startMinuteIndex == 0)
                startMinuteWheel.setCurrentItem(0);
            else
                startMinuteWheel.setCurrentItem(startMinuteIndex - 1);
            if (endHourIndex == 0)
                endHourWheel.setCurrentItem(0);
            else
                endHourWheel.setCurrentItem(endHourIndex - 1);
            if (endMinuteIndex == 0)
                endMinuteWheel.setCurrentItem(0);
            else
                endMinuteWheel.setCurrentItem(endMinuteIndex - 1);
        }

        /**
         * Runs after a scroll ends on the given wheel; if start and end now show the same time, it
         * steps the other pair by one position so they differ, then stores all four positions,
         * updates the two time texts and re-evaluates the buttons.
         */
        private void onWheelChanged(WheelView wheel) {
            int startHour = startHourWheel.getCurrentItem();
            int startMinute = startMinuteWheel.getCurrentItem();
            int endHour = endHourWheel.getCurrentItem();
            int endMinute = endMinuteWheel.getCurrentItem();
            // Item counts set the wrap points: the last hour and minute items are count minus one.
            int maxStartHour = startHourWheel.getViewAdapter().getItemsCount();
            int maxStartMinute = startMinuteWheel.getViewAdapter().getItemsCount();


            // 起止时间相同时，调整另一组转轮使其错开
            if (startHour == endHour && startMinute == endMinute)
            {
                // An end wheel moved, so the start pair steps back one position: end 0:0 wraps
                // start to the last hour and minute, end 8:3 gives start 8:2, and end 8:0 gives
                // start 7 at the last minute item.
                if (wheel != startHourWheel && wheel != startMinuteWheel)
                {
                    if (endHour == 0 && endMinute == 0)
                    {
                        startHourWheel.setCurrentItem(maxStartHour - 1, false);
                        startMinuteWheel.setCurrentItem(maxStartMinute - 1, false);
                    }
                    else if (endMinute != 0)
                        startMinuteWheel.setCurrentItem(--startMinute, false);
                    else
                    {
                        startHourWheel.setCurrentItem(--startHour, false);
                        startMinuteWheel.setCurrentItem(maxStartMinute - 1, false);
                    }
                }
                else if (startHour == maxStartHour - 1 && startMinute == maxStartMinute - 1)
                {
                    // A start wheel moved and start already sits on the last hour and minute, so
                    // end wraps to 0:0.
                    endHourWheel.setCurrentItem(0, false);
                    endMinuteWheel.setCurrentItem(0, false);
                }
                else if (startMinute != maxStartMinute - 1)
                    endMinuteWheel.setCurrentItem(++endMinute, false);
                else
                {
                    // Start minute is on its last item, so end moves to the next hour at minute
                    // item 0; e.g. start 8:last gives end 9:0, while start 8:3 takes the branch
                    // above and gives end 8:4.
                    endHourWheel.setCurrentItem(++endHour, false);
                    endMinuteWheel.setCurrentItem(0, false);
                }

                // Re-read after any step so the stored and displayed values match what the wheels
                // show.
                startHour = startHourWheel.getCurrentItem();
                startMinute = startMinuteWheel.getCurrentItem();
                endHour = endHourWheel.getCurrentItem();
                endMinute = endMinuteWheel.getCurrentItem();
            }


            // Field numbers per position are 5 start hour, 4 start minute, 3 end hour and 2 end
            // minute; loadSettings and isSettingsValid read the same numbers.
            SettingsStore.writeEighthGroup(5, (short)startHour, settings);
            SettingsStore.writeEighthGroup(4, (short)startMinute, settings);
            SettingsStore.writeEighthGroup(3, (short)endHour, settings);
            SettingsStore.writeEighthGroup(2, (short)endMinute, settings);

            // Start goes to statusTextA in short form and end to summaryText in full form, the
            // same pairing loadSettings uses.
            final String startTimeText = SettingsStore.formatTimeShort(activity, startHour, startMinute);
            statusTextA.setText(startTimeText);


            final String endTimeText = SettingsStore.formatTimeFull(activity, endHour, endMinute);
            summaryText.setText(endTimeText);

            // Writing the fields may change whether settings differs from the baseline, so the
            // save buttons are re-evaluated.
            refreshUi();
        }

        /**
         * Returns to the first adapter set with every wheel at item 0; clearing updating lets the
         * next applyAdapters call swap to the numeric adapters again.
         */
        private void resetWheels()
        {

            startHourWheel.setViewAdapter(startHours);
            startMinuteWheel.setViewAdapter(startMinutes);
            endHourWheel.setViewAdapter(endHours);
            endMinuteWheel.setViewAdapter(endMinutes);

            startHourWheel.setCurrentItem(0);
            startMinuteWheel.setCurrentItem(0);
            endHourWheel.setCurrentItem(0);
            endMinuteWheel.setCurrentItem(0);

            updating = false;
        }


        final void setEndWheelsHiding(boolean b) {
            endHourWheel.setInHiding(b);
            endMinuteWheel.setInHiding(b);
        }

        final void setStartWheelsHiding(boolean b) {
            startHourWheel.setInHiding(b);
            startMinuteWheel.setInHiding(b);
        }

        int[] getCurrentTimes() {
            return currentTimes;
        }

        /**
         * Out-of-range times, or equal start and end times, leave the wheels reset; valid ones are
         * shown through setWheelValues.
         */
        void applyTimes(int mode, int[] times)
        {
            currentMode = mode;

            if (!isValidTime(times))
                resetWheels();
            else
                setWheelValues(times);
        }

        /**
         * Applies currentTimes first, then loadSettings reapplies the times stored in settings, so
         * the stored values are what ends up on the wheels.
         */
        public void refresh() {
            applyTimes(currentMode, getCurrentTimes());
            loadSettings();
        }

        void initViews()
        {
            ConstraintLayout mainLayout = view.findViewById(ResourceIdsA.mainLayout);
            // Only a 2688 by 1280 screen gets the top margin from DimenRes.mainTopMargin; other
            // sizes keep the layout's margin.
            if (getScreenWidth() == 2688 && getScreenHeight() == 1280) {
                ViewGroup.MarginLayoutParams mainLP = (ViewGroup.MarginLayoutParams) mainLayout.getLayoutParams();
                mainLP.topMargin = (int) activity.getResources().getDimension(DimenRes.mainTopMargin);
                mainLayout.setLayoutParams(mainLP);
            }

            wheelContainer = mainLayout.findViewById(ResourceIdsA.wheelContainer);
            MyButton myButton = mainLayout.findViewById(ResourceIdsA.headerButton);

            myButton.setDrawableResource(DrawableIds.headerIcon);
            myButton.resetStyle();


            wheelContainer.setOnClickListener(new frmEVChargeSet12$ChargeSettingsPanel$BackClickListener(this));

            titleText =  (MmcFontTextView)mainLayout.findViewById(ResourceIdsA.titleText);
            saveButton =  (MyButton)mainLayout.findViewById(ResourceIdsA.saveButton);
            saveButton.resetStyle();
            saveButton.setText(ResourceIds.save);
            // Saving finishes the activity with the result; refreshUi still runs afterwards on the
            // panel, which is still the current page.
            saveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    saveAndFinish();
                    refreshUi();
                }
            });
        }

        void showStartWheels() {
            startHourWheel.setVisibility(View.VISIBLE);
            startMinuteWheel.setVisibility(View.VISIBLE);

        }

        void hideStartWheels() {
            startHourWheel.setVisibility(View.INVISIBLE);
            startMinuteWheel.setVisibility(View.INVISIBLE);
        }

        void showEndWheels() {
            endHourWheel.setVisibility(View.VISIBLE);
            endMinuteWheel.setVisibility(View.VISIBLE);

        }

        void hideEndWheels() {
            endHourWheel.setVisibility(View.INVISIBLE);
            endMinuteWheel.setVisibility(View.INVISIBLE);

        }

        /**
         * Accepts hours 0..23 and minute items 0..5 at both ends and rejects an equal start and
         * end; e.g. {8,2,8,2} and the unset markers {31,7,31,7} fail, while {12,0,23,5} passes.
         */
        boolean isValidTime(int[] times) {

            return (times[0] >= 0 && times[0] <= 23
                    && times[1] >= 0 && times[1] <= 5
                    && times[2] >= 0 && times[2] <= 23
                    && times[3] >= 0 && times[3] <= 5)
                    && (times[0] != times[2] || times[1] != times[3]);
        }

        /**
         * Enables or disables the panel's save button and gives both of its state slots the
         * enabled or disabled colour.
         */
        void setSaveEnabled(boolean b)
        {
            Resources r = frmEVChargeSet12.this.getResources();

            saveButton.setEnabled(b);

            if (b)
                saveButton.setStateDrawables(ColorRes.buttonBase, r.getColor(ColorRes.enabledColor), ColorRes.buttonBase, r.getColor(ColorRes.enabledColor));
            else
                saveButton.setStateDrawables(ColorRes.buttonBase, r.getColor(ColorRes.disabledColor), ColorRes.buttonBase, r.getColor(ColorRes.disabledColor));
        }

        /**
         * If the numeric adapters are not yet installed, applyAdapters swaps them in first; the
         * explicit positions set below then overwrite the shifted ones it leaves.
         */
        private void setWheelValues(int[] values) {

            if (!updating)
                applyAdapters();

            startHourWheel.setCurrentItem(values[0]);
            startMinuteWheel.setCurrentItem(values[1]);
            endHourWheel.setCurrentItem(values[2]);
            endMinuteWheel.setCurrentItem(values[3]);
        }


        /**
         * Writes selectedValue into field 1, then returns the whole settings array and the mode
         * number as extras with result code 32 before finishing the activity.
         */
        protected void saveAndFinish()
        {
            Intent localIntent = new Intent();
            int seed;

            SettingsStore.writeEighthGroup(1, selectedValue, settings);
            localIntent.putExtra(u0_2.b(4,(seed = u0_2.a()) * 4 % seed == 0 ? "" : StringDecoder.decode("",121)), settings);
            localIntent.putExtra(u0_2.b(2301,(seed = u0_2.a()) * 5 % seed == 0 ? "" : u0_2.b(54,"")), chargeMode);
            Activity outer = activity;
            outer.setResult(32, localIntent);
            activity.finish();
        }



        /**
         * Every binding must finish before createAdapters and refresh run at the end, because
         * refresh reaches loadSettings, which writes to statusTextA, summaryText, valueText and
         * both switches.
         */
        public ChargeSettingsPanel(BaseActivity activity2) {
            super(activity2, ResourceIdsB.chargeSet12);

            chargeSwitch = view.findViewById(ResourceIdsA.chargeSwitch);
            // The charge switch writes field 6 as 1 when opened and 2 when closed, the two values
            // updateDelaySwitch normalizes to.
            chargeSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    byte[] bytes = Integer.parseInt("0") != 0 ? null : frmEVChargeSet12.this.settings;
                    SettingsStore.writeEighthGroup(6, (short) (chargeSwitch.isOpened() ? 1 : 2), bytes);
                    refreshUi();
                }
            });

            delaySwitch =  view.findViewById(ResourceIdsA.delaySwitch);

            delaySwitch.setOnClickListener(new frmEVChargeSet12$ChargeSettingsPanel$ColorToggleClickListener(this, frmEVChargeSet12.this));

            chargeRow = view.findViewById(ResourceIdsA.chargeRow);
            chargeRow.setOnClickListener(new frmEVChargeSet12$ChargeSettingsPanel$OpenDaySelectClickListener(this, frmEVChargeSet12.this));

            initViews();


            int seed = StringDecoder.seed();
            // The typeface loaded from assets is applied to timeText below.
            Typeface typeface = Typeface.createFromAsset(frmEVChargeSet12.this.getAssets(),StringDecoder.decode(seed * 2 % seed == 0 ? "" : u0_2.b(102,""),2025));
            // 初始化文本视图
            valueText = chargeRow.findViewById(ResourceIdsA.valueText);
            labelText = view.findViewById(ResourceIdsA.labelText);

            // 获取面板A、面板B及其最小高度
            rowA = view.findViewById(ResourceIdsA.rowA);
            View rvcAInfo = view.findViewById(ResourceIdsA.infoPanel);
            // Both minimum heights come from the same info panel view, read before any animation
            // has changed layout heights.
            topMinHeight = rvcAInfo.getMinimumHeight();
            rowB = view.findViewById(ResourceIdsA.rowB);
            bottomMinHeight = rvcAInfo.getMinimumHeight();


            MyButton myButton2 = view.findViewById(ResourceIdsA.fullChargeButton);

            RelativeLayout rvcCopy = view.findViewById(ResourceIdsA.fullChargeRow);

            myButton2.setDrawableResources(DrawableIds.fullChargeIcon, DrawableIds.fullChargeIcon);

            myButton2.resetStyle();


            // Tapping the full-charge row opens NewFullChargeActivity with the custom enter and
            // exit animations.
            rvcCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    Intent intent = new Intent();
                    if (Integer.parseInt("0") != 0) {

                        intent = null;
                    }
                    else {
                        intent.setClass(ChargeSettingsPanel.this.activity, NewFullChargeActivity.class);

                    }

                    if (Integer.parseInt("0") != 0) {
                    }
                    else {
                        ChargeSettingsPanel.this.activity.startActivity(intent);
                    }

                    ChargeSettingsPanel.this.activity.overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
                }
            });

            // 获取A行和B行的文本视图
            infoTextA = view.findViewById(ResourceIdsA.infoTextA);
            infoRowA = view.findViewById(ResourceIdsA.infoRowA);
            infoTextB = view.findViewById(ResourceIdsA.infoTextB);
            infoRowB = view.findViewById(ResourceIdsA.infoRowB);

            // 获取状态文本视图
            statusTextA = view.findViewById(ResourceIdsA.statusTextA);
            statusTextB =  view.findViewById(ResourceIdsA.statusTextB);

            // 通用组件
            timeText = view.findViewById(ResourceIdsA.timeText);              // 时间文本
            timeText.setTypeface(typeface);                                  // 设置字体
            summaryText = view.findViewById(ResourceIdsA.summaryText);     // 摘要文字
            arrowA = infoRowA.findViewById(ResourceIdsA.arrowA);           // 箭头A
            arrowB = infoRowB.findViewById(ResourceIdsA.arrowB);           // 箭头B

            // 面板A的点击事件（控制展开/收起）
            infoRowA.setOnClickListener(new frmEVChargeSet12$ChargeSettingsPanel$PanelPToggleClickListener(this, frmEVChargeSet12.this));

            // 面板B的点击事件
            infoRowB.setOnClickListener(new frmEVChargeSet12$ChargeSettingsPanel$PanelQToggleClickListener(this, frmEVChargeSet12.this));

            // Modes 1 to 5 each have a title; any other mode keeps the title from the layout.
            if (chargeMode ==  1)
                titleText.setText(ResourceIds.modeTitle1);
            else if (chargeMode == 2)
                titleText.setText(ResourceIds.modeTitle2);
            else if (chargeMode == 3)
                titleText.setText(ResourceIds.modeTitle3);
            else if (chargeMode == 4)
                titleText.setText(ResourceIds.modeTitle4);
            else if (chargeMode == 5)
                titleText.setText(ResourceIds.modeTitle5);

            // 特定语言下调整文字对齐方式

            String country = Locale.getDefault().getLanguage();
            // For the one language matched below, most texts are aligned to the view end while
            // valueText is aligned to the start.
            if (country != null) {
                country = Locale.getDefault().getLanguage().trim();
                seed = StringDecoder.seed();
                if (country.equals(StringDecoder.decode(seed * 3 % seed == 0 ? "" : u0_2.b(120,""),109))) {

                    infoTextB.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                    infoTextB.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    infoTextA.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                    infoTextA.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    statusTextA.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                    statusTextA.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    statusTextB.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                    statusTextB.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    summaryText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                    summaryText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);


                    labelText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                    labelText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);


                    valueText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                    valueText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    timeText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                    timeText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                    // With a 12-hour clock the two time texts go back to start alignment,
                    // overriding the end alignment just set.
                    if (SettingsStore.is12HourFormat(activity)) {
                        statusTextA.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                        statusTextA.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

                        summaryText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                        summaryText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

                    }
                }

            }

            // Must follow initViews and the view lookups above; refresh then resets the wheels and
            // loads the stored times.
            createAdapters();
            refresh();

        }



        // 面板展开动画
        final void expandView(View view)
        {
            ValueAnimator animator;
            // Made visible first so the height animation from 1 to topMinHeight is seen; the end
            // listener receives this panel.
            view.setVisibility(View.VISIBLE);
            if (Integer.parseInt("0") != 0) {
                animator = null;

            }
            else {
                animator = animateHeight(view, 1, topMinHeight);

            }
            animator.addListener(new frmEVChargeSet12$ChargeSettingsPanel$HideAnimEndListener(this));
            animator.start();

        }

        // 面板折叠动画
        final void collapseView(View view) {
            // Shrinks the view from topMinHeight to 1 pixel; the end listener is given the view
            // itself.
            ValueAnimator animator = animateHeight(view, topMinHeight, 1);
            animator.addListener(new frmEVChargeSet12$ChargeSettingsPanel$HideViewAnimEndListener(this, view));
            animator.start();

        }

        // 箭头下旋转（展开时）
        final void rotateArrowDown(View arrow) {
            Animation animation;
            if (Integer.parseInt("0") != 0) {
                animation = null;

            }
            else {
                // Pivot type 1 is RELATIVE_TO_SELF, so 0.5 and 0.5 rotate about the arrow's
                // centre; fill-after holds it at 90 degrees once the 100 ms run ends.
                animation = new RotateAnimation(0F, 90F, 1, 0.5F, 1, 0.5F);
                animation.setFillAfter(true);

            }

            if (Integer.parseInt("0") != 0) {

            }
            else {
                animation.setDuration(100);

            }
            arrow.startAnimation(animation);

        }

        // 箭头上旋转（收起时）
        final void rotateArrowUp(View arrow) {
            // Reverse of rotateArrowDown: from 90 back to 0 degrees about the centre in 100 ms,
            // held at the end.
            Animation animation = new RotateAnimation(90F, 0F, 1, 0.5F, 1, 0.5F);
            if (Integer.parseInt("0") != 0) {

            }
            else {
                animation.setFillAfter(true);

            }


            if (Integer.parseInt("0") != 0) {

            }
            else {
                animation.setDuration(100);

            }

            arrow.startAnimation(animation);

        }

        /**
         * Returns an unstarted int animator from the first height to the second, whose update
         * listener writes each animated value into the view's layout height, so callers can add an
         * end listener before starting it.
         */
        private ValueAnimator animateHeight(View view, int from, int to) {
            int step1 = 0;
            ValueAnimator animator;
            int[] parLentht = new int[2];
            if (Integer.parseInt("0") != 0) {
                parLentht = null;
                step1 = 1;
            }
            parLentht[step1] = from;
            if (Integer.parseInt("0") != 0) {
                animator = null;
            }
            else {
                parLentht[1] = to;
                animator = ValueAnimator.ofInt(parLentht);
            }


            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueanimator) {
                    Object obj = valueanimator.getAnimatedValue();
                    String text = "0";
                    int step1 = 3;
                    ViewGroup.LayoutParams layoutparams;
                    int value = 1;
                    if (Integer.parseInt("0") != 0) {
                        text = "0";
                        step1 = 4;
                    }
                    else {
                        value = (Integer) obj;
                    }

                    if (step1 != 0) {
                        text = "0";
                        layoutparams = view.getLayoutParams();
                    }
                    else {
                        layoutparams = null;
                    }
                    if (Integer.parseInt(text) != 0) {
                    }
                    else {
                        layoutparams.height = value;
                    }
                    // Reassigning the params requests a new layout at the current animated height
                    // in pixels.
                    view.setLayoutParams(layoutparams);
                }
            });

            return animator;

        }

        // 从设置读取时段并刷新显示
        public void loadSettings() {
            // Reads the four time fields and field 1 from settings; the results feed the wheels,
            // the two time texts, valueText and both switches.
            short startHour = SettingsStore.readShortB(5, settings);
            short startMinute = SettingsStore.readShortB(4, settings);
            short endHour = SettingsStore.readShortB(3, settings);
            short endMinute = SettingsStore.readShortB(2, settings);
            short value = SettingsStore.readShortB(1, settings);

            // 各字段均为初始值时写入默认时段
            if (startHour == 31 && startMinute == 7 && endHour == 31 && endMinute == 7 && value == 0) {
                // Defaults apply when every time field holds its unset marker (31 for hours, 7 for
                // minute items) and field 1 is 0: start 12:0, end 23:5, and fields 1 and 6 set to
                // 1; the locals are updated too, so the display matches what was written.
                startMinute = 0;
                endHour = 23;
                SettingsStore.writeEighthGroup(6, (short) 1, settings);
                SettingsStore.writeEighthGroup(5, (short) 12, settings);
                SettingsStore.writeEighthGroup(4, startMinute, settings);
                SettingsStore.writeEighthGroup(3, endHour, settings);
                SettingsStore.writeEighthGroup(2, (short) 5, settings);
                SettingsStore.writeEighthGroup(1, (short) 1, settings);
                endMinute = 5;
                value = 1;
                startHour = 12;
            }

            int[] charSetting = new int[4];
            charSetting[0] = startHour;
            charSetting[1] = startMinute;
            charSetting[2] = endHour;
            charSetting[3] = endMinute;
            // Mode 1 is passed whatever chargeMode is; applyTimes resets the wheels if the stored
            // times are out of range or equal.
            applyTimes(1, charSetting);

            String startTimeStr = SettingsStore.formatTimeShort(activity, startHour, startMinute);
            statusTextA.setText(startTimeStr);

            String endTimeStr = SettingsStore.formatTimeFull(activity, endHour, endMinute);
            summaryText.setText(endTimeStr);

            // selectedValue follows field 1, so onResume and saveAndFinish write the same value
            // back.
            selectedValue = (byte) value;
            setValueText(selectedValue);
            updateChargeSwitch();
            updateDelaySwitch();

        }

        /**
         * Sets delaySwitch from field 0: a value of 1 opens it, and anything else closes it.
         */
        public void updateChargeSwitch() {
            short chargeMode = SettingsStore.readShortB(0, settings);
            if (chargeMode == 1) {
                delaySwitch.setOpened(true);
            }
            else {
                delaySwitch.setOpened(false);
            }
        }

        /**
         * Sets chargeSwitch from field 6 and rewrites any value other than 1 or 2 to 2, so field 6
         * holds 1 or 2 afterwards; e.g. 0 becomes 2 with the switch closed.
         */
        public void updateDelaySwitch() {
            short chargeMode = SettingsStore.readShortB(6, settings);
            if (chargeMode == 1) {
                chargeSwitch.setOpened(true);
            }
            else {
                if (chargeMode != 2)
                    SettingsStore.writeEighthGroup(6, (short)2,
                            Integer.parseInt("0") != 0 ? null :settings);
                chargeSwitch.setOpened(false);
            }
        }

        /**
         * Shows in valueText the label SettingsStore gives for the code.
         */
        public void setValueText(byte playerType) {
            String code = Integer.parseInt("0") != 0 ? null : SettingsStore.getLabelForCode(activity, playerType);
            valueText.setText(code);
        }

        // 重新载入设置并刷新界面
        @Override
        public void onLoad()
        {
            // refresh reloads the wheels and texts from settings; refreshUi then re-evaluates the
            // save buttons against the baseline.
            refresh();
            refreshUi();
        }

        // 设置与缓冲区中当前模式的数据不同时，从缓冲区重新载入
        @Override
        public void load() {
            // For modes 1 to 5, nothing reloads if settings already matches the four bytes at that
            // mode's offset in DateBuffers.primaryBuffer. Otherwise four bytes are copied between
            // the buffer region and savedSettings, then between savedSettings and settings, and
            // onLoad redraws. Other modes skip the comparison and go straight to onLoad.
            int chargeMode = frmEVChargeSet12.this.chargeMode;
            if (chargeMode == 1) {
                if (DateBuffers.regionEquals(settings, 0, DateBuffers.primaryBuffer, DateBuffers.mode1Offset, 4))
                    return;
                DateBuffers.copyRegion(savedSettings, 0, DateBuffers.primaryBuffer, DateBuffers.mode1Offset, 4);
                DateBuffers.copyRegion(settings, 0, savedSettings, 0, 4);
            }
            else if (chargeMode == 2) {
                if (DateBuffers.regionEquals(settings, 0, DateBuffers.primaryBuffer, DateBuffers.mode2Offset, 4))
                    return;
                DateBuffers.copyRegion(savedSettings, 0, DateBuffers.primaryBuffer, DateBuffers.mode2Offset, 4);
                DateBuffers.copyRegion(settings, 0, savedSettings, 0, 4);
            }
            else if (chargeMode == 3) {
                if (DateBuffers.regionEquals(settings, 0, DateBuffers.primaryBuffer, DateBuffers.mode3Offset, 4))
                    return;
                DateBuffers.copyRegion(savedSettings, 0, DateBuffers.primaryBuffer, DateBuffers.mode3Offset, 4);
                DateBuffers.copyRegion(settings, 0, savedSettings, 0, 4);
            }
            else if (chargeMode == 4) {
                if (DateBuffers.regionEquals(settings, 0, DateBuffers.primaryBuffer, DateBuffers.mode4Offset, 4))
                    return;
                DateBuffers.copyRegion(savedSettings, 0, DateBuffers.primaryBuffer, DateBuffers.mode4Offset, 4);
                DateBuffers.copyRegion(settings, 0, savedSettings, 0, 4);
            }
            else if (chargeMode == 5) {
                if (DateBuffers.regionEquals(settings, 0, DateBuffers.primaryBuffer, DateBuffers.mode5Offset, 4))
                    return;
                DateBuffers.copyRegion(savedSettings, 0, DateBuffers.primaryBuffer, DateBuffers.mode5Offset, 4);
                DateBuffers.copyRegion(settings, 0, savedSettings, 0, 4);
            }

            onLoad();
        }
    }


    // 设置已修改且各时段字段均已设定时才有效
    boolean isSettingsValid()
	{
		// Returns true only when the four bytes differ from savedSettings, field 1 is non-zero and
		// no time field holds its unset marker (31 for fields 5 and 3, 7 for fields 4 and 2). E.g.
		// moving one wheel after loading stored times makes settings differ and enables saving;
		// moving it back disables saving again.
		int first = 0,end=0,second=0,endAgain = 0;
		int lastAgain = 0;


		first = SettingsStore.readShortB(1, settings);
		second = SettingsStore.readShortB(5, settings);

		end = SettingsStore.readShortB(4, settings);

		endAgain = SettingsStore.readShortB(3, settings);
		lastAgain = SettingsStore.readShortB(2, settings);


        return  (
                !DateBuffers.regionEquals(savedSettings, 0, settings, 0, 4) && (first != 0 && second != 0x1f && end != 0x7 && endAgain != 0x1f && lastAgain != 0x7));
	}



    /**
     * Works on the current page, so it must not run before setPage has installed the panel; it
     * updates both the activity's save button and the panel's.
     */
    public void refreshUi() {
        ChargeSettingsPanel panel;

        panel = Integer.parseInt("0") != 0 ? null : (ChargeSettingsPanel)currentPage;
        settingsValid = isSettingsValid();

        setSaveButtonEnabled(Integer.parseInt("0") != 0 ? false : settingsValid);


        panel.setSaveEnabled(settingsValid);
    }


    @Override
	public boolean isSubPage()
	{
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		int day = 1;
		String dayKey;

		// Any returned intent, whatever the request and result codes, supplies a byte extra that
		// becomes selectedValue and field 1.
		if (data != null)
		{
			int seed = StringDecoder.seed();
			dayKey = StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.decode("",48),891);
			// getByteExtra falls back to the current selectedValue when the extra is absent,
			// leaving the value unchanged.
			day = data.getByteExtra(dayKey, selectedValue);

			if (Integer.parseInt("0") != 0) {
			}
			else {
                selectedValue = (byte) day;
			}

			if (Integer.parseInt("0") != 0) {
			    day = 256;
			}
			else {
			    day = selectedValue;
			}

			SettingsStore.writeEighthGroup(1, (short)day, settings);
			refreshUi();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The launching intent must carry the settings byte array and the mode int under the two
		// keys read below.
		Intent localIntent = getIntent();
		Bundle bundle = localIntent.getExtras();
		int seed = StringDecoder.seed();
		String settingsStr = StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.decode("",1),48);
		settings = bundle.getByteArray(settingsStr);
		seed = StringDecoder.seed();
		String modeStr = StringDecoder.decode(seed * 5 % seed == 0 ? "" : StringDecoder.decode("",27),6);
		chargeMode = bundle.getInt(modeStr);

        if (Integer.parseInt("0") != 0) {
        }
        else {
            // Runs before the panel is built, so the baseline used by isSettingsValid reflects the
            // array as it arrived rather than any defaults loadSettings writes.
            DateBuffers.copyRegion(savedSettings, 0, settings, 0, savedSettings.length);
        }

        if (Integer.parseInt("0") != 0) {
        }
        else {
            resources = getResources();
        }


		ChargeSettingsPanel panel = new ChargeSettingsPanel(this);
		// The constructor has already run refresh and so loadSettings; this second call reapplies
		// the stored times from settings.
		panel.loadSettings();

		initWindow();

		if (Integer.parseInt("0") != 0) {
		}
		else {
		    setPage(panel);
        }
		// Comes after setPage because refreshUi casts currentPage to the panel.
		refreshUi();

	}

	@Override
	protected void onResume()
	{
		super.onResume();


    	byte[] bytes = Integer.parseInt("0") != 0 ? null : settings;


        // Keeps field 1 in step with selectedValue, which onActivityResult may have changed,
        // before the buttons and the page are refreshed.
        if (SettingsStore.readShortB(1, bytes) != selectedValue)
            SettingsStore.writeEighthGroup(1, selectedValue, settings);


        ChargeSettingsPanel panel = (ChargeSettingsPanel)currentPage;
        refreshUi();
		refreshPage();

	}

}
