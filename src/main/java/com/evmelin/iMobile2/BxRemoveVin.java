/*
 * Screen that asks for a numeric code and, once the code ends with the stored PIN and the user
 * confirms, wipes the saved header, record, PIN, SSID and password and leaves. Typing fills four
 * step dots; from the fourth character on, each edit posts message 2, which checks the input after
 * 150 ms. A match opens the confirm dialog, and possibly a second warning, before wiping. A
 * mismatch shows an error and clears the field. While the screen is resumed, message 1 re-shows
 * the keyboard every 10 s; touches restart this and pausing stops it.
 */
package com.evmelin.iMobile2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.AppState;
import com.evmelin.iMobile2.baseClass.LoadingDialog;
import com.evmelin.iMobile2.baseClass.MessageDialog;
import com.evmelin.iMobile2.baseClass.BaseView;

import app.resources.DrawableIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;
import app.resources.ResourceIds;

import app.protocol.ActivityBroadcasts;
import app.protocol.PacketBuilder;
import app.protocol.WifiHelper;
import app.protocol.BitReader;

import app.schedule.SettingsStore;
import app.schedule.DateBuffers;

import crypto.StringDecoder;

public class BxRemoveVin extends BaseActivity {
    int retryCount = 0;
    Handler messageHandler;
    EditText vinInput;
    boolean inputLocked = false;
    String vinSuffix;
    TextView thirdDot;
    TextView fourthDot;
    TextView secondDot;
    TextView headerText;
    TextView firstDot;
    int pendingStep = 0;

    @Override
    public void onNavigateBack() {
        goBack();
    }

    class VinDialogController extends BaseView {
        MessageDialog dialog;

        public void showWarningDialog() {
            // Bit value 4 of the status byte selects the flagged warning text, but only when this
            // is not the first run.
            byte flags = BitReader.getByteAt(DateBuffers.statusIndex);
            boolean variant = !SettingsStore.firstRun && (flags & 4) == 4;
            dialog = new MessageDialog(activity);
            dialog.buildDialog(0, variant ? ResourceIds.removeWarningFlagged : ResourceIds.removeWarning, false);
            dialog.initDelayedDismiss();
            dialog.setPositiveListener(() -> clearSessionAndFinish());
            // Cancelling dismisses the dialog and finishes the activity without wiping anything.
            dialog.setNegativeListener(new WarningDismissListener(this));
            dialog.show();
        }

        void showRetryDialog() {
            dialog = new MessageDialog(activity);
            dialog.buildDialog(0, ResourceIds.removeConfirm, false);
            dialog.initDelayedDismiss();
            // The stored count decides whether a second confirmation is needed; for example, a
            // count of 1 leads to the warning dialog and a count of 3 wipes at once. Which table
            // slot holds the count depends on the settings flag.
            dialog.setPositiveListener(() -> {
                int clicks = SettingsStore.isEnabled()
                        ? DateBuffers.dataTable[DateBuffers.altCountIndex]
                        : DateBuffers.dataTable[DateBuffers.countIndex];
                if (clicks < 2) {
                    showWarningDialog();
                } else {
                    clearSessionAndFinish();
                }
            });
            dialog.setNegativeListener(new RetryDismissListener(this));
            dialog.show();
        }

        void clearSessionAndFinish() {
            AppState appState = AppState.getInstance();
            // The suggestion is removed before the SSID is cleared, because its name is read from
            // the saved SSID.
            if (!SettingsStore.getSavedSsid().isEmpty()) {
                WifiHelper.removeSuggestion(appState, SettingsStore.getSavedSsid());
            }
            // Each region is zeroed to its fixed length: 17, 17, 6, 33 and 129 bytes. The saves
            // below then persist the cleared values.
            DateBuffers.clearRegion(SettingsStore.headerBytes, 0, 17);
            DateBuffers.clearRegion(DateBuffers.dataTable, DateBuffers.recordOffset, 17);
            DateBuffers.clearRegion(SettingsStore.pinBytes, 0, 6);
            DateBuffers.clearRegion(SettingsStore.ssidBytes, 0, 33);
            DateBuffers.clearRegion(SettingsStore.passwordBytes, 0, 129);
            SettingsStore.setSavedPassword("");
            SettingsStore.setSavedSsid("");
            SettingsStore.writeCacheFile(activity, "");
            SettingsStore.saveHeader(appState);
            SettingsStore.saveFlag(appState);
            SettingsStore.saveSsid(appState);
            SettingsStore.savePassword(appState);
            SettingsStore.savePinBytes(appState);
            // After the command frame is sent, message 4 leaves the screen 10 s later, and the
            // loading dialog is locked in the meantime.
            ActivityBroadcasts.handleFrame(PacketBuilder.buildCommandC());
            messageHandler.sendEmptyMessageDelayed(4, 10000L);
            LoadingDialog.lock();
        }

