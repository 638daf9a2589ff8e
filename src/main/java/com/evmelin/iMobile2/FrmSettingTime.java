/*
 * Lets the user pick one of three time windows, or none, for one weekday entry, and edit each
 * window's start and end with four wheels. onCreate snapshots four two-byte regions of
 * DateBuffers.dataBuffer and the hour-format byte, then reads four slot byte arrays and several
 * selector bytes from the intent before building a TimeSettingPanel. The panel decodes each
 * option's start and end from the slot arrays into an edited array and a baseline array. It
 * enables Save only when these differ, or when the chosen option or base setting changed. Saving
 * encodes the edits back into the slots, patches the stored encrypted settings file and returns
 * everything as result extras.
 */
package com.evmelin.iMobile2;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.controls.SwitchView;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

import codec.StringDecoder;

import app.protocol.BitReader;
import app.protocol.FileStore;

import app.resources.AnimRes;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import resources.LayoutRes;
import app.resources.ResourceIdsA;
import resources.StringRes;
import app.resources.WheelNumberAdapter;

import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

import wheel.WheelChangedListener;
import wheel.WheelScrollListener;

import wheeladapter.RangeWheelAdapter;

import java.util.Locale;

import kankan.wheel.widget.WheelView;

/**
 * Holds the page data taken from the intent; the inner panel reads and writes these fields through
 * FrmSettingTime.this, so they live as long as the activity.
 */
public class FrmSettingTime extends BaseActivity {

	/**
	 * Formatted start and end times from the latest setWheelValues call.
	 */
	private String startText = "", endText = "";

	byte hourFormat;
	/**
	 * Four intent arrays that decodeValues reads and encodeValues writes: in order start hour,
	 * start minute step, end hour and end minute step, each holding entries for options 1 to 3
	 * selected by mode number.
	 */
	byte[] slot1Data, slot2Data, slot3Data, slot4Data;
	/**
	 * baseSetting decides the switch state through SettingsStore.checkFlag; savedSetting is its
	 * value at start, compared in updateSubmitState to detect a change.
	 */
	byte mode, baseSetting, savedSetting;
	/**
	 * Two-byte snapshots of DateBuffers.dataBuffer regions taken in onCreate; restoreSaved
	 * compares them with the buffer to decide whether to reload.
	 */
	byte[] startTimeBytes = { 0, 0 };
	byte[] endTimeBytes = { 0, 0 };
	byte[] cycleBytes = { 0, 0 };
	byte[] reserveBytes = { 0, 0 };

	/**
	 * selectedType picks the weekday title (0 to 6) and the slot in the seven-int table written by
	 * load; editIndex is the chosen option, where 0 means off and 1 to 3 select a window.
	 */
	byte selectedType = 0;
	byte editIndex = 0;
	/**
	 * Value of editIndex when the page opened; updateSubmitState enables Save whenever editIndex
	 * no longer matches it.
	 */
	byte savedEditIndex = 0;

	/**
	 * Replaced in onCreate by the int array carried in the intent.
	 */
	int[] weekDays = { 0, 0, 0, 0, 0, 0, 0 };

	@Override
	public boolean isSubPage() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// copyRegion takes the destination first, so these four calls fill the snapshot arrays
		// from the shared buffer; the read-modify-write in load relies on the same argument order.
		DateBuffers.copyRegion(startTimeBytes, 0, DateBuffers.dataBuffer, DateBuffers.startTimeOffset, 2);
		DateBuffers.copyRegion(endTimeBytes, 0, DateBuffers.dataBuffer, DateBuffers.endTimeOffset, 2);
		DateBuffers.copyRegion(cycleBytes, 0, DateBuffers.dataBuffer, DateBuffers.cycleOffset, 2);
		DateBuffers.copyRegion(reserveBytes, 0, DateBuffers.dataBuffer, DateBuffers.reserveOffset, 2);
		hourFormat = BitReader.getByteAt(DateBuffers.hourFormatOffset);

		// getExtras is used without a null check, so the intent that opens this page must carry
		// extras.
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		// Each extra key is the string returned by StringDecoder.decode; the result extras in load
		// are written under keys produced by u0_2.b.
		int val = StringDecoder.seed();
		slot1Data = extras.getByteArray(StringDecoder.decode(val * 4 % val == 0 ? "" : StringDecoder.decode("", 32), 24));

		val = StringDecoder.seed();
		slot2Data = extras.getByteArray(StringDecoder.decode(val * 4 % val != 0 ? u0_2.b(120, "") : "", -13));

		val = StringDecoder.seed();
		slot3Data = extras.getByteArray(StringDecoder.decode(val * 4 % val == 0 ? "" : StringDecoder.decode("", 71), 140));

		val = StringDecoder.seed();
		slot4Data = extras.getByteArray(StringDecoder.decode(val * 3 % val != 0 ? u0_2.b(116, "") : "", 1961));

		val = StringDecoder.seed();
		mode = extras.getByte(StringDecoder.decode(val * 5 % val != 0 ? u0_2.b(122, "") : "", 67));

		val = StringDecoder.seed();
		baseSetting = extras.getByte(StringDecoder.decode(val * 4 % val == 0 ? "" : StringDecoder.decode("", 63), 3));

		val = StringDecoder.seed();
		int[] extraWeekDays = extras.getIntArray(StringDecoder.decode(val * 5 % val == 0 ? "" : u0_2.b(30, ""), 92));

		weekDays = extraWeekDays;

		// Baseline for the base setting, taken before the user can change anything.
		savedSetting = baseSetting;

		val = StringDecoder.seed();
		selectedType = extras.getByte(StringDecoder.decode(val * 4 % val != 0 ? StringDecoder.decode("", 74) : "", 4));

		val = StringDecoder.seed();
		editIndex = extras.getByte(StringDecoder.decode(val * 5 % val == 0 ? "" : u0_2.b(119, ""), 5));

		// Baseline for the chosen option; picking a different one in the overlay enables Save even
		// when no times changed.
		savedEditIndex = editIndex;

		this.initWindow();

		// The panel constructor already reads editIndex, selectedType and the slot arrays, so
		// every extra must be loaded before this point.
		TimeSettingPanel activityView = new TimeSettingPanel(this);
		setPage(activityView);

		Resources res = getResources();
		int onTimeEnableColor = res.getColor(ColorRes.switchOn);
		int onTimeDisableColor = res.getColor(ColorRes.switchOff);

