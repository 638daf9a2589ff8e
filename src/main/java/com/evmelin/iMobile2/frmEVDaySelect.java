/*
 * Activity page where the user picks any subset of seven days, held as a byte mask with bit i for
 * day i. onCreate unpacks the incoming mask from the intent extras into dayChecked and seeds
 * resultDays and dayBits with it, then builds a DaySelectPanel as the page. Each of the panel's
 * seven day labels routes clicks to toggleDay, which updates dayChecked, dayBits and resultDays
 * together and enables saving only while resultDays differs from initialDays. Save hands
 * resultDays back to the caller in a result intent and finishes the activity.
 */
package com.evmelin.iMobile2;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import resources.LayoutRes;
import app.resources.ResourceIds;
import resources.ViewIds;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;
import strings.StringDecoder;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

public class frmEVDaySelect extends BaseActivity {
    /**
     * Chooses the buffer layout load() uses: 300 selects three-byte regions copied into
     * groupBits1, any other value four-byte regions copied into groupBits2.
     */
    int selectorKind;
    /**
     * Picks one of five region offsets in load(); only 1 to 5 copy anything, other values leave
     * the group array as it was.
     */
    int selectorIndex;
    /**
     * Mask supplied by the caller; it is never changed afterwards, so toggleDay can compare the
     * working mask against it.
     */
    byte initialDays;
    /**
     * Current selection mask returned on save; toggleDay keeps it equal to dayBits[0], while
     * load() replaces it from the buffer.
     */
    byte resultDays;

    /**
     * Checked state per day, indexed 0 to 6 like the mask bits; toggleDay reads it to decide which
     * way to flip a day.
     */
    boolean[] dayChecked = new boolean[7];
    /**
     * groupBits1 and groupBits2 receive 3 and 4 bytes from DateBuffers.primaryBuffer in load();
     * their lengths must match those copy counts.
     */
    byte[] groupBits1 = new byte[]{0, 0, 0};
    byte[] groupBits2 = new byte[]{0, 0, 0, 0};
    /**
     * One-byte holder for the working mask, passed as an array to SettingsStore.setBitFlag and
     * read back from index 0 after each call.
     */
    byte[] dayBits = new byte[]{0};