        void verifyVinInput() {
            String input = vinInput.getText().toString();
            // Only the end of the input is compared, so any characters before the stored suffix
            // are accepted.
            if (input.endsWith(vinSuffix)) {
                showRetryDialog();
            } else {
                MessageDialog errorDialog = new MessageDialog(activity);
                errorDialog.buildDialog(ResourceIds.errorTitle, ResourceIds.errorMessage, true);
                errorDialog.show();
                // Message 5 clears the field and resets all dots 150 ms later, so the user can
                // type again.
                messageHandler.sendEmptyMessageDelayed(5, 150);
            }
        }

        public VinDialogController(BaseActivity host) {
            super(host, ResourceIdsB.removeVinLayout);
            // The suffix must be read here, before any dialog can lead to verification.
            vinSuffix = SettingsStore.getPin();
            byte status = SettingsStore.getPinLockMode();
            // Lock modes 0 and 2 skip code entry and open the confirm dialog at once.
            if (status == 2 || status == 0) {
                showRetryDialog();
            }

            // 1: show keyboard, 2: verify input, 4: leave screen, 5: clear input
            messageHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 1) {
                        BxRemoveVin.this.showVinKeyboard();
                    } else if (msg.what == 2) {
                        verifyVinInput();
                    } else if (msg.what == 4) {
                        BxRemoveVin.this.goBack();
                    } else if (msg.what == 5) {
                        vinInput.setText("", TextView.BufferType.EDITABLE);
                        BxRemoveVin.this.updateStepIndicators(0);
                    }
                }
            };

            firstDot = view.findViewById(ResourceIdsA.firstDot);
            secondDot = view.findViewById(ResourceIdsA.secondDot);
            thirdDot = view.findViewById(ResourceIdsA.thirdDot);
            fourthDot = view.findViewById(ResourceIdsA.fourthDot);
            vinInput = view.findViewById(ResourceIdsA.vinInput);
            headerText = view.findViewById(ResourceIdsA.headerText);
            headerText.setText(ResourceIds.vinPrompt);
            // Restricts the keyboard to digits.
            vinInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            vinInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The dot count follows the text length; for example, two characters fill the
                    // first two dots. At length 4 or more, each change posts a verification 150 ms
                    // later.
                    int len = vinInput.getText().toString().length();
                    updateStepIndicators(len);
                    if (len > 3) {
                        messageHandler.sendEmptyMessageDelayed(2, 150);
                    }
                }
            });
        }
    }

    /**
     * The dot's background drawable marks whether it is filled.
     */
    void setStepActive(TextView indicator, boolean active) {
        indicator.setBackgroundResource(active ? DrawableIds.stepDotFilled : DrawableIds.stepDotEmpty);
    }

    /**
     * Fills the first min(step, 4) dots in order; for example, 0 empties all four and 5 fills all
     * four.
     */
    void updateStepIndicators(int step) {
        setStepActive(firstDot, step > 0);
        setStepActive(secondDot, step > 1);
        setStepActive(thirdDot, step > 2);
        setStepActive(fourthDot, step > 3);
    }

    void showVinKeyboard() {
        // Pending repeats are dropped first, so only one re-show is ever queued.
        messageHandler.removeMessages(1);
        if (vinInput != null) {
            vinInput.requestFocus();
            vinInput.setVisibility(View.VISIBLE);
            int key = StringDecoder.getKey();
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(StringDecoder.decode(key * 2 % key == 0 ? "|xgmmEvyivpd" : u0_2.b(103, "\ud87a\udf73"), 3477));
            // The flag value 1 is the implicit show request of the input method manager.
            imm.showSoftInput(vinInput, 1);
        }
        // Queues the next re-show in 10 s, which keeps the keyboard coming back for as long as the
        // timer is not removed.
        messageHandler.sendEmptyMessageDelayed(1, 10000L);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each finger lift re-shows the keyboard and restarts the 10 s timer; the event is then
        // dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            showVinKeyboard();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // The controller sets up the handler and the views that the lifecycle methods below depend
        // on.
        VinDialogController controller = new VinDialogController(this);
        setPage(controller);
        setTitleText(getString(ResourceIds.removeVinTitle));
        initWindow();
    }

    @Override
    protected void onPause() {
        // Only the keyboard timer is stopped here; a pending verify, clear or leave message still
        // runs.
        messageHandler.removeMessages(1);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard first appears 1 s after the screen resumes.
        messageHandler.sendEmptyMessageDelayed(1, 1000L);
    }
}