		// The switch state and the end time colour both follow the flag that
		// SettingsStore.checkFlag reads for this weekday from baseSetting.
		if (SettingsStore.checkFlag(selectedType, baseSetting)) {
			activityView.switchView.setOpened(true);
			activityView.endValueText.setColors(onTimeEnableColor);
		} else {
			activityView.switchView.setOpened(false);
			activityView.endValueText.setColors(onTimeDisableColor);
		}
	}

	/**
	 * Runs on every resume, including the return from the activity opened by the week setting row.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshPage();
	}

	/**
	 * Page view that owns all widgets and the per-option time arrays, and writes results back into
	 * the outer activity's fields.
	 */
	class TimeSettingPanel extends BaseView {
		final FrmSettingTime settingTime = FrmSettingTime.this;

		boolean minuteCyclic, hourCyclic, endHourCyclic, endMinuteCyclic, cyclicFlag, cyclicFlag2;
		boolean pending1, pending2, pending3;
		ViewStub overlayStub;
		ConstraintLayout headerLayout;
		MmcFontTextView headerText;
		MmcFontTextView summaryText;
		ConstraintLayout startLayout;
		MmcFontTextView startLabel;
		MmcFontTextView startValueText;
		ConstraintLayout endLayout;
		MmcFontTextView endLabel;
		MmcFontTextView endValueText;
		TextView labelText;
		ConstraintLayout footerLayout;
		ImageView startArrow;
		ImageView endArrow;
		RelativeLayout startPanel;
		RelativeLayout endPanel;
		/**
		 * Minimum height of the info row; the start and end panels animate between this height and
		 * 1 pixel.
		 */
		int collapsedHeight;
		SwitchView switchView;
		/**
		 * Hour wheels show indices 0 to 23 and minute wheels show steps 0 to 5; the index on a
		 * wheel is the value stored in the time arrays.
		 */
		WheelView startHourWheel, startMinuteWheel, endHourWheel, endMinuteWheel;
		private ConstraintLayout overlayLayout;
		private MyButton firstButton;
		private MyButton secondButton;
		private MyButton thirdButton;
		private MyButton fourthButton;
		private ImageView closeIcon;
		/**
		 * Placeholder adapters, shown until the first scroll or setWheelValues swaps in the
		 * numeric RangeWheelAdapter set.
		 */
		private WheelNumberAdapter startHourAdapter;
		private WheelNumberAdapter startMinuteAdapter;
		private WheelNumberAdapter endHourAdapter;
		private WheelNumberAdapter endMinuteAdapter;
		private RangeWheelAdapter startHourNumAdapter;
		private RangeWheelAdapter startMinuteNumAdapter;
		private RangeWheelAdapter endHourNumAdapter;
		private RangeWheelAdapter endMinuteNumAdapter;
		LinearLayout optionsLayout;
		MmcFontTextView titleText;
		MyButton saveButton;
		int selectedMode;

		/**
		 * Edited values per option 1 to 3 as {start hour, start step, end hour, end step};
		 * onWheelChanged writes into them and encodeAllValues saves them. A value of -1 means
		 * nothing has been decoded yet.
		 */
		int[] savedValues1 = { -1, -1, -1, -1 };
		int[] savedValues2 = { -1, -1, -1, -1 };
		int[] savedValues3 = { -1, -1, -1, -1 };

		/**
		 * Baseline values decoded at load time; updateSubmitState compares them entry by entry
		 * with the edited arrays.
		 */
		int[] currentValues1 = { -1, -1, -1, -1 };
		int[] currentValues2 = { -1, -1, -1, -1 };
		int[] currentValues3 = { -1, -1, -1, -1 };

		boolean isSubmitting = false;
		/**
		 * True while the numeric adapters are on the wheels; it stops switchToNumericAdapters from
		 * running twice and is cleared by resetWheels.
		 */
		private boolean isUpdating = false;

		/**
		 * Fires when updateCollapseState inflates the overlay stub for the first time, so the
		 * overlay fields are bound before they are used.
		 */
		private ViewStub.OnInflateListener inflateListener = new ViewStub.OnInflateListener() {
			@Override
			public void onInflate(ViewStub stub, View inflated) {
				bindOverlay(inflated);
			}
		};

		/**
		 * Order matters here: setupToolbar assigns saveButton before setSaveEnabled uses it, and
		 * setupWheels creates the wheels before loadCurrentValues positions them.
		 */
		public TimeSettingPanel(BaseActivity activity) {
			super(activity, LayoutRes.settingTime);
			this.titleText = null;
			this.saveButton = null;
			this.minuteCyclic = true;
			this.hourCyclic = true;
			this.endHourCyclic = true;
			this.endMinuteCyclic = true;
			this.cyclicFlag = true;
			this.cyclicFlag2 = true;
			this.selectedMode = 0;
			this.pending1 = false;
			this.pending2 = false;
			this.pending3 = false;
			this.overlayLayout = null;
			this.closeIcon = null;
			this.optionsLayout = null;
			AssetManager assets = FrmSettingTime.this.getAssets();
			int a = StringDecoder.seed();
			// The asset font is applied to labelText alone; the other texts keep their own fonts.
			Typeface bodyTf = Typeface.createFromAsset(assets,
					StringDecoder.decode(a * 4 % a == 0 ? "" : StringDecoder.decode("", 5), 108));
			this.setupToolbar();
			this.setSaveEnabled(false);
			this.overlayStub = this.view.findViewById(ResourceIdsA.overlayStub);
			this.overlayStub.setOnInflateListener(this.inflateListener);
			this.headerLayout = this.view.findViewById(ResourceIdsA.headerLayout);
			this.headerText = this.view.findViewById(ResourceIdsA.headerText);
			this.summaryText = this.view.findViewById(ResourceIdsA.summaryText);
			this.startLayout = this.view.findViewById(ResourceIdsA.startLayout);
			this.startLabel = this.view.findViewById(ResourceIdsA.startLabel);
			this.startValueText = this.view.findViewById(ResourceIdsA.startValueText);
			this.endLayout = this.view.findViewById(ResourceIdsA.endLayout);
			this.endLabel = this.view.findViewById(ResourceIdsA.endLabel);
			this.endValueText = this.view.findViewById(ResourceIdsA.endValueText);
			this.labelText = this.view.findViewById(ResourceIdsA.labelText);
			this.labelText.setTypeface(bodyTf);
			this.footerLayout = this.view.findViewById(ResourceIdsA.footerLayout);
			this.startArrow = this.startLayout.findViewById(ResourceIdsA.startArrow);
			this.endArrow = this.endLayout.findViewById(ResourceIdsA.endArrow);
			this.startPanel = this.view.findViewById(ResourceIdsA.startPanel);
			this.endPanel = this.view.findViewById(ResourceIdsA.endPanel);
			View infoRow = this.view.findViewById(ResourceIdsA.infoRow);
			this.collapsedHeight = infoRow.getMinimumHeight();
			this.switchView = this.view.findViewById(ResourceIdsA.switchView);
			// Clicks on the switch are handled by TimePanelApplyClickListener, which receives both
			// the panel and the activity.
			this.switchView.setOnClickListener(new TimePanelApplyClickListener(this, FrmSettingTime.this));
			// For one language code, texts are aligned to the view end (alignment 6, gravity END
			// or CENTER_VERTICAL = 8388629); the summary stays aligned to the start (alignment 5,
			// gravity 8388627).
			if (Locale.getDefault().getLanguage() != null) {
				String key = Locale.getDefault().getLanguage().trim();
				int b = StringDecoder.seed();
				if (key.equals(StringDecoder.decode(b * 3 % b != 0 ? u0_2.b(21, "") : "", 21))) {
					this.headerText.setTextAlignment(6);
					this.headerText.setGravity(8388629);
					this.summaryText.setTextAlignment(5);
					this.summaryText.setGravity(8388627);
					this.startLabel.setTextAlignment(6);
					this.startLabel.setGravity(8388629);
					this.startValueText.setTextAlignment(6);
					this.startValueText.setGravity(8388629);
					this.endLabel.setTextAlignment(6);
					this.endLabel.setGravity(8388629);
					this.endValueText.setTextAlignment(6);
					this.endValueText.setGravity(8388629);
					this.labelText.setTextAlignment(6);
					this.labelText.setGravity(8388629);
					// In 12-hour format, the start and end value texts go back to start alignment
					// while their labels stay end-aligned.
					if (SettingsStore.is12HourFormat(activity)) {
						this.startValueText.setTextAlignment(5);
						this.startValueText.setGravity(8388627);
						this.endValueText.setTextAlignment(5);
						this.endValueText.setGravity(8388627);
					}
				}
			}
			// Option 0 hides the start, end and footer rows and shows the off text. Options 1 to 3
			// show a summary string, and any other value leaves the rows and summary as laid out.
			byte savedIdx = FrmSettingTime.this.editIndex;
			if (savedIdx == 0) {
				this.summaryText.setText(activity.getText(StringRes.optionOff));
				this.startLayout.setVisibility(View.INVISIBLE);
				this.endLayout.setVisibility(View.INVISIBLE);
				this.footerLayout.setVisibility(View.INVISIBLE);
			} else {
				int resId;
				switch (savedIdx) {
					case 1:
						Resources ress = FrmSettingTime.this.getResources();
						resId = StringRes.summaryFirst;
						this.summaryText.setText(ress.getString(resId));
						break;
					case 2:
						Resources ress2 = FrmSettingTime.this.getResources();
						resId = StringRes.summarySecond;
						this.summaryText.setText(ress2.getString(resId));
						break;
					case 3:
						Resources ress3 = FrmSettingTime.this.getResources();
						resId = StringRes.summaryThird;
						this.summaryText.setText(ress3.getString(resId));
						break;
				}
			}
			this.headerLayout.setOnClickListener(new TimePanelToggleClickListener(this, FrmSettingTime.this));
			this.startLayout.setOnClickListener(new TimePanelPrevClickListener(this, FrmSettingTime.this));
			this.endLayout.setOnClickListener(new TimePanelNextClickListener(this, FrmSettingTime.this));
			// loadCurrentValues needs the wheels and adapters created just before it.
			this.setupWheels();
			this.loadCurrentValues();
		}

		/**
		 * Shrinks the view from collapsedHeight to 1 pixel; what happens to the view at the end is
		 * left to TimePanelHideAnimListener.
		 */
		final void collapseView(final View targetView) {
			ValueAnimator animator = createHeightAnimator(targetView, this.collapsedHeight, 1);
			animator.addListener(new TimePanelHideAnimListener(this, targetView));
			animator.start();
		}

		/**
		 * The view is made visible before growing from 1 pixel to collapsedHeight, so the whole
		 * animation can be seen.
		 */
		final void expandView(final View targetView) {
			targetView.setVisibility(View.VISIBLE);
			ValueAnimator animator = this.createHeightAnimator(targetView, 1, this.collapsedHeight);
			animator.addListener(new TimePanelAnimEndListener(this));
			animator.start();
		}

		/**
		 * Rotates from 90 to 0 degrees about the view centre (pivot type 1 is relative to self, at
		 * 0.5 and 0.5) over 100 ms; fillAfter keeps the final angle after the animation ends.
		 */
		final void rotateArrowUp(final View targetView) {
			Animation animation = new RotateAnimation(90.0f, 0.0f, 1, 0.5f, 1, 0.5f);
			animation.setFillAfter(true);
			animation.setDuration(100L);
			targetView.startAnimation(animation);
		}

		final void rotateArrowDown(final View targetView) {
			Animation animation = new RotateAnimation(0.0f, 90.0f, 1, 0.5f, 1, 0.5f);
			animation.setFillAfter(true);
			animation.setDuration(100L);
			targetView.startAnimation(animation);
		}

		/**
		 * Each frame writes the animated integer into the view's layout height and reassigns the
		 * params so layout runs again; for example, 1 to 120 grows the view through every height
		 * in between.
		 */
		private ValueAnimator createHeightAnimator(final View targetView, int startHeight, int endHeight) {
			int[] heights = new int[2];
			heights[0] = startHeight;
			heights[1] = endHeight;
			ValueAnimator animator = ValueAnimator.ofInt(heights);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int height = (Integer) animation.getAnimatedValue();
					ViewGroup.LayoutParams params = targetView.getLayoutParams();
					params.height = height;
					targetView.setLayoutParams(params);
				}
			});
			return animator;
		}

		/**
		 * Font size is the scaled adapter text size times the activity text scale, truncated to
		 * int; for example, 24.0 and 1.1 give 26. All eight adapters share this size, so the
		 * wheels match after the swap.
		 */
		private void setupWheels() {
			int a;
			this.startHourAdapter = new WheelNumberAdapter(this.activity, 23);
			this.startMinuteAdapter = new WheelNumberAdapter(this.activity, 5,
					u0_2.b(32, (a = u0_2.a()) * 4 % a == 0 ? "" : u0_2.b(121, "")));
			this.endHourAdapter = new WheelNumberAdapter(this.activity, 23);
			this.endMinuteAdapter = new WheelNumberAdapter(this.activity, 5,
					u0_2.b(51, (a = u0_2.a()) * 3 % a == 0 ? "" : u0_2.b(78, "")));
			this.startHourNumAdapter = new RangeWheelAdapter(this.activity, 0, 23);
			this.startMinuteNumAdapter = new RangeWheelAdapter(this.activity, 0, 5,
					u0_2.b(2115, (a = u0_2.a()) * 2 % a != 0 ? StringDecoder.decode("", 65) : ""));
			this.endHourNumAdapter = new RangeWheelAdapter(this.activity, 0, 23);
			this.endMinuteNumAdapter = new RangeWheelAdapter(this.activity, 0, 5,
					u0_2.b(15, (a = u0_2.a()) * 5 % a != 0 ? StringDecoder.decode("", 56) : ""));
			float f = this.activity.scaleDimension(this.startHourAdapter.getTextSize());
			float scale = this.activity.getTextScale();
			int fontSize = (int) (f * scale);
			this.startHourAdapter.setTextSize(fontSize);
			this.startMinuteAdapter.setTextSize(fontSize);
			this.endHourAdapter.setTextSize(fontSize);
			this.endMinuteAdapter.setTextSize(fontSize);
			this.startHourNumAdapter.setTextSize(fontSize);
			this.startMinuteNumAdapter.setTextSize(fontSize);
			this.endHourNumAdapter.setTextSize(fontSize);
			this.endMinuteNumAdapter.setTextSize(fontSize);
			this.startHourWheel = this.view.findViewById(ResourceIdsA.startHourWheel);
			this.startHourWheel.setCyclic(true);
			this.startMinuteWheel = this.view.findViewById(ResourceIdsA.startMinuteWheel);
			this.startMinuteWheel.setCyclic(true);
			this.endHourWheel = this.view.findViewById(ResourceIdsA.endHourWheel);
			this.endHourWheel.setCyclic(true);
			this.endMinuteWheel = this.view.findViewById(ResourceIdsA.endMinuteWheel);
			this.endMinuteWheel.setCyclic(true);
			// Tapping an item scrolls its wheel to that item with animation.
			WheelScrollListener clickListener = new WheelScrollListener() {
				@Override
				public void onItemClicked(WheelView wheel, int i) {
					wheel.setCurrentItem(i, true);
				}
			};
			this.startHourWheel.addClickingListener(clickListener);
			this.startMinuteWheel.addClickingListener(clickListener);
			this.endHourWheel.addClickingListener(clickListener);
			this.endMinuteWheel.addClickingListener(clickListener);
			// When a scroll ends, the numeric adapters are swapped in first (a no-op after the
			// first time), and then the start-not-equal-to-end rule is applied.
			WheelChangedListener wheelListener = new WheelChangedListener() {
				@Override
				public void onScrollingStarted(WheelView view) {
				}

				@Override
				public void onScrollingFinished(WheelView view) {
					switchToNumericAdapters();
					onWheelChanged(view);
				}
			};
			this.startHourWheel.addScrollingListener(wheelListener);
			this.startMinuteWheel.addScrollingListener(wheelListener);
			this.endHourWheel.addScrollingListener(wheelListener);
			this.endMinuteWheel.addScrollingListener(wheelListener);
		}

		// Swaps in the numeric adapters once and keeps each wheel one item back.
		private void switchToNumericAdapters() {
			// The flag is set before the swap, so later scrolls keep the numeric adapters and
			// their positions.
			if (this.isUpdating) {
				return;
			}
			this.isUpdating = true;
			int sh = this.startHourWheel.getCurrentItem();
			int sm = this.startMinuteWheel.getCurrentItem();
			int eh = this.endHourWheel.getCurrentItem();
			int em = this.endMinuteWheel.getCurrentItem();
			this.startHourWheel.setViewAdapter(this.startHourNumAdapter);
			this.startMinuteWheel.setViewAdapter(this.startMinuteNumAdapter);
			this.endHourWheel.setViewAdapter(this.endHourNumAdapter);
			this.endMinuteWheel.setViewAdapter(this.endMinuteNumAdapter);
			// Each wheel moves back one index but never below 0; item 5 becomes 4 and item 0 stays
			// 0.
			if (sh == 0) {
				this.startHourWheel.setCurrentItem(0);
			} else {
				this.startHourWheel.setCurrentItem(sh - 1);
			}
			if (sm == 0) {
				this.startMinuteWheel.setCurrentItem(0);
			} else {
				this.startMinuteWheel.setCurrentItem(sm - 1);
			}
			if (eh == 0) {
				this.endHourWheel.setCurrentItem(0);
			} else {
				this.endHourWheel.setCurrentItem(eh - 1);
			}
			if (em == 0) {
				this.endMinuteWheel.setCurrentItem(0);
			} else {
				this.endMinuteWheel.setCurrentItem(em - 1);
			}
		}

		/**
		 * Puts the placeholder adapters back at item 0 with empty value texts. Clearing isUpdating
		 * makes the next scroll or setWheelValues call swap the numeric adapters in again.
		 */
		private void resetWheels() {
			this.startHourWheel.setViewAdapter(this.startHourAdapter);
			this.startMinuteWheel.setViewAdapter(this.startMinuteAdapter);
			this.endHourWheel.setViewAdapter(this.endHourAdapter);
			this.endMinuteWheel.setViewAdapter(this.endMinuteAdapter);
			this.startHourWheel.setCurrentItem(0);
			this.startMinuteWheel.setCurrentItem(0);
			this.endHourWheel.setCurrentItem(0);
			this.endMinuteWheel.setCurrentItem(0);
			this.startValueText.setText("");
			this.endValueText.setText("");
			this.isUpdating = false;
		}

		/**
		 * Called after any wheel stops; it keeps start and end apart, stores the four positions
		 * for the current option, shows them as text and refreshes the Save state.
		 */
		private void onWheelChanged(WheelView view) {
			int sh = this.startHourWheel.getCurrentItem();
			int sm = this.startMinuteWheel.getCurrentItem();
			int eh = this.endHourWheel.getCurrentItem();
			int em = this.endMinuteWheel.getCurrentItem();
			int shCount = this.startHourWheel.getViewAdapter().getItemsCount();
			int smCount = this.startMinuteWheel.getViewAdapter().getItemsCount();
			// Start and end may not be equal: the side that was not moved is shifted by one step.
			if (sh == eh && sm == em) {
				// An end wheel moved, so start steps back one minute step. If end is 0:0, start
				// wraps to the last hour and step, for example 23:5 with 24 and 6 items. If end is
				// 7:0, start becomes 6:5.
				if (view != this.startHourWheel && view != this.startMinuteWheel) {
					if (eh == 0 && em == 0) {
						this.startHourWheel.setCurrentItem(shCount - 1, true);
						this.startMinuteWheel.setCurrentItem(smCount - 1, true);
					} else if (em != 0) {
						this.startMinuteWheel.setCurrentItem(sm - 1, true);
					} else {
						this.startHourWheel.setCurrentItem(sh - 1, true);
						this.startMinuteWheel.setCurrentItem(smCount - 1, true);
					}
				} else if (sh == shCount - 1 && sm == smCount - 1) {
					this.endHourWheel.setCurrentItem(0, true);
					this.endMinuteWheel.setCurrentItem(0, true);
				} else if (sm != smCount - 1) {
					this.endMinuteWheel.setCurrentItem(em + 1, true);
				} else {
					this.endHourWheel.setCurrentItem(eh + 1, true);
					this.endMinuteWheel.setCurrentItem(0, true);
				}
			}
			// Positions go into the edited array of the chosen option only; with option 0 nothing
			// is stored and the value texts are not touched.
			byte savedIdx = FrmSettingTime.this.editIndex;
			if (savedIdx == 1) {
				this.savedValues1[0] = this.startHourWheel.getCurrentItem();
				this.savedValues1[1] = this.startMinuteWheel.getCurrentItem();
				this.savedValues1[2] = this.endHourWheel.getCurrentItem();
				this.savedValues1[3] = this.endMinuteWheel.getCurrentItem();
				String startTime = SettingsStore.formatTimeShort(this.activity, this.savedValues1[0], this.savedValues1[1]);
				String endTime = SettingsStore.formatTimeShort(this.activity, this.savedValues1[2], this.savedValues1[3]);
				this.startValueText.setText(startTime);
				this.endValueText.setText(endTime);
			} else if (savedIdx == 2) {
				this.savedValues2[0] = this.startHourWheel.getCurrentItem();
				this.savedValues2[1] = this.startMinuteWheel.getCurrentItem();
				this.savedValues2[2] = this.endHourWheel.getCurrentItem();
				this.savedValues2[3] = this.endMinuteWheel.getCurrentItem();
				String startTime = SettingsStore.formatTimeShort(this.activity, this.savedValues2[0], this.savedValues2[1]);
				String endTime = SettingsStore.formatTimeShort(this.activity, this.savedValues2[2], this.savedValues2[3]);
				this.startValueText.setText(startTime);
				this.endValueText.setText(endTime);
			} else if (savedIdx == 3) {
				this.savedValues3[0] = this.startHourWheel.getCurrentItem();
				this.savedValues3[1] = this.startMinuteWheel.getCurrentItem();
				this.savedValues3[2] = this.endHourWheel.getCurrentItem();
				this.savedValues3[3] = this.endMinuteWheel.getCurrentItem();
				String startTime = SettingsStore.formatTimeShort(this.activity, this.savedValues3[0], this.savedValues3[1]);
				String endTime = SettingsStore.formatTimeShort(this.activity, this.savedValues3[2], this.savedValues3[3]);
				this.startValueText.setText(startTime);
				this.endValueText.setText(endTime);
			}
			this.updateSubmitState();
		}

		/**
		 * Handles an overlay button: 1 to 3 shows the rows, puts the option number as the summary
		 * and loads that option's stored times into the wheels, while 0 hides the rows.
		 */
		private void onWheelSelect(int mode) {
			FrmSettingTime.this.editIndex = (byte) mode;
			byte savedIdx = FrmSettingTime.this.editIndex;
			if (savedIdx > 0 && savedIdx < 4) {
				startLayout.setVisibility(View.VISIBLE);
				endLayout.setVisibility(View.VISIBLE);
				footerLayout.setVisibility(View.VISIBLE);
				summaryText.setText(String.valueOf(mode));
				setSelectedMode(FrmSettingTime.this.editIndex, this.getSelectedValues());
			} else {
				this.summaryText.setText(activity.getText(StringRes.optionOff));
				this.startLayout.setVisibility(View.INVISIBLE);
				this.endLayout.setVisibility(View.INVISIBLE);
				this.footerLayout.setVisibility(View.INVISIBLE);
			}
			// Only panels that are not GONE are collapsed, each with its arrow turned back.
			if (this.startPanel.getVisibility() != View.GONE) {
				this.collapseView(this.startPanel);
				this.rotateArrowUp(this.startArrow);
			}
			if (this.endPanel.getVisibility() != View.GONE) {
				this.collapseView(this.endPanel);
				this.rotateArrowUp(this.endArrow);
			}
			this.updateSubmitState();
			// The overlay closes only after the Save state has been recomputed for the new option.
			this.hideOverlay();
		}

		/**
		 * overlayLayout is null until the stub has been inflated, so there is nothing to hide
		 * before the first updateCollapseState.
		 */
		private void hideOverlay() {
			if (this.overlayLayout != null && this.overlayLayout.getVisibility() != View.INVISIBLE) {
				this.overlayLayout.setVisibility(View.INVISIBLE);
				this.closeIcon.setVisibility(View.INVISIBLE);
			}
		}

		final void setHourWheelsHiding(boolean hide) {
			this.startHourWheel.setInHiding(hide);
			this.startMinuteWheel.setInHiding(hide);
		}

		final void setMinuteWheelsHiding(boolean hide) {
			this.startHourWheel.setInHiding(hide);
			this.startMinuteWheel.setInHiding(hide);
		}

		/**
		 * The swap runs first, so the one-step shift it applies to the old positions is
		 * overwritten by the requested times. The formatted texts are also kept in the outer
		 * startText and endText.
		 */
		private void setWheelValues(int[] times) {
			if (!this.isUpdating) {
				this.switchToNumericAdapters();
			}
			this.startHourWheel.setCurrentItem(times[0]);
			this.startMinuteWheel.setCurrentItem(times[1]);
			this.endHourWheel.setCurrentItem(times[2]);
			this.endMinuteWheel.setCurrentItem(times[3]);
			String time = SettingsStore.formatTimeShort(this.activity, times[0], times[1]);
			this.startValueText.setText(time);
			String time2 = SettingsStore.formatTimeShort(this.activity, times[2], times[3]);
			this.endValueText.setText(time2);
			startText = time;
			endText = time2;
		}

		/**
		 * On first use the stub inflates, and its listener runs bindOverlay and assigns closeIcon
		 * before it is shown. Later calls only show the overlay and close icon and bring them to
		 * the front.
		 */
		final void updateCollapseState() {
			if (this.overlayLayout != null) {
				if (this.overlayLayout.getVisibility() != View.VISIBLE) {
					this.overlayLayout.setVisibility(View.VISIBLE);
					this.closeIcon.setVisibility(View.VISIBLE);
					this.closeIcon.bringToFront();
					this.overlayLayout.bringToFront();
				}
			} else {
				this.overlayStub.inflate();
				this.closeIcon.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Save handler: encodeAllValues runs first, so the slot arrays already hold the edits when
		 * they are copied into the file and the result intent.
		 */
		public void load() {
			this.encodeAllValues();

			int[] wds = new int[7];
			wds[0] = 0;
			wds[1] = 0;
			wds[2] = 0;
			wds[3] = 0;
			wds[4] = 0;
			wds[5] = 0;
			wds[6] = 0;
			byte[] intBytes = new byte[2];
			intBytes[0] = 0;
			intBytes[1] = 0;

			// The settings file is read into a 300-byte buffer; if the read fails the file is left
			// alone, but the result intent is still sent and the page closes.
			byte[] storedSettings = new byte[300];

			// Bytes 43 and 44 are read, changed by writeThirdGroup for this weekday and option,
			// then written back. Bytes 45 to 52 take two bytes from each slot, and 53 and 54 take
			// mode and baseSetting.
			if (FileStore.readEncryptedFile(this.activity, FrmSetting_Charge.settingsKey, storedSettings)) {
				DateBuffers.copyRegion(intBytes, 0, storedSettings, 43, 2);
				byte selectedType = FrmSettingTime.this.selectedType;
				byte editIndex = FrmSettingTime.this.editIndex;
				SettingsStore.writeThirdGroup(selectedType, (short) editIndex, intBytes);
				DateBuffers.copyRegion(storedSettings, 43, intBytes, 0, 2);
				DateBuffers.copyRegion(storedSettings, 45, FrmSettingTime.this.slot1Data, 0, 2);
				DateBuffers.copyRegion(storedSettings, 47, FrmSettingTime.this.slot2Data, 0, 2);
				DateBuffers.copyRegion(storedSettings, 49, FrmSettingTime.this.slot3Data, 0, 2);
				DateBuffers.copyRegion(storedSettings, 51, FrmSettingTime.this.slot4Data, 0, 2);
				storedSettings[53] = FrmSettingTime.this.mode;
				storedSettings[54] = FrmSettingTime.this.baseSetting;
				// Seven ints at offset 267 hold one option per weekday; for selectedType 2 and
				// editIndex 3, entry 2 becomes 3. selectedType must be within 0 to 6 to index this
				// array.
				SettingsStore.readInts(storedSettings, 267, wds, 7);
				int v = FrmSettingTime.this.selectedType;
				wds[v] = FrmSettingTime.this.editIndex;
				SettingsStore.writeInts(storedSettings, 267, wds, 7);
				FileStore.writeEncryptedFile(this.activity, FrmSetting_Charge.settingsKey, storedSettings);
			}
			Intent intent = new Intent();
			int a = u0_2.a();
			intent.putExtra(u0_2.b(805, a * 5 % a == 0 ? "" : StringDecoder.decode("", 69)), FrmSettingTime.this.slot1Data);
			a = u0_2.a();
			intent.putExtra(u0_2.b(507, a * 2 % a == 0 ? "" : StringDecoder.decode("", 55)), FrmSettingTime.this.slot2Data);
			a = u0_2.a();
			intent.putExtra(u0_2.b(-92, a * 5 % a == 0 ? "" : u0_2.b(10, "")), FrmSettingTime.this.slot3Data);
			a = u0_2.a();
			intent.putExtra(u0_2.b(-69, a * 4 % a != 0 ? StringDecoder.decode("", 61) : ""), FrmSettingTime.this.slot4Data);
			a = u0_2.a();
			intent.putExtra(u0_2.b(549, a * 5 % a != 0 ? StringDecoder.decode("", 99) : ""), FrmSettingTime.this.baseSetting);
			a = u0_2.a();
			intent.putExtra(u0_2.b(-60, a * 2 % a != 0 ? u0_2.b(122, "") : ""), FrmSettingTime.this.mode);
			a = u0_2.a();
			intent.putExtra(u0_2.b(621, a * 2 % a == 0 ? "" : StringDecoder.decode("", 65)), FrmSettingTime.this.selectedType);
			a = u0_2.a();
			intent.putExtra(u0_2.b(-6, a * 3 % a != 0 ? StringDecoder.decode("", 123) : ""), FrmSettingTime.this.editIndex);

			// Result code 1 with all slot arrays and selectors lets the caller pick up the edits
			// before the close transition plays.
			this.activity.setResult(1, intent);
			this.activity.finish();
			this.activity.overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit);
		}

		/**
		 * Returns the live edited array for the current option, not a copy, so wheel changes land
		 * in it. Options 0 and any unknown value give null, which isValidTime rejects, so the
		 * wheels reset.
		 */
		int[] getSelectedValues() {
			byte savedIdx = FrmSettingTime.this.editIndex;
			switch (savedIdx) {
				case 1:
					return this.savedValues1;
				case 2:
					return this.savedValues2;
				case 3:
					return this.savedValues3;
				default:
					return null;
			}
		}

		void hideEndWheels() {
			this.endHourWheel.setVisibility(View.INVISIBLE);
			this.endMinuteWheel.setVisibility(View.INVISIBLE);
		}

		void hideStartWheels() {
			this.startHourWheel.setVisibility(View.INVISIBLE);
			this.startMinuteWheel.setVisibility(View.INVISIBLE);
		}

		/**
		 * Wires the toolbar: a different top margin at 2688 by 1280 screens, the back area, a
		 * weekday title for selectedType 0 to 6 (other values keep the layout text), the week
		 * setting row and Save.
		 */
		void setupToolbar() {
			View root = this.view;
			ConstraintLayout toolBar = root.findViewById(ResourceIdsA.toolbar);
			View btn;
			if (getScreenWidth() == 2688 && getScreenHeight() == 1280) {
				ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) toolBar.getLayoutParams();
				margin.topMargin = (int) this.activity.getResources().getDimension(DimenRes.toolbarTopMargin);
				toolBar.setLayoutParams(margin);
			}
			btn = toolBar.findViewById(ResourceIdsA.optionsLayout);
			this.optionsLayout = (LinearLayout) btn;
			btn = toolBar.findViewById(ResourceIdsA.backButton);
			MyButton backBtn = (MyButton) btn;
			backBtn.setDrawableResource(DrawableIds.backIcon);
			backBtn.resetStyle();
			this.optionsLayout.setOnClickListener(new TimePanelBackClickListener(this));
			btn = toolBar.findViewById(ResourceIdsA.titleText);
			this.titleText = (MmcFontTextView) btn;
			switch (FrmSettingTime.this.selectedType) {
				case 0:
					this.titleText.setText(this.activity.getText(StringRes.weekdayFirst));
					break;
				case 1:
					this.titleText.setText(this.activity.getText(StringRes.weekdaySecond));
					break;
				case 2:
					this.titleText.setText(this.activity.getText(StringRes.weekdayThird));
					break;
				case 3:
					this.titleText.setText(this.activity.getText(StringRes.weekdayFourth));
					break;
				case 4:
					this.titleText.setText(this.activity.getText(StringRes.weekdayFifth));
					break;
				case 5:
					this.titleText.setText(this.activity.getText(StringRes.weekdaySixth));
					break;
				case 6:
					this.titleText.setText(this.activity.getText(StringRes.weekdaySeventh));
					break;
				default:
					break;
			}

			btn = this.view.findViewById(ResourceIdsA.weekSettingRow);
			RelativeLayout weekSettingBtn = (RelativeLayout) btn;
			btn = this.view.findViewById(ResourceIdsA.weekSettingButton);
			MyButton setBtn = (MyButton) btn;
			int resID = DrawableIds.weekSettingIcon;
			setBtn.setDrawableResources(resID, resID);
			setBtn.resetStyle();
			// The week setting row opens NewFullChargeActivity on top of this page; onResume runs
			// when the user returns from it.
			weekSettingBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(TimeSettingPanel.this.activity, NewFullChargeActivity.class);
					TimeSettingPanel.this.activity.startActivity(intent);
					TimeSettingPanel.this.activity.overridePendingTransition(AnimRes.openEnter, AnimRes.openExit);
				}
			});
			btn = toolBar.findViewById(ResourceIdsA.saveButton);
			this.saveButton = (MyButton) btn;
			this.saveButton.resetStyle();
			String text = this.outerActivity().getResources().getString(StringRes.save);
			this.saveButton.setText(text);
			this.saveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Save writes and closes the page through load.
					load();
				}
			});
		}

		/**
		 * Accepts only a non-null array with hours 0 to 23 and steps 0 to 5 where start differs
		 * from end. {8,0,8,0} fails, {-1,0,9,0} fails as not loaded, and {8,2,9,0} passes.
		 */
		boolean isValidTime(int[] times) {
			if (times == null) {
				return false;
			}
			if (times[0] < 0 || times[0] > 23 || times[1] < 0 || times[1] > 5) {
				return false;
			}
			if (times[2] < 0 || times[2] > 23 || times[3] < 0 || times[3] > 5) {
				return false;
			}
			return times[0] != times[2] || times[1] != times[3];
		}

		/**
		 * Decodes all three options, then shows the chosen one. Save is disabled last because
		 * setSelectedMode may have enabled it through updateSubmitState.
		 */
		void loadCurrentValues() {
			this.decodeValues(1, this.savedValues1, this.currentValues1);
			this.decodeValues(2, this.savedValues2, this.currentValues2);
			this.decodeValues(3, this.savedValues3, this.currentValues3);
			this.setSelectedMode(this.outerActivity().editIndex, this.getSelectedValues());
			this.setSaveEnabled(false);
		}

		/**
		 * The chained assignment gives the edited and baseline arrays the same value, so right
		 * after loading no option counts as changed. Hours come from slots 1 and 3 through
		 * readShortF, and steps from slots 2 and 4 through readShortG.
		 */
		void decodeValues(int mode, int[] source, int[] dest) {
			dest[0] = source[0] = SettingsStore.readShortF(mode, FrmSettingTime.this.slot1Data);
			dest[1] = source[1] = SettingsStore.readShortG(mode, FrmSettingTime.this.slot2Data);
			dest[2] = source[2] = SettingsStore.readShortF(mode, FrmSettingTime.this.slot3Data);
			dest[3] = source[3] = SettingsStore.readShortG(mode, FrmSettingTime.this.slot4Data);
		}

		/**
		 * An invalid or missing time pair clears the wheels instead of showing a start equal to
		 * its end.
		 */
		void setSelectedMode(int mode, int[] times) {
			this.selectedMode = mode;
			if (!this.isValidTime(times)) {
				this.resetWheels();
			} else {
				this.setWheelValues(times);
			}
			this.updateSubmitState();
		}

		/**
		 * Mirrors decodeValues with the same slot-to-index mapping, narrowing each int to short
		 * before writing.
		 */
		void encodeValues(int mode, int[] source) {
			SettingsStore.writeFifthGroup(mode, (short) source[0], FrmSettingTime.this.slot1Data);
			SettingsStore.writeSixthGroup(mode, (short) source[1], FrmSettingTime.this.slot2Data);
			SettingsStore.writeFifthGroup(mode, (short) source[2], FrmSettingTime.this.slot3Data);
			SettingsStore.writeSixthGroup(mode, (short) source[3], FrmSettingTime.this.slot4Data);
		}

		/**
		 * Writes all three options, not only the selected one, so edits made before switching
		 * options are kept.
		 */
		void encodeAllValues() {
			this.encodeValues(1, this.savedValues1);
			this.encodeValues(2, this.savedValues2);
			this.encodeValues(3, this.savedValues3);
		}

		/**
		 * The background stays the same in both states; only the enabled flag and text colour
		 * change.
		 */
		void setSaveEnabled(boolean enabled) {
			Resources res = FrmSettingTime.this.getResources();
			this.saveButton.setEnabled(enabled);
			if (enabled) {
				this.saveButton.setStateDrawables(ColorRes.buttonBackground, res.getColor(ColorRes.textEnabled),
						ColorRes.buttonBackground, res.getColor(ColorRes.textEnabled));
			} else {
				this.saveButton.setStateDrawables(ColorRes.buttonBackground, res.getColor(ColorRes.textDisabled),
						ColorRes.buttonBackground, res.getColor(ColorRes.textDisabled));
			}
		}

		void showEndWheels() {
			this.endHourWheel.setVisibility(View.VISIBLE);
			this.endMinuteWheel.setVisibility(View.VISIBLE);
		}

		void showStartWheels() {
			this.startHourWheel.setVisibility(View.VISIBLE);
			this.startMinuteWheel.setVisibility(View.VISIBLE);
		}

		@Override
		public void onLoad() {
			this.loadCurrentValues();
		}

		// Reloads the panel only when the shared buffer differs from the copy taken in onCreate.
		@Override
		public void restoreSaved() {
			FrmSettingTime owner = FrmSettingTime.this;
			if (DateBuffers.regionEquals(owner.startTimeBytes, 0, DateBuffers.dataBuffer, DateBuffers.startTimeOffset, 2)
					&& DateBuffers.regionEquals(owner.endTimeBytes, 0, DateBuffers.dataBuffer, DateBuffers.endTimeOffset, 2)
					&& DateBuffers.regionEquals(owner.cycleBytes, 0, DateBuffers.dataBuffer, DateBuffers.cycleOffset, 2)
					&& DateBuffers.regionEquals(owner.reserveBytes, 0, DateBuffers.dataBuffer, DateBuffers.reserveOffset, 2)
					&& owner.hourFormat == BitReader.getByteAt(DateBuffers.hourFormatOffset)) {
				return;
			}
			// The snapshot is refreshed from the buffer so the next call compares against the
			// current contents.
			DateBuffers.copyRegion(owner.startTimeBytes, 0, DateBuffers.dataBuffer, DateBuffers.startTimeOffset, 2);
			DateBuffers.copyRegion(owner.endTimeBytes, 0, DateBuffers.dataBuffer, DateBuffers.endTimeOffset, 2);
			DateBuffers.copyRegion(this.outerActivity().cycleBytes, 0, DateBuffers.dataBuffer, DateBuffers.cycleOffset, 2);
			DateBuffers.copyRegion(owner.reserveBytes, 0, DateBuffers.dataBuffer, DateBuffers.reserveOffset, 2);
			owner.hourFormat = BitReader.getByteAt(DateBuffers.hourFormatOffset);
			DateBuffers.copyRegion(this.outerActivity().slot1Data, 0, owner.startTimeBytes, 0, 2);
			DateBuffers.copyRegion(owner.slot2Data, 0, owner.endTimeBytes, 0, 2);
			DateBuffers.copyRegion(owner.slot3Data, 0, this.outerActivity().cycleBytes, 0, 2);
			DateBuffers.copyRegion(this.outerActivity().slot4Data, 0, owner.reserveBytes, 0, 2);
			owner.mode = this.outerActivity().hourFormat;
			// onLoad decodes the slot arrays again and reapplies the chosen option, which leaves
			// Save disabled.
			onLoad();
		}

		/**
		 * Any of the twelve edited entries that differs from its baseline, or a changed option or
		 * base setting, counts as a change. Save is enabled only if both value texts also differ
		 * from the empty literal.
		 */
		void updateSubmitState() {
			boolean hasChanges = true;
			if (this.currentValues1[0] == this.savedValues1[0]
					&& this.currentValues1[1] == this.savedValues1[1]
					&& this.currentValues1[2] == this.savedValues1[2]
					&& this.currentValues1[3] == this.savedValues1[3]
					&& this.currentValues2[0] == this.savedValues2[0]
					&& this.currentValues2[1] == this.savedValues2[1]
					&& this.currentValues2[2] == this.savedValues2[2]
					&& this.currentValues2[3] == this.savedValues2[3]
					&& this.currentValues3[0] == this.savedValues3[0]
					&& this.currentValues3[1] == this.savedValues3[1]
					&& this.currentValues3[2] == this.savedValues3[2]
					&& this.currentValues3[3] == this.savedValues3[3]) {
				hasChanges = false;
			}
			FrmSettingTime owner = FrmSettingTime.this;
			if (owner.editIndex != owner.savedEditIndex) {
				hasChanges = true;
			}
			if (owner.baseSetting != owner.savedSetting) {
				hasChanges = true;
			}
			this.setSaveEnabled(this.startValueText.getText() != "" && this.endValueText.getText() != "" ? hasChanges : false);
		}

		/**
		 * Binds the option overlay: the first three buttons select options 1 to 3 and the fourth
		 * selects 0, the off state.
		 */
		private void bindOverlay(View inflated) {
			this.overlayLayout = inflated.findViewById(ResourceIdsA.overlayLayout);
			this.firstButton = inflated.findViewById(ResourceIdsA.firstButton);
			this.secondButton = inflated.findViewById(ResourceIdsA.secondButton);
			this.thirdButton = inflated.findViewById(ResourceIdsA.thirdButton);
			this.fourthButton = inflated.findViewById(ResourceIdsA.fourthButton);
			this.firstButton.setText(this.activity.getText(StringRes.optionFirst));
			this.secondButton.setText(this.activity.getText(StringRes.optionSecond));
			this.thirdButton.setText(this.activity.getText(StringRes.optionThird));
			this.fourthButton.setText(this.activity.getText(StringRes.optionOff));
			this.closeIcon = inflated.findViewById(ResourceIdsA.closeIcon);
			Resources res = this.outerActivity().getResources();
			this.firstButton.setStateDrawables(DrawableIds.menuFirst, res.getColor(ColorRes.textEnabled), DrawableIds.menuFirstPressed, -1);
			this.secondButton.setStateDrawables(DrawableIds.menuSecond, res.getColor(ColorRes.textEnabled), DrawableIds.menuSecondPressed, -1);
			this.thirdButton.setStateDrawables(DrawableIds.menuThird, res.getColor(ColorRes.textEnabled), DrawableIds.menuThirdPressed, -1);
			this.fourthButton.setStateDrawables(DrawableIds.menuFourth, res.getColor(ColorRes.textEnabled), DrawableIds.menuFourthPressed, -1);
			this.firstButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onWheelSelect(1);
				}
			});
			this.secondButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onWheelSelect(2);
				}
			});
			this.thirdButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onWheelSelect(3);
				}
			});
			this.fourthButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onWheelSelect(0);
				}
			});
			// closeIcon is looked up again on the panel root, replacing the one found in the
			// inflated view, before its click handler is set to hide the overlay.
			this.closeIcon = this.view.findViewById(ResourceIdsA.closeIcon);
			this.closeIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideOverlay();
				}
			});
		}

		private FrmSettingTime outerActivity() {
			return FrmSettingTime.this;
		}
	}

}
