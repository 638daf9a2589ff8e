/*
 * Keeps each of the five four-byte charge timers twice: as edited (reached by index through
 * slotData) and as last read from the vehicle (savedSlots). Any byte difference between the two
 * counts as unsaved work. SlotPanel is the page: load() takes over timers whose bytes changed in
 * DateBuffers.primaryBuffer, and each row is drawn from the edited bytes. A row tap opens
 * frmEVChargeSet12, and onActivityResult copies the returned bytes back. Save packs all five into
 * a 53-byte frame for ActivityBroadcasts.handleFrame, and leaving with unsaved work asks first.
 */
package com.evmelin.iMobile2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.u0_2;

import com.evmelin.controls.ItemListAdapter;
import com.evmelin.controls.MenuItemState;
import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.controls.TimerListView;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import app.protocol.ActivityBroadcasts;
import app.protocol.FrameHandler;
import app.resources.AnimRes;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;
import crypto.StringDecoder;

/**
 * The charge timers of a vehicle with five of them, the list that frmEVChargeSet12 edits one of:
 * each row shows a timer and has its switch and slide-to-clear (ItemSelectionListener,
 * ItemUpdateAction), Reset clears all five (SettingsSendAction), Save sends them to the vehicle.
 * Written from those users, frmEVChargeSet12 and its climate counterpart frmEVACSet20.
 */
public class frmEVChargeSet10 extends BaseActivity {
    // The five timers as edited, and as the vehicle holds them
    byte[] slot1Data = new byte[4];
    byte[] slot2Data = new byte[4];
    byte[] slot3Data = new byte[4];
    byte[] slot4Data = new byte[4];
    byte[] slot5Data = new byte[4];
    /**
     * The vehicle's copy, with timer i in row i; only load() fills it, and it is compared byte for
     * byte with the edited timers.
     */
    byte[][] savedSlots = new byte[5][4];
    /**
     * Stale until updatePendingState runs; it drives the Save button and the prompt in
     * onBackPressed.
     */
    boolean hasPendingChanges = false;
    /**
     * Set in onLevelChanged; while it is false, row taps and Save show the not-connected dialog
     * instead.
     */
    private boolean deviceConnected = false;

    /**
     * Index 0 to 4 picks a timer and anything else gives null, which onActivityResult checks after
     * turning its 1-based mode into an index.
     */
    byte[] slotData(int index) {
        switch (index) {
            case 0:
                return slot1Data;
            case 1:
                return slot2Data;
            case 2:
                return slot3Data;
            case 3:
                return slot4Data;
            case 4:
                return slot5Data;
            default:
                return null;
        }
    }

    void updatePendingState() {
        hasPendingChanges = false;
        // Every timer is compared even after a difference is found, and the flag ends true if any
        // of the five differs.
        for (int index = 0; index < 5; index++) {
            if (!DateBuffers.regionEquals(slotData(index), 0, savedSlots[index], 0, 4)) {
                hasPendingChanges = true;
            }
        }
    }

    @Override
    protected void onLevelChanged(int level) {
        // Counts as connected while the session state is nonzero or on first run, so first run can
        // edit and save without a vehicle.
        deviceConnected = iMobile_AppGlobalVar.sessionState != 0 || SettingsStore.firstRun;
        SlotPanel panel = (SlotPanel) currentPage;
        if (panel != null) {
            // A due time sync goes out only once the level reaches 50, and clearing the flag keeps
            // it from repeating on the next change.
            if (level >= 50 && iMobile_AppGlobalVar.timeSyncDue) {
                ActivityBroadcasts.sendFrame(FrameHandler.buildTimestampFrame());
                iMobile_AppGlobalVar.timeSyncDue = false;
            }
            // 50 or more gives the high icon, below 10 the low one, and 10 to 49 the medium one; a
            // level of 30 shows medium.
            int icon = level >= 50 ? DrawableIds.batteryHigh : level < 10 ? DrawableIds.batteryLow : DrawableIds.batteryMedium;
            panel.levelButton.setStateDrawables(icon, -1, DrawableIds.buttonBackground, Color.GRAY);
        }
        super.onLevelChanged(level);
    }

