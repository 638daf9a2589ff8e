/*
 * Edits a weekly charging schedule of seven daily start and end times and three reusable time
 * slots, keeps the edits across pauses, and sends them to the connected device as one frame. The
 * activity holds two sets of packed byte arrays. phaseTimes through thresholdLimits, with
 * profileMode and profileUnit, copy the last values read from DataBuffers.deviceSettings, while
 * dayFlags through pairBytesD, with chargeLimit and chargeStep, hold the edited values; isDirty
 * compares the two sets. ChargePanel unpacks the edited arrays into int ranges and list rows and
 * packs each changed row back into them. Tapping a day row opens FrmSettingTime, and
 * onActivityResult applies its result through setSlotValue. onPause saves a 300-byte payload
 * through FileStore, onResume restores it before the page is refreshed, and sendToDevice builds a
 * 33-byte frame only when isDirty reports a difference.
 */
package com.evmelin.iMobile2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmelin.controls.ItemListAdapter2;
import com.evmelin.controls.MenuItemState;
import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.controls.TimerListView;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import crypto.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import app.protocol.ActivityBroadcasts;
import app.protocol.BitReader;
import protocol.ConnectionManager;
import app.protocol.FileStore;
import app.protocol.FrameHandler;

import app.resources.AnimRes;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;

import schedule.DataBuffers;
import app.schedule.SettingsStore;

/**
 * A sub-page activity whose single page is a ChargePanel. currentPage is cast to ChargePanel in
 * most methods here, so onCreate installs the panel with setPage before it makes the first
 * onLevelChanged call. Only onBackPressed, onPause, onResume and the icon part of onLevelChanged
 * guard against a missing page.
 */
public class FrmSetting_Charge extends BaseActivity {

    /**
     * Passed as the second argument both to FileStore.writeEncryptedFile in saveSettings and to
     * FileStore.readEncryptedFile in loadFromStore, so save and restore address the same stored
     * payload. It is assigned once in the static initializer below and is not changed anywhere in
     * this class.
     */
    public static String settingsKey;
    /**
     * Mirrors whether iMobile_AppGlobalVar.sessionState is non-zero and is refreshed on every
     * onLevelChanged. The list's item click handler reads it: it opens the time editor only while
     * this is true and otherwise shows the not-connected dialog.
     */
    private boolean connected = false;
    /**
     * The edited mode byte. It is stored at payload byte 53 and sent as frame byte 15, where
     * values below 2 are replaced by a fallback. onActivityResult overwrites it, and the status
     * row shows the enabled text when it equals 3. isDirty compares it with profileMode.
     */
    byte chargeLimit;
    /**
     * An edited flag byte that SettingsStore.checkFlag tests with a weekday index to decide
     * whether a row is shown as selected. It is sent as frame byte 6 and stored at payload byte
     * 54, and isDirty compares it with profileUnit. onActivityResult resets it to 0 when the
     * result carries no value for it.
     */
    byte chargeStep;
    /**
     * profileMode and profileUnit are the device-side counterparts of chargeLimit and chargeStep.
     * syncFromDevice reads them with BitReader.getByteAt at DataBuffers.modeOffset and
     * dayFlagsOffset, and parsePayload restores them from bytes 295 and 26. Nothing else in this
     * class assigns them.
     */
    byte profileMode;
    byte profileUnit;
    /**
     * Set by refreshSettings. Whichever comes first, the next onLevelChanged or a syncFromDevice
     * that finds nothing new, reruns ChargePanel.onLoad and clears the flag, so one request
     * redraws the panel once.
     */
    private boolean needsRefresh = false;
    /**
     * True when loadValues finds the slot definitions different from the snapshot taken at the
     * start of onLoad, or when payload byte 55 restores it as 1. While it is set, isDirty returns
     * true at once without looking at any byte array, so the send button stays enabled.
     */
    boolean settingsChanged = false;
    /**
     * Edited slot choice for every weekday. It is written per weekday index with
     * SettingsStore.writeThirdGroup and read with readShortE. It becomes frame bytes 4 and 5 and
     * payload bytes 43 and 44, and isDirty compares it with tempLimits.
     */
    byte[] rateBytes = {0, 0};
    /**
     * pairBytesA to pairBytesD hold the edited start hour, start minute, end hour and end minute
     * of the three slots, read by slot number 1 to 3 in readSlotTriple. They are sent as frame
     * bytes 7 to 14 in this order. onActivityResult replaces each one only with a returned array
     * of exactly two bytes.
     */
    byte[] pairBytesA = {0, 0};
    byte[] pairBytesB = {0, 0};
    byte[] pairBytesC = {0, 0};
    byte[] pairBytesD = {0, 0};
    /**
     * phaseTimes through thresholdLimits are the copy that syncFromDevice last took from
     * deviceSettings. isDirty pairs them in this order with dayFlags, weekdayBytes, altDayBytes,
     * altLevelBytes, rateBytes and pairBytesA to pairBytesD, over lengths 5, 3, 5, 3 and then 2
     * each. A new field therefore needs matching entries in syncFromDevice, isDirty, buildPayload
     * and parsePayload.
     */
    byte[] phaseTimes = new byte[5];
    byte[] phaseLevels = new byte[3];
    byte[] slotStartTimes = new byte[5];
    byte[] slotEndTimes = new byte[3];
    byte[] tempLimits = new byte[2];
    byte[] voltageLimits = new byte[2];
    byte[] currentLimits = new byte[2];
    byte[] powerLimits = new byte[2];
    byte[] thresholdLimits = new byte[2];
    /**
     * dayFlags, weekdayBytes, altDayBytes and altLevelBytes pack the edited start hour, start
     * minute, end hour and end minute of every weekday. refreshRow writes them with
     * writeFirstGroup and writeSecondGroup, and readDayTriple reads them with readShortC and
     * readShortD. Together, in this order, they make up the 16 frame bytes 16 to 31.
     */
    byte[] dayFlags = new byte[5];
    byte[] weekdayBytes = new byte[3];
    byte[] altDayBytes = new byte[5];
    byte[] altLevelBytes = new byte[3];

    static {
        // Runs once, when the class is initialised, so settingsKey is fixed before any instance
        // saves or loads the payload.
        int seed = u0_2.a();
        settingsKey = u0_2.b(20, seed * 3 % seed != 0 ? StringDecoder.decode("", 76) : "");
    }

    // Updates the battery button icon for the given battery level.
    @Override
    protected void onLevelChanged(int i) {
        // Any non-zero session state counts as connected. This line runs before the page check, so
        // the flag stays current even while no panel is installed.
        this.connected = !(iMobile_AppGlobalVar.sessionState == (byte) 0);
        ChargePanel chargePanel = (ChargePanel) this.currentPage;
        // The page can still be missing when the level changes before setPage. The icon update is
        // then skipped, but the refresh step further down still runs.
        if (chargePanel != null) {
            MyButton button = chargePanel.selectButton;
            if (button != null) {
                int icon = 1;
                int i2 = -1;
                int background;
                // Level thresholds: 50 and above shows batteryHigh, below 10 shows batteryLow, and
                // anything in between shows batteryMedium. For example, 49 and 10 both give the
                // medium icon, and 9 gives the low one.
                if (i >= 50) {
                    // A pending time sync is sent only once the level reaches 50. The flag is
                    // cleared after the send, so one request produces one frame however many level
                    // changes follow.
                    if (iMobile_AppGlobalVar.timeSyncDue) {
                        // FrameHandler builds the timestamp frame first. The same array is then
                        // passed unchanged to ActivityBroadcasts.sendFrame after the log line is
                        // written.
                        byte[] bs = FrameHandler.buildTimestampFrame();
                        int i3;
                        int i4;
                        // Integer.parseInt("0") is 0, so the else branch runs and sets i4 to 162
                        // and i3 to 14. The non-zero i3 then selects the branch that calls
                        // u0_2.a(); the log text depends only on these values.
                        if (Integer.parseInt("0") != 0) {
                            i3 = 5;
                            i4 = 1;
                        } else {
                            i4 = 162;
                            i3 = 14;
                        }
                        int seed;
                        int i5;
                        int i6;
                        if (i3 != 0) {
                            seed = u0_2.a();
                            i5 = 4;
                            i6 = seed;
                        } else {
                            seed = 1;
                            i6 = 1;
                            i5 = 1;
                        }
                        ConnectionManager.logLine(u0_2.b(i4, seed * i5 % i6 == 0 ? "" : u0_2.b(38, "")));
                        ActivityBroadcasts.sendFrame(bs);
                        // The flag is cleared only after sendFrame returns. An exception from the
                        // send would leave it set, so the frame would be tried again on the next
                        // level change at 50 or above.
                        iMobile_AppGlobalVar.timeSyncDue = false;
                    }
                    button = chargePanel.selectButton;
                    // With parseInt of "0" equal to 0, this branch takes the high icon with the
                    // plain button background, and i2 keeps its initial -1.
                    if (Integer.parseInt("0") == 0) {
                        icon = DrawableIds.batteryHigh;
                        background = DrawableIds.buttonBackground;
                    } else {
                        background = 1;
                        i2 = 1;
                    }
                } else if (i < 10) {
                    icon = DrawableIds.batteryLow;
                    background = DrawableIds.buttonBackground;
                } else if (Integer.parseInt("0") == 0) {
                    icon = DrawableIds.batteryMedium;
                    background = DrawableIds.buttonBackground;
                } else {
                    background = 1;
                    i2 = 1;
                }
                // The second drawable argument is -1 on these paths and the fourth is Color.GRAY,
                // so only the icon differs between the three level ranges.
                button.setStateDrawables(icon, i2, background, Color.GRAY);
            }
        }
        // This serves a refresh requested through refreshSettings. chargePanel is used here
        // without the null test above, so the flag is meant to be set only once a panel has been
        // installed by onCreate.
        if (this.needsRefresh) {
            chargePanel.onLoad();
            this.needsRefresh = false;
        }
        // The base class is told of the level last, after the icon and any panel refresh are done.
        super.onLevelChanged(i);
    }

    /**
     * Asks the user to confirm a reset, using the resetConfirm text with no title. What happens on
     * confirmation is decided by ResetCallback, which setPositiveListener registers together with
     * this activity.
     */
    protected void showConfirmDialog() {
        MessageDialog messageDialog = new MessageDialog(this);
        if (Integer.parseInt("0") != 0) {
            messageDialog = null;
        } else {
            messageDialog.buildDialog(0, ResourceIds.resetConfirm, false);
        }
        messageDialog.setPositiveListener(new ResetCallback(this));
        messageDialog.show();
    }

