/*
 * Edits five three-byte timer pages plus a mode value, then hands them to FrameSender in a 21-byte
 * packet. loadState and load copy the pages from DateBuffers.stateTable into the expected*
 * snapshots and from there into the page* arrays that the screen edits. Pages change through a
 * child editor screen (returned in onActivityResult), through the reset dialog, and through the
 * level button that restores the snapshots; the mode changes through three mode buttons. After
 * each change, refreshCanSave compares pages and mode with the snapshots, and updateSaveButtons
 * enables Save and the reset button from the result. The inner SettingsPanel owns the views and
 * list rows and reads and writes the outer activity's arrays directly, so onCreate must build it
 * before onLevelChanged touches the mode buttons.
 */
package com.evmelin.iMobile2;

import android.app.Activity;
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

import com.evmelin.controls.MenuItemInfo;
import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.controls.RowAdapter;
import com.evmelin.controls.TimerListViewClimate;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import codec.StringCodec;

import app.protocol.BitReader;
import protocol.DebugLog;
import protocol.FrameBuilder;
import protocol.FrameSender;

import app.resources.AnimRes;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.ResourceIdsB;
import res.ViewIds;

import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

public class frmEVACSet20
        extends BaseActivity {
    /**
     * Button that picks mode 3 through selectMode(3). It stays null until the SettingsPanel
     * constructor assigns it, which is why onLevelChanged checks it for null before use.
     */
    MyButton firstButton = null;
    /**
     * Snapshot of page four as last copied from DateBuffers.stateTable. The expected* arrays are
     * the baseline that isAnyPageInvalid and isMismatched compare the edited pages against. The
     * level button copies them back into the page* arrays to discard edits.
     */
    byte[] expectedFour;
    byte[] expectedOne;
    byte[] expectedThree;
    byte[] expectedTwo;
    /**
     * Button that picks mode 2. Like the other mode buttons, it is created by the panel
     * constructor and sized to share one layout-params object.
     */
    MyButton secondButton = null;
    /**
     * Snapshot of page zero. loadState and load compare it byte for byte with stateTable at
     * page0Offset to decide whether a reload is needed.
     */
    byte[] expectedZero;
    /**
     * Written only by refreshCanSave as isMismatched() && mode != 0. It drives the Save button
     * state and whether leaving the screen asks for confirmation.
     */
    boolean canSave = false;
    /**
     * Edited copy of page four. SettingsPanel.pageAt and getPageBytes return this same array
     * object, so writes through either one change this field's contents.
     */
    byte[] pageFour;
    byte[] pageOne;
    byte[] pageThree;
    byte[] pageTwo;
    byte[] pageZero;
    /**
     * Assigned in the SettingsPanel constructor and used there to fetch the title text.
     */
    Resources resources;
    /**
     * Mode as last loaded: the low four bits of the byte read at DateBuffers.evacTimerMode. For
     * example, a stored 0x23 gives 3. isMismatched compares mode against it.
     */
    byte savedMode;
    /**
     * Button that picks mode 1, and the only mode button left visible when the device reports no
     * mode support (showAltModeButtons).
     */
    MyButton thirdButton = null;
    /**
     * Gates every edit action: the mode buttons, the list rows and Save each show a not-connected
     * dialog and stop when this is false. onLevelChanged sets it from the session state.
     */
    private boolean deviceConnected = false;
    /**
     * Currently selected mode, 0 to 3, set by selectMode or copied from savedMode on load.
     * buildPacket writes it to byte 19 when mode support is present.
     */
    byte mode;
    /**
     * Set by the level button after it restores the snapshots and requests data. It is consumed
     * once, either by onLevelChanged when all three mode buttons exist or by load when no reload
     * was needed; both then clear it and run onLoad.
     */
    private boolean pendingRefresh = false;

    /**
     * All ten arrays start as three zero bytes, so before the first load every page equals its
     * snapshot and isMismatched reduces to comparing mode with savedMode.
     */
    public frmEVACSet20() {
        // Copies of the timer pages as last loaded from the state table
        this.expectedZero = new byte[]{0, 0, 0};
        this.expectedOne = new byte[]{0, 0, 0};
        this.expectedTwo = new byte[]{0, 0, 0};
        this.expectedThree = new byte[]{0, 0, 0};
        this.expectedFour = new byte[]{0, 0, 0};
        // Timer pages as currently edited
        this.pageZero = new byte[]{0, 0, 0};
        this.pageOne = new byte[]{0, 0, 0};
        this.pageTwo = new byte[]{0, 0, 0};
        this.pageThree = new byte[]{0, 0, 0};
        this.pageFour = new byte[]{0, 0, 0};
    }

    /**
     * Returns true when at least one of the five pages holds a usable timer: hour (index 3 via
     * readShortA) at most 23, minute (index 2) below 6, and days (index 1) nonzero.
     * updateSaveButtons uses it to enable the reset button. Each parse of "0" yields 0, so every
     * "!= 0" test on it is false; every step counter is then nonzero and every page is read from
     * its own array.
     */
    private boolean checkPageRanges() {
        String emptyText = "0";
        // Parsing "0" gives 0, so the constant 1 is never used and hour0 always comes from index 3
        // of pageZero.
        short hour0 = Integer.parseInt("0") != 0 ? (short) 1 : SettingsStore.readShortA(3, this.pageZero);
        byte[] page0 = this.pageZero;
        int check0 = Integer.parseInt("0");
        int minuteIndex4 = 2;
        short minute0;
        int dayIndex0;
        int step0;
        if (check0 != 0) {
            minute0 = 1;
            dayIndex0 = 0;
            step0 = 5;
        } else {
            minute0 = SettingsStore.readShortA(2, page0);
            dayIndex0 = 1;
            step0 = 7;
        }
        short unsetValue = 256;
        // step0 is 7 here, so days0 is read from index 1 of pageZero; 256 is only the unreached
        // alternative.
        short days0 = step0 != 0 ? SettingsStore.readShortA(dayIndex0, this.pageZero) : (short) 256;
        // The first page that fits the ranges ends the scan early. For example, hour 7, minute 3,
        // days 5 returns true without reading pages one to four.
        if (hour0 <= 23 && minute0 < 6 && days0 != 0) {
            return true;
        }
        int check1 = Integer.parseInt("0");
        String lastText = "0";
        String text1;
        short hour1;
        int step1;
        if (check1 != 0) {
            text1 = "0";
            hour1 = 1;
            step1 = 5;
        } else {
            hour1 = SettingsStore.readShortA(3, this.pageOne);
            step1 = 13;
            text1 = "0";
        }
        byte[] page1;
        int minuteIndex1;
        int flow1;
        // step1 is 13, so page1 is pageOne and the minute index is 2, matching how page zero was
        // read.
        if (step1 != 0) {
            page1 = this.pageOne;
            text1 = "0";
            minuteIndex1 = 2;
            flow1 = 0;
        } else {
            flow1 = step1 + 7;
            minuteIndex1 = 1;
            page1 = null;
        }
        int check2 = Integer.parseInt(text1);
        int flow3 = 10;
        short minute1;
        int dayIndex1;
        if (check2 != 0) {
            flow1 += 4;
            minute1 = 1;
            dayIndex1 = 0;
        } else {
            minute1 = SettingsStore.readShortA(minuteIndex1, page1);
            flow1 += 10;
            dayIndex1 = 1;
        }
        // flow1 is 0 + 10 = 10, so days1 is read from index 1 of pageOne.
        short days1 = flow1 != 0 ? SettingsStore.readShortA(dayIndex1, this.pageOne) : (short) 256;
        if (hour1 <= 23 && minute1 < 6 && days1 != 0) {
            return true;
        }
        String text2;
        short hour2;
        int step2;
        if (Integer.parseInt("0") != 0) {
            text2 = "0";
            hour2 = 1;
            step2 = 5;
        } else {
            hour2 = SettingsStore.readShortA(3, this.pageTwo);
            step2 = 8;
            text2 = "0";
        }
        byte[] page2;
        int minuteIndex2;
        int flow2;
        // step2 is 8, so page2 refers to pageTwo and flow2 starts at 0.
        if (step2 != 0) {
            page2 = this.pageTwo;
            minuteIndex2 = 2;
            flow2 = 0;
            text2 = "0";
        } else {
            minuteIndex2 = 1;
            flow2 = step2 + 13;
            page2 = null;
        }
        short minute2;
        int dayIndex2;
        if (Integer.parseInt(text2) != 0) {
            flow2 += 4;
            minute2 = 1;
            dayIndex2 = 0;
        } else {
            minute2 = SettingsStore.readShortA(minuteIndex2, page2);
            flow2 += 11;
            dayIndex2 = 1;
        }
        // flow2 becomes 11, so days2 comes from index 1 of pageTwo.
        short days2 = flow2 != 0 ? SettingsStore.readShortA(dayIndex2, this.pageTwo) : (short) 256;
        if (hour2 <= 23 && minute2 < 6 && days2 != 0) {
            return true;
        }
        String text3;
        short hour3;
        if (Integer.parseInt("0") != 0) {
            text3 = "0";
            hour3 = 1;
        } else {
            hour3 = SettingsStore.readShortA(3, this.pageThree);
            flow3 = 15;
            text3 = "0";
        }
        byte[] page3;
        int minuteIndex3;
        // flow3 was set to 15 by the read branch, so pageThree and minute index 2 are chosen.
        if (flow3 != 0) {
            page3 = this.pageThree;
            minuteIndex3 = 2;
            flow3 = 0;
            text3 = "0";
        } else {
            flow3 += 14;
            minuteIndex3 = 1;
            page3 = null;
        }
        short minute3;
        int dayIndex3;
        if (Integer.parseInt(text3) != 0) {
            flow3 += 11;
            minute3 = 1;
            dayIndex3 = 0;
        } else {
            minute3 = SettingsStore.readShortA(minuteIndex3, page3);
            flow3 += 4;
            dayIndex3 = 1;
        }
        // flow3 ends at 4, so days3 is read from index 1 of pageThree.
        short days3 = flow3 != 0 ? SettingsStore.readShortA(dayIndex3, this.pageThree) : (short) 256;
        if (hour3 <= 23 && minute3 < 6 && days3 != 0) {
            return true;
        }
        int flow4;
        short hour4;
        if (Integer.parseInt("0") != 0) {
            flow4 = 12;
            lastText = "0";
            hour4 = 1;
        } else {
            hour4 = SettingsStore.readShortA(3, this.pageFour);
            flow4 = 2;
        }
        byte[] page4;
        // flow4 is 2, so page4 is pageFour and minuteIndex4 keeps its initial 2.
        if (flow4 != 0) {
            page4 = this.pageFour;
            flow4 = 0;
        } else {
            flow4 += 11;
            minuteIndex4 = 1;
            emptyText = lastText;
            page4 = null;
        }
        short minute4;
        int dayIndex4;
        if (Integer.parseInt(emptyText) != 0) {
            flow4 += 14;
            minute4 = 1;
            dayIndex4 = 0;
        } else {
            minute4 = SettingsStore.readShortA(minuteIndex4, page4);
            flow4 += 13;
            dayIndex4 = 1;
        }
        // unsetValue (256) would only be used if flow4 were 0, but it ends at 13, so days4 comes
        // from index 1 of pageFour.
        short days4 = flow4 != 0 ? SettingsStore.readShortA(dayIndex4, this.pageFour) : unsetValue;
        // The last page decides the result directly: false means no page passed the hour, minute
        // and days ranges.
        return hour4 <= 23 && minute4 < 6 && days4 != 0;
    }

    /**
     * Reacts to a new level value and the global session state. Session state 0 marks the device
     * as disconnected (unless SettingsStore.firstRun), re-enables the three mode buttons and
     * resets their drawables to idle. Any other state marks it connected. The level picks the
     * header icon: 50 or more is high, below 10 is low, anything else is medium. At high level, a
     * pending time sync sends one timestamp frame.
     */
    @Override
    protected void onLevelChanged(int level) {
        byte state = iMobile_AppGlobalVar.sessionState;
        int iconRes = 1;
        if (state == 0) {
            deviceConnected = false;
            // When firstRun is set, the screen counts as connected even with session state 0, so
            // edits and Save stay possible.
            if (SettingsStore.firstRun) {
                deviceConnected = true;
            }
            // Each mode button is null-checked because onCreate calls this only after the panel
            // exists, but the base class may call it earlier.
            MyButton first = this.firstButton;
            if (first != null) {
                first.setEnabled(true);
                this.firstButton.setDrawableResource(DrawableIds.firstModeIdle);
            }
            MyButton third = this.thirdButton;
            if (third != null) {
                third.setEnabled(true);
                this.thirdButton.setDrawableResource(DrawableIds.thirdModeIdle);
            }
            MyButton second = this.secondButton;
            if (second != null) {
                frmEVACSet20 screen;
                // Parsing "0" gives 0, so screen is always this and the second button is enabled
                // before its drawable changes.
                if (Integer.parseInt("0") != 0) {
                    screen = null;
                } else {
                    second.setEnabled(true);
                    screen = this;
                }
                screen.secondButton.setDrawableResource(DrawableIds.secondModeIdle);
            }
        } else {
            deviceConnected = true;
        }
        // currentPage is the panel installed by setPage in onCreate. The cast assumes it is a
        // SettingsPanel.
        SettingsPanel panel = (SettingsPanel) currentPage;
        if (panel != null) {
            MyButton levelButton = panel.toggleButton;
            if (levelButton != null) {
                int textColor = -1;
                int frameRes;
                // Thresholds, for example: level 75 is high, 5 is low, 30 is medium.
                if (level >= 50) {
                    // A time sync only happens at high level. The flag is cleared after sending,
                    // so a later high reading does not resend unless something sets timeSyncDue
                    // again.
                    if (iMobile_AppGlobalVar.timeSyncDue) {
                        byte[] frame = FrameBuilder.buildTimestampFrame();
                        int key;
                        int divisor;
                        int factor;
                        if (Integer.parseInt("0") != 0) {
                            key = 1;
                            divisor = 1;
                            factor = 1;
                        } else {
                            key = StringCodec.key();
                            factor = 5;
                            divisor = key;
                        }
                        String message;
                        // Which text is logged depends on the value returned by StringCodec.key().
                        // The frame is sent either way.
                        if (key * factor % divisor == 0) {
                            message = "";
                        } else {
                            message = u0_2.b(122, "");
                        }
                        DebugLog.logLine(Integer.parseInt("0") == 0 ? StringCodec.decode(message, 37) : message);
                        FrameSender.sendFrame(frame);
                        iMobile_AppGlobalVar.timeSyncDue = false;
                    }
                    levelButton = panel.toggleButton;
                    // The parse test is true, so the high icon and frame drawables are used with
                    // text colour -1.
                    if (Integer.parseInt("0") == 0) {
                        iconRes = DrawableIds.levelHigh;
                        frameRes = DrawableIds.levelFrame;
                    } else {
                        frameRes = 1;
                        textColor = 1;
                    }
                    levelButton.setStateDrawables(iconRes, textColor, frameRes, Color.GRAY);
                } else if (level < 10) {
                    levelButton.setStateDrawables(DrawableIds.levelLow, -1, DrawableIds.levelFrame, Color.GRAY);
                } else {
                    if (Integer.parseInt("0") == 0) {
                        iconRes = DrawableIds.levelMedium;
                        frameRes = DrawableIds.levelFrame;
                    } else {
                        frameRes = 1;
                        textColor = 1;
                    }
                    levelButton.setStateDrawables(iconRes, textColor, frameRes, Color.GRAY);
                }
            }
        }
        // A refresh queued by the level button runs here once all three mode buttons exist. The
        // flag is cleared before onLoad so that the reload does not run twice.
        if (this.secondButton != null && this.thirdButton != null && this.firstButton != null && pendingRefresh) {
            pendingRefresh = false;
            panel.onLoad();
        }
        // The base class is told about the level only after the screen has updated its own header.
        super.onLevelChanged(level);
    }

    @Override
    public void onDeviceEvent(int event, int value) {
        super.onDeviceEvent(event, value);
        if (event == 60) {
            onLevelChanged(value);
        }
    }

    @Override
    public boolean isSubPage() {
        return true;
    }

    /**
     * Checks page zero. It is valid when it holds the pattern hour 31, minute 7, days 0 (the
     * pattern refreshItem treats as a row to reset), or when hour is at most 23, minute below 6
     * and days nonzero. For example, hour 24 with minute 0 fails both tests and returns false.
     */
    public boolean isPage0Valid() {
        String emptyText = "0";
        String fallbackText;
        short hour;
        int step;
        if (Integer.parseInt("0") != 0) {
            step = 11;
            fallbackText = "0";
            hour = 1;
        } else {
            hour = SettingsStore.readShortA(3, this.pageZero);
            fallbackText = "0";
            step = 14;
        }
        byte[] page;
        int minuteIndex;
        // step is 14, so the minute is read from index 2 of pageZero.
        if (step != 0) {
            page = this.pageZero;
            minuteIndex = 2;
            step = 0;
        } else {
            step += 9;
            minuteIndex = 1;
            page = null;
            emptyText = fallbackText;
        }
        short minute;
        int dayIndex;
        if (Integer.parseInt(emptyText) != 0) {
            step += 4;
            minute = 1;
            dayIndex = 0;
        } else {
            minute = SettingsStore.readShortA(minuteIndex, page);
            step += 6;
            dayIndex = 1;
        }
        short days;
        // step ends at 6, so days is read from index 1 of pageZero; 256 is never used.
        if (step != 0) {
            days = SettingsStore.readShortA(dayIndex, this.pageZero);
        } else {
            days = 256;
        }
        // The 31/7/0 pattern is accepted before the range check, which would reject it because 31
        // exceeds 23.
        if (hour == 31 && minute == 7 && days == 0) {
            return true;
        }
        return hour <= 23 && minute < 6 && days != 0;
    }

    /**
     * Same check as isPage0Valid applied to pageOne: the 31/7/0 pattern, or hour at most 23,
     * minute below 6 and days nonzero.
     */
    public boolean isPage1Valid() {
        String emptyText = "0";
        String fallbackText;
        short hour;
        int step;
        if (Integer.parseInt("0") != 0) {
            fallbackText = "0";
            step = 6;
            hour = 1;
        } else {
            hour = SettingsStore.readShortA(3, this.pageOne);
            fallbackText = "0";
            step = 5;
        }
        byte[] page;
        int minuteIndex;
        if (step != 0) {
            page = this.pageOne;
            minuteIndex = 2;
            step = 0;
        } else {
            step += 13;
            minuteIndex = 1;
            page = null;
            emptyText = fallbackText;
        }
        int flow;
        short minute;
        int dayIndex;
        if (Integer.parseInt(emptyText) != 0) {
            flow = step + 5;
            minute = 1;
            dayIndex = 0;
        } else {
            minute = SettingsStore.readShortA(minuteIndex, page);
            flow = step + 7;
            dayIndex = 1;
        }
        short days;
        // flow is 0 + 7 = 7, so days is read from index 1 of pageOne.
        if (flow != 0) {
            days = SettingsStore.readShortA(dayIndex, this.pageOne);
        } else {
            days = 256;
        }
        if (hour == 31 && minute == 7 && days == 0) {
            return true;
        }
        return hour <= 23 && minute < 6 && days != 0;
    }

    /**
     * Same check applied to pageTwo: the 31/7/0 pattern or the normal ranges.
     */
    public boolean isPage2Valid() {
        String emptyText = "0";
        int step;
        String fallbackText;
        short hour;
        if (Integer.parseInt("0") != 0) {
            step = 9;
            fallbackText = "0";
            hour = 1;
        } else {
            hour = SettingsStore.readShortA(3, this.pageTwo);
            fallbackText = "0";
            step = 7;
        }
        byte[] page;
        int minuteIndex;
        int flow;
        if (step != 0) {
            page = this.pageTwo;
            minuteIndex = 2;
            flow = 0;
        } else {
            minuteIndex = 1;
            page = null;
            emptyText = fallbackText;
            flow = step + 6;
        }
        short minute;
        int dayIndex;
        if (Integer.parseInt(emptyText) != 0) {
            flow += 11;
            minute = 1;
            dayIndex = 0;
        } else {
            minute = SettingsStore.readShortA(minuteIndex, page);
            flow += 15;
            dayIndex = 1;
        }
        short days;
        // flow ends at 15, so days comes from index 1 of pageTwo.
        if (flow != 0) {
            days = SettingsStore.readShortA(dayIndex, this.pageTwo);
        } else {
            days = 256;
        }
        if (hour == 31 && minute == 7 && days == 0) {
            return true;
        }
        return hour <= 23 && minute < 6 && days != 0;
    }

    /**
     * Same check applied to pageThree.
     */
    public boolean isPage3Valid() {
        String emptyText = "0";
        String fallbackText;
        int step;
        short hour;
        if (Integer.parseInt("0") != 0) {
            fallbackText = "0";
            step = 9;
            hour = 1;
        } else {
            hour = SettingsStore.readShortA(3, this.pageThree);
            fallbackText = "0";
            step = 6;
        }
        byte[] page;
        int minuteIndex;
        int flow;
        if (step != 0) {
            page = this.pageThree;
            minuteIndex = 2;
            flow = 0;
        } else {
            flow = step + 9;
            page = null;
            emptyText = fallbackText;
            minuteIndex = 1;
        }
        short minute;
        int dayIndex;
        if (Integer.parseInt(emptyText) != 0) {
            flow += 4;
            minute = 1;
            dayIndex = 0;
        } else {
            minute = SettingsStore.readShortA(minuteIndex, page);
            flow += 4;
            dayIndex = 1;
        }
        short days;
        // flow ends at 4, so days is read from index 1 of pageThree.
        if (flow != 0) {
            days = SettingsStore.readShortA(dayIndex, this.pageThree);
        } else {
            days = 256;
        }
        if (hour == 31 && minute == 7 && days == 0) {
            return true;
        }
        return hour <= 23 && minute < 6 && days != 0;
    }

    /**
     * Same check applied to pageFour.
     */
    public boolean isPage4Valid() {
        String emptyText = "0";
        String fallbackText;
        int step;
        short hour;
        if (Integer.parseInt("0") != 0) {
            fallbackText = "0";
            step = 6;
            hour = 1;
        } else {
            hour = SettingsStore.readShortA(3, this.pageFour);
            step = 13;
            fallbackText = "0";
        }
        byte[] page;
        int minuteIndex;
        int flow;
        if (step != 0) {
            page = this.pageFour;
            minuteIndex = 2;
            flow = 0;
        } else {
            minuteIndex = 1;
            page = null;
            emptyText = fallbackText;
            flow = step + 6;
        }
        short minute;
        int dayIndex;
        if (Integer.parseInt(emptyText) != 0) {
            flow += 7;
            minute = 1;
            dayIndex = 0;
        } else {
            minute = SettingsStore.readShortA(minuteIndex, page);
            flow += 14;
            dayIndex = 1;
        }
        short days;
        // flow ends at 14, so days is read from index 1 of pageFour.
        if (flow != 0) {
            days = SettingsStore.readShortA(dayIndex, this.pageFour);
        } else {
            days = 256;
        }
        if (hour == 31 && minute == 7 && days == 0) {
            return true;
        }
        return hour <= 23 && minute < 6 && days != 0;
    }

    /**
     * Returns true as soon as some page both differs from its snapshot and passes its validity
     * check. It returns false only when each of the five pages either matches its snapshot or
     * fails validation. onBackPressed uses this to warn about discarding edits. Mode is not
     * considered here; isMismatched adds that.
     */
    public boolean isAnyPageInvalid() {
        byte[] page0 = this.pageZero;
        int check = Integer.parseInt("0");
        byte[] expected4 = null;
        boolean result = true;
        byte[] expected0;
        int offset0;
        if (check != 0) {
            expected0 = null;
            offset0 = 1;
        } else {
            expected0 = expectedZero;
            offset0 = 0;
        }
        // A page passes this gate, letting the scan continue, when bytesEqual reports its three
        // bytes match the snapshot or when the page is invalid. Example: pageZero edited to a
        // valid timer fails both parts, so the method returns true at once.
        if (DateBuffers.bytesEqual(page0, offset0, expected0, 0, 3) || !isPage0Valid()) {
            byte[] page1 = this.pageOne;
            byte[] expected1;
            int offset1;
            if (Integer.parseInt("0") != 0) {
                expected1 = null;
                offset1 = 1;
            } else {
                expected1 = expectedOne;
                offset1 = 0;
            }
            if (DateBuffers.bytesEqual(page1, offset1, expected1, 0, 3) || !isPage1Valid()) {
                byte[] page2 = this.pageTwo;
                byte[] expected2;
                int offset2;
                if (Integer.parseInt("0") != 0) {
                    expected2 = null;
                    offset2 = 1;
                } else {
                    expected2 = expectedTwo;
                    offset2 = 0;
                }
                if (DateBuffers.bytesEqual(page2, offset2, expected2, 0, 3) || !isPage2Valid()) {
                    byte[] page3 = this.pageThree;
                    byte[] expected3;
                    int offset3;
                    if (Integer.parseInt("0") != 0) {
                        expected3 = null;
                        offset3 = 1;
                    } else {
                        expected3 = expectedThree;
                        offset3 = 0;
                    }
                    if (DateBuffers.bytesEqual(page3, offset3, expected3, 0, 3) || !isPage3Valid()) {
                        byte[] page4 = this.pageFour;
                        int offset4;
                        if (Integer.parseInt("0") != 0) {
                            offset4 = 1;
                        } else {
                            expected4 = expectedFour;
                            offset4 = 0;
                        }
                        // Reaching this point means pages zero to three were unchanged or invalid.
                        // Page four decides whether the result turns false.
                        if (DateBuffers.bytesEqual(page4, offset4, expected4, 0, 3) || !isPage4Valid()) {
                            result = false;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Same page scan as isAnyPageInvalid, but the final gate also requires mode == savedMode. A
     * mode change alone therefore makes this true. Example: pages untouched, savedMode 1 and mode
     * 3 gives true.
     */
    public boolean isMismatched() {
        byte[] page0 = this.pageZero;
        int check = Integer.parseInt("0");
        byte[] expected4 = null;
        boolean result = true;
        byte[] expected0;
        int offset0;
        if (check != 0) {
            expected0 = null;
            offset0 = 1;
        } else {
            expected0 = expectedZero;
            offset0 = 0;
        }
        if (DateBuffers.bytesEqual(page0, offset0, expected0, 0, 3) || !isPage0Valid()) {
            byte[] page1 = this.pageOne;
            byte[] expected1;
            int offset1;
            if (Integer.parseInt("0") != 0) {
                expected1 = null;
                offset1 = 1;
            } else {
                expected1 = expectedOne;
                offset1 = 0;
            }
            if (DateBuffers.bytesEqual(page1, offset1, expected1, 0, 3) || !isPage1Valid()) {
                byte[] page2 = this.pageTwo;
                byte[] expected2;
                int offset2;
                if (Integer.parseInt("0") != 0) {
                    expected2 = null;
                    offset2 = 1;
                } else {
                    expected2 = expectedTwo;
                    offset2 = 0;
                }
                if (DateBuffers.bytesEqual(page2, offset2, expected2, 0, 3) || !isPage2Valid()) {
                    byte[] page3 = this.pageThree;
                    byte[] expected3;
                    int offset3;
                    if (Integer.parseInt("0") != 0) {
                        expected3 = null;
                        offset3 = 1;
                    } else {
                        expected3 = expectedThree;
                        offset3 = 0;
                    }
                    if (DateBuffers.bytesEqual(page3, offset3, expected3, 0, 3) || !isPage3Valid()) {
                        byte[] page4 = this.pageFour;
                        int offset4;
                        if (Integer.parseInt("0") != 0) {
                            offset4 = 1;
                        } else {
                            expected4 = expectedFour;
                            offset4 = 0;
                        }
                        // Every page is unchanged or invalid, so the result depends only on
                        // whether the mode differs from the loaded one.
                        if ((DateBuffers.bytesEqual(page4, offset4, expected4, 0, 3) || !isPage4Valid()) && mode == savedMode) {
                            result = false;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Updates the three mode buttons to show one selection and stores it in mode. 0 shows all
     * three off; 1 shows only the third on; 2 only the second; 3 only the first. Any other value
     * leaves the buttons and mode unchanged. The buttons must already exist, since none is
     * null-checked here.
     */
    public void selectMode(int selected) {
        int firstOn = DrawableIds.firstModeOn;
        String emptyText = "0";
        int check = Integer.parseInt("0");
        int iconRes = 1;
        int step;
        int firstOff;
        int secondOn;
        // The parse test is false, so the real off and on drawables are loaded; step is 14, so
        // secondOff is loaded next.
        if (check != 0) {
            step = 5;
            firstOff = 1;
            secondOn = 1;
        } else {
            firstOff = DrawableIds.firstModeOff;
            secondOn = DrawableIds.secondModeOn;
            step = 14;
        }
        int secondOff;
        if (step != 0) {
            secondOff = DrawableIds.secondModeOff;
        } else {
            secondOff = 1;
            secondOn = 1;
        }
        int thirdOn = DrawableIds.thirdModeOn;
        int thirdOff = DrawableIds.thirdModeOff;
        String fallbackText = "0";
        int zeroStep = 2;
        MyButton button = null;
        if (selected != 0) {
            if (selected != 1) {
                int twoStep = 3;
                if (selected != 2) {
                    // Mode 3 lights the first button and turns the second and third off.
                    if (selected == 3) {
                        MyButton first = this.firstButton;
                        int threeStep;
                        frmEVACSet20 screen;
                        if (Integer.parseInt("0") != 0) {
                            threeStep = 8;
                            fallbackText = "0";
                            screen = null;
                        } else {
                            first.setDrawableResource(firstOn);
                            threeStep = 11;
                            screen = this;
                        }
                        if (threeStep != 0) {
                            screen.secondButton.setDrawableResource(secondOff);
                        } else {
                            emptyText = fallbackText;
                        }
                        // emptyText is still "0", so button becomes thirdButton before it is used.
                        if (Integer.parseInt(emptyText) == 0) {
                            button = thirdButton;
                            iconRes = thirdOff;
                        }
                        button.setDrawableResource(iconRes);
                        mode = 3;
                    }
                } else {
                    MyButton first = this.firstButton;
                    frmEVACSet20 screen;
                    if (Integer.parseInt("0") != 0) {
                        twoStep = 6;
                        fallbackText = "0";
                        screen = null;
                    } else {
                        first.setDrawableResource(firstOff);
                        screen = this;
                    }
                    if (twoStep != 0) {
                        screen.secondButton.setDrawableResource(secondOn);
                    } else {
                        emptyText = fallbackText;
                    }
                    if (Integer.parseInt(emptyText) == 0) {
                        button = thirdButton;
                        iconRes = thirdOff;
                    }
                    button.setDrawableResource(iconRes);
                    mode = 2;
                }
            } else {
                MyButton first = this.firstButton;
                frmEVACSet20 screen;
                if (Integer.parseInt("0") != 0) {
                    screen = null;
                } else {
                    first.setDrawableResource(firstOff);
                    screen = this;
                }
                screen.secondButton.setDrawableResource(secondOff);
                if (Integer.parseInt("0") != 0) {
                    thirdOn = 1;
                } else {
                    button = thirdButton;
                }
                button.setDrawableResource(thirdOn);
                mode = 1;
            }
        } else {
            MyButton first = this.firstButton;
            frmEVACSet20 screen;
            if (Integer.parseInt("0") != 0) {
                zeroStep = 10;
                fallbackText = "0";
                screen = null;
            } else {
                first.setDrawableResource(firstOff);
                screen = this;
            }
            if (zeroStep != 0) {
                screen.secondButton.setDrawableResource(secondOff);
            } else {
                emptyText = fallbackText;
            }
            if (Integer.parseInt(emptyText) == 0) {
                button = thirdButton;
                iconRes = thirdOff;
            }
            button.setDrawableResource(iconRes);
            mode = 0;
        }
    }

    /**
     * Save is offered only when something changed (a valid page edit or a mode change) and the
     * mode is not 0. For example, changing the mode from 2 to 0 makes isMismatched true but still
     * leaves canSave false.
     */
    public void refreshCanSave() {
        canSave = isMismatched() && mode != 0;
    }

    /**
     * Receives the result of the page editor started from a list row. When the extras hold a
     * three-byte array and a page number 1 to 5, the bytes overwrite the matching page array (1 to
     * pageZero, up to 5 to pageFour). The list, the mode buttons and the save state are then
     * refreshed. A null intent skips everything, including the refresh.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null) {
            int key1 = StringCodec.key();
            // The extra keys are produced by StringCodec at run time. The page number defaults to
            // -1 when absent, and -1 matches no page.
            byte[] data = intent.getByteArrayExtra(StringCodec.decode(key1 * 5 % key1 != 0
                    ? StringCodec.decode("", 8) : "", 6));
            int key2 = StringCodec.key();
            int pageNumber = intent.getIntExtra(StringCodec.decode(key2 * 4 % key2 == 0 ? "" : u0_2.b(104, ""),
                    61), -1);
            if (data != null) {
                int length = data.length;
                int thirdStep = 3;
                // Arrays of any other length are ignored, so a page is only ever replaced by
                // exactly three bytes.
                if (length == 3) {
                    int firstStep = 14;
                    int fourthStep = 13;
                    String guard = "0";
                    byte second = 0;
                    // Page number 1 targets pageZero. The bytes are copied element by element into
                    // the existing array, so references already handed out by pageAt see the
                    // change.
                    if (pageNumber == 1) {
                        byte[] target = this.pageZero;
                        int slot;
                        byte first;
                        if (Integer.parseInt("0") != 0) {
                            guard = "0";
                            firstStep = 13;
                            slot = 1;
                            first = 0;
                        } else {
                            first = data[0];
                            slot = 0;
                        }
                        // firstStep is 14 here, so byte 0 is written and the counter reset. It
                        // then becomes 6, so byte 1 is written too.
                        if (firstStep != 0) {
                            target[slot] = first;
                            target = this.pageZero;
                            guard = "0";
                            firstStep = 0;
                        } else {
                            firstStep += 9;
                        }
                        if (Integer.parseInt(guard) != 0) {
                            firstStep += 12;
                        } else {
                            second = data[1];
                            firstStep += 6;
                        }
                        if (firstStep != 0) {
                            target[1] = second;
                            target = this.pageZero;
                        }
                        target[2] = data[2];
                    } else {
                        int pageStep = 11;
                        // Page number 2 targets pageOne in the same three steps.
                        if (pageNumber == 2) {
                            byte[] target = this.pageOne;
                            int slot;
                            byte first;
                            if (Integer.parseInt("0") != 0) {
                                guard = "0";
                                slot = 1;
                                first = 0;
                                pageStep = 5;
                            } else {
                                first = data[0];
                                slot = 0;
                            }
                            int flow;
                            if (pageStep != 0) {
                                target[slot] = first;
                                target = this.pageOne;
                                guard = "0";
                                flow = 0;
                            } else {
                                flow = pageStep + 14;
                            }
                            int nextFlow;
                            if (Integer.parseInt(guard) != 0) {
                                nextFlow = flow + 13;
                            } else {
                                second = data[1];
                                nextFlow = flow + 2;
                            }
                            if (nextFlow != 0) {
                                target[1] = second;
                                target = this.pageOne;
                            }
                            target[2] = data[2];
                        } else if (pageNumber == 3) {
                            byte[] target = this.pageTwo;
                            int slot;
                            byte first;
                            if (Integer.parseInt("0") != 0) {
                                guard = "0";
                                thirdStep = 14;
                                slot = 1;
                                first = 0;
                            } else {
                                first = data[0];
                                slot = 0;
                            }
                            if (thirdStep != 0) {
                                target[slot] = first;
                                target = this.pageTwo;
                                guard = "0";
                                thirdStep = 0;
                            } else {
                                thirdStep += 9;
                            }
                            if (Integer.parseInt(guard) == 0) {
                                second = data[1];
                            }
                            if (thirdStep + 13 != 0) {
                                target[1] = second;
                                target = this.pageTwo;
                            }
                            target[2] = data[2];
                        } else if (pageNumber == 4) {
                            byte[] target = this.pageThree;
                            int slot;
                            byte first;
                            if (Integer.parseInt("0") != 0) {
                                guard = "0";
                                slot = 1;
                                first = 0;
                            } else {
                                first = data[0];
                                slot = 0;
                                fourthStep = 5;
                            }
                            int flow;
                            if (fourthStep != 0) {
                                target[slot] = first;
                                target = this.pageThree;
                                guard = "0";
                                flow = 0;
                            } else {
                                flow = fourthStep + 6;
                            }
                            if (Integer.parseInt(guard) != 0) {
                                flow += 9;
                            } else {
                                second = data[1];
                                flow += 3;
                            }
                            if (flow != 0) {
                                target[1] = second;
                                target = this.pageThree;
                            }
                            target[2] = data[2];
                        } else if (pageNumber == 5) {
                            byte[] target = this.pageFour;
                            int slot;
                            byte first;
                            if (Integer.parseInt("0") != 0) {
                                guard = "0";
                                slot = 1;
                                first = 0;
                            } else {
                                first = data[0];
                                pageStep = 7;
                                slot = 0;
                            }
                            int flow;
                            if (pageStep != 0) {
                                target[slot] = first;
                                target = this.pageFour;
                                guard = "0";
                                flow = 0;
                            } else {
                                flow = pageStep + 8;
                            }
                            if (Integer.parseInt(guard) != 0) {
                                flow += 7;
                            } else {
                                second = data[1];
                                flow += 15;
                            }
                            if (flow != 0) {
                                target[1] = second;
                                target = this.pageFour;
                            }
                            target[2] = data[2];
                        }
                    }
                }
            }
            // The refresh order matters: rows are rebuilt from the new bytes, the mode buttons
            // follow the device's mode support, then canSave is recomputed before the Save button
            // reads it.
            BaseView view = currentPage;
            SettingsPanel panel;
            if (Integer.parseInt("0") != 0) {
                panel = null;
            } else {
                panel = (SettingsPanel) view;
                panel.refreshAllItems();
            }
            panel.updateMode();
            refreshCanSave();
            panel.updateSaveButtons(canSave);
        }
    }

    /**
     * Leaving with pending edits asks for confirmation. The dialog appears when canSave is set or
     * when some page is changed and valid. Confirming finishes the activity with the back
     * animation; cancelling calls refreshPage and stays.
     */
    @Override
    public void onBackPressed() {
        // The casted currentPage is only null-checked. canSave is tested first, so
        // isAnyPageInvalid runs only when canSave is false.
        if ((SettingsPanel) currentPage != null && (canSave || isAnyPageInvalid())) {
            MessageDialog dialog = new MessageDialog(this);
            int step;
            if (Integer.parseInt("0") != 0) {
                step = 6;
                dialog = null;
            } else {
                dialog.buildDialog(0, ResourceIds.discardChangesMessage, false);
                step = 2;
            }
            if (step != 0) {
                dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClicked() {
                        Activity current = frmEVACSet20.this;
                        // The parse test is true, so the activity is finished before the back
                        // transition is applied.
                        if (Integer.parseInt("0") == 0) {
                            current.finish();
                            current = frmEVACSet20.this;
                        }
                        current.overridePendingTransition(AnimRes.backEnter, AnimRes.backExit);
                    }
                });
            }
            dialog.setNegativeListener(new MessageDialog.OnButtonClickListener() {
                @Override
                public void onButtonClicked() {
                    frmEVACSet20.this.refreshPage();
                }
            });
            dialog.show();
        } else {
            // Nothing to discard: normal back handling, then the back animation.
            super.onBackPressed();
            overridePendingTransition(AnimRes.backEnter, AnimRes.backExit);
        }
    }

    /**
     * Builds the window and the SettingsPanel, installs it as the current page, then applies the
     * current level. The panel constructor assigns the mode buttons, so this order lets
     * onLevelChanged find them non-null.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int step;
        SettingsPanel panel;
        if (Integer.parseInt("0") != 0) {
            step = 6;
            panel = null;
        } else {
            initWindow();
            panel = new SettingsPanel(this);
            step = 8;
        }
        // step is 8, so setPage always receives the new panel.
        if (step != 0) {
            setPage(panel);
        }
        onLevelChanged(BaseActivity.currentLevel);
    }

    /**
     * Reloads the pages before the base class resumes, so rows reflect any state-table change made
     * while the screen was away. loadState returns early when nothing changed. If an exit was
     * requested globally, the screen finishes instead of refreshing.
     */
    @Override
    protected void onResume() {
        SettingsPanel panel = (SettingsPanel) currentPage;
        if (panel != null) {
            panel.loadState();
            panel.refreshAllItems();
        }
        super.onResume();
        // finish is followed by onBackPressed, which may still show the discard dialog if edits
        // are pending.
        if (BaseActivity.exitRequested) {
            finish();
            onBackPressed();
        } else {
            refreshPage();
        }
    }

    /**
     * Panel that owns this screen's views: header, mode buttons, timer list, help, reset and Save.
     * It reads and writes the outer activity's page arrays and mode directly, rather than keeping
     * copies.
     */
    class SettingsPanel
            extends BaseView {
        /**
         * Title and subtitle views given the typeface loaded from assets in the constructor.
         */
        TextView titleText = null;
        TextView subtitleText = null;
        LinearLayout backLayout = null;
        MmcFontTextView valueText = null;
        /**
         * Header button whose drawables show the level, set by onLevelChanged. Clicking it
         * discards edits and requests fresh data.
         */
        MyButton toggleButton = null;
        MyButton helpButton = null;
        /**
         * Although named exitButton, it is bound to the reset button view. It opens the reset
         * dialog and is enabled only while checkPageRanges finds a usable timer.
         */
        MyButton exitButton = null;
        MyButton saveButton = null;
        TimerListViewClimate listView = null;
        /**
         * One MenuItemInfo per list row, filled by buildItems and shared with the RowAdapter.
         */
        List<MenuItemInfo> items = new ArrayList<>();
        BaseAdapter adapter;
        /**
         * Reference to the enclosing activity, equal to what owner() and getOwner() return.
         */
        final frmEVACSet20 screen = frmEVACSet20.this;

        /**
         * Returns the page array for a row index by first gathering all five into a temporary
         * array: index 0 gives pageZero and index 4 gives pageFour. Indexes above 5 return null.
         * The returned array is the live field, not a copy. refreshItem reads its row values
         * through this.
         */
        private byte[] getPageBytes(int index) {
            SettingsPanel panel = null;
            if (index > 5) {
                return null;
            }
            byte[][] pages = new byte[5][];
            String emptyText = "0";
            int check = Integer.parseInt("0");
            String fallbackText = "0";
            int flow = 0;
            int lastSlot = 1;
            SettingsPanel panel0;
            byte[][] pages0;
            String guard;
            int step0;
            int slot0;
            if (check != 0) {
                panel0 = null;
                pages0 = null;
                guard = "0";
                step0 = 14;
                slot0 = 1;
            } else {
                step0 = 11;
                panel0 = this;
                pages0 = pages;
                guard = "0";
                slot0 = 0;
            }
            int step1;
            // step0 is 11, so slot 0 receives pageZero.
            if (step0 != 0) {
                pages0[slot0] = panel0.owner().pageZero;
                guard = "0";
                step1 = 0;
            } else {
                step1 = step0 + 14;
            }
            int check1 = Integer.parseInt(guard);
            int slot3 = 3;
            int step2;
            SettingsPanel panel1;
            byte[][] pages1;
            if (check1 != 0) {
                step2 = step1 + 5;
                panel1 = null;
                pages1 = null;
            } else {
                step2 = step1 + 3;
                panel1 = this;
                pages1 = pages;
                guard = "0";
            }
            // step2 is 3, so slot 1 receives pageOne.
            if (step2 != 0) {
                pages1[1] = panel1.owner().pageOne;
                guard = "0";
                step2 = 0;
            } else {
                step2 += 6;
            }
            SettingsPanel panel2;
            byte[][] pages2;
            int slot2;
            if (Integer.parseInt(guard) != 0) {
                step2 += 10;
                panel2 = null;
                pages2 = null;
                slot2 = 1;
            } else {
                step2 += 8;
                slot2 = 2;
                panel2 = this;
                pages2 = pages;
                guard = "0";
            }
            // slot2 is 2 and step2 is 8, so slot 2 receives pageTwo.
            if (step2 != 0) {
                pages2[slot2] = panel2.owner().pageTwo;
                guard = "0";
            } else {
                flow = step2 + 12;
            }
            SettingsPanel panel3;
            byte[][] pages3;
            if (Integer.parseInt(guard) != 0) {
                flow += 12;
                panel3 = null;
                pages3 = null;
                slot3 = 1;
                fallbackText = guard;
            } else {
                flow += 3;
                panel3 = this;
                pages3 = pages;
            }
            // flow ends at 3, so slot3 keeps its initial 3 and receives pageThree.
            if (flow != 0) {
                pages3[slot3] = panel3.owner().pageThree;
            } else {
                emptyText = fallbackText;
            }
            byte[][] pages4;
            if (Integer.parseInt(emptyText) != 0) {
                pages4 = null;
            } else {
                lastSlot = 4;
                panel = this;
                pages4 = pages;
            }
            // lastSlot became 4, so slot 4 receives pageFour before the lookup.
            pages4[lastSlot] = panel.owner().pageFour;
            return pages[index];
        }

        /**
         * Maps a row position 0 to 4 directly to the live page array. Any other position returns
         * null. The row click handler passes the result to the editor screen.
         */
        final byte[] pageAt(int index) {
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            if (index != 4) {
                                return null;
                            }
                            return frmEVACSet20.this.pageFour;
                        }
                        return frmEVACSet20.this.pageThree;
                    }
                    return frmEVACSet20.this.pageTwo;
                }
                return frmEVACSet20.this.pageOne;
            }
            return frmEVACSet20.this.pageZero;
        }

        /**
         * Creates six rows labeled with the timerLabel resource followed by the row number 1 to 6,
         * each reset to its default state. Only positions 0 to 4 are backed by pages:
         * refreshAllItems and the row click handler cover those five.
         */
        private void buildItems() {
            for (int number = 1; number < 7; number++) {
                MenuItemInfo item = new MenuItemInfo();
                String emptyText = "0";
                int check = Integer.parseInt("0");
                String fallbackText = "0";
                SettingsPanel panel = null;
                int step;
                StringBuilder builder;
                String guard;
                if (check != 0) {
                    step = 5;
                    guard = "0";
                    item = null;
                    builder = null;
                } else {
                    builder = new StringBuilder();
                    guard = "0";
                    step = 2;
                }
                int stage = 0;
                Resources res;
                // step is 2, so the resources come from the enclosing activity.
                if (step != 0) {
                    res = frmEVACSet20.this.getResources();
                    guard = "0";
                    step = 0;
                } else {
                    step += 15;
                    res = null;
                }
                if (Integer.parseInt(guard) != 0) {
                    step += 5;
                    fallbackText = guard;
                } else {
                    builder.append(res.getString(ResourceIds.timerLabel));
                    step += 5;
                }
                String label;
                // step is 5, so the number is appended. For example, the third pass gives the
                // timer label followed by 3.
                if (step != 0) {
                    label = builder.append(number).toString();
                } else {
                    stage = step + 15;
                    emptyText = fallbackText;
                    label = null;
                }
                if (Integer.parseInt(emptyText) != 0) {
                    stage += 13;
                } else {
                    item.setLabel(label);
                    stage += 6;
                }
                // stage is 6, so each item is reset and then added through this panel.
                if (stage != 0) {
                    item.reset();
                    panel = this;
                }
                panel.items.add(item);
            }
        }

        /**
         * Sets Save's shadow, drawable and enabled flag from the given value. Independently of
         * that value, it enables the reset button only while checkPageRanges finds at least one
         * usable timer.
         */
        final void updateSaveButtons(boolean enabled) {
            SettingsPanel panel = null;
            if (enabled) {
                MyButton save = saveButton;
                int step;
                // The parse test is false, so shadow type 3 is set, step becomes 13 and the
                // enabled drawable follows.
                if (Integer.parseInt("0") != 0) {
                    step = 14;
                } else {
                    save.setShadowtype(3);
                    step = 13;
                    panel = this;
                }
                if (step != 0) {
                    panel.saveButton.setDrawableResource(DrawableIds.saveEnabled);
                }
                saveButton.setEnabled(true);
            } else {
                MyButton save = saveButton;
                int step;
                if (Integer.parseInt("0") != 0) {
                    step = 10;
                } else {
                    // A disabled Save uses shadow type 2 and the disabled drawable.
                    save.setShadowtype(2);
                    step = 7;
                    panel = this;
                }
                if (step != 0) {
                    panel.saveButton.setDrawableResource(DrawableIds.saveDisabled);
                }
                saveButton.setEnabled(false);
            }
            // The reset button follows the page contents, not the save state. For example, after a
            // reset clears all five pages it becomes disabled.
            if (frmEVACSet20.this.checkPageRanges()) {
                exitButton.setEnabled(true);
            } else {
                exitButton.setEnabled(false);
            }
        }

        /**
         * Writes the bytes 0, -2, 7 into the page for index 0 to 4; other indexes are ignored.
         * showResetDialog calls this for every page. The change is not reflected in the rows or
         * the save state until its caller refreshes them.
         */
        final void clearPage(int index) {
            int outerStep = 10;
            int middleStep = 6;
            int secondStep = 8;
            int marker = -2;
            String guard = "0";
            String fallbackText = "0";
            frmEVACSet20 target = null;
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            if (index == 4) {
                                frmEVACSet20 screen = frmEVACSet20.this;
                                int slot;
                                byte[] page;
                                if (Integer.parseInt("0") != 0) {
                                    guard = "0";
                                    slot = 1;
                                    page = null;
                                } else {
                                    page = screen.pageFour;
                                    slot = 0;
                                    outerStep = 11;
                                }
                                frmEVACSet20 screen2;
                                int step;
                                if (outerStep != 0) {
                                    // outerStep is 11, so byte 0 of pageFour is set to 0 through
                                    // slot 0.
                                    page[slot] = 0;
                                    screen2 = frmEVACSet20.this;
                                    step = 0;
                                } else {
                                    step = outerStep + 9;
                                    fallbackText = guard;
                                    screen2 = null;
                                }
                                byte[] samePage;
                                if (Integer.parseInt(fallbackText) != 0) {
                                    step += 13;
                                    samePage = null;
                                    marker = 0;
                                } else {
                                    samePage = screen2.pageFour;
                                    step += 9;
                                }
                                if (step != 0) {
                                    // marker keeps its initial -2, so byte 1 becomes -2 (0xFE as
                                    // an unsigned byte).
                                    samePage[1] = (byte) marker;
                                    target = frmEVACSet20.this;
                                }
                                target.pageFour[2] = 7;
                            }
                        } else {
                            frmEVACSet20 screen = frmEVACSet20.this;
                            int slot;
                            byte[] page;
                            if (Integer.parseInt("0") != 0) {
                                guard = "0";
                                slot = 1;
                                page = null;
                            } else {
                                page = screen.pageThree;
                                middleStep = 15;
                                slot = 0;
                            }
                            frmEVACSet20 screen2;
                            int step;
                            // middleStep is 15 for page three, so the first byte is cleared.
                            if (middleStep != 0) {
                                page[slot] = 0;
                                screen2 = frmEVACSet20.this;
                                step = 0;
                            } else {
                                step = middleStep + 11;
                                fallbackText = guard;
                                screen2 = null;
                            }
                            int nextStep;
                            byte[] samePage;
                            if (Integer.parseInt(fallbackText) != 0) {
                                nextStep = step + 7;
                                samePage = null;
                                marker = 0;
                            } else {
                                samePage = screen2.pageThree;
                                nextStep = step + 4;
                            }
                            if (nextStep != 0) {
                                samePage[1] = (byte) marker;
                                target = frmEVACSet20.this;
                            }
                            target.pageThree[2] = 7;
                        }
                    } else {
                        frmEVACSet20 screen = frmEVACSet20.this;
                        int slot;
                        byte[] page;
                        if (Integer.parseInt("0") != 0) {
                            guard = "0";
                            slot = 1;
                            page = null;
                        } else {
                            page = screen.pageTwo;
                            middleStep = 8;
                            slot = 0;
                        }
                        frmEVACSet20 screen2;
                        // middleStep is 8 for page two, so the same three writes follow.
                        if (middleStep != 0) {
                            page[slot] = 0;
                            screen2 = frmEVACSet20.this;
                            middleStep = 0;
                        } else {
                            middleStep += 14;
                            fallbackText = guard;
                            screen2 = null;
                        }
                        byte[] samePage;
                        if (Integer.parseInt(fallbackText) != 0) {
                            middleStep += 5;
                            samePage = null;
                            marker = 0;
                        } else {
                            samePage = screen2.pageTwo;
                            middleStep += 3;
                        }
                        if (middleStep != 0) {
                            samePage[1] = (byte) marker;
                            target = frmEVACSet20.this;
                        }
                        target.pageTwo[2] = 7;
                    }
                } else {
                    frmEVACSet20 screen = frmEVACSet20.this;
                    int slot;
                    byte[] page;
                    if (Integer.parseInt("0") != 0) {
                        secondStep = 12;
                        guard = "0";
                        slot = 1;
                        page = null;
                    } else {
                        page = screen.pageOne;
                        slot = 0;
                    }
                    frmEVACSet20 screen2;
                    int step;
                    // secondStep keeps its initial 8 for page one.
                    if (secondStep != 0) {
                        page[slot] = 0;
                        screen2 = frmEVACSet20.this;
                        step = 0;
                    } else {
                        step = secondStep + 11;
                        fallbackText = guard;
                        screen2 = null;
                    }
                    byte[] samePage;
                    if (Integer.parseInt(fallbackText) != 0) {
                        step += 14;
                        samePage = null;
                        marker = 0;
                    } else {
                        samePage = screen2.pageOne;
                        step += 11;
                    }
                    if (step != 0) {
                        samePage[1] = (byte) marker;
                        target = frmEVACSet20.this;
                    }
                    target.pageOne[2] = 7;
                }
            } else {
                frmEVACSet20 screen = frmEVACSet20.this;
                int slot;
                byte[] page;
                if (Integer.parseInt("0") != 0) {
                    guard = "0";
                    slot = 1;
                    page = null;
                } else {
                    page = screen.pageZero;
                    outerStep = 9;
                    slot = 0;
                }
                frmEVACSet20 screen2;
                // outerStep is 9 for page zero, so byte 0 is cleared, byte 1 becomes -2 and byte 2
                // becomes 7.
                if (outerStep != 0) {
                    page[slot] = 0;
                    screen2 = frmEVACSet20.this;
                    outerStep = 0;
                } else {
                    outerStep += 14;
                    fallbackText = guard;
                    screen2 = null;
                }
                int step;
                byte[] samePage;
                if (Integer.parseInt(fallbackText) != 0) {
                    step = outerStep + 8;
                    samePage = null;
                    marker = 0;
                } else {
                    samePage = screen2.pageZero;
                    step = outerStep + 6;
                }
                if (step != 0) {
                    samePage[1] = (byte) marker;
                    target = frmEVACSet20.this;
                }
                target.pageZero[2] = 7;
            }
        }

        /**
         * Makes all three mode buttons visible. updateMode calls this when the device reports mode
         * support.
         */
        private void showModeButtons() {
            frmEVACSet20 screen = frmEVACSet20.this;
            String emptyText = "0";
            int step;
            String fallbackText;
            if (Integer.parseInt("0") != 0) {
                step = 8;
                fallbackText = "0";
            } else {
                screen.firstButton.setVisibility(View.VISIBLE);
                step = 12;
                fallbackText = "0";
            }
            SettingsPanel panel = null;
            View second;
            if (step != 0) {
                second = frmEVACSet20.this.secondButton;
            } else {
                emptyText = fallbackText;
                second = null;
            }
            // emptyText is still "0", so the second button is shown and panel is set before the
            // third button is reached.
            if (Integer.parseInt(emptyText) == 0) {
                second.setVisibility(View.VISIBLE);
                panel = this;
            }
            panel.owner().thirdButton.setVisibility(View.VISIBLE);
        }

        /**
         * Hides the first and second mode buttons, shows the third, and forces mode 1. updateMode
         * uses this when mode support is absent. A saved mode other than 1 therefore makes
         * isMismatched true.
         */
        private void showAltModeButtons() {
            frmEVACSet20 screen = frmEVACSet20.this;
            String guard;
            int step;
            if (Integer.parseInt("0") != 0) {
                step = 10;
                guard = "0";
            } else {
                screen.firstButton.setVisibility(View.INVISIBLE);
                step = 15;
                guard = "0";
            }
            View fallbackView = null;
            View second;
            if (step != 0) {
                second = frmEVACSet20.this.secondButton;
                guard = "0";
                step = 0;
            } else {
                step += 9;
                second = null;
            }
            SettingsPanel panel;
            if (Integer.parseInt(guard) != 0) {
                step += 9;
                panel = null;
            } else {
                second.setVisibility(View.INVISIBLE);
                step += 3;
                panel = this;
            }
            (step != 0 ? panel.owner().thirdButton : fallbackView).setVisibility(View.VISIBLE);
            frmEVACSet20.this.selectMode(1);
        }

        /**
         * Rebuilds one row from its page. readShortA is read at indexes 4, 3, 2, 1, 0 into state,
         * hour, minute, days and value, in that order. State 1 or 2 sets the row's selection and
         * slide state; other states reset the row. The days code, the time and the value fill
         * three text fields, each left empty when out of range. A row whose hour is 31 and minute
         * 7 is reset after those texts are set.
         */
        private void refreshItem(int index) {
            String emptyText = "0";
            int check = Integer.parseInt("0");
            String fallbackText = "0";
            byte[] page;
            int step;
            String guard;
            if (check != 0) {
                guard = "0";
                page = null;
                step = 5;
            } else {
                page = getPageBytes(index);
                step = 2;
                guard = "0";
            }
            int textStep = 0;
            int multiplier = 1;
            short state;
            short hour;
            // These defaults (state 0, hour 31, minute 7, days 0) are overwritten by the reads
            // below, because every flow counter is nonzero.
            if (step != 0) {
                guard = "0";
                step = 0;
                state = 0;
                hour = 31;
            } else {
                step += 12;
                state = 1;
                hour = 1;
            }
            int check1 = Integer.parseInt(guard);
            int unitStep = 3;
            short minute;
            int flow;
            if (check1 != 0) {
                flow = step + 4;
                minute = 1;
            } else {
                flow = step + 3;
                guard = "0";
                minute = 7;
            }
            int noDays;
            if (flow != 0) {
                guard = "0";
                flow = 0;
                noDays = 0;
            } else {
                flow += 12;
                noDays = 1;
            }
            String emptyLabel;
            if (Integer.parseInt(guard) != 0) {
                flow += 14;
                emptyLabel = null;
            } else {
                flow += 10;
                emptyLabel = "";
                guard = "0";
            }
            short value;
            // The shifts that follow move each read one variable along. value first takes index 4,
            // then becomes state while value takes index 3, and so on until value holds index 0.
            if (flow != 0) {
                value = SettingsStore.readShortA(4, page);
                guard = "0";
                flow = 0;
            } else {
                flow += 8;
                value = 256;
            }
            if (Integer.parseInt(guard) != 0) {
                flow += 6;
            } else {
                short next = SettingsStore.readShortA(3, page);
                flow += 2;
                guard = "0";
                state = value;
                value = next;
            }
            if (flow != 0) {
                short next = SettingsStore.readShortA(2, page);
                guard = "0";
                hour = value;
                value = next;
                flow = 0;
            } else {
                flow += 15;
            }
            if (Integer.parseInt(guard) != 0) {
                flow += 8;
            } else {
                short next = SettingsStore.readShortA(1, page);
                flow += 13;
                minute = value;
                value = next;
            }
            short days;
            if (flow != 0) {
                short next = SettingsStore.readShortA(0, page);
                days = value;
                value = next;
            } else {
                days = (short) noDays;
            }
            // Only states 1 and 2 show a configured row: 1 turns the selection and slide on, 2
            // turns them off.
            if (state == 1 || state == 2) {
                int check2 = Integer.parseInt("0");
                if (state == 1) {
                    if (check2 == 0) {
                        getItem(index).setSelected(true);
                    }
                    listView.setSlideState(index, true);
                } else {
                    if (check2 == 0) {
                        getItem(index).setSelected(false);
                    }
                    listView.setSlideState(index, false);
                }
                // A days value of 0 shows empty text; otherwise SettingsStore.getLabelForCode
                // turns the code into a label.
                if (days == 0) {
                    getItem(index).setUrl(emptyLabel);
                } else {
                    BaseActivity context = activity;
                    String label = Integer.parseInt("0") != 0 ? null : SettingsStore.getLabelForCode(context, days);
                    getItem(index).setUrl(label);
                }
                // The time text is shown only for hour 0 to 23 with minute 0 to 5, the same limits
                // the validity checks use.
                if (hour <= 23 && minute <= 5) {
                    BaseActivity context = activity;
                    String label = Integer.parseInt("0") != 0 ? null : SettingsStore.formatTime(context, hour, minute);
                    getItem(index).setSubtitle(label);
                } else {
                    getItem(index).setSubtitle(emptyLabel);
                }
                // A value above 3 shows empty text. Values 0 to 3 show (value + 1) × 10 followed
                // by the minutes unit; for example, value 2 gives "30 " and the unit.
                if (value > 3) {
                    getItem(index).setIconPath(emptyLabel);
                } else {
                    BaseActivity screen = frmEVACSet20.this;
                    String labelGuard;
                    String unitText;
                    if (Integer.parseInt("0") != 0) {
                        labelGuard = "0";
                        unitStep = 6;
                        unitText = null;
                    } else {
                        unitText = screen.getResources().getString(ResourceIds.minutesUnit);
                        labelGuard = "0";
                    }
                    SettingsPanel panel;
                    int itemIndex;
                    if (unitStep != 0) {
                        panel = this;
                        itemIndex = index;
                        labelGuard = "0";
                        unitStep = 0;
                    } else {
                        unitStep += 9;
                        itemIndex = 1;
                        unitText = null;
                        panel = null;
                    }
                    MenuItemInfo item;
                    StringBuilder builder;
                    if (Integer.parseInt(labelGuard) != 0) {
                        unitStep += 10;
                        fallbackText = labelGuard;
                        item = null;
                        builder = null;
                    } else {
                        item = panel.getItem(itemIndex);
                        builder = new StringBuilder();
                        unitStep += 12;
                    }
                    // unitStep is 12 here, so multiplier becomes 1 + value before it is multiplied
                    // by 10.
                    if (unitStep != 0) {
                        multiplier = 1 + value;
                    } else {
                        textStep = unitStep + 4;
                        emptyText = fallbackText;
                    }
                    if (Integer.parseInt(emptyText) != 0) {
                        textStep += 6;
                    } else {
                        builder.append(multiplier * 10);
                        textStep += 8;
                    }
                    if (textStep != 0) {
                        builder.append(" ");
                    }
                    item.setIconPath(builder.append(unitText).toString());
                }
                // A configured row stays as drawn unless hour is 31 and minute is 7. In that case
                // it falls through to the reset below.
                if (hour != 31 || minute != 7) {
                    return;
                }
            }
            getItem(index).reset();
        }

        /**
         * Asks for confirmation before clearing all five pages. Confirming writes the cleared
         * pattern into each page, recomputes canSave and redraws the rows (which also updates the
         * buttons). Cancelling does nothing.
         */
        protected void showResetDialog() {
            MessageDialog dialog = new MessageDialog(activity);
            int step;
            if (Integer.parseInt("0") != 0) {
                step = 14;
                dialog = null;
            } else {
                dialog.buildDialog(0, ResourceIds.resetConfirmMessage, false);
                step = 8;
            }
            if (step != 0) {
                dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClicked() {
                        for (int index = 0; index < 5; index++) {
                            clearPage(index);
                        }
                        // canSave must be recomputed before refreshAllItems, because that method
                        // passes the current canSave to updateSaveButtons.
                        frmEVACSet20.this.refreshCanSave();
                        refreshAllItems();
                    }
                });
            }
            dialog.setNegativeListener(new MessageDialog.OnButtonClickListener() {
                @Override
                public void onButtonClicked() {
                }
            });
            dialog.show();
        }

        /**
         * Saves the edited pages. Without a connection it only shows the not-connected dialog.
         * Under firstRun it first copies the fifteen page bytes and the mode into
         * DateBuffers.dataTable, writes command 2 at commandOffset, and sets the byte at
         * changedOffset to 1. In every connected case it then builds the 21-byte packet and passes
         * it to FrameSender.handleFrame.
         */
        protected void sendSettings() {
            boolean connected = frmEVACSet20.this.deviceConnected;
            String emptyText = "0";
            MessageDialog dialog = null;
            byte[] table = null;
            int flow = 0;
            // The alert dialog is only informative: its positive button does nothing and the
            // method returns without sending.
            if (!connected) {
                MessageDialog newDialog = new MessageDialog(activity, ResourceIdsB.alertDialog);
                if (Integer.parseInt("0") == 0) {
                    newDialog.buildDialog(ResourceIds.notConnectedMessage, 0, true);
                    dialog = newDialog;
                }
                dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClicked() {
                    }
                });
                dialog.show();
                return;
            }
            // The data table is only written under firstRun. Otherwise the packet alone carries
            // the settings.
            if (SettingsStore.firstRun) {
                byte[] table0 = DateBuffers.dataTable;
                short offset0 = DateBuffers.page0Offset;
                int check = Integer.parseInt("0");
                int command = 2;
                String fallbackText = "0";
                byte[] source0;
                String guard;
                int step;
                if (check != 0) {
                    guard = "0";
                    source0 = null;
                    step = 10;
                } else {
                    source0 = frmEVACSet20.this.pageZero;
                    step = 2;
                    guard = "0";
                }
                // step is 2, so byte 0 of pageZero lands at page0Offset.
                if (step != 0) {
                    table0[offset0] = source0[0];
                    guard = "0";
                    step = 0;
                } else {
                    step += 9;
                }
                int check1 = Integer.parseInt(guard);
                short commandOffset = 256;
                byte[] table1;
                int shift0;
                short base0;
                if (check1 != 0) {
                    step += 4;
                    table1 = null;
                    shift0 = 0;
                    base0 = 256;
                } else {
                    table1 = DateBuffers.dataTable;
                    base0 = DateBuffers.page0Offset;
                    step += 13;
                    shift0 = 1;
                    guard = "0";
                }
                int index0b;
                frmEVACSet20 screen0;
                if (step != 0) {
                    // shift0 is 1, so byte 1 of pageZero goes to page0Offset + 1; byte 2 follows
                    // at page0Offset + 2.
                    index0b = base0 + shift0;
                    screen0 = frmEVACSet20.this;
                    guard = "0";
                    step = 0;
                } else {
                    step += 6;
                    index0b = 1;
                    screen0 = null;
                }
                byte value0b;
                if (Integer.parseInt(guard) != 0) {
                    step += 7;
                    value0b = 0;
                } else {
                    value0b = screen0.pageZero[1];
                    step += 15;
                    guard = "0";
                }
                short base0c;
                if (step != 0) {
                    table1[index0b] = value0b;
                    table1 = DateBuffers.dataTable;
                    base0c = DateBuffers.page0Offset;
                    guard = "0";
                    step = 0;
                } else {
                    step += 12;
                    base0c = 256;
                }
                int index0c;
                SettingsPanel panel0;
                if (Integer.parseInt(guard) != 0) {
                    step += 12;
                    index0c = 1;
                    panel0 = null;
                } else {
                    index0c = base0c + 2;
                    step += 11;
                    panel0 = this;
                    guard = "0";
                }
                byte[] source0c;
                int slot0c;
                if (step != 0) {
                    source0c = panel0.owner().pageZero;
                    guard = "0";
                    step = 0;
                    slot0c = 2;
                } else {
                    step += 9;
                    slot0c = 1;
                    source0c = null;
                }
                if (Integer.parseInt(guard) != 0) {
                    step += 4;
                } else {
                    table1[index0c] = source0c[slot0c];
                    table1 = DateBuffers.dataTable;
                    step += 7;
                    guard = "0";
                }
                short offset1;
                frmEVACSet20 screen1;
                if (step != 0) {
                    // Page one uses the same pattern at page1Offset, +1 and +2.
                    offset1 = DateBuffers.page1Offset;
                    screen1 = frmEVACSet20.this;
                    guard = "0";
                    step = 0;
                } else {
                    step += 11;
                    screen1 = null;
                    offset1 = 256;
                }
                byte value1a;
                if (Integer.parseInt(guard) != 0) {
                    step += 12;
                    value1a = 0;
                } else {
                    value1a = screen1.pageOne[0];
                    step += 15;
                    guard = "0";
                }
                if (step != 0) {
                    table1[offset1] = value1a;
                    table1 = DateBuffers.dataTable;
                    offset1 = DateBuffers.page1Offset;
                    guard = "0";
                    step = 0;
                } else {
                    step += 11;
                }
                int index1b;
                SettingsPanel panel1;
                if (Integer.parseInt(guard) != 0) {
                    step += 7;
                    index1b = 1;
                    panel1 = null;
                } else {
                    index1b = offset1 + 1;
                    step += 2;
                    panel1 = this;
                    guard = "0";
                }
                byte[] source1b;
                int slot1b;
                if (step != 0) {
                    source1b = panel1.owner().pageOne;
                    slot1b = 1;
                    guard = "0";
                    step = 0;
                } else {
                    step += 14;
                    source1b = null;
                    slot1b = 0;
                }
                if (Integer.parseInt(guard) != 0) {
                    step += 15;
                } else {
                    table1[index1b] = source1b[slot1b];
                    table1 = DateBuffers.dataTable;
                    step += 11;
                    guard = "0";
                }
                int index1c;
                if (step != 0) {
                    index1c = DateBuffers.page1Offset + 2;
                    guard = "0";
                    step = 0;
                } else {
                    step += 9;
                    index1c = 1;
                }
                byte[] source1c;
                if (Integer.parseInt(guard) != 0) {
                    step += 15;
                    source1c = null;
                } else {
                    source1c = frmEVACSet20.this.pageOne;
                    step += 3;
                    guard = "0";
                }
                if (step != 0) {
                    table1[index1c] = source1c[2];
                    guard = "0";
                    step = 0;
                } else {
                    step += 11;
                }
                byte[] table2;
                SettingsPanel panel2;
                short offset2;
                if (Integer.parseInt(guard) != 0) {
                    step += 6;
                    table2 = null;
                    panel2 = null;
                    offset2 = 256;
                } else {
                    table2 = DateBuffers.dataTable;
                    // Page two goes to page2Offset, +1 and +2.
                    offset2 = DateBuffers.page2Offset;
                    step += 11;
                    panel2 = this;
                    guard = "0";
                }
                byte[] source2a;
                if (step != 0) {
                    source2a = panel2.owner().pageTwo;
                    guard = "0";
                    step = 0;
                } else {
                    step += 14;
                    source2a = null;
                }
                if (Integer.parseInt(guard) != 0) {
                    step += 7;
                } else {
                    table2[offset2] = source2a[0];
                    table2 = DateBuffers.dataTable;
                    step += 3;
                    guard = "0";
                }
                int index2b;
                if (step != 0) {
                    index2b = DateBuffers.page2Offset + 1;
                    guard = "0";
                    step = 0;
                } else {
                    step += 11;
                    index2b = 1;
                }
                byte[] source2b;
                if (Integer.parseInt(guard) != 0) {
                    step += 10;
                    source2b = null;
                } else {
                    source2b = frmEVACSet20.this.pageTwo;
                    step += 8;
                    guard = "0";
                }
                if (step != 0) {
                    table2[index2b] = source2b[1];
                    guard = "0";
                    step = 0;
                } else {
                    step += 12;
                }
                int shift2c;
                byte[] table2c;
                short base2c;
                if (Integer.parseInt(guard) != 0) {
                    step += 8;
                    shift2c = 1;
                    table2c = null;
                    base2c = 256;
                } else {
                    table2c = DateBuffers.dataTable;
                    base2c = DateBuffers.page2Offset;
                    step += 7;
                    shift2c = 2;
                    guard = "0";
                }
                int index2c;
                frmEVACSet20 screen2;
                if (step != 0) {
                    index2c = base2c + shift2c;
                    screen2 = frmEVACSet20.this;
                    guard = "0";
                    step = 0;
                } else {
                    step += 13;
                    index2c = 1;
                    screen2 = null;
                }
                byte value2c;
                if (Integer.parseInt(guard) != 0) {
                    step += 4;
                    value2c = 0;
                } else {
                    value2c = screen2.pageTwo[2];
                    step += 6;
                    guard = "0";
                }
                short offset3;
                if (step != 0) {
                    table2c[index2c] = value2c;
                    table2c = DateBuffers.dataTable;
                    // Page three starts at page3Offset; its byte 2 is written before byte 1, but
                    // both land at their own offsets.
                    offset3 = DateBuffers.page3Offset;
                    guard = "0";
                    step = 0;
                } else {
                    step += 14;
                    offset3 = 256;
                }
                byte[] source3a;
                if (Integer.parseInt(guard) != 0) {
                    step += 10;
                    source3a = null;
                } else {
                    source3a = frmEVACSet20.this.pageThree;
                    step += 15;
                    guard = "0";
                }
                if (step != 0) {
                    table2c[offset3] = source3a[0];
                    guard = "0";
                    step = 0;
                } else {
                    step += 7;
                }
                int shift3c;
                byte[] table3;
                short base3c;
                if (Integer.parseInt(guard) != 0) {
                    step += 5;
                    shift3c = 1;
                    table3 = null;
                    base3c = 256;
                } else {
                    table3 = DateBuffers.dataTable;
                    base3c = DateBuffers.page3Offset;
                    step += 14;
                    shift3c = 2;
                    guard = "0";
                }
                int index3c;
                frmEVACSet20 screen3;
                if (step != 0) {
                    index3c = base3c + shift3c;
                    screen3 = frmEVACSet20.this;
                    guard = "0";
                    step = 0;
                } else {
                    step += 11;
                    index3c = 1;
                    screen3 = null;
                }
                byte value3c;
                if (Integer.parseInt(guard) != 0) {
                    step += 11;
                    value3c = 0;
                } else {
                    value3c = screen3.pageThree[2];
                    step += 2;
                    guard = "0";
                }
                short base3b;
                int stage;
                if (step != 0) {
                    table3[index3c] = value3c;
                    table3 = DateBuffers.dataTable;
                    base3b = DateBuffers.page3Offset;
                    guard = "0";
                    stage = 0;
                } else {
                    stage = step + 10;
                    base3b = 256;
                }
                int index3b;
                SettingsPanel panel3;
                if (Integer.parseInt(guard) != 0) {
                    stage += 7;
                    index3b = 1;
                    panel3 = null;
                } else {
                    index3b = base3b + 1;
                    stage += 12;
                    panel3 = this;
                    guard = "0";
                }
                byte[] source3b;
                int slot3b;
                if (stage != 0) {
                    source3b = panel3.owner().pageThree;
                    slot3b = 1;
                    guard = "0";
                    stage = 0;
                } else {
                    stage += 5;
                    source3b = null;
                    slot3b = 0;
                }
                if (Integer.parseInt(guard) != 0) {
                    stage += 7;
                } else {
                    table3[index3b] = source3b[slot3b];
                    table3 = DateBuffers.dataTable;
                    stage += 10;
                    guard = "0";
                }
                short offset4;
                frmEVACSet20 screen4;
                if (stage != 0) {
                    // Page four goes to page4Offset, +1 and +2.
                    offset4 = DateBuffers.page4Offset;
                    screen4 = frmEVACSet20.this;
                    guard = "0";
                    stage = 0;
                } else {
                    stage += 13;
                    screen4 = null;
                    offset4 = 256;
                }
                byte value4a;
                if (Integer.parseInt(guard) != 0) {
                    stage += 13;
                    value4a = 0;
                } else {
                    value4a = screen4.pageFour[0];
                    stage += 4;
                    guard = "0";
                }
                if (stage != 0) {
                    table3[offset4] = value4a;
                    table3 = DateBuffers.dataTable;
                    offset4 = DateBuffers.page4Offset;
                    guard = "0";
                    stage = 0;
                } else {
                    stage += 7;
                }
                int index4b;
                SettingsPanel panel4;
                if (Integer.parseInt(guard) != 0) {
                    stage += 15;
                    index4b = 1;
                    panel4 = null;
                } else {
                    index4b = offset4 + 1;
                    stage += 8;
                    panel4 = this;
                    guard = "0";
                }
                byte[] source4b;
                int slot4b;
                if (stage != 0) {
                    source4b = panel4.owner().pageFour;
                    slot4b = 1;
                    guard = "0";
                    stage = 0;
                } else {
                    stage += 13;
                    source4b = null;
                    slot4b = 0;
                }
                if (Integer.parseInt(guard) != 0) {
                    stage += 4;
                } else {
                    table3[index4b] = source4b[slot4b];
                    table3 = DateBuffers.dataTable;
                    stage += 9;
                    guard = "0";
                }
                int index4c;
                if (stage != 0) {
                    index4c = DateBuffers.page4Offset + 2;
                    guard = "0";
                    stage = 0;
                } else {
                    stage += 9;
                    index4c = 1;
                }
                byte[] source4c;
                if (Integer.parseInt(guard) != 0) {
                    stage += 12;
                    source4c = null;
                } else {
                    source4c = frmEVACSet20.this.pageFour;
                    stage += 13;
                    guard = "0";
                }
                if (stage != 0) {
                    table3[index4c] = source4c[2];
                    guard = "0";
                } else {
                    flow = stage + 14;
                }
                byte[] tableMode;
                SettingsPanel panelMode;
                short modeOffset;
                if (Integer.parseInt(guard) != 0) {
                    flow += 14;
                    tableMode = null;
                    panelMode = null;
                    modeOffset = 256;
                    fallbackText = guard;
                } else {
                    tableMode = DateBuffers.dataTable;
                    // The current mode is stored at evacTimerMode, the same offset loadState reads
                    // back and masks to four bits.
                    modeOffset = DateBuffers.evacTimerMode;
                    flow += 14;
                    panelMode = this;
                }
                if (flow != 0) {
                    tableMode[modeOffset] = panelMode.owner().mode;
                } else {
                    emptyText = fallbackText;
                }
                // emptyText is still "0", so command stays 2 and is written at commandOffset of
                // dataTable.
                if (Integer.parseInt(emptyText) != 0) {
                    command = 1;
                } else {
                    table = DateBuffers.dataTable;
                    commandOffset = DateBuffers.commandOffset;
                }
                table[commandOffset] = (byte) command;
                DateBuffers.dataTable[DateBuffers.changedOffset] = 1;
            }
            // The packet is built from the page arrays, not from the table just written, so both
            // paths send the same bytes.
            FrameSender.handleFrame(buildPacket());
        }

        /**
         * Syncs the screen from DateBuffers.stateTable. If all five snapshots equal the table
         * bytes at their page offsets and savedMode equals the low four bits of the byte at
         * evacTimerMode, it returns without touching the pages, so unsaved edits survive.
         * Otherwise it refreshes every snapshot and savedMode from the table, overwrites each
         * edited page from its snapshot, and sets mode to savedMode. Unlike load, it does not
         * redraw anything.
         */
        public void loadState() {
            frmEVACSet20 screen = frmEVACSet20.this;
            String emptyText = "0";
            int check = Integer.parseInt("0");
            int dstPage4 = 1;
            SettingsPanel panel = null;
            int cmpOffset0;
            byte[] cmpExpected0;
            byte[] cmpState0;
            if (check != 0) {
                cmpOffset0 = 1;
                cmpExpected0 = null;
                cmpState0 = null;
            } else {
                cmpExpected0 = screen.expectedZero;
                cmpState0 = DateBuffers.stateTable;
                cmpOffset0 = 0;
            }
            // The comparisons are nested, so the first differing page stops the checks and goes
            // straight to the full reload.
            if (DateBuffers.bytesEqual(cmpExpected0, cmpOffset0, cmpState0, DateBuffers.page0Offset, 3)) {
                frmEVACSet20 cmpScreen1 = frmEVACSet20.this;
                int cmpOffset1;
                byte[] cmpExpected1;
                byte[] cmpState1;
                if (Integer.parseInt("0") != 0) {
                    cmpOffset1 = 1;
                    cmpExpected1 = null;
                    cmpState1 = null;
                } else {
                    cmpExpected1 = cmpScreen1.expectedOne;
                    cmpState1 = DateBuffers.stateTable;
                    cmpOffset1 = 0;
                }
                if (DateBuffers.bytesEqual(cmpExpected1, cmpOffset1, cmpState1, DateBuffers.page1Offset, 3)) {
                    frmEVACSet20 cmpScreen2 = frmEVACSet20.this;
                    int cmpOffset2;
                    byte[] cmpExpected2;
                    byte[] cmpState2;
                    if (Integer.parseInt("0") != 0) {
                        cmpOffset2 = 1;
                        cmpExpected2 = null;
                        cmpState2 = null;
                    } else {
                        cmpExpected2 = cmpScreen2.expectedTwo;
                        cmpState2 = DateBuffers.stateTable;
                        cmpOffset2 = 0;
                    }
                    if (DateBuffers.bytesEqual(cmpExpected2, cmpOffset2, cmpState2, DateBuffers.page2Offset, 3)) {
                        frmEVACSet20 cmpScreen3 = frmEVACSet20.this;
                        int cmpOffset3;
                        byte[] cmpExpected3;
                        byte[] cmpState3;
                        if (Integer.parseInt("0") != 0) {
                            cmpOffset3 = 1;
                            cmpExpected3 = null;
                            cmpState3 = null;
                        } else {
                            cmpExpected3 = cmpScreen3.expectedThree;
                            cmpState3 = DateBuffers.stateTable;
                            cmpOffset3 = 0;
                        }
                        if (DateBuffers.bytesEqual(cmpExpected3, cmpOffset3, cmpState3, DateBuffers.page3Offset, 3)) {
                            frmEVACSet20 cmpScreen4 = frmEVACSet20.this;
                            int cmpOffset4;
                            byte[] cmpExpected4;
                            byte[] cmpState4;
                            if (Integer.parseInt("0") != 0) {
                                cmpOffset4 = 1;
                                cmpExpected4 = null;
                                cmpState4 = null;
                            } else {
                                cmpExpected4 = cmpScreen4.expectedFour;
                                cmpState4 = DateBuffers.stateTable;
                                cmpOffset4 = 0;
                            }
                            if (DateBuffers.bytesEqual(cmpExpected4, cmpOffset4, cmpState4, DateBuffers.page4Offset, 3)) {
                                frmEVACSet20 cmpScreen5 = frmEVACSet20.this;
                                byte savedValue;
                                byte storedValue;
                                if (Integer.parseInt("0") != 0) {
                                    savedValue = 0;
                                    storedValue = 0;
                                } else {
                                    savedValue = cmpScreen5.savedMode;
                                    storedValue = BitReader.getByteAt(DateBuffers.evacTimerMode);
                                }
                                // The stored byte is masked before comparing. For example, a
                                // stored 0x13 with savedMode 3 counts as unchanged.
                                if (savedValue == (byte) (storedValue & 0xf)) {
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            frmEVACSet20 screen0 = frmEVACSet20.this;
            int check0 = Integer.parseInt("0");
            String fallbackText = "0";
            int dstOffset0;
            byte[] expected0;
            byte[] state0;
            String guard;
            int step;
            if (check0 != 0) {
                guard = "0";
                dstOffset0 = 1;
                expected0 = null;
                state0 = null;
                step = 7;
            } else {
                expected0 = screen0.expectedZero;
                state0 = DateBuffers.stateTable;
                dstOffset0 = 0;
                step = 8;
                guard = "0";
            }
            if (step != 0) {
                // The copy order is state table into snapshot first, then snapshot into page, so
                // both end up equal to the table.
                DateBuffers.copyBytes(expected0, dstOffset0, state0, DateBuffers.page0Offset, 3);
                guard = "0";
                step = 0;
            } else {
                step += 12;
            }
            byte[] expected1;
            if (Integer.parseInt(guard) != 0) {
                step += 11;
                expected1 = null;
            } else {
                expected1 = frmEVACSet20.this.expectedOne;
                step += 10;
                guard = "0";
            }
            byte[] state1;
            int dstOffset1;
            short srcOffset1;
            if (step != 0) {
                state1 = DateBuffers.stateTable;
                srcOffset1 = DateBuffers.page1Offset;
                guard = "0";
                dstOffset1 = 0;
                step = 0;
            } else {
                step += 6;
                dstOffset1 = 1;
                srcOffset1 = 256;
                state1 = null;
            }
            int stage;
            SettingsPanel panel2;
            if (Integer.parseInt(guard) != 0) {
                stage = step + 8;
                panel2 = null;
            } else {
                DateBuffers.copyBytes(expected1, dstOffset1, state1, srcOffset1, 3);
                stage = step + 8;
                panel2 = this;
                guard = "0";
            }
            byte[] expected2;
            if (stage != 0) {
                expected2 = panel2.owner().expectedTwo;
                guard = "0";
                stage = 0;
            } else {
                stage += 5;
                expected2 = null;
            }
            int copyLength2;
            int dstOffset2;
            byte[] state2;
            short srcOffset2;
            if (Integer.parseInt(guard) != 0) {
                stage += 15;
                copyLength2 = 1;
                dstOffset2 = 1;
                state2 = null;
                srcOffset2 = 256;
            } else {
                state2 = DateBuffers.stateTable;
                srcOffset2 = DateBuffers.page2Offset;
                stage += 10;
                dstOffset2 = 0;
                copyLength2 = 3;
                guard = "0";
            }
            frmEVACSet20 screen3;
            if (stage != 0) {
                DateBuffers.copyBytes(expected2, dstOffset2, state2, srcOffset2, copyLength2);
                screen3 = frmEVACSet20.this;
                guard = "0";
                stage = 0;
            } else {
                stage += 4;
                screen3 = null;
            }
            int dstOffset3;
            byte[] expected3;
            byte[] state3;
            if (Integer.parseInt(guard) != 0) {
                stage += 11;
                dstOffset3 = 1;
                expected3 = null;
                state3 = null;
            } else {
                expected3 = screen3.expectedThree;
                state3 = DateBuffers.stateTable;
                stage += 3;
                dstOffset3 = 0;
                guard = "0";
            }
            if (stage != 0) {
                DateBuffers.copyBytes(expected3, dstOffset3, state3, DateBuffers.page3Offset, 3);
                guard = "0";
                stage = 0;
            } else {
                stage += 15;
            }
            byte[] expected4;
            if (Integer.parseInt(guard) != 0) {
                stage += 6;
                expected4 = null;
            } else {
                expected4 = frmEVACSet20.this.expectedFour;
                stage += 4;
                guard = "0";
            }
            byte[] state4;
            short srcOffset4;
            int dstOffset4;
            if (stage != 0) {
                state4 = DateBuffers.stateTable;
                srcOffset4 = DateBuffers.page4Offset;
                guard = "0";
                stage = 0;
                dstOffset4 = 0;
            } else {
                stage += 11;
                dstOffset4 = 1;
                state4 = null;
                srcOffset4 = 256;
            }
            SettingsPanel panelMode;
            if (Integer.parseInt(guard) != 0) {
                stage += 14;
                panelMode = null;
            } else {
                DateBuffers.copyBytes(expected4, dstOffset4, state4, srcOffset4, 3);
                stage += 9;
                panelMode = this;
                guard = "0";
            }
            frmEVACSet20 target;
            byte modeValue;
            if (stage != 0) {
                target = panelMode.owner();
                modeValue = BitReader.getByteAt(DateBuffers.evacTimerMode);
                guard = "0";
                stage = 0;
            } else {
                stage += 6;
                modeValue = 0;
                target = null;
            }
            if (Integer.parseInt(guard) != 0) {
                stage += 6;
            } else {
                // Only the low four bits become savedMode, matching the mask used in the
                // unchanged-state check.
                modeValue &= 0xf;
                stage += 8;
                guard = "0";
            }
            if (stage != 0) {
                target.savedMode = modeValue;
                target = frmEVACSet20.this;
                guard = "0";
                stage = 0;
            } else {
                stage += 13;
            }
            int dstPage0;
            byte[] page0;
            SettingsPanel panel0;
            if (Integer.parseInt(guard) != 0) {
                stage += 5;
                dstPage0 = 1;
                page0 = null;
                panel0 = null;
            } else {
                page0 = target.pageZero;
                stage += 7;
                panel0 = this;
                dstPage0 = 0;
                guard = "0";
            }
            byte[] saved0;
            if (stage != 0) {
                saved0 = panel0.owner().expectedZero;
                guard = "0";
                stage = 0;
            } else {
                stage += 5;
                saved0 = null;
            }
            SettingsPanel panel1;
            if (Integer.parseInt(guard) != 0) {
                stage += 12;
                panel1 = null;
            } else {
                // Now that each snapshot is fresh, the edited pages are overwritten from them,
                // discarding any pending edits.
                DateBuffers.copyBytes(page0, dstPage0, saved0, 0, 3);
                stage += 12;
                panel1 = this;
                guard = "0";
            }
            byte[] page1;
            if (stage != 0) {
                page1 = panel1.owner().pageOne;
                guard = "0";
                stage = 0;
            } else {
                stage += 5;
                page1 = null;
            }
            int dstPage1;
            byte[] saved1;
            if (Integer.parseInt(guard) != 0) {
                stage += 11;
                dstPage1 = 1;
                saved1 = null;
            } else {
                saved1 = frmEVACSet20.this.expectedOne;
                stage += 10;
                dstPage1 = 0;
                guard = "0";
            }
            int phase;
            if (stage != 0) {
                DateBuffers.copyBytes(page1, dstPage1, saved1, 0, 3);
                guard = "0";
                phase = 0;
            } else {
                phase = stage + 8;
            }
            byte[] page2;
            if (Integer.parseInt(guard) != 0) {
                phase += 8;
                page2 = null;
            } else {
                page2 = frmEVACSet20.this.pageTwo;
                phase += 10;
                guard = "0";
            }
            frmEVACSet20 screen2;
            int dstPage2;
            if (phase != 0) {
                screen2 = frmEVACSet20.this;
                guard = "0";
                dstPage2 = 0;
                phase = 0;
            } else {
                phase += 5;
                dstPage2 = 1;
                screen2 = null;
            }
            int srcPage2;
            int pageLength2;
            byte[] saved2;
            if (Integer.parseInt(guard) != 0) {
                phase += 8;
                srcPage2 = 1;
                pageLength2 = 1;
                saved2 = null;
            } else {
                saved2 = screen2.expectedTwo;
                phase += 9;
                srcPage2 = 0;
                pageLength2 = 3;
                guard = "0";
            }
            frmEVACSet20 screen4;
            if (phase != 0) {
                DateBuffers.copyBytes(page2, dstPage2, saved2, srcPage2, pageLength2);
                screen4 = frmEVACSet20.this;
                guard = "0";
                phase = 0;
            } else {
                phase += 10;
                screen4 = null;
            }
            int dstPage3;
            byte[] page3;
            SettingsPanel panel3;
            if (Integer.parseInt(guard) != 0) {
                phase += 9;
                dstPage3 = 1;
                page3 = null;
                panel3 = null;
            } else {
                page3 = screen4.pageThree;
                phase += 6;
                panel3 = this;
                dstPage3 = 0;
                guard = "0";
            }
            byte[] saved3;
            if (phase != 0) {
                saved3 = panel3.owner().expectedThree;
                guard = "0";
                phase = 0;
            } else {
                phase += 12;
                saved3 = null;
            }
            SettingsPanel panel4;
            if (Integer.parseInt(guard) != 0) {
                phase += 10;
                panel4 = null;
            } else {
                DateBuffers.copyBytes(page3, dstPage3, saved3, 0, 3);
                phase += 3;
                panel4 = this;
                guard = "0";
            }
            byte[] page4;
            if (phase != 0) {
                page4 = panel4.owner().pageFour;
                guard = "0";
                phase = 0;
            } else {
                phase += 9;
                page4 = null;
            }
            byte[] saved4;
            if (Integer.parseInt(guard) != 0) {
                phase += 6;
                saved4 = null;
                fallbackText = guard;
            } else {
                saved4 = frmEVACSet20.this.expectedFour;
                phase += 13;
                dstPage4 = 0;
            }
            if (phase != 0) {
                DateBuffers.copyBytes(page4, dstPage4, saved4, 0, 3);
            } else {
                emptyText = fallbackText;
            }
            frmEVACSet20 modeTarget;
            if (Integer.parseInt(emptyText) != 0) {
                modeTarget = null;
            } else {
                modeTarget = frmEVACSet20.this;
                panel = this;
            }
            // mode is set last, so refreshCanSave afterwards sees no mode change and, with all
            // pages equal to their snapshots, finds nothing to save.
            modeTarget.mode = panel.owner().savedMode;
        }

        /**
         * Returns the row model at a list position; an index outside 0 to 5 makes the list lookup
         * throw.
         */
        public MenuItemInfo getItem(int index) {
            return (MenuItemInfo) items.get(index);
        }

        /**
         * Redraws the whole screen from the current arrays: rows first, then the mode buttons,
         * then canSave, and finally the Save and reset buttons from the new canSave.
         */
        @Override
        public void onLoad() {
            super.onLoad();
            String emptyText = "0";
            int check = Integer.parseInt("0");
            SettingsPanel panel = null;
            int step;
            String fallbackText;
            SettingsPanel panel1;
            if (check != 0) {
                step = 12;
                fallbackText = "0";
                panel1 = null;
            } else {
                refreshAllItems();
                step = 9;
                fallbackText = "0";
                panel1 = this;
            }
            frmEVACSet20 screen;
            if (step != 0) {
                // step is 9, so updateMode runs before canSave is recomputed. This matters because
                // showAltModeButtons can change mode.
                panel1.updateMode();
                screen = frmEVACSet20.this;
            } else {
                screen = null;
                emptyText = fallbackText;
            }
            SettingsPanel panel2;
            if (Integer.parseInt(emptyText) != 0) {
                panel2 = null;
            } else {
                screen.refreshCanSave();
                panel2 = this;
                panel = panel2;
            }
            panel2.updateSaveButtons(panel.owner().canSave);
        }

        /**
         * Same comparison and reload as loadState, but it also redraws. When nothing changed, it
         * runs onLoad only if the level button queued a refresh, then clears that flag. When
         * something changed, it reloads snapshots, pages and mode and always ends with onLoad.
         */
        @Override
        public void load() {
            frmEVACSet20 screen = frmEVACSet20.this;
            String emptyText = "0";
            int check = Integer.parseInt("0");
            int dstPage4 = 1;
            SettingsPanel panel = null;
            int cmpOffset0;
            byte[] cmpExpected0;
            byte[] cmpState0;
            if (check != 0) {
                cmpOffset0 = 1;
                cmpExpected0 = null;
                cmpState0 = null;
            } else {
                cmpExpected0 = screen.expectedZero;
                cmpState0 = DateBuffers.stateTable;
                cmpOffset0 = 0;
            }
            if (DateBuffers.bytesEqual(cmpExpected0, cmpOffset0, cmpState0, DateBuffers.page0Offset, 3)) {
                frmEVACSet20 cmpScreen1 = frmEVACSet20.this;
                int cmpOffset1;
                byte[] cmpExpected1;
                byte[] cmpState1;
                if (Integer.parseInt("0") != 0) {
                    cmpOffset1 = 1;
                    cmpExpected1 = null;
                    cmpState1 = null;
                } else {
                    cmpExpected1 = cmpScreen1.expectedOne;
                    cmpState1 = DateBuffers.stateTable;
                    cmpOffset1 = 0;
                }
                if (DateBuffers.bytesEqual(cmpExpected1, cmpOffset1, cmpState1, DateBuffers.page1Offset, 3)) {
                    frmEVACSet20 cmpScreen2 = frmEVACSet20.this;
                    int cmpOffset2;
                    byte[] cmpExpected2;
                    byte[] cmpState2;
                    if (Integer.parseInt("0") != 0) {
                        cmpOffset2 = 1;
                        cmpExpected2 = null;
                        cmpState2 = null;
                    } else {
                        cmpExpected2 = cmpScreen2.expectedTwo;
                        cmpState2 = DateBuffers.stateTable;
                        cmpOffset2 = 0;
                    }
                    if (DateBuffers.bytesEqual(cmpExpected2, cmpOffset2, cmpState2, DateBuffers.page2Offset, 3)) {
                        frmEVACSet20 cmpScreen3 = frmEVACSet20.this;
                        int cmpOffset3;
                        byte[] cmpExpected3;
                        byte[] cmpState3;
                        if (Integer.parseInt("0") != 0) {
                            cmpOffset3 = 1;
                            cmpExpected3 = null;
                            cmpState3 = null;
                        } else {
                            cmpExpected3 = cmpScreen3.expectedThree;
                            cmpState3 = DateBuffers.stateTable;
                            cmpOffset3 = 0;
                        }
                        if (DateBuffers.bytesEqual(cmpExpected3, cmpOffset3, cmpState3, DateBuffers.page3Offset, 3)) {
                            frmEVACSet20 cmpScreen4 = frmEVACSet20.this;
                            int cmpOffset4;
                            byte[] cmpExpected4;
                            byte[] cmpState4;
                            if (Integer.parseInt("0") != 0) {
                                cmpOffset4 = 1;
                                cmpExpected4 = null;
                                cmpState4 = null;
                            } else {
                                cmpExpected4 = cmpScreen4.expectedFour;
                                cmpState4 = DateBuffers.stateTable;
                                cmpOffset4 = 0;
                            }
                            if (DateBuffers.bytesEqual(cmpExpected4, cmpOffset4, cmpState4, DateBuffers.page4Offset, 3)) {
                                frmEVACSet20 cmpScreen5 = frmEVACSet20.this;
                                byte savedValue;
                                byte storedValue;
                                if (Integer.parseInt("0") != 0) {
                                    savedValue = 0;
                                    storedValue = 0;
                                } else {
                                    savedValue = cmpScreen5.savedMode;
                                    storedValue = BitReader.getByteAt(DateBuffers.evacTimerMode);
                                }
                                if (savedValue == (byte) (storedValue & 0xf)) {
                                    // The pending refresh is cleared before onLoad, so a second
                                    // load or level change does not repeat it.
                                    if (frmEVACSet20.this.pendingRefresh) {
                                        frmEVACSet20.this.pendingRefresh = false;
                                        onLoad();
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            frmEVACSet20 screen0 = frmEVACSet20.this;
            int check0 = Integer.parseInt("0");
            String fallbackText = "0";
            int dstOffset0;
            byte[] expected0;
            byte[] state0;
            String guard;
            int step;
            if (check0 != 0) {
                guard = "0";
                dstOffset0 = 1;
                expected0 = null;
                state0 = null;
                step = 12;
            } else {
                expected0 = screen0.expectedZero;
                state0 = DateBuffers.stateTable;
                dstOffset0 = 0;
                step = 10;
                guard = "0";
            }
            if (step != 0) {
                DateBuffers.copyBytes(expected0, dstOffset0, state0, DateBuffers.page0Offset, 3);
                guard = "0";
                step = 0;
            } else {
                step += 15;
            }
            byte[] expected1;
            if (Integer.parseInt(guard) != 0) {
                step += 15;
                expected1 = null;
            } else {
                expected1 = frmEVACSet20.this.expectedOne;
                step += 7;
                guard = "0";
            }
            byte[] state1;
            int dstOffset1;
            short srcOffset1;
            if (step != 0) {
                state1 = DateBuffers.stateTable;
                srcOffset1 = DateBuffers.page1Offset;
                guard = "0";
                dstOffset1 = 0;
                step = 0;
            } else {
                step += 8;
                dstOffset1 = 1;
                srcOffset1 = 256;
                state1 = null;
            }
            SettingsPanel panel2;
            if (Integer.parseInt(guard) != 0) {
                step += 4;
                panel2 = null;
            } else {
                DateBuffers.copyBytes(expected1, dstOffset1, state1, srcOffset1, 3);
                step += 10;
                panel2 = this;
                guard = "0";
            }
            byte[] expected2;
            int stage;
            if (step != 0) {
                expected2 = panel2.owner().expectedTwo;
                guard = "0";
                stage = 0;
            } else {
                stage = step + 12;
                expected2 = null;
            }
            int copyLength2;
            int dstOffset2;
            byte[] state2;
            short srcOffset2;
            if (Integer.parseInt(guard) != 0) {
                stage += 11;
                copyLength2 = 1;
                dstOffset2 = 1;
                state2 = null;
                srcOffset2 = 256;
            } else {
                state2 = DateBuffers.stateTable;
                srcOffset2 = DateBuffers.page2Offset;
                stage += 6;
                dstOffset2 = 0;
                copyLength2 = 3;
                guard = "0";
            }
            frmEVACSet20 screen3;
            if (stage != 0) {
                DateBuffers.copyBytes(expected2, dstOffset2, state2, srcOffset2, copyLength2);
                screen3 = frmEVACSet20.this;
                guard = "0";
                stage = 0;
            } else {
                stage += 7;
                screen3 = null;
            }
            int dstOffset3;
            byte[] expected3;
            byte[] state3;
            if (Integer.parseInt(guard) != 0) {
                stage += 5;
                dstOffset3 = 1;
                expected3 = null;
                state3 = null;
            } else {
                expected3 = screen3.expectedThree;
                state3 = DateBuffers.stateTable;
                stage += 7;
                dstOffset3 = 0;
                guard = "0";
            }
            if (stage != 0) {
                DateBuffers.copyBytes(expected3, dstOffset3, state3, DateBuffers.page3Offset, 3);
                guard = "0";
                stage = 0;
            } else {
                stage += 4;
            }
            byte[] expected4;
            if (Integer.parseInt(guard) != 0) {
                stage += 13;
                expected4 = null;
            } else {
                expected4 = frmEVACSet20.this.expectedFour;
                stage += 7;
                guard = "0";
            }
            byte[] state4;
            short srcOffset4;
            int dstOffset4;
            if (stage != 0) {
                state4 = DateBuffers.stateTable;
                srcOffset4 = DateBuffers.page4Offset;
                guard = "0";
                stage = 0;
                dstOffset4 = 0;
            } else {
                stage += 9;
                dstOffset4 = 1;
                state4 = null;
                srcOffset4 = 256;
            }
            SettingsPanel panelMode;
            if (Integer.parseInt(guard) != 0) {
                stage += 4;
                panelMode = null;
            } else {
                DateBuffers.copyBytes(expected4, dstOffset4, state4, srcOffset4, 3);
                stage += 3;
                panelMode = this;
                guard = "0";
            }
            frmEVACSet20 target;
            byte modeValue;
            int modeStep;
            if (stage != 0) {
                target = panelMode.owner();
                modeValue = BitReader.getByteAt(DateBuffers.evacTimerMode);
                guard = "0";
                modeStep = 0;
            } else {
                modeStep = stage + 10;
                modeValue = 0;
                target = null;
            }
            if (Integer.parseInt(guard) != 0) {
                modeStep += 11;
            } else {
                // As in loadState, only the low four bits of the stored mode byte are kept.
                modeValue &= 0xf;
                modeStep += 11;
                guard = "0";
            }
            int phase;
            if (modeStep != 0) {
                target.savedMode = modeValue;
                target = frmEVACSet20.this;
                guard = "0";
                phase = 0;
            } else {
                phase = modeStep + 10;
            }
            int dstPage0;
            byte[] page0;
            SettingsPanel panel0;
            if (Integer.parseInt(guard) != 0) {
                phase += 14;
                dstPage0 = 1;
                page0 = null;
                panel0 = null;
            } else {
                page0 = target.pageZero;
                phase += 14;
                panel0 = this;
                dstPage0 = 0;
                guard = "0";
            }
            byte[] saved0;
            if (phase != 0) {
                saved0 = panel0.owner().expectedZero;
                guard = "0";
                phase = 0;
            } else {
                phase += 13;
                saved0 = null;
            }
            SettingsPanel panel1;
            if (Integer.parseInt(guard) != 0) {
                phase += 9;
                panel1 = null;
            } else {
                DateBuffers.copyBytes(page0, dstPage0, saved0, 0, 3);
                phase += 14;
                panel1 = this;
                guard = "0";
            }
            byte[] page1;
            if (phase != 0) {
                page1 = panel1.owner().pageOne;
                guard = "0";
                phase = 0;
            } else {
                phase += 4;
                page1 = null;
            }
            int dstPage1;
            byte[] saved1;
            if (Integer.parseInt(guard) != 0) {
                phase += 5;
                dstPage1 = 1;
                saved1 = null;
            } else {
                saved1 = frmEVACSet20.this.expectedOne;
                phase += 12;
                dstPage1 = 0;
                guard = "0";
            }
            if (phase != 0) {
                DateBuffers.copyBytes(page1, dstPage1, saved1, 0, 3);
                guard = "0";
                phase = 0;
            } else {
                phase += 8;
            }
            byte[] page2;
            if (Integer.parseInt(guard) != 0) {
                phase += 5;
                page2 = null;
            } else {
                page2 = frmEVACSet20.this.pageTwo;
                phase += 14;
                guard = "0";
            }
            frmEVACSet20 screen2;
            int dstPage2;
            if (phase != 0) {
                screen2 = frmEVACSet20.this;
                guard = "0";
                dstPage2 = 0;
                phase = 0;
            } else {
                phase += 13;
                dstPage2 = 1;
                screen2 = null;
            }
            int srcPage2;
            int pageLength2;
            byte[] saved2;
            if (Integer.parseInt(guard) != 0) {
                phase += 9;
                srcPage2 = 1;
                pageLength2 = 1;
                saved2 = null;
            } else {
                saved2 = screen2.expectedTwo;
                phase += 14;
                srcPage2 = 0;
                pageLength2 = 3;
                guard = "0";
            }
            frmEVACSet20 screen4;
            if (phase != 0) {
                DateBuffers.copyBytes(page2, dstPage2, saved2, srcPage2, pageLength2);
                screen4 = frmEVACSet20.this;
                guard = "0";
                phase = 0;
            } else {
                phase += 13;
                screen4 = null;
            }
            int dstPage3;
            byte[] page3;
            SettingsPanel panel3;
            if (Integer.parseInt(guard) != 0) {
                phase += 13;
                dstPage3 = 1;
                page3 = null;
                panel3 = null;
            } else {
                page3 = screen4.pageThree;
                phase += 6;
                panel3 = this;
                dstPage3 = 0;
                guard = "0";
            }
            byte[] saved3;
            if (phase != 0) {
                saved3 = panel3.owner().expectedThree;
                guard = "0";
                phase = 0;
            } else {
                phase += 15;
                saved3 = null;
            }
            SettingsPanel panel4;
            if (Integer.parseInt(guard) != 0) {
                phase += 6;
                panel4 = null;
            } else {
                DateBuffers.copyBytes(page3, dstPage3, saved3, 0, 3);
                phase += 11;
                panel4 = this;
                guard = "0";
            }
            byte[] page4;
            if (phase != 0) {
                page4 = panel4.owner().pageFour;
                guard = "0";
                phase = 0;
            } else {
                phase += 13;
                page4 = null;
            }
            byte[] saved4;
            if (Integer.parseInt(guard) != 0) {
                phase += 15;
                saved4 = null;
                fallbackText = guard;
            } else {
                saved4 = frmEVACSet20.this.expectedFour;
                phase += 6;
                dstPage4 = 0;
            }
            if (phase != 0) {
                DateBuffers.copyBytes(page4, dstPage4, saved4, 0, 3);
            } else {
                emptyText = fallbackText;
            }
            frmEVACSet20 modeTarget;
            if (Integer.parseInt(emptyText) != 0) {
                modeTarget = null;
            } else {
                modeTarget = frmEVACSet20.this;
                panel = this;
            }
            modeTarget.mode = panel.owner().savedMode;
            // Unlike loadState, a reload here always redraws the rows and buttons.
            onLoad();
        }

        /**
         * Lays out the 21-byte packet. Byte 0 is the frame header and byte 1 is 19, the count of
         * bytes from index 2 through 20. Byte 2 is the device id and byte 3 the schedule command.
         * Bytes 4 to 18 hold the five pages in order, three bytes each. Byte 19 is the mode (1
         * when mode support is absent). Byte 20 is the checksum.
         */
        public byte[] buildPacket() {
            byte[] packet = new byte[21];
            String emptyText = "0";
            if (Integer.parseInt("0") != 0) {
                packet = null;
            } else {
                packet[0] = DateBuffers.frameHeader;
            }
            // The parse test is false, so the array was allocated and the header already set
            // before this write.
            packet[1] = 19;
            int check = Integer.parseInt("0");
            String fallbackText = "0";
            String guard;
            int step2;
            if (check != 0) {
                guard = "0";
                step2 = 6;
            } else {
                packet[2] = DateBuffers.deviceId;
                step2 = 12;
                guard = "0";
            }
            int step3;
            if (step2 != 0) {
                packet[3] = DateBuffers.scheduleCommand;
                guard = "0";
                step3 = 0;
            } else {
                step3 = step2 + 9;
            }
            int step4;
            if (Integer.parseInt(guard) != 0) {
                step4 = step3 + 4;
            } else {
                // Page zero occupies bytes 4 to 6, page one 7 to 9, page two 10 to 12, page three
                // 13 to 15 and page four 16 to 18.
                packet[4] = frmEVACSet20.this.pageZero[0];
                step4 = step3 + 3;
                guard = "0";
            }
            int step5;
            if (step4 != 0) {
                packet[5] = frmEVACSet20.this.pageZero[1];
                guard = "0";
                step5 = 0;
            } else {
                step5 = step4 + 10;
            }
            if (Integer.parseInt(guard) != 0) {
                step5 += 14;
            } else {
                packet[6] = frmEVACSet20.this.pageZero[2];
                step5 += 7;
                guard = "0";
            }
            int step7;
            if (step5 != 0) {
                packet[7] = frmEVACSet20.this.pageOne[0];
                guard = "0";
                step7 = 0;
            } else {
                step7 = step5 + 8;
            }
            int step8;
            if (Integer.parseInt(guard) != 0) {
                step8 = step7 + 8;
            } else {
                packet[8] = frmEVACSet20.this.pageOne[1];
                step8 = step7 + 5;
                guard = "0";
            }
            int step9;
            if (step8 != 0) {
                packet[9] = frmEVACSet20.this.pageOne[2];
                guard = "0";
                step9 = 0;
            } else {
                step9 = step8 + 5;
            }
            if (Integer.parseInt(guard) != 0) {
                step9 += 7;
            } else {
                packet[10] = frmEVACSet20.this.pageTwo[0];
                step9 += 6;
                guard = "0";
            }
            int step11;
            if (step9 != 0) {
                packet[11] = frmEVACSet20.this.pageTwo[1];
                guard = "0";
                step11 = 0;
            } else {
                step11 = step9 + 11;
            }
            int step12;
            if (Integer.parseInt(guard) != 0) {
                step12 = step11 + 13;
            } else {
                packet[12] = frmEVACSet20.this.pageTwo[2];
                step12 = step11 + 6;
                guard = "0";
            }
            int step13;
            if (step12 != 0) {
                packet[13] = frmEVACSet20.this.pageThree[0];
                guard = "0";
                step13 = 0;
            } else {
                step13 = step12 + 12;
            }
            int step14;
            if (Integer.parseInt(guard) != 0) {
                step14 = step13 + 15;
            } else {
                packet[14] = frmEVACSet20.this.pageThree[1];
                step14 = step13 + 5;
                guard = "0";
            }
            int step15;
            if (step14 != 0) {
                packet[15] = frmEVACSet20.this.pageThree[2];
                guard = "0";
                step15 = 0;
            } else {
                step15 = step14 + 15;
            }
            int step16;
            if (Integer.parseInt(guard) != 0) {
                step16 = step15 + 9;
                fallbackText = guard;
            } else {
                packet[16] = frmEVACSet20.this.pageFour[0];
                step16 = step15 + 13;
            }
            if (step16 != 0) {
                packet[17] = frmEVACSet20.this.pageFour[1];
            } else {
                emptyText = fallbackText;
            }
            if (Integer.parseInt(emptyText) == 0) {
                packet[18] = frmEVACSet20.this.pageFour[2];
            }
            // Without mode support, the screen only offers the third button, so mode 1 is sent
            // regardless of the field. For example, mode 3 with support 0 still sends 1.
            if (DateBuffers.dataTable[DateBuffers.modeSupportOffset] == 0) {
                packet[19] = 1;
            } else {
                packet[19] = frmEVACSet20.this.mode;
            }
            // The checksum is computed while byte 20 is still zero, so it covers the other twenty
            // bytes plus that zero.
            packet[20] = DateBuffers.checksum(packet);
            return packet;
        }

        /**
         * Redraws rows 0 to 4 from their pages, tells the adapter the data changed, then updates
         * the Save and reset buttons. It passes the current canSave without recomputing it, so
         * callers that changed pages or mode must call refreshCanSave first.
         */
        public void refreshAllItems() {
            String emptyText = "0";
            int check = Integer.parseInt("0");
            String fallbackText = "0";
            int itemIndex = 1;
            int stage = 0;
            int step;
            String guard;
            int nextIndex;
            if (check != 0) {
                step = 13;
                guard = "0";
                nextIndex = 0;
            } else {
                refreshItem(0);
                guard = "0";
                nextIndex = 1;
                step = 6;
            }
            // itemIndex moves 1, 2, 3, 4 through the steps, so each of the five page rows is
            // refreshed once. The sixth row is never touched here.
            if (step != 0) {
                refreshItem(nextIndex);
                itemIndex = 2;
                guard = "0";
                step = 0;
            } else {
                step += 11;
            }
            if (Integer.parseInt(guard) != 0) {
                step += 8;
                fallbackText = guard;
            } else {
                refreshItem(itemIndex);
                step += 6;
                itemIndex = 3;
            }
            if (step != 0) {
                refreshItem(itemIndex);
                itemIndex = 4;
            } else {
                stage = step + 6;
                emptyText = fallbackText;
            }
            int check1 = Integer.parseInt(emptyText);
            SettingsPanel panel = null;
            BaseAdapter rowAdapter;
            if (check1 != 0) {
                stage += 15;
                rowAdapter = null;
            } else {
                refreshItem(itemIndex);
                rowAdapter = adapter;
                stage += 4;
            }
            SettingsPanel target;
            // stage ends at 4, so the adapter is notified and target and panel both point to this
            // panel.
            if (stage != 0) {
                rowAdapter.notifyDataSetChanged();
                target = this;
                panel = target;
            } else {
                target = null;
            }
            target.updateSaveButtons(panel.owner().canSave);
        }

        /**
         * Chooses the mode button layout from the byte at modeSupportOffset. With value 1, all
         * three buttons are shown and mode is clamped into 0 to 3: 0, 1 and 2 map to themselves,
         * any other value maps to 3 (for example, 7 selects the first button). Any other support
         * value hides the first two buttons and forces mode 1.
         */
        public void updateMode() {
            byte support = DateBuffers.dataTable[DateBuffers.modeSupportOffset];
            int selected = 1;
            if (support == 1) {
                showModeButtons();
                frmEVACSet20 screen = frmEVACSet20.this;
                byte currentMode = screen.mode;
                if (currentMode == 0) {
                    selected = 0;
                } else if (currentMode != 1) {
                    selected = 2;
                    if (currentMode != 2) {
                        selected = 3;
                    }
                }
                screen.selectMode(selected);
            } else {
                showAltModeButtons();
            }
        }

        /**
         * Inflates the settings layout, wires every control and fills the list, then loads the
         * pages and sets the initial button states. The three mode buttons are assigned to the
         * outer activity's fields here, which is why onCreate must finish this constructor before
         * onLevelChanged runs.
         */
        public SettingsPanel(BaseActivity baseActivity) {
            super(baseActivity, ResourceIdsB.settingsPanel);
            frmEVACSet20.this.resources = frmEVACSet20.this.getResources();
            View header = this.view.findViewById(ViewIds.headerLayout);
            // Only a 1280 by 2688 screen gets the extra header top margin from
            // DimenRes.headerTopMargin. Other sizes keep the layout's margin.
            if (getScreenHeight() == 2688 && getScreenWidth() == 1280) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
                margins.topMargin = (int) activity.getResources().getDimension(DimenRes.headerTopMargin);
                header.setLayoutParams(margins);
            }
            backLayout = header.findViewById(ViewIds.backLayout);
            MyButton backButton = header.findViewById(ViewIds.backButton);
            backButton.setDrawableResource(DrawableIds.backArrow);
            backButton.resetStyle();
            // Tapping the whole back area, not just the arrow, goes through onBackPressed, so the
            // discard prompt applies.
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    frmEVACSet20.this.onBackPressed();
                }
            });
            (valueText = header.findViewById(ViewIds.titleLabel)).setText(frmEVACSet20.this.resources.getText(ResourceIds.screenTitle));
            (toggleButton = header.findViewById(ViewIds.levelButton)).setDrawableResources(DrawableIds.levelFrame, DrawableIds.levelHigh);
            toggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // Restore every page from its saved copy, then ask for fresh data
                    SettingsPanel panel = SettingsPanel.this;
                    String emptyText = "0";
                    int check = Integer.parseInt("0");
                    String fallbackText = "0";
                    frmEVACSet20 screen = null;
                    byte[] page0;
                    String guard;
                    int step;
                    if (check != 0) {
                        guard = "0";
                        step = 10;
                        page0 = null;
                    } else {
                        // The parse test is false, so page0 is pageZero, step is 7 and the copy
                        // from expectedZero below runs with length 3.
                        page0 = panel.getOwner().pageZero;
                        step = 7;
                        guard = "0";
                    }
                    int stage5 = 0;
                    frmEVACSet20 screen0;
                    int pageOffset0;
                    if (step != 0) {
                        screen0 = frmEVACSet20.this;
                        guard = "0";
                        step = 0;
                        pageOffset0 = 0;
                    } else {
                        step += 14;
                        pageOffset0 = 1;
                        screen0 = null;
                    }
                    int check1 = Integer.parseInt(guard);
                    int length4 = 3;
                    int stage1;
                    byte[] saved0;
                    int savedOffset0;
                    int length0;
                    if (check1 != 0) {
                        stage1 = step + 10;
                        saved0 = null;
                        savedOffset0 = 1;
                        length0 = 1;
                    } else {
                        saved0 = screen0.expectedZero;
                        stage1 = step + 3;
                        guard = "0";
                        savedOffset0 = 0;
                        length0 = 3;
                    }
                    SettingsPanel panel1;
                    if (stage1 != 0) {
                        DateBuffers.copyBytes(page0, pageOffset0, saved0, savedOffset0, length0);
                        panel1 = SettingsPanel.this;
                        guard = "0";
                        stage1 = 0;
                    } else {
                        stage1 += 9;
                        panel1 = null;
                    }
                    byte[] page1;
                    if (Integer.parseInt(guard) != 0) {
                        stage1 += 13;
                        page1 = null;
                    } else {
                        page1 = panel1.getOwner().pageOne;
                        stage1 += 9;
                        guard = "0";
                    }
                    frmEVACSet20 screen1;
                    int pageOffset1;
                    if (stage1 != 0) {
                        screen1 = frmEVACSet20.this;
                        guard = "0";
                        stage1 = 0;
                        pageOffset1 = 0;
                    } else {
                        stage1 += 8;
                        screen1 = null;
                        pageOffset1 = 1;
                    }
                    byte[] saved1;
                    int savedOffset1;
                    int length1;
                    if (Integer.parseInt(guard) != 0) {
                        stage1 += 4;
                        saved1 = null;
                        savedOffset1 = 1;
                        length1 = 1;
                    } else {
                        saved1 = screen1.expectedOne;
                        stage1 += 14;
                        guard = "0";
                        savedOffset1 = 0;
                        length1 = 3;
                    }
                    SettingsPanel panel2;
                    if (stage1 != 0) {
                        DateBuffers.copyBytes(page1, pageOffset1, saved1, savedOffset1, length1);
                        panel2 = SettingsPanel.this;
                        guard = "0";
                        stage1 = 0;
                    } else {
                        stage1 += 14;
                        panel2 = null;
                    }
                    byte[] page2;
                    if (Integer.parseInt(guard) != 0) {
                        stage1 += 15;
                        page2 = null;
                    } else {
                        page2 = panel2.getOwner().pageTwo;
                        stage1 += 11;
                        guard = "0";
                    }
                    frmEVACSet20 screen2;
                    int pageOffset2;
                    if (stage1 != 0) {
                        screen2 = frmEVACSet20.this;
                        guard = "0";
                        stage1 = 0;
                        pageOffset2 = 0;
                    } else {
                        stage1 += 14;
                        screen2 = null;
                        pageOffset2 = 1;
                    }
                    int stage2;
                    byte[] saved2;
                    int savedOffset2;
                    int length2;
                    if (Integer.parseInt(guard) != 0) {
                        stage2 = stage1 + 10;
                        saved2 = null;
                        savedOffset2 = 1;
                        length2 = 1;
                    } else {
                        saved2 = screen2.expectedTwo;
                        stage2 = stage1 + 10;
                        guard = "0";
                        savedOffset2 = 0;
                        length2 = 3;
                    }
                    SettingsPanel panel3;
                    if (stage2 != 0) {
                        DateBuffers.copyBytes(page2, pageOffset2, saved2, savedOffset2, length2);
                        panel3 = SettingsPanel.this;
                        guard = "0";
                        stage2 = 0;
                    } else {
                        stage2 += 5;
                        panel3 = null;
                    }
                    int stage3;
                    byte[] page3;
                    if (Integer.parseInt(guard) != 0) {
                        stage3 = stage2 + 7;
                        page3 = null;
                    } else {
                        page3 = panel3.getOwner().pageThree;
                        stage3 = stage2 + 3;
                        guard = "0";
                    }
                    frmEVACSet20 screen3;
                    int pageOffset3;
                    if (stage3 != 0) {
                        screen3 = frmEVACSet20.this;
                        guard = "0";
                        pageOffset3 = 0;
                        stage3 = 0;
                    } else {
                        stage3 += 8;
                        screen3 = null;
                        pageOffset3 = 1;
                    }
                    byte[] saved3;
                    int savedOffset3;
                    int length3;
                    if (Integer.parseInt(guard) != 0) {
                        stage3 += 4;
                        saved3 = null;
                        savedOffset3 = 1;
                        length3 = 1;
                    } else {
                        saved3 = screen3.expectedThree;
                        stage3 += 15;
                        guard = "0";
                        savedOffset3 = 0;
                        length3 = 3;
                    }
                    SettingsPanel panel4;
                    int stage4;
                    if (stage3 != 0) {
                        DateBuffers.copyBytes(page3, pageOffset3, saved3, savedOffset3, length3);
                        panel4 = SettingsPanel.this;
                        guard = "0";
                        stage4 = 0;
                    } else {
                        stage4 = stage3 + 10;
                        panel4 = null;
                    }
                    byte[] page4;
                    if (Integer.parseInt(guard) != 0) {
                        stage4 += 11;
                        page4 = null;
                    } else {
                        page4 = panel4.getOwner().pageFour;
                        stage4 += 12;
                        guard = "0";
                    }
                    frmEVACSet20 screen4;
                    int pageOffset4;
                    if (stage4 != 0) {
                        screen4 = frmEVACSet20.this;
                        guard = "0";
                        pageOffset4 = 0;
                        stage4 = 0;
                    } else {
                        stage4 += 14;
                        screen4 = null;
                        pageOffset4 = 1;
                    }
                    byte[] saved4;
                    int savedOffset4;
                    if (Integer.parseInt(guard) != 0) {
                        stage4 += 15;
                        saved4 = null;
                        savedOffset4 = 1;
                        length4 = 1;
                    } else {
                        saved4 = screen4.expectedFour;
                        stage4 += 4;
                        guard = "0";
                        savedOffset4 = 0;
                    }
                    SettingsPanel panelMode;
                    if (stage4 != 0) {
                        DateBuffers.copyBytes(page4, pageOffset4, saved4, savedOffset4, length4);
                        panelMode = SettingsPanel.this;
                        guard = "0";
                        stage4 = 0;
                    } else {
                        stage4 += 12;
                        panelMode = null;
                    }
                    frmEVACSet20 target;
                    SettingsPanel source;
                    if (Integer.parseInt(guard) != 0) {
                        stage4 += 13;
                        target = null;
                        source = null;
                        fallbackText = guard;
                    } else {
                        target = panelMode.getOwner();
                        source = SettingsPanel.this;
                        stage4 += 2;
                    }
                    if (stage4 != 0) {
                        target.mode = source.getOwner().savedMode;
                    } else {
                        stage5 = stage4 + 14;
                        emptyText = fallbackText;
                    }
                    if (Integer.parseInt(emptyText) != 0) {
                        stage5 += 15;
                    } else {
                        screen = frmEVACSet20.this;
                        stage5 += 8;
                    }
                    if (stage5 != 0) {
                        screen.pendingRefresh = true;
                    }
                    // Setting pendingRefresh before requestData lets onLevelChanged or load redraw
                    // the screen once the data request is answered.
                    frmEVACSet20.this.requestData();
                }
            });
            // The typeface asset name comes from u0_2.b at run time. Both the title and the
            // subtitle use it.
            AssetManager assets = frmEVACSet20.this.getAssets();
            int key1 = u0_2.a();
            Typeface typeface = Typeface.createFromAsset(assets,
                    u0_2.b(671,
                    key1 * 2 % key1 != 0 ? StringCodec.decode("", 39)
                    : ""));
            titleText = this.view.findViewById(ViewIds.titleText);
            subtitleText = this.view.findViewById(ViewIds.subtitleText);
            titleText.setTypeface(typeface);
            subtitleText.setTypeface(typeface);
            Intent intent = frmEVACSet20.this.getIntent();
            int key2 = u0_2.a();
            View subtitleView;
            int visibility;
            // The subtitle is shown only when the launching intent carries 0 for this extra. With
            // the default of 1 it is invisible (4) but still takes up layout space.
            if (intent.getIntExtra(u0_2.b(97, key2 * 5 % key2 == 0 ? "" : StringCodec.decode("", 25)),
                    1) == 0) {
                subtitleView = subtitleText;
                visibility = 0;
            } else {
                subtitleView = subtitleText;
                visibility = 4;
            }
            subtitleView.setVisibility(visibility);
            (frmEVACSet20.this.firstButton = this.view.findViewById(ViewIds.firstModeButton)).setDrawableResource(DrawableIds.firstModeOff);
            frmEVACSet20.this.firstButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // The first button selects mode 3 only while connected. It then recomputes
                    // canSave so that Save reflects the new mode at once.
                    boolean connected = frmEVACSet20.this.deviceConnected;
                    MessageDialog dialog = null;
                    SettingsPanel panel = null;
                    if (!connected) {
                        MessageDialog newDialog = new MessageDialog(SettingsPanel.this.activity, ResourceIdsB.alertDialog);
                        int step;
                        if (Integer.parseInt("0") != 0) {
                            step = 9;
                        } else {
                            newDialog.setCanceledOnTouchOutside(false);
                            dialog = newDialog;
                            step = 13;
                        }
                        if (step != 0) {
                            dialog.buildDialog(ResourceIds.notConnectedMessage, 0, true);
                        }
                        dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClicked() {
                            }
                        });
                        dialog.show();
                        return;
                    }
                    SettingsPanel panel1 = SettingsPanel.this;
                    // The parse test is true, so selectMode(3) always runs before canSave is
                    // recomputed.
                    if (Integer.parseInt("0") == 0) {
                        panel1.getOwner().selectMode(3);
                    }
                    frmEVACSet20 screen = frmEVACSet20.this;
                    if (Integer.parseInt("0") == 0) {
                        screen.refreshCanSave();
                        panel = SettingsPanel.this;
                    }
                    panel.updateSaveButtons(frmEVACSet20.this.canSave);
                }
            });
            (frmEVACSet20.this.secondButton = this.view.findViewById(ViewIds.secondModeButton)).setDrawableResource(DrawableIds.secondModeOff);
            frmEVACSet20.this.secondButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // The second button selects mode 2 with the same connection check and save
                    // refresh.
                    boolean connected = frmEVACSet20.this.deviceConnected;
                    MessageDialog dialog = null;
                    SettingsPanel panel = null;
                    String emptyText = "0";
                    if (!connected) {
                        MessageDialog newDialog = new MessageDialog(SettingsPanel.this.activity, ResourceIdsB.alertDialog);
                        if (Integer.parseInt("0") == 0) {
                            newDialog.setCanceledOnTouchOutside(false);
                            dialog = newDialog;
                        }
                        dialog.buildDialog(ResourceIds.notConnectedMessage, 0, true);
                        dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClicked() {
                            }
                        });
                        dialog.show();
                        return;
                    }
                    SettingsPanel panel1 = SettingsPanel.this;
                    int step;
                    String fallbackText;
                    if (Integer.parseInt("0") != 0) {
                        step = 4;
                        fallbackText = "0";
                    } else {
                        panel1.getOwner().selectMode(2);
                        step = 12;
                        fallbackText = "0";
                    }
                    frmEVACSet20 screen;
                    if (step != 0) {
                        screen = frmEVACSet20.this;
                    } else {
                        screen = null;
                        emptyText = fallbackText;
                    }
                    if (Integer.parseInt(emptyText) == 0) {
                        screen.refreshCanSave();
                        panel = SettingsPanel.this;
                    }
                    panel.updateSaveButtons(frmEVACSet20.this.canSave);
                }
            });
            (frmEVACSet20.this.thirdButton = this.view.findViewById(ViewIds.thirdModeButton)).setDrawableResource(DrawableIds.thirdModeOff);
            frmEVACSet20.this.thirdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // The third button selects mode 1 with the same connection check and save
                    // refresh.
                    boolean connected = frmEVACSet20.this.deviceConnected;
                    MessageDialog dialog = null;
                    SettingsPanel panel = null;
                    String emptyText = "0";
                    if (!connected) {
                        MessageDialog newDialog = new MessageDialog(SettingsPanel.this.activity, ResourceIdsB.alertDialog);
                        int step;
                        if (Integer.parseInt("0") != 0) {
                            step = 11;
                        } else {
                            newDialog.setCanceledOnTouchOutside(false);
                            dialog = newDialog;
                            step = 12;
                        }
                        if (step != 0) {
                            dialog.buildDialog(ResourceIds.notConnectedMessage, 0, true);
                        }
                        dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClicked() {
                            }
                        });
                        dialog.show();
                        return;
                    }
                    SettingsPanel panel1 = SettingsPanel.this;
                    int step;
                    String fallbackText;
                    if (Integer.parseInt("0") != 0) {
                        step = 10;
                        fallbackText = "0";
                    } else {
                        panel1.getOwner().selectMode(1);
                        step = 4;
                        fallbackText = "0";
                    }
                    frmEVACSet20 screen;
                    if (step != 0) {
                        screen = frmEVACSet20.this;
                    } else {
                        emptyText = fallbackText;
                        screen = null;
                    }
                    if (Integer.parseInt(emptyText) == 0) {
                        screen.refreshCanSave();
                        panel = SettingsPanel.this;
                    }
                    panel.updateSaveButtons(frmEVACSet20.this.canSave);
                }
            });
            // Three equally sized mode buttons with a 124:80 aspect ratio
            float buttonWidth = (getScreenWidth() - activity.getResources().getDimension(DimenRes.modeButtonSpacing) * 3.0F) / 3.0F;
            // All three buttons get the same LayoutParams object, so later changes to it affect
            // all of them. Example: a screen 1080 wide with spacing 20 gives width (1080 − 60) / 3
            // = 340 and height 340 × 80 / 124 ≈ 219.
            LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) frmEVACSet20.this.thirdButton.getLayoutParams();
            buttonParams.width = (int) buttonWidth;
            buttonParams.height = (int) (buttonWidth * 80.0F / 124.0F);
            frmEVACSet20.this.firstButton.setLayoutParams(buttonParams);
            frmEVACSet20.this.thirdButton.setLayoutParams(buttonParams);
            frmEVACSet20.this.secondButton.setLayoutParams(buttonParams);
            (helpButton = this.view.findViewById(ViewIds.helpButton)).setDrawableResources(DrawableIds.helpNormal, DrawableIds.helpPressed);
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    Intent helpIntent = new Intent();
                    String emptyText = "0";
                    int check = Integer.parseInt("0");
                    Activity fallbackActivity = null;
                    String fallbackText;
                    int step;
                    if (check != 0) {
                        fallbackText = "0";
                        step = 13;
                        helpIntent = null;
                    } else {
                        // The help screen is opened with the forward animation. The parse tests
                        // are false, so the intent is always set and started.
                        helpIntent.setClass(SettingsPanel.this.activity, NewHelpAvtivity.class);
                        step = 9;
                        fallbackText = "0";
                    }
                    SettingsPanel panel;
                    int stage;
                    if (step != 0) {
                        panel = SettingsPanel.this;
                        stage = 0;
                    } else {
                        panel = null;
                        stage = step + 12;
                        emptyText = fallbackText;
                    }
                    if (Integer.parseInt(emptyText) != 0) {
                        stage += 12;
                    } else {
                        panel.activity.startActivity(helpIntent);
                        stage += 13;
                    }
                    (stage != 0 ? SettingsPanel.this.activity : fallbackActivity).overridePendingTransition(AnimRes.forwardEnter, AnimRes.forwardExit);
                }
            });
            (exitButton = this.view.findViewById(ViewIds.resetButton)).setText(ResourceIds.resetLabel);
            // This button opens the reset dialog rather than leaving the screen. Its enabled state
            // comes from updateSaveButtons.
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    SettingsPanel.this.showResetDialog();
                }
            });
            (saveButton = this.view.findViewById(ViewIds.saveButton)).setText(ResourceIds.saveLabel);
            // Save starts disabled: canSave is still false before loadState and refreshCanSave run
            // below.
            updateSaveButtons(frmEVACSet20.this.canSave);
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // The click re-checks the button's own enabled flag before sending, in
                    // addition to the view's enabled state.
                    if (SettingsPanel.this.saveButton.isButtonEnabled()) {
                        SettingsPanel.this.sendSettings();
                    }
                }
            });
            (listView = this.view.findViewById(ViewIds.timerList)).setDivider(new ColorDrawable(Color.LTGRAY));
            listView.setDividerHeight(1);
            // Rows must exist before the adapter is created, because RowAdapter receives the same
            // items list.
            buildItems();
            RowAdapter rowAdapter = (RowAdapter) (adapter = new RowAdapter(baseActivity, items));
            listView.setAdapter(rowAdapter);
            // Row switch changes are handled by ClimateItemListener, which receives both this
            // panel and the activity.
            listView.setSwitchChange(new ClimateItemListener(this, frmEVACSet20.this));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View itemView, int position, long id) {
                    boolean connected = frmEVACSet20.this.deviceConnected;
                    MessageDialog dialog = null;
                    SettingsPanel panel = null;
                    String emptyText = "0";
                    // Without a connection, a row tap only shows the not-connected dialog.
                    if (!connected) {
                        MessageDialog newDialog = new MessageDialog(SettingsPanel.this.activity, ResourceIdsB.alertDialog);
                        if (Integer.parseInt("0") == 0) {
                            newDialog.buildDialog(ResourceIds.notConnectedMessage, 0, true);
                            dialog = newDialog;
                        }
                        dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClicked() {
                            }
                        });
                        dialog.show();
                        return;
                    }
                    // Only positions 0 to 4 have pages. Tapping the sixth row does nothing.
                    if (position < 5) {
                        Intent editIntent = new Intent(SettingsPanel.this.activity, frmEVACSet22.class);
                        Bundle bundle = new Bundle();
                        int key3 = u0_2.a();
                        // The page bytes from pageAt and the page number position + 1 travel under
                        // keys produced by u0_2.b. onActivityResult reads the edited array and
                        // number back, using keys from StringCodec.decode.
                        bundle.putByteArray(u0_2.b(595,
                                key3 * 2 % key3 == 0 ? "" : StringCodec.decode("", 46)),
                                SettingsPanel.this.pageAt(position));
                        int key4 = u0_2.a();
                        String numberKey = u0_2.b(5, key4 * 2 % key4 != 0 ? StringCodec.decode("", 49) : "");
                        int pageNumber = position + 1;
                        bundle.putInt(numberKey, pageNumber);
                        int step;
                        String fallbackText;
                        if (Integer.parseInt("0") != 0) {
                            step = 12;
                            fallbackText = "0";
                        } else {
                            editIntent.putExtras(bundle);
                            step = 8;
                            fallbackText = "0";
                        }
                        if (step != 0) {
                            panel = SettingsPanel.this;
                        } else {
                            emptyText = fallbackText;
                        }
                        if (Integer.parseInt(emptyText) == 0) {
                            // The page number is also the request code, so row 0 starts the editor
                            // with request code 1.
                            panel.activity.startActivityForResult(editIntent, pageNumber);
                        }
                        SettingsPanel.this.activity.overridePendingTransition(AnimRes.forwardEnter, AnimRes.forwardExit);
                    }
                }
            });
            // Initial load: loadState fills the snapshots and pages from the state table, then
            // canSave is recomputed and the buttons updated, before onCreate installs this panel.
            loadState();
            frmEVACSet20.this.refreshCanSave();
            updateSaveButtons(frmEVACSet20.this.canSave);
        }

        /**
         * Used inside the panel's own methods to reach the outer activity's arrays and mode.
         */
        private frmEVACSet20 owner() {
            return frmEVACSet20.this;
        }

        /**
         * Package-level twin of owner(), used from the panel's click listeners.
         */
        final frmEVACSet20 getOwner() {
            return frmEVACSet20.this;
        }
    }
}