    @Override
    public boolean isSubPage() {
        return true;
    }

    // A timer edited in frmEVChargeSet12 comes back with result 32.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other result, or no data, leaves the timers as they were.
        if (resultCode != 32 || intent == null) {
            return;
        }
        int seed = u0_2.a();
        byte[] settings = intent.getByteArrayExtra(u0_2.b(4, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 121)));
        seed = u0_2.a();
        int mode = intent.getIntExtra(u0_2.b(2301, seed * 5 % seed == 0 ? "" : u0_2.b(54, "")), -1);
        // The editor gets the 1-based position it was opened with: mode 3 selects slotData(2), and
        // a missing extra (-1) gives null.
        byte[] slot = slotData(mode - 1);
        // Only exactly four bytes are taken; otherwise the timer is unchanged, but the rows and
        // Save state below are still refreshed.
        if (settings != null && settings.length == 4 && slot != null) {
            DateBuffers.copyRegion(slot, 0, settings, 0, 4);
        }
        SlotPanel panel = (SlotPanel) currentPage;
        panel.refreshAllItems();
        updatePendingState();
        panel.updateSaveState(hasPendingChanges);
    }

    @Override
    public void onBackPressed() {
        // With no page yet or nothing unsaved, the screen closes at once with the back animation.
        if (currentPage == null || !hasPendingChanges) {
            super.onBackPressed();
            overridePendingTransition(AnimRes.backEnter, AnimRes.backExit);
            return;
        }
        MessageDialog dialog = new MessageDialog(this);
        dialog.buildDialog(0, ResourceIds.discardChangesMessage, false);
        dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onButtonClicked() {
                Activity activity = frmEVChargeSet10.this;
                activity.finish();
                activity.overridePendingTransition(AnimRes.backEnter, AnimRes.backExit);
            }
        });
        dialog.setNegativeListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onButtonClicked() {
                // Cancel keeps the screen open and redraws it through refreshPage.
                frmEVChargeSet10.this.refreshPage();
            }
        });
        dialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initWindow();
        setPage(new SlotPanel(this));
        // Runs once at start with the current level, so the connected flag and battery icon are
        // set before the first tap.
        onLevelChanged(BaseActivity.currentLevel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A requested exit takes the back path, so unsaved work still prompts before closing.
        if (BaseActivity.exitRequested) {
            onBackPressed();
        } else {
            refreshPage();
        }
    }

    class SlotPanel extends BaseView {
        final frmEVChargeSet10 screen = frmEVChargeSet10.this;
        final BaseActivity context;
        /**
         * Six rows: row i for i below 5 shows slotData(i), and row 5 closes the list.
         */
        List items = new ArrayList<>();
        BaseAdapter adapter;
        MyButton levelButton;
        MyButton saveButton;
        TimerListView listView;

        SlotPanel(BaseActivity baseActivity) {
            super(baseActivity, ResourceIdsB.chargeTimerList);
            context = baseActivity;
            view.findViewById(ResourceIdsA.backLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    screen.onBackPressed();
                }
            });
            MyButton backButton = view.findViewById(ResourceIdsA.backButton);
            backButton.setDrawableResource(DrawableIds.backIcon);
            backButton.resetStyle();
            ((MmcFontTextView) view.findViewById(ResourceIdsA.titleText)).setText(screen.getText(ResourceIds.chargeTitle));
            levelButton = view.findViewById(ResourceIdsA.batteryButton);
            levelButton.setDrawableResources(DrawableIds.buttonBackground, DrawableIds.buttonBackgroundPressed);
            // The level button takes the vehicle's timers back, then asks for fresh data.
            levelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // Copies the vehicle's copy over every edit, so the recount below always ends
                    // with nothing pending.
                    for (int index = 0; index < 5; index++) {
                        DateBuffers.copyRegion(slotData(index), 0, savedSlots[index], 0, 4);
                    }
                    refreshAllItems();
                    updatePendingState();
                    updateSaveState(hasPendingChanges);
                    screen.requestData();
                }
            });
            MyButton resetButton = view.findViewById(ResourceIdsA.resetButton);
            resetButton.setText(ResourceIds.resetLabel);
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    MessageDialog dialog = new MessageDialog(context);
                    dialog.buildDialog(0, ResourceIds.resetConfirmMessage, false);
                    // Confirming runs SettingsSendAction for this panel; Cancel only closes the
                    // dialog.
                    dialog.setPositiveListener(new SettingsSendAction(SlotPanel.this));
                    dialog.setNegativeListener(new MessageDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClicked() {
                        }
                    });
                    dialog.show();
                }
            });
            saveButton = view.findViewById(ResourceIdsA.saveButton);
            saveButton.setText(ResourceIds.saveLabel);
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    sendSettings();
                }
            });
            listView = view.findViewById(ResourceIdsA.timerList);
            listView.setDivider(new ColorDrawable(Color.LTGRAY));
            listView.setDividerHeight(1);
            // The five timers and the list's closing row
            for (int number = 1; number <= 6; number++) {
                MenuItemState item = new MenuItemState();
                item.reset();
                // Titles are the timer label followed by 1 to 6.
                item.setTitle(screen.getString(ResourceIds.timerLabel) + number);
                item.setDescription("");
                items.add(item);
            }
            adapter = new ItemListAdapter(baseActivity, items);
            listView.setAdapter(adapter);
            listView.setSwitchChange(new ItemSelectionListener(this, screen));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View itemView, int position, long id) {
                    // When connected, a tap on row 5 does nothing.
                    if (!deviceConnected) {
                        showNotConnected();
                    } else if (position < 5) {
                        Intent intent = new Intent(context, frmEVChargeSet12.class);
                        Bundle extras = new Bundle();
                        int seed = StringDecoder.seed();
                        extras.putByteArray(StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 1), 48), slotData(position));
                        seed = StringDecoder.seed();
                        extras.putInt(StringDecoder.decode(seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 27), 6), position + 1);
                        intent.putExtras(extras);
                        // The request code and the int extra both carry position + 1, and
                        // onActivityResult reads the extra.
                        context.startActivityForResult(intent, position + 1);
                        context.overridePendingTransition(AnimRes.forwardEnter, AnimRes.forwardExit);
                    }
                }
            });
        }

        final byte[] getSlotCode(int position) {
            return slotData(position);
        }

        // A cleared timer has no days, no times and its switch unset.
        final void clearSlot(int position) {
            byte[] slot = slotData(position);
            // Read back, field 5 of these bytes is 31, above 23, so refreshItem draws a cleared
            // timer blank with its switch off.
            slot[0] = 0;
            slot[1] = -1;
            slot[2] = -1;
            slot[3] = 3;
        }

        final void updateSaveState(boolean enabled) {
            // Enabled uses shadow type 3 and the enabled drawable; disabled uses 2 and the
            // disabled one.
            saveButton.setShadowtype(enabled ? 3 : 2);
            saveButton.setDrawableResource(enabled ? DrawableIds.saveEnabled : DrawableIds.saveDisabled);
            saveButton.setEnabled(enabled);
        }

        // Row of a timer: its times, its days, its switch and full charge.
        private void refreshItem(int index) {
            byte[] slot = slotData(index);
            MenuItemState item = (MenuItemState) items.get(index);
            // Fields 1 to 6 of the four bytes; field 0 is the selected flag read below.
            short days = SettingsStore.readShortB(1, slot);
            short endMinute = SettingsStore.readShortB(2, slot);
            short endHour = SettingsStore.readShortB(3, slot);
            short startMinute = SettingsStore.readShortB(4, slot);
            short startHour = SettingsStore.readShortB(5, slot);
            short state = SettingsStore.readShortB(6, slot);
            item.reset();
            // State must be 1 or 2, hours at most 23 and minute fields at most 5, or the row stays
            // blank with its switch off.
            if ((state != 1 && state != 2) || startHour > 23 || startMinute > 5 || endHour > 23 || endMinute > 5) {
                listView.setSwitchState(index, false);
                return;
            }
            // State 1 sets the item's visible flag and the switch on; state 2 keeps a stored timer
            // with both off.
            item.setVisible(state == 1);
            item.setSelected(SettingsStore.readShortB(0, slot) == 1);
            listView.setSwitchState(index, state == 1);
            item.setSubtitle(SettingsStore.formatTimeShort(context, startHour, startMinute) + " - "
                    + SettingsStore.formatTimeShort(context, endHour, endMinute));
            // No days gives an empty day label instead of asking SettingsStore for one.
            item.setUrl(days == 0 ? "" : SettingsStore.getLabelForCode(context, days));
        }

        public void refreshAllItems() {
            for (int index = 0; index < 5; index++) {
                refreshItem(index);
            }
            // One notification after all five rows, so the list redraws once.
            adapter.notifyDataSetChanged();
        }

        // Sends the five timers; the demo keeps them as the vehicle's at once.
        protected void sendSettings() {
            if (!deviceConnected) {
                showNotConnected();
                return;
            }
            byte[] frame = buildPacket();
            // On first run the frame's timers, bytes 32 to 51, go straight into dataTable and
            // primaryBuffer at mode1Offset, so the next load() treats them as the vehicle's.
            if (SettingsStore.firstRun) {
                DateBuffers.copyRegion(DateBuffers.dataTable, DateBuffers.mode1Offset, frame, 32, 20);
                DateBuffers.copyRegion(DateBuffers.primaryBuffer, DateBuffers.mode1Offset, frame, 32, 20);
            }
            ActivityBroadcasts.handleFrame(frame);
        }

        // The charge frame with the start of its region: the weekly timers as the vehicle holds them, then the five timers.
        public byte[] buildPacket() {
            byte[] packet = new byte[53];
            packet[0] = DateBuffers.frameStart;
            // The length counts the bytes after itself: 53 in all, minus the start and length
            // bytes, gives 51.
            packet[1] = 51;
            packet[2] = DateBuffers.frameCommand;
            packet[3] = DateBuffers.frameType;
            // Bytes 4 to 31 come from dataTable, and the timers follow in bytes 32 to 51 (timer 3
            // at 40 to 43). Byte 52 is the checksum, taken while it is still 0.
            DateBuffers.copyRegion(packet, 4, DateBuffers.dataTable, DateBuffers.daySlotOffset, 28);
            for (int index = 0; index < 5; index++) {
                DateBuffers.copyRegion(packet, 32 + index * 4, slotData(index), 0, 4);
            }
            packet[52] = DateBuffers.checksum(packet);
            return packet;
        }

        private void showNotConnected() {
            MessageDialog dialog = new MessageDialog(context, ResourceIdsB.alertDialog);
            dialog.buildDialog(ResourceIds.notConnectedMessage, 0, true);
            dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                @Override
                public void onButtonClicked() {
                }
            });
            dialog.show();
        }

        @Override
        public void onLoad() {
            refreshAllItems();
            updatePendingState();
            updateSaveState(hasPendingChanges);
        }

        // Takes over the vehicle's timers when they changed since last read.
        @Override
        public void load() {
            for (int index = 0; index < 5; index++) {
                // Timer i sits at mode1Offset + 4i, in the same order as frame bytes 32 to 51.
                int offset = DateBuffers.mode1Offset + index * 4;
                // Only a timer whose vehicle bytes changed since the last read replaces the edit;
                // the others keep the user's unsaved edits.
                if (!DateBuffers.regionEquals(savedSlots[index], 0, DateBuffers.primaryBuffer, offset, 4)) {
                    DateBuffers.copyRegion(savedSlots[index], 0, DateBuffers.primaryBuffer, offset, 4);
                    DateBuffers.copyRegion(slotData(index), 0, savedSlots[index], 0, 4);
                }
            }
            onLoad();
        }

        @Override
        public void restoreSaved() {
            // Restoring is just a reload, so edits to timers the vehicle didn't change survive it.
            load();
        }
    }
}