    // True when the edited schedule differs from the values last read from the device.
    public boolean isDirty() {
        // A true settingsChanged returns at once. Otherwise dirty starts as true and is cleared
        // only at the innermost test, when every region and both mode bytes match.
        boolean z = settingsChanged;
        boolean dirty = true;
        if (z) {
            return true;
        }
        byte[] days = this.dayFlags;
        int parseInt = Integer.parseInt("0");
        byte[] bs = null;
        int i;
        byte[] bs1;
        if (parseInt != 0) {
            i = 1;
            bs1 = null;
        } else {
            bs1 = phaseTimes;
            i = 0;
        }
        // The first pair compared is dayFlags against phaseTimes, 5 bytes from offset 0 in each.
        // Each nested test below compares one edited region with its device copy over the same
        // length, and the first mismatch leaves the nesting with dirty still true.
        if (DataBuffers.regionEquals(days, i, bs1, 0, 5)) {
            byte[] dayMinutes = this.weekdayBytes;
            int i1;
            byte[] bs2;
            if (Integer.parseInt("0") != 0) {
                i1 = 1;
                bs2 = null;
            } else {
                bs2 = phaseLevels;
                i1 = 0;
            }
            if (DataBuffers.regionEquals(dayMinutes, i1, bs2, 0, 3)) {
                byte[] altDays = this.altDayBytes;
                int i2;
                byte[] bs3;
                if (Integer.parseInt("0") != 0) {
                    i2 = 1;
                    bs3 = null;
                } else {
                    bs3 = slotStartTimes;
                    i2 = 0;
                }
                if (DataBuffers.regionEquals(altDays, i2, bs3, 0, 5)) {
                    byte[] altMinutes = this.altLevelBytes;
                    int i3;
                    byte[] bs4;
                    if (Integer.parseInt("0") != 0) {
                        i3 = 1;
                        bs4 = null;
                    } else {
                        bs4 = slotEndTimes;
                        i3 = 0;
                    }
                    if (DataBuffers.regionEquals(altMinutes, i3, bs4, 0, 3)) {
                        // From here the two-byte regions follow: rateBytes against tempLimits,
                        // then pairBytesA to pairBytesD against voltageLimits, currentLimits,
                        // powerLimits and thresholdLimits.
                        byte[] rates = this.rateBytes;
                        int i4;
                        byte[] bs5;
                        if (Integer.parseInt("0") != 0) {
                            i4 = 1;
                            bs5 = null;
                        } else {
                            bs5 = tempLimits;
                            i4 = 0;
                        }
                        if (DataBuffers.regionEquals(rates, i4, bs5, 0, 2)) {
                            byte[] pairA = this.pairBytesA;
                            int i5;
                            byte[] bs6;
                            if (Integer.parseInt("0") != 0) {
                                i5 = 1;
                                bs6 = null;
                            } else {
                                bs6 = voltageLimits;
                                i5 = 0;
                            }
                            if (DataBuffers.regionEquals(pairA, i5, bs6, 0, 2)) {
                                byte[] pairB = this.pairBytesB;
                                int i6;
                                byte[] bs7;
                                if (Integer.parseInt("0") != 0) {
                                    i6 = 1;
                                    bs7 = null;
                                } else {
                                    bs7 = currentLimits;
                                    i6 = 0;
                                }
                                if (DataBuffers.regionEquals(pairB, i6, bs7, 0, 2)) {
                                    byte[] pairC = this.pairBytesC;
                                    int i7;
                                    byte[] bs8;
                                    if (Integer.parseInt("0") != 0) {
                                        i7 = 1;
                                        bs8 = null;
                                    } else {
                                        bs8 = powerLimits;
                                        i7 = 0;
                                    }
                                    if (DataBuffers.regionEquals(pairC, i7, bs8, 0, 2)) {
                                        byte[] pairD = this.pairBytesD;
                                        int i8;
                                        if (Integer.parseInt("0") != 0) {
                                            i8 = 1;
                                        } else {
                                            bs = thresholdLimits;
                                            i8 = 0;
                                        }
                                        // The last test compares pairBytesD with thresholdLimits
                                        // and then requires both single mode bytes to equal their
                                        // device values. For example, if only chargeStep changed
                                        // from 0 to 4, every region matches but chargeStep differs
                                        // from profileUnit, so the method returns true.
                                        if (DataBuffers.regionEquals(pairD, i8, bs, 0, 2) && chargeLimit == profileMode
                                                && chargeStep == profileUnit) {
                                            dirty = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return dirty;
    }

    /**
     * Returns currentPage cast to ChargePanel. It is null before setPage and throws
     * ClassCastException if another BaseView is installed.
     */
    ChargePanel getChargePanel() {
        return (ChargePanel) this.currentPage;
    }

    // The panel is redrawn with the next link level, once the vehicle has sent its data again.
    void refreshSettings() {
        // The flag is set before requestData, so whichever of onLevelChanged or syncFromDevice
        // sees it first reruns onLoad and clears it.
        this.needsRefresh = true;
        requestData();
    }

    @Override
    public boolean isSubPage() {
        return true;
    }

    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        // Without result data nothing changes, not even the send button state.
        if (intent != null) {
            int seed1 = u0_2.a();
            // Each of the four pair extras replaces the matching pairBytes array only when it is
            // present with exactly two bytes. A missing, shorter or longer array keeps the current
            // slot definition. Both bytes are copied in order, index 0 through b3 and index 1
            // directly.
            byte[] byteArrayExtra = intent.getByteArrayExtra(u0_2.b(19,
                    seed1 * 3 % seed1 == 0 ? "" : StringDecoder.decode("", 41)));
            byte b1 = 6;
            byte b2 = 1;
            if (byteArrayExtra != null && byteArrayExtra.length == 2) {
                byte[] pairA = this.pairBytesA;
                int i2;
                int i3;
                byte b3;
                if (Integer.parseInt("0") != 0) {
                    i2 = 10;
                    i3 = 1;
                    b3 = 0;
                } else {
                    b3 = byteArrayExtra[0];
                    i3 = 0;
                    i2 = 6;
                }
                if (i2 != 0) {
                    pairA[i3] = b3;
                    pairA = this.pairBytesA;
                }
                pairA[1] = byteArrayExtra[1];
            }
            int seed2 = u0_2.a();
            byte[] byteArrayExtra1 = intent.getByteArrayExtra(u0_2.b(135,
                    seed2 * 3 % seed2 != 0 ? StringDecoder.decode("", 105) : ""));
            // The same two-byte rule applies to pairBytesB. The non-zero i2 lets the first byte be
            // stored before the second.
            if (byteArrayExtra1 != null && byteArrayExtra1.length == 2) {
                byte[] pairB = this.pairBytesB;
                int i2;
                int i3;
                byte b3;
                if (Integer.parseInt("0") != 0) {
                    i2 = 8;
                    i3 = 1;
                    b3 = 0;
                } else {
                    b3 = byteArrayExtra1[0];
                    i3 = 0;
                    i2 = 4;
                }
                if (i2 != 0) {
                    pairB[i3] = b3;
                    pairB = this.pairBytesB;
                }
                pairB[1] = byteArrayExtra1[1];
            }
            int seed3 = u0_2.a();
            byte[] byteArrayExtra2 = intent.getByteArrayExtra(u0_2.b(26,
                    seed3 * 2 % seed3 == 0 ? "" : StringDecoder.decode("", 44)));
            int i2 = 14;
            // The same rule applies to pairBytesC. i4 is 4 in the branch that runs, so index 0 is
            // written.
            if (byteArrayExtra2 != null && byteArrayExtra2.length == 2) {
                byte[] pairC = this.pairBytesC;
                int i3;
                byte b3;
                int i4;
                if (Integer.parseInt("0") != 0) {
                    i3 = 1;
                    b3 = 0;
                    i4 = 14;
                } else {
                    b3 = byteArrayExtra2[0];
                    i3 = 0;
                    i4 = 4;
                }
                if (i4 != 0) {
                    pairC[i3] = b3;
                    pairC = this.pairBytesC;
                }
                pairC[1] = byteArrayExtra2[1];
            }
            int seed4 = u0_2.a();
            byte[] byteArrayExtra3 = intent.getByteArrayExtra(u0_2.b(40,
                    seed4 * 3 % seed4 != 0 ? u0_2.b(26, "") : ""));
            // For pairBytesD the guard reuses i2, which still holds 14 from above, so the first
            // byte is stored as well.
            if (byteArrayExtra3 != null && byteArrayExtra3.length == 2) {
                byte[] pairD = this.pairBytesD;
                int i3;
                byte b3;
                if (Integer.parseInt("0") != 0) {
                    i2 = 9;
                    i3 = 1;
                    b3 = 0;
                } else {
                    b3 = byteArrayExtra3[0];
                    i3 = 0;
                }
                if (i2 != 0) {
                    pairD[i3] = b3;
                    pairD = this.pairBytesD;
                }
                pairD[1] = byteArrayExtra3[1];
            }
            int seed5 = u0_2.a();
            // chargeLimit falls back to its current value when the extra is absent. chargeStep,
            // read next, falls back to 0 instead, so a result without that extra sets it to 0.
            this.chargeLimit = intent.getByteExtra(u0_2.b(5, seed5 * 4 % seed5 == 0 ? "" : u0_2.b(1, "")), this.chargeLimit);
            int seed6 = u0_2.a();
            this.chargeStep = intent.getByteExtra(u0_2.b(4,
                    seed6 * 5 % seed6 != 0 ? u0_2.b(109, "") : ""), (byte) 0);
            int seed7 = u0_2.a();
            byte byteExtra = intent.getByteExtra(u0_2.b(5,
                    seed7 * 2 % seed7 == 0 ? "" : StringDecoder.decode("", 64)), (byte) 0);
            // The returned row number is one-based, with 0 meaning the last day row: 0 maps to row
            // 6, 1 to row 0 and 3 to row 2. An absent extra reads as 0 and so also selects row 6.
            if (byteExtra != 0) {
                b1 = (byte) (byteExtra - 1);
            }
            int seed8 = u0_2.a();
            // The slot number for that row. An absent extra gives 0, which setSlotValue treats as
            // no slot: it hides the row and gives the day the unset marker.
            byte byteExtra1 = intent.getByteExtra(u0_2.b(1275, seed8 * 5 % seed8 == 0 ? "" : u0_2.b(15, "")),
                    (byte) 0);
            BaseView baseView;
            if (Integer.parseInt("0") != 0) {
                baseView = null;
            } else {
                baseView = this.currentPage;
                b2 = byteExtra1;
            }
            ChargePanel chargePanel = (ChargePanel) baseView;
            // setSlotValue copies the slot's times into the day, packs the slot number into
            // rateBytes and saves the payload. The send button is updated afterwards, so it
            // reflects the isDirty result of the new values.
            chargePanel.setSlotValue(b1, b2);
            chargePanel.setChargeButtonState(isDirty());
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving with unsent edits asks first, using the discardChanges text. With no page or no
        // differences, the normal back action and the back animation run instead.
        if (((ChargePanel) this.currentPage) != null && isDirty()) {
            MessageDialog messageDialog = new MessageDialog(this);
            int i;
            if (Integer.parseInt("0") != 0) {
                i = 8;
                messageDialog = null;
            } else {
                messageDialog.buildDialog(0, ResourceIds.discardChanges, false);
                i = 9;
            }
            if (i != 0) {
                messageDialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClicked() {
                        Activity activity = FrmSetting_Charge.this;
                        // finish runs before overridePendingTransition, so the back animation
                        // applies to the closing activity.
                        if (Integer.parseInt("0") == 0) {
                            activity.finish();
                            activity = FrmSetting_Charge.this;
                        }
                        activity.overridePendingTransition(AnimRes.backEnter, AnimRes.backExit);
                    }
                });
            }
            // Declining keeps the activity open and redraws it through refreshPage. The edits are
            // kept.
            messageDialog.setNegativeListener(new MessageDialog.OnButtonClickListener() {
                @Override
                public void onButtonClicked() {
                    FrmSetting_Charge.this.refreshPage();
                }
            });
            messageDialog.show();
        } else {
            // The base back handling runs first and the back transition is set right after it,
            // matching the confirmed path above.
            super.onBackPressed();
            overridePendingTransition(AnimRes.backEnter, AnimRes.backExit);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int i;
        ChargePanel chargePanel;
        if (Integer.parseInt("0") != 0) {
            i = 14;
            chargePanel = null;
        } else {
            // initWindow runs before the panel is built. The ChargePanel constructor ends with
            // syncFromDevice, so the byte arrays already hold device values when setPage receives
            // the panel.
            initWindow();
            chargePanel = new ChargePanel(this);
            i = 11;
        }
        if (i != 0) {
            // i is 11 on the branch that runs, so setPage always receives the new panel.
            setPage(chargePanel);
        }
        // Applies the current level at once, so the connected flag and the button icon are right
        // before any level change arrives.
        onLevelChanged(BaseActivity.currentLevel);
    }

    @Override
    protected void onPause() {
        ChargePanel chargePanel = (ChargePanel) this.currentPage;
        if (chargePanel != null) {
            // The edited state is saved on every pause, including when FrmSettingTime or the help
            // screen is opened, so it survives the activity being recreated.
            chargePanel.saveSettings();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        ChargePanel chargePanel = (ChargePanel) this.currentPage;
        if (chargePanel != null) {
            // The stored payload is parsed before super.onResume, so the panel already holds the
            // restored state when refreshPage or the back handling runs. When readEncryptedFile
            // returns false, the synced values stay in place.
            chargePanel.loadFromStore();
        }
        super.onResume();
        // A pending exit request goes through onBackPressed, which can still ask about unsent
        // changes instead of leaving at once.
        if (BaseActivity.exitRequested) {
            onBackPressed();
        } else {
            refreshPage();
        }
    }

    /**
     * Holds the schedule in unpacked form: three slot ranges, the daily ranges, and a list with
     * one row per day plus a status row. Every range is four ints: start hour, start minute value,
     * end hour and end minute value. Unset days carry 31, 7, 31, 7, which isValidRange rejects.
     */
    class ChargePanel extends BaseView {
        final FrmSetting_Charge owner = FrmSetting_Charge.this;
        LinearLayout fileContent = null;
        MmcFontTextView screenTitleText = null;
        MyButton selectButton = null;
        MyButton helpButton = null;
        MyButton resetButton = null;
        MyButton sendButton = null;
        TextView phaseStatusText = null;
        TextView selectedStatusText = null;
        TimerListView timerList = null;
        /**
         * The three slot ranges taken from pairBytesA to pairBytesD at the start of onLoad, before
         * loadValues reads them again into parsedSlotRanges and compares the two to set
         * settingsChanged. They are also stored at payload offset 216.
         */
        int[][] savedSlotRanges = {{0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}};
        /**
         * Slot ranges for slots 1 to 3, stored at index slot minus 1. loadValues and
         * setSlotDefaults refresh them from the pair bytes, and copySlotRow copies them into
         * dailyRanges.
         */
        int[][] parsedSlotRanges = {{0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}};
        /**
         * One range per day row. Eight rows are allocated, but every loop and the payload cover
         * only rows 0 to 6.
         */
        int[][] dailyRanges = {{0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0},
                {0, 0, 0, 0}, {0, 0, 0, 0}};
        /**
         * Whether each slot currently holds a valid range, as set by loadValues. Payload bytes 264
         * to 266 store them as 1 or 0.
         */
        boolean slot1Valid = false;
        boolean slot2Valid = false;
        boolean slot3Valid = false;
        /**
         * The slot number chosen for each of the seven day rows: 0 means none and 1 to 3 name a
         * slot. reloadRows fills it from rateBytes and setSlotValue overwrites one entry. The
         * whole array goes to FrmSettingTime in the bundle.
         */
        int[] slotPayloadBytes = {0, 0, 0, 0, 0, 0, 0};
        /**
         * Eight MenuItemState rows handed to ItemListAdapter2. Rows 0 to 6 are days and row 7
         * carries the status text. Changes made through getRow are announced with
         * notifyDataSetChanged in setSlotValue.
         */
        private List itemList = new ArrayList<>();
        /**
         * Per-row display strings built by refreshRow: the start time, the end time and the joined
         * range. A single space stands for a day whose range is unset or invalid.
         */
        private String[] rangeTexts = {"", "", "", "", "", "", ""};
        private String[] startTimeTexts = {"", "", "", "", "", "", ""};
        private String[] endTimeTexts = {"", "", "", "", "", "", ""};
        private boolean[] itemVisibleFlags = {false, false, false, false, false, false, false};
        /**
         * Assigned in the constructor and notified at the end of every setSlotValue call.
         */
        BaseAdapter adapter;

        /**
         * When z is true, enables the send button with shadow type 3 and the sendEnabled drawable;
         * otherwise disables it with shadow type 2 and sendDisabled. Callers in this file pass
         * isDirty().
         */
        final void setChargeButtonState(boolean z) {
            int i = 14;
            ChargePanel panel = null;
            MyButton button;
            boolean enabled;
            if (z) {
                MyButton button2 = this.sendButton;
                if (Integer.parseInt("0") != 0) {
                    i = 5;
                } else {
                    button2.setShadowtype(3);
                    panel = this;
                }
                if (i != 0) {
                    panel.sendButton.setDrawableResource(DrawableIds.sendEnabled);
                }
                button = this.sendButton;
                enabled = true;
            } else {
                MyButton button2 = this.sendButton;
                if (Integer.parseInt("0") != 0) {
                    i = 7;
                } else {
                    button2.setShadowtype(2);
                    panel = this;
                }
                if (i != 0) {
                    panel.sendButton.setDrawableResource(DrawableIds.sendDisabled);
                }
                button = this.sendButton;
                enabled = false;
            }
            button.setEnabled(enabled);
        }

        /**
         * Rows are fetched by index with a cast. An index above 7 throws, because buildRows
         * creates only eight rows.
         */
        final MenuItemState getRow(int i) {
            return (MenuItemState) itemList.get(i);
        }

        private void buildRows() {
            // The loop runs for i from 1 to 8, which creates exactly eight reset rows: seven days
            // and the status row.
            for (int i = 1; i < 9; i++) {
                MenuItemState item = new MenuItemState();
                if (Integer.parseInt("0") != 0) {
                    item = null;
                } else {
                    item.reset();
                }
                itemList.add(item);
            }
        }

        // Reads start hour, start minute, end hour and end minute of a charge slot.
        void readSlotTriple(int i, int[] is) {
            // Slot numbers are 1 to 3. Both hours come from readShortF and both minute values from
            // readShortG, so pairBytesA and pairBytesC are read alike, and so are pairBytesB and
            // pairBytesD.
            is[0] = SettingsStore.readShortF(i, FrmSetting_Charge.this.pairBytesA);
            int i1;
            if (Integer.parseInt("0") != 0) {
                i1 = 12;
            } else {
                is[1] = SettingsStore.readShortG(i, FrmSetting_Charge.this.pairBytesB);
                i1 = 6;
            }
            if (i1 != 0) {
                is[2] = SettingsStore.readShortF(i, FrmSetting_Charge.this.pairBytesC);
            }
            is[3] = SettingsStore.readShortG(i, FrmSetting_Charge.this.pairBytesD);
        }

        // Serialises the screen state for the settings file.
        public byte[] buildPayload() {
            // Payload layout by byte offset: 0 to 25 the device copies, 26 profileUnit, 27 to 52
            // the edited arrays in field order, 53 chargeLimit, 54 chargeStep, 55 settingsChanged,
            // 56 parsedSlotRanges, 104 the first seven dailyRanges rows, 216 savedSlotRanges, 264
            // to 266 the slot flags, 267 slotPayloadBytes and 295 profileMode. The gaps of 48,
            // 112, 48 and 28 bytes leave four bytes per int, and bytes 296 to 299 stay zero.
            byte[] bs = new byte[300];
            int parseInt = Integer.parseInt("0");
            String s = "0";
            int i = 0;
            String s1;
            int i1;
            if (parseInt != 0) {
                bs = null;
                s1 = "0";
                i1 = 5;
            } else {
                // parseInt of "0" is 0, and each counter is non-zero or reset to zero exactly
                // where the next test expects it. Every copy in this chain therefore runs, in
                // order of increasing offset.
                DataBuffers.copyRegion(bs, 0, FrmSetting_Charge.this.phaseTimes, 0, 5);
                i1 = 7;
                s1 = "0";
            }
            if (i1 != 0) {
                DataBuffers.copyRegion(bs, 5, FrmSetting_Charge.this.phaseLevels, 0, 3);
                s1 = "0";
                i1 = 0;
            } else {
                i1 += 10;
            }
            int i2;
            if (Integer.parseInt(s1) != 0) {
                i2 = i1 + 5;
            } else {
                DataBuffers.copyRegion(bs, 8, FrmSetting_Charge.this.slotStartTimes, 0, 5);
                i2 = i1 + 2;
                s1 = "0";
            }
            int i3;
            if (i2 != 0) {
                DataBuffers.copyRegion(bs, 13, FrmSetting_Charge.this.slotEndTimes, 0, 3);
                s1 = "0";
                i3 = 0;
            } else {
                i3 = i2 + 7;
            }
            int i4;
            if (Integer.parseInt(s1) != 0) {
                i4 = i3 + 4;
            } else {
                DataBuffers.copyRegion(bs, 16, FrmSetting_Charge.this.tempLimits, 0, 2);
                i4 = i3 + 5;
                s1 = "0";
            }
            int i5;
            if (i4 != 0) {
                DataBuffers.copyRegion(bs, 18, FrmSetting_Charge.this.voltageLimits, 0, 2);
                s1 = "0";
                i5 = 0;
            } else {
                i5 = i4 + 5;
            }
            if (Integer.parseInt(s1) != 0) {
                i5 += 5;
            } else {
                DataBuffers.copyRegion(bs, 20, FrmSetting_Charge.this.currentLimits, 0, 2);
                i5 += 12;
                s1 = "0";
            }
            int i6;
            if (i5 != 0) {
                DataBuffers.copyRegion(bs, 22, FrmSetting_Charge.this.powerLimits, 0, 2);
                s1 = "0";
                i6 = 0;
            } else {
                i6 = i5 + 5;
            }
            if (Integer.parseInt(s1) != 0) {
                i6 += 13;
            } else {
                DataBuffers.copyRegion(bs, 24, FrmSetting_Charge.this.thresholdLimits, 0, 2);
                i6 += 15;
                s1 = "0";
            }
            if (i6 != 0) {
                // profileUnit sits alone at byte 26, between the device copies and the edited
                // arrays. profileMode goes to the end, at byte 295.
                bs[26] = FrmSetting_Charge.this.profileUnit;
                s1 = "0";
                i6 = 0;
            } else {
                i6 += 9;
            }
            int i7;
            if (Integer.parseInt(s1) != 0) {
                i7 = i6 + 7;
            } else {
                DataBuffers.copyRegion(bs, 27, FrmSetting_Charge.this.dayFlags, 0, 5);
                i7 = i6 + 2;
                s1 = "0";
            }
            if (i7 != 0) {
                DataBuffers.copyRegion(bs, 32, FrmSetting_Charge.this.weekdayBytes, 0, 3);
                s1 = "0";
                i7 = 0;
            } else {
                i7 += 12;
            }
            if (Integer.parseInt(s1) != 0) {
                i7 += 10;
            } else {
                DataBuffers.copyRegion(bs, 35, FrmSetting_Charge.this.altDayBytes, 0, 5);
                i7 += 10;
                s1 = "0";
            }
            int i8;
            if (i7 != 0) {
                DataBuffers.copyRegion(bs, 40, FrmSetting_Charge.this.altLevelBytes, 0, 3);
                s1 = "0";
                i8 = 0;
            } else {
                i8 = i7 + 7;
            }
            if (Integer.parseInt(s1) != 0) {
                i8 += 12;
            } else {
                DataBuffers.copyRegion(bs, 43, FrmSetting_Charge.this.rateBytes, 0, 2);
                i8 += 4;
                s1 = "0";
            }
            if (i8 != 0) {
                DataBuffers.copyRegion(bs, 45, FrmSetting_Charge.this.pairBytesA, 0, 2);
                s1 = "0";
                i8 = 0;
            } else {
                i8 += 10;
            }
            if (Integer.parseInt(s1) != 0) {
                i8 += 14;
                s = s1;
            } else {
                DataBuffers.copyRegion(bs, 47, FrmSetting_Charge.this.pairBytesB, 0, 2);
                i8 += 13;
            }
            int i9;
            if (i8 != 0) {
                DataBuffers.copyRegion(bs, 49, FrmSetting_Charge.this.pairBytesC, 0, 2);
                s = "0";
                i9 = 0;
            } else {
                i9 = i8 + 4;
            }
            int parseInt1 = Integer.parseInt(s);
            int i10 = 11;
            if (parseInt1 != 0) {
                i9 += 9;
            } else {
                DataBuffers.copyRegion(bs, 51, FrmSetting_Charge.this.pairBytesD, 0, 2);
                i9 += 11;
            }
            if (i9 != 0) {
                // i9 is 11 on the path that runs, so chargeLimit is always written to byte 53,
                // directly before chargeStep.
                bs[53] = FrmSetting_Charge.this.chargeLimit;
            }
            FrmSetting_Charge charge = FrmSetting_Charge.this;
            bs[54] = charge.chargeStep;
            // Booleans are stored as 1 or 0. parsePayload treats only the exact value 1 as true.
            bs[55] = (byte) (charge.settingsChanged ? 1 : 0);
            if (Integer.parseInt("0") != 0) {
                i10 = 6;
            } else {
                // A 3 by 4 matrix at offset 56 takes 48 bytes and ends at 103, where the daily
                // matrix starts.
                SettingsStore.writeIntMatrix(bs, 56, parsedSlotRanges, 3, 4);
            }
            if (i10 != 0) {
                // Only rows 0 to 6 of dailyRanges are written: 28 ints, ending at byte 215. The
                // eighth row is not stored.
                SettingsStore.writeIntMatrix(bs, 104, dailyRanges, 7, 4);
            }
            // savedSlotRanges fills bytes 216 to 263, so the three slot flags follow at 264.
            SettingsStore.writeIntMatrix(bs, 216, savedSlotRanges, 3, 4);
            bs[264] = (byte) (slot1Valid ? 1 : 0);
            bs[265] = (byte) (slot2Valid ? 1 : 0);
            bs[266] = (byte) (slot3Valid ? 1 : i);
            if (Integer.parseInt("0") == 0) {
                // Seven slot numbers starting at 267 end at byte 294, directly before profileMode
                // at 295.
                SettingsStore.writeInts(bs, 267, this.slotPayloadBytes, 7);
            }
            bs[295] = FrmSetting_Charge.this.profileMode;
            return bs;
        }

        /**
         * Reverses buildPayload offset for offset, into the activity's arrays and this panel's
         * matrices, and then rebuilds the rows from the restored edited arrays. The buffer must
         * hold at least 296 bytes; loadFromStore passes 300.
         */
        public void parsePayload(byte[] bs) {
            FrmSetting_Charge charge = FrmSetting_Charge.this;
            int parseInt = Integer.parseInt("0");
            int i = 14;
            String s = "0";
            byte b1 = 0;
            String s1;
            int i1;
            if (parseInt != 0) {
                s1 = "0";
                i1 = 8;
            } else {
                // Offsets 0 to 25 restore the device copies as well, so isDirty afterwards
                // compares the restored edits with the restored device state, not with current
                // device data, until syncFromDevice runs.
                DataBuffers.copyRegion(charge.phaseTimes, 0, bs, 0, 5);
                i1 = 14;
                s1 = "0";
            }
            byte[] levels;
            if (i1 != 0) {
                levels = FrmSetting_Charge.this.phaseLevels;
                s1 = "0";
                i1 = 0;
            } else {
                i1 += 6;
                levels = null;
            }
            if (Integer.parseInt(s1) != 0) {
                i1 += 11;
            } else {
                DataBuffers.copyRegion(levels, 0, bs, 5, 3);
                i1 += 12;
                s1 = "0";
            }
            byte[] starts;
            int i2;
            if (i1 != 0) {
                starts = FrmSetting_Charge.this.slotStartTimes;
                s1 = "0";
                i2 = 0;
            } else {
                i2 = i1 + 8;
                starts = null;
            }
            if (Integer.parseInt(s1) != 0) {
                i2 += 10;
            } else {
                DataBuffers.copyRegion(starts, 0, bs, 8, 5);
                i2 += 14;
                s1 = "0";
            }
            byte[] ends;
            int i3;
            if (i2 != 0) {
                ends = FrmSetting_Charge.this.slotEndTimes;
                s1 = "0";
                i3 = 0;
            } else {
                i3 = i2 + 8;
                ends = null;
            }
            int i4;
            if (Integer.parseInt(s1) != 0) {
                i4 = i3 + 4;
            } else {
                DataBuffers.copyRegion(ends, 0, bs, 13, 3);
                i4 = i3 + 7;
                s1 = "0";
            }
            byte[] temps;
            int i5;
            if (i4 != 0) {
                temps = FrmSetting_Charge.this.tempLimits;
                s1 = "0";
                i5 = 0;
            } else {
                i5 = i4 + 4;
                temps = null;
            }
            int i6;
            if (Integer.parseInt(s1) != 0) {
                i6 = i5 + 13;
            } else {
                DataBuffers.copyRegion(temps, 0, bs, 16, 2);
                i6 = i5 + 8;
                s1 = "0";
            }
            byte[] voltages;
            int i7;
            if (i6 != 0) {
                voltages = FrmSetting_Charge.this.voltageLimits;
                s1 = "0";
                i7 = 0;
            } else {
                i7 = i6 + 14;
                voltages = null;
            }
            if (Integer.parseInt(s1) != 0) {
                i7 += 5;
            } else {
                DataBuffers.copyRegion(voltages, 0, bs, 18, 2);
                i7 += 6;
                s1 = "0";
            }
            byte[] currents;
            if (i7 != 0) {
                currents = FrmSetting_Charge.this.currentLimits;
                s1 = "0";
                i7 = 0;
            } else {
                i7 += 12;
                currents = null;
            }
            if (Integer.parseInt(s1) != 0) {
                i7 += 6;
            } else {
                DataBuffers.copyRegion(currents, 0, bs, 20, 2);
                i7 += 12;
                s1 = "0";
            }
            byte[] powers;
            int i8;
            if (i7 != 0) {
                powers = FrmSetting_Charge.this.powerLimits;
                s1 = "0";
                i8 = 0;
            } else {
                i8 = i7 + 7;
                powers = null;
            }
            if (Integer.parseInt(s1) != 0) {
                i8 += 7;
            } else {
                DataBuffers.copyRegion(powers, 0, bs, 22, 2);
                i8 += 10;
                s1 = "0";
            }
            byte[] thresholds;
            int i9;
            if (i8 != 0) {
                thresholds = FrmSetting_Charge.this.thresholdLimits;
                s1 = "0";
                i9 = 0;
            } else {
                i9 = i8 + 4;
                thresholds = null;
            }
            int i10;
            if (Integer.parseInt(s1) != 0) {
                i10 = i9 + 5;
            } else {
                DataBuffers.copyRegion(thresholds, 0, bs, 24, 2);
                i10 = i9 + 2;
                s1 = "0";
            }
            FrmSetting_Charge charge1;
            byte b2;
            if (i10 != 0) {
                charge1 = FrmSetting_Charge.this;
                b2 = bs[26];
                s1 = "0";
                i10 = 0;
            } else {
                i10 += 10;
                b2 = 0;
                charge1 = null;
            }
            int i11;
            if (Integer.parseInt(s1) != 0) {
                i11 = i10 + 4;
            } else {
                // profileUnit comes from byte 26, between the two array groups, as buildPayload
                // placed it.
                charge1.profileUnit = b2;
                charge1 = FrmSetting_Charge.this;
                i11 = i10 + 3;
                s1 = "0";
            }
            if (i11 != 0) {
                DataBuffers.copyRegion(charge1.dayFlags, 0, bs, 27, 5);
                s1 = "0";
                i11 = 0;
            } else {
                i11 += 10;
            }
            byte[] bs1;
            if (Integer.parseInt(s1) != 0) {
                i11 += 5;
                bs1 = null;
            } else {
                bs1 = FrmSetting_Charge.this.weekdayBytes;
                i11 += 11;
                s1 = "0";
            }
            if (i11 != 0) {
                DataBuffers.copyRegion(bs1, 0, bs, 32, 3);
                s1 = "0";
                i11 = 0;
            } else {
                i11 += 12;
            }
            byte[] bs2;
            if (Integer.parseInt(s1) != 0) {
                i11 += 11;
                bs2 = null;
            } else {
                bs2 = FrmSetting_Charge.this.altDayBytes;
                i11 += 15;
                s1 = "0";
            }
            if (i11 != 0) {
                DataBuffers.copyRegion(bs2, 0, bs, 35, 5);
                s1 = "0";
                i11 = 0;
            } else {
                i11 += 6;
            }
            byte[] bs3;
            if (Integer.parseInt(s1) != 0) {
                i11 += 5;
                bs3 = null;
            } else {
                bs3 = FrmSetting_Charge.this.altLevelBytes;
                i11 += 12;
                s1 = "0";
            }
            int i12;
            if (i11 != 0) {
                DataBuffers.copyRegion(bs3, 0, bs, 40, 3);
                s1 = "0";
                i12 = 0;
            } else {
                i12 = i11 + 4;
            }
            byte[] bs4;
            if (Integer.parseInt(s1) != 0) {
                i12 += 10;
                bs4 = null;
            } else {
                bs4 = FrmSetting_Charge.this.rateBytes;
                i12 += 12;
                s1 = "0";
            }
            int i13;
            if (i12 != 0) {
                DataBuffers.copyRegion(bs4, 0, bs, 43, 2);
                s1 = "0";
                i13 = 0;
            } else {
                i13 = i12 + 13;
            }
            byte[] bs5;
            if (Integer.parseInt(s1) != 0) {
                i13 += 6;
                bs5 = null;
            } else {
                bs5 = FrmSetting_Charge.this.pairBytesA;
                i13 += 2;
                s1 = "0";
            }
            int i14;
            if (i13 != 0) {
                DataBuffers.copyRegion(bs5, 0, bs, 45, 2);
                s1 = "0";
                i14 = 0;
            } else {
                i14 = i13 + 4;
            }
            byte[] bs6;
            if (Integer.parseInt(s1) != 0) {
                i14 += 13;
                bs6 = null;
            } else {
                bs6 = FrmSetting_Charge.this.pairBytesB;
                i14 += 10;
                s1 = "0";
            }
            int i15;
            if (i14 != 0) {
                DataBuffers.copyRegion(bs6, 0, bs, 47, 2);
                s1 = "0";
                i15 = 0;
            } else {
                i15 = i14 + 15;
            }
            byte[] bs7;
            if (Integer.parseInt(s1) != 0) {
                i15 += 15;
                bs7 = null;
            } else {
                bs7 = FrmSetting_Charge.this.pairBytesC;
                i15 += 9;
                s1 = "0";
            }
            if (i15 != 0) {
                DataBuffers.copyRegion(bs7, 0, bs, 49, 2);
                s1 = "0";
                i15 = 0;
            } else {
                i15 += 12;
            }
            int i16;
            byte[] bs8;
            if (Integer.parseInt(s1) != 0) {
                i16 = i15 + 14;
                bs8 = null;
            } else {
                bs8 = FrmSetting_Charge.this.pairBytesD;
                i16 = i15 + 15;
                s1 = "0";
            }
            int i17;
            if (i16 != 0) {
                DataBuffers.copyRegion(bs8, 0, bs, 51, 2);
                s1 = "0";
                i17 = 0;
            } else {
                i17 = i16 + 7;
            }
            byte b3;
            FrmSetting_Charge charge2;
            if (Integer.parseInt(s1) != 0) {
                i17 += 4;
                b3 = 0;
                s = s1;
                charge2 = null;
            } else {
                charge2 = FrmSetting_Charge.this;
                b3 = bs[53];
                i17 += 11;
            }
            if (i17 != 0) {
                // chargeLimit and chargeStep come from bytes 53 and 54 in that order; the counters
                // only steer the branches and both stores happen.
                charge2.chargeLimit = b3;
                charge2 = FrmSetting_Charge.this;
                s = "0";
                i17 = 0;
            } else {
                i17 += 10;
            }
            byte b4;
            if (Integer.parseInt(s) != 0) {
                i17 += 9;
                b4 = 0;
            } else {
                b4 = bs[54];
                i17 += 14;
            }
            if (i17 != 0) {
                charge2.chargeStep = b4;
                charge2 = FrmSetting_Charge.this;
            }
            byte b5 = bs[55];
            boolean z = true;
            // Only the exact value 1 restores settingsChanged as true; any other byte gives false.
            charge2.settingsChanged = b5 == 1;
            // The three matrices come back from offsets 56, 104 and 216. The daily matrix fills
            // rows 0 to 6 only.
            SettingsStore.readIntMatrix(bs, 56, parsedSlotRanges, 3, 4);
            if (Integer.parseInt("0") != 0) {
                i = 15;
            } else {
                SettingsStore.readIntMatrix(bs, 104, dailyRanges, 7, 4);
            }
            if (i != 0) {
                SettingsStore.readIntMatrix(bs, 216, savedSlotRanges, 3, 4);
            }
            // Each slot flag is true only for the byte value 1. The ternary for slot3Valid gives
            // the same result as the two lines above it.
            slot1Valid = bs[264] == 1;
            slot2Valid = bs[265] == 1;
            slot3Valid = bs[266] != 1 ? false : z;
            // Seven slot numbers are read back from offset 267, four bytes each.
            SettingsStore.readInts(bs, 267, this.slotPayloadBytes, 7);
            FrmSetting_Charge charge3;
            if (Integer.parseInt("0") != 0) {
                charge3 = null;
            } else {
                charge3 = FrmSetting_Charge.this;
                b1 = bs[295];
            }
            // profileMode comes from byte 295, the last byte buildPayload writes.
            charge3.profileMode = b1;
            // reloadRows runs last, so the rows reflect the restored day arrays and rateBytes.
            // Through setSlotValue it also writes the payload again.
            reloadRows();
        }

        /**
         * Reads the three slot ranges into parsedSlotRanges, records whether each is valid, and
         * sets settingsChanged when they differ from savedSlotRanges. Days using a slot are then
         * updated, and the save and send buttons are set from isDirty.
         */
        public void loadValues() {
            String s = "0";
            int parseInt = Integer.parseInt("0");
            String s1 = "0";
            String s2;
            int i;
            int[][] is;
            if (parseInt != 0) {
                s2 = "0";
                i = 6;
                is = null;
            } else {
                is = this.parsedSlotRanges;
                i = 9;
                s2 = "0";
            }
            int i1 = 5;
            int i2 = 1;
            int i3 = 0;
            int i4;
            if (i != 0) {
                // Slots are read in order 1, 2, 3 into rows 0, 1, 2 of parsedSlotRanges. The
                // counters i, i6 and i8 are non-zero where tested, so all three reads happen.
                readSlotTriple(1, is[0]);
                s2 = "0";
                i4 = 0;
            } else {
                i4 = i + 5;
            }
            int parseInt1 = Integer.parseInt(s2);
            int i5 = 2;
            int i6;
            int i7;
            int[][] is1;
            if (parseInt1 != 0) {
                i6 = i4 + 8;
                i7 = 1;
                is1 = null;
            } else {
                is1 = this.parsedSlotRanges;
                i6 = i4 + 9;
                s2 = "0";
                i7 = 2;
            }
            int i8;
            if (i6 != 0) {
                readSlotTriple(i7, is1[1]);
                s2 = "0";
                i8 = 0;
            } else {
                i8 = i6 + 13;
            }
            int parseInt2 = Integer.parseInt(s2);
            int i9 = 3;
            int i10;
            ChargePanel panel;
            ChargePanel panel1;
            if (parseInt2 != 0) {
                i8 += 14;
                i10 = 1;
                panel = null;
                panel1 = null;
            } else {
                i8 += 10;
                panel = this;
                panel1 = panel;
                s2 = "0";
                i10 = 3;
            }
            int i11;
            if (i8 != 0) {
                panel1.readSlotTriple(i10, panel.parsedSlotRanges[2]);
                s2 = "0";
                i11 = 0;
            } else {
                i11 = i8 + 5;
            }
            int i12;
            ChargePanel panel3;
            ChargePanel panel4;
            ChargePanel panel5;
            if (Integer.parseInt(s2) != 0) {
                i12 = i11 + 6;
                panel3 = null;
                panel4 = null;
                panel5 = null;
            } else {
                i12 = i11 + 3;
                panel3 = this;
                panel4 = panel3;
                panel5 = panel4;
                s2 = "0";
            }
            boolean valid;
            if (i12 != 0) {
                // Each flag is isValidRange of its slot's range. For example, a slot stored as {8,
                // 0, 8, 0} is invalid because its start equals its end.
                valid = panel4.isValidRange(panel3.parsedSlotRanges[0]);
                s2 = "0";
                i12 = 0;
            } else {
                i12 += 11;
                valid = false;
            }
            int i13;
            ChargePanel panel6;
            if (Integer.parseInt(s2) != 0) {
                i13 = i12 + 7;
                panel6 = null;
            } else {
                panel5.slot1Valid = valid;
                i13 = i12 + 9;
                panel6 = this;
                panel5 = panel6;
                s2 = "0";
            }
            int[][] ranges;
            int i14;
            int i15;
            if (i13 != 0) {
                ranges = this.parsedSlotRanges;
                s2 = "0";
                i14 = 1;
                i15 = 0;
            } else {
                i15 = i13 + 5;
                i14 = 0;
                ranges = null;
            }
            if (Integer.parseInt(s2) != 0) {
                i15 += 12;
            } else {
                panel5.slot2Valid = panel6.isValidRange(ranges[i14]);
                i15 += 15;
                s2 = "0";
            }
            ChargePanel panel7;
            ChargePanel panel8;
            ChargePanel panel9;
            if (i15 != 0) {
                panel7 = this;
                panel8 = panel7;
                panel9 = panel8;
                s2 = "0";
                i15 = 0;
            } else {
                i15 += 10;
                panel7 = null;
                panel8 = null;
                panel9 = null;
            }
            boolean z;
            if (Integer.parseInt(s2) != 0) {
                i15 += 14;
                z = false;
            } else {
                z = panel8.isValidRange(panel7.parsedSlotRanges[2]);
                i15 += 8;
            }
            FrmSetting_Charge charge;
            if (i15 != 0) {
                panel9.slot3Valid = z;
                charge = FrmSetting_Charge.this;
            } else {
                charge = null;
            }
            // settingsChanged is cleared first and then set by the first element that differs. The
            // break leaves only the inner loop, so the outer loop goes on, but the flag cannot
            // return to false.
            charge.settingsChanged = false;
            for (int i16 = 0; i16 < 3; i16++) {
                for (int i17 = 0; i17 < 4; i17++) {
                    int[][] saved = this.savedSlotRanges;
                    int i18;
                    int i19;
                    if (Integer.parseInt("0") != 0) {
                        i18 = 1;
                        i19 = 13;
                    } else {
                        i18 = saved[i16][i17];
                        i19 = 8;
                    }
                    int[][] parsed;
                    int i20;
                    if (i19 != 0) {
                        parsed = this.parsedSlotRanges;
                        i20 = i16;
                    } else {
                        i20 = 1;
                        parsed = null;
                    }
                    if (i18 != parsed[i20][i17]) {
                        FrmSetting_Charge.this.settingsChanged = true;
                        break;
                    }
                }
            }
            // When the slots changed, every day row with a slot number above 0 picks up that
            // slot's current times through copySlotRow. Rows with slot 0 keep their range.
            if (FrmSetting_Charge.this.settingsChanged) {
                for (int i16 = 0; i16 < 7; i16++) {
                    int i17 = this.slotPayloadBytes[i16];
                    if (i17 > 0) {
                        copySlotRow(i16, i17);
                    }
                }
            }
            BaseActivity activity1 = activity;
            int i16;
            Resources resources;
            String s3;
            if (Integer.parseInt("0") != 0) {
                s3 = "0";
                i16 = 1;
                resources = null;
            } else {
                resources = activity1.getResources();
                i16 = 4;
                s3 = "0";
                i1 = 8;
            }
            String[] ss;
            String[] ss1;
            if (i1 != 0) {
                ss = new String[i16];
                s3 = "0";
                ss1 = ss;
                i1 = 0;
            } else {
                i1 += 10;
                ss = null;
                ss1 = null;
            }
            int i17;
            String s4;
            if (Integer.parseInt(s3) != 0) {
                i1 += 15;
                i17 = 1;
                s4 = null;
            } else {
                s4 = resources.getString(ResourceIds.noneText);
                i1 += 13;
                i17 = 0;
                s3 = "0";
            }
            int i18;
            int i19;
            if (i1 != 0) {
                ss[i17] = s4;
                s3 = "0";
                ss = ss1;
                i18 = 1;
                i19 = 0;
            } else {
                i19 = i1 + 4;
                i18 = 0;
            }
            String s5;
            if (Integer.parseInt(s3) != 0) {
                i19 += 14;
                s5 = null;
            } else {
                s5 = resources.getString(ResourceIds.slot1Name);
                i19 += 3;
                i2 = i18;
                s3 = "0";
            }
            int i20;
            if (i19 != 0) {
                ss[i2] = s5;
                s3 = "0";
                ss = ss1;
                i20 = 0;
            } else {
                i20 = i19 + 8;
                i5 = i2;
            }
            String s6;
            if (Integer.parseInt(s3) != 0) {
                i20 += 14;
                s6 = null;
            } else {
                s6 = resources.getString(ResourceIds.slot2Name);
                i20 += 3;
                s3 = "0";
            }
            int i21;
            if (i20 != 0) {
                ss[i5] = s6;
                s3 = "0";
                i21 = 0;
            } else {
                i21 = i20 + 13;
                ss1 = ss;
                i9 = i5;
            }
            String s7;
            if (Integer.parseInt(s3) != 0) {
                i21 += 14;
                s1 = s3;
                s7 = null;
            } else {
                s7 = resources.getString(ResourceIds.slot3Name);
                i21 += 8;
            }
            ChargePanel panel10;
            if (i21 != 0) {
                ss1[i9] = s7;
                panel10 = this;
            } else {
                i3 = i21 + 9;
                s = s1;
                panel10 = null;
            }
            BaseActivity activity2;
            FrmSetting_Charge charge1;
            if (Integer.parseInt(s) != 0) {
                i3 += 8;
                activity2 = null;
                charge1 = null;
            } else {
                activity2 = panel10.outer();
                charge1 = FrmSetting_Charge.this;
                i3 += 12;
            }
            ChargePanel panel12;
            if (i3 != 0) {
                // The activity's save button and the panel's send button both follow isDirty,
                // which now sees the settingsChanged value computed above.
                activity2.setSaveButtonEnabled(charge1.isDirty());
                panel12 = this;
            } else {
                panel12 = null;
            }
            panel12.setChargeButtonState(FrmSetting_Charge.this.isDirty());
        }

        /**
         * Writes the full 300-byte payload under settingsKey on each call. It is called from
         * onPause and from every setSlotValue.
         */
        public void saveSettings() {
            FileStore.writeEncryptedFile(activity, FrmSetting_Charge.settingsKey, buildPayload());
        }

        /**
         * Copies the range of slot i1, taken from parsedSlotRanges at index i1 minus 1, into day
         * row i and packs the row. i1 must be between 1 and 3; any other value indexes outside
         * parsedSlotRanges.
         */
        void copySlotRow(int i, int i1) {
            int[][] ranges = this.parsedSlotRanges;
            String s = "0";
            int parseInt = Integer.parseInt("0");
            String s1 = "0";
            int i2 = 1;
            int i3;
            int i4;
            String s2;
            if (parseInt != 0) {
                s2 = "0";
                i3 = 14;
                i4 = 1;
            } else {
                i4 = i1 - 1;
                i3 = 7;
                s2 = "0";
            }
            int[] is = ranges[i4];
            int i5 = 0;
            if (i3 != 0) {
                // All four values are copied in order, start hour, start minute, end hour, end
                // minute. Every guarded store runs because the counters are non-zero where they
                // are tested.
                dailyRanges[i][0] = is[0];
                i3 = 0;
                s2 = "0";
            } else {
                i3 += 4;
            }
            int parseInt1 = Integer.parseInt(s2);
            int[][] is1 = null;
            int i6;
            int[][] is2;
            if (parseInt1 != 0) {
                i3 += 6;
                i6 = 1;
                is2 = null;
            } else {
                is2 = dailyRanges;
                i3 += 2;
                i6 = i;
                s2 = "0";
            }
            if (i3 != 0) {
                is2[i6][1] = is[1];
                i3 = 0;
                s2 = "0";
            } else {
                i3 += 13;
            }
            int[][] is3;
            int i7;
            if (Integer.parseInt(s2) != 0) {
                i3 += 8;
                s1 = s2;
                is3 = null;
                i7 = 1;
            } else {
                is3 = dailyRanges;
                i3 += 13;
                i7 = i;
            }
            if (i3 != 0) {
                is3[i7][2] = is[2];
            } else {
                i5 = i3 + 10;
                s = s1;
            }
            if (Integer.parseInt(s) != 0) {
                i5 += 14;
            } else {
                is1 = dailyRanges;
                i5 += 11;
                i2 = i;
            }
            if (i5 != 0) {
                is1[i2][3] = is[3];
            }
            // refreshRow packs the new range into the edited day arrays, which is the change
            // isDirty can see.
            refreshRow(i);
        }

        /**
         * Applies slot i1 to day row i. It sets the day's range from the slot or to the unset
         * marker, packs the slot number for the row's weekday into rateBytes, saves the payload,
         * and updates the row's title, texts, visibility and selection.
         */
        void setSlotValue(int i, int i1) {
            String s = "0";
            int parseInt = Integer.parseInt("0");
            String s1 = "0";
            int i2 = 0;
            int i3;
            byte b1;
            String s2;
            if (parseInt != 0) {
                s2 = "0";
                i3 = 5;
                b1 = 0;
            } else {
                // setSlotDefaults runs first, so the row's time texts are rebuilt before they are
                // copied into the MenuItemState below.
                setSlotDefaults(i, i1);
                b1 = DataBuffers.weekdayOffset;
                i3 = 2;
                s2 = "0";
            }
            int i4 = 1;
            int i5;
            int i6;
            int i7;
            if (i3 != 0) {
                // The row's weekday index is (weekdayOffset + row) % 7; for example, offset 5 and
                // row 4 give index 2. reloadRows and the item click handler use the same formula,
                // so all three address the same weekday.
                i5 = b1 + i;
                s2 = "0";
                i7 = 0;
                i6 = 7;
            } else {
                i7 = i3 + 5;
                i6 = 0;
                i5 = 1;
            }
            if (Integer.parseInt(s2) != 0) {
                i7 += 9;
            } else {
                i5 %= i6;
                i7 += 3;
                s2 = "0";
            }
            short s3;
            ChargePanel panel;
            if (i7 != 0) {
                s3 = (short) i1;
                panel = this;
                s2 = "0";
                i7 = 0;
            } else {
                i7 += 15;
                panel = null;
                s3 = 256;
            }
            if (Integer.parseInt(s2) != 0) {
                i7 += 11;
            } else {
                // The slot number is cast to short and packed into rateBytes under that weekday
                // index.
                SettingsStore.writeThirdGroup(i5, s3, panel.outer().rateBytes);
                i7 += 3;
            }
            ChargePanel panel1;
            if (i7 != 0) {
                // The save happens before slotPayloadBytes[i] is set below, so the saved payload
                // holds this entry's value from before the call.
                saveSettings();
                panel1 = this;
            } else {
                panel1 = null;
            }
            panel1.slotPayloadBytes[i] = i1;
            int i8 = 4;
            // Slots 1 to 3 make the row visible, with the slot number as title, the start and end
            // texts as subtitle and url, and the selection taken from chargeStep. Any other value,
            // 0 or negative included, hides and blanks the row.
            if (i1 > 0 && i1 < 4) {
                String s4;
                int i9;
                if (Integer.parseInt("0") != 0) {
                    s4 = "0";
                    i9 = 6;
                } else {
                    getRow(i).setVisible(true);
                    s4 = "0";
                    i9 = 3;
                }
                MenuItemState item;
                if (i9 != 0) {
                    item = getRow(i);
                    s4 = "0";
                    i9 = 0;
                } else {
                    i9 += 12;
                    item = null;
                }
                int i10;
                if (Integer.parseInt(s4) != 0) {
                    i10 = i9 + 9;
                } else {
                    // The title is the slot number as text; slot 2, for example, shows "2".
                    item.setTitle(String.valueOf(i1));
                    i10 = i9 + 5;
                    s4 = "0";
                }
                MenuItemState item1;
                if (i10 != 0) {
                    item1 = getRow(i);
                    s4 = "0";
                    i10 = 0;
                } else {
                    i10 += 12;
                    item1 = null;
                }
                int i11;
                String[] ss;
                if (Integer.parseInt(s4) != 0) {
                    i10 += 8;
                    i11 = 1;
                    ss = null;
                } else {
                    ss = startTimeTexts;
                    i10 += 3;
                    i11 = i;
                    s4 = "0";
                }
                ChargePanel panel3;
                int i12;
                if (i10 != 0) {
                    // The subtitle and url come from startTimeTexts and endTimeTexts, which
                    // setSlotDefaults has just rebuilt for this row.
                    item1.setSubtitle(ss[i11]);
                    panel3 = this;
                    s4 = "0";
                    i12 = 0;
                } else {
                    i12 = i10 + 7;
                    panel3 = null;
                }
                MenuItemState item4;
                ChargePanel panel4;
                if (Integer.parseInt(s4) != 0) {
                    i12 += 15;
                    item4 = null;
                    panel4 = null;
                } else {
                    item4 = panel3.getRow(i);
                    i12 += 9;
                    panel4 = this;
                    s4 = "0";
                }
                if (i12 != 0) {
                    item4.setUrl(panel4.endTimeTexts[i]);
                    s4 = "0";
                } else {
                    i2 = i12 + 6;
                }
                MenuItemState item5;
                if (Integer.parseInt(s4) != 0) {
                    i2 += 10;
                    s1 = s4;
                    item5 = null;
                } else {
                    item5 = getRow(i);
                    i2 += 2;
                }
                if (i2 != 0) {
                    i4 = DataBuffers.weekdayOffset + i;
                } else {
                    s = s1;
                }
                ChargePanel panel5;
                if (Integer.parseInt(s) != 0) {
                    panel5 = null;
                } else {
                    i4 %= 7;
                    panel5 = this;
                }
                // The selection comes from SettingsStore.checkFlag on chargeStep for the row's
                // weekday index, recomputed here as (weekdayOffset + row) % 7.
                item5.setSelected(SettingsStore.checkFlag(i4, panel5.outer().chargeStep));
            } else {
                String s4;
                if (Integer.parseInt("0") != 0) {
                    s4 = "0";
                    i8 = 9;
                } else {
                    getRow(i).setVisible(false);
                    s4 = "0";
                }
                MenuItemState item;
                int i9;
                if (i8 != 0) {
                    item = getRow(i);
                    s4 = "0";
                    i9 = 0;
                } else {
                    i9 = i8 + 6;
                    item = null;
                }
                Context context;
                if (Integer.parseInt(s4) != 0) {
                    i9 += 11;
                    context = null;
                } else {
                    context = activity;
                    i4 = ResourceIds.noneText;
                    i9 += 3;
                    s4 = "0";
                }
                int i10;
                if (i9 != 0) {
                    // The hidden row gets the noneText title, an empty subtitle and url, and loses
                    // its selection.
                    item.setTitle(String.valueOf(context.getText(i4)));
                    s4 = "0";
                    i10 = 0;
                } else {
                    i10 = i9 + 7;
                }
                MenuItemState item1;
                if (Integer.parseInt(s4) != 0) {
                    i10 += 5;
                    s1 = s4;
                    item1 = null;
                } else {
                    item1 = getRow(i);
                    i10 += 15;
                }
                if (i10 != 0) {
                    item1.setSubtitle("");
                    i10 = 0;
                } else {
                    i10 += 14;
                    s = s1;
                }
                int i11;
                MenuItemState item4;
                if (Integer.parseInt(s) != 0) {
                    i11 = i10 + 9;
                    item4 = null;
                } else {
                    item4 = getRow(i);
                    i11 = i10 + 5;
                }
                if (i11 != 0) {
                    item4.setUrl("");
                }
                getRow(i).setSelected(false);
            }
            // One adapter notification per call covers all the row updates made above.
            adapter.notifyDataSetChanged();
        }

        // Copies the chosen slot's times into the day, or marks the day unset (31/7).
        void setSlotDefaults(int i, int i1) {
            String s = "0";
            int[][] is = null;
            int i2 = 0;
            String s1 = "0";
            int i3 = 1;
            // Only 1 to 3 name a slot. 0, negative values and values above 3 take the unset
            // branch.
            if (i1 > 0 && i1 <= 3) {
                int[][] is1;
                String s2;
                int i4;
                int i5;
                if (Integer.parseInt("0") != 0) {
                    is1 = null;
                    s2 = "0";
                    i4 = 1;
                    i5 = 10;
                } else {
                    is1 = parsedSlotRanges;
                    i4 = i1;
                    i5 = 8;
                    s2 = "0";
                }
                int i6;
                if (i5 != 0) {
                    // The slot's range is read again from the pair bytes before the copy. After
                    // onActivityResult has replaced those bytes, the day therefore gets the slot's
                    // new times, not those from the last loadValues.
                    readSlotTriple(i1, is1[i4 - 1]);
                    i6 = 0;
                    s2 = "0";
                } else {
                    i6 = i5 + 7;
                }
                int[][] is2;
                if (Integer.parseInt(s2) != 0) {
                    i6 += 4;
                    is2 = null;
                    i1 = 1;
                } else {
                    is2 = parsedSlotRanges;
                    i6 += 3;
                    s2 = "0";
                }
                // is3 is the slot's freshly read range. Its four values are copied into
                // dailyRanges[i] in order start hour, start minute, end hour, end minute.
                int[] is3 = is2[i1 - 1];
                int[][] ranges;
                int i7;
                if (i6 != 0) {
                    ranges = this.dailyRanges;
                    i7 = i;
                    i6 = 0;
                    s2 = "0";
                } else {
                    i6 += 9;
                    ranges = null;
                    i7 = 1;
                }
                int i8;
                if (Integer.parseInt(s2) != 0) {
                    i8 = i6 + 10;
                } else {
                    ranges[i7][0] = is3[0];
                    i8 = i6 + 8;
                    s2 = "0";
                }
                int[][] ranges1;
                int i9;
                if (i8 != 0) {
                    ranges1 = this.dailyRanges;
                    i9 = i;
                    i8 = 0;
                    s2 = "0";
                } else {
                    i8 += 12;
                    ranges1 = null;
                    i9 = 1;
                }
                if (Integer.parseInt(s2) != 0) {
                    i8 += 12;
                    s = s2;
                } else {
                    ranges1[i9][1] = is3[1];
                    i8 += 11;
                }
                int[][] ranges2;
                int i10;
                if (i8 != 0) {
                    ranges2 = this.dailyRanges;
                    i10 = i;
                } else {
                    i2 = i8 + 5;
                    s1 = s;
                    ranges2 = null;
                    i10 = 1;
                }
                if (Integer.parseInt(s1) != 0) {
                    i2 += 14;
                } else {
                    ranges2[i10][2] = is3[2];
                    i2 += 5;
                }
                if (i2 != 0) {
                    is = this.dailyRanges;
                    i3 = i;
                }
                is[i3][3] = is3[3];
            } else {
                int[][] ranges = this.dailyRanges;
                int i4;
                String s2;
                if (Integer.parseInt("0") != 0) {
                    i4 = 8;
                    s2 = "0";
                } else {
                    // 31 and 7 lie outside isValidRange's limits. refreshRow therefore blanks this
                    // row's texts, and buildDeviceFrame does not count the day as set.
                    ranges[i][0] = 31;
                    s2 = "0";
                    i4 = 3;
                }
                int[][] ranges1;
                int i5;
                if (i4 != 0) {
                    ranges1 = this.dailyRanges;
                    i5 = i;
                    s2 = "0";
                } else {
                    i2 = i4 + 9;
                    ranges1 = null;
                    i5 = 1;
                }
                int i6;
                if (Integer.parseInt(s2) != 0) {
                    i6 = i2 + 8;
                    s = s2;
                } else {
                    ranges1[i5][1] = 7;
                    i6 = i2 + 8;
                }
                if (i6 != 0) {
                    is = this.dailyRanges;
                    i3 = i;
                } else {
                    s1 = s;
                }
                if (Integer.parseInt(s1) == 0) {
                    is[i3][2] = 31;
                }
                this.dailyRanges[i][3] = 7;
            }
            // Both branches end by packing the row into the edited day arrays and rebuilding its
            // texts.
            refreshRow(i);
        }

        /**
         * Fills the description of status row 7 while the byte at DataBuffers.cycleModeOffset is
         * 1: cycleModeLabel, a space, then enabledText when chargeLimit is 3 or noneText
         * otherwise. For any other byte value the description is cleared.
         */
        void updateStatusText() {
            if (BitReader.getByteAt(DataBuffers.cycleModeOffset) == 1) {
                int parseInt = Integer.parseInt("0");
                ChargePanel panel = null;
                int i;
                String s;
                StringBuilder builder;
                if (parseInt != 0) {
                    i = 10;
                    s = "0";
                    builder = null;
                } else {
                    builder = new StringBuilder();
                    s = "0";
                    i = 13;
                }
                Context context;
                int i1;
                int i2;
                if (i != 0) {
                    context = activity;
                    i1 = ResourceIds.cycleModeLabel;
                    i2 = 0;
                    s = "0";
                } else {
                    i2 = i + 7;
                    i1 = 1;
                    context = null;
                }
                String s1;
                if (Integer.parseInt(s) != 0) {
                    i2 += 14;
                    s1 = null;
                } else {
                    builder.append(context.getString(i1));
                    i2 += 8;
                    s1 = " ";
                }
                BaseView baseView;
                if (i2 != 0) {
                    builder.append(s1);
                    baseView = this;
                } else {
                    baseView = null;
                }
                // Only the exact value 3 shows the enabled text; every other chargeLimit value
                // shows noneText.
                StringBuilder builder1 = builder.append(baseView.activity.getString(FrmSetting_Charge.this.chargeLimit == 3
                        ? ResourceIds.enabledText
                        : ResourceIds.noneText));
                String s2;
                if (Integer.parseInt("0") != 0) {
                    s2 = null;
                } else {
                    s2 = builder1.toString();
                    panel = this;
                }
                panel.getRow(7).setDescription(s2);
            } else {
                getRow(7).setDescription("");
            }
        }

        // Stores the day's range into the device arrays and rebuilds its row texts.
        void refreshRow(int i) {
            String s = "0";
            int parseInt = Integer.parseInt("0");
            int i1 = 7;
            String s1 = "0";
            int i2;
            int i3;
            String s2;
            if (parseInt != 0) {
                i2 = i;
                s2 = "0";
                i3 = 4;
            } else {
                // The packing index is (row + 1) % 7, not the weekdayOffset formula. For example,
                // row 6 is stored at index 0 and row 0 at index 1.
                i2 = (i + 1) % 7;
                i3 = 13;
                s2 = "0";
            }
            int i4 = 0;
            String[] ss = null;
            String s3 = null;
            int i5 = 1;
            ChargePanel panel;
            int i6;
            int i7;
            if (i3 != 0) {
                panel = this;
                s2 = "0";
                i6 = i2;
                i7 = 0;
            } else {
                i7 = i3 + 13;
                panel = null;
                i6 = 1;
            }
            int parseInt1 = Integer.parseInt(s2);
            int i8 = 15;
            int i9;
            if (parseInt1 != 0) {
                i7 += 10;
                i9 = 1;
            } else {
                i9 = panel.dailyRanges[i][0];
                i7 += 15;
                s2 = "0";
            }
            short s4 = 256;
            short s5;
            FrmSetting_Charge charge;
            if (i7 != 0) {
                s5 = (short) i9;
                charge = FrmSetting_Charge.this;
                s2 = "0";
                i7 = 0;
            } else {
                i7 += 5;
                s5 = 256;
                charge = null;
            }
            if (Integer.parseInt(s2) != 0) {
                i7 += 14;
            } else {
                // The start hour goes into dayFlags, the start minute into weekdayBytes, the end
                // hour into altDayBytes and the end minute into altLevelBytes, all at the same
                // index. Each value is cast to short first.
                SettingsStore.writeFirstGroup(i2, s5, charge.dayFlags);
                i7 += 6;
                s2 = "0";
                i2 = i6;
            }
            int[][] ranges;
            int i10;
            int i11;
            if (i7 != 0) {
                ranges = this.dailyRanges;
                i10 = i;
                s2 = "0";
                i11 = 0;
            } else {
                i11 = i7 + 4;
                ranges = null;
                i10 = 1;
            }
            int i12;
            if (Integer.parseInt(s2) != 0) {
                i11 += 10;
                i12 = 1;
            } else {
                i12 = ranges[i10][1];
                i11 += 6;
                s2 = "0";
            }
            short s6;
            FrmSetting_Charge charge1;
            int i13;
            if (i11 != 0) {
                s6 = (short) i12;
                charge1 = FrmSetting_Charge.this;
                s2 = "0";
                i13 = 0;
            } else {
                i13 = i11 + 15;
                charge1 = null;
                s6 = 256;
            }
            if (Integer.parseInt(s2) != 0) {
                i13 += 6;
            } else {
                // i2 was reset to the same index, i6, after the first store, so all four groups
                // are written at one position.
                SettingsStore.writeSecondGroup(i2, s6, charge1.weekdayBytes);
                i13 += 13;
                s2 = "0";
                i2 = i6;
            }
            int[][] ranges1;
            int i14;
            if (i13 != 0) {
                ranges1 = this.dailyRanges;
                i14 = i;
                s2 = "0";
                i13 = 0;
            } else {
                i13 += 5;
                ranges1 = null;
                i14 = 1;
            }
            int i15;
            if (Integer.parseInt(s2) != 0) {
                i13 += 13;
                i15 = 1;
            } else {
                i15 = ranges1[i14][2];
                i13 += 12;
                s2 = "0";
            }
            short s7;
            FrmSetting_Charge charge2;
            if (i13 != 0) {
                s7 = (short) i15;
                charge2 = FrmSetting_Charge.this;
                s2 = "0";
                i13 = 0;
            } else {
                i13 += 6;
                charge2 = null;
                s7 = 256;
            }
            if (Integer.parseInt(s2) != 0) {
                i13 += 9;
                i6 = i2;
            } else {
                SettingsStore.writeFirstGroup(i2, s7, charge2.altDayBytes);
                i13 += 14;
                s2 = "0";
            }
            int[][] ranges2;
            int i16;
            if (i13 != 0) {
                ranges2 = this.dailyRanges;
                i16 = i;
                s2 = "0";
                i13 = 0;
            } else {
                i13 += 5;
                ranges2 = null;
                i16 = 1;
            }
            int i17;
            if (Integer.parseInt(s2) != 0) {
                i13 += 12;
                i17 = 1;
            } else {
                i17 = ranges2[i16][3];
                i13 += 2;
                s2 = "0";
            }
            FrmSetting_Charge charge3;
            if (i13 != 0) {
                s4 = (short) i17;
                charge3 = FrmSetting_Charge.this;
                s2 = "0";
                i13 = 0;
            } else {
                i13 += 10;
                charge3 = null;
            }
            StringBuilder builder;
            if (Integer.parseInt(s2) != 0) {
                i13 += 5;
                builder = null;
            } else {
                SettingsStore.writeSecondGroup(i6, s4, charge3.altLevelBytes);
                builder = new StringBuilder();
                i13 += 10;
                s2 = "0";
            }
            int i18;
            if (i13 != 0) {
                // The separator is a space, the toText string and another space. It joins start
                // and end in rangeTexts.
                builder.append(" ");
                s2 = "0";
                i18 = 0;
            } else {
                i18 = i13 + 7;
            }
            Context context;
            int i19;
            if (Integer.parseInt(s2) != 0) {
                i18 += 15;
                context = null;
                i19 = 1;
            } else {
                context = activity;
                i19 = ResourceIds.toText;
                i18 += 9;
                s2 = "0";
            }
            String s8;
            if (i18 != 0) {
                builder.append(context.getString(i19));
                s2 = "0";
                s8 = " ";
                i18 = 0;
            } else {
                i18 += 14;
                s8 = null;
            }
            String s9;
            if (Integer.parseInt(s2) != 0) {
                i18 += 9;
                s9 = null;
            } else {
                s9 = builder.append(s8).toString();
                i18 += 3;
            }
            ChargePanel panel1;
            if (i18 != 0) {
                panel1 = this;
            } else {
                s9 = null;
                panel1 = null;
            }
            // A valid range fills the start and end texts with SettingsStore.formatTime from their
            // hour and minute values and joins them into rangeTexts. An invalid or unset range
            // turns all three texts into a single space. The MenuItemState itself is not changed
            // here; setSlotValue copies the texts into the row.
            if (panel1.isValidRange(panel1.dailyRanges[i])) {
                String[] texts = this.startTimeTexts;
                int i20;
                BaseActivity activity3;
                int i21;
                String s10;
                if (Integer.parseInt("0") != 0) {
                    s10 = "0";
                    i20 = 7;
                    activity3 = null;
                    i21 = 1;
                } else {
                    activity3 = activity;
                    i21 = i;
                    s10 = "0";
                    i20 = 15;
                }
                int[][] ranges3;
                int i22;
                int i23;
                if (i20 != 0) {
                    ranges3 = this.dailyRanges;
                    i22 = i;
                    s10 = "0";
                    i23 = 0;
                } else {
                    i23 = i20 + 4;
                    ranges3 = null;
                    i22 = 1;
                }
                int i24;
                if (Integer.parseInt(s10) != 0) {
                    i23 += 13;
                    i24 = 1;
                } else {
                    i24 = ranges3[i22][0];
                    i23 += 5;
                    s10 = "0";
                }
                int[][] ranges4;
                int i25;
                int i26;
                if (i23 != 0) {
                    ranges4 = this.dailyRanges;
                    i25 = i;
                    s10 = "0";
                    i26 = 0;
                } else {
                    i25 = 1;
                    i26 = i23 + 15;
                    ranges4 = null;
                }
                int i27;
                if (Integer.parseInt(s10) != 0) {
                    i26 += 8;
                    i27 = 1;
                } else {
                    i27 = ranges4[i25][1];
                    i26 += 5;
                    s10 = "0";
                }
                String s11;
                int i28;
                if (i26 != 0) {
                    // The start text is formatted from the start hour and start minute value of
                    // this row, using the activity as context.
                    s11 = SettingsStore.formatTime(activity3, i24, i27);
                    s10 = "0";
                    i28 = 0;
                } else {
                    i28 = i26 + 15;
                    s11 = null;
                }
                int i29;
                if (Integer.parseInt(s10) != 0) {
                    i29 = i28 + 15;
                } else {
                    texts[i21] = s11;
                    texts = endTimeTexts;
                    i29 = i28 + 7;
                    s10 = "0";
                }
                BaseActivity activity4;
                int i30;
                int i31;
                if (i29 != 0) {
                    activity4 = activity;
                    i30 = i;
                    s10 = "0";
                    i31 = 0;
                } else {
                    i31 = i29 + 7;
                    activity4 = null;
                    i30 = 1;
                }
                int[][] is;
                int i32;
                if (Integer.parseInt(s10) != 0) {
                    i31 += 14;
                    is = null;
                    i32 = 1;
                } else {
                    is = this.dailyRanges;
                    i31 += 3;
                    i32 = i;
                    s10 = "0";
                }
                int i33;
                if (i31 != 0) {
                    i33 = is[i32][2];
                    s10 = "0";
                    i31 = 0;
                } else {
                    i31 += 12;
                    i33 = 1;
                }
                int[][] is1;
                int i34;
                if (Integer.parseInt(s10) != 0) {
                    i31 += 12;
                    is1 = null;
                    i34 = 1;
                } else {
                    is1 = this.dailyRanges;
                    i31 += 8;
                    i34 = i;
                    s10 = "0";
                }
                int i35;
                int i36;
                if (i31 != 0) {
                    i35 = is1[i34][3];
                    s10 = "0";
                    i36 = 0;
                } else {
                    i36 = i31 + 13;
                    i35 = 1;
                }
                String s12;
                if (Integer.parseInt(s10) != 0) {
                    i36 += 7;
                    s12 = null;
                } else {
                    s12 = SettingsStore.formatTime(activity4, i33, i35);
                    i36 += 2;
                    s10 = "0";
                }
                if (i36 != 0) {
                    texts[i30] = s12;
                    texts = rangeTexts;
                    s10 = "0";
                    i36 = 0;
                } else {
                    i36 += 14;
                }
                StringBuilder builder1;
                int i37;
                if (Integer.parseInt(s10) != 0) {
                    i36 += 6;
                    builder1 = null;
                    i37 = 1;
                    s1 = s10;
                } else {
                    builder1 = new StringBuilder();
                    i36 += 15;
                    i37 = i;
                }
                String[] starts;
                int i38;
                if (i36 != 0) {
                    starts = this.startTimeTexts;
                    i38 = i;
                } else {
                    i4 = i36 + 10;
                    s = s1;
                    starts = null;
                    i38 = 1;
                }
                if (Integer.parseInt(s) != 0) {
                    i4 += 9;
                } else {
                    builder1.append(starts[i38]);
                    builder1.append(s9);
                    i4 += 8;
                }
                if (i4 != 0) {
                    ss = endTimeTexts;
                    i5 = i;
                }
                // The range text is start, separator and end; for two formatted times it reads as
                // the start time, the toText word and the end time.
                texts[i37] = builder1.append(ss[i5]).toString();
            } else {
                int[] is = this.dailyRanges[i];
                // The unset marker 31, 7, 31, 7 and any other invalid range end the same way, with
                // start, end and range texts each set to one space.
                if (is[0] == 31 && is[1] == 7 && is[2] == 31 && is[3] == 7) {
                    String[] texts = this.startTimeTexts;
                    String s10;
                    int i20;
                    if (Integer.parseInt("0") != 0) {
                        s1 = "0";
                        s10 = null;
                        i20 = 1;
                        i8 = 14;
                    } else {
                        i20 = i;
                        s10 = " ";
                    }
                    if (i8 != 0) {
                        texts[i20] = s10;
                        texts = endTimeTexts;
                    } else {
                        i4 = i8 + 6;
                        s = s1;
                    }
                    if (Integer.parseInt(s) != 0) {
                        i4 += 4;
                    } else {
                        i4 += 12;
                        i5 = i;
                        s3 = " ";
                    }
                    if (i4 != 0) {
                        texts[i5] = s3;
                        texts = rangeTexts;
                    }
                    texts[i] = " ";
                } else {
                    String[] texts = this.startTimeTexts;
                    String s10;
                    int i20;
                    if (Integer.parseInt("0") != 0) {
                        s1 = "0";
                        s10 = null;
                        i20 = 1;
                    } else {
                        i20 = i;
                        i1 = 13;
                        s10 = " ";
                    }
                    if (i1 != 0) {
                        texts[i20] = s10;
                        texts = endTimeTexts;
                    } else {
                        i4 = i1 + 13;
                        s = s1;
                    }
                    if (Integer.parseInt(s) != 0) {
                        i4 += 15;
                    } else {
                        i4 += 3;
                        i5 = i;
                        s3 = " ";
                    }
                    if (i4 != 0) {
                        texts[i5] = s3;
                        texts = rangeTexts;
                    }
                    texts[i] = " ";
                }
            }
        }

        /**
         * Rebuilds all day rows from the edited arrays in two passes. The first unpacks each row's
         * range, packs it back and builds its texts. The second reads each row's slot from
         * rateBytes and applies it with setSlotValue, which then resets the range from the slot,
         * or to the unset marker when the slot is 0.
         */
        void reloadRows() {
            int i = 0;
            while (true) {
                String s = "0";
                String s1 = "0";
                int[][] is = null;
                int i1 = 7;
                int i2 = 1;
                if (i >= 7) {
                    break;
                }
                byte offset = DataBuffers.weekdayOffset;
                int i3;
                if (Integer.parseInt("0") != 0) {
                    s = "0";
                    i3 = 1;
                } else {
                    // The weekday index for row i is (weekdayOffset + i) % 7; for example, offset
                    // 3 and row 5 give index 1.
                    i3 = (offset + i) % 7;
                    i1 = 9;
                }
                ChargePanel panel;
                if (i1 != 0) {
                    panel = this;
                    i1 = 0;
                } else {
                    i1 += 14;
                    s1 = s;
                    panel = null;
                    i3 = 1;
                }
                if (Integer.parseInt(s1) != 0) {
                    i1 += 8;
                } else {
                    is = this.dailyRanges;
                    i1 += 7;
                    i2 = i;
                }
                if (i1 != 0) {
                    // Unpacks the day at that index into dailyRanges[i]. The counters are non-zero
                    // where tested, so the read happens for every row.
                    panel.readDayTriple(i3, is[i2]);
                    panel = this;
                }
                // refreshRow then writes the range back at index (i + 1) % 7 and builds the row's
                // texts.
                panel.refreshRow(i);
                i++;
            }
            for (int i1 = 0; i1 < 7; i1++) {
                byte offset = DataBuffers.weekdayOffset;
                String s;
                int i2;
                int i3;
                if (Integer.parseInt("0") != 0) {
                    i3 = 6;
                    s = "0";
                    i2 = 1;
                } else {
                    i2 = (offset + i1) % 7;
                    s = "0";
                    i3 = 7;
                }
                int[] slots;
                if (i3 != 0) {
                    slots = this.slotPayloadBytes;
                    s = "0";
                    i3 = 0;
                } else {
                    i3 += 11;
                    slots = null;
                    i2 = 1;
                }
                ChargePanel panel;
                int i4;
                if (Integer.parseInt(s) != 0) {
                    i3 += 5;
                    panel = null;
                    i2 = 1;
                    i4 = 1;
                } else {
                    i3 += 13;
                    panel = this;
                    i4 = i1;
                    s = "0";
                }
                short slot;
                if (i3 != 0) {
                    // The slot number for the row's weekday is stored in slotPayloadBytes before
                    // setSlotValue runs, so every entry is filled in row order.
                    slot = SettingsStore.readShortE(i2, panel.outer().rateBytes);
                    i3 = 0;
                    s = "0";
                } else {
                    i3 += 10;
                    slot = 256;
                }
                ChargePanel panel1;
                int i5;
                if (Integer.parseInt(s) != 0) {
                    i3 += 8;
                    panel1 = null;
                    i5 = 1;
                } else {
                    slots[i4] = slot;
                    i3 += 4;
                    panel1 = this;
                    i5 = i1;
                }
                int[] slots2;
                int i6;
                if (i3 != 0) {
                    slots2 = this.slotPayloadBytes;
                    i6 = i1;
                } else {
                    slots2 = null;
                    i6 = 1;
                }
                // Each setSlotValue call also saves the payload, so one reloadRows writes the file
                // seven times.
                panel1.setSlotValue(i5, slots2[i6]);
            }
        }

        @Override
        public void onLoad() {
            // The order matters here. savedSlotRanges is captured before loadValues, which
            // compares it with parsedSlotRanges. The rows are rebuilt after both, and the status
            // row is set last.
            super.onLoad();
            String s = "0";
            int parseInt = Integer.parseInt("0");
            int i = 3;
            String s1 = "0";
            ChargePanel panel = null;
            int i1;
            String s2;
            ChargePanel panel1;
            ChargePanel panel3;
            if (parseInt != 0) {
                i1 = 15;
                s2 = "0";
                panel1 = null;
                panel3 = null;
            } else {
                panel1 = this;
                panel3 = panel1;
                i1 = 3;
                s2 = "0";
            }
            int i2 = 0;
            if (i1 != 0) {
                // A snapshot of slots 1, 2 and 3 into rows 0 to 2 of savedSlotRanges. i1, i2 and i
                // stay non-zero where tested, so all three reads run.
                panel3.readSlotTriple(1, panel1.savedSlotRanges[0]);
                s2 = "0";
                i1 = 0;
            } else {
                i1 += 13;
            }
            ChargePanel panel4;
            ChargePanel panel5;
            int i3;
            if (Integer.parseInt(s2) != 0) {
                i1 += 7;
                panel4 = null;
                panel5 = null;
                i3 = 1;
            } else {
                i1 += 6;
                panel4 = this;
                panel5 = panel4;
                s2 = "0";
                i3 = 2;
            }
            if (i1 != 0) {
                panel5.readSlotTriple(i3, panel4.savedSlotRanges[1]);
                s2 = "0";
            } else {
                i2 = i1 + 7;
            }
            ChargePanel panel6;
            ChargePanel panel7;
            if (Integer.parseInt(s2) != 0) {
                i2 += 5;
                panel6 = null;
                panel7 = null;
                s1 = s2;
                i = 1;
            } else {
                i2 += 14;
                panel6 = this;
                panel7 = panel6;
            }
            if (i2 != 0) {
                panel7.readSlotTriple(i, panel6.savedSlotRanges[2]);
            } else {
                s = s1;
            }
            if (Integer.parseInt(s) == 0) {
                // loadValues runs before reloadRows, so settingsChanged and the button states are
                // known before the rows are rebuilt.
                loadValues();
                panel = this;
            }
            panel.reloadRows();
            // The status row depends on chargeLimit, which syncFromDevice or parsePayload may have
            // changed, so it is refreshed on every load.
            updateStatusText();
        }

        @Override
        public void load() {
            // First takes over fresh device values when they differ from the stored copy, then
            // redraws the whole panel.
            syncFromDevice();
            onLoad();
        }

        // Builds the 33-byte schedule frame sent to the device.
        public byte[] buildDeviceFrame() {
            // Frame layout: 0 frameStart, 1 the value 31, 2 frameCommand, 3 frameType, 4 and 5
            // rateBytes, 6 chargeStep, 7 to 14 pairBytesA to pairBytesD, 15 the mode byte, 16 to
            // 20 dayFlags, 21 to 23 weekdayBytes, 24 to 28 altDayBytes, 29 to 31 altLevelBytes, 32
            // the checksum. sendToDevice relies on these offsets when it copies parts into
            // DataBuffers.pendingSettings.
            byte[] bs = new byte[33];
            String s = "0";
            int parseInt = Integer.parseInt("0");
            String s1 = "0";
            String s2;
            int i;
            if (parseInt != 0) {
                s2 = "0";
                i = 13;
                bs = null;
            } else {
                // Every guarded store in the header and pair section runs, because parseInt of "0"
                // is 0 and each counter is non-zero exactly where it is tested.
                bs[0] = DataBuffers.frameStart;
                i = 2;
                s2 = "0";
            }
            int i1;
            if (i != 0) {
                bs[1] = 31;
                s2 = "0";
                i1 = 0;
            } else {
                i1 = i + 12;
            }
            int i2;
            if (Integer.parseInt(s2) != 0) {
                i2 = i1 + 4;
            } else {
                bs[2] = DataBuffers.frameCommand;
                i2 = i1 + 13;
                s2 = "0";
            }
            int i3;
            if (i2 != 0) {
                bs[3] = DataBuffers.frameType;
                s2 = "0";
                i3 = 0;
            } else {
                i3 = i2 + 7;
            }
            if (Integer.parseInt(s2) != 0) {
                i3 += 6;
            } else {
                bs[4] = FrmSetting_Charge.this.rateBytes[0];
                i3 += 15;
                s2 = "0";
            }
            if (i3 != 0) {
                bs[5] = FrmSetting_Charge.this.rateBytes[1];
                s2 = "0";
                i3 = 0;
            } else {
                i3 += 9;
            }
            if (Integer.parseInt(s2) != 0) {
                i3 += 11;
            } else {
                bs[6] = FrmSetting_Charge.this.chargeStep;
                i3 += 8;
                s2 = "0";
            }
            if (i3 != 0) {
                bs[7] = FrmSetting_Charge.this.pairBytesA[0];
                s2 = "0";
                i3 = 0;
            } else {
                i3 += 11;
            }
            int i4;
            if (Integer.parseInt(s2) != 0) {
                i4 = i3 + 12;
            } else {
                bs[8] = FrmSetting_Charge.this.pairBytesA[1];
                i4 = i3 + 7;
                s2 = "0";
            }
            if (i4 != 0) {
                bs[9] = FrmSetting_Charge.this.pairBytesB[0];
                s2 = "0";
                i4 = 0;
            } else {
                i4 += 14;
            }
            if (Integer.parseInt(s2) != 0) {
                i4 += 6;
            } else {
                bs[10] = FrmSetting_Charge.this.pairBytesB[1];
                i4 += 8;
                s2 = "0";
            }
            if (i4 != 0) {
                bs[11] = FrmSetting_Charge.this.pairBytesC[0];
                s2 = "0";
                i4 = 0;
            } else {
                i4 += 14;
            }
            if (Integer.parseInt(s2) != 0) {
                i4 += 4;
            } else {
                bs[12] = FrmSetting_Charge.this.pairBytesC[1];
                i4 += 11;
                s2 = "0";
            }
            if (i4 != 0) {
                bs[13] = FrmSetting_Charge.this.pairBytesD[0];
                s2 = "0";
            }
            if (Integer.parseInt(s2) == 0) {
                bs[14] = FrmSetting_Charge.this.pairBytesD[1];
            }
            int i5 = 0;
            int i6;
            // Scans rows 0 to 6 for a day with both hours at most 23 and both minute values at
            // most 5, setting i6 to 1 at the first such day. Lower bounds and equal start and end
            // are not tested, so {8, 0, 8, 0} counts, while the 31, 7 marker does not.
            while (true) {
                if (i5 >= 7) {
                    i6 = 0;
                    break;
                }
                int[][] ranges = this.dailyRanges;
                String s3;
                int i7;
                int i8;
                if (Integer.parseInt("0") != 0) {
                    s3 = "0";
                    i7 = 13;
                    i8 = 1;
                } else {
                    i8 = ranges[i5][0];
                    i7 = 5;
                    s3 = "0";
                }
                int[][] ranges1;
                if (i7 != 0) {
                    ranges1 = this.dailyRanges;
                    s3 = "0";
                    i7 = 0;
                } else {
                    i7 += 6;
                    i8 = 1;
                    ranges1 = null;
                }
                int i9;
                if (Integer.parseInt(s3) != 0) {
                    i7 += 15;
                    i9 = 1;
                } else {
                    i9 = ranges1[i5][1];
                    i7 += 9;
                    s3 = "0";
                }
                int[][] ranges2;
                if (i7 != 0) {
                    ranges2 = this.dailyRanges;
                    s3 = "0";
                    i7 = 0;
                } else {
                    i7 += 13;
                    i9 = 1;
                    ranges2 = null;
                }
                int i10;
                if (Integer.parseInt(s3) != 0) {
                    i7 += 15;
                    i10 = 1;
                } else {
                    i10 = ranges2[i5][2];
                    i7 += 4;
                    s3 = "0";
                }
                int[][] ranges3;
                if (i7 != 0) {
                    ranges3 = this.dailyRanges;
                    s3 = "0";
                } else {
                    i10 = 1;
                    ranges3 = null;
                }
                int i11 = Integer.parseInt(s3) != 0 ? 1 : ranges3[i5][3];
                if (i8 <= 23 && i9 <= 5 && i10 <= 23 && i11 <= 5) {
                    i6 = 1;
                    break;
                }
                i5++;
            }
            if (i6 != 0) {
                // When a day is set, the mode byte is chargeLimit, but any value below 2, negative
                // bytes included, is replaced by pendingSettings at fallbackModeOffset. For
                // example, chargeLimit 3 sends 3 and chargeLimit 0 sends the fallback.
                if ((bs[15] = FrmSetting_Charge.this.chargeLimit) < 2) {
                    bs[15] = DataBuffers.pendingSettings[DataBuffers.fallbackModeOffset];
                }
            } else {
                // With no set day the mode byte is 1, whatever chargeLimit holds.
                bs[15] = 1;
            }
            // The 16 day bytes follow in field order, from dayFlags[0] at byte 16 to
            // altLevelBytes[2] at byte 31.
            bs[16] = FrmSetting_Charge.this.dayFlags[0];
            String s3;
            int i7;
            if (Integer.parseInt("0") != 0) {
                s3 = "0";
                i7 = 15;
            } else {
                bs[17] = FrmSetting_Charge.this.dayFlags[1];
                s3 = "0";
                i7 = 14;
            }
            int i8;
            if (i7 != 0) {
                bs[18] = FrmSetting_Charge.this.dayFlags[2];
                s3 = "0";
                i8 = 0;
            } else {
                i8 = i7 + 7;
            }
            if (Integer.parseInt(s3) != 0) {
                i8 += 6;
            } else {
                bs[19] = FrmSetting_Charge.this.dayFlags[3];
                i8 += 7;
                s3 = "0";
            }
            if (i8 != 0) {
                bs[20] = FrmSetting_Charge.this.dayFlags[4];
                s3 = "0";
                i8 = 0;
            } else {
                i8 += 8;
            }
            if (Integer.parseInt(s3) != 0) {
                i8 += 11;
            } else {
                bs[21] = FrmSetting_Charge.this.weekdayBytes[0];
                i8 += 14;
                s3 = "0";
            }
            int i9;
            if (i8 != 0) {
                bs[22] = FrmSetting_Charge.this.weekdayBytes[1];
                s3 = "0";
                i9 = 0;
            } else {
                i9 = i8 + 7;
            }
            if (Integer.parseInt(s3) != 0) {
                i9 += 14;
            } else {
                bs[23] = FrmSetting_Charge.this.weekdayBytes[2];
                i9 += 13;
                s3 = "0";
            }
            int i10;
            if (i9 != 0) {
                bs[24] = FrmSetting_Charge.this.altDayBytes[0];
                s3 = "0";
                i10 = 0;
            } else {
                i10 = i9 + 4;
            }
            if (Integer.parseInt(s3) != 0) {
                i10 += 11;
            } else {
                bs[25] = FrmSetting_Charge.this.altDayBytes[1];
                i10 += 4;
                s3 = "0";
            }
            int i11;
            if (i10 != 0) {
                bs[26] = FrmSetting_Charge.this.altDayBytes[2];
                s3 = "0";
                i11 = 0;
            } else {
                i11 = i10 + 4;
            }
            if (Integer.parseInt(s3) != 0) {
                i11 += 12;
            } else {
                bs[27] = FrmSetting_Charge.this.altDayBytes[3];
                i11 += 14;
                s3 = "0";
            }
            int i12;
            if (i11 != 0) {
                bs[28] = FrmSetting_Charge.this.altDayBytes[4];
                s3 = "0";
                i12 = 0;
            } else {
                i12 = i11 + 13;
            }
            if (Integer.parseInt(s3) != 0) {
                i12 += 4;
                s1 = s3;
            } else {
                bs[29] = FrmSetting_Charge.this.altLevelBytes[0];
                i12 += 15;
            }
            if (i12 != 0) {
                bs[30] = FrmSetting_Charge.this.altLevelBytes[1];
            } else {
                s = s1;
            }
            if (Integer.parseInt(s) == 0) {
                bs[31] = FrmSetting_Charge.this.altLevelBytes[2];
            }
            // The checksum is computed last, after every other byte is in place.
            bs[32] = DataBuffers.checksum(bs);
            return bs;
        }

        protected void sendToDevice() {
            // Does nothing when isDirty is false, so a disabled send button and a tap without
            // changes behave alike.
            if (FrmSetting_Charge.this.isDirty()) {
                byte[] bs = buildDeviceFrame();
                // The frame goes to ActivityBroadcasts.handleFrame. The device copies in this
                // activity are not changed here, so isDirty stays true until syncFromDevice takes
                // new device values.
                ActivityBroadcasts.handleFrame(bs);
                // Only on first run are the frame's values also copied into
                // DataBuffers.pendingSettings, and the mode byte into deviceSettings as well.
                if (SettingsStore.firstRun) {
                    byte b1 = bs[15];
                    byte b2 = 0;
                    int i;
                    // i is 1 for every mode value other than 1 and selects the first value of each
                    // pair written below: 150, 0, 2 and 2 in that case, against 112, 23, 0 and 0
                    // when the mode is 1.
                    if (b1 != 1) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    byte[] bs1 = DataBuffers.deviceSettings;
                    String s = "0";
                    int parseInt = Integer.parseInt("0");
                    byte[] bs2 = null;
                    String s1 = "0";
                    short s2 = 256;
                    int i1;
                    String s3;
                    byte[] bs3;
                    short s4;
                    short s5;
                    if (parseInt != 0) {
                        i1 = 5;
                        s3 = "0";
                        bs3 = null;
                        s4 = 256;
                        s5 = 256;
                    } else {
                        s4 = DataBuffers.modeOffset;
                        bs3 = DataBuffers.pendingSettings;
                        s5 = DataBuffers.modeOffset;
                        s3 = "0";
                        i1 = 2;
                    }
                    byte b3;
                    if (i1 != 0) {
                        b3 = bs[15];
                        s3 = "0";
                    } else {
                        b3 = 0;
                    }
                    if (Integer.parseInt(s3) == 0) {
                        // The mode byte from frame byte 15 goes to modeOffset in both
                        // pendingSettings and deviceSettings.
                        bs3[s5] = b3;
                        bs1[s4] = b3;
                    }
                    DataBuffers.pendingSettings[DataBuffers.limitOffset] = (byte) (i != 0 ? 150 : 112);
                    DataBuffers.pendingSettings[DataBuffers.limitOffset + 1] = (byte) (i != 0 ? 0 : 23);
                    DataBuffers.pendingSettings[DataBuffers.chargeStateOffset] = (byte) (i != 0 ? 2 : 0);
                    DataBuffers.pendingSettings[DataBuffers.chargeModeOffset] = (byte) (i != 0 ? 2 : 0);
                    int i2;
                    if (Integer.parseInt("0") != 0) {
                        i2 = 4;
                        s1 = "0";
                    } else {
                        bs2 = DataBuffers.pendingSettings;
                        s2 = DataBuffers.dayFlagsOffset;
                        i2 = 6;
                        b2 = bs[6];
                    }
                    if (i2 != 0) {
                        // Frame byte 6, chargeStep, goes to dayFlagsOffset, and frame bytes 4 and
                        // 5, rateBytes, go to daySlotOffset.
                        bs2[s2] = b2;
                        bs2 = DataBuffers.pendingSettings;
                        s2 = DataBuffers.daySlotOffset;
                    } else {
                        s = s1;
                    }
                    if (Integer.parseInt(s) == 0) {
                        DataBuffers.copyRegion(bs2, s2, bs, 4, 2);
                    }
                    // The 16 day bytes, frame bytes 16 to 31, are copied as one block starting at
                    // dayStartHourOffset, and the 8 slot bytes, frame bytes 7 to 14, as one block
                    // at slotStartHourOffset.
                    DataBuffers.copyRegion(DataBuffers.pendingSettings, DataBuffers.dayStartHourOffset, bs, 16, 16);
                    DataBuffers.copyRegion(DataBuffers.pendingSettings, DataBuffers.slotStartHourOffset, bs, 7, 8);
                }
            }
        }

        // Takes over the device's current values unless they match the last known copy.
        public void syncFromDevice() {
            FrmSetting_Charge charge = FrmSetting_Charge.this;
            String s = "0";
            byte[] bs;
            byte[] bs1;
            int i;
            if (Integer.parseInt("0") != 0) {
                bs = null;
                bs1 = null;
                i = 1;
            } else {
                bs = charge.phaseTimes;
                bs1 = DataBuffers.deviceSettings;
                i = 0;
            }
            // The early exit compares every device copy with deviceSettings at its named offset,
            // and the two mode bytes with BitReader.getByteAt. The user's edits are kept only when
            // all of them match.
            if (DataBuffers.regionEquals(bs, i, bs1, DataBuffers.dayStartHourOffset, 5)) {
                FrmSetting_Charge charge1 = FrmSetting_Charge.this;
                byte[] bs2;
                byte[] bs3;
                int i1;
                if (Integer.parseInt("0") != 0) {
                    bs2 = null;
                    bs3 = null;
                    i1 = 1;
                } else {
                    bs2 = charge1.phaseLevels;
                    bs3 = DataBuffers.deviceSettings;
                    i1 = 0;
                }
                if (DataBuffers.regionEquals(bs2, i1, bs3, DataBuffers.dayStartMinuteOffset, 3)) {
                    FrmSetting_Charge charge2 = FrmSetting_Charge.this;
                    byte[] bs4;
                    byte[] bs5;
                    int i2;
                    if (Integer.parseInt("0") != 0) {
                        bs4 = null;
                        bs5 = null;
                        i2 = 1;
                    } else {
                        bs4 = charge2.slotStartTimes;
                        bs5 = DataBuffers.deviceSettings;
                        i2 = 0;
                    }
                    if (DataBuffers.regionEquals(bs4, i2, bs5, DataBuffers.dayEndHourOffset, 5)) {
                        FrmSetting_Charge charge3 = FrmSetting_Charge.this;
                        byte[] bs6;
                        byte[] bs7;
                        int i3;
                        if (Integer.parseInt("0") != 0) {
                            bs6 = null;
                            bs7 = null;
                            i3 = 1;
                        } else {
                            bs6 = charge3.slotEndTimes;
                            bs7 = DataBuffers.deviceSettings;
                            i3 = 0;
                        }
                        if (DataBuffers.regionEquals(bs6, i3, bs7, DataBuffers.dayEndMinuteOffset, 3)) {
                            FrmSetting_Charge charge4 = FrmSetting_Charge.this;
                            byte[] bs8;
                            byte[] bs9;
                            int i4;
                            if (Integer.parseInt("0") != 0) {
                                bs8 = null;
                                bs9 = null;
                                i4 = 1;
                            } else {
                                bs8 = charge4.tempLimits;
                                bs9 = DataBuffers.deviceSettings;
                                i4 = 0;
                            }
                            if (DataBuffers.regionEquals(bs8, i4, bs9, DataBuffers.daySlotOffset, 2)) {
                                FrmSetting_Charge charge5 = FrmSetting_Charge.this;
                                byte[] bs10;
                                byte[] bs11;
                                int i5;
                                if (Integer.parseInt("0") != 0) {
                                    bs10 = null;
                                    bs11 = null;
                                    i5 = 1;
                                } else {
                                    bs10 = charge5.voltageLimits;
                                    bs11 = DataBuffers.deviceSettings;
                                    i5 = 0;
                                }
                                if (DataBuffers.regionEquals(bs10, i5, bs11, DataBuffers.slotStartHourOffset, 2)) {
                                    FrmSetting_Charge charge6 = FrmSetting_Charge.this;
                                    byte[] bs12;
                                    byte[] bs13;
                                    int i6;
                                    if (Integer.parseInt("0") != 0) {
                                        bs12 = null;
                                        bs13 = null;
                                        i6 = 1;
                                    } else {
                                        bs12 = charge6.currentLimits;
                                        bs13 = DataBuffers.deviceSettings;
                                        i6 = 0;
                                    }
                                    if (DataBuffers.regionEquals(bs12, i6, bs13, DataBuffers.slotStartMinuteOffset, 2)) {
                                        FrmSetting_Charge charge7 = FrmSetting_Charge.this;
                                        byte[] bs14;
                                        byte[] bs15;
                                        int i7;
                                        if (Integer.parseInt("0") != 0) {
                                            bs14 = null;
                                            bs15 = null;
                                            i7 = 1;
                                        } else {
                                            bs14 = charge7.powerLimits;
                                            bs15 = DataBuffers.deviceSettings;
                                            i7 = 0;
                                        }
                                        if (DataBuffers.regionEquals(bs14, i7, bs15, DataBuffers.slotEndHourOffset, 2)) {
                                            FrmSetting_Charge charge8 = FrmSetting_Charge.this;
                                            byte[] bs16;
                                            byte[] bs17;
                                            int i8;
                                            if (Integer.parseInt("0") != 0) {
                                                bs16 = null;
                                                bs17 = null;
                                                i8 = 1;
                                            } else {
                                                bs16 = charge8.thresholdLimits;
                                                bs17 = DataBuffers.deviceSettings;
                                                i8 = 0;
                                            }
                                            if (DataBuffers.regionEquals(bs16, i8, bs17, DataBuffers.slotEndMinuteOffset, 2)
                                                    && FrmSetting_Charge.this.profileMode == BitReader.getByteAt(DataBuffers.modeOffset)
                                                    && FrmSetting_Charge.this.profileUnit == BitReader.getByteAt(DataBuffers.dayFlagsOffset)) {
                                                // When the device data is unchanged, a refresh
                                                // requested through refreshSettings is served here
                                                // and its flag cleared.
                                                if (FrmSetting_Charge.this.needsRefresh) {
                                                    onLoad();
                                                    FrmSetting_Charge.this.needsRefresh = false;
                                                }
                                                // Nothing is copied on this path, so unsent edits
                                                // survive repeated loads while the device values
                                                // stay the same.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Something differs. The device copies are replaced from deviceSettings at the named
            // offsets and then copied into the edited arrays and mode bytes, which discards unsent
            // edits. Afterwards isDirty is false unless settingsChanged is set.
            FrmSetting_Charge charge1 = FrmSetting_Charge.this;
            int parseInt = Integer.parseInt("0");
            String s1 = "0";
            byte[] bs2;
            byte[] bs3;
            int i1;
            String s2;
            int i2;
            if (parseInt != 0) {
                s2 = "0";
                i2 = 7;
                bs2 = null;
                bs3 = null;
                i1 = 1;
            } else {
                bs2 = charge1.phaseTimes;
                bs3 = DataBuffers.deviceSettings;
                i1 = 0;
                i2 = 4;
                s2 = "0";
            }
            if (i2 != 0) {
                // phaseTimes takes 5 bytes from dayStartHourOffset. The regions that follow use
                // the same offsets and lengths as the comparisons above.
                DataBuffers.copyRegion(bs2, i1, bs3, DataBuffers.dayStartHourOffset, 5);
                s2 = "0";
                i2 = 0;
            } else {
                i2 += 11;
            }
            byte[] bs4;
            if (Integer.parseInt(s2) != 0) {
                i2 += 5;
                bs4 = null;
            } else {
                bs4 = FrmSetting_Charge.this.phaseLevels;
                i2 += 14;
                s2 = "0";
            }
            short s3 = 256;
            byte[] bs5;
            int i3;
            short s4;
            if (i2 != 0) {
                bs5 = DataBuffers.deviceSettings;
                s4 = DataBuffers.dayStartMinuteOffset;
                s2 = "0";
                i3 = 0;
                i2 = 0;
            } else {
                i2 += 8;
                i3 = 1;
                bs5 = null;
                s4 = 256;
            }
            ChargePanel panel;
            if (Integer.parseInt(s2) != 0) {
                i2 += 14;
                panel = null;
            } else {
                DataBuffers.copyRegion(bs4, i3, bs5, s4, 3);
                i2 += 12;
                panel = this;
                s2 = "0";
            }
            byte[] slotStarts;
            int i4;
            if (i2 != 0) {
                slotStarts = panel.outer().slotStartTimes;
                s2 = "0";
                i4 = 0;
            } else {
                i4 = i2 + 4;
                slotStarts = null;
            }
            short s5;
            byte[] bs6;
            int i5;
            int i6;
            if (Integer.parseInt(s2) != 0) {
                i4 += 7;
                s5 = 256;
                bs6 = null;
                i5 = 1;
                i6 = 1;
            } else {
                bs6 = DataBuffers.deviceSettings;
                s5 = DataBuffers.dayEndHourOffset;
                i4 += 10;
                i6 = 0;
                i5 = 5;
                s2 = "0";
            }
            FrmSetting_Charge charge2;
            if (i4 != 0) {
                DataBuffers.copyRegion(slotStarts, i6, bs6, s5, i5);
                charge2 = FrmSetting_Charge.this;
                s2 = "0";
                i4 = 0;
            } else {
                i4 += 11;
                charge2 = null;
            }
            byte[] bs7;
            byte[] bs8;
            int i7;
            if (Integer.parseInt(s2) != 0) {
                i4 += 11;
                bs7 = null;
                bs8 = null;
                i7 = 1;
            } else {
                bs7 = charge2.slotEndTimes;
                bs8 = DataBuffers.deviceSettings;
                i4 += 10;
                i7 = 0;
                s2 = "0";
            }
            if (i4 != 0) {
                DataBuffers.copyRegion(bs7, i7, bs8, DataBuffers.dayEndMinuteOffset, 3);
                s2 = "0";
                i4 = 0;
            } else {
                i4 += 6;
            }
            byte[] bs9;
            if (Integer.parseInt(s2) != 0) {
                i4 += 10;
                bs9 = null;
            } else {
                bs9 = FrmSetting_Charge.this.tempLimits;
                i4 += 3;
                s2 = "0";
            }
            byte[] bs10;
            short s21;
            int i8;
            if (i4 != 0) {
                bs10 = DataBuffers.deviceSettings;
                s21 = DataBuffers.daySlotOffset;
                s2 = "0";
                i8 = 0;
                i4 = 0;
            } else {
                i4 += 8;
                s21 = 256;
                bs10 = null;
                i8 = 1;
            }
            ChargePanel panel1;
            if (Integer.parseInt(s2) != 0) {
                i4 += 5;
                panel1 = null;
            } else {
                DataBuffers.copyRegion(bs9, i8, bs10, s21, 2);
                i4 += 13;
                panel1 = this;
                s2 = "0";
            }
            byte[] voltages;
            if (i4 != 0) {
                voltages = panel1.outer().voltageLimits;
                s2 = "0";
                i4 = 0;
            } else {
                i4 += 13;
                voltages = null;
            }
            int i9;
            short s6;
            byte[] bs11;
            int i10;
            int i11;
            if (Integer.parseInt(s2) != 0) {
                i9 = i4 + 5;
                s6 = 256;
                bs11 = null;
                i10 = 1;
                i11 = 1;
            } else {
                bs11 = DataBuffers.deviceSettings;
                s6 = DataBuffers.slotStartHourOffset;
                i9 = i4 + 4;
                i10 = 0;
                i11 = 2;
                s2 = "0";
            }
            FrmSetting_Charge charge3;
            int i12;
            if (i9 != 0) {
                DataBuffers.copyRegion(voltages, i10, bs11, s6, i11);
                charge3 = FrmSetting_Charge.this;
                s2 = "0";
                i12 = 0;
            } else {
                i12 = i9 + 4;
                charge3 = null;
            }
            byte[] bs12;
            byte[] bs13;
            int i13;
            if (Integer.parseInt(s2) != 0) {
                i12 += 10;
                bs12 = null;
                bs13 = null;
                i13 = 1;
            } else {
                bs12 = charge3.currentLimits;
                bs13 = DataBuffers.deviceSettings;
                i12 += 6;
                i13 = 0;
                s2 = "0";
            }
            if (i12 != 0) {
                DataBuffers.copyRegion(bs12, i13, bs13, DataBuffers.slotStartMinuteOffset, 2);
                s2 = "0";
                i12 = 0;
            } else {
                i12 += 9;
            }
            byte[] bs14;
            if (Integer.parseInt(s2) != 0) {
                i12 += 6;
                bs14 = null;
            } else {
                bs14 = FrmSetting_Charge.this.powerLimits;
                i12 += 7;
                s2 = "0";
            }
            byte[] bs15;
            short endHourOffset;
            int i14;
            if (i12 != 0) {
                bs15 = DataBuffers.deviceSettings;
                endHourOffset = DataBuffers.slotEndHourOffset;
                s2 = "0";
                i14 = 0;
                i12 = 0;
            } else {
                i12 += 12;
                endHourOffset = 256;
                bs15 = null;
                i14 = 1;
            }
            ChargePanel panel3;
            if (Integer.parseInt(s2) != 0) {
                i12 += 8;
                panel3 = null;
            } else {
                DataBuffers.copyRegion(bs14, i14, bs15, endHourOffset, 2);
                i12 += 3;
                panel3 = this;
                s2 = "0";
            }
            byte[] thresholds;
            int i15;
            if (i12 != 0) {
                thresholds = panel3.outer().thresholdLimits;
                s2 = "0";
                i15 = 0;
            } else {
                i15 = i12 + 5;
                thresholds = null;
            }
            short s7;
            byte[] bs16;
            int i16;
            int i17;
            if (Integer.parseInt(s2) != 0) {
                i15 += 11;
                s7 = 256;
                bs16 = null;
                i16 = 1;
                i17 = 1;
            } else {
                bs16 = DataBuffers.deviceSettings;
                s7 = DataBuffers.slotEndMinuteOffset;
                i15 += 8;
                i16 = 0;
                i17 = 2;
                s2 = "0";
            }
            FrmSetting_Charge charge4;
            if (i15 != 0) {
                DataBuffers.copyRegion(thresholds, i16, bs16, s7, i17);
                charge4 = FrmSetting_Charge.this;
                s2 = "0";
                i15 = 0;
            } else {
                i15 += 12;
                charge4 = null;
            }
            if (Integer.parseInt(s2) != 0) {
                i15 += 8;
            } else {
                // The mode bytes are read after all the regions: profileMode from modeOffset and
                // profileUnit from dayFlagsOffset.
                charge4.profileMode = BitReader.getByteAt(DataBuffers.modeOffset);
                i15 += 8;
                s2 = "0";
            }
            FrmSetting_Charge charge5;
            if (i15 != 0) {
                charge5 = FrmSetting_Charge.this;
                s3 = DataBuffers.dayFlagsOffset;
                s2 = "0";
                i15 = 0;
            } else {
                i15 += 12;
                charge5 = null;
            }
            int i18;
            ChargePanel panel4;
            if (Integer.parseInt(s2) != 0) {
                i18 = i15 + 5;
                panel4 = null;
            } else {
                charge5.profileUnit = BitReader.getByteAt(s3);
                i18 = i15 + 2;
                panel4 = this;
                s2 = "0";
            }
            byte[] days;
            if (i18 != 0) {
                days = panel4.outer().dayFlags;
                s2 = "0";
                i18 = 0;
            } else {
                i18 += 11;
                days = null;
            }
            byte[] bs17;
            int i19;
            if (Integer.parseInt(s2) != 0) {
                i18 += 10;
                bs17 = null;
                i19 = 1;
            } else {
                bs17 = FrmSetting_Charge.this.phaseTimes;
                i18 += 4;
                i19 = 0;
                s2 = "0";
            }
            int i20;
            if (i18 != 0) {
                // From here each edited array becomes a copy of its device copy, in the same pairs
                // that isDirty compares.
                DataBuffers.copyRegion(days, i19, bs17, 0, 5);
                s2 = "0";
                i20 = 0;
            } else {
                i20 = i18 + 5;
            }
            byte[] bs18;
            if (Integer.parseInt(s2) != 0) {
                i20 += 13;
                bs18 = null;
            } else {
                bs18 = FrmSetting_Charge.this.weekdayBytes;
                i20 += 6;
                s2 = "0";
            }
            FrmSetting_Charge charge6;
            int i21;
            int i22;
            if (i20 != 0) {
                charge6 = FrmSetting_Charge.this;
                s2 = "0";
                i21 = 0;
                i22 = 0;
            } else {
                i22 = i20 + 4;
                charge6 = null;
                i21 = 1;
            }
            int i23;
            byte[] bs19;
            int i24;
            int i25;
            if (Integer.parseInt(s2) != 0) {
                i23 = i22 + 5;
                bs19 = null;
                i24 = 1;
                i25 = 1;
            } else {
                bs19 = charge6.phaseLevels;
                i23 = i22 + 3;
                i25 = 3;
                i24 = 0;
                s2 = "0";
            }
            FrmSetting_Charge charge7;
            int i26;
            if (i23 != 0) {
                DataBuffers.copyRegion(bs18, i21, bs19, i24, i25);
                charge7 = FrmSetting_Charge.this;
                s2 = "0";
                i26 = 0;
            } else {
                i26 = i23 + 7;
                charge7 = null;
            }
            byte[] bs20;
            ChargePanel panel5;
            int i27;
            if (Integer.parseInt(s2) != 0) {
                i26 += 10;
                bs20 = null;
                panel5 = null;
                i27 = 1;
            } else {
                bs20 = charge7.altDayBytes;
                i26 += 14;
                panel5 = this;
                i27 = 0;
                s2 = "0";
            }
            byte[] slotStarts1;
            if (i26 != 0) {
                slotStarts1 = panel5.outer().slotStartTimes;
                s2 = "0";
                i26 = 0;
            } else {
                i26 += 11;
                slotStarts1 = null;
            }
            ChargePanel panel6;
            if (Integer.parseInt(s2) != 0) {
                i26 += 9;
                panel6 = null;
            } else {
                DataBuffers.copyRegion(bs20, i27, slotStarts1, 0, 5);
                i26 += 2;
                panel6 = this;
                s2 = "0";
            }
            byte[] altLevels;
            if (i26 != 0) {
                altLevels = panel6.outer().altLevelBytes;
                s2 = "0";
                i26 = 0;
            } else {
                i26 += 6;
                altLevels = null;
            }
            byte[] bs21;
            int i28;
            if (Integer.parseInt(s2) != 0) {
                i26 += 7;
                bs21 = null;
                i28 = 1;
            } else {
                bs21 = FrmSetting_Charge.this.slotEndTimes;
                i26 += 12;
                i28 = 0;
                s2 = "0";
            }
            if (i26 != 0) {
                DataBuffers.copyRegion(altLevels, i28, bs21, 0, 3);
                s2 = "0";
                i26 = 0;
            } else {
                i26 += 11;
            }
            byte[] bs22;
            if (Integer.parseInt(s2) != 0) {
                i26 += 8;
                bs22 = null;
            } else {
                bs22 = FrmSetting_Charge.this.rateBytes;
                i26 += 3;
                s2 = "0";
            }
            FrmSetting_Charge charge8;
            int i29;
            if (i26 != 0) {
                charge8 = FrmSetting_Charge.this;
                s2 = "0";
                i29 = 0;
                i26 = 0;
            } else {
                i26 += 11;
                charge8 = null;
                i29 = 1;
            }
            byte[] bs23;
            int i30;
            int i31;
            if (Integer.parseInt(s2) != 0) {
                i26 += 4;
                bs23 = null;
                i30 = 1;
                i31 = 1;
            } else {
                bs23 = charge8.tempLimits;
                i26 += 6;
                i30 = 0;
                i31 = 2;
                s2 = "0";
            }
            FrmSetting_Charge charge9;
            int i32;
            if (i26 != 0) {
                DataBuffers.copyRegion(bs22, i29, bs23, i30, i31);
                charge9 = FrmSetting_Charge.this;
                s2 = "0";
                i32 = 0;
            } else {
                i32 = i26 + 5;
                charge9 = null;
            }
            byte[] bs24;
            ChargePanel panel7;
            int i33;
            if (Integer.parseInt(s2) != 0) {
                i32 += 8;
                bs24 = null;
                panel7 = null;
                i33 = 1;
            } else {
                bs24 = charge9.pairBytesA;
                i32 += 2;
                panel7 = this;
                i33 = 0;
                s2 = "0";
            }
            byte[] voltages1;
            if (i32 != 0) {
                voltages1 = panel7.outer().voltageLimits;
                s2 = "0";
                i32 = 0;
            } else {
                i32 += 13;
                voltages1 = null;
            }
            ChargePanel panel8;
            if (Integer.parseInt(s2) != 0) {
                i32 += 13;
                panel8 = null;
            } else {
                DataBuffers.copyRegion(bs24, i33, voltages1, 0, 2);
                i32 += 9;
                panel8 = this;
                s2 = "0";
            }
            byte[] pairB;
            if (i32 != 0) {
                pairB = panel8.outer().pairBytesB;
                s2 = "0";
                i32 = 0;
            } else {
                i32 += 6;
                pairB = null;
            }
            byte[] bs25;
            int i34;
            if (Integer.parseInt(s2) != 0) {
                i32 += 6;
                bs25 = null;
                i34 = 1;
            } else {
                bs25 = FrmSetting_Charge.this.currentLimits;
                i32 += 15;
                i34 = 0;
                s2 = "0";
            }
            if (i32 != 0) {
                DataBuffers.copyRegion(pairB, i34, bs25, 0, 2);
                s2 = "0";
                i32 = 0;
            } else {
                i32 += 8;
            }
            int i35;
            byte[] bs26;
            if (Integer.parseInt(s2) != 0) {
                i35 = i32 + 5;
                bs26 = null;
            } else {
                bs26 = FrmSetting_Charge.this.pairBytesC;
                i35 = i32 + 5;
                s2 = "0";
            }
            FrmSetting_Charge charge10;
            int i36;
            if (i35 != 0) {
                charge10 = FrmSetting_Charge.this;
                s2 = "0";
                i36 = 0;
                i35 = 0;
            } else {
                i35 += 14;
                charge10 = null;
                i36 = 1;
            }
            byte[] bs27;
            int i37;
            int i38;
            if (Integer.parseInt(s2) != 0) {
                i35 += 13;
                bs27 = null;
                i37 = 1;
                i38 = 1;
            } else {
                bs27 = charge10.powerLimits;
                i35 += 10;
                i37 = 0;
                i38 = 2;
                s2 = "0";
            }
            FrmSetting_Charge charge11;
            if (i35 != 0) {
                DataBuffers.copyRegion(bs26, i36, bs27, i37, i38);
                charge11 = FrmSetting_Charge.this;
                s2 = "0";
                i35 = 0;
            } else {
                i35 += 15;
                charge11 = null;
            }
            byte[] bs28;
            int i39;
            ChargePanel panel9;
            if (Integer.parseInt(s2) != 0) {
                i35 += 10;
                bs28 = null;
                i39 = 1;
                panel9 = null;
            } else {
                bs28 = charge11.pairBytesD;
                i35 += 14;
                panel9 = this;
                i39 = 0;
                s2 = "0";
            }
            byte[] thresholds1;
            if (i35 != 0) {
                thresholds1 = panel9.outer().thresholdLimits;
                s2 = "0";
                i35 = 0;
            } else {
                i35 += 10;
                thresholds1 = null;
            }
            ChargePanel panel10;
            if (Integer.parseInt(s2) != 0) {
                i35 += 9;
                s1 = s2;
                panel10 = null;
            } else {
                DataBuffers.copyRegion(bs28, i39, thresholds1, 0, 2);
                i35 += 3;
                panel10 = this;
            }
            FrmSetting_Charge charge12;
            FrmSetting_Charge charge13;
            if (i35 != 0) {
                charge12 = panel10.outer();
                charge13 = FrmSetting_Charge.this;
            } else {
                s = s1;
                charge12 = null;
                charge13 = null;
            }
            ChargePanel panel11;
            if (Integer.parseInt(s) != 0) {
                panel11 = null;
            } else {
                // chargeLimit and chargeStep take the device mode bytes last, which completes the
                // match isDirty tests.
                charge12.chargeLimit = charge13.profileMode;
                panel11 = this;
            }
            panel11.outer().chargeStep = FrmSetting_Charge.this.profileUnit;
        }

        // Hours must be 0..23 and minute tens 0..5, and start must differ from end.
        boolean isValidRange(int[] is) {
            boolean z = false;
            int i = is[0];
            if (i >= 0 && i <= 23) {
                int i1 = is[1];
                if (i1 >= 0 && i1 <= 5) {
                    int i2 = is[2];
                    if (i2 >= 0 && i2 <= 23) {
                        int i3 = is[3];
                        // Start and end may be in either order, so an overnight range such as {22,
                        // 3, 6, 0} is valid, and only an identical start and end is rejected.
                        // Negative values fail the lower bounds.
                        if (i3 >= 0 && i3 <= 5 && (i != i2 || i1 != i3)) {
                            z = true;
                        }
                    }
                }
            }
            return z;
        }

        public void loadFromStore() {
            // Reads into a fresh 300-byte buffer and parses it only when readEncryptedFile returns
            // true, so a failed read changes nothing.
            byte[] bs = new byte[300];
            BaseActivity baseActivity;
            if (Integer.parseInt("0") != 0) {
                bs = null;
                baseActivity = null;
            } else {
                baseActivity = activity;
            }
            if (FileStore.readEncryptedFile(baseActivity, FrmSetting_Charge.settingsKey, bs)) {
                parsePayload(bs);
            }
        }

        // Reads start hour, start minute, end hour and end minute of a weekday.
        void readDayTriple(int i, int[] is) {
            // The hours come from readShortC and the minute values from readShortD. reloadRows
            // passes the weekday index (weekdayOffset + row) % 7.
            is[0] = SettingsStore.readShortC(i, FrmSetting_Charge.this.dayFlags);
            int i1;
            if (Integer.parseInt("0") != 0) {
                i1 = 9;
            } else {
                is[1] = SettingsStore.readShortD(i, FrmSetting_Charge.this.weekdayBytes);
                i1 = 14;
            }
            if (i1 != 0) {
                is[2] = SettingsStore.readShortC(i, FrmSetting_Charge.this.altDayBytes);
            }
            is[3] = SettingsStore.readShortD(i, FrmSetting_Charge.this.altLevelBytes);
        }

        /**
         * Builds the page from chargeSettingLayout, wires the header and action buttons, and
         * creates the eight list rows and their adapter. It ends by syncing from the device, so
         * the arrays hold device values before the panel is installed; the constructor does not
         * call onLoad itself.
         */
        public ChargePanel(BaseActivity baseActivity) {
            super(baseActivity, ResourceIdsB.chargeSettingLayout);
            View content = this.view.findViewById(ResourceIdsA.contentLayout);
            // Only a screen of exactly 2688 by 1280 gets the larger top margin from
            // largeScreenTopMargin. Every other size keeps the layout's margin.
            if (getScreenWidth() == 2688 && getScreenHeight() == 1280) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
                layoutParams.topMargin = (int) activity.getResources().getDimension(DimenRes.largeScreenTopMargin);
                content.setLayoutParams(layoutParams);
            }
            fileContent = content.findViewById(ResourceIdsA.backLayout);
            MyButton button = content.findViewById(ResourceIdsA.backButton);
            button.setDrawableResource(DrawableIds.backIcon);
            button.resetStyle();
            // Taps on the back area are handled by CloseClickListener, which receives this panel
            // and the activity.
            fileContent.setOnClickListener(new CloseClickListener(this, FrmSetting_Charge.this));
            (screenTitleText = content.findViewById(ResourceIdsA.titleText))
                    .setText(activity.getText(ResourceIds.chargeTitle));
            (selectButton = content.findViewById(ResourceIdsA.batteryButton))
                    .setDrawableResources(DrawableIds.buttonBackground, DrawableIds.buttonBackgroundPressed);
            // Clicks on the battery button go to ChargeSendClickListener, which receives the same
            // pair of arguments.
            selectButton.setOnClickListener(new ChargeSendClickListener(this, FrmSetting_Charge.this));
            (helpButton = this.view.findViewById(ResourceIdsA.helpButton))
                    .setDrawableResources(DrawableIds.helpNormal, DrawableIds.helpPressed);
            helpButton.resetStyle();
            // The help button opens the help screen. The reset button asks for confirmation, and
            // the send button calls sendToDevice.
            helpButton.setOnClickListener(new HelpClickListener());
            (resetButton = this.view.findViewById(ResourceIdsA.resetButton)).setOnClickListener(new ResetClickListener());
            (sendButton = this.view.findViewById(ResourceIdsA.sendButton)).setOnClickListener(new SendClickListener());
            // One typeface loaded from the app's assets is applied to both status texts.
            AssetManager assets = FrmSetting_Charge.this.getAssets();
            int seed1 = u0_2.a();
            Typeface typeface = Typeface.createFromAsset(assets,
                    u0_2.b(369, seed1 * 2 % seed1 == 0 ? "" : StringDecoder.decode("", 113)));
            phaseStatusText = this.view.findViewById(ResourceIdsA.phaseStatusText);
            selectedStatusText = this.view.findViewById(ResourceIdsA.selectedStatusText);
            phaseStatusText.setTypeface(typeface);
            selectedStatusText.setTypeface(typeface);
            Intent intent = FrmSetting_Charge.this.getIntent();
            int seed2 = u0_2.a();
            // The selected status text is visible only when the int extra equals 0. A missing
            // extra defaults to 1 and hides it, and INVISIBLE keeps its space in the layout.
            if (intent.getIntExtra(u0_2.b(66, seed2 * 4 % seed2 == 0 ? "" : u0_2.b(60, "")), 1) == 0) {
                selectedStatusText.setVisibility(View.VISIBLE);
            } else {
                selectedStatusText.setVisibility(View.INVISIBLE);
            }
            (timerList = this.view.findViewById(ResourceIdsA.timerList)).setDivider(new ColorDrawable(Color.LTGRAY));
            // A one-pixel light grey divider separates the rows.
            timerList.setDividerHeight(1);
            buildRows();
            // The adapter is built over itemList after buildRows has filled it, and it is kept in
            // adapter for setSlotValue's notifications.
            ItemListAdapter2 listAdapter = (ItemListAdapter2) (adapter = new ItemListAdapter2(baseActivity, itemList));
            timerList.setAdapter(listAdapter);
            timerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View itemView, int i, long id) {
                    // Without a connection, every row tap shows the not-connected dialog, whose
                    // positive listener does nothing.
                    boolean z = FrmSetting_Charge.this.connected;
                    ChargePanel panel = null;
                    MessageDialog dialog = null;
                    int i1 = 1;
                    String s = "0";
                    if (z) {
                        // Only day rows 0 to 6 open the editor; a tap on status row 7 does
                        // nothing.
                        if (i < 7) {
                            byte offset = DataBuffers.weekdayOffset;
                            int i2;
                            int i3;
                            if (Integer.parseInt("0") != 0) {
                                i2 = 1;
                                i3 = 8;
                            } else {
                                // The weekday index of the tapped row, with the same
                                // (weekdayOffset + row) % 7 used elsewhere. It is put into the
                                // bundle and used as the request code.
                                i2 = (offset + i) % 7;
                                i3 = 3;
                            }
                            Intent intent1;
                            if (i3 != 0) {
                                intent1 = new Intent(ChargePanel.this.activity, FrmSettingTime.class);
                                i1 = i2;
                            } else {
                                intent1 = null;
                            }
                            Bundle bundle = new Bundle();
                            int seed3 = u0_2.a();
                            // The bundle carries all four pair arrays, the seven row slot numbers,
                            // the weekday index, that day's slot read from rateBytes, chargeLimit
                            // and chargeStep.
                            bundle.putByteArray(u0_2.b(137,
                                    seed3 * 2 % seed3 == 0 ? "" : StringDecoder.decode("", 56)),
                                    FrmSetting_Charge.this.pairBytesA);
                            int seed4 = u0_2.a();
                            bundle.putByteArray(u0_2.b(-74,
                                    seed4 * 4 % seed4 != 0 ? u0_2.b(27, "") : ""),
                                    FrmSetting_Charge.this.pairBytesB);
                            int seed5 = u0_2.a();
                            bundle.putByteArray(u0_2.b(6,
                                    seed5 * 3 % seed5 != 0 ? StringDecoder.decode("", 81) : ""),
                                    FrmSetting_Charge.this.pairBytesC);
                            int seed6 = u0_2.a();
                            bundle.putByteArray(u0_2.b(6,
                                    seed6 * 5 % seed6 != 0 ? StringDecoder.decode("", 85) : ""),
                                    FrmSetting_Charge.this.pairBytesD);
                            int seed7 = u0_2.a();
                            bundle.putIntArray(u0_2.b(323,
                                    seed7 * 3 % seed7 != 0 ? StringDecoder.decode("", 22) : ""),
                                    ChargePanel.this.slotPayloadBytes);
                            int seed8 = u0_2.a();
                            bundle.putByte(u0_2.b(-108,
                                    seed8 * 3 % seed8 != 0 ? u0_2.b(4, "") : ""), (byte) i1);
                            int seed9 = u0_2.a();
                            // That day's slot number comes from readShortE and is cast to byte.
                            bundle.putByte(u0_2.b(102, seed9 * 4 % seed9 != 0 ? u0_2.b(117, "") : ""),
                                    (byte) SettingsStore.readShortE(i1, FrmSetting_Charge.this.rateBytes));
                            int seed10 = u0_2.a();
                            bundle.putByte(u0_2.b(3213,
                                    seed10 * 3 % seed10 == 0 ? "" : StringDecoder.decode("", 8)),
                                    FrmSetting_Charge.this.chargeLimit);
                            int seed11 = u0_2.a();
                            String s1 = seed11 * 3 % seed11 != 0 ? StringDecoder.decode("", 77) : "";
                            int i4 = 5;
                            bundle.putByte(u0_2.b(5, s1), FrmSetting_Charge.this.chargeStep);
                            String s2;
                            if (Integer.parseInt("0") != 0) {
                                i4 = 10;
                                s2 = "0";
                            } else {
                                intent1.putExtras(bundle);
                                s2 = "0";
                            }
                            if (i4 != 0) {
                                panel = ChargePanel.this;
                            } else {
                                s = s2;
                            }
                            if (Integer.parseInt(s) == 0) {
                                // The editor starts for a result, with the weekday index as
                                // request code. Its answer arrives in onActivityResult.
                                panel.activity.startActivityForResult(intent1, i1);
                            }
                            // The forward transition runs for entering the editor.
                            ChargePanel.this.activity.overridePendingTransition(AnimRes.forwardEnter, AnimRes.forwardExit);
                        }
                        return;
                    }
                    MessageDialog dialog1 = new MessageDialog(ChargePanel.this.activity, ResourceIdsB.dialogTheme);
                    if (Integer.parseInt("0") == 0) {
                        dialog1.buildDialog(ResourceIds.notConnected, 0, true);
                        dialog = dialog1;
                    }
                    dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClicked() {
                        }
                    });
                    dialog.show();
                }
            });
            // Row sliding is turned off, so a tap is the only row interaction set here.
            timerList.setSlideEnable(false);
            // This sync runs before setPage, so the first isDirty and onLoad calls see device
            // values and not zeros.
            syncFromDevice();
        }

        /**
         * Opens NewHelpAvtivity with the forward transition.
         */
        class HelpClickListener implements View.OnClickListener {
            HelpClickListener() {
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                String s = "0";
                int parseInt = Integer.parseInt("0");
                Activity fallback = null;
                String s1;
                int i;
                if (parseInt != 0) {
                    i = 15;
                    s1 = "0";
                    intent = null;
                } else {
                    intent.setClass(ChargePanel.this.activity, NewHelpAvtivity.class);
                    s1 = "0";
                    i = 5;
                }
                ChargePanel panel;
                if (i != 0) {
                    panel = ChargePanel.this;
                    i = 0;
                } else {
                    i += 8;
                    s = s1;
                    panel = null;
                }
                if (Integer.parseInt(s) != 0) {
                    i += 12;
                } else {
                    // i is 9 after startActivity, so the transition is applied to the panel's
                    // activity.
                    panel.activity.startActivity(intent);
                    i += 9;
                }
                (i != 0 ? ChargePanel.this.activity : fallback).overridePendingTransition(AnimRes.forwardEnter, AnimRes.forwardExit);
            }
        }

        class ResetClickListener implements View.OnClickListener {
            ResetClickListener() {
            }

            @Override
            public void onClick(View view) {
                // A reset always goes through the confirmation dialog first.
                FrmSetting_Charge.this.showConfirmDialog();
            }
        }

        class SendClickListener implements View.OnClickListener {
            SendClickListener() {
            }

            @Override
            public void onClick(View view) {
                // sendToDevice does nothing when there are no differences.
                ChargePanel.this.sendToDevice();
            }
        }

        /**
         * Gives nested code the enclosing activity.
         */
        private FrmSetting_Charge outer() {
            return FrmSetting_Charge.this;
        }
    }
}
