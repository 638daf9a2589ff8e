/*
 * Drives a settings screen that edits a device's mode bits, three time slots and seven day rows,
 * all kept in small byte buffers shared between the activity and its inner ClimatePanel.
 * loadSettings copies DateBuffers.statusData into five baseline arrays and then into five working
 * arrays. Edits land in the working arrays and in the panel's tables. hasChanges compares the
 * edited side with the baselines, and onSaveClicked turns the working arrays into a 20-byte frame
 * built by buildPacket. Panel state goes to an encrypted file in onPause and comes back in
 * onResume, and a per-row edit screen returns its bytes through onActivityResult. The activity
 * must set resources before building the panel, and the panel constructor must create the three
 * mode buttons before refresh or setMode run.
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
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmelin.controls.MenuItemInfo;
import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.controls.TimerListViewClimate;
import com.evmelin.controls.TimerSlotAdapter;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import crypto.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.protocol.ActivityBroadcasts;
import protocol.BaseBroadcast;
import protocol.ConnectionManager;
import app.protocol.FileStore;
import app.protocol.FrameHandler;

import app.resources.AnimRes;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import res.LayoutIds;
import app.resources.ResourceIds;
import res.ViewIds;

import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

/**
 * Activity half of the screen. It owns the byte arrays and the three mode buttons, and
 * ClimatePanel reaches all of them through FrmSetting_AirConditioning.this, so both classes read
 * and write the same state. Every copy between these arrays passes the destination first and the
 * source second. toBytes shows this by passing its fresh buffer first and returning it.
 */
public class FrmSetting_AirConditioning extends BaseActivity {
    /**
     * File key for the encrypted panel snapshot. It is assigned once in the static block and read
     * by both loadFromStorage and saveToStorage, so reads and writes address the same file for the
     * life of the process.
     */
    public static String storageKey;
    /**
     * Mode byte as last read from BaseBroadcast at DateBuffers.modeIndex. loadSettings fills it.
     * hasChanges and the enable-button handler treat it as the unedited reference for modeByte,
     * and toBytes stores it at offset 14.
     */
    byte modeFlags;
    // low nibble: selected mode, high nibble: extra flags
    byte modeByte;
    /**
     * Mode index 0 to 3 last applied by setMode. getMode returns it. buildPacket and hasChanges
     * read this value, not modeByte's low nibble, as the selected mode.
     */
    byte currentMode;
    /**
     * Row position returned by the per-row edit screen. onActivityResult stores it and passes it
     * with slotValue to setDayValue.
     */
    byte slotIndex;
    /**
     * Row value returned by the per-row edit screen. It is 0 when the extra is missing, and
     * setDayValue then shows the row as off.
     */
    byte slotValue;
    /**
     * Assigned in onCreate before the panel is built. The panel constructor reads the title from
     * it and refresh reads the mode suffix from it.
     */
    Resources resources;
    /**
     * True while iMobile_AppGlobalVar.sessionState is nonzero, as set by onLevelChanged. While
     * false, onSaveClicked and list taps only show the not-connected dialog.
     */
    boolean editing = false;
    /**
     * Baseline copies of five statusData regions of 5, 3, 2, 2 and 2 bytes. loadSettings compares
     * them with statusData to decide whether new data arrived, and it only overwrites them when
     * something differs.
     */
    byte[] roomTemps = {0, 0, 0, 0, 0};
    byte[] fanSpeeds = {0, 0, 0};
    byte[] swingSettings = {0, 0};
    byte[] sleepSettings = {0, 0};
    byte[] timerSettings = {0, 0};
    /**
     * Working copies paired one to one with the baselines above: tempSetpoints with roomTemps,
     * humiditySetpoints with fanSpeeds, powerSettings with swingSettings, startTimes with
     * sleepSettings and stopTimes with timerSettings. Edits go here, and buildPacket sends these
     * arrays.
     */
    byte[] tempSetpoints = {0, 0, 0, 0, 0};
    byte[] humiditySetpoints = {0, 0, 0};
    byte[] powerSettings = {0, 0};
    byte[] startTimes = {0, 0};
    byte[] stopTimes = {0, 0};
    byte maskMode = 15;
    byte maskFan = 16;
    byte maskLow = 32;
    /**
     * Assigned by the ClimatePanel constructor and null before that. onLevelChanged tests them
     * before use. setMode does not test them, so it may only run once the panel exists.
     */
    MyButton modeButton = null;
    MyButton fanButton = null;
    MyButton swingButton = null;
    /**
     * Raised by the enable button just before requestData. The next onLevelChanged or loadSettings
     * that sees it clears it and calls refresh, so the panel redraws once after the request.
     */
    private boolean pendingSave = false;

    static {
        // Runs once when the class loads, so storageKey never changes afterwards.
        int seed = u0_2.a();
        storageKey = u0_2.b(5, seed * 5 % seed != 0 ? u0_2.b(116, "") : "");
    }

    /**
     * Updates the screen for a new level value. The status icon uses three bands: 50 and above is
     * high, below 10 is low, anything between is medium (30 gives medium). The method also sets
     * the editing flag from the session state, resets the three buttons to their normal enabled
     * look and reapplies the current mode. Finally it runs any refresh deferred by pendingSave
     * before passing the level to BaseActivity.
     */
    @Override
    protected void onLevelChanged(int level) {
        byte state = iMobile_AppGlobalVar.sessionState;
        FrmSetting_AirConditioning conditioning = null;
        String s = "0";
        int i2 = 1;
        // Session state 0 clears editing. From then on the save button and list taps show the
        // not-connected dialog instead of acting.
        if (state == 0) {
            editing = false;
            MyButton mode = this.modeButton;
            if (mode != null) {
                mode.setEnabled(true);
                // When all three buttons exist, the block further down replaces these drawables
                // during the same call, so this look only remains for buttons that block skips.
                this.modeButton.setDrawableResource(DrawableIds.modeOffline);
            }
            MyButton swing = this.swingButton;
            if (swing != null) {
                swing.setEnabled(true);
                this.swingButton.setDrawableResource(DrawableIds.swingOffline);
            }
            MyButton fan = this.fanButton;
            if (fan != null) {
                FrmSetting_AirConditioning conditioning1;
                if (Integer.parseInt("0") != 0) {
                    conditioning1 = null;
                } else {
                    fan.setEnabled(true);
                    conditioning1 = this;
                }
                conditioning1.fanButton.setDrawableResource(DrawableIds.fanOffline);
            }
        } else {
            // Any nonzero session state allows saving and opening the per-row editor.
            editing = true;
        }
        // currentPage is the page set in onCreate. The null check covers calls that arrive before
        // setPage.
        ClimatePanel panel = (ClimatePanel) currentPage;
        if (panel != null) {
            MyButton statusButton = panel.enableButton;
            if (statusButton != null) {
                int i3 = -1;
                int iconId;
                int backgroundId;
                // Worked case: level 75 takes this branch and shows the high icon, level 5 takes
                // the low branch, and level 10 or 49 falls to medium.
                if (level >= 50) {
                    // The timestamp frame goes out only on the first high-level call after
                    // timeSyncDue is raised. The flag is cleared right after sending, so later
                    // calls skip this block until something raises it again.
                    if (iMobile_AppGlobalVar.timeSyncDue) {
                        // Built before the log line so the frame exists when
                        // ActivityBroadcasts.sendFrame is called two steps later.
                        byte[] bs = FrameHandler.buildTimestampFrame();
                        int i4;
                        int i5;
                        int i6;
                        if (Integer.parseInt("0") != 0) {
                            i4 = 1;
                            i5 = 1;
                            i6 = 1;
                        } else {
                            i4 = StringDecoder.seed();
                            i6 = 4;
                            i5 = i4;
                        }
                        String s1;
                        if (i4 * i6 % i5 != 0) {
                            s1 = StringDecoder.decode("", 18);
                        } else {
                            s1 = "";
                        }
                        ConnectionManager.logLine(Integer.parseInt("0") == 0 ? StringDecoder.decode(s1, 58) : s1);
                        ActivityBroadcasts.sendFrame(bs);
                        // Cleared only after the frame was handed to sendFrame. An exception
                        // before this point leaves the flag set, and the next call tries again.
                        iMobile_AppGlobalVar.timeSyncDue = false;
                    }
                    statusButton = panel.enableButton;
                    if (Integer.parseInt("0") == 0) {
                        iconId = DrawableIds.levelHigh;
                        backgroundId = DrawableIds.statusBackground;
                    } else {
                        iconId = 1;
                        i3 = 1;
                        backgroundId = 1;
                    }
                } else if (level < 10) {
                    iconId = DrawableIds.levelLow;
                    backgroundId = DrawableIds.statusBackground;
                } else if (Integer.parseInt("0") == 0) {
                    iconId = DrawableIds.levelMedium;
                    backgroundId = DrawableIds.statusBackground;
                } else {
                    iconId = 1;
                    i3 = 1;
                    backgroundId = 1;
                }
                // -1 and gray are passed for every band, so only the icon changes between levels,
                // over the shared status background.
                statusButton.setStateDrawables(iconId, i3, backgroundId, Color.GRAY);
            }
        }
        // Needs all three buttons, so it acts only after the panel constructor has run. It runs
        // for every session state: it enables the buttons with their normal drawables and then
        // lets setMode reapply the selected look for currentMode.
        if (this.fanButton != null && this.swingButton != null) {
            MyButton mode = this.modeButton;
            if (mode != null) {
                int parseInt = Integer.parseInt("0");
                String s1 = "0";
                FrmSetting_AirConditioning conditioning1;
                String s2;
                int i3;
                if (parseInt != 0) {
                    conditioning1 = null;
                    s2 = "0";
                    i3 = 7;
                } else {
                    mode.setEnabled(true);
                    conditioning1 = this;
                    i3 = 5;
                    s2 = "0";
                }
                int i4;
                if (i3 != 0) {
                    conditioning1.modeButton.setDrawableResource(DrawableIds.modeNormal);
                    i4 = 0;
                    s2 = "0";
                } else {
                    i4 = i3 + 7;
                }
                MyButton button;
                boolean z;
                if (Integer.parseInt(s2) != 0) {
                    i4 += 9;
                    button = null;
                    z = false;
                } else {
                    button = this.swingButton;
                    i4 += 7;
                    z = true;
                    s2 = "0";
                }
                int i5;
                if (i4 != 0) {
                    button.setEnabled(z);
                    button = this.swingButton;
                    i5 = 0;
                    s2 = "0";
                } else {
                    i5 = i4 + 5;
                }
                FrmSetting_AirConditioning conditioning2;
                if (Integer.parseInt(s2) != 0) {
                    i5 += 13;
                    conditioning2 = null;
                    s1 = s2;
                } else {
                    button.setDrawableResource(DrawableIds.swingNormal);
                    i5 += 4;
                    conditioning2 = this;
                }
                if (i5 != 0) {
                    conditioning2.fanButton.setEnabled(true);
                    i5 = 0;
                } else {
                    i5 += 11;
                    s = s1;
                }
                MyButton button1;
                if (Integer.parseInt(s) != 0) {
                    i5 += 12;
                    button1 = null;
                } else {
                    button1 = this.fanButton;
                    i2 = DrawableIds.fanNormal;
                    i5 += 12;
                }
                if (i5 != 0) {
                    button1.setDrawableResource(i2);
                    conditioning = this;
                }
                // Reapplies currentMode so the highlighted button returns after the normal
                // drawables were set above. It also rewrites modeByte's low nibble to match
                // currentMode.
                conditioning.setMode(conditioning.currentMode);
                // Deferred redraw requested by the enable button. The flag is cleared before
                // refresh so that a refresh reaching this method again does not repeat it.
                if (pendingSave) {
                    pendingSave = false;
                    panel.refresh();
                }
            }
        }
        // BaseActivity's handler runs last, after the page reflects the new level.
        super.onLevelChanged(level);
    }

    /**
     * Forwards the event unchanged to BaseActivity; the screen adds no handling of its own.
     */
    @Override
    public void onDeviceEvent(int width, int height) {
        super.onDeviceEvent(width, height);
    }