    @Override
    public boolean isSubPage() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without extras, every mask stays 0, so no day starts checked and all labels are painted
        // unhighlighted.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int seed = StringDecoder.seed();
            // The caller must store the index and kind as int and the mask as byte under the
            // StringDecoder keys, since getInt and getByte return 0 for a missing or mistyped key.
            this.selectorIndex = extras.getInt(StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.decode("", 93) : "", 66));
            seed = StringDecoder.seed();
            this.selectorKind = extras.getInt(StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 94), 95));
            seed = StringDecoder.seed();
            this.initialDays = extras.getByte(StringDecoder.decode(seed * 5 % seed != 0 ? u0_2.b(1, "") : "", 121));
            // Each bit of the day mask marks one of the seven days.
            for (int i = 0; i < 7; i++) {
                boolean[] zArr = this.dayChecked;
                int index = i;
                byte b = this.initialDays;
                if (Integer.parseInt("0") != 0) {
                    b = 0;
                    index = 1;
                }
                // Only bits 0 to 6 are tested, so sign extension of a negative byte never reaches
                // them; for example initialDays 5, binary 101, checks days 0 and 2.
                zArr[index] = ((b >> i) & 1) == 1;
            }
            if (Integer.parseInt("0") == 0) {
                this.resultDays = this.initialDays;
            }
            // Seeding dayBits with the starting mask makes the first toggle change one bit of the
            // initial selection rather than of an empty mask.
            this.dayBits[0] = this.resultDays;
        }
        // The panel constructor binds the labels and paints them from resultDays, so the mask
        // fields must be filled before this point.
        DaySelectPanel daySelectPanel = new DaySelectPanel(this);
        if (Integer.parseInt("0") != 0) {
            daySelectPanel = null;
        } else {
            initWindow();
        }
        setPage(daySelectPanel);
    }

    @Override
    protected void onResume() {
        DaySelectPanel daySelectPanel;
        if (Integer.parseInt("0") != 0) {
            daySelectPanel = null;
        } else {
            daySelectPanel = (DaySelectPanel) currentPage;
        }
        super.onResume();
        // exitRequested is inherited from BaseActivity; when it is set, the page closes instead of
        // refreshing.
        if (exitRequested) {
            onBackPressed();
        } else {
            refreshPage();
        }
    }

    /**
     * Page view for the selector: it holds the save button, title, back row and seven day labels,
     * and reads and writes the enclosing activity's mask fields directly.
     */
    class DaySelectPanel extends BaseView {
        MyButton saveButton = null;
        MmcFontTextView titleView = null;
        LinearLayout buttonRow = null;
        MmcFontTextView dayLabel0;
        MmcFontTextView dayLabel1;
        MmcFontTextView dayLabel2;
        MmcFontTextView dayLabel3;
        MmcFontTextView dayLabel4;
        MmcFontTextView dayLabel5;
        MmcFontTextView dayLabel6;

        @Override
        public void onLoad() {
            // Repaints all seven labels from resultDays, which load() has just replaced.
            refreshColors(true, 0);
        }

        /**
         * Copies the stored region for selectorIndex out of DateBuffers.primaryBuffer, then
         * decodes the mask from it through SettingsStore; kind 300 uses three-byte regions and
         * readShortA, other kinds four-byte regions and readShortB.
         */
        @Override
        public void load() {
            if (frmEVDaySelect.this.selectorKind == 300) {
                if (frmEVDaySelect.this.selectorIndex == 1) {
                    DateBuffers.copyRegion(frmEVDaySelect.this.groupBits1, 0, DateBuffers.primaryBuffer, DateBuffers.threeByteOffset1, 3);
                } else if (frmEVDaySelect.this.selectorIndex == 2) {
                    DateBuffers.copyRegion(frmEVDaySelect.this.groupBits1, 0, DateBuffers.primaryBuffer, DateBuffers.threeByteOffset2, 3);
                } else if (frmEVDaySelect.this.selectorIndex == 3) {
                    DateBuffers.copyRegion(frmEVDaySelect.this.groupBits1, 0, DateBuffers.primaryBuffer, DateBuffers.threeByteOffset3, 3);
                } else if (frmEVDaySelect.this.selectorIndex == 4) {
                    DateBuffers.copyRegion(frmEVDaySelect.this.groupBits1, 0, DateBuffers.primaryBuffer, DateBuffers.threeByteOffset4, 3);
                } else if (frmEVDaySelect.this.selectorIndex == 5) {
                    DateBuffers.copyRegion(frmEVDaySelect.this.groupBits1, 0, DateBuffers.primaryBuffer, DateBuffers.threeByteOffset5, 3);
                }
                // The cast keeps only the low eight bits of the short; for example 0x0105 becomes
                // 5.
                frmEVDaySelect.this.resultDays = (byte) SettingsStore.readShortA(1, Integer.parseInt("0") != 0 ? null : frmEVDaySelect.this.groupBits1);
            } else {
                if (frmEVDaySelect.this.selectorIndex == 1) {
                    DateBuffers.copyRegion(frmEVDaySelect.this.groupBits2, 0, DateBuffers.primaryBuffer, DateBuffers.fourByteOffset1, 4);
                } else if (frmEVDaySelect.this.selectorIndex == 2) {
                    DateBuffers.copyRegion(frmEVDaySelect.this.groupBits2, 0, DateBuffers.primaryBuffer, DateBuffers.fourByteOffset2, 4);
                } else if (frmEVDaySelect.this.selectorIndex == 3) {
                    DateBuffers.copyRegion(frmEVDaySelect.this.groupBits2, 0, DateBuffers.primaryBuffer, DateBuffers.fourByteOffset3, 4);
                } else if (frmEVDaySelect.this.selectorIndex == 4) {
                    DateBuffers.copyRegion(frmEVDaySelect.this.groupBits2, 0, DateBuffers.primaryBuffer, DateBuffers.fourByteOffset4, 4);
                } else if (frmEVDaySelect.this.selectorIndex == 5) {
                    DateBuffers.copyRegion(frmEVDaySelect.this.groupBits2, 0, DateBuffers.primaryBuffer, DateBuffers.fourByteOffset5, 4);
                }
                frmEVDaySelect.this.resultDays = (byte) SettingsStore.readShortB(1, Integer.parseInt("0") != 0 ? null : frmEVDaySelect.this.groupBits2);
            }
            onLoad();
        }

        /**
         * day must be 0 to 6, otherwise checked[day] throws ArrayIndexOutOfBoundsException. Both
         * branches copy dayBits[0] into resultDays, so the painted and returned mask matches the
         * flag just set.
         */
        public void toggleDay(int day) {
            boolean[] checked = frmEVDaySelect.this.dayChecked;
            if (checked[day]) {
                checked[day] = false;
                SettingsStore.setBitFlag(day, false, frmEVDaySelect.this.dayBits);
                frmEVDaySelect.this.resultDays = frmEVDaySelect.this.dayBits[0];
            } else {
                checked[day] = true;
                SettingsStore.setBitFlag(day, true, frmEVDaySelect.this.dayBits);
                frmEVDaySelect.this.resultDays = frmEVDaySelect.this.dayBits[0];
            }
            // Saving is only possible once the selection differs from the initial one.
            if (frmEVDaySelect.this.resultDays != frmEVDaySelect.this.initialDays) {
                // saveButton is assigned in setupLayout, which the constructor runs before any
                // click can arrive; for example, from initial 5, toggling day 1 enables save and
                // toggling it again restores 5 and disables it.
                saveButton.setEnabled(true);
            } else {
                saveButton.setEnabled(false);
            }
        }

        /**
         * Sends resultDays back as a byte extra with result code 1 and closes the page; the caller
         * must read it under the same decoded key.
         */
        public void returnResult() {
            Intent intent = new Intent();
            int seed = StringDecoder.seed();
            intent.putExtra(StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.decode("", 25) : "", 179), frmEVDaySelect.this.resultDays);
            activity.setResult(1, intent);
            activity.finish();
        }

        /**
         * bindViews fills the label fields and setupLayout the save button before refreshColors or
         * any toggle reads them; a different order would hit null fields.
         */
        public DaySelectPanel(BaseActivity baseActivity) {
            super(baseActivity, LayoutRes.daySelect);
            bindViews();
            setupLayout();
            refreshColors(true, 0);
        }

        void setupLayout() {
            ConstraintLayout layout = view.findViewById(ViewIds.rootLayout);
            // Only an exact 2688 by 1280 screen gets the extra top margin; every other size keeps
            // the layout's own margin.
            if (getScreenWidth() == 2688 && getScreenHeight() == 1280) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
                params.topMargin = (int) activity.getResources().getDimension(DimenRes.wideScreenTopMargin);
                layout.setLayoutParams(params);
            }
            this.buttonRow = layout.findViewById(ViewIds.backRow);
            MyButton backButton = layout.findViewById(ViewIds.backButton);
            backButton.setDrawableResource(DrawableIds.backIcon);
            backButton.resetStyle();
            // The listener sits on the whole back row, so a tap anywhere in it, not only on the
            // icon button, triggers it.
            this.buttonRow.setOnClickListener(new DaySelectBackClickListener(this));
            this.titleView = layout.findViewById(ViewIds.titleText);
            this.titleView.setText(ResourceIds.daySelectTitle);
            this.saveButton = layout.findViewById(ViewIds.saveButton);
            this.saveButton.resetStyle();
            this.saveButton.setText(ResourceIds.saveText);
            this.saveButton.setStateDrawables(ColorRes.buttonBackground,
                    frmEVDaySelect.this.getResources().getColor(ColorRes.buttonText),
                    ColorRes.buttonBackground,
                    frmEVDaySelect.this.getResources().getColor(ColorRes.buttonText));
            // Save returns resultDays as it stands at the moment of the tap.
            this.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnResult();
                }
            });
        }

        /**
         * Label k gets DayClickListenerk, so a tap on dayLabel3 toggles bit 3 of the mask.
         */
        public void bindViews() {
            this.dayLabel0 = view.findViewById(ViewIds.dayLabel0);
            this.dayLabel1 = view.findViewById(ViewIds.dayLabel1);
            this.dayLabel2 = view.findViewById(ViewIds.dayLabel2);
            this.dayLabel3 = view.findViewById(ViewIds.dayLabel3);
            this.dayLabel4 = view.findViewById(ViewIds.dayLabel4);
            this.dayLabel5 = view.findViewById(ViewIds.dayLabel5);
            this.dayLabel6 = view.findViewById(ViewIds.dayLabel6);
            this.dayLabel0.setOnClickListener(new DayClickListener0(this));
            this.dayLabel1.setOnClickListener(new DayClickListener1(this));
            this.dayLabel2.setOnClickListener(new DayClickListener2(this));
            this.dayLabel3.setOnClickListener(new DayClickListener3(this));
            this.dayLabel4.setOnClickListener(new DayClickListener4(this));
            this.dayLabel5.setOnClickListener(new DayClickListener5(this));
            this.dayLabel6.setOnClickListener(new DayClickListener6(this));
        }

        /**
         * With all true, index is ignored and every label is painted from its bit; otherwise only
         * labels[index] is repainted, so index must be 0 to 6. Selected labels swap colours,
         * showing the highlight background with text in the normal background colour.
         */
        public void refreshColors(boolean all, int index) {
            Resources resources = frmEVDaySelect.this.getResources();
            int highlightBackground = resources.getColor(ColorRes.dayHighlight);
            int normalBackground = resources.getColor(ColorRes.dayBackground);
            int normalText = resources.getColor(ColorRes.dayText);
            int highlightText = resources.getColor(ColorRes.dayBackground);
            MmcFontTextView[] labels = new MmcFontTextView[7];
            labels[0] = dayLabel0;
            labels[1] = dayLabel1;
            labels[2] = dayLabel2;
            labels[3] = dayLabel3;
            labels[4] = dayLabel4;
            labels[5] = dayLabel5;
            labels[6] = dayLabel6;
            if (all) {
                for (int i = 0; i < labels.length; i++) {
                    // checkFlag tests bit i of resultDays, so the colours follow the mask, not
                    // dayChecked.
                    if (SettingsStore.checkFlag(i, frmEVDaySelect.this.resultDays)) {
                        labels[i].setBackgroundColor(highlightBackground);
                        labels[i].setColors(highlightText);
                    } else {
                        labels[i].setBackgroundColor(normalBackground);
                        labels[i].setColors(normalText);
                    }
                }
            } else if (SettingsStore.checkFlag(index, frmEVDaySelect.this.resultDays)) {
                labels[index].setBackgroundColor(highlightBackground);
                labels[index].setColors(highlightText);
            } else {
                labels[index].setBackgroundColor(normalBackground);
                labels[index].setColors(normalText);
            }
        }
    }
}