    /**
     * Highlights one button for the mode and stores the mode in currentMode and in modeByte's low
     * nibble, keeping the high nibble. Mode 0 highlights none, 1 the swing button, 2 the fan
     * button and 3 the mode button. Any other value returns before changing anything. Example:
     * modeByte 0x21 with setMode(3) becomes 0x23 and currentMode 3, and setMode(0) turns it into
     * 0x20.
     */
    public void setMode(int mode) {
        // All normal and selected drawable ids are read before branching, so each branch only
        // chooses which of them to apply.
        int modeSelected = DrawableIds.modeSelected;
        String s = "0";
        int parseInt = Integer.parseInt("0");
        int i2 = 4;
        int i3 = 1;
        int i4;
        int i5;
        int i6;
        if (parseInt != 0) {
            i4 = 4;
            i5 = 1;
            i6 = 1;
        } else {
            i5 = DrawableIds.modeNormal;
            i6 = DrawableIds.fanSelected;
            i4 = 12;
        }
        int i7;
        if (i4 != 0) {
            i7 = DrawableIds.fanNormal;
        } else {
            i6 = 1;
            i7 = 1;
        }
        // Swing drawables are looked up separately. Only mode 1 applies the selected one; every
        // other mode applies the normal one.
        int swingSelected = DrawableIds.swingSelected;
        int swingNormal = DrawableIds.swingNormal;
        int i8 = 11;
        String s1 = "0";
        int i9 = 0;
        // Nonzero modes share the final OR below, which joins the kept high nibble with the mode
        // number.
        if (mode != 0) {
            int i10 = 10;
            FrmSetting_AirConditioning conditioning;
            if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                        // Reached for mode 4 and above and for negative values. Drawables,
                        // currentMode and modeByte stay exactly as they were.
                        return;
                    }
                    MyButton button0 = this.modeButton;
                    String s2;
                    FrmSetting_AirConditioning conditioning1;
                    if (Integer.parseInt("0") != 0) {
                        s2 = "0";
                        conditioning1 = null;
                    } else {
                        // Mode 3: the mode button takes the selected drawable, and fan and swing
                        // return to normal.
                        button0.setDrawableResource(modeSelected);
                        conditioning1 = this;
                        i2 = 2;
                        s2 = "0";
                    }
                    if (i2 != 0) {
                        conditioning1.fanButton.setDrawableResource(i7);
                        s2 = "0";
                        i2 = 0;
                    } else {
                        i2 += 10;
                    }
                    MyButton button;
                    if (Integer.parseInt(s2) != 0) {
                        i2 += 10;
                        swingNormal = 1;
                        button = null;
                    } else {
                        button = swingButton;
                        i2 += 10;
                        s2 = "0";
                    }
                    int i11;
                    if (i2 != 0) {
                        button.setDrawableResource(swingNormal);
                        conditioning = this;
                        s2 = "0";
                        i11 = 3;
                        i2 = 0;
                    } else {
                        i2 += 6;
                        i11 = 1;
                        conditioning = null;
                    }
                    FrmSetting_AirConditioning conditioning2;
                    if (Integer.parseInt(s2) != 0) {
                        i2 += 12;
                        s1 = s2;
                        conditioning2 = null;
                    } else {
                        // currentMode is written before modeByte, so getMode already reports the
                        // new mode while the byte is being rebuilt.
                        conditioning.currentMode = (byte) i11;
                        i2 += 14;
                        conditioning = this;
                        conditioning2 = conditioning;
                    }
                    int i12;
                    if (i2 != 0) {
                        // Only the high nibble is kept, so the OR further down replaces the
                        // previous mode instead of merging bits with it. Old low nibble 2 and new
                        // mode 1 give 1, not 3.
                        i12 = conditioning2.modeByte & 0xf0;
                        i2 = 0;
                    } else {
                        i2 += 6;
                        i12 = 1;
                        s = s1;
                    }
                    if (Integer.parseInt(s) != 0) {
                        i2 += 15;
                    } else {
                        conditioning.modeByte = (byte) i12;
                        i2 += 11;
                        conditioning = this;
                    }
                    if (i2 != 0) {
                        i9 = conditioning.modeByte;
                        i3 = 3;
                    }
                } else {
                    MyButton button0 = this.modeButton;
                    String s2;
                    FrmSetting_AirConditioning conditioning1;
                    if (Integer.parseInt("0") != 0) {
                        s2 = "0";
                        conditioning1 = null;
                        i2 = 14;
                    } else {
                        // Mode 2: the fan button shows selected, and the mode and swing buttons
                        // show normal.
                        button0.setDrawableResource(i5);
                        conditioning1 = this;
                        s2 = "0";
                    }
                    if (i2 != 0) {
                        conditioning1.fanButton.setDrawableResource(i6);
                        s2 = "0";
                        i2 = 0;
                    } else {
                        i2 += 6;
                    }
                    MyButton button;
                    if (Integer.parseInt(s2) != 0) {
                        i2 += 7;
                        swingNormal = 1;
                        button = null;
                    } else {
                        button = swingButton;
                        i2 += 14;
                        s2 = "0";
                    }
                    int i11;
                    if (i2 != 0) {
                        button.setDrawableResource(swingNormal);
                        conditioning = this;
                        s2 = "0";
                        i11 = 2;
                        i2 = 0;
                    } else {
                        i2 += 14;
                        i11 = 1;
                        conditioning = null;
                    }
                    int i12;
                    FrmSetting_AirConditioning conditioning2;
                    if (Integer.parseInt(s2) != 0) {
                        i12 = i2 + 13;
                        s1 = s2;
                        conditioning2 = null;
                    } else {
                        // Records mode 2 before the byte is rebuilt from its high nibble.
                        conditioning.currentMode = (byte) i11;
                        i12 = i2 + 12;
                        conditioning = this;
                        conditioning2 = conditioning;
                    }
                    int i13;
                    int i14;
                    if (i12 != 0) {
                        i13 = conditioning2.modeByte & 0xf0;
                        i14 = 0;
                    } else {
                        i14 = i12 + 12;
                        i13 = 1;
                        s = s1;
                    }
                    if (Integer.parseInt(s) != 0) {
                        i14 += 13;
                    } else {
                        conditioning.modeByte = (byte) i13;
                        i14 += 5;
                        conditioning = this;
                    }
                    if (i14 != 0) {
                        i9 = conditioning.modeByte;
                        i3 = 2;
                    }
                }
            } else {
                MyButton button0 = this.modeButton;
                String s2;
                FrmSetting_AirConditioning conditioning1;
                if (Integer.parseInt("0") != 0) {
                    s2 = "0";
                    conditioning1 = null;
                } else {
                    // Mode 1: the mode and fan buttons show normal and only the swing button shows
                    // selected.
                    button0.setDrawableResource(i5);
                    conditioning1 = this;
                    i10 = 13;
                    s2 = "0";
                }
                if (i10 != 0) {
                    conditioning1.fanButton.setDrawableResource(i7);
                    s2 = "0";
                    i10 = 0;
                } else {
                    i10 += 12;
                }
                MyButton button;
                if (Integer.parseInt(s2) != 0) {
                    i10 += 7;
                    swingSelected = 1;
                    button = null;
                } else {
                    button = swingButton;
                    i10 += 14;
                    s2 = "0";
                }
                int i11;
                if (i10 != 0) {
                    // The swing button is the only one that gets a selected drawable in this
                    // branch.
                    button.setDrawableResource(swingSelected);
                    conditioning = this;
                    s2 = "0";
                    i11 = 1;
                    i10 = 0;
                } else {
                    i10 += 6;
                    i11 = 0;
                    conditioning = null;
                }
                FrmSetting_AirConditioning conditioning2;
                if (Integer.parseInt(s2) != 0) {
                    i10 += 12;
                    s1 = s2;
                    conditioning2 = null;
                } else {
                    // Records mode 1. showOffState relies on this branch to force mode 1.
                    conditioning.currentMode = (byte) i11;
                    i10 += 13;
                    conditioning = this;
                    conditioning2 = conditioning;
                }
                int i12;
                if (i10 != 0) {
                    i12 = conditioning2.modeByte & 0xf0;
                    i10 = 0;
                } else {
                    i10 += 6;
                    i12 = 1;
                    s = s1;
                }
                if (Integer.parseInt(s) != 0) {
                    i10 += 7;
                } else {
                    conditioning.modeByte = (byte) i12;
                    i10 += 7;
                    conditioning = this;
                }
                if (i10 != 0) {
                    i9 = conditioning.modeByte;
                } else {
                    i3 = 0;
                }
            }
            // Joins the kept high nibble with the mode number, which is 1, 2 or 3 at this point.
            // Example: high nibble 0x10 and mode 2 store 0x12.
            conditioning.modeByte = (byte) (i9 | i3);
        } else {
            // Mode 0: all three buttons return to normal. The low nibble is cleared while the high
            // flags stay, and currentMode becomes 0, which makes hasChanges report nothing when
            // the power byte is 1.
            MyButton button0 = this.modeButton;
            FrmSetting_AirConditioning conditioning;
            if (Integer.parseInt("0") != 0) {
                s1 = "0";
                conditioning = null;
            } else {
                button0.setDrawableResource(i5);
                conditioning = this;
                i8 = 7;
            }
            if (i8 != 0) {
                conditioning.fanButton.setDrawableResource(i7);
            } else {
                i9 = i8 + 13;
                s = s1;
            }
            MyButton button;
            if (Integer.parseInt(s) != 0) {
                i9 += 5;
                button = null;
            } else {
                button = swingButton;
                i9 += 12;
                i3 = swingNormal;
            }
            FrmSetting_AirConditioning conditioning1;
            if (i9 != 0) {
                button.setDrawableResource(i3);
                conditioning1 = this;
            } else {
                conditioning1 = null;
            }
            conditioning1.modeByte &= 0xf0;
            conditioning1.currentMode = 0;
        }
    }

    /**
     * Reports to BaseActivity that this screen is a sub page.
     */
    @Override
    public boolean isSubPage() {
        return true;
    }

    /**
     * Receives the result of the per-row edit screen, which the list opens with the row position
     * as request code. Start and stop bytes are taken when the screen returns them. The returned
     * row value goes through setDayValue, the save button is updated, and then all seven rows are
     * re-read from powerSettings so the list matches the buffer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent leaves every buffer and row untouched. This is the case when the screen
        // closes without setting a result.
        if (intent != null) {
            int seed = u0_2.a();
            // The extra keys are produced by u0_2 and must match the keys the list click handler
            // uses when it opens the edit screen.
            byte[] byteArrayExtra = intent.getByteArrayExtra(u0_2.b(189,
                    seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 89)));
            int i3 = 10;
            // An array of any other length is ignored, so startTimes keeps exactly two bytes and
            // buildPacket's fixed offsets 6 and 7 stay valid.
            if (byteArrayExtra != null && byteArrayExtra.length == 2) {
                byte[] times = this.startTimes;
                int i4;
                byte b1;
                int i5;
                if (Integer.parseInt("0") != 0) {
                    i4 = 10;
                    b1 = 0;
                    i5 = 1;
                } else {
                    b1 = byteArrayExtra[0];
                    i4 = 15;
                    i5 = 0;
                }
                if (i4 != 0) {
                    times[i5] = b1;
                    times = this.startTimes;
                }
                // Both bytes are taken from the returned array, replacing the working start pair
                // that hasChanges compares with sleepSettings.
                times[1] = byteArrayExtra[1];
            }
            int seed2 = u0_2.a();
            byte[] byteArrayExtra1 = intent.getByteArrayExtra(u0_2.b(6,
                    seed2 * 3 % seed2 == 0 ? "" : u0_2.b(119, "")));
            // Same two-byte rule for stopTimes. A missing or odd-sized array keeps the previous
            // stop pair.
            if (byteArrayExtra1 != null && byteArrayExtra1.length == 2) {
                byte[] times = this.stopTimes;
                int i4;
                byte b1;
                int i5;
                if (Integer.parseInt("0") != 0) {
                    i4 = 4;
                    b1 = 0;
                    i5 = 1;
                } else {
                    b1 = byteArrayExtra1[0];
                    i5 = 0;
                    i4 = 8;
                }
                if (i4 != 0) {
                    times[i5] = b1;
                    times = this.stopTimes;
                }
                times[1] = byteArrayExtra1[1];
            }
            int seed3 = u0_2.a();
            // A missing extra defaults to 0, so an empty result applies value 0 to row 0, which
            // resetDay and setDayValue treat as off.
            slotIndex = intent.getByteExtra(u0_2.b(1083, seed3 * 5 % seed3 == 0 ? "" : StringDecoder.decode("", 113)),
                    (byte) 0);
            int seed4 = u0_2.a();
            byte byteExtra = intent.getByteExtra(u0_2.b(3, seed4 * 4 % seed4 == 0 ? "" : u0_2.b(63, "")),
                    (byte) 0);
            BaseView view;
            if (Integer.parseInt("0") != 0) {
                view = null;
            } else {
                // slotValue is stored before the panel is fetched, so setDayValue below receives
                // the pair just read.
                slotValue = byteExtra;
                view = currentPage;
                i3 = 12;
            }
            ClimatePanel panel;
            if (i3 != 0) {
                panel = (ClimatePanel) view;
                // Writes the returned value into powerSettings and into the row item before the
                // loop below reads the buffer back.
                panel.setDayValue(slotIndex, slotValue);
            } else {
                panel = null;
            }
            // The save-button state is taken here, before the loop below sets dayStopHours equal
            // to dayStartHours for every row.
            panel.updateSaveButton(panel.hasChanges());
            // Maps each list row i to buffer day (weekdayOffset + i) % 7. With offset 3, row 5
            // reads day 1. The value read is copied into both day tables and then applied to the
            // row again.
            for (int i4 = 0; i4 < 7; i4++) {
                byte offset = DateBuffers.weekdayOffset;
                int parseInt = Integer.parseInt("0");
                String s = "0";
                int i5;
                String s1;
                int i6;
                if (parseInt != 0) {
                    i5 = 12;
                    s1 = "0";
                    i6 = 1;
                } else {
                    i6 = (offset + i4) % 7;
                    i5 = 8;
                    s1 = "0";
                }
                int[] stopHours;
                if (i5 != 0) {
                    stopHours = panel.dayStopHours;
                    s1 = "0";
                    i5 = 0;
                } else {
                    i5 += 13;
                    stopHours = null;
                    i6 = 1;
                }
                int i7;
                int[] is;
                if (Integer.parseInt(s1) != 0) {
                    i5 += 14;
                    i7 = 1;
                    s = s1;
                    is = null;
                } else {
                    is = panel.dayStartHours;
                    i5 += 3;
                    i7 = i4;
                }
                FrmSetting_AirConditioning conditioning;
                int i8;
                if (i5 != 0) {
                    conditioning = this;
                    i8 = i4;
                    s = "0";
                } else {
                    i6 = 1;
                    i8 = 1;
                    conditioning = null;
                }
                short s2;
                short s3;
                if (Integer.parseInt(s) != 0) {
                    s2 = 256;
                    s3 = 256;
                    i8 = 1;
                    is = null;
                } else {
                    // One value read from powerSettings feeds both tables, so after the loop the
                    // per-row comparison in hasChanges finds them equal.
                    s2 = SettingsStore.readShortE(i6, conditioning.powerSettings);
                    s3 = s2;
                }
                is[i8] = s2;
                stopHours[i7] = s3;
                // setDayValue also persists the panel, so this loop writes the snapshot file once
                // per row.
                panel.setDayValue(i4, panel.dayStartHours[i4]);
            }
        }
    }

    /**
     * With unsaved edits according to hasChanges, a discard dialog appears. Confirming closes the
     * activity with the back animation, and declining redraws the page while keeping the edits.
     * Without edits the activity closes normally with the same animation.
     */
    @Override
    public void onBackPressed() {
        ClimatePanel panel = (ClimatePanel) currentPage;
        if (panel != null && panel.hasChanges()) {
            MessageDialog dialog = new MessageDialog(this);
            int i1;
            if (Integer.parseInt("0") != 0) {
                i1 = 8;
                dialog = null;
            } else {
                dialog.buildDialog(0, ResourceIds.discardChanges, false);
                i1 = 13;
            }
            if (i1 != 0) {
                dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClicked() {
                        // finish comes before overridePendingTransition so that the back animation
                        // applies to this closing activity.
                        Activity activity = FrmSetting_AirConditioning.this;
                        if (Integer.parseInt("0") == 0) {
                            activity.finish();
                            activity = FrmSetting_AirConditioning.this;
                        }
                        activity.overridePendingTransition(AnimRes.backEnter, AnimRes.backExit);
                    }
                });
            }
            dialog.setNegativeListener(new MessageDialog.OnButtonClickListener() {
                @Override
                public void onButtonClicked() {
                    // Declining the discard redraws the page. The edits stay and the activity
                    // stays open.
                    FrmSetting_AirConditioning.this.refreshPage();
                }
            });
            dialog.show();
        } else {
            super.onBackPressed();
            overridePendingTransition(AnimRes.backEnter, AnimRes.backExit);
        }
    }

    /**
     * Order matters: resources must be set before the panel is built, because the panel
     * constructor reads the title from it and assigns modeButton, fanButton and swingButton.
     * setPage must run before onLevelChanged, which casts currentPage and touches those buttons.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String s = "0";
        int parseInt = Integer.parseInt("0");
        ClimatePanel panel = null;
        String s1;
        int i1;
        Resources res;
        FrmSetting_AirConditioning conditioning;
        if (parseInt != 0) {
            s1 = "0";
            i1 = 9;
            res = null;
            conditioning = null;
        } else {
            // Taken before initWindow and the panel constructor, both of which need it directly or
            // through the panel.
            res = getResources();
            i1 = 8;
            s1 = "0";
            conditioning = this;
        }
        int i2;
        if (i1 != 0) {
            conditioning.resources = res;
            initWindow();
            i2 = 0;
        } else {
            i2 = i1 + 12;
            s = s1;
        }
        if (Integer.parseInt(s) != 0) {
            i2 += 6;
        } else {
            // Building the panel inflates the layout, creates the list and ends with loadSettings.
            // It can call refresh and setMode, so the buttons are assigned inside the constructor
            // before those calls.
            panel = new ClimatePanel(this);
            i2 += 9;
        }
        if (i2 != 0) {
            // Makes the panel the current page. onPause, onResume and onLevelChanged reach it
            // through currentPage.
            setPage(panel);
        }
        // Applies the stored level right away so the status icon and button states are correct on
        // first display.
        onLevelChanged(BaseActivity.currentLevel);
    }

    /**
     * Writes the panel snapshot to the encrypted file every time the activity leaves the
     * foreground, so the snapshot is on disk while the per-row edit screen or another screen is in
     * front.
     */
    @Override
    protected void onPause() {
        ClimatePanel panel = (ClimatePanel) currentPage;
        if (panel != null) {
            panel.saveToStorage();
        }
        super.onPause();
    }

    /**
     * Reloads the snapshot and syncs the mode buttons with the power byte before super.onResume.
     * If BaseActivity.exitRequested is set it runs the back logic, which can still show the
     * discard dialog when edits exist; otherwise it refreshes the page.
     */
    @Override
    protected void onResume() {
        ClimatePanel panel = (ClimatePanel) currentPage;
        if (panel != null) {
            panel.loadFromStorage();
            panel.updateModeButtons();
        }
        super.onResume();
        if (BaseActivity.exitRequested) {
            onBackPressed();
        } else {
            refreshPage();
        }
    }

    /**
     * Page view that builds the screen in its constructor and keeps the editable tables.
     * startValues and startRanges hold three pairs decoded from startTimes and stopTimes.
     * stopValues and stopRanges hold one pair per row decoded from tempSetpoints and
     * humiditySetpoints. In each table, the Ranges side is the snapshot taken in refresh and the
     * Values side is the edited copy.
     */
    class ClimatePanel extends BaseView {
        final FrmSetting_AirConditioning owner = FrmSetting_AirConditioning.this;
        private MyButton upButton;
        private MyButton downButton;
        private MyButton leftButton;
        private MyButton rightButton;
        /**
         * Option panel container. It is null until the stub inflates, and hidePanel and showPanel
         * branch on that.
         */
        ConstraintLayout rootPanel;
        ConstraintLayout rootLayout = null;
        ImageView helpIcon = null;
        MmcFontTextView titleView = null;
        MmcFontTextView subtitleView = null;
        TextView dateLabel = null;
        TextView timeLabel = null;
        LinearLayout headerLayout = null;
        MmcFontTextView pageTitle = null;
        /**
         * Status button. onLevelChanged swaps its icon by level, and tapping it restores the
         * baselines and requests fresh data.
         */
        MyButton enableButton = null;
        MyButton historyButton = null;
        MyButton resetButton = null;
        MyButton saveButton = null;
        /**
         * List of day rows backed by items through adapter. Sliding is turned off in the
         * constructor.
         */
        TimerListViewClimate timerList = null;
        /**
         * Set by updateRanges when any startRanges entry differs from startValues, and stored at
         * offset 30. While it is true, hasChanges reports changes no matter what else matches.
         */
        boolean holdEnabled = false;
        int[][] startValues = {{0, 0}, {0, 0}, {0, 0}};
        /**
         * Indexed by list row. toBytes, fromBytes, refresh and hasChanges cover rows 0 to 6.
         * resetDay stores the off pair {31, 7} here for rows with no positive value.
         */
        int[][] stopValues = {{0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}};
        int[][] startRanges = {{0, 0}, {0, 0}, {0, 0}};
        int[][] stopRanges = {{0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}};
        /**
         * Per-row values read from powerSettings. A value of 1 to 3 marks the row selected.
         * refresh and onActivityResult set dayStopHours equal to it, and hasChanges compares the
         * two.
         */
        int[] dayStartHours = {0, 0, 0, 0, 0, 0, 0};
        int[] dayStopHours = {0, 0, 0, 0, 0, 0, 0};
        /**
         * Rows shown by timerList. createItems adds eight, getItem reads them by row, and
         * setDayValue changes their label, subtitle and selection.
         */
        private List items = new ArrayList<>();
        /**
         * Binds the option panel views as soon as the stub inflates. That is what lets showPanel
         * use helpIcon right after calling inflate.
         */
        private ViewStub.OnInflateListener inflateListener = new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View view) {
                ClimatePanel.this.bindViews(view);
            }
        };
        /**
         * Per-row subtitle text built by updateLabel2. setDayValue shows it only for selected
         * rows.
         */
        private String[] labels = {"", "", "", "", "", "", ""};
        /**
         * Validity of startValues rows 0, 1 and 2, recomputed by updateRanges and stored at
         * offsets 191 to 193.
         */
        private boolean timerOn = false;
        private boolean autoOn = false;
        private boolean lockOn = false;
        /**
         * Adapter over items. setDayValue calls notifyDataSetChanged on it after every row change,
         * so it must exist before the first refresh.
         */
        BaseAdapter adapter;
        /**
         * Mode text view. refresh sets its text only when the high nibble of modeByte is 0x00,
         * 0x10 or 0x20.
         */
        MmcFontTextView modeLabel;
        /**
         * Stub for the option panel. It is inflated on the first showPanel and triggers bindViews
         * through inflateListener.
         */
        private ViewStub stubView;

        /**
         * Casts the list entry. A row index of eight or more throws IndexOutOfBoundsException,
         * because only eight items exist.
         */
        final MenuItemInfo getItem(int index) {
            return (MenuItemInfo) items.get(index);
        }

        /**
         * Hides the option panel and its mask. 4 is View.INVISIBLE, so a panel that is already
         * hidden is left alone. Before the stub inflates, rootPanel is null and nothing happens.
         */
        final void hidePanel() {
            View panelView = rootPanel;
            if (panelView != null && panelView.getVisibility() != 4) {
                rootPanel.setVisibility(View.INVISIBLE);
                helpIcon.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Runs from inflateListener with the freshly inflated panel. It stores rootPanel and the
         * four arrow buttons and gives each button its normal and pressed drawables with the
         * button text color. Up, down and left get listener classes; right and the mask get a
         * hidePanel handler. helpIcon is looked up in the page view, not the inflated one.
         */
        private void bindViews(View view) {
            View view1 = view.findViewById(ViewIds.optionPanel);
            String s = "0";
            int parseInt = Integer.parseInt("0");
            String s1 = "0";
            int i1;
            String s2;
            if (parseInt != 0) {
                s2 = "0";
                i1 = 10;
            } else {
                rootPanel = (ConstraintLayout) view1;
                i1 = 5;
                s2 = "0";
            }
            int i2 = 0;
            View view2 = null;
            View view3;
            int i3;
            if (i1 != 0) {
                view3 = view.findViewById(ViewIds.optionUp);
                s2 = "0";
                i3 = 0;
            } else {
                i3 = i1 + 10;
                view3 = null;
            }
            if (Integer.parseInt(s2) != 0) {
                i3 += 4;
            } else {
                upButton = (MyButton) view3;
                i3 += 5;
                s2 = "0";
            }
            View view4;
            if (i3 != 0) {
                view4 = view.findViewById(ViewIds.optionDown);
                s2 = "0";
                i3 = 0;
            } else {
                i3 += 15;
                view4 = null;
            }
            if (Integer.parseInt(s2) != 0) {
                i3 += 13;
            } else {
                downButton = (MyButton) view4;
                i3 += 8;
                s2 = "0";
            }
            View view5;
            int i4;
            if (i3 != 0) {
                view5 = view.findViewById(ViewIds.optionLeft);
                s2 = "0";
                i4 = 0;
            } else {
                i4 = i3 + 10;
                view5 = null;
            }
            int i5;
            if (Integer.parseInt(s2) != 0) {
                i5 = i4 + 5;
            } else {
                leftButton = (MyButton) view5;
                i5 = i4 + 10;
                s2 = "0";
            }
            View view6;
            if (i5 != 0) {
                view6 = view.findViewById(ViewIds.optionRight);
                s2 = "0";
                i5 = 0;
            } else {
                i5 += 7;
                view6 = null;
            }
            if (Integer.parseInt(s2) != 0) {
                i5 += 13;
            } else {
                rightButton = (MyButton) view6;
                i5 += 10;
                s2 = "0";
            }
            Resources res;
            if (i5 != 0) {
                res = FrmSetting_AirConditioning.this.getResources();
                s2 = "0";
                i5 = 0;
            } else {
                i5 += 14;
                res = null;
            }
            int parseInt1 = Integer.parseInt(s2);
            int i6 = 1;
            MyButton button;
            int i7;
            if (parseInt1 != 0) {
                i5 += 11;
                button = null;
                i7 = 1;
            } else {
                button = upButton;
                i7 = DrawableIds.upNormal;
                i5 += 6;
                s2 = "0";
            }
            int color;
            if (i5 != 0) {
                color = res.getColor(ColorRes.buttonText);
                s2 = "0";
                i5 = 0;
            } else {
                i5 += 13;
                color = 1;
            }
            if (Integer.parseInt(s2) != 0) {
                i5 += 14;
            } else {
                // Each arrow button gets its normal drawable, the button text color, its pressed
                // drawable and -1, matching the pattern of the other three calls.
                button.setStateDrawables(i7, color, DrawableIds.upPressed, -1);
                i5 += 4;
                s2 = "0";
            }
            MyButton button1;
            int downIcon;
            if (i5 != 0) {
                button1 = downButton;
                downIcon = DrawableIds.downNormal;
                s2 = "0";
                i5 = 0;
            } else {
                i5 += 14;
                button1 = null;
                downIcon = 1;
            }
            int i8;
            if (Integer.parseInt(s2) != 0) {
                i5 += 15;
                i8 = 1;
            } else {
                i8 = res.getColor(ColorRes.buttonText);
                i5 += 15;
                s2 = "0";
            }
            if (i5 != 0) {
                button1.setStateDrawables(downIcon, i8, DrawableIds.downPressed, -1);
                s2 = "0";
                i5 = 0;
            } else {
                i5 += 11;
            }
            MyButton button2;
            int i9;
            if (Integer.parseInt(s2) != 0) {
                i5 += 14;
                button2 = null;
                i9 = 1;
            } else {
                button2 = leftButton;
                i9 = DrawableIds.leftNormal;
                i5 += 2;
                s2 = "0";
            }
            int color1;
            if (i5 != 0) {
                color1 = res.getColor(ColorRes.buttonText);
                s2 = "0";
                i5 = 0;
            } else {
                i5 += 9;
                color1 = 1;
            }
            if (Integer.parseInt(s2) != 0) {
                i5 += 8;
            } else {
                button2.setStateDrawables(i9, color1, DrawableIds.leftPressed, -1);
                i5 += 7;
                s2 = "0";
            }
            MyButton button3;
            int rightIcon;
            int i10;
            if (i5 != 0) {
                button3 = rightButton;
                rightIcon = DrawableIds.rightNormal;
                s2 = "0";
                i10 = 0;
            } else {
                i10 = i5 + 10;
                button3 = null;
                rightIcon = 1;
            }
            if (Integer.parseInt(s2) != 0) {
                i10 += 9;
            } else {
                i6 = res.getColor(ColorRes.buttonText);
                i10 += 3;
                s2 = "0";
            }
            int i11;
            if (i10 != 0) {
                button3.setStateDrawables(rightIcon, i6, DrawableIds.rightPressed, -1);
                s2 = "0";
                i11 = 0;
            } else {
                i11 = i10 + 10;
            }
            MyButton button4;
            StatusTextClickListener statusListener;
            if (Integer.parseInt(s2) != 0) {
                i11 += 13;
                button4 = null;
                statusListener = null;
            } else {
                button4 = upButton;
                // Up is wired to StatusTextClickListener, down to Bit10ToggleClickListener and
                // left to Bit20ToggleClickListener, each built with this panel.
                statusListener = new StatusTextClickListener(this);
                i11 += 9;
                s2 = "0";
            }
            if (i11 != 0) {
                button4.setOnClickListener(statusListener);
                button4 = downButton;
                s2 = "0";
                i11 = 0;
            } else {
                i11 += 15;
            }
            Bit10ToggleClickListener bit10Listener;
            if (Integer.parseInt(s2) != 0) {
                i11 += 12;
                bit10Listener = null;
            } else {
                bit10Listener = new Bit10ToggleClickListener(this);
                i11 += 9;
                s2 = "0";
            }
            if (i11 != 0) {
                button4.setOnClickListener(bit10Listener);
                button4 = leftButton;
                s2 = "0";
                i11 = 0;
            } else {
                i11 += 15;
            }
            Bit20ToggleClickListener bit20Listener;
            if (Integer.parseInt(s2) != 0) {
                i11 += 5;
                bit20Listener = null;
            } else {
                bit20Listener = new Bit20ToggleClickListener(this);
                i11 += 15;
                s2 = "0";
            }
            if (i11 != 0) {
                button4.setOnClickListener(bit20Listener);
                button4 = rightButton;
                s2 = "0";
                i11 = 0;
            } else {
                i11 += 13;
            }
            View.OnClickListener closeListener;
            if (Integer.parseInt(s2) != 0) {
                i11 += 12;
                closeListener = null;
                s1 = s2;
            } else {
                closeListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClimatePanel.this.hidePanel();
                    }
                };
                i11 += 2;
            }
            ClimatePanel panel;
            if (i11 != 0) {
                // The right arrow acts as a close button and hides the panel and mask.
                button4.setOnClickListener(closeListener);
                panel = this;
            } else {
                i2 = i11 + 4;
                s = s1;
                panel = null;
            }
            if (Integer.parseInt(s) != 0) {
                i2 += 4;
            } else {
                // The mask is found through getView rather than the inflated view, so it must live
                // in the page layout.
                view2 = panel.getView().findViewById(ViewIds.optionMask);
                i2 += 5;
            }
            if (i2 != 0) {
                panel.helpIcon = (ImageView) view2;
                panel = this;
            }
            panel.helpIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClimatePanel.this.hidePanel();
                }
            });
        }

        /**
         * Adds eight reset items (loop counter 1 to 8). The list click handler opens the editor
         * only for positions 0 to 6.
         */
        private void createItems() {
            for (int i1 = 1; i1 < 9; i1++) {
                MenuItemInfo item = new MenuItemInfo();
                if (Integer.parseInt("0") != 0) {
                    item = null;
                } else {
                    item.reset();
                }
                items.add(item);
            }
        }

        /**
         * Sets the save button's look and its enabled flag together. True gives shadow type 3, the
         * enabled drawable and a clickable button; false gives shadow type 2, the disabled
         * drawable and a disabled button. Callers pass hasChanges(), so saving is possible only
         * while edits exist.
         */
        final void updateSaveButton(boolean enabled) {
            ClimatePanel panel = null;
            MyButton button;
            boolean z1;
            if (enabled) {
                MyButton save = saveButton;
                int i1;
                if (Integer.parseInt("0") != 0) {
                    i1 = 10;
                } else {
                    save.setShadowtype(3);
                    i1 = 5;
                    panel = this;
                }
                if (i1 != 0) {
                    panel.saveButton.setDrawableResource(DrawableIds.saveEnabled);
                }
                button = saveButton;
                z1 = true;
            } else {
                MyButton save = saveButton;
                int i1;
                if (Integer.parseInt("0") != 0) {
                    i1 = 11;
                } else {
                    save.setShadowtype(2);
                    i1 = 14;
                    panel = this;
                }
                if (i1 != 0) {
                    panel.saveButton.setDrawableResource(DrawableIds.saveDisabled);
                }
                button = saveButton;
                z1 = false;
            }
            button.setEnabled(z1);
        }

        /**
         * Makes all three mode buttons visible. updateModeButtons uses it when the power byte
         * reads 1.
         */
        private void showOnState() {
            FrmSetting_AirConditioning conditioning = FrmSetting_AirConditioning.this;
            String s = "0";
            int i1;
            String s1;
            if (Integer.parseInt("0") != 0) {
                i1 = 14;
                s1 = "0";
            } else {
                conditioning.modeButton.setVisibility(View.VISIBLE);
                i1 = 5;
                s1 = "0";
            }
            ClimatePanel panel = null;
            View fanView;
            if (i1 != 0) {
                fanView = FrmSetting_AirConditioning.this.fanButton;
            } else {
                s = s1;
                fanView = null;
            }
            if (Integer.parseInt(s) == 0) {
                fanView.setVisibility(View.VISIBLE);
                panel = this;
            }
            FrmSetting_AirConditioning.this.swingButton.setVisibility(View.VISIBLE);
        }

        /**
         * Hides the mode and fan buttons, keeps swing visible and then forces mode 1. That
         * highlights swing, sets currentMode to 1 and writes 1 into modeByte's low nibble.
         */
        private void showOffState() {
            FrmSetting_AirConditioning conditioning = FrmSetting_AirConditioning.this;
            String s;
            int i1;
            if (Integer.parseInt("0") != 0) {
                i1 = 15;
                s = "0";
            } else {
                conditioning.modeButton.setVisibility(View.INVISIBLE);
                i1 = 7;
                s = "0";
            }
            View view = null;
            View fanView;
            if (i1 != 0) {
                fanView = FrmSetting_AirConditioning.this.fanButton;
                s = "0";
                i1 = 0;
            } else {
                i1 += 5;
                fanView = null;
            }
            ClimatePanel panel;
            if (Integer.parseInt(s) != 0) {
                i1 += 9;
                panel = null;
            } else {
                fanView.setVisibility(View.INVISIBLE);
                i1 += 12;
                panel = this;
            }
            (i1 != 0 ? FrmSetting_AirConditioning.this.swingButton : view).setVisibility(View.VISIBLE);
            FrmSetting_AirConditioning.this.setMode(1);
        }

        /**
         * Shows the option panel above its mask. On first use rootPanel is null, so the stub is
         * inflated. Inflation runs bindViews, which assigns helpIcon before the next line uses it.
         * Later calls act only when the panel is not already visible (0 is View.VISIBLE) and bring
         * the mask forward before the panel, so the panel ends on top.
         */
        private void showPanel() {
            View panelView = rootPanel;
            if (panelView != null) {
                if (panelView.getVisibility() != 0) {
                    View panelView2 = rootPanel;
                    String s = "0";
                    int i1;
                    ClimatePanel panel;
                    String s1;
                    if (Integer.parseInt("0") != 0) {
                        i1 = 5;
                        panel = null;
                        s1 = "0";
                    } else {
                        panelView2.setVisibility(View.VISIBLE);
                        i1 = 10;
                        s1 = "0";
                        panel = this;
                    }
                    if (i1 != 0) {
                        panel.helpIcon.setVisibility(View.VISIBLE);
                    } else {
                        s = s1;
                    }
                    if (Integer.parseInt(s) == 0) {
                        helpIcon.bringToFront();
                    }
                    rootPanel.bringToFront();
                }
            } else {
                stubView.inflate();
                helpIcon.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Asks before resetting. The positive button runs ResetDataCallback with this panel, and
         * the negative button only closes the dialog.
         */
        protected void showTimerDialog() {
            MessageDialog dialog = new MessageDialog(activity);
            if (Integer.parseInt("0") != 0) {
                dialog = null;
            } else {
                dialog.buildDialog(0, ResourceIds.resetConfirm, false);
            }
            dialog.setPositiveListener(new ResetDataCallback(this));
            dialog.show();
        }

        /**
         * Sends the edits only when a session is active and hasChanges is true. The 20-byte packet
         * goes to ActivityBroadcasts.handleFrame. When firstRun is set, the same bytes are also
         * copied into DateBuffers.settingData. Without a session only the not-connected dialog
         * appears.
         */
        protected void onSaveClicked() {
            boolean z = FrmSetting_AirConditioning.this.editing;
            int i1 = 1;
            MessageDialog dialog = null;
            byte[] bs = null;
            int i2 = 8;
            String s = "0";
            byte b1 = 0;
            if (z) {
                if (hasChanges()) {
                    byte[] packet = buildPacket();
                    ActivityBroadcasts.handleFrame(packet);
                    // The timer state in settingData becomes 1 when no day passes hasValidTimer,
                    // and 2 when one does and the state is not already 2. It is not written when
                    // it already reads 2, because i1 is then 0.
                    if (SettingsStore.firstRun) {
                        if (hasValidTimer()) {
                            if (DateBuffers.settingData[DateBuffers.timerStateIndex] != 2) {
                                i1 = 2;
                            } else {
                                i1 = 0;
                            }
                        }
                        if (i1 != 0 && SettingsStore.firstRun) {
                            DateBuffers.settingData[DateBuffers.timerStateIndex] = (byte) i1;
                        }
                        // Copies packet bytes into settingData: 4-5 (powerSettings) to swingIndex,
                        // 10 (mode) to modeIndex, 11-18 (five temperature and three humidity
                        // setpoints) to roomTempIndex, and 6-9 (startTimes then stopTimes) to
                        // sleepIndex.
                        byte[] settings = DateBuffers.settingData;
                        short swingIndex = DateBuffers.swingIndex;
                        int i3;
                        String s1;
                        if (Integer.parseInt("0") != 0) {
                            i3 = 14;
                            s1 = "0";
                        } else {
                            DateBuffers.copyBytes(settings, swingIndex, packet, 4, 2);
                            s1 = "0";
                            i3 = 4;
                        }
                        short index;
                        if (i3 != 0) {
                            bs = DateBuffers.settingData;
                            index = DateBuffers.modeIndex;
                            b1 = packet[10];
                        } else {
                            index = 256;
                            s = s1;
                        }
                        if (Integer.parseInt(s) == 0) {
                            bs[index] = b1;
                            bs = DateBuffers.settingData;
                            index = DateBuffers.roomTempIndex;
                        }
                        DateBuffers.copyBytes(bs, index, packet, 11, 8);
                        DateBuffers.copyBytes(DateBuffers.settingData, DateBuffers.sleepIndex, packet, 6, 4);
                    }
                }
                // Returns in every session case. With no changes the tap does nothing, and the
                // panel is not redrawn after sending.
                return;
            }
            // Without a session the dialog cannot be dismissed by touching outside it, and its
            // button does nothing beyond closing.
            MessageDialog dialog1 = new MessageDialog(activity, LayoutIds.messageDialog);
            if (Integer.parseInt("0") != 0) {
                i2 = 15;
            } else {
                dialog1.setCanceledOnTouchOutside(false);
                dialog = dialog1;
            }
            if (i2 != 0) {
                dialog.buildDialog(ResourceIds.notConnected, 0, true);
            }
            dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                @Override
                public void onButtonClicked() {}
            });
            dialog.show();
        }

        /**
         * Reads the activity's currentMode, which setMode keeps up to date.
         */
        public int getMode() {
            return FrmSetting_AirConditioning.this.currentMode;
        }

        /**
         * Pulls the latest received values. If the five statusData regions and the broadcast mode
         * byte all equal the stored baselines, nothing is copied, edits survive and only a pending
         * refresh runs. Otherwise statusData is copied into the baselines, the baselines into the
         * working arrays and modeFlags into modeByte, which discards unsaved edits, and refresh
         * redraws.
         */
        public void loadSettings() {
            FrmSetting_AirConditioning conditioning = FrmSetting_AirConditioning.this;
            String s = "0";
            byte[] bs;
            byte[] bs1;
            int i1;
            if (Integer.parseInt("0") != 0) {
                bs = null;
                bs1 = null;
                i1 = 1;
            } else {
                bs = conditioning.roomTemps;
                bs1 = DateBuffers.statusData;
                i1 = 0;
            }
            // The checks are chained, so the first region that differs sends control to the full
            // reload below.
            if (DateBuffers.compareBytes(bs, i1, bs1, DateBuffers.roomTempIndex, 5)) {
                FrmSetting_AirConditioning conditioning1 = FrmSetting_AirConditioning.this;
                byte[] bs2;
                byte[] bs3;
                int i2;
                if (Integer.parseInt("0") != 0) {
                    bs2 = null;
                    bs3 = null;
                    i2 = 1;
                } else {
                    bs2 = conditioning1.fanSpeeds;
                    bs3 = DateBuffers.statusData;
                    i2 = 0;
                }
                if (DateBuffers.compareBytes(bs2, i2, bs3, DateBuffers.fanSpeedIndex, 3)) {
                    FrmSetting_AirConditioning conditioning2 = FrmSetting_AirConditioning.this;
                    byte[] bs4;
                    byte[] bs5;
                    int i3;
                    if (Integer.parseInt("0") != 0) {
                        bs4 = null;
                        bs5 = null;
                        i3 = 1;
                    } else {
                        bs4 = conditioning2.swingSettings;
                        bs5 = DateBuffers.statusData;
                        i3 = 0;
                    }
                    if (DateBuffers.compareBytes(bs4, i3, bs5, DateBuffers.swingIndex, 2)) {
                        FrmSetting_AirConditioning conditioning3 = FrmSetting_AirConditioning.this;
                        byte[] bs6;
                        byte[] bs7;
                        int i4;
                        if (Integer.parseInt("0") != 0) {
                            bs6 = null;
                            bs7 = null;
                            i4 = 1;
                        } else {
                            bs6 = conditioning3.sleepSettings;
                            bs7 = DateBuffers.statusData;
                            i4 = 0;
                        }
                        if (DateBuffers.compareBytes(bs6, i4, bs7, DateBuffers.sleepIndex, 2)) {
                            FrmSetting_AirConditioning conditioning4 = FrmSetting_AirConditioning.this;
                            byte[] bs8;
                            byte[] bs9;
                            int i5;
                            if (Integer.parseInt("0") != 0) {
                                bs8 = null;
                                bs9 = null;
                                i5 = 1;
                            } else {
                                bs8 = conditioning4.timerSettings;
                                bs9 = DateBuffers.statusData;
                                i5 = 0;
                            }
                            // timerSettings is compared at offsetB, the same offset the reload
                            // copies it from. The mode byte must also match modeFlags for the
                            // early return.
                            if (DateBuffers.compareBytes(bs8, i5, bs9, DateBuffers.offsetB, 2)
                                    && FrmSetting_AirConditioning.this.modeFlags == BaseBroadcast.getByteAt(DateBuffers.modeIndex)) {
                                if (FrmSetting_AirConditioning.this.pendingSave) {
                                    FrmSetting_AirConditioning.this.pendingSave = false;
                                    // A redraw deferred by the enable button still runs when the
                                    // requested data matches what is already stored.
                                    refresh();
                                }
                                return;
                            }
                        }
                    }
                }
            }
            // First half of the reload: each statusData region goes into its baseline at the
            // offsets and lengths the comparison used.
            FrmSetting_AirConditioning conditioning1 = FrmSetting_AirConditioning.this;
            int parseInt = Integer.parseInt("0");
            String s1 = "0";
            byte[] bs2;
            byte[] bs3;
            int i2;
            String s2;
            int i3;
            if (parseInt != 0) {
                s2 = "0";
                i3 = 6;
                bs2 = null;
                bs3 = null;
                i2 = 1;
            } else {
                bs2 = conditioning1.roomTemps;
                bs3 = DateBuffers.statusData;
                i3 = 3;
                i2 = 0;
                s2 = "0";
            }
            if (i3 != 0) {
                DateBuffers.copyBytes(bs2, i2, bs3, DateBuffers.roomTempIndex, 5);
                s2 = "0";
                i3 = 0;
            } else {
                i3 += 11;
            }
            byte[] bs4;
            if (Integer.parseInt(s2) != 0) {
                i3 += 10;
                bs4 = null;
            } else {
                bs4 = FrmSetting_AirConditioning.this.fanSpeeds;
                i3 += 2;
                s2 = "0";
            }
            short s3 = 256;
            byte[] bs5;
            int i4;
            short fanIndex;
            if (i3 != 0) {
                bs5 = DateBuffers.statusData;
                fanIndex = DateBuffers.fanSpeedIndex;
                s2 = "0";
                i4 = 0;
                i3 = 0;
            } else {
                i3 += 10;
                i4 = 1;
                bs5 = null;
                fanIndex = 256;
            }
            ClimatePanel panel;
            if (Integer.parseInt(s2) != 0) {
                i3 += 11;
                panel = null;
            } else {
                DateBuffers.copyBytes(bs4, i4, bs5, fanIndex, 3);
                i3 += 10;
                panel = this;
                s2 = "0";
            }
            byte[] swing;
            if (i3 != 0) {
                swing = FrmSetting_AirConditioning.this.swingSettings;
                s2 = "0";
                i3 = 0;
            } else {
                i3 += 11;
                swing = null;
            }
            short s4;
            byte[] bs6;
            int i5;
            int i6;
            if (Integer.parseInt(s2) != 0) {
                i3 += 5;
                s4 = 256;
                bs6 = null;
                i5 = 1;
                i6 = 1;
            } else {
                bs6 = DateBuffers.statusData;
                s4 = DateBuffers.swingIndex;
                i3 += 13;
                i6 = 0;
                i5 = 2;
                s2 = "0";
            }
            FrmSetting_AirConditioning conditioning2;
            if (i3 != 0) {
                DateBuffers.copyBytes(swing, i6, bs6, s4, i5);
                conditioning2 = FrmSetting_AirConditioning.this;
                s2 = "0";
                i3 = 0;
            } else {
                i3 += 11;
                conditioning2 = null;
            }
            byte[] bs7;
            byte[] bs8;
            int i7;
            if (Integer.parseInt(s2) != 0) {
                i3 += 12;
                bs7 = null;
                bs8 = null;
                i7 = 1;
            } else {
                bs7 = conditioning2.sleepSettings;
                bs8 = DateBuffers.statusData;
                i3 += 7;
                i7 = 0;
                s2 = "0";
            }
            int i8;
            if (i3 != 0) {
                DateBuffers.copyBytes(bs7, i7, bs8, DateBuffers.sleepIndex, 2);
                s2 = "0";
                i8 = 0;
            } else {
                i8 = i3 + 5;
            }
            byte[] bs9;
            if (Integer.parseInt(s2) != 0) {
                i8 += 10;
                bs9 = null;
            } else {
                bs9 = FrmSetting_AirConditioning.this.timerSettings;
                i8 += 14;
                s2 = "0";
            }
            byte[] bs10;
            int i9;
            int i10;
            if (i8 != 0) {
                bs10 = DateBuffers.statusData;
                s3 = DateBuffers.offsetB;
                s2 = "0";
                i9 = 0;
                i10 = 0;
            } else {
                i10 = i8 + 5;
                bs10 = null;
                i9 = 1;
            }
            ClimatePanel panel1;
            if (Integer.parseInt(s2) != 0) {
                i10 += 9;
                panel1 = null;
            } else {
                DateBuffers.copyBytes(bs9, i9, bs10, s3, 2);
                i10 += 8;
                panel1 = this;
                s2 = "0";
            }
            FrmSetting_AirConditioning conditioning3;
            byte flags;
            if (i10 != 0) {
                conditioning3 = FrmSetting_AirConditioning.this;
                // The broadcast mode byte becomes the new modeFlags, so the next comparison sees
                // it as unchanged.
                flags = BaseBroadcast.getByteAt(DateBuffers.modeIndex);
                s2 = "0";
                i10 = 0;
            } else {
                i10 += 4;
                flags = 0;
                conditioning3 = null;
            }
            int i11;
            if (Integer.parseInt(s2) != 0) {
                i11 = i10 + 5;
            } else {
                conditioning3.modeFlags = flags;
                conditioning3 = FrmSetting_AirConditioning.this;
                i11 = i10 + 2;
                s2 = "0";
            }
            byte[] setpoints;
            ClimatePanel panel3;
            int i12;
            int i13;
            if (i11 != 0) {
                // Second half: each baseline goes into its working copy, so hasChanges starts from
                // equal arrays.
                setpoints = conditioning3.tempSetpoints;
                panel3 = this;
                s2 = "0";
                i12 = 0;
                i13 = 0;
            } else {
                i13 = i11 + 5;
                setpoints = null;
                panel3 = null;
                i12 = 1;
            }
            byte[] bs11;
            if (Integer.parseInt(s2) != 0) {
                i13 += 9;
                bs11 = null;
            } else {
                bs11 = FrmSetting_AirConditioning.this.roomTemps;
                i13 += 11;
                s2 = "0";
            }
            ClimatePanel panel4;
            if (i13 != 0) {
                DateBuffers.copyBytes(setpoints, i12, bs11, 0, 5);
                panel4 = this;
                s2 = "0";
                i13 = 0;
            } else {
                i13 += 14;
                panel4 = null;
            }
            byte[] bs12;
            if (Integer.parseInt(s2) != 0) {
                i13 += 10;
                bs12 = null;
            } else {
                bs12 = FrmSetting_AirConditioning.this.humiditySetpoints;
                i13 += 13;
                s2 = "0";
            }
            byte[] speeds;
            int i14;
            if (i13 != 0) {
                speeds = FrmSetting_AirConditioning.this.fanSpeeds;
                s2 = "0";
                i14 = 0;
                i13 = 0;
            } else {
                i13 += 8;
                speeds = null;
                i14 = 1;
            }
            if (Integer.parseInt(s2) != 0) {
                i13 += 6;
            } else {
                DateBuffers.copyBytes(bs12, i14, speeds, 0, 3);
                i13 += 9;
                s2 = "0";
            }
            byte[] power;
            int i15;
            if (i13 != 0) {
                power = FrmSetting_AirConditioning.this.powerSettings;
                s2 = "0";
                i15 = 0;
            } else {
                i15 = i13 + 5;
                power = null;
            }
            FrmSetting_AirConditioning conditioning4;
            int i16;
            if (Integer.parseInt(s2) != 0) {
                i15 += 6;
                conditioning4 = null;
                i16 = 1;
            } else {
                conditioning4 = FrmSetting_AirConditioning.this;
                i15 += 7;
                i16 = 0;
                s2 = "0";
            }
            byte[] swing1;
            int i17;
            int i18;
            int i19;
            if (i15 != 0) {
                swing1 = conditioning4.swingSettings;
                s2 = "0";
                i17 = 0;
                i18 = 0;
                i19 = 2;
            } else {
                i18 = i15 + 6;
                swing1 = null;
                i17 = 1;
                i19 = 1;
            }
            FrmSetting_AirConditioning conditioning5;
            if (Integer.parseInt(s2) != 0) {
                i18 += 15;
                conditioning5 = null;
            } else {
                DateBuffers.copyBytes(power, i16, swing1, i17, i19);
                conditioning5 = FrmSetting_AirConditioning.this;
                i18 += 4;
                s2 = "0";
            }
            byte[] starts;
            ClimatePanel panel5;
            int i20;
            if (i18 != 0) {
                starts = conditioning5.startTimes;
                panel5 = this;
                s2 = "0";
                i20 = 0;
                i18 = 0;
            } else {
                i18 += 10;
                starts = null;
                panel5 = null;
                i20 = 1;
            }
            byte[] bs13;
            if (Integer.parseInt(s2) != 0) {
                i18 += 14;
                bs13 = null;
            } else {
                bs13 = FrmSetting_AirConditioning.this.sleepSettings;
                i18 += 7;
                s2 = "0";
            }
            ClimatePanel panel6;
            if (i18 != 0) {
                DateBuffers.copyBytes(starts, i20, bs13, 0, 2);
                panel6 = this;
                s2 = "0";
                i18 = 0;
            } else {
                i18 += 15;
                panel6 = null;
            }
            byte[] bs14;
            if (Integer.parseInt(s2) != 0) {
                i18 += 9;
                s1 = s2;
                bs14 = null;
            } else {
                bs14 = FrmSetting_AirConditioning.this.stopTimes;
                i18 += 10;
            }
            byte[] timers;
            int i21;
            if (i18 != 0) {
                timers = FrmSetting_AirConditioning.this.timerSettings;
                i21 = 0;
                i18 = 0;
            } else {
                i18 += 12;
                s = s1;
                timers = null;
                i21 = 1;
            }
            if (Integer.parseInt(s) != 0) {
                i18 += 4;
            } else {
                DateBuffers.copyBytes(bs14, i21, timers, 0, 2);
                i18 += 9;
            }
            FrmSetting_AirConditioning conditioning6;
            ClimatePanel panel7;
            if (i18 != 0) {
                conditioning6 = FrmSetting_AirConditioning.this;
                panel7 = this;
            } else {
                conditioning6 = null;
                panel7 = null;
            }
            // modeByte restarts from modeFlags, so the mode comparison in hasChanges begins equal
            // as well.
            conditioning6.modeByte = FrmSetting_AirConditioning.this.modeFlags;
            // refresh runs only on this path, so it redraws from the working arrays just reset.
            refresh();
        }

        /**
         * Accepts a pair only when the first value is 0 to 23 and the second 0 to 5. The off pair
         * {31, 7} written by resetDay fails, and {23, 5} passes. The array must have at least two
         * elements.
         */
        boolean isValidTime(int[] time) {
            boolean z = false;
            int i1 = time[0];
            if (i1 >= 0 && i1 <= 23) {
                int i2 = time[1];
                if (i2 >= 0 && i2 <= 5) {
                    z = true;
                }
            }
            return z;
        }

        /**
         * Reads the snapshot into a 256-byte buffer with storageKey. fromBytes runs only when
         * readEncryptedFile returns true; otherwise the panel keeps its current state.
         */
        public void loadFromStorage() {
            byte[] bs = new byte[256];
            BaseActivity owner;
            if (Integer.parseInt("0") != 0) {
                bs = null;
                owner = null;
            } else {
                owner = activity;
            }
            if (FileStore.readEncryptedFile(owner, FrmSetting_AirConditioning.storageKey, bs)) {
                fromBytes(bs);
            }
        }

        /**
         * Reads a day's pair from the working buffers: the first value with readShortC from
         * tempSetpoints, the second with readShortD from humiditySetpoints. Both target arrays
         * receive it, so the edited table and the snapshot table start equal for that day.
         */
        void decodeTemps(int day, int[] current, int[] saved) {
            saved[0] = current[0] = SettingsStore.readShortC(day, FrmSetting_AirConditioning.this.tempSetpoints);
            saved[1] = current[1] = SettingsStore.readShortD(day, FrmSetting_AirConditioning.this.humiditySetpoints);
        }

        /**
         * Fills one slot pair from startTimes (readShortF) and stopTimes (readShortG). Callers use
         * index 1 to 3, or a row's value in resetDay.
         */
        void decodeTimes(int index, int[] time) {
            time[0] = SettingsStore.readShortF(index, FrmSetting_AirConditioning.this.startTimes);
            time[1] = SettingsStore.readShortG(index, FrmSetting_AirConditioning.this.stopTimes);
        }

        // Serialized form: raw buffers at 0..29, flags at 30, time tables from 31, day values from 194
        public byte[] toBytes() {
            // Bytes 0-13 hold the baselines, 14 holds modeFlags, 15-28 the working arrays and 29
            // modeByte. The matrix offsets leave four bytes per value: six values at 31 end at 55,
            // fourteen at 55 end at 111, then 111-134 and 135-190. Bytes 194-221 and 222-249 hold
            // the day tables, and 251-255 stay zero.
            byte[] bs = new byte[256];
            int parseInt = Integer.parseInt("0");
            String s = "0";
            int i1 = 0;
            String s1;
            int i2;
            if (parseInt != 0) {
                bs = null;
                s1 = "0";
                i2 = 5;
            } else {
                DateBuffers.copyBytes(bs, 0, FrmSetting_AirConditioning.this.roomTemps, 0, 5);
                s1 = "0";
                i2 = 3;
            }
            int i3;
            if (i2 != 0) {
                DateBuffers.copyBytes(bs, 5, FrmSetting_AirConditioning.this.fanSpeeds, 0, 3);
                s1 = "0";
                i3 = 0;
            } else {
                i3 = i2 + 12;
            }
            int parseInt1 = Integer.parseInt(s1);
            int i4 = 8;
            if (parseInt1 != 0) {
                i3 += 4;
            } else {
                DateBuffers.copyBytes(bs, 8, FrmSetting_AirConditioning.this.swingSettings, 0, 2);
                i3 += 10;
                s1 = "0";
            }
            if (i3 != 0) {
                DateBuffers.copyBytes(bs, 10, FrmSetting_AirConditioning.this.sleepSettings, 0, 2);
                s1 = "0";
                i3 = 0;
            } else {
                i3 += 13;
            }
            int i5;
            if (Integer.parseInt(s1) != 0) {
                i5 = i3 + 10;
            } else {
                DateBuffers.copyBytes(bs, 12, FrmSetting_AirConditioning.this.timerSettings, 0, 2);
                i5 = i3 + 14;
                s1 = "0";
            }
            int i6;
            if (i5 != 0) {
                // modeFlags sits between the baselines and the working arrays. fromBytes restores
                // it from the same offset before the working arrays.
                bs[14] = FrmSetting_AirConditioning.this.modeFlags;
                s1 = "0";
                i6 = 0;
            } else {
                i6 = i5 + 5;
            }
            if (Integer.parseInt(s1) != 0) {
                i6 += 10;
            } else {
                DateBuffers.copyBytes(bs, 15, FrmSetting_AirConditioning.this.tempSetpoints, 0, 5);
                i6 += 4;
                s1 = "0";
            }
            int i7;
            if (i6 != 0) {
                DateBuffers.copyBytes(bs, 20, FrmSetting_AirConditioning.this.humiditySetpoints, 0, 3);
                s1 = "0";
                i7 = 0;
            } else {
                i7 = i6 + 11;
            }
            int i8;
            if (Integer.parseInt(s1) != 0) {
                i8 = i7 + 15;
                s = s1;
            } else {
                DateBuffers.copyBytes(bs, 23, FrmSetting_AirConditioning.this.powerSettings, 0, 2);
                i8 = i7 + 11;
            }
            if (i8 != 0) {
                DateBuffers.copyBytes(bs, 25, FrmSetting_AirConditioning.this.startTimes, 0, 2);
                s = "0";
            }
            if (Integer.parseInt(s) == 0) {
                DateBuffers.copyBytes(bs, 27, FrmSetting_AirConditioning.this.stopTimes, 0, 2);
            }
            // The edited mode byte is stored separately from modeFlags, so a reload brings back
            // both the reference and the edit.
            bs[29] = FrmSetting_AirConditioning.this.modeByte;
            // Booleans are stored as 1 or 0, and fromBytes treats only a stored 1 as true.
            bs[30] = (byte) (this.holdEnabled ? 1 : 0);
            if (Integer.parseInt("0") == 0) {
                // Three slot pairs of two values each. fromBytes reads them back from offset 31
                // with the same shape.
                SettingsStore.writeIntMatrix(bs, 31, startValues, 3, 2);
            }
            SettingsStore.writeIntMatrix(bs, 55, stopValues, 7, 2);
            if (Integer.parseInt("0") == 0) {
                SettingsStore.writeIntMatrix(bs, 111, startRanges, 3, 2);
            }
            SettingsStore.writeIntMatrix(bs, 135, stopRanges, 7, 2);
            // The three slot validity flags occupy bytes 191 to 193, right after the last matrix.
            bs[191] = (byte) (timerOn ? 1 : 0);
            bs[192] = (byte) (autoOn ? 1 : 0);
            // i1 is still 0 here, so a cleared lockOn stores 0 like the other two flags.
            bs[193] = (byte) (lockOn ? 1 : i1);
            if (Integer.parseInt("0") == 0) {
                // Seven row values start at 194 and, at four bytes each, end just before the stop
                // table at 222.
                SettingsStore.writeInts(bs, 194, dayStartHours, 7);
                i4 = 11;
            }
            if (i4 != 0) {
                SettingsStore.writeInts(bs, 222, dayStopHours, 7);
            }
            // currentMode is stored as one byte at 250. fromBytes passes it to setMode.
            bs[250] = (byte) getMode();
            return bs;
        }

        /**
         * Reverses toBytes at the same offsets, so the buffer must hold at least 251 bytes.
         * Booleans come back true only for a stored 1. The mode byte at 250 goes through setMode,
         * so a stored value outside 0 to 3 leaves currentMode unchanged and modeByte's low nibble
         * as read from offset 29.
         */
        public void fromBytes(byte[] bs) {
            FrmSetting_AirConditioning conditioning = FrmSetting_AirConditioning.this;
            int parseInt = Integer.parseInt("0");
            int i1 = 15;
            String s = "0";
            byte b1 = 0;
            int i2;
            String s1;
            if (parseInt != 0) {
                s1 = "0";
                i2 = 5;
            } else {
                // Baselines are restored first, so hasChanges compares the restored working arrays
                // against restored references rather than live data.
                DateBuffers.copyBytes(conditioning.roomTemps, 0, bs, 0, 5);
                i2 = 15;
                s1 = "0";
            }
            byte[] speeds;
            if (i2 != 0) {
                speeds = FrmSetting_AirConditioning.this.fanSpeeds;
                s1 = "0";
                i2 = 0;
            } else {
                i2 += 9;
                speeds = null;
            }
            if (Integer.parseInt(s1) != 0) {
                i2 += 10;
            } else {
                DateBuffers.copyBytes(speeds, 0, bs, 5, 3);
                i2 += 6;
                s1 = "0";
            }
            byte[] swing;
            if (i2 != 0) {
                swing = FrmSetting_AirConditioning.this.swingSettings;
                s1 = "0";
                i2 = 0;
            } else {
                i2 += 13;
                swing = null;
            }
            int i3;
            if (Integer.parseInt(s1) != 0) {
                i3 = i2 + 5;
            } else {
                DateBuffers.copyBytes(swing, 0, bs, 8, 2);
                i3 = i2 + 11;
                s1 = "0";
            }
            byte[] sleep;
            int i4;
            if (i3 != 0) {
                sleep = FrmSetting_AirConditioning.this.sleepSettings;
                s1 = "0";
                i4 = 0;
            } else {
                i4 = i3 + 12;
                sleep = null;
            }
            int i5;
            if (Integer.parseInt(s1) != 0) {
                i5 = i4 + 8;
            } else {
                DateBuffers.copyBytes(sleep, 0, bs, 10, 2);
                i5 = i4 + 12;
                s1 = "0";
            }
            byte[] timers;
            int i6;
            if (i5 != 0) {
                timers = FrmSetting_AirConditioning.this.timerSettings;
                s1 = "0";
                i6 = 0;
            } else {
                i6 = i5 + 12;
                timers = null;
            }
            if (Integer.parseInt(s1) != 0) {
                i6 += 15;
            } else {
                DateBuffers.copyBytes(timers, 0, bs, 12, 2);
                i6 += 4;
                s1 = "0";
            }
            FrmSetting_AirConditioning conditioning1;
            byte b2;
            int i7;
            if (i6 != 0) {
                conditioning1 = FrmSetting_AirConditioning.this;
                b2 = bs[14];
                s1 = "0";
                i7 = 0;
            } else {
                b2 = 0;
                i7 = i6 + 12;
                conditioning1 = null;
            }
            if (Integer.parseInt(s1) != 0) {
                i7 += 8;
            } else {
                // modeFlags is restored before modeByte. Both have to come from the snapshot for
                // the mode comparison to survive a reload.
                conditioning1.modeFlags = b2;
                conditioning1 = FrmSetting_AirConditioning.this;
                i7 += 6;
                s1 = "0";
            }
            if (i7 != 0) {
                DateBuffers.copyBytes(conditioning1.tempSetpoints, 0, bs, 15, 5);
                s1 = "0";
                i7 = 0;
            } else {
                i7 += 13;
            }
            int i8;
            byte[] bs1;
            if (Integer.parseInt(s1) != 0) {
                i8 = i7 + 10;
                bs1 = null;
            } else {
                bs1 = FrmSetting_AirConditioning.this.humiditySetpoints;
                i8 = i7 + 7;
                s1 = "0";
            }
            int i9;
            if (i8 != 0) {
                DateBuffers.copyBytes(bs1, 0, bs, 20, 3);
                s1 = "0";
                i9 = 0;
            } else {
                i9 = i8 + 14;
            }
            byte[] bs2;
            if (Integer.parseInt(s1) != 0) {
                i9 += 4;
                bs2 = null;
            } else {
                bs2 = FrmSetting_AirConditioning.this.powerSettings;
                i9 += 15;
                s1 = "0";
            }
            if (i9 != 0) {
                DateBuffers.copyBytes(bs2, 0, bs, 23, 2);
                s1 = "0";
                i9 = 0;
            } else {
                i9 += 13;
            }
            int i10;
            byte[] bs3;
            if (Integer.parseInt(s1) != 0) {
                i10 = i9 + 12;
                bs3 = null;
            } else {
                bs3 = FrmSetting_AirConditioning.this.startTimes;
                i10 = i9 + 15;
                s1 = "0";
            }
            int i11;
            if (i10 != 0) {
                DateBuffers.copyBytes(bs3, 0, bs, 25, 2);
                s1 = "0";
                i11 = 0;
            } else {
                i11 = i10 + 11;
            }
            byte[] bs4;
            if (Integer.parseInt(s1) != 0) {
                i11 += 15;
                bs4 = null;
            } else {
                bs4 = FrmSetting_AirConditioning.this.stopTimes;
                i11 += 6;
                s1 = "0";
            }
            if (i11 != 0) {
                DateBuffers.copyBytes(bs4, 0, bs, 27, 2);
                s1 = "0";
            }
            byte b3;
            FrmSetting_AirConditioning conditioning2;
            if (Integer.parseInt(s1) != 0) {
                b3 = 0;
                conditioning2 = null;
            } else {
                conditioning2 = FrmSetting_AirConditioning.this;
                b3 = bs[29];
            }
            // Restores the edited mode byte. setMode at the end may rewrite its low nibble.
            conditioning2.modeByte = b3;
            byte b4 = bs[30];
            boolean z = true;
            // Any stored value other than 1, including a corrupt one, reads back as false.
            this.holdEnabled = b4 == 1;
            // Restores the slot pairs and snapshots in the shape toBytes wrote. The next refresh
            // decodes them from the working buffers again.
            SettingsStore.readIntMatrix(bs, 31, startValues, 3, 2);
            if (Integer.parseInt("0") != 0) {
                s = "0";
                i1 = 10;
            } else {
                SettingsStore.readIntMatrix(bs, 55, stopValues, 7, 2);
            }
            if (i1 != 0) {
                SettingsStore.readIntMatrix(bs, 111, startRanges, 3, 2);
                s = "0";
            }
            if (Integer.parseInt(s) == 0) {
                SettingsStore.readIntMatrix(bs, 135, stopRanges, 7, 2);
            }
            timerOn = bs[191] == 1;
            autoOn = bs[192] == 1;
            // Same rule as the other two toggles: only a stored 1 sets lockOn.
            lockOn = bs[193] != 1 ? false : z;
            // Restores the row values. Unlike refresh, this does not push them through
            // setDayValue, so the list items update on the next refresh.
            SettingsStore.readInts(bs, 194, dayStartHours, 7);
            int i12;
            if (Integer.parseInt("0") != 0) {
                i12 = 11;
            } else {
                SettingsStore.readInts(bs, 222, dayStopHours, 7);
                i12 = 14;
            }
            byte b5 = i12 != 0 ? bs[250] : b1;
            // setMode updates the buttons, so it needs the mode buttons from the constructor,
            // which onResume guarantees.
            FrmSetting_AirConditioning.this.setMode(b5);
        }

        /**
         * Decodes startValues again from startTimes and stopTimes, derives timerOn, autoOn and
         * lockOn from which slots are valid, and sets holdEnabled when any slot differs from the
         * startRanges snapshot taken in refresh. In that case every row with a positive value gets
         * the pair of slot value-1 through copyRangeToDay. It ends by updating the save button.
         */
        public void updateRanges() {
            String s = "0";
            int parseInt = Integer.parseInt("0");
            String s1 = "0";
            String s2;
            int i1;
            int[][] is;
            if (parseInt != 0) {
                s2 = "0";
                i1 = 8;
                is = null;
            } else {
                is = this.startValues;
                i1 = 7;
                s2 = "0";
            }
            int i2 = 1;
            int i3 = 0;
            if (i1 != 0) {
                // Slot numbers 1 to 3 map to startValues rows 0 to 2. refresh uses the same
                // mapping for startRanges.
                decodeTimes(1, is[0]);
                s2 = "0";
                i1 = 0;
            } else {
                i1 += 15;
            }
            int parseInt1 = Integer.parseInt(s2);
            int i4 = 4;
            int i5 = 2;
            int i6;
            int[][] is1;
            if (parseInt1 != 0) {
                i1 += 4;
                i6 = 1;
                is1 = null;
            } else {
                is1 = this.startValues;
                i1 += 15;
                s2 = "0";
                i6 = 2;
            }
            int i7;
            if (i1 != 0) {
                decodeTimes(i6, is1[1]);
                s2 = "0";
                i7 = 0;
            } else {
                i7 = i1 + 7;
            }
            int i8;
            ClimatePanel panel;
            ClimatePanel panel1;
            if (Integer.parseInt(s2) != 0) {
                i7 += 6;
                i8 = 1;
                panel = null;
                panel1 = null;
            } else {
                i7 += 14;
                panel = this;
                panel1 = panel;
                s2 = "0";
                i8 = 3;
            }
            if (i7 != 0) {
                panel1.decodeTimes(i8, panel.startValues[2]);
                s2 = "0";
                i7 = 0;
            } else {
                i7 += 13;
            }
            ClimatePanel panel3;
            ClimatePanel panel4;
            ClimatePanel panel5;
            if (Integer.parseInt(s2) != 0) {
                i7 += 4;
                panel3 = null;
                panel4 = null;
                panel5 = null;
            } else {
                i7 += 13;
                panel3 = this;
                panel4 = panel3;
                panel5 = panel4;
                s2 = "0";
            }
            boolean z;
            if (i7 != 0) {
                // Validity of slot 1 decides timerOn, slot 2 autoOn and slot 3 lockOn.
                z = panel4.isValidTime(panel3.startValues[0]);
                s2 = "0";
                i7 = 0;
            } else {
                i7 += 5;
                z = false;
            }
            int i9;
            ClimatePanel panel6;
            if (Integer.parseInt(s2) != 0) {
                i9 = i7 + 4;
                panel6 = null;
            } else {
                panel5.timerOn = z;
                i9 = i7 + 7;
                panel6 = this;
                panel5 = panel6;
                s2 = "0";
            }
            int[][] values;
            int i10;
            if (i9 != 0) {
                values = this.startValues;
                s2 = "0";
                i10 = 1;
                i9 = 0;
            } else {
                i9 += 13;
                i10 = 0;
                values = null;
            }
            int i11;
            if (Integer.parseInt(s2) != 0) {
                i11 = i9 + 8;
            } else {
                panel5.autoOn = panel6.isValidTime(values[i10]);
                i11 = i9 + 2;
                s2 = "0";
            }
            ClimatePanel panel7;
            ClimatePanel panel8;
            ClimatePanel panel9;
            if (i11 != 0) {
                panel7 = this;
                panel8 = panel7;
                panel9 = panel8;
                s2 = "0";
            } else {
                panel7 = null;
                panel8 = null;
                panel9 = null;
            }
            panel9.lockOn = Integer.parseInt(s2) != 0 ? false : panel8.isValidTime(panel7.startValues[2]);
            // Reset before the comparison, so a match in every entry clears an earlier hold.
            this.holdEnabled = false;
            // break leaves only the inner loop. holdEnabled stays true once set, so the result is
            // the same as stopping at the first difference.
            for (int i12 = 0; i12 < 3; i12++) {
                for (int i13 = 0; i13 < 2; i13++) {
                    int[][] ranges = this.startRanges;
                    int i14;
                    int i15;
                    if (Integer.parseInt("0") != 0) {
                        i14 = 1;
                        i15 = 6;
                    } else {
                        i14 = ranges[i12][i13];
                        i15 = 3;
                    }
                    int[][] values1;
                    int i16;
                    if (i15 != 0) {
                        values1 = this.startValues;
                        i16 = i12;
                    } else {
                        i16 = 1;
                        values1 = null;
                    }
                    if (i14 != values1[i16][i13]) {
                        this.holdEnabled = true;
                        break;
                    }
                }
            }
            // Example: with dayStartHours {0, 2, 0, 0, 0, 0, 0}, only row 1 receives
            // startValues[1]; rows at 0 keep their own pair.
            if (this.holdEnabled) {
                for (int i12 = 0; i12 < 7; i12++) {
                    int i13 = dayStartHours[i12];
                    if (i13 > 0) {
                        copyRangeToDay(i12, i13);
                    }
                }
            }
            BaseActivity owner = activity;
            int i12;
            Resources res;
            String s3;
            if (Integer.parseInt("0") != 0) {
                s3 = "0";
                i4 = 12;
                i12 = 1;
                res = null;
            } else {
                res = owner.getResources();
                s3 = "0";
                i12 = 4;
            }
            String[] ss;
            String[] ss1;
            int i13;
            if (i4 != 0) {
                ss = new String[i12];
                s3 = "0";
                ss1 = ss;
                i13 = 0;
            } else {
                i13 = i4 + 12;
                ss = null;
                ss1 = null;
            }
            int i14;
            String s4;
            if (Integer.parseInt(s3) != 0) {
                i13 += 13;
                i14 = 1;
                s4 = null;
            } else {
                s4 = res.getString(ResourceIds.offLabel);
                i13 += 11;
                i14 = 0;
                s3 = "0";
            }
            int i15;
            if (i13 != 0) {
                ss[i14] = s4;
                s3 = "0";
                ss = ss1;
                i15 = 1;
                i13 = 0;
            } else {
                i13 += 9;
                i15 = 0;
            }
            String s5;
            if (Integer.parseInt(s3) != 0) {
                i13 += 8;
                s5 = null;
            } else {
                s5 = res.getString(ResourceIds.modeName1);
                i13 += 2;
                s3 = "0";
                i2 = i15;
            }
            if (i13 != 0) {
                ss[i2] = s5;
                s3 = "0";
                ss = ss1;
                i13 = 0;
            } else {
                i13 += 15;
                i5 = i2;
            }
            String s6;
            if (Integer.parseInt(s3) != 0) {
                i13 += 6;
                s1 = s3;
                s6 = null;
            } else {
                s6 = res.getString(ResourceIds.modeName2);
                i13 += 5;
            }
            if (i13 != 0) {
                ss[i5] = s6;
                i5 = 3;
            } else {
                i3 = i13 + 12;
                s = s1;
                ss1 = ss;
            }
            int i16;
            String s7;
            if (Integer.parseInt(s) != 0) {
                i16 = i3 + 12;
                s7 = null;
            } else {
                s7 = res.getString(ResourceIds.modeName3);
                i16 = i3 + 7;
            }
            byte[] bs;
            if (i16 != 0) {
                ss1[i5] = s7;
                bs = DateBuffers.statusData;
            } else {
                bs = null;
            }
            if (bs[DateBuffers.connectionIndex] != 3) {
                byte b1 = DateBuffers.statusData[DateBuffers.connectionIndex];
            }
            // The save button follows hasChanges, which now includes the holdEnabled result set
            // above.
            updateSaveButton(hasChanges());
        }

        /**
         * Serializes the whole panel with toBytes and writes it under storageKey. setDayValue and
         * onPause call this.
         */
        public void saveToStorage() {
            FileStore.writeEncryptedFile(activity, FrmSetting_AirConditioning.storageKey, toBytes());
        }

        /**
         * Copies the pair of slot range-1 into the row's edited pair and rebuilds the label. The
         * label update also writes the pair back into tempSetpoints and humiditySetpoints. range
         * must be 1 to 3, because startValues has three rows.
         */
        void copyRangeToDay(int day, int range) {
            int[][] values = this.stopValues;
            String s = "0";
            int i3;
            String s1;
            if (Integer.parseInt("0") != 0) {
                i3 = 10;
                s1 = "0";
            } else {
                // Only stopValues changes, so hasChanges sees the row differ from its stopRanges
                // snapshot.
                values[day][0] = startValues[range - 1][0];
                i3 = 4;
                s1 = "0";
            }
            int[][] values1;
            int i4;
            if (i3 != 0) {
                values1 = this.stopValues;
                i4 = day;
            } else {
                values1 = null;
                s = s1;
                i4 = 1;
            }
            if (Integer.parseInt(s) == 0) {
                values1[i4][1] = startValues[range - 1][1];
            }
            updateLabel2(day);
        }

        /**
         * Applies a row value. resetDay rebuilds the row's pair, then the value is written to
         * powerSettings at buffer day (weekdayOffset + day) % 7, where offset 3 and row 5 give 1.
         * The snapshot is persisted, and the row item shows the result. Values 1 to 3 select the
         * item with the number as label and the row label as subtitle. Anything else unselects it
         * with the off text and an empty subtitle.
         */
        void setDayValue(int day, int value) {
            String s = "0";
            int parseInt = Integer.parseInt("0");
            int i3 = 12;
            String s1 = "0";
            int i4 = 0;
            int i5;
            byte b1;
            String s2;
            if (parseInt != 0) {
                s2 = "0";
                i5 = 4;
                b1 = 0;
            } else {
                // resetDay runs first so the row's pair and label exist before the subtitle is
                // read below.
                resetDay(day, value);
                b1 = DateBuffers.weekdayOffset;
                i5 = 12;
                s2 = "0";
            }
            int i6 = 11;
            int i7 = 1;
            int i8;
            int i9;
            int i10;
            if (i5 != 0) {
                i8 = b1 + day;
                s2 = "0";
                i9 = 0;
                i10 = 7;
            } else {
                i9 = i5 + 11;
                i10 = 0;
                i8 = 1;
            }
            if (Integer.parseInt(s2) != 0) {
                i9 += 5;
            } else {
                i8 %= i10;
                i9 += 15;
                s2 = "0";
            }
            MenuItemInfo item = null;
            BaseActivity owner = null;
            short s3;
            ClimatePanel panel;
            int i11;
            if (i9 != 0) {
                s3 = (short) value;
                panel = this;
                s2 = "0";
                i11 = 0;
            } else {
                panel = null;
                i11 = i9 + 7;
                s3 = 256;
            }
            if (Integer.parseInt(s2) != 0) {
                i11 += 14;
            } else {
                // The value is cast to short before writeThirdGroup stores it for that buffer day
                // in powerSettings.
                SettingsStore.writeThirdGroup(i8, s3, FrmSetting_AirConditioning.this.powerSettings);
                i11 += 7;
            }
            ClimatePanel panel1;
            if (i11 != 0) {
                // saveToStorage runs before dayStartHours[day] is assigned, so the saved day table
                // still holds the earlier value for this row while powerSettings already carries
                // the new one.
                saveToStorage();
                panel1 = this;
            } else {
                panel1 = null;
            }
            panel1.dayStartHours[day] = value;
            // Only 1, 2 and 3 count as selected. 0, negatives and 4 or more show the off text.
            if (value > 0 && value < 4) {
                if (Integer.parseInt("0") != 0) {
                    s1 = "0";
                    i6 = 8;
                } else {
                    getItem(day).setSelected(true);
                }
                MenuItemInfo item1;
                if (i6 != 0) {
                    item1 = getItem(day);
                } else {
                    i4 = i6 + 5;
                    s = s1;
                    item1 = null;
                }
                if (Integer.parseInt(s) != 0) {
                    i4 += 8;
                } else {
                    item1.setLabel(String.valueOf(value));
                    i4 += 14;
                }
                (i4 != 0 ? getItem(day) : item).setSubtitle(labels[day]);
            } else {
                if (Integer.parseInt("0") != 0) {
                    s1 = "0";
                    i3 = 13;
                } else {
                    getItem(day).setSelected(false);
                }
                MenuItemInfo item1;
                if (i3 != 0) {
                    item1 = getItem(day);
                } else {
                    i4 = i3 + 4;
                    s = s1;
                    item1 = null;
                }
                if (Integer.parseInt(s) != 0) {
                    i4 += 13;
                } else {
                    owner = activity;
                    i7 = ResourceIds.offLabel;
                    i4 += 9;
                }
                if (i4 != 0) {
                    // The off label is read from the activity's text resources each time.
                    item1.setLabel(String.valueOf(owner.getText(i7)));
                }
                // Unselected rows get an empty subtitle, so labels[day] is not shown for them.
                getItem(day).setSubtitle("");
            }
            // The adapter redraws after every row change, including each of the seven calls made
            // by refresh.
            adapter.notifyDataSetChanged();
        }

        /**
         * Rebuilds the row's edited pair from its value. A positive value decodes slot value-1
         * again and copies it: 1 uses slot 0, 2 uses slot 1 and 3 uses slot 2. Since startValues
         * has three rows, value must stay within 1 to 3. Zero or a negative value stores the off
         * pair {31, 7}. updateLabel2 then rebuilds the label and writes the pair back.
         */
        void resetDay(int day, int value) {
            if (value > 0) {
                int parseInt = Integer.parseInt("0");
                int[][] is = null;
                int i3;
                String s;
                int i4;
                int[][] is1;
                if (parseInt != 0) {
                    i3 = 6;
                    s = "0";
                    i4 = 1;
                    is1 = null;
                } else {
                    is1 = startValues;
                    s = "0";
                    i4 = value;
                    i3 = 13;
                }
                if (i3 != 0) {
                    decodeTimes(value, is1[i4 - 1]);
                    s = "0";
                }
                int i5;
                int[][] is2;
                if (Integer.parseInt(s) != 0) {
                    i5 = 1;
                    is2 = null;
                } else {
                    is2 = startValues;
                    i5 = 2;
                }
                int[] is3 = is2[i5];
                // The default before this test is slot 2, so every value other than 1 and 2 copies
                // startValues[2].
                if (value == 1) {
                    is3 = startValues[0];
                } else if (value == 2) {
                    is3 = startValues[1];
                }
                int[][] values = this.stopValues;
                int i6;
                if (Integer.parseInt("0") != 0) {
                    i6 = 12;
                } else {
                    // Both elements are copied by value, so later edits to the slot do not change
                    // the row.
                    values[day][0] = is3[0];
                    i6 = 9;
                }
                int i7;
                if (i6 != 0) {
                    is = this.stopValues;
                    i7 = day;
                } else {
                    i7 = 1;
                }
                is[i7][1] = is3[1];
            } else {
                int[][] values = this.stopValues;
                if (Integer.parseInt("0") == 0) {
                    // 31 and 7 fall outside isValidTime's ranges. updateLabel2 recognises exactly
                    // this pair and shows a single space for it.
                    values[day][0] = 31;
                }
                this.stopValues[day][1] = 7;
            }
            updateLabel2(day);
        }

        /**
         * With the power byte at 1, mode 0 returns false at once, before any table is compared. A
         * mode that differs from modeByte's low nibble, or a modeByte that differs from modeFlags,
         * returns true. Otherwise a change means holdEnabled, a row whose two day values differ, a
         * row pair that differs from its snapshot, or a working array that differs from its
         * baseline. Example: power on, currentMode 2 and modeByte 0x21 give true.
         */
        public boolean hasChanges() {
            if (DateBuffers.settingData[DateBuffers.powerIndex] == 1) {
                int i1 = getMode();
                if (i1 == 0) {
                    return false;
                }
                FrmSetting_AirConditioning conditioning = FrmSetting_AirConditioning.this;
                byte mode = conditioning.modeByte;
                // Compares the low nibble with currentMode. After setMode the two match, so this
                // mainly catches a modeByte loaded from storage or restored by the enable button.
                if ((mode & 0xf) != i1) {
                    return true;
                }
                if (mode != conditioning.modeFlags) {
                    return true;
                }
            }
            // A pending slot hold counts as a change whatever the tables contain.
            if (holdEnabled) {
                return true;
            }
            int i1 = 0;
            ClimatePanel panel;
            while (true) {
                panel = null;
                if (i1 >= 7) {
                    break;
                }
                int[] stopHours = this.dayStopHours;
                int i2;
                ClimatePanel panel1;
                if (Integer.parseInt("0") != 0) {
                    i2 = 1;
                    panel1 = null;
                } else {
                    i2 = stopHours[i1];
                    panel1 = this;
                }
                // The two day tables differ only between an edit and the next refresh or result,
                // since both of those align them.
                if (i2 != panel1.dayStartHours[i1]) {
                    return true;
                }
                for (int i3 = 0; i3 < 2; i3++) {
                    int[][] ranges = this.stopRanges;
                    int i4;
                    int i5;
                    if (Integer.parseInt("0") != 0) {
                        i4 = 10;
                        i5 = 1;
                    } else {
                        i5 = ranges[i1][i3];
                        i4 = 6;
                    }
                    int[][] values;
                    int i6;
                    if (i4 != 0) {
                        values = this.stopValues;
                        i6 = i1;
                    } else {
                        i6 = 1;
                        values = null;
                    }
                    // Any single element that differs from the snapshot makes the page count as
                    // edited.
                    if (i5 != values[i6][i3]) {
                        return true;
                    }
                }
                i1++;
            }
            FrmSetting_AirConditioning conditioning = FrmSetting_AirConditioning.this;
            int i2;
            byte[] bs;
            ClimatePanel panel1;
            if (Integer.parseInt("0") != 0) {
                i2 = 1;
                bs = null;
                panel1 = null;
            } else {
                bs = conditioning.powerSettings;
                panel1 = this;
                i2 = 0;
            }
            // powerSettings is compared with swingSettings, startTimes with sleepSettings and
            // stopTimes with timerSettings. Only when all three pairs match is there no change.
            // tempSetpoints and humiditySetpoints are not compared directly here.
            if (DateBuffers.compareBytes(bs, i2, FrmSetting_AirConditioning.this.swingSettings, 0, 2)) {
                FrmSetting_AirConditioning conditioning1 = FrmSetting_AirConditioning.this;
                int i3;
                byte[] bs1;
                ClimatePanel panel3;
                if (Integer.parseInt("0") != 0) {
                    i3 = 1;
                    bs1 = null;
                    panel3 = null;
                } else {
                    bs1 = conditioning1.startTimes;
                    panel3 = this;
                    i3 = 0;
                }
                if (DateBuffers.compareBytes(bs1, i3, FrmSetting_AirConditioning.this.sleepSettings, 0, 2)) {
                    FrmSetting_AirConditioning conditioning2 = FrmSetting_AirConditioning.this;
                    int i4;
                    byte[] bs2;
                    if (Integer.parseInt("0") != 0) {
                        i4 = 1;
                        bs2 = null;
                    } else {
                        bs2 = conditioning2.stopTimes;
                        i4 = 0;
                        panel = this;
                    }
                    if (DateBuffers.compareBytes(bs2, i4, FrmSetting_AirConditioning.this.timerSettings, 0, 2)) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * Builds the row's subtitle and writes its pair back to the buffers. A valid pair becomes
         * the formatted time plus a space and the suffix text. The off pair {31, 7} becomes a
         * single space. Any other invalid pair gets a fixed text plus the suffix. The write-back
         * uses buffer day (day + 1) % 7, so row 6 writes day 0; refresh reads rows at
         * (weekdayOffset + row) % 7, and the two agree when weekdayOffset is 1.
         */
        void updateLabel2(int day) {
            StringBuilder builder = new StringBuilder();
            int parseInt = Integer.parseInt("0");
            String s = "0";
            int i2;
            String s1;
            if (parseInt != 0) {
                i2 = 15;
                s1 = "0";
            } else {
                // The suffix string starts with a space so it sits apart from the time text.
                builder.append(" ");
                i2 = 13;
                s1 = "0";
            }
            int i3 = 0;
            int i4 = 1;
            Context context;
            int suffixId;
            int i5;
            if (i2 != 0) {
                context = activity;
                suffixId = ResourceIds.labelSuffix;
                s1 = "0";
                i5 = 0;
            } else {
                suffixId = 1;
                i5 = i2 + 10;
                context = null;
            }
            int i6;
            String s2;
            if (Integer.parseInt(s1) != 0) {
                i6 = i5 + 13;
                s2 = null;
            } else {
                s2 = builder.append(context.getString(suffixId)).toString();
                i6 = i5 + 7;
            }
            ClimatePanel panel;
            ClimatePanel panel1;
            if (i6 != 0) {
                panel = this;
                panel1 = panel;
            } else {
                s2 = null;
                panel = null;
                panel1 = null;
            }
            // The label choice depends only on the edited pair in stopValues, not on the snapshot.
            boolean z = panel1.isValidTime(panel.stopValues[day]);
            int i7 = 14;
            if (z) {
                String[] ss = labels;
                int i8;
                StringBuilder builder1;
                int i9;
                String s3;
                if (Integer.parseInt("0") != 0) {
                    s3 = "0";
                    i8 = 1;
                    builder1 = null;
                    i9 = 12;
                } else {
                    builder1 = new StringBuilder();
                    i8 = day;
                    s3 = "0";
                    i9 = 10;
                }
                ClimatePanel panel3;
                BaseActivity owner;
                if (i9 != 0) {
                    owner = activity;
                    panel3 = this;
                    s3 = "0";
                    i9 = 0;
                } else {
                    i9 += 11;
                    owner = null;
                    panel3 = null;
                }
                int i10;
                if (Integer.parseInt(s3) != 0) {
                    i9 += 8;
                    i10 = 1;
                } else {
                    i10 = panel3.stopValues[day][0];
                    i9 += 10;
                    s3 = "0";
                }
                int[][] values;
                int i11;
                int i12;
                if (i9 != 0) {
                    values = this.stopValues;
                    i11 = day;
                    s3 = "0";
                    i12 = 0;
                } else {
                    i11 = 1;
                    i12 = i9 + 5;
                    values = null;
                }
                int i13;
                if (Integer.parseInt(s3) != 0) {
                    i12 += 14;
                    i13 = 1;
                } else {
                    i13 = values[i11][1];
                    i12 += 14;
                }
                // formatTime receives the activity and both values of the pair. The built string
                // replaces the row's previous label.
                ss[i8] = builder1.append(i12 != 0 ? SettingsStore.formatTime(owner, i10, i13) : null).append(s2).toString();
            } else {
                int[] is = this.stopValues[day];
                // Only this exact pair counts as off. Any other invalid pair falls to the
                // fixed-text branch.
                if (is[0] == 31 && is[1] == 7) {
                    labels[day] = " ";
                } else {
                    String[] ss = labels;
                    String s3;
                    int i8;
                    int i9;
                    StringBuilder builder1;
                    if (Integer.parseInt("0") != 0) {
                        s3 = "0";
                        i8 = 1;
                        i9 = 5;
                        builder1 = null;
                    } else {
                        builder1 = new StringBuilder();
                        i8 = day;
                        s3 = "0";
                        i9 = 12;
                    }
                    int i10;
                    int i11;
                    if (i9 != 0) {
                        i10 = 111;
                        i11 = 101;
                        s3 = "0";
                    } else {
                        i10 = 0;
                        i11 = 0;
                    }
                    int i12;
                    int i13;
                    int i14;
                    if (Integer.parseInt(s3) != 0) {
                        i12 = 1;
                        i13 = 1;
                        i14 = 1;
                    } else {
                        i14 = i11 + i10;
                        i12 = u0_2.a();
                        i13 = i12;
                    }
                    ss[i8] = builder1.append(u0_2.b(i14,
                            i12 * 2 % i13 != 0 ? StringDecoder.decode("", 103) : "")).append(s2).toString();
                }
            }
            int i8;
            String s3;
            if (Integer.parseInt("0") != 0) {
                i8 = day;
                s3 = "0";
                i7 = 12;
            } else {
                // The index wraps after the last row, so row 6 maps to buffer day 0.
                i8 = (day + 1) % 7;
                s3 = "0";
            }
            ClimatePanel panel3;
            int i9;
            int i10;
            if (i7 != 0) {
                panel3 = this;
                i9 = i8;
                s3 = "0";
                i10 = 0;
            } else {
                i10 = i7 + 5;
                i9 = 1;
                panel3 = null;
            }
            int i11;
            if (Integer.parseInt(s3) != 0) {
                i10 += 11;
                i11 = 1;
            } else {
                i11 = panel3.stopValues[day][0];
                i10 += 13;
                s3 = "0";
            }
            short s4;
            FrmSetting_AirConditioning conditioning;
            if (i10 != 0) {
                s4 = (short) i11;
                conditioning = FrmSetting_AirConditioning.this;
                s3 = "0";
            } else {
                i3 = i10 + 4;
                s4 = 256;
                conditioning = null;
            }
            int i12;
            if (Integer.parseInt(s3) != 0) {
                i12 = i3 + 12;
                s = s3;
            } else {
                // Writes the first value of the pair into tempSetpoints for that buffer day.
                // decodeTemps reads it back with readShortC.
                SettingsStore.writeFirstGroup(i8, s4, conditioning.tempSetpoints);
                i12 = i3 + 13;
                i8 = i9;
            }
            int[][] values;
            if (i12 != 0) {
                values = this.stopValues;
                s = "0";
            } else {
                day = 1;
                values = null;
            }
            // Writes the second value into humiditySetpoints for the same day, so the row's pair
            // round-trips through both working arrays.
            SettingsStore.writeSecondGroup(i8, (short) (Integer.parseInt(s) == 0 ? values[day][1] : i4), FrmSetting_AirConditioning.this.humiditySetpoints);
        }

        /**
         * Redraws the panel from the working buffers in this order. First the three slot snapshots
         * are decoded into startRanges, and each row's pair is decoded into stopValues and
         * stopRanges and its label rebuilt. updateRanges then recomputes the slots and the save
         * button, and the mode from modeByte's low nibble is reapplied. Next each row's value is
         * reloaded from powerSettings through setDayValue and the mode text is set by the high
         * nibble. Finally the buttons are synced with the power byte.
         */
        @Override
        public void refresh() {
            // BaseView's refresh runs first, before any panel data is redrawn.
            super.refresh();
            int parseInt = Integer.parseInt("0");
            int i1 = 3;
            StringBuilder builder = null;
            int i2;
            String s;
            ClimatePanel panel;
            ClimatePanel panel1;
            if (parseInt != 0) {
                i2 = 12;
                s = "0";
                panel = null;
                panel1 = null;
            } else {
                panel = this;
                panel1 = panel;
                i2 = 3;
                s = "0";
            }
            int i3 = 6;
            int i4 = 1;
            int i5;
            if (i2 != 0) {
                // The snapshot side of the slot tables. updateRanges decodes startValues from the
                // same buffers and compares the two.
                panel1.decodeTimes(1, panel.startRanges[0]);
                s = "0";
                i5 = 0;
            } else {
                i5 = i2 + 6;
            }
            int parseInt1 = Integer.parseInt(s);
            int i6 = 4;
            int i7 = 2;
            int i8;
            ClimatePanel panel3;
            ClimatePanel panel4;
            int i9;
            if (parseInt1 != 0) {
                i8 = i5 + 7;
                panel3 = null;
                panel4 = null;
                i9 = 1;
            } else {
                i8 = i5 + 4;
                panel3 = this;
                panel4 = panel3;
                s = "0";
                i9 = 2;
            }
            if (i8 != 0) {
                panel4.decodeTimes(i9, panel3.startRanges[1]);
                s = "0";
            }
            ClimatePanel panel5;
            ClimatePanel panel6;
            if (Integer.parseInt(s) != 0) {
                panel5 = null;
                panel6 = null;
                i1 = 1;
            } else {
                panel5 = this;
                panel6 = panel5;
            }
            panel6.decodeTimes(i1, panel5.startRanges[2]);
            for (int i10 = 0; i10 < 7; i10++) {
                byte offset = DateBuffers.weekdayOffset;
                int i11;
                String s1;
                int i12;
                if (Integer.parseInt("0") != 0) {
                    i11 = 13;
                    s1 = "0";
                    i12 = 1;
                } else {
                    // Row i reads buffer day (weekdayOffset + i) % 7. With offset 2, row 6 reads
                    // day 1.
                    i12 = (offset + i10) % 7;
                    s1 = "0";
                    i11 = 10;
                }
                ClimatePanel panel7;
                if (i11 != 0) {
                    panel7 = this;
                    s1 = "0";
                    i11 = 0;
                } else {
                    i11 += 8;
                    panel7 = null;
                    i12 = 1;
                }
                int[][] is;
                int i13;
                if (Integer.parseInt(s1) != 0) {
                    i11 += 8;
                    is = null;
                    i13 = 1;
                } else {
                    is = this.stopValues;
                    i11 += 7;
                    i13 = i10;
                }
                if (i11 != 0) {
                    // decodeTemps fills the edited pair and the snapshot with the same values, so
                    // right after refresh no row differs from its snapshot.
                    panel7.decodeTemps(i12, is[i13], stopRanges[i10]);
                }
                // Rebuilds the label and writes the pair back into the working arrays at (row + 1)
                // % 7.
                updateLabel2(i10);
            }
            // Runs after the row loop, so holdEnabled can overwrite the freshly decoded rows
            // through copyRangeToDay.
            updateRanges();
            int parseInt2 = Integer.parseInt("0");
            int i10 = 14;
            FrmSetting_AirConditioning conditioning;
            ClimatePanel panel7;
            if (parseInt2 != 0) {
                conditioning = null;
                panel7 = null;
                i7 = 14;
            } else {
                conditioning = FrmSetting_AirConditioning.this;
                panel7 = this;
            }
            byte mode;
            int i11;
            if (i7 != 0) {
                mode = FrmSetting_AirConditioning.this.modeByte;
                i11 = 15;
            } else {
                mode = 0;
                i11 = 0;
            }
            // Masks to the low nibble. setMode ignores values above 3 here, and updateModeButtons
            // at the end maps them to mode 3.
            conditioning.setMode(mode & i11);
            for (int i12 = 0; i12 < 7; i12++) {
                byte offset = DateBuffers.weekdayOffset;
                int i13;
                int i14;
                String s1;
                if (Integer.parseInt("0") != 0) {
                    s1 = "0";
                    i13 = 1;
                    i14 = 10;
                } else {
                    i13 = (offset + i12) % 7;
                    s1 = "0";
                    i14 = 14;
                }
                int[] stopHours;
                if (i14 != 0) {
                    stopHours = this.dayStopHours;
                    s1 = "0";
                    i14 = 0;
                } else {
                    i14 += 10;
                    i13 = 1;
                    stopHours = null;
                }
                int[] is;
                int i15;
                if (Integer.parseInt(s1) != 0) {
                    i14 += 14;
                    is = null;
                    i15 = 1;
                } else {
                    is = dayStartHours;
                    i14 += 5;
                    i15 = i12;
                    s1 = "0";
                }
                ClimatePanel panel8;
                int i16;
                if (i14 != 0) {
                    panel8 = this;
                    s1 = "0";
                    i16 = i12;
                    i14 = 0;
                } else {
                    i14 += 15;
                    panel8 = null;
                    i13 = 1;
                    i16 = 1;
                }
                short s2;
                if (Integer.parseInt(s1) != 0) {
                    i14 += 14;
                    s2 = 256;
                } else {
                    // Row values come from powerSettings at the same weekday mapping used for the
                    // pairs above.
                    s2 = SettingsStore.readShortE(i13, FrmSetting_AirConditioning.this.powerSettings);
                    i14 += 7;
                    s1 = "0";
                }
                if (i14 != 0) {
                    // Both day tables take the same value, which clears the per-row difference
                    // hasChanges looks for.
                    is[i16] = s2;
                    stopHours[i15] = s2;
                    s1 = "0";
                }
                ClimatePanel panel9;
                ClimatePanel panel10;
                int i17;
                if (Integer.parseInt(s1) != 0) {
                    panel9 = null;
                    panel10 = null;
                    i17 = 1;
                } else {
                    panel9 = this;
                    panel10 = panel9;
                    i17 = i12;
                }
                // setDayValue persists the snapshot and notifies the adapter once per row.
                panel10.setDayValue(i17, panel9.dayStartHours[i12]);
            }
            FrmSetting_AirConditioning conditioning1 = FrmSetting_AirConditioning.this;
            String s1;
            if (Integer.parseInt("0") != 0) {
                i3 = 9;
                s1 = null;
            } else {
                // The same suffix is appended to whichever mode text is chosen below.
                s1 = conditioning1.resources.getString(ResourceIds.modeSuffix);
            }
            FrmSetting_AirConditioning conditioning2;
            if (i3 != 0) {
                conditioning2 = FrmSetting_AirConditioning.this;
            } else {
                s1 = null;
                conditioning2 = null;
            }
            TextView label;
            String s2;
            int i13;
            // Only high nibbles 0x00, 0x10 and 0x20 set the text. Any other value leaves modeLabel
            // showing its previous text.
            if ((conditioning2.modeByte & 0xf0) == 0) {
                label = modeLabel;
                if (Integer.parseInt("0") != 0) {
                    i10 = 5;
                } else {
                    builder = new StringBuilder();
                }
                int i14;
                if (i10 != 0) {
                    i4 = StringDecoder.seed();
                    i14 = i4;
                } else {
                    i14 = 1;
                    i6 = 1;
                }
                if (i4 * i6 % i14 != 0) {
                    s2 = StringDecoder.decode("", 118);
                } else {
                    s2 = "";
                }
                if (Integer.parseInt("0") == 0) {
                    i13 = 1037;
                    s2 = StringDecoder.decode(s2, i13);
                }
                label.setText(builder.append(s2).append(s1).toString());
            } else {
                byte mode1 = FrmSetting_AirConditioning.this.modeByte;
                if ((mode1 & 0xf0) == 16) {
                    label = modeLabel;
                    if (Integer.parseInt("0") == 0) {
                        builder = new StringBuilder();
                    }
                    int seed = StringDecoder.seed();
                    if (seed * 5 % seed != 0) {
                        s2 = StringDecoder.decode("", 75);
                    } else {
                        s2 = "";
                    }
                    if (Integer.parseInt("0") == 0) {
                        i13 = 117;
                        s2 = StringDecoder.decode(s2, i13);
                    }
                    label.setText(builder.append(s2).append(s1).toString());
                } else if ((mode1 & 0xf0) == 32) {
                    label = modeLabel;
                    if (Integer.parseInt("0") == 0) {
                        builder = new StringBuilder();
                        i10 = 8;
                    }
                    int i14;
                    if (i10 != 0) {
                        i4 = StringDecoder.seed();
                        i14 = i4;
                    } else {
                        i14 = 1;
                        i6 = 1;
                    }
                    if (i4 * i6 % i14 == 0) {
                        s2 = "";
                    } else {
                        s2 = u0_2.b(60, "");
                    }
                    if (Integer.parseInt("0") == 0) {
                        i13 = -23;
                        s2 = StringDecoder.decode(s2, i13);
                    }
                    label.setText(builder.append(s2).append(s1).toString());
                }
            }
            // Done last, so the final button state follows the power byte even when setMode above
            // changed it.
            updateModeButtons();
        }

        /**
         * Restoring means reloading from statusData. Edits survive only when statusData still
         * matches the baselines.
         */
        @Override
        public void restoreSaved() {
            loadSettings();
        }

        /**
         * Scans buffer days 0 to 6 and returns true at the first day whose first value is at most
         * 23 and second value at most 5. Only the upper bounds are tested. onSaveClicked uses the
         * result to pick the timer state written into settingData.
         */
        boolean hasValidTimer() {
            for (int i1 = 0; i1 < 7; i1++) {
                String s = "0";
                int parseInt = Integer.parseInt("0");
                short s1 = 256;
                int i2;
                String s2;
                short s3;
                if (parseInt != 0) {
                    i2 = 14;
                    s2 = "0";
                    s3 = 256;
                } else {
                    s3 = SettingsStore.readShortC(i1, FrmSetting_AirConditioning.this.tempSetpoints);
                    s2 = "0";
                    i2 = 6;
                }
                ClimatePanel panel;
                int i3;
                if (i2 != 0) {
                    panel = this;
                    i3 = i1;
                } else {
                    panel = null;
                    s = s2;
                    s3 = 1;
                    i3 = 1;
                }
                if (Integer.parseInt(s) == 0) {
                    s1 = SettingsStore.readShortD(i3, FrmSetting_AirConditioning.this.humiditySetpoints);
                }
                // Example: a day reading 8 and 3 passes; one reading 31 and 7, the off pair, does
                // not.
                if (s3 <= 23 && s1 <= 5) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Builds the 20-byte frame sent on save. It holds the header, the constant 18, the command
         * and device bytes, powerSettings, startTimes and stopTimes. After them come the mode
         * byte, tempSetpoints and humiditySetpoints, and the last byte is a checksum.
         */
        public byte[] buildPacket() {
            byte[] bs = new byte[20];
            String s = "0";
            int parseInt = Integer.parseInt("0");
            String s1 = "0";
            String s2;
            int i1;
            if (parseInt != 0) {
                bs = null;
                s2 = "0";
                i1 = 6;
            } else {
                // The header, command and device bytes come from DateBuffers, so frames follow
                // whatever values that class holds when save runs.
                bs[0] = DateBuffers.headerByte;
                i1 = 9;
                s2 = "0";
            }
            int i2;
            if (i1 != 0) {
                bs[1] = 18;
                s2 = "0";
                i2 = 0;
            } else {
                i2 = i1 + 15;
            }
            int i3;
            if (Integer.parseInt(s2) != 0) {
                i3 = i2 + 13;
            } else {
                bs[2] = DateBuffers.commandByte;
                i3 = i2 + 5;
                s2 = "0";
            }
            if (i3 != 0) {
                bs[3] = DateBuffers.deviceByte;
                s2 = "0";
                i3 = 0;
            } else {
                i3 += 4;
            }
            if (Integer.parseInt(s2) != 0) {
                i3 += 4;
            } else {
                // Bytes 4 to 9 carry the three two-byte working pairs. onSaveClicked copies them
                // back into settingData from these positions.
                bs[4] = FrmSetting_AirConditioning.this.powerSettings[0];
                i3 += 11;
                s2 = "0";
            }
            if (i3 != 0) {
                bs[5] = FrmSetting_AirConditioning.this.powerSettings[1];
                s2 = "0";
                i3 = 0;
            } else {
                i3 += 12;
            }
            if (Integer.parseInt(s2) != 0) {
                i3 += 12;
            } else {
                bs[6] = FrmSetting_AirConditioning.this.startTimes[0];
                i3 += 5;
                s2 = "0";
            }
            if (i3 != 0) {
                bs[7] = FrmSetting_AirConditioning.this.startTimes[1];
                s2 = "0";
                i3 = 0;
            } else {
                i3 += 11;
            }
            if (Integer.parseInt(s2) != 0) {
                i3 += 4;
            } else {
                bs[8] = FrmSetting_AirConditioning.this.stopTimes[0];
                i3 += 12;
            }
            if (i3 != 0) {
                bs[9] = FrmSetting_AirConditioning.this.stopTimes[1];
            }
            byte b1 = DateBuffers.settingData[DateBuffers.powerIndex];
            int i4 = 10;
            // With power at 1, the frame carries the selected mode. Otherwise mode 1 is sent,
            // matching the mode showOffState forces. Example: modeByte 0x23 and currentMode 3 give
            // 0x23, while power off gives 0x21.
            if (b1 == 1) {
                bs[10] = (byte) ((byte) (FrmSetting_AirConditioning.this.modeByte & 0xf0) + (byte) getMode());
            } else {
                bs[10] = (byte) ((byte) (FrmSetting_AirConditioning.this.modeByte & 0xf0) + 1);
            }
            // Bytes 11 to 15 carry the five tempSetpoints, and 16 to 18 the three
            // humiditySetpoints, as one block of 8 bytes.
            bs[11] = FrmSetting_AirConditioning.this.tempSetpoints[0];
            String s3;
            if (Integer.parseInt("0") != 0) {
                s3 = "0";
                i4 = 4;
            } else {
                bs[12] = FrmSetting_AirConditioning.this.tempSetpoints[1];
                s3 = "0";
            }
            int i5;
            if (i4 != 0) {
                bs[13] = FrmSetting_AirConditioning.this.tempSetpoints[2];
                s3 = "0";
                i5 = 0;
            } else {
                i5 = i4 + 5;
            }
            if (Integer.parseInt(s3) != 0) {
                i5 += 4;
            } else {
                bs[14] = FrmSetting_AirConditioning.this.tempSetpoints[3];
                i5 += 4;
                s3 = "0";
            }
            int i6;
            if (i5 != 0) {
                bs[15] = FrmSetting_AirConditioning.this.tempSetpoints[4];
                s3 = "0";
                i6 = 0;
            } else {
                i6 = i5 + 7;
            }
            if (Integer.parseInt(s3) != 0) {
                i6 += 14;
                s1 = s3;
            } else {
                bs[16] = FrmSetting_AirConditioning.this.humiditySetpoints[0];
                i6 += 8;
            }
            if (i6 != 0) {
                bs[17] = FrmSetting_AirConditioning.this.humiditySetpoints[1];
            } else {
                s = s1;
            }
            if (Integer.parseInt(s) == 0) {
                bs[18] = FrmSetting_AirConditioning.this.humiditySetpoints[2];
            }
            // The checksum is computed while byte 19 is still zero and is then stored in that
            // byte.
            bs[19] = DateBuffers.checksum(bs);
            return bs;
        }

        /**
         * Maps the power byte and modeByte's low nibble onto the buttons. Power 1 shows all three
         * buttons and applies nibble 0, 1 or 2 directly and any nibble from 3 to 15 as mode 3.
         * Nibble 7, for instance, becomes 3 and is written back as 3. Any other power byte goes to
         * showOffState, which forces mode 1.
         */
        public void updateModeButtons() {
            byte b1 = DateBuffers.settingData[DateBuffers.powerIndex];
            int i1 = 1;
            if (b1 == 1) {
                showOnState();
                FrmSetting_AirConditioning conditioning = FrmSetting_AirConditioning.this;
                byte mode = conditioning.modeByte;
                if ((mode & 0xf) == 0) {
                    i1 = 0;
                } else if ((mode & 0xf) != 1) {
                    if ((mode & 0xf) == 2) {
                        conditioning.setMode(2);
                        return;
                    }
                    // Every nibble above 2 lands here, so setMode always receives a value it
                    // accepts.
                    i1 = 3;
                }
                conditioning.setMode(i1);
            } else {
                // Power values other than 1, including 0, take the off path.
                showOffState();
            }
        }

        /**
         * Inflates the page layout and wires the header, status button, mode buttons, list, option
         * trigger and text views. It ends with loadSettings and a save-button update. These come
         * last because loadSettings may call refresh, which needs modeLabel, the adapter and the
         * outer mode buttons assigned above.
         */
        public ClimatePanel(BaseActivity owner) {
            super(owner, LayoutIds.airConditioning);
            View view = this.view.findViewById(ViewIds.header);
            // Only an exact 1280 by 2688 screen gets the extra header top margin from the
            // dimension resource.
            if (getScreenHeight() == 2688 && getScreenWidth() == 1280) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                layoutParams.topMargin = (int) activity.getResources().getDimension(DimenRes.headerTopMargin);
                view.setLayoutParams(layoutParams);
            }
            headerLayout = view.findViewById(ViewIds.backLayout);
            MyButton button = view.findViewById(ViewIds.backIcon);
            button.setDrawableResource(DrawableIds.backArrow);
            button.resetStyle();
            // The back row's listener gets both the panel and the activity.
            headerLayout.setOnClickListener(new ClimateBackClickListener(this, FrmSetting_AirConditioning.this));
            (pageTitle = view.findViewById(ViewIds.pageTitle)).setText(FrmSetting_AirConditioning.this.resources.getText(ResourceIds.title));
            (enableButton = view.findViewById(ViewIds.statusButton)).setDrawableResources(DrawableIds.statusBackground, DrawableIds.statusBackgroundPressed);
            // Discards edits. Each baseline is copied back into its working array, modeByte is
            // restored from modeFlags, pendingSave is set and requestData is called. The redraw
            // happens when the next onLevelChanged or loadSettings sees pendingSave.
            enableButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClimatePanel panel = ClimatePanel.this;
                    String s = "0";
                    int parseInt = Integer.parseInt("0");
                    int i1 = 3;
                    String s1 = "0";
                    FrmSetting_AirConditioning conditioning = null;
                    byte[] bs;
                    String s2;
                    int i2;
                    if (parseInt != 0) {
                        s2 = "0";
                        i2 = 11;
                        bs = null;
                    } else {
                        bs = FrmSetting_AirConditioning.this.tempSetpoints;
                        i2 = 3;
                        s2 = "0";
                    }
                    int i3 = 0;
                    FrmSetting_AirConditioning conditioning1;
                    int i4;
                    if (i2 != 0) {
                        conditioning1 = FrmSetting_AirConditioning.this;
                        s2 = "0";
                        i2 = 0;
                        i4 = 0;
                    } else {
                        i2 += 15;
                        i4 = 1;
                        conditioning1 = null;
                    }
                    byte[] bs1;
                    int i5;
                    int i6;
                    if (Integer.parseInt(s2) != 0) {
                        i2 += 10;
                        bs1 = null;
                        i5 = 1;
                        i6 = 1;
                    } else {
                        bs1 = conditioning1.roomTemps;
                        i2 += 3;
                        s2 = "0";
                        i5 = 0;
                        i6 = 5;
                    }
                    ClimatePanel panel1;
                    int i7;
                    if (i2 != 0) {
                        // tempSetpoints receives the five roomTemps bytes, restoring the first
                        // working array.
                        DateBuffers.copyBytes(bs, i4, bs1, i5, i6);
                        panel1 = ClimatePanel.this;
                        s2 = "0";
                        i7 = 0;
                    } else {
                        i7 = i2 + 5;
                        panel1 = null;
                    }
                    byte[] bs2;
                    if (Integer.parseInt(s2) != 0) {
                        i7 += 10;
                        bs2 = null;
                    } else {
                        bs2 = FrmSetting_AirConditioning.this.humiditySetpoints;
                        i7 += 11;
                        s2 = "0";
                    }
                    FrmSetting_AirConditioning conditioning2;
                    int i8;
                    int i9;
                    if (i7 != 0) {
                        conditioning2 = FrmSetting_AirConditioning.this;
                        s2 = "0";
                        i8 = 0;
                        i9 = 0;
                    } else {
                        i8 = i7 + 11;
                        conditioning2 = null;
                        i9 = 1;
                    }
                    byte[] bs3;
                    int i10;
                    if (Integer.parseInt(s2) != 0) {
                        i8 += 6;
                        bs3 = null;
                        i1 = 1;
                        i10 = 1;
                    } else {
                        bs3 = conditioning2.fanSpeeds;
                        i8 += 3;
                        s2 = "0";
                        i10 = 0;
                    }
                    ClimatePanel panel3;
                    if (i8 != 0) {
                        // i1 is 3 at this point, so all three fanSpeeds bytes go back into
                        // humiditySetpoints.
                        DateBuffers.copyBytes(bs2, i9, bs3, i10, i1);
                        panel3 = ClimatePanel.this;
                        s2 = "0";
                        i8 = 0;
                    } else {
                        i8 += 13;
                        panel3 = null;
                    }
                    byte[] bs4;
                    if (Integer.parseInt(s2) != 0) {
                        i8 += 15;
                        bs4 = null;
                    } else {
                        bs4 = FrmSetting_AirConditioning.this.powerSettings;
                        i8 += 13;
                        s2 = "0";
                    }
                    FrmSetting_AirConditioning conditioning3;
                    int i11;
                    if (i8 != 0) {
                        conditioning3 = FrmSetting_AirConditioning.this;
                        s2 = "0";
                        i11 = 0;
                        i8 = 0;
                    } else {
                        i8 += 12;
                        conditioning3 = null;
                        i11 = 1;
                    }
                    int parseInt1 = Integer.parseInt(s2);
                    int i12 = 2;
                    byte[] bs5;
                    int i13;
                    int i14;
                    if (parseInt1 != 0) {
                        i8 += 5;
                        bs5 = null;
                        i13 = 1;
                        i14 = 1;
                    } else {
                        bs5 = conditioning3.swingSettings;
                        i8 += 12;
                        s2 = "0";
                        i13 = 0;
                        i14 = 2;
                    }
                    ClimatePanel panel4;
                    if (i8 != 0) {
                        // Restores powerSettings from swingSettings, the pair hasChanges compares.
                        DateBuffers.copyBytes(bs4, i11, bs5, i13, i14);
                        panel4 = ClimatePanel.this;
                        s2 = "0";
                        i8 = 0;
                    } else {
                        i8 += 12;
                        panel4 = null;
                    }
                    byte[] bs6;
                    if (Integer.parseInt(s2) != 0) {
                        i8 += 6;
                        bs6 = null;
                    } else {
                        bs6 = FrmSetting_AirConditioning.this.startTimes;
                        i8 += 6;
                        s2 = "0";
                    }
                    FrmSetting_AirConditioning conditioning4;
                    int i15;
                    int i16;
                    if (i8 != 0) {
                        conditioning4 = FrmSetting_AirConditioning.this;
                        s2 = "0";
                        i15 = 0;
                        i16 = 0;
                    } else {
                        i16 = i8 + 5;
                        conditioning4 = null;
                        i15 = 1;
                    }
                    byte[] bs7;
                    int i17;
                    int i18;
                    if (Integer.parseInt(s2) != 0) {
                        i16 += 12;
                        bs7 = null;
                        i17 = 1;
                        i18 = 1;
                    } else {
                        bs7 = conditioning4.sleepSettings;
                        i16 += 2;
                        s2 = "0";
                        i17 = 0;
                        i18 = 2;
                    }
                    ClimatePanel panel5;
                    if (i16 != 0) {
                        // Restores startTimes from sleepSettings.
                        DateBuffers.copyBytes(bs6, i15, bs7, i17, i18);
                        panel5 = ClimatePanel.this;
                        s2 = "0";
                        i16 = 0;
                    } else {
                        i16 += 8;
                        panel5 = null;
                    }
                    byte[] bs8;
                    if (Integer.parseInt(s2) != 0) {
                        i16 += 13;
                        bs8 = null;
                    } else {
                        bs8 = FrmSetting_AirConditioning.this.stopTimes;
                        i16 += 11;
                        s2 = "0";
                    }
                    FrmSetting_AirConditioning conditioning5;
                    int i19;
                    if (i16 != 0) {
                        conditioning5 = FrmSetting_AirConditioning.this;
                        s2 = "0";
                        i19 = 0;
                        i16 = 0;
                    } else {
                        i16 += 15;
                        conditioning5 = null;
                        i19 = 1;
                    }
                    byte[] bs9;
                    int i20;
                    if (Integer.parseInt(s2) != 0) {
                        i16 += 6;
                        bs9 = null;
                        i20 = 1;
                        i12 = 1;
                    } else {
                        bs9 = conditioning5.timerSettings;
                        i16 += 7;
                        s2 = "0";
                        i20 = 0;
                    }
                    ClimatePanel panel6;
                    int i21;
                    if (i16 != 0) {
                        // Restores stopTimes from timerSettings, the last of the five arrays.
                        DateBuffers.copyBytes(bs8, i19, bs9, i20, i12);
                        panel6 = ClimatePanel.this;
                        s2 = "0";
                        i21 = 0;
                    } else {
                        i21 = i16 + 11;
                        panel6 = null;
                    }
                    FrmSetting_AirConditioning conditioning6;
                    ClimatePanel panel7;
                    if (Integer.parseInt(s2) != 0) {
                        i21 += 11;
                        conditioning6 = null;
                        panel7 = null;
                        s1 = s2;
                    } else {
                        conditioning6 = FrmSetting_AirConditioning.this;
                        panel7 = ClimatePanel.this;
                        i21 += 15;
                    }
                    if (i21 != 0) {
                        // The mode edit is dropped by returning modeByte to the last received mode
                        // byte.
                        conditioning6.modeByte = FrmSetting_AirConditioning.this.modeFlags;
                    } else {
                        i3 = i21 + 13;
                        s = s1;
                    }
                    if (Integer.parseInt(s) != 0) {
                        i3 += 4;
                    } else {
                        conditioning = FrmSetting_AirConditioning.this;
                        i3 += 12;
                    }
                    if (i3 != 0) {
                        // Set before requestData so a reply handled during or after the request
                        // finds the flag and refreshes once.
                        conditioning.pendingSave = true;
                    }
                    // requestData belongs to BaseActivity. The page is not redrawn here; the
                    // pending refresh takes care of that.
                    FrmSetting_AirConditioning.this.requestData();
                }
            });
            (FrmSetting_AirConditioning.this.modeButton = this.view.findViewById(ViewIds.modeButton)).setDrawableResource(DrawableIds.modeNormal);
            // Each mode button gets its own listener class built with this panel and the activity.
            FrmSetting_AirConditioning.this.modeButton.setOnClickListener(new DialogClickListener(this,
                    FrmSetting_AirConditioning.this));
            (FrmSetting_AirConditioning.this.fanButton = this.view.findViewById(ViewIds.fanButton)).setDrawableResource(DrawableIds.fanNormal);
            FrmSetting_AirConditioning.this.fanButton.setOnClickListener(new ConfirmDialogClickListener(this,
                    FrmSetting_AirConditioning.this));
            (FrmSetting_AirConditioning.this.swingButton = this.view.findViewById(ViewIds.swingButton)).setDrawableResource(DrawableIds.swingNormal);
            FrmSetting_AirConditioning.this.swingButton.setOnClickListener(new ConfirmClickListener(this,
                    FrmSetting_AirConditioning.this));
            // three equally wide buttons with a 124:80 aspect ratio
            float buttonWidth = (getScreenWidth() - activity.getResources().getDimension(DimenRes.modeButtonMargin) * 3.0F) / 3.0F;
            // A single LayoutParams object, taken from swingButton, is shared by all three
            // buttons, so later changes to it resize all of them. Example: width 1080 and margin
            // 30 give (1080 - 90) / 3 = 330 wide and 330 * 80 / 124 = 212 high after truncation.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) FrmSetting_AirConditioning.this.swingButton.getLayoutParams();
            layoutParams.width = (int) buttonWidth;
            layoutParams.height = (int) (buttonWidth * 80.0F / 124.0F);
            FrmSetting_AirConditioning.this.modeButton.setLayoutParams(layoutParams);
            FrmSetting_AirConditioning.this.swingButton.setLayoutParams(layoutParams);
            FrmSetting_AirConditioning.this.fanButton.setLayoutParams(layoutParams);
            (historyButton = this.view.findViewById(ViewIds.helpButton)).setDrawableResources(DrawableIds.helpNormal, DrawableIds.helpPressed);
            // Opens NewHelpAvtivity with the forward animation.
            historyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    String s = "0";
                    int parseInt = Integer.parseInt("0");
                    Activity target = null;
                    String s1;
                    int i1;
                    if (parseInt != 0) {
                        i1 = 6;
                        s1 = "0";
                        intent = null;
                    } else {
                        intent.setClass(ClimatePanel.this.activity, NewHelpAvtivity.class);
                        s1 = "0";
                        i1 = 5;
                    }
                    ClimatePanel panel;
                    if (i1 != 0) {
                        panel = ClimatePanel.this;
                        i1 = 0;
                    } else {
                        i1 += 12;
                        s = s1;
                        panel = null;
                    }
                    if (Integer.parseInt(s) != 0) {
                        i1 += 10;
                    } else {
                        panel.activity.startActivity(intent);
                        i1 += 7;
                    }
                    (i1 != 0 ? ClimatePanel.this.activity : target).overridePendingTransition(AnimRes.forwardEnter, AnimRes.forwardExit);
                }
            });
            (resetButton = this.view.findViewById(ViewIds.resetButton)).setOnClickListener(new View.OnClickListener() {
                // Reset goes through a confirmation dialog before anything is cleared.
                @Override
                public void onClick(View view) {
                    ClimatePanel.this.showTimerDialog();
                }
            });
            (saveButton = this.view.findViewById(ViewIds.saveButton)).setOnClickListener(new View.OnClickListener() {
                // Save runs onSaveClicked, which itself checks the session and hasChanges.
                @Override
                public void onClick(View view) {
                    ClimatePanel.this.onSaveClicked();
                }
            });
            (timerList = this.view.findViewById(ViewIds.timerList)).setDivider(new ColorDrawable(Color.LTGRAY));
            // A one-pixel light gray divider separates the rows.
            timerList.setDividerHeight(1);
            createItems();
            // The adapter wraps the same items list that createItems just filled, so later item
            // changes show after notifyDataSetChanged.
            TimerSlotAdapter slotAdapter = (TimerSlotAdapter) (adapter = new TimerSlotAdapter(owner, items));
            timerList.setAdapter(slotAdapter);
            // While a session is active, positions 0 to 6 open FrmSettingTimeSimple. The extras
            // carry the time buffers, the row values, the position and that row's value. The
            // position doubles as request code, and the result comes back through
            // onActivityResult. Position 7 does nothing. Without a session a not-connected dialog
            // appears.
            timerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View itemView, int position, long id) {
                    boolean z = FrmSetting_AirConditioning.this.editing;
                    ClimatePanel panel = null;
                    MessageDialog dialog = null;
                    String s1 = "0";
                    if (z) {
                        int i2 = 7;
                        if (position < 7) {
                            Intent intent1 = new Intent(ClimatePanel.this.activity, FrmSettingTimeSimple.class);
                            Bundle bundle = new Bundle();
                            int seed1 = u0_2.a();
                            bundle.putByteArray(u0_2.b(214,
                                    seed1 * 4 % seed1 != 0 ? StringDecoder.decode("", 3) : ""),
                                    FrmSetting_AirConditioning.this.startTimes);
                            int seed2 = u0_2.a();
                            bundle.putByteArray(u0_2.b(52, seed2 * 3 % seed2 == 0 ? "" : u0_2.b(1, "")),
                                    FrmSetting_AirConditioning.this.stopTimes);
                            int seed3 = u0_2.a();
                            bundle.putIntArray(u0_2.b(663,
                                    seed3 * 5 % seed3 == 0 ? "" : StringDecoder.decode("", 27)), ClimatePanel.this.dayStartHours);
                            int seed4 = u0_2.a();
                            bundle.putByte(u0_2.b(-1,
                                    seed4 * 4 % seed4 == 0 ? ""
                                    : StringDecoder.decode("", 57)), (byte) position);
                            int seed5 = u0_2.a();
                            bundle.putByte(u0_2.b(2703,
                                    seed5 * 2 % seed5 == 0 ? "" : u0_2.b(26, "")),
                                    (byte) ClimatePanel.this.dayStartHours[position]);
                            String s2;
                            if (Integer.parseInt("0") != 0) {
                                i2 = 8;
                                s2 = "0";
                            } else {
                                intent1.putExtras(bundle);
                                s2 = "0";
                            }
                            if (i2 != 0) {
                                panel = ClimatePanel.this;
                            } else {
                                s1 = s2;
                            }
                            if (Integer.parseInt(s1) == 0) {
                                // startActivityForResult is what routes the edited bytes back to
                                // onActivityResult; a plain startActivity would lose them.
                                panel.activity.startActivityForResult(intent1, position);
                            }
                            ClimatePanel.this.activity.overridePendingTransition(AnimRes.forwardEnter, AnimRes.forwardExit);
                        }
                        return;
                    }
                    // Unlike the save path's dialog, this one keeps the default outside-touch
                    // behaviour.
                    MessageDialog dialog1 = new MessageDialog(ClimatePanel.this.activity, LayoutIds.messageDialog);
                    if (Integer.parseInt("0") == 0) {
                        dialog1.buildDialog(ResourceIds.notConnected, 0, true);
                        dialog = dialog1;
                    }
                    dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClicked() {}
                    });
                    dialog.show();
                }
            });
            // Sliding is turned off on the row list.
            timerList.setSlideEnable(false);
            titleView = this.view.findViewById(ViewIds.titleText);
            rootLayout = this.view.findViewById(ViewIds.optionTrigger);
            subtitleView = this.view.findViewById(ViewIds.subtitleText);
            modeLabel = this.view.findViewById(ViewIds.modeText);
            AssetManager assets = FrmSetting_AirConditioning.this.getAssets();
            int seed = u0_2.a();
            // The date and time labels share one typeface loaded from the app assets.
            Typeface typeface = Typeface.createFromAsset(assets,
                    u0_2.b(-70,
                    seed * 5 % seed == 0 ? ""
                    : u0_2.b(60, "")));
            dateLabel = this.view.findViewById(ViewIds.dateText);
            timeLabel = this.view.findViewById(ViewIds.timeText);
            dateLabel.setTypeface(typeface);
            timeLabel.setTypeface(typeface);
            Intent intent = FrmSetting_AirConditioning.this.getIntent();
            int seed2 = u0_2.a();
            // A value of 0 in the launching intent shows timeLabel. A missing extra defaults to 1
            // and hides it.
            if (intent.getIntExtra(u0_2.b(-42,
                    seed2 * 2 % seed2 == 0 ? ""
                    : u0_2.b(61, "")), 1) == 0) {
                timeLabel.setVisibility(View.VISIBLE);
            } else {
                timeLabel.setVisibility(View.INVISIBLE);
            }
            stubView = this.view.findViewById(ViewIds.optionStub);
            // The listener must be attached before any showPanel call can inflate the stub,
            // otherwise bindViews would not run.
            stubView.setOnInflateListener(inflateListener);
            // With firstRun and the lock byte at 1, or when the connection byte reads 2 or 3, the
            // tap broadcasts event 101 instead of opening the panel. Any other connection value
            // opens the option panel.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SettingsStore.firstRun && DateBuffers.settingData[DateBuffers.lockIndex] == 1) {
                        FrameHandler.broadcastEvent(101, 0);
                        return;
                    }
                    if (DateBuffers.statusData[DateBuffers.connectionIndex] != 3 && DateBuffers.statusData[DateBuffers.connectionIndex] != 2) {
                        ClimatePanel.this.showPanel();
                        return;
                    }
                    FrameHandler.broadcastEvent(101, 0);
                }
            });
            // When the language matches the stored code, the title and subtitle align to the view
            // end (text alignment 6, gravity END | CENTER_VERTICAL = 8388629). The mode text
            // aligns to the view start (5, START | CENTER_VERTICAL = 8388627).
            if (Locale.getDefault().getLanguage() != null) {
                String language = Locale.getDefault().getLanguage().trim();
                int seed3 = u0_2.a();
                if (language.equals(u0_2.b(194,
                        seed3 * 2 % seed3 == 0 ? ""
                        : u0_2.b(74, "")))) {
                    titleView.setTextAlignment(6);
                    titleView.setGravity(8388629);
                    subtitleView.setTextAlignment(6);
                    subtitleView.setGravity(8388629);
                    modeLabel.setTextAlignment(5);
                    modeLabel.setGravity(8388627);
                }
            }
            if (SettingsStore.firstRun) {
                byte b1 = DateBuffers.settingData[DateBuffers.lockIndex];
            } else if (DateBuffers.statusData[DateBuffers.connectionIndex] != 3) {
                byte b1 = DateBuffers.statusData[DateBuffers.connectionIndex];
            }
            // Loads the received values last, after every view it may touch through refresh
            // exists.
            loadSettings();
            // Sets the initial save-button state. It stays disabled unless the loaded data already
            // differs from the snapshot tables.
            updateSaveButton(hasChanges());
        }
    }
}
