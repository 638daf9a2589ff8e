/*
 * Runs a screen where the user picks one of three modes and a duration, then sends a start command
 * built from them. Its state lives in the shared DateBuffers arrays: the fault, completed,
 * operating and request slots of primaryBuffer and dataTable decide whether the power button looks
 * active and whether a start may be sent, while mode and duration are kept in this activity.
 * onCreate builds the inner panel, which finds and wires every view, installs it and applies the
 * current level; onResume calls load, which re-reads mode and duration when they differ from
 * primaryBuffer, then refreshes. A power button tap goes through onStartClicked to startOperation
 * and sets exitRequested, and onLoadingDismissed then finishes the activity. Many steps are
 * guarded by tests on Integer.parseInt("0"), which is zero, so in each of them the arm that does
 * the real work is the one that runs.
 */
package com.evmelin.iMobile2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.protocol.ActivityBroadcasts;
import app.protocol.BitReader;
import protocol.ConnectionManager;
import app.protocol.FrameHandler;
import app.protocol.PacketBuilder;
import app.protocol.WifiHelper;
import app.resources.AnimRes;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;
import crypto.StringDecoder;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import java.util.Calendar;
import java.util.Locale;

public class frmEVACSetTop_16MY extends BaseActivity {

    /**
     * Filled from getResources() in onCreate, just before the panel is built.
     */
    Resources resources;
    /**
     * Mode and duration as last copied from primaryBuffer by readVehicleState, masked to the low
     * four and low two bits. load compares them with the live buffer to decide whether that copy
     * has to be made again.
     */
    byte lastMode;
    byte lastDuration;
    /**
     * Chosen mode: 0 for none, or 1 to 3. selectMode writes it and startOperation packs it into
     * the low bits of the setting byte. The third button stands for 1, the second for 2 and the
     * first for 3.
     */
    byte mode;
    /**
     * Duration step, masked to two bits where it is read from a buffer. (duration + 1) * 10 gives
     * the run length in minutes used for the end time, so 2 means 30 minutes. showDurationText
     * only has a label for 0, 1 and 2.
     */
    byte duration;
    /**
     * True when iMobile_AppGlobalVar.sessionState was nonzero at the last onLevelChanged. The
     * three mode buttons and the power button only act while it is set; otherwise they show the
     * not-connected dialog.
     */
    private boolean running = false;
    /**
     * Start and end of a first-run start, stored by onStartClicked. The end is the start plus
     * (duration + 1) * 10 minutes, with the hour wrapped past midnight.
     */
    int hour = 0;
    int minute = 0;
    int endHour = 0;
    int endMinute = 0;
    /**
     * Mode and power buttons belong to the panel's layout and are assigned by its constructor.
     * Until then they are null, which is why several methods here check them first.
     */
    MyButton firstButton = null;
    MyButton secondButton = null;
    MyButton thirdButton = null;
    MyButton powerButton = null;
    /**
     * Set once a start has gone out. onLoadingDismissed then clears it and finishes the activity.
     * onCreate resets it to false.
     */
    boolean exitRequested = false;
    /**
     * Consumed by onLevelChanged and load: whichever sees it true first clears it and refreshes
     * the panel, so each set flag causes one extra refresh.
     */
    boolean pendingRefresh = false;

    // unsigned little-endian 16-bit status value
    private int readStatusWord() {
        // Byte 0 is the low half and byte 1 the high half. Each is lifted from the signed Java
        // byte range to 0..255 by adding 256 when negative. Example: bytes {-2, -1} give 255 * 256
        // + 254 = 65534, the value hasAlarm tests for.
        byte[] bytes = BitReader.readBytes(DateBuffers.statusWordIndex, 2);
        int high = bytes[1];
        int highUnsigned = high < 0 ? high + 256 : high;
        int low = bytes[0];
        return highUnsigned * 256 + (low < 0 ? low + 256 : low);
    }

    /**
     * Switches the power button between its on look (shadow type 3, POWER_ON drawable, enabled)
     * and its off look (shadow type 2, POWER_OFF drawable, disabled). Returns without change while
     * powerButton is still null. In each arm the zero parse takes the branch that sets the shadow
     * and assigns owner, and step stays nonzero (8 or 4), so the drawable call always runs with
     * owner set.
     */
    final void setPowerButtonActive(boolean active) {
        frmEVACSetTop_16MY owner = null;
        int step = 8;
        MyButton button;
        boolean enabled;
        if (active) {
            MyButton power = this.powerButton;
            if (power == null) {
                return;
            }
            if (Integer.parseInt("0") != 0) {
                step = 10;
            } else {
                power.setShadowtype(3);
                owner = this;
            }
            if (step != 0) {
                owner.powerButton.setDrawableResource(DrawableIds.DRAWABLE_POWER_ON);
            }
            button = this.powerButton;
            enabled = true;
        } else {
            MyButton power = this.powerButton;
            if (power == null) {
                return;
            }
            if (Integer.parseInt("0") == 0) {
                power.setShadowtype(2);
                step = 4;
                owner = this;
            }
            if (step != 0) {
                owner.powerButton.setDrawableResource(DrawableIds.DRAWABLE_POWER_OFF);
            }
            button = this.powerButton;
            enabled = false;
        }
        // The enabled state is applied last, after the look, in both arms.
        button.setEnabled(enabled);
    }

    /**
     * Highlights one mode button and records the choice in mode: 1 selects the third button, 2 the
     * second, 3 the first, and 0 leaves all three idle. Any value outside 0 to 3 changes neither
     * the drawables nor mode, but the power button decision at the end still runs with the old
     * mode. Each arm dereferences all three buttons, so they must be assigned before this is
     * called. The inner parse tests are zero, so their fallback values of 1 are never used as
     * drawables.
     */
    private void selectMode(int selected) {
        int firstSelected = DrawableIds.DRAWABLE_FIRST_SELECTED;
        int step;
        int firstIdle;
        int secondSelected;
        if (Integer.parseInt("0") != 0) {
            step = 7;
            firstIdle = 1;
            secondSelected = 1;
        } else {
            firstIdle = DrawableIds.DRAWABLE_FIRST_IDLE;
            secondSelected = DrawableIds.DRAWABLE_SECOND_SELECTED;
            step = 2;
        }
        int secondIdle;
        if (step != 0) {
            secondIdle = DrawableIds.DRAWABLE_SECOND_IDLE;
        } else {
            secondIdle = 1;
            secondSelected = 1;
        }
        int thirdSelected = DrawableIds.DRAWABLE_THIRD_SELECTED;
        int thirdIdle = DrawableIds.DRAWABLE_THIRD_IDLE;
        int firstStep = 13;
        int secondStep = 12;
        String marker = "0";
        MyButton button = null;
        // Cases are tested from 0 outward: selected != 0, then != 1, then != 2, and only an exact
        // 3 reaches the first-button arm.
        if (selected != 0) {
            int thirdStep = 14;
            if (selected != 1) {
                if (selected != 2) {
                    if (selected == 3) {
                        MyButton first = this.firstButton;
                        frmEVACSetTop_16MY owner;
                        if (Integer.parseInt("0") != 0) {
                            thirdStep = 6;
                            marker = "0";
                            owner = null;
                        } else {
                            first.setDrawableResource(firstSelected);
                            owner = this;
                        }
                        if (thirdStep != 0) {
                            owner.secondButton.setDrawableResource(secondIdle);
                            marker = "0";
                        }
                        MyButton third;
                        if (Integer.parseInt(marker) != 0) {
                            thirdIdle = 1;
                            third = null;
                        } else {
                            third = thirdButton;
                        }
                        // marker stays "0", so third is always thirdButton here; the same holds in
                        // the other three arms.
                        third.setDrawableResource(thirdIdle);
                        mode = 3;
                    }
                } else {
                    MyButton first = this.firstButton;
                    frmEVACSetTop_16MY owner;
                    if (Integer.parseInt("0") != 0) {
                        secondStep = 5;
                        marker = "0";
                        owner = null;
                    } else {
                        first.setDrawableResource(firstIdle);
                        owner = this;
                    }
                    if (secondStep != 0) {
                        owner.secondButton.setDrawableResource(secondSelected);
                        marker = "0";
                    }
                    MyButton third;
                    if (Integer.parseInt(marker) != 0) {
                        thirdIdle = 1;
                        third = null;
                    } else {
                        third = thirdButton;
                    }
                    third.setDrawableResource(thirdIdle);
                    mode = 2;
                }
            } else {
                MyButton first = this.firstButton;
                frmEVACSetTop_16MY owner;
                if (Integer.parseInt("0") != 0) {
                    marker = "0";
                    owner = null;
                    firstStep = 14;
                } else {
                    first.setDrawableResource(firstIdle);
                    owner = this;
                }
                if (firstStep != 0) {
                    owner.secondButton.setDrawableResource(secondIdle);
                    marker = "0";
                }
                MyButton third;
                if (Integer.parseInt(marker) != 0) {
                    thirdSelected = 1;
                    third = null;
                } else {
                    third = thirdButton;
                }
                third.setDrawableResource(thirdSelected);
                mode = 1;
            }
        } else {
            MyButton first = this.firstButton;
            frmEVACSetTop_16MY owner;
            if (Integer.parseInt("0") != 0) {
                marker = "0";
                owner = null;
            } else {
                first.setDrawableResource(firstIdle);
                owner = this;
                firstStep = 12;
            }
            if (firstStep != 0) {
                owner.secondButton.setDrawableResource(secondIdle);
                marker = "0";
            }
            MyButton third;
            if (Integer.parseInt(marker) != 0) {
                thirdIdle = 1;
                third = null;
            } else {
                third = thirdButton;
            }
            third.setDrawableResource(thirdIdle);
            mode = 0;
        }
        // When a mode is chosen, the fault, completed and operating slots of primaryBuffer are all
        // 0 and hasAlarm is false, the power button gets its full on look. Any other case still
        // calls setPowerButtonActive(true), which enables it, then overrides shadow and drawable
        // with the off look. So the button stays clickable, and onStartClicked is left to explain
        // the refusal with a dialog.
        if (mode != 0 && DateBuffers.primaryBuffer[DateBuffers.faultIndex] == 0 && !hasAlarm()
                && DateBuffers.primaryBuffer[DateBuffers.completedIndex] == 0
                && DateBuffers.primaryBuffer[DateBuffers.operatingIndex] == 0) {
            setPowerButtonActive(true);
        } else {
            if (Integer.parseInt("0") == 0) {
                setPowerButtonActive(true);
                // button is set to powerButton here because the parse is zero, which the shadow
                // call below depends on.
                button = powerButton;
            }
            button.setShadowtype(2);
            powerButton.setDrawableResource(DrawableIds.DRAWABLE_POWER_OFF);
        }
    }

    /**
     * When restore is true, copies five slots from DateBuffers.dataTable back into
     * DateBuffers.primaryBuffer, in this order: completed, operating, request, aux state and extra
     * state. With restore false nothing is touched.
     */
    @Override
    public void onCommandResult(boolean restore) {
        if (restore) {
            byte[] buffer = DateBuffers.primaryBuffer;
            short index = DateBuffers.completedIndex;
            String flag = "0";
            int check = Integer.parseInt("0");
            String pending = "0";
            byte last = 0;
            int step;
            String marker;
            byte completed;
            if (check != 0) {
                step = 4;
                marker = "0";
                completed = 0;
            } else {
                completed = DateBuffers.dataTable[DateBuffers.completedIndex];
                step = 15;
                marker = "0";
            }
            // step is 15 at this point, so the completed value is written and the target moves on
            // to operatingIndex.
            if (step != 0) {
                buffer[index] = completed;
                buffer = DateBuffers.primaryBuffer;
                index = DateBuffers.operatingIndex;
                marker = "0";
                step = 0;
            } else {
                step += 14;
            }
            byte operating;
            if (Integer.parseInt(marker) != 0) {
                step += 7;
                operating = 0;
            } else {
                operating = DateBuffers.dataTable[DateBuffers.operatingIndex];
                step += 9;
                marker = "0";
            }
            if (step != 0) {
                buffer[index] = operating;
                buffer = DateBuffers.primaryBuffer;
                index = DateBuffers.requestIndex;
                marker = "0";
                step = 0;
            } else {
                step += 5;
            }
            byte request;
            if (Integer.parseInt(marker) != 0) {
                step += 9;
                request = 0;
                pending = marker;
            } else {
                request = DateBuffers.dataTable[DateBuffers.requestIndex];
                step += 7;
            }
            // Every slot follows the same pattern: read from dataTable, write into the index
            // chosen by the step before, then move the index on to the next slot. The step
            // counters only decide which arm runs and are reset to 0 after each write.
            if (step != 0) {
                buffer[index] = request;
                buffer = DateBuffers.primaryBuffer;
                index = DateBuffers.auxStateIndex;
                step = 0;
            } else {
                step += 7;
                flag = pending;
            }
            if (Integer.parseInt(flag) != 0) {
                step += 13;
            } else {
                last = DateBuffers.dataTable[DateBuffers.auxStateIndex];
                step += 15;
            }
            if (step != 0) {
                buffer[index] = last;
                buffer = DateBuffers.primaryBuffer;
                index = DateBuffers.extraStateIndex;
            }
            // Last copy, the extra state slot, written as soon as the restore branch is entered.
            buffer[index] = DateBuffers.dataTable[DateBuffers.extraStateIndex];
        }
    }

    /**
     * Closes this screen only after a start was requested. It clears exitRequested so a later
     * dismissal does nothing, sets iMobile_AppGlobalVar.mode to 1 and calls finish. A dismissal
     * without a prior start leaves the screen open.
     */
    @Override
    public void onLoadingDismissed() {
        if (!exitRequested)
            return;
        exitRequested = false;
        iMobile_AppGlobalVar.mode = 1;
        finish();
    }

    /**
     * Updates connection-dependent UI for a new level. A zero sessionState clears running and
     * gives the mode buttons their reset look; any other state sets running. The level then picks
     * the header indicator image and, at 50 or more, sends a pending timestamp frame once. Finally
     * the mode buttons are re-enabled, the current mode re-applied and a pending refresh
     * performed, before the level is passed to the base class.
     */
    @Override
    protected void onLevelChanged(int level) {
        byte connectionState = iMobile_AppGlobalVar.sessionState;
        frmEVACSetTop_16MY owner = null;
        String flag = "0";
        int secondDrawable = 1;
        // sessionState is read once per call; only 0 is treated as disconnected.
        if (connectionState == 0) {
            running = false;
            // Each button is null-checked because only the panel constructor assigns them.
            MyButton first = this.firstButton;
            if (first != null) {
                first.setEnabled(true);
                this.firstButton.setDrawableResource(DrawableIds.DRAWABLE_FIRST_RESET);
            }
            MyButton third = this.thirdButton;
            if (third != null) {
                third.setEnabled(true);
                this.thirdButton.setDrawableResource(DrawableIds.DRAWABLE_THIRD_RESET);
            }
            // When all three buttons exist, the block further down replaces these reset drawables
            // with the idle ones and re-applies the selection. The reset look therefore remains
            // only if one of the buttons is null.
            MyButton second = this.secondButton;
            if (second != null) {
                frmEVACSetTop_16MY target;
                if (Integer.parseInt("0") != 0) {
                    target = null;
                } else {
                    second.setEnabled(true);
                    target = this;
                }
                target.secondButton.setDrawableResource(DrawableIds.DRAWABLE_SECOND_RESET);
            }
        } else {
            running = true;
        }
        // currentPage is cast to the panel type. A null page skips the indicator update, but the
        // mode-button block below still runs.
        EvacSetTopPanel panel = (EvacSetTopPanel) currentPage;
        if (panel != null) {
            MyButton indicator = panel.indicatorButton;
            if (indicator != null) {
                int color = -1;
                int image;
                int background;
                // Example: level 75 gives the high image, level 5 the low image, level 30 the mid
                // image. All three use the round background, color -1 and gray as the last
                // argument.
                if (level >= 50) {
                    // timeSyncDue makes the timestamp frame go out only once: the frame is built,
                    // a line is logged through ConnectionManager, the frame is sent through
                    // ActivityBroadcasts and the flag is cleared, so later calls at level 50 or
                    // more skip this.
                    if (iMobile_AppGlobalVar.timeSyncDue) {
                        byte[] timestampFrame = FrameHandler.buildTimestampFrame();
                        int key;
                        int step;
                        if (Integer.parseInt("0") != 0) {
                            key = 1;
                            step = 4;
                        } else {
                            step = 10;
                            key = 3;
                        }
                        int seed;
                        int factor;
                        int divisor;
                        if (step != 0) {
                            seed = u0_2.a();
                            factor = 3;
                            divisor = seed;
                        } else {
                            seed = 1;
                            divisor = 1;
                            factor = 1;
                        }
                        ConnectionManager.logLine(u0_2.b(key,
                                seed * factor % divisor == 0 ? ""
                                : StringDecoder.decode("", 16)));
                        // The frame is sent before the flag is cleared. If sendFrame throws, the
                        // flag stays set and the next high-level call tries again.
                        ActivityBroadcasts.sendFrame(timestampFrame);
                        iMobile_AppGlobalVar.timeSyncDue = false;
                    }
                    indicator = panel.indicatorButton;
                    if (Integer.parseInt("0") == 0) {
                        image = DrawableIds.DRAWABLE_INDICATOR_HIGH;
                        background = DrawableIds.DRAWABLE_ROUND;
                    } else {
                        image = 1;
                        color = 1;
                        background = 1;
                    }
                } else if (level < 10) {
                    image = DrawableIds.DRAWABLE_INDICATOR_LOW;
                    background = DrawableIds.DRAWABLE_ROUND;
                } else if (Integer.parseInt("0") == 0) {
                    image = DrawableIds.DRAWABLE_INDICATOR_MID;
                    background = DrawableIds.DRAWABLE_ROUND;
                } else {
                    image = 1;
                    color = 1;
                    background = 1;
                }
                // The image chosen above, color -1, the round background and Color.GRAY go to the
                // indicator in one call.
                indicator.setStateDrawables(image, color, background, Color.GRAY);
            }
        }
        // Runs only when all three mode buttons exist. It enables each, gives it its idle
        // drawable, then calls selectMode with the stored mode, so the chosen button is
        // highlighted again and the power button re-evaluated. The zero parse keeps every step
        // counter on the path that performs each write.
        if (this.secondButton != null && this.thirdButton != null) {
            MyButton first = this.firstButton;
            if (first != null) {
                int check = Integer.parseInt("0");
                String pending = "0";
                frmEVACSetTop_16MY target;
                String marker;
                int step;
                if (check != 0) {
                    target = null;
                    marker = "0";
                    step = 4;
                } else {
                    first.setEnabled(true);
                    step = 9;
                    target = this;
                    marker = "0";
                }
                int next;
                if (step != 0) {
                    target.firstButton.setDrawableResource(DrawableIds.DRAWABLE_FIRST_IDLE);
                    next = 0;
                    marker = "0";
                } else {
                    next = step + 4;
                }
                MyButton button;
                boolean enabled;
                if (Integer.parseInt(marker) != 0) {
                    next += 7;
                    button = null;
                    enabled = false;
                } else {
                    button = this.thirdButton;
                    next += 4;
                    enabled = true;
                    marker = "0";
                }
                int after;
                if (next != 0) {
                    button.setEnabled(enabled);
                    button = this.thirdButton;
                    after = 0;
                    marker = "0";
                } else {
                    after = next + 10;
                }
                frmEVACSetTop_16MY other;
                if (Integer.parseInt(marker) != 0) {
                    after += 5;
                    other = null;
                    pending = marker;
                } else {
                    button.setDrawableResource(DrawableIds.DRAWABLE_THIRD_IDLE);
                    after += 10;
                    other = this;
                }
                if (after != 0) {
                    other.secondButton.setEnabled(true);
                    after = 0;
                } else {
                    after += 6;
                    flag = pending;
                }
                MyButton second;
                if (Integer.parseInt(flag) != 0) {
                    after += 13;
                    second = null;
                } else {
                    second = this.secondButton;
                    secondDrawable = DrawableIds.DRAWABLE_SECOND_IDLE;
                    after += 13;
                }
                if (after != 0) {
                    second.setDrawableResource(secondDrawable);
                    owner = this;
                }
                // owner was set to this just above. selectMode(mode) re-applies the stored
                // selection, so mode 0 leaves all three buttons idle.
                owner.selectMode(owner.mode);
                // The flag is cleared before refresh, so each set flag causes exactly one refresh
                // from here. A null panel with the flag set would throw here, as panel is used
                // without a check.
                if (pendingRefresh) {
                    pendingRefresh = false;
                    panel.refresh();
                }
            }
        }
        // The base class gets the level last, after this screen has updated its own buttons.
        super.onLevelChanged(level);
    }

    /**
     * Passes both values straight to the base class; this screen adds no handling.
     */
    @Override
    public void onDeviceEvent(int layoutResId, int screenDensity) {
        super.onDeviceEvent(layoutResId, screenDensity);
    }

    /**
     * Reports an alarm from three bytes and a 16-bit word read through BitReader. Block state 3
     * means alarm; power state 4 with sub-state 0 and status word 65534 means alarm; otherwise the
     * result is true only for power state 5. All four values are read before any test, so every
     * call reads all of them.
     */
    public boolean hasAlarm() {
        byte value = BitReader.getByteAt(DateBuffers.blockStateIndex);
        int check = Integer.parseInt("0");
        boolean result = true;
        String marker;
        int step;
        byte block;
        // The else arm runs, so block takes the first read and value moves on to the power state.
        if (check != 0) {
            marker = "0";
            step = 15;
            block = 1;
        } else {
            byte next = BitReader.getByteAt(DateBuffers.powerStateIndex);
            marker = "0";
            step = 5;
            block = value;
            value = next;
        }
        byte power;
        // value shifts again: power keeps the power state and value now holds the sub-state.
        if (step != 0) {
            byte next = BitReader.getByteAt(DateBuffers.powerSubStateIndex);
            marker = "0";
            power = value;
            value = next;
        } else {
            power = 1;
        }
        int word;
        if (Integer.parseInt(marker) != 0) {
            value = 1;
            word = 1;
        } else {
            word = readStatusWord();
        }
        if (block == 3) {
            return true;
        }
        // Example: power 4, sub-state 0 and status bytes {-2, -1} form 65534 and report an alarm.
        // The same bytes with sub-state 1 fall through to the power state 5 test and give false.
        if (power == 4 && value == 0 && word == 65534) {
            return true;
        }
        // result is true, so this returns true only for power state 5.
        return power != 5 ? false : result;
    }

    /**
     * True when there is no alarm, the fault byte read through BitReader is zero, and a request is
     * not pending while operating is still 0. Example: request 1 with operating 0 returns false;
     * request 1 with operating 1, or request 0, returns true when fault and alarm allow it.
     */
    public boolean canStartNow() {
        byte value = BitReader.getByteAt(DateBuffers.requestIndex);
        int step;
        byte request;
        if (Integer.parseInt("0") != 0) {
            step = 12;
            request = 1;
        } else {
            // Reads shift through value: after these two steps request holds the request byte,
            // operating the operating byte and value the fault byte.
            byte next = BitReader.getByteAt(DateBuffers.operatingIndex);
            step = 13;
            request = value;
            value = next;
        }
        byte operating;
        if (step != 0) {
            byte next = BitReader.getByteAt(DateBuffers.faultIndex);
            operating = value;
            value = next;
        } else {
            operating = 1;
        }
        return !hasAlarm() && value == 0 && (request != 1 || operating != 0);
    }

    /**
     * Always true, marking this screen as a sub page to the base class.
     */
    @Override
    public boolean isSubPage() {
        return true;
    }

    /**
     * Builds the screen in a fixed order: reset exitRequested, cache resources, construct the
     * panel (which looks up and assigns every button), install it with setPage, and only then call
     * onLevelChanged with BaseActivity.currentLevel. That order lets the connection state and the
     * indicator reach buttons that already exist. Every guarded step here runs, because each parse
     * is zero.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String flag = "0";
        int check = Integer.parseInt("0");
        String pending = "0";
        String marker;
        int step;
        if (check != 0) {
            marker = "0";
            step = 6;
        } else {
            getIntent().getExtras();
            marker = "0";
            step = 8;
        }
        EvacSetTopPanel panel = null;
        frmEVACSetTop_16MY owner;
        int next;
        if (step != 0) {
            owner = this;
            marker = "0";
            next = 0;
        } else {
            next = step + 8;
            owner = null;
        }
        frmEVACSetTop_16MY self;
        if (Integer.parseInt(marker) != 0) {
            next += 6;
            pending = marker;
            self = null;
        } else {
            // Clearing exitRequested here means a start is only honoured when it was made on this
            // instance of the screen.
            owner.exitRequested = false;
            next += 10;
            self = this;
            owner = self;
        }
        if (next != 0) {
            owner.resources = self.getResources();
            panel = new EvacSetTopPanel(this);
        } else {
            flag = pending;
        }
        // flag stays "0", so the panel is always installed before the level is applied.
        if (Integer.parseInt(flag) == 0) {
            setPage(panel);
        }
        onLevelChanged(BaseActivity.currentLevel);
    }

    /**
     * Each time the screen returns to the front, the current panel reloads its state from
     * primaryBuffer and refreshes. Nothing happens if no page is set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EvacSetTopPanel panel = (EvacSetTopPanel) currentPage;
        if (panel != null) {
            panel.load();
        }
    }

    /**
     * Owns the screen's layout. Its constructor finds every view, wires the click listeners and
     * sizes the mode buttons, while load, refresh and their helpers pull values from DateBuffers
     * into the buttons and labels. It writes the enclosing activity's fields directly, so the
     * activity's button fields only hold views after this constructor has run.
     */
    class EvacSetTopPanel extends BaseView {
        ConstraintLayout mainPanel;
        RelativeLayout secondaryPanel;
        MyButton optionButton1;
        MyButton optionButton2;
        MyButton optionButton3;
        MyButton optionButton4;
        ViewStub stubB;
        LinearLayout backArea = null;
        MmcFontTextView titleText = null;
        MyButton indicatorButton = null;
        MyButton helpButton = null;
        /**
         * Created with the no-argument Handler constructor, so it is bound to the looper of the
         * thread that builds the panel. Message 1 triggers refresh and any other code is ignored.
         * finishTask and demoFinishTask send 1, so their buffer changes reach the views through
         * this handler.
         */
        Handler refreshHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 1) {
                    EvacSetTopPanel.this.refresh();
                }
            }
        };
        /**
         * Posted by onStartClicked in first-run mode with a delay of (duration + 1) * 600 ms.
         * Clears the request, operating and completed slots of primaryBuffer, then asks
         * refreshHandler to refresh so the panel shows the idle state again.
         */
        Runnable finishTask = new Runnable() {
            @Override
            public void run() {
                byte[] buffer = DateBuffers.primaryBuffer;
                short index = DateBuffers.requestIndex;
                String flag = "0";
                String marker;
                int step;
                if (Integer.parseInt("0") != 0) {
                    marker = "0";
                    step = 10;
                } else {
                    buffer[index] = 0;
                    buffer = DateBuffers.primaryBuffer;
                    step = 7;
                    marker = "0";
                }
                int next;
                if (step != 0) {
                    buffer[DateBuffers.operatingIndex] = 0;
                    next = 0;
                } else {
                    next = step + 10;
                    flag = marker;
                }
                int check = Integer.parseInt(flag);
                EvacSetTopPanel panel = null;
                short completed;
                byte[] target;
                if (check != 0) {
                    next += 5;
                    completed = 256;
                    target = null;
                } else {
                    target = DateBuffers.primaryBuffer;
                    completed = DateBuffers.completedIndex;
                    next += 4;
                }
                if (next != 0) {
                    target[completed] = 0;
                    panel = EvacSetTopPanel.this;
                }
                // panel was set to this panel just above, so the refresh message goes to this
                // panel's own handler.
                panel.refreshHandler.sendEmptyMessage(1);
            }
        };
        /**
         * Sets the request and operating slots of dataTable to 1 and its completed slot to 0, then
         * sends message 1 to refreshHandler. Unlike finishTask it writes dataTable rather than
         * primaryBuffer.
         */
        Runnable demoFinishTask = new Runnable() {
            @Override
            public void run() {
                byte[] buffer = DateBuffers.dataTable;
                short index = DateBuffers.requestIndex;
                String flag = "0";
                int step;
                String marker;
                if (Integer.parseInt("0") != 0) {
                    step = 15;
                    marker = "0";
                } else {
                    buffer[index] = 1;
                    buffer = DateBuffers.dataTable;
                    step = 12;
                    marker = "0";
                }
                if (step != 0) {
                    buffer[DateBuffers.operatingIndex] = 1;
                    step = 0;
                } else {
                    step += 4;
                    flag = marker;
                }
                int check = Integer.parseInt(flag);
                EvacSetTopPanel panel = null;
                short completed;
                byte[] target;
                if (check != 0) {
                    step += 14;
                    completed = 256;
                    target = null;
                } else {
                    target = DateBuffers.dataTable;
                    completed = DateBuffers.completedIndex;
                    step += 4;
                }
                if (step != 0) {
                    target[completed] = 0;
                    panel = EvacSetTopPanel.this;
                }
                panel.refreshHandler.sendEmptyMessage(1);
            }
        };
        /**
         * Attached to stubA in the constructor, so inflating that stub hands the new view to
         * onPopupInflated, which fills mainPanel and the four option buttons.
         */
        private ViewStub.OnInflateListener onInflateListener = new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View view) {
                EvacSetTopPanel.this.onPopupInflated(view);
            }
        };
        ViewStub stubA;
        MmcFontTextView labelOne;
        MmcFontTextView labelTwo;
        MmcFontTextView labelThree;
        MmcFontTextView labelFour;
        MmcFontTextView labelFive;
        ImageView closeIcon;
        ConstraintLayout rightPanel;
        RelativeLayout leftPanel;

        /**
         * Used by applyModeState when the modeSupportIndex slot of dataTable is not 1. Hides the
         * first and second buttons, keeps the third visible and forces mode 1 through selectMode,
         * the mode the third button stands for.
         */
        private void hideModeButtons() {
            frmEVACSetTop_16MY owner = frmEVACSetTop_16MY.this;
            String marker;
            int step;
            if (Integer.parseInt("0") != 0) {
                step = 8;
                marker = "0";
            } else {
                owner.firstButton.setVisibility(View.INVISIBLE);
                marker = "0";
                step = 7;
            }
            View empty = null;
            View second;
            // step is 7 here, so second is the second button and gets hidden. The ternary below
            // then resolves to the third button rather than the null view.
            if (step != 0) {
                second = frmEVACSetTop_16MY.this.secondButton;
                marker = "0";
                step = 0;
            } else {
                step += 13;
                second = null;
            }
            EvacSetTopPanel panel;
            if (Integer.parseInt(marker) != 0) {
                step += 7;
                panel = null;
            } else {
                second.setVisibility(View.INVISIBLE);
                step += 13;
                panel = this;
            }
            (step != 0 ? panel.owner().thirdButton : empty).setVisibility(View.VISIBLE);
            frmEVACSetTop_16MY.this.selectMode(1);
        }

        /**
         * Writes the duration label: 0 shows the 10 text, 1 the 20 text and 2 the 30 text. Any
         * other value, such as 3, returns early and leaves the label as it was.
         */
        private void showDurationText() {
            byte current = frmEVACSetTop_16MY.this.duration;
            TextView label;
            int text;
            if (current != 0) {
                if (current != 1) {
                    if (current != 2) {
                        return;
                    }
                    label = labelFive;
                    text = ResourceIds.STR_DURATION_30;
                } else {
                    label = labelFive;
                    text = ResourceIds.STR_DURATION_20;
                }
            } else {
                label = labelFive;
                text = ResourceIds.STR_DURATION_10;
            }
            label.setText(text);
        }

        /**
         * Makes all three mode buttons visible again. It undoes hideModeButtons and is called when
         * the mode support slot is 1.
         */
        private void showModeButtons() {
            frmEVACSetTop_16MY owner = frmEVACSetTop_16MY.this;
            String flag = "0";
            int step;
            String marker;
            if (Integer.parseInt("0") != 0) {
                step = 13;
                marker = "0";
            } else {
                owner.firstButton.setVisibility(View.VISIBLE);
                step = 12;
                marker = "0";
            }
            EvacSetTopPanel panel = null;
            View second;
            if (step != 0) {
                second = frmEVACSetTop_16MY.this.secondButton;
            } else {
                flag = marker;
                second = null;
            }
            if (Integer.parseInt(flag) == 0) {
                second.setVisibility(View.VISIBLE);
                panel = this;
            }
            panel.owner().thirdButton.setVisibility(View.VISIBLE);
        }

        /**
         * Opens the main popup together with the close icon. If mainPanel exists and is visible
         * (visibility 0 is View.VISIBLE) nothing changes; if it exists but is hidden, it is shown.
         * On first use mainPanel is null, so stubA is inflated; that runs onPopupInflated through
         * the inflate listener and fills mainPanel for later calls.
         */
        void showMainPanel() {
            View panelView = mainPanel;
            ImageView icon;
            if (panelView != null) {
                if (panelView.getVisibility() == 0) {
                    return;
                }
                View current = mainPanel;
                EvacSetTopPanel panel;
                if (Integer.parseInt("0") != 0) {
                    panel = null;
                } else {
                    current.setVisibility(View.VISIBLE);
                    panel = this;
                }
                icon = panel.closeIcon;
            } else {
                stubA.inflate();
                icon = closeIcon;
            }
            icon.setVisibility(View.VISIBLE);
        }

        /**
         * Same pattern as showMainPanel for secondaryPanel and stubB: returns if already visible,
         * shows it if hidden, otherwise inflates stubB. The close icon is shown in the last two
         * cases.
         */
        void showSecondaryPanel() {
            View panelView = secondaryPanel;
            ImageView icon;
            if (panelView != null) {
                if (panelView.getVisibility() == 0) {
                    return;
                }
                View current = secondaryPanel;
                EvacSetTopPanel panel;
                if (Integer.parseInt("0") != 0) {
                    panel = null;
                } else {
                    current.setVisibility(View.VISIBLE);
                    panel = this;
                }
                icon = panel.closeIcon;
            } else {
                stubB.inflate();
                icon = closeIcon;
            }
            icon.setVisibility(View.VISIBLE);
        }

        /**
         * Redraws the panel from the buffers in a set order: header, power button, mode buttons,
         * duration label, time range. applyModeState ends in selectMode on every path, and
         * selectMode sets the power button again. So after a refresh the power button is enabled,
         * and its look is the one chosen by selectMode rather than by updatePowerButton.
         */
        @Override
        public void refresh() {
            super.refresh();
            int step;
            EvacSetTopPanel panel;
            if (Integer.parseInt("0") != 0) {
                step = 14;
                panel = null;
            } else {
                updateHeader();
                step = 4;
                panel = this;
            }
            if (step != 0) {
                panel.updatePowerButton();
                applyModeState();
            }
            showDurationText();
            updateTimeRange();
        }

        /**
         * Decides whether the stored mode and duration are stale. When lastDuration equals the low
         * two bits of the duration slot and lastMode the low four bits of the mode slot, only a
         * pending refresh is honoured; otherwise readVehicleState copies the buffer values into
         * the activity. refresh always runs at the end, so a pending refresh leads to two
         * refreshes.
         */
        @Override
        public void load() {
            frmEVACSetTop_16MY owner = frmEVACSetTop_16MY.this;
            int check = Integer.parseInt("0");
            short modeSlot = 256;
            byte[] modeBuffer = null;
            short durationSlot;
            byte[] durationBuffer;
            byte storedDuration;
            if (check != 0) {
                durationSlot = 256;
                durationBuffer = null;
                storedDuration = 0;
            } else {
                storedDuration = owner.lastDuration;
                durationBuffer = DateBuffers.primaryBuffer;
                durationSlot = DateBuffers.durationIndex;
            }
            // & 3 and & 0xf drop the upper bits of each slot, so only the duration and mode parts
            // are compared. Example: a duration byte of 0x06 gives 2; with lastDuration 1 the
            // state is re-read.
            if (storedDuration == (durationBuffer[durationSlot] & 3)) {
                frmEVACSetTop_16MY self = frmEVACSetTop_16MY.this;
                byte storedMode;
                if (Integer.parseInt("0") != 0) {
                    storedMode = 0;
                } else {
                    storedMode = self.lastMode;
                    modeBuffer = DateBuffers.primaryBuffer;
                    modeSlot = DateBuffers.modeIndex;
                }
                if (storedMode == (modeBuffer[modeSlot] & 0xf)) {
                    if (frmEVACSetTop_16MY.this.pendingRefresh) {
                        frmEVACSetTop_16MY.this.pendingRefresh = false;
                        refresh();
                    }
                } else {
                    readVehicleState();
                }
            } else {
                readVehicleState();
            }
            refresh();
        }

        /**
         * Handles the power button. When not running it only shows the not-connected dialog. When
         * running, first-run mode writes mode and duration into dataTable, schedules finishTask
         * and records start and end times. Otherwise it asks for a mode if none is chosen, asks
         * for confirmation if a request is pending, or refuses on alarm or fault. A path not ended
         * by a dialog reaches a final check, then startOperation, and sets exitRequested so the
         * screen closes when loading is dismissed.
         */
        public void onStartClicked() {
            boolean connected = frmEVACSetTop_16MY.this.running;
            frmEVACSetTop_16MY target = null;
            MessageDialog dialog = null;
            String flag = "0";
            int fallback = 0;
            if (connected) {
                // requested is 1 only when the request slot or the alt request slot is 1 and the
                // operating slot is 0. Java binds && before ||, so the test reads ((request != 1
                // && alt != 1) || operating != 0) ? 0 : 1. Example: request 1, alt 0, operating 0
                // gives 1; request 1 with operating 1 gives 0.
                int requested = DateBuffers.primaryBuffer[DateBuffers.requestIndex] != 1
                        && DateBuffers.primaryBuffer[DateBuffers.altRequestIndex] != 1
                        || DateBuffers.primaryBuffer[DateBuffers.operatingIndex] != 0 ? 0 : 1;
                // First-run mode works only on dataTable. It writes mode, duration, operating 1,
                // completed 0 and request 1 in that order before the finish task is scheduled,
                // then goes on to the final check below, with no dialog.
                if (SettingsStore.firstRun) {
                    byte[] buffer = DateBuffers.dataTable;
                    short index = DateBuffers.modeIndex;
                    int check = Integer.parseInt("0");
                    String pending = "0";
                    byte modeValue;
                    int step;
                    String marker;
                    if (check != 0) {
                        marker = "0";
                        modeValue = 0;
                        step = 7;
                    } else {
                        modeValue = frmEVACSetTop_16MY.this.mode;
                        step = 10;
                        marker = "0";
                    }
                    int next;
                    if (step != 0) {
                        buffer[index] = modeValue;
                        buffer = DateBuffers.dataTable;
                        index = DateBuffers.durationIndex;
                        marker = "0";
                        next = 0;
                    } else {
                        next = step + 10;
                    }
                    byte durationValue;
                    if (Integer.parseInt(marker) != 0) {
                        next += 4;
                        durationValue = 0;
                    } else {
                        durationValue = frmEVACSetTop_16MY.this.duration;
                        next += 7;
                        marker = "0";
                    }
                    int stage;
                    if (next != 0) {
                        buffer[index] = durationValue;
                        buffer = DateBuffers.dataTable;
                        index = DateBuffers.operatingIndex;
                        marker = "0";
                        stage = 0;
                    } else {
                        stage = next + 10;
                    }
                    int operatingCheck = Integer.parseInt(marker);
                    int labelStep = 13;
                    int counter;
                    if (operatingCheck != 0) {
                        counter = stage + 12;
                    } else {
                        buffer[index] = 1;
                        buffer = DateBuffers.dataTable;
                        counter = stage + 13;
                        marker = "0";
                    }
                    if (counter != 0) {
                        buffer[DateBuffers.completedIndex] = 0;
                        marker = "0";
                        counter = 0;
                    } else {
                        counter += 15;
                    }
                    short requestSlot;
                    byte[] requestBuffer;
                    int requestValue;
                    if (Integer.parseInt(marker) != 0) {
                        counter += 15;
                        requestSlot = 256;
                        requestBuffer = null;
                        requestValue = 0;
                    } else {
                        requestBuffer = DateBuffers.dataTable;
                        requestSlot = DateBuffers.requestIndex;
                        counter += 11;
                        requestValue = 1;
                        marker = "0";
                    }
                    Handler handler;
                    if (counter != 0) {
                        requestBuffer[requestSlot] = (byte) requestValue;
                        handler = this.refreshHandler;
                        marker = "0";
                        counter = 0;
                    } else {
                        counter += 4;
                        handler = null;
                    }
                    int taskCheck = Integer.parseInt(marker);
                    int endStep = 3;
                    Runnable task;
                    EvacSetTopPanel panel;
                    if (taskCheck != 0) {
                        counter += 14;
                        task = null;
                        panel = null;
                    } else {
                        // task is finishTask and handler is refreshHandler, so the finish runs
                        // through the panel's own handler.
                        task = finishTask;
                        counter += 3;
                        panel = this;
                        marker = "0";
                    }
                    byte currentDuration;
                    int delayStep;
                    int increment;
                    if (counter != 0) {
                        currentDuration = panel.owner().duration;
                        marker = "0";
                        delayStep = 0;
                        increment = 1;
                    } else {
                        increment = 0;
                        delayStep = counter + 11;
                        currentDuration = 0;
                    }
                    int delay;
                    if (Integer.parseInt(marker) != 0) {
                        delayStep += 11;
                        delay = 1;
                    } else {
                        // Delay of the finish task in milliseconds: (duration + 1) * 600, e.g.
                        // duration 2 gives 1800 ms.
                        delay = (currentDuration + increment) * 600;
                        delayStep += 9;
                        marker = "0";
                    }
                    int timeStep;
                    if (delayStep != 0) {
                        handler.postDelayed(task, delay);
                        marker = "0";
                        timeStep = 0;
                    } else {
                        timeStep = delayStep + 11;
                    }
                    frmEVACSetTop_16MY owner;
                    byte[] table;
                    if (Integer.parseInt(marker) != 0) {
                        timeStep += 6;
                        owner = null;
                        table = null;
                    } else {
                        owner = frmEVACSetTop_16MY.this;
                        table = DateBuffers.dataTable;
                        timeStep += 12;
                        marker = "0";
                    }
                    byte storedDuration;
                    int mask;
                    if (timeStep != 0) {
                        storedDuration = table[DateBuffers.durationIndex];
                        marker = "0";
                        timeStep = 0;
                        mask = 3;
                    } else {
                        timeStep += 5;
                        storedDuration = 0;
                        mask = 1;
                    }
                    if (Integer.parseInt(marker) != 0) {
                        timeStep += 14;
                    } else {
                        // duration is re-read from the dataTable slot just written and masked to
                        // two bits, so a value above 3 is folded, e.g. 5 & 3 = 1.
                        owner.duration = (byte) (storedDuration & mask);
                        timeStep += 2;
                        marker = "0";
                    }
                    Calendar calendar;
                    int calendarValue;
                    if (timeStep != 0) {
                        calendar = Calendar.getInstance();
                        // Calendar field 11 is HOUR_OF_DAY and 12 is MINUTE, so the start is the
                        // current local time.
                        calendarValue = calendar.get(11);
                        marker = "0";
                        timeStep = 0;
                    } else {
                        timeStep += 14;
                        calendar = null;
                        calendarValue = 1;
                    }
                    int hourValue;
                    if (Integer.parseInt(marker) != 0) {
                        timeStep += 9;
                        hourValue = 1;
                    } else {
                        int minuteOfHour = calendar.get(12);
                        timeStep += 5;
                        marker = "0";
                        hourValue = calendarValue;
                        calendarValue = minuteOfHour;
                    }
                    if (timeStep != 0) {
                        marker = "0";
                        timeStep = 0;
                    } else {
                        timeStep += 6;
                        calendarValue = 1;
                    }
                    int startMinute;
                    if (Integer.parseInt(marker) != 0) {
                        timeStep += 12;
                        startMinute = 1;
                    } else {
                        // For a Calendar minute (0 to 59), % 60 leaves it as it is and the / 60
                        // carry added to the hour below is 0.
                        startMinute = calendarValue % 60;
                        timeStep += 4;
                        marker = "0";
                    }
                    if (timeStep != 0) {
                        marker = "0";
                    } else {
                        calendarValue = 1;
                        hourValue = startMinute;
                        startMinute = 1;
                    }
                    int hourCheck = Integer.parseInt(marker);
                    int divisor = 60;
                    if (hourCheck == 0) {
                        hourValue += calendarValue / 60;
                    }
                    // Wraps the start hour back into 0 to 23.
                    if (hourValue >= 24) {
                        hourValue -= 24;
                    }
                    String text;
                    byte durationNow;
                    int offset;
                    if (Integer.parseInt("0") != 0) {
                        text = "0";
                        durationNow = 0;
                        offset = 0;
                        endStep = 13;
                    } else {
                        durationNow = frmEVACSetTop_16MY.this.duration;
                        offset = 1;
                        text = "0";
                    }
                    int addedMinutes;
                    int endCounter;
                    if (endStep != 0) {
                        // Run length in minutes is (duration + 1) * 10. Example: start 23:55 with
                        // duration 1 adds 20, sum 75, end minute 75 % 60 = 15, end hour 23 + 75 /
                        // 60 = 24, wrapped to 0, so the end is 00:15.
                        addedMinutes = (durationNow + offset) * 10;
                        text = "0";
                        endCounter = 0;
                    } else {
                        endCounter = endStep + 10;
                        addedMinutes = 1;
                    }
                    int sumCounter;
                    int totalMinutes;
                    int sum;
                    if (Integer.parseInt(text) != 0) {
                        sumCounter = endCounter + 11;
                        totalMinutes = 1;
                        sum = startMinute;
                    } else {
                        sum = addedMinutes + startMinute;
                        sumCounter = endCounter + 12;
                        text = "0";
                        totalMinutes = sum;
                    }
                    int endMinuteValue;
                    if (sumCounter != 0) {
                        endMinuteValue = sum % 60;
                        text = "0";
                    } else {
                        endMinuteValue = 1;
                    }
                    int baseHour;
                    if (Integer.parseInt(text) != 0) {
                        divisor = 0;
                        totalMinutes = 1;
                        baseHour = 1;
                    } else {
                        baseHour = hourValue;
                    }
                    // divisor stays 60 on this path; it is 0 only in the arm the zero parse never
                    // takes.
                    int endHourValue = baseHour + totalMinutes / divisor;
                    if (endHourValue >= 24) {
                        endHourValue -= 24;
                    }
                    frmEVACSetTop_16MY holder = frmEVACSetTop_16MY.this;
                    EvacSetTopPanel self;
                    if (Integer.parseInt("0") != 0) {
                        self = null;
                        pending = "0";
                    } else {
                        // Start and end land in the activity fields hour, minute, endHour and
                        // endMinute.
                        holder.hour = hourValue;
                        self = this;
                        labelStep = 9;
                    }
                    if (labelStep != 0) {
                        self.owner().minute = startMinute;
                    } else {
                        flag = pending;
                    }
                    if (Integer.parseInt(flag) != 0) {
                        endHourValue = 1;
                    } else {
                        target = frmEVACSetTop_16MY.this;
                    }
                    target.endHour = endHourValue;
                    frmEVACSetTop_16MY.this.endMinute = endMinuteValue;
                } else {
                    frmEVACSetTop_16MY owner = frmEVACSetTop_16MY.this;
                    // Not first run: without a chosen mode the user is asked to pick one, and
                    // nothing is sent.
                    if (owner.mode == 0) {
                        MessageDialog created = new MessageDialog(activity);
                        if (Integer.parseInt("0") == 0) {
                            created.buildDialog(0, ResourceIds.MSG_SELECT_MODE, true);
                            dialog = created;
                        }
                        dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClicked() {}
                        });
                        dialog.show();
                        return;
                    }
                    // A pending request asks for confirmation first. The positive button repeats
                    // the final start check against primaryBuffer and hasAlarm at click time, so a
                    // state change while the dialog is open still blocks the start.
                    if (requested != 0) {
                        MessageDialog created = new MessageDialog(activity);
                        if (Integer.parseInt("0") == 0) {
                            created.buildDialog(0, ResourceIds.MSG_CONFIRM_START, true);
                            dialog = created;
                        }
                        dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClicked() {
                                if ((DateBuffers.primaryBuffer[DateBuffers.faultIndex] == 0 && !frmEVACSetTop_16MY.this.hasAlarm()
                                        && DateBuffers.primaryBuffer[DateBuffers.completedIndex] == 0
                                        && DateBuffers.primaryBuffer[DateBuffers.operatingIndex] == 0 ? 1 : 0) == 0) {
                                    return;
                                }
                                EvacSetTopPanel panel = EvacSetTopPanel.this;
                                if (Integer.parseInt("0") == 0) {
                                    panel.startOperation();
                                    panel = EvacSetTopPanel.this;
                                }
                                // exitRequested makes onLoadingDismissed close the screen after
                                // this start.
                                panel.ownerActivity().exitRequested = true;
                            }
                        });
                        dialog.show();
                        return;
                    }
                    // An alarm or a nonzero fault slot refuses the start with a message and sends
                    // nothing.
                    if (owner.hasAlarm() || DateBuffers.primaryBuffer[DateBuffers.faultIndex] != 0
                            || DateBuffers.primaryBuffer[DateBuffers.faultIndex] != 0) {
                        MessageDialog created = new MessageDialog(activity);
                        if (Integer.parseInt("0") == 0) {
                            created.buildDialog(0, ResourceIds.MSG_CANNOT_START, true);
                            dialog = created;
                        }
                        dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClicked() {}
                        });
                        dialog.show();
                        return;
                    }
                }
                // Final gate for the first-run path and the plain start path: fault 0, no alarm,
                // completed 0 and operating 0. fallback is 0, so a failed check returns without
                // any dialog.
                if ((DateBuffers.primaryBuffer[DateBuffers.faultIndex] == 0 && !frmEVACSetTop_16MY.this.hasAlarm()
                        && DateBuffers.primaryBuffer[DateBuffers.completedIndex] == 0
                        && DateBuffers.primaryBuffer[DateBuffers.operatingIndex] == 0 ? 1 : fallback) == 0) {
                    return;
                }
                startOperation();
                frmEVACSetTop_16MY.this.exitRequested = true;
                return;
            }
            // Not running: a themed dialog with the not-connected message is shown, and nothing is
            // sent.
            MessageDialog created = new MessageDialog(activity, ResourceIdsB.THEME_DIALOG);
            if (Integer.parseInt("0") == 0) {
                created.buildDialog(ResourceIds.MSG_NOT_CONNECTED, 0, true);
                dialog = created;
            }
            dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                @Override
                public void onButtonClicked() {}
            });
            dialog.show();
        }

        /**
         * Hides mainPanel and the close icon. Returns early if the panel was never inflated or is
         * already invisible, so the close icon is only hidden together with a visible panel.
         */
        void hideMainPanel() {
            if (mainPanel == null || mainPanel.getVisibility() == View.INVISIBLE)
                return;
            mainPanel.setVisibility(View.INVISIBLE);
            closeIcon.setVisibility(View.INVISIBLE);
        }

        /**
         * Same as hideMainPanel for secondaryPanel; both share the one close icon.
         */
        void hideSecondaryPanel() {
            if (secondaryPanel == null || secondaryPanel.getVisibility() == View.INVISIBLE)
                return;
            secondaryPanel.setVisibility(View.INVISIBLE);
            closeIcon.setVisibility(View.INVISIBLE);
        }

        /**
         * Called through the stubA inflate listener with the inflated view. Stores the main panel,
         * looks up the four option buttons and gives each its icon, the option text color from
         * resources and its own background. Options 1 and 2 get the set-mode listeners, option 3
         * the reset listener, and option 4 closes the main panel. showMainPanel relies on
         * mainPanel being set here on the first inflate.
         */
        void onPopupInflated(View view) {
            View panelView = view.findViewById(ResourceIdsA.ID_MAIN_PANEL);
            String flag = "0";
            int check = Integer.parseInt("0");
            String pending = "0";
            int step;
            String marker;
            if (check != 0) {
                marker = "0";
                step = 7;
            } else {
                mainPanel = (ConstraintLayout) panelView;
                step = 9;
                marker = "0";
            }
            int listenerStep = 0;
            ResetModeClickListener thirdListener = null;
            View first;
            if (step != 0) {
                first = view.findViewById(ResourceIdsA.ID_OPTION1);
                marker = "0";
                step = 0;
            } else {
                step += 5;
                first = null;
            }
            if (Integer.parseInt(marker) != 0) {
                step += 10;
            } else {
                optionButton1 = (MyButton) first;
                step += 9;
                marker = "0";
            }
            View second;
            if (step != 0) {
                second = view.findViewById(ResourceIdsA.ID_OPTION2);
                marker = "0";
                step = 0;
            } else {
                step += 11;
                second = null;
            }
            if (Integer.parseInt(marker) != 0) {
                step += 12;
            } else {
                optionButton2 = (MyButton) second;
                step += 10;
                marker = "0";
            }
            View third;
            int findStep;
            if (step != 0) {
                third = view.findViewById(ResourceIdsA.ID_OPTION3);
                marker = "0";
                findStep = 0;
            } else {
                findStep = step + 9;
                third = null;
            }
            if (Integer.parseInt(marker) != 0) {
                findStep += 9;
            } else {
                optionButton3 = (MyButton) third;
                findStep += 8;
                marker = "0";
            }
            View fourth;
            if (findStep != 0) {
                fourth = view.findViewById(ResourceIdsA.ID_OPTION4);
                marker = "0";
                findStep = 0;
            } else {
                findStep += 10;
                fourth = null;
            }
            int styleStep;
            if (Integer.parseInt(marker) != 0) {
                styleStep = findStep + 9;
            } else {
                optionButton4 = (MyButton) fourth;
                styleStep = findStep + 7;
                marker = "0";
            }
            Resources res;
            if (styleStep != 0) {
                res = frmEVACSetTop_16MY.this.getResources();
                marker = "0";
                styleStep = 0;
            } else {
                styleStep += 5;
                res = null;
            }
            int colorCheck = Integer.parseInt(marker);
            int fourthColor = 1;
            int firstIcon;
            MyButton optionOne;
            if (colorCheck != 0) {
                styleStep += 12;
                firstIcon = 1;
                optionOne = null;
            } else {
                optionOne = optionButton1;
                firstIcon = DrawableIds.DRAWABLE_OPTION1;
                styleStep += 14;
                marker = "0";
            }
            int firstColor;
            if (styleStep != 0) {
                // All four options use the same COLOR_OPTION_TEXT value and -1 as the last state
                // argument; only the icon and background differ.
                firstColor = res.getColor(ColorRes.COLOR_OPTION_TEXT);
                marker = "0";
                styleStep = 0;
            } else {
                styleStep += 10;
                firstColor = 1;
            }
            if (Integer.parseInt(marker) != 0) {
                styleStep += 6;
            } else {
                optionOne.setStateDrawables(firstIcon, firstColor, DrawableIds.DRAWABLE_OPTION1_BACKGROUND, -1);
                styleStep += 5;
                marker = "0";
            }
            MyButton optionTwo;
            int secondIcon;
            if (styleStep != 0) {
                optionTwo = optionButton2;
                secondIcon = DrawableIds.DRAWABLE_OPTION2;
                marker = "0";
                styleStep = 0;
            } else {
                styleStep += 4;
                secondIcon = 1;
                optionTwo = null;
            }
            int secondColor;
            if (Integer.parseInt(marker) != 0) {
                styleStep += 4;
                secondColor = 1;
            } else {
                secondColor = res.getColor(ColorRes.COLOR_OPTION_TEXT);
                styleStep += 15;
                marker = "0";
            }
            if (styleStep != 0) {
                optionTwo.setStateDrawables(secondIcon, secondColor, DrawableIds.DRAWABLE_OPTION2_BACKGROUND, -1);
                marker = "0";
                styleStep = 0;
            } else {
                styleStep += 6;
            }
            int thirdIcon;
            MyButton optionThree;
            if (Integer.parseInt(marker) != 0) {
                styleStep += 11;
                thirdIcon = 1;
                optionThree = null;
            } else {
                optionThree = optionButton3;
                thirdIcon = DrawableIds.DRAWABLE_OPTION3;
                styleStep += 3;
                marker = "0";
            }
            int thirdColor;
            if (styleStep != 0) {
                thirdColor = res.getColor(ColorRes.COLOR_OPTION_TEXT);
                marker = "0";
                styleStep = 0;
            } else {
                styleStep += 11;
                thirdColor = 1;
            }
            if (Integer.parseInt(marker) != 0) {
                styleStep += 4;
            } else {
                optionThree.setStateDrawables(thirdIcon, thirdColor, DrawableIds.DRAWABLE_OPTION3_BACKGROUND, -1);
                styleStep += 9;
                marker = "0";
            }
            MyButton optionFour;
            int fourthIcon;
            if (styleStep != 0) {
                optionFour = optionButton4;
                fourthIcon = DrawableIds.DRAWABLE_OPTION4;
                marker = "0";
                styleStep = 0;
            } else {
                styleStep += 14;
                fourthIcon = 1;
                optionFour = null;
            }
            if (Integer.parseInt(marker) != 0) {
                styleStep += 12;
            } else {
                fourthColor = res.getColor(ColorRes.COLOR_OPTION_TEXT);
                styleStep += 12;
                marker = "0";
            }
            if (styleStep != 0) {
                optionFour.setStateDrawables(fourthIcon, fourthColor, DrawableIds.DRAWABLE_OPTION4_BACKGROUND, -1);
                marker = "0";
                styleStep = 0;
            } else {
                styleStep += 5;
            }
            MyButton target;
            SetModeOneClickListener firstListener;
            if (Integer.parseInt(marker) != 0) {
                styleStep += 14;
                target = null;
                firstListener = null;
            } else {
                target = optionButton1;
                firstListener = new SetModeOneClickListener(this);
                styleStep += 13;
                marker = "0";
            }
            if (styleStep != 0) {
                // target moves on to the next option right after each listener is set, so these
                // steps must stay in option order 1, 2, 3, 4.
                target.setOnClickListener(firstListener);
                target = optionButton2;
                marker = "0";
                styleStep = 0;
            } else {
                styleStep += 10;
            }
            SetModeTwoClickListener secondListener;
            if (Integer.parseInt(marker) != 0) {
                styleStep += 6;
                secondListener = null;
                pending = marker;
            } else {
                secondListener = new SetModeTwoClickListener(this);
                styleStep += 10;
            }
            if (styleStep != 0) {
                target.setOnClickListener(secondListener);
                target = optionButton3;
            } else {
                listenerStep = styleStep + 12;
                flag = pending;
            }
            if (Integer.parseInt(flag) != 0) {
                listenerStep += 15;
            } else {
                thirdListener = new ResetModeClickListener(this);
                listenerStep += 4;
            }
            if (listenerStep != 0) {
                target.setOnClickListener(thirdListener);
                target = optionButton4;
            }
            target.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EvacSetTopPanel.this.hideMainPanel();
                }
            });
        }

        /**
         * Sends the start. The setting byte packs the duration's low two bits at bits 4 and 5 and
         * the mode in the low bits. It goes out first through buildCommandQ and
         * handleFrameFallback. Then, unless first-run mode is on, the method shows the
         * disconnected state and stops if WifiHelper reports a network other than the saved SSID.
         * Otherwise a W command with argument 2 goes to handleFrame, and first-run mode also marks
         * dataTable as operating and requested.
         */
        public void startOperation() {
            int check = Integer.parseInt("0");
            String flag = "0";
            byte fallback = 0;
            byte current;
            String marker;
            int step;
            if (check != 0) {
                marker = "0";
                step = 7;
                current = 0;
            } else {
                current = frmEVACSetTop_16MY.this.duration;
                step = 14;
                marker = "0";
            }
            int bits;
            int shift;
            if (step != 0) {
                // bits = duration & 3 with shift 4, so duration 1 gives 0x10 and duration 2 gives
                // 0x20.
                bits = current & 3;
                marker = "0";
                step = 0;
                shift = 4;
            } else {
                step += 8;
                bits = 1;
                shift = 1;
            }
            byte durationBits;
            if (Integer.parseInt(marker) != 0) {
                step += 12;
                durationBits = 0;
            } else {
                durationBits = (byte) (bits << shift);
                step += 12;
                marker = "0";
            }
            String none = null;
            frmEVACSetTop_16MY owner;
            if (step != 0) {
                owner = frmEVACSetTop_16MY.this;
                marker = "0";
                step = 0;
            } else {
                step += 12;
                durationBits = 1;
                owner = null;
            }
            byte setting;
            if (Integer.parseInt(marker) != 0) {
                step += 7;
                setting = 0;
                flag = marker;
            } else {
                // mode is 0 to 3 when it comes from selectMode, so it stays below the duration
                // bits. Example: duration 2 and mode 3 give (2 << 4) | 3 = 0x23.
                setting = (byte) (durationBits | owner.mode);
                step += 11;
            }
            byte[] settingFrame;
            int next;
            if (step != 0) {
                settingFrame = PacketBuilder.buildCommandQ(setting);
                flag = "0";
                next = 0;
            } else {
                next = step + 7;
                settingFrame = null;
            }
            int last;
            if (Integer.parseInt(flag) != 0) {
                last = next + 14;
            } else {
                ActivityBroadcasts.handleFrameFallback(settingFrame);
                last = next + 4;
            }
            // last is nonzero here, so the saved SSID is always fetched for the comparison.
            String targetName = last != 0 ? SettingsStore.getSavedSsid() : none;
            // The setting frame has already been handed off at this point, so it is sent even when
            // this check returns early.
            if (WifiHelper.isOnOtherNetwork(activity, targetName) && !SettingsStore.firstRun) {
                activity.showDisconnected();
                return;
            }
            // The W command goes through handleFrame, not the fallback path used for the setting
            // frame.
            byte[] queryFrame = PacketBuilder.buildCommandW((byte) 2);
            if (DateBuffers.primaryBuffer[DateBuffers.modeSupportIndex] == 0) {
                byte[] buffer = DateBuffers.primaryBuffer;
                short index = DateBuffers.modeIndex;
                if (Integer.parseInt("0") == 0) {
                    byte value = buffer[index];
                }
            }
            ActivityBroadcasts.handleFrame(queryFrame);
            if (SettingsStore.firstRun) {
                if ((DateBuffers.dataTable[DateBuffers.modeIndex] & 0xf) == 0) {
                    DateBuffers.dataTable[DateBuffers.modeIndex] = (byte) ((Integer.parseInt("0") == 0 ? DateBuffers.dataTable[DateBuffers.modeIndex] : fallback) & 0xf1);
                }
                // In first-run mode the operating and request slots of dataTable are set to 1
                // directly after the frames are passed on.
                DateBuffers.dataTable[DateBuffers.operatingIndex] = 1;
                DateBuffers.dataTable[DateBuffers.requestIndex] = 1;
            }
        }

        /**
         * Empty; refresh still calls it first, so header logic added here runs before the power
         * button update.
         */
        public void updateHeader() {}

        /**
         * Shows start and end of a run on labelThree and saves both times through SettingsStore,
         * but only while the completed and operating slots of primaryBuffer are both 0. The start
         * is now and the end adds (duration + 1) * 10 minutes. Outside first-run mode with a
         * pending request in dataTable, the end is capped at the saved start plus 30 minutes. The
         * times are formatted, converted to milliseconds and stored before the label text is
         * built.
         */
        public void updateTimeRange() {
            // While a run is completed or operating, the label and the stored times are left as
            // they were.
            if (DateBuffers.primaryBuffer[DateBuffers.completedIndex] == 0 && DateBuffers.primaryBuffer[DateBuffers.operatingIndex] == 0) {
                Calendar calendar = Calendar.getInstance();
                String flag = "0";
                int check = Integer.parseInt("0");
                int languageStep = 11;
                int textStep = 9;
                String pending = "0";
                int seed = 1;
                int step;
                int value;
                String marker;
                if (check != 0) {
                    marker = "0";
                    step = 15;
                    value = 1;
                } else {
                    value = calendar.get(11);
                    step = 9;
                    marker = "0";
                }
                int next;
                int startHour;
                if (step != 0) {
                    int minuteOfHour = calendar.get(12);
                    marker = "0";
                    next = 0;
                    startHour = value;
                    value = minuteOfHour;
                } else {
                    next = step + 9;
                    startHour = 1;
                }
                int counter;
                StringBuilder builder;
                if (Integer.parseInt(marker) != 0) {
                    counter = next + 15;
                    value = 1;
                    builder = null;
                } else {
                    builder = new StringBuilder();
                    counter = next + 5;
                    marker = "0";
                }
                int position;
                if (counter != 0) {
                    // separator is built as a space, the STR_TIME_SEPARATOR text and another
                    // space, and goes between start and end in the label.
                    builder.append(" ");
                    marker = "0";
                    position = 0;
                } else {
                    position = counter + 12;
                }
                int separatorCheck = Integer.parseInt(marker);
                int factor = 3;
                int separatorId;
                Context context;
                if (separatorCheck != 0) {
                    position += 10;
                    separatorId = 1;
                    context = null;
                } else {
                    context = activity;
                    separatorId = ResourceIds.STR_TIME_SEPARATOR;
                    position += 3;
                    marker = "0";
                }
                int fallbackStep = 7;
                String space;
                if (position != 0) {
                    builder.append(context.getString(separatorId));
                    space = " ";
                    marker = "0";
                    position = 0;
                } else {
                    position += 7;
                    space = null;
                }
                String separator;
                if (Integer.parseInt(marker) != 0) {
                    position += 7;
                    separator = null;
                } else {
                    separator = builder.append(space).toString();
                    position += 3;
                    marker = "0";
                }
                if (position != 0) {
                    marker = "0";
                    position = 0;
                } else {
                    position += 14;
                    separator = null;
                }
                if (Integer.parseInt(marker) != 0) {
                    position += 4;
                } else {
                    position += 2;
                    marker = "0";
                }
                if (position != 0) {
                    marker = "0";
                    position = 0;
                } else {
                    position += 14;
                    value = 1;
                }
                int startMinute;
                if (Integer.parseInt(marker) != 0) {
                    position += 8;
                    startMinute = 1;
                } else {
                    // As in onStartClicked, a Calendar minute is unchanged by % 60 and adds no
                    // carry to the hour.
                    startMinute = value % 60;
                    position += 3;
                    marker = "0";
                }
                if (position != 0) {
                    marker = "0";
                } else {
                    value = 1;
                    startHour = startMinute;
                    startMinute = 1;
                }
                if (Integer.parseInt(marker) == 0) {
                    startHour += value / 60;
                }
                if (startHour >= 24) {
                    startHour -= 24;
                }
                String endMarker;
                byte current;
                int offset;
                int endStep;
                if (Integer.parseInt("0") != 0) {
                    endMarker = "0";
                    endStep = 11;
                    current = 0;
                    offset = 0;
                } else {
                    current = frmEVACSetTop_16MY.this.duration;
                    endMarker = "0";
                    offset = 1;
                    endStep = 12;
                }
                int addedMinutes;
                if (endStep != 0) {
                    // Example: 10:50 with duration 0 adds 10 minutes, sum 60, end minute 0 and end
                    // hour 10 + 60 / 60 = 11, so the end is 11:00.
                    addedMinutes = (current + offset) * 10;
                    endMarker = "0";
                    endStep = 0;
                } else {
                    endStep += 8;
                    addedMinutes = 1;
                }
                int sum;
                int totalMinutes;
                if (Integer.parseInt(endMarker) != 0) {
                    endStep += 13;
                    sum = startMinute;
                    totalMinutes = 1;
                } else {
                    sum = addedMinutes + startMinute;
                    endStep += 5;
                    endMarker = "0";
                    totalMinutes = sum;
                }
                int endMinuteValue;
                if (endStep != 0) {
                    endMinuteValue = sum % 60;
                    endMarker = "0";
                } else {
                    endMinuteValue = 1;
                }
                int baseHour;
                int divisor;
                if (Integer.parseInt(endMarker) != 0) {
                    totalMinutes = 1;
                    baseHour = 1;
                    divisor = 0;
                } else {
                    baseHour = startHour;
                    divisor = 60;
                }
                int endHourValue = baseHour + totalMinutes / divisor;
                if (endHourValue >= 24) {
                    endHourValue -= 24;
                }
                // Cap on the end time. With first-run mode off and request slot 1 in dataTable,
                // the saved start hour and minute are read; if the projected end reaches the saved
                // start plus 30 minutes, the end becomes that limit. Example: saved 8:40, now
                // 9:05, duration 2: projected end 540 + 5 + 30 = 575 minutes against 480 + 40 + 30
                // = 550, so the end becomes 550 minutes, 9:10.
                if (!SettingsStore.firstRun && DateBuffers.dataTable[DateBuffers.requestIndex] == 1) {
                    byte[] table = DateBuffers.dataTable;
                    short hourSlot = DateBuffers.startHourIndex;
                    int savedHour;
                    int stage;
                    String demoMarker;
                    if (Integer.parseInt("0") != 0) {
                        demoMarker = "0";
                        savedHour = 1;
                        stage = 6;
                    } else {
                        // & 0x1f keeps the low five bits of the saved hour slot, a range of 0 to
                        // 31.
                        savedHour = table[hourSlot] & 0x1f;
                        demoMarker = "0";
                        stage = 12;
                    }
                    byte[] minuteTable;
                    short minuteSlot;
                    if (stage != 0) {
                        minuteTable = DateBuffers.dataTable;
                        minuteSlot = DateBuffers.startMinuteIndex;
                        demoMarker = "0";
                        stage = 0;
                    } else {
                        stage += 9;
                        minuteSlot = 256;
                        savedHour = 1;
                        minuteTable = null;
                    }
                    byte savedMinute;
                    int nowMinutes;
                    if (Integer.parseInt(demoMarker) != 0) {
                        stage += 4;
                        savedMinute = 1;
                        nowMinutes = 1;
                    } else {
                        savedMinute = minuteTable[minuteSlot];
                        stage += 11;
                        nowMinutes = startHour;
                        demoMarker = "0";
                    }
                    int minutePart;
                    if (stage != 0) {
                        nowMinutes *= 60;
                        demoMarker = "0";
                        minutePart = startMinute;
                        stage = 0;
                    } else {
                        stage += 5;
                        minutePart = 1;
                    }
                    frmEVACSetTop_16MY owner;
                    if (Integer.parseInt(demoMarker) != 0) {
                        stage += 9;
                        owner = null;
                    } else {
                        owner = frmEVACSetTop_16MY.this;
                        stage += 3;
                        nowMinutes += minutePart;
                        demoMarker = "0";
                    }
                    int units;
                    if (stage != 0) {
                        units = owner.duration + 1;
                        demoMarker = "0";
                        stage = 0;
                    } else {
                        stage += 6;
                        units = 1;
                    }
                    if (Integer.parseInt(demoMarker) != 0) {
                        stage += 7;
                    } else {
                        nowMinutes += units * 10;
                        stage += 3;
                    }
                    // limit is the saved minute plus 30. Added to savedHour * 60 it gives the cap
                    // in minutes since midnight.
                    int limit = savedMinute + 30;
                    int margin = 30;
                    if (nowMinutes >= (stage != 0 ? savedHour * 60 : 1) + limit) {
                        int hourMinutes;
                        byte minuteValue;
                        int extra;
                        if (Integer.parseInt("0") != 0) {
                            hourMinutes = savedHour;
                            minuteValue = 1;
                            extra = 0;
                        } else {
                            hourMinutes = savedHour * 60;
                            minuteValue = savedMinute;
                            extra = 30;
                        }
                        // % 1440 wraps the limit into one day before / 60 takes the hour. Example:
                        // saved 23:50 gives 1380 + 50 + 30 = 1460, 1460 % 1440 = 20, so hour 0.
                        endHourValue = (hourMinutes + (minuteValue + extra)) % 1440 / 60;
                    }
                    int totalNow;
                    String checkMarker;
                    int minuteOffset;
                    int checkStep;
                    if (Integer.parseInt("0") != 0) {
                        totalNow = startHour;
                        checkMarker = "0";
                        checkStep = 15;
                        minuteOffset = 1;
                    } else {
                        totalNow = startHour * 60;
                        checkMarker = "0";
                        minuteOffset = startMinute;
                        checkStep = 3;
                    }
                    frmEVACSetTop_16MY self;
                    if (checkStep != 0) {
                        totalNow += minuteOffset;
                        self = frmEVACSetTop_16MY.this;
                        checkMarker = "0";
                        checkStep = 0;
                    } else {
                        checkStep += 6;
                        self = null;
                    }
                    int durationUnits;
                    if (Integer.parseInt(checkMarker) != 0) {
                        checkStep += 10;
                        durationUnits = 1;
                    } else {
                        durationUnits = self.duration + 1;
                        checkStep += 14;
                        checkMarker = "0";
                    }
                    if (checkStep != 0) {
                        totalNow += durationUnits * 10;
                        checkMarker = "0";
                    }
                    // The second pass repeats the same comparison to set the end minute, e.g. 550
                    // % 60 = 10 for the 9:10 example. The projected end is not wrapped, so an end
                    // past midnight compares as more than 1440 minutes.
                    if (totalNow >= (Integer.parseInt(checkMarker) != 0 ? 1 : savedHour * 60) + limit) {
                        if (Integer.parseInt("0") != 0) {
                            savedMinute = 1;
                            margin = 0;
                        } else {
                            savedHour *= 60;
                        }
                        endMinuteValue = (savedHour + (savedMinute + margin)) % 1440 % 60;
                    }
                }
                BaseActivity formatContext = activity;
                String startText;
                int formatStep;
                String formatMarker;
                if (Integer.parseInt("0") != 0) {
                    formatMarker = "0";
                    formatStep = 13;
                    startText = null;
                } else {
                    // Each time is formatted by SettingsStore.formatTime and then passed through
                    // normalizeLocaleText; the label uses the normalized text.
                    startText = SettingsStore.formatTime(formatContext, startHour, startMinute);
                    formatMarker = "0";
                    formatStep = 10;
                }
                String rawStart;
                if (formatStep != 0) {
                    String localized = SettingsStore.normalizeLocaleText(startText);
                    formatMarker = "0";
                    formatStep = 0;
                    rawStart = startText;
                    startText = localized;
                } else {
                    formatStep += 13;
                    rawStart = null;
                }
                BaseActivity endContext;
                if (Integer.parseInt(formatMarker) != 0) {
                    formatStep += 9;
                    startText = rawStart;
                    endContext = null;
                } else {
                    endContext = activity;
                    formatStep += 2;
                    formatMarker = "0";
                }
                String endText;
                int stampStep;
                if (formatStep != 0) {
                    endText = SettingsStore.formatTime(endContext, endHourValue, endMinuteValue);
                    formatMarker = "0";
                    stampStep = 0;
                } else {
                    stampStep = formatStep + 5;
                    endText = null;
                }
                String rawEnd;
                if (Integer.parseInt(formatMarker) != 0) {
                    stampStep += 10;
                    rawEnd = null;
                } else {
                    String localized = SettingsStore.normalizeLocaleText(endText);
                    formatMarker = "0";
                    rawEnd = endText;
                    endText = localized;
                    stampStep += 5;
                }
                if (stampStep != 0) {
                    formatMarker = "0";
                    stampStep = 0;
                } else {
                    stampStep += 7;
                    startHour = 1;
                    startMinute = 1;
                    endText = rawEnd;
                }
                long startTime;
                if (Integer.parseInt(formatMarker) != 0) {
                    stampStep += 15;
                    startTime = 0L;
                    endHourValue = startHour;
                } else {
                    // The same hour and minute values become milliseconds through getTimeMillis
                    // and are stored as decimal strings, in this order: setPrimaryName with the
                    // start, saveLabelBytes, setSecondaryName with the end, then saveMaskBytes.
                    startTime = SettingsStore.getTimeMillis(startHour, startMinute);
                    stampStep += 11;
                    formatMarker = "0";
                }
                long endTime;
                if (stampStep != 0) {
                    endTime = SettingsStore.getTimeMillis(endHourValue, endMinuteValue);
                    formatMarker = "0";
                    stampStep = 0;
                } else {
                    stampStep += 12;
                    endTime = 0L;
                }
                String startValue;
                if (Integer.parseInt(formatMarker) != 0) {
                    stampStep += 10;
                    startValue = null;
                } else {
                    startValue = String.valueOf(startTime);
                    stampStep += 9;
                    formatMarker = "0";
                }
                String endValue;
                if (stampStep != 0) {
                    endValue = String.valueOf(endTime);
                    formatMarker = "0";
                    stampStep = 0;
                } else {
                    stampStep += 15;
                    endValue = null;
                }
                BaseView view;
                if (Integer.parseInt(formatMarker) != 0) {
                    stampStep += 7;
                    view = null;
                } else {
                    SettingsStore.setPrimaryName(startValue);
                    stampStep += 14;
                    view = this;
                }
                if (stampStep != 0) {
                    SettingsStore.saveLabelBytes(view.activity);
                    SettingsStore.setSecondaryName(endValue);
                }
                SettingsStore.saveMaskBytes(activity);
                TextView label;
                String rangeText;
                build: {
                    // Both arms of this block put startText, separator and endText into
                    // labelThree. The first arm is taken when the trimmed default language equals
                    // a value produced by u0_2.b.
                    if (Locale.getDefault().getLanguage() != null) {
                        String language = Locale.getDefault().getLanguage();
                        int base;
                        if (Integer.parseInt("0") != 0) {
                            factor = 1;
                            base = 0;
                        } else {
                            language = language.trim();
                            base = 25;
                            languageStep = 13;
                        }
                        int key;
                        int code;
                        if (languageStep != 0) {
                            key = u0_2.a();
                            code = base * factor;
                            seed = key;
                        } else {
                            key = 1;
                            code = 1;
                        }
                        if (language.equals(u0_2.b(code,
                                seed * 2 % key == 0 ? ""
                                : StringDecoder.decode("", 103)))) {
                            label = labelThree;
                            StringBuilder text;
                            if (Integer.parseInt("0") != 0) {
                                pending = "0";
                                text = null;
                            } else {
                                text = new StringBuilder();
                                textStep = 5;
                            }
                            int appendStep;
                            if (textStep != 0) {
                                text.append("");
                                appendStep = 0;
                            } else {
                                appendStep = textStep + 15;
                                flag = pending;
                            }
                            if (Integer.parseInt(flag) != 0) {
                                appendStep += 8;
                            } else {
                                text.append(startText);
                                text.append(separator);
                                appendStep += 4;
                            }
                            String suffix;
                            if (appendStep != 0) {
                                text.append(endText);
                                suffix = "";
                            } else {
                                suffix = null;
                            }
                            rangeText = text.append(suffix).toString();
                            break build;
                        }
                    }
                    label = labelThree;
                    StringBuilder text;
                    if (Integer.parseInt("0") != 0) {
                        fallbackStep = 4;
                        text = null;
                    } else {
                        text = new StringBuilder();
                    }
                    if (fallbackStep != 0) {
                        text.append(startText);
                        text.append(separator);
                    }
                    rangeText = text.append(endText).toString();
                }
                // labelThree gets the assembled range text whichever arm built it.
                label.setText(rangeText);
            }
        }

        /**
         * Logs the fault, completed, operating and request bytes of primaryBuffer as one line
         * through ConnectionManager.logLine. Then the power button is enabled with shadow 3 and
         * the on drawable when fault, completed and operating are 0 and hasAlarm is false;
         * otherwise it is disabled with shadow 2 and the off drawable. Called from refresh, whose
         * later selectMode call sets the button once more.
         */
        public void updatePowerButton() {
            StringBuilder builder = new StringBuilder();
            String flag = "0";
            int check = Integer.parseInt("0");
            int enableStep = 15;
            int step;
            int key;
            if (check != 0) {
                step = 10;
                key = 1;
            } else {
                step = 15;
                key = 3;
            }
            int seed;
            int divisor;
            int factor;
            if (step != 0) {
                seed = u0_2.a();
                divisor = seed;
                factor = 3;
            } else {
                seed = 1;
                divisor = 1;
                factor = 1;
            }
            String faultLabel = u0_2.b(key, seed * factor % divisor == 0 ? "" : StringDecoder.decode("", 89));
            int faultCheck = Integer.parseInt("0");
            short requestSlot = 256;
            String pending = "0";
            EvacSetTopPanel panel = null;
            int next;
            String marker;
            short faultSlot;
            byte[] buffer;
            if (faultCheck != 0) {
                next = 14;
                marker = "0";
                faultSlot = 256;
                buffer = null;
            } else {
                // Each label from u0_2.b is followed by the raw signed byte of its slot, so the
                // line reads label, fault, label, completed, label, operating, label, request.
                builder.append(faultLabel);
                buffer = DateBuffers.primaryBuffer;
                faultSlot = DateBuffers.faultIndex;
                marker = "0";
                next = 6;
            }
            int completedKey;
            if (next != 0) {
                builder.append(buffer[faultSlot]);
                completedKey = 69;
                marker = "0";
            } else {
                completedKey = 0;
            }
            int completedSeed;
            if (Integer.parseInt(marker) != 0) {
                completedKey = 1;
                completedSeed = 1;
            } else {
                completedKey += 49;
                completedSeed = u0_2.a();
            }
            String completedLabel = u0_2.b(completedKey,
                    completedSeed * 5 % completedSeed != 0 ? u0_2.b(2, "")
                    : "");
            int completedCheck = Integer.parseInt("0");
            int requestStep = 7;
            String completedMarker;
            short completedSlot;
            byte[] completedBuffer;
            int completedStep;
            if (completedCheck != 0) {
                completedMarker = "0";
                completedSlot = 256;
                completedBuffer = null;
                completedStep = 7;
            } else {
                builder.append(completedLabel);
                completedBuffer = DateBuffers.primaryBuffer;
                completedSlot = DateBuffers.completedIndex;
                completedStep = 2;
                completedMarker = "0";
            }
            int completedCode;
            if (completedStep != 0) {
                builder.append(completedBuffer[completedSlot]);
                completedCode = 53;
                completedMarker = "0";
            } else {
                completedCode = 0;
            }
            int operatingKey;
            int operatingSeed;
            if (Integer.parseInt(completedMarker) != 0) {
                operatingKey = 1;
                operatingSeed = 1;
            } else {
                operatingKey = completedCode * 57;
                operatingSeed = u0_2.a();
            }
            String operatingLabel = u0_2.b(operatingKey,
                    operatingSeed * 3 % operatingSeed != 0 ? u0_2.b(100, "")
                    : "");
            int operatingCheck = Integer.parseInt("0");
            int disableStep = 5;
            String operatingMarker;
            int operatingStep;
            short operatingSlot;
            byte[] operatingBuffer;
            if (operatingCheck != 0) {
                operatingMarker = "0";
                operatingStep = 15;
                operatingSlot = 256;
                operatingBuffer = null;
            } else {
                builder.append(operatingLabel);
                operatingBuffer = DateBuffers.primaryBuffer;
                operatingSlot = DateBuffers.operatingIndex;
                operatingMarker = "0";
                operatingStep = 5;
            }
            int requestCode;
            if (operatingStep != 0) {
                builder.append(operatingBuffer[operatingSlot]);
                requestCode = 415;
                operatingMarker = "0";
            } else {
                requestCode = 256;
            }
            int requestKey;
            int requestSeed;
            if (Integer.parseInt(operatingMarker) != 0) {
                requestKey = 1;
                requestSeed = 1;
            } else {
                requestKey = requestCode / 81;
                requestSeed = u0_2.a();
            }
            String requestLabel = u0_2.b(requestKey, requestSeed * 5 % requestSeed == 0 ? "" : StringDecoder.decode("", 101));
            byte[] requestBuffer;
            if (Integer.parseInt("0") != 0) {
                requestBuffer = null;
                requestStep = 4;
            } else {
                builder.append(requestLabel);
                requestBuffer = DateBuffers.primaryBuffer;
                requestSlot = DateBuffers.requestIndex;
            }
            // requestStep stays 7, so the full line is logged, ending with the request byte.
            ConnectionManager.logLine(requestStep != 0 ? builder.append(requestBuffer[requestSlot]).toString() : null);
            MyButton power;
            int image;
            // Example: operating slot 1 during a run leaves the button disabled with the off
            // drawable until selectMode runs again.
            if (DateBuffers.primaryBuffer[DateBuffers.faultIndex] == 0 && !frmEVACSetTop_16MY.this.hasAlarm()
                    && DateBuffers.primaryBuffer[DateBuffers.completedIndex] == 0
                    && DateBuffers.primaryBuffer[DateBuffers.operatingIndex] == 0) {
                frmEVACSetTop_16MY owner = frmEVACSetTop_16MY.this;
                if (Integer.parseInt("0") != 0) {
                    pending = "0";
                } else {
                    owner.powerButton.setEnabled(true);
                    enableStep = 4;
                }
                MyButton button;
                if (enableStep != 0) {
                    button = frmEVACSetTop_16MY.this.powerButton;
                } else {
                    flag = pending;
                    button = null;
                }
                if (Integer.parseInt(flag) == 0) {
                    button.setShadowtype(3);
                    panel = this;
                }
                power = panel.owner().powerButton;
                image = DrawableIds.DRAWABLE_POWER_ON;
            } else {
                boolean alarm = frmEVACSetTop_16MY.this.hasAlarm();
                int blockedStep = 8;
                MyButton button;
                // Both inner arms disable the button and give it shadow 2. They differ only in the
                // test that picks them: no alarm with a zero fault slot in dataTable, or anything
                // else.
                if (!alarm && DateBuffers.dataTable[DateBuffers.faultIndex] == 0) {
                    frmEVACSetTop_16MY owner = frmEVACSetTop_16MY.this;
                    if (Integer.parseInt("0") != 0) {
                        pending = "0";
                    } else {
                        owner.powerButton.setEnabled(false);
                        disableStep = 8;
                    }
                    if (disableStep != 0) {
                        button = frmEVACSetTop_16MY.this.powerButton;
                    } else {
                        flag = pending;
                        button = null;
                    }
                    if (Integer.parseInt(flag) == 0) {
                        button.setShadowtype(2);
                        panel = this;
                    }
                } else {
                    frmEVACSetTop_16MY owner = frmEVACSetTop_16MY.this;
                    if (Integer.parseInt("0") != 0) {
                        pending = "0";
                    } else {
                        owner.powerButton.setEnabled(false);
                        blockedStep = 11;
                    }
                    if (blockedStep != 0) {
                        button = frmEVACSetTop_16MY.this.powerButton;
                    } else {
                        flag = pending;
                        button = null;
                    }
                    if (Integer.parseInt(flag) == 0) {
                        button.setShadowtype(2);
                        panel = this;
                    }
                }
                power = panel.owner().powerButton;
                image = DrawableIds.DRAWABLE_POWER_OFF;
            }
            power.setDrawableResource(image);
            if ((DateBuffers.primaryBuffer[DateBuffers.completedIndex] != 1 || DateBuffers.primaryBuffer[DateBuffers.operatingIndex] != 0
                    || DateBuffers.primaryBuffer[DateBuffers.requestIndex] != 0)
                    && DateBuffers.primaryBuffer[DateBuffers.completedIndex] == 0 && DateBuffers.primaryBuffer[DateBuffers.operatingIndex] == 1) {
                byte request = DateBuffers.primaryBuffer[DateBuffers.requestIndex];
            }
        }

        /**
         * If the modeSupportIndex slot of dataTable is 1, all three buttons are shown and the
         * stored mode re-selected, with any value outside 1 to 3 falling back to mode 0. Otherwise
         * the first two buttons are hidden and mode 1 is forced.
         */
        public void applyModeState() {
            byte supported = DateBuffers.dataTable[DateBuffers.modeSupportIndex];
            int selected = 1;
            if (supported == 1) {
                showModeButtons();
                frmEVACSetTop_16MY owner = frmEVACSetTop_16MY.this;
                byte current = owner.mode;
                if (current != 0) {
                    if (current == 1) {
                        owner.selectMode(selected);
                        return;
                    }
                    selected = 2;
                    if (current == 2) {
                        owner.selectMode(selected);
                        return;
                    }
                    selected = 3;
                    if (current == 3) {
                        owner.selectMode(selected);
                        return;
                    }
                }
                owner.selectMode(0);
            } else {
                hideModeButtons();
            }
        }

        /**
         * Copies duration (low two bits of durationIndex) and mode (low four bits of modeIndex)
         * from primaryBuffer into lastDuration and lastMode, then into duration and mode, and
         * shows the power button off and disabled. Example: a mode byte of 0x32 gives mode 2. load
         * calls this when its stored copies no longer match; its following refresh decides the
         * power button again.
         */
        public void readVehicleState() {
            frmEVACSetTop_16MY owner = frmEVACSetTop_16MY.this;
            String flag = "0";
            int check = Integer.parseInt("0");
            String pending = "0";
            String marker;
            int step;
            byte durationValue;
            if (check != 0) {
                marker = "0";
                step = 9;
                durationValue = 0;
            } else {
                durationValue = DateBuffers.primaryBuffer[DateBuffers.durationIndex];
                step = 6;
                marker = "0";
            }
            if (step != 0) {
                durationValue &= 3;
                marker = "0";
                step = 0;
            } else {
                step += 13;
            }
            if (Integer.parseInt(marker) != 0) {
                step += 4;
            } else {
                owner.lastDuration = durationValue;
                owner = frmEVACSetTop_16MY.this;
                step += 5;
                marker = "0";
            }
            byte modeValue;
            int next;
            if (step != 0) {
                modeValue = DateBuffers.primaryBuffer[DateBuffers.modeIndex];
                marker = "0";
                next = 0;
            } else {
                next = step + 9;
                modeValue = 0;
            }
            if (Integer.parseInt(marker) != 0) {
                next += 7;
            } else {
                modeValue &= 0xf;
                next += 3;
                marker = "0";
            }
            if (next != 0) {
                owner.lastMode = modeValue;
                owner = frmEVACSetTop_16MY.this;
                marker = "0";
                next = 0;
            } else {
                next += 14;
            }
            byte copied;
            if (Integer.parseInt(marker) != 0) {
                next += 6;
                copied = 0;
                pending = marker;
            } else {
                copied = frmEVACSetTop_16MY.this.lastDuration;
                next += 3;
            }
            if (next != 0) {
                owner.duration = copied;
                owner = frmEVACSetTop_16MY.this;
            } else {
                flag = pending;
            }
            // flag is still "0", so mode takes lastMode; the byte 0 arm is not reached.
            owner.mode = Integer.parseInt(flag) != 0 ? (byte) 0 : frmEVACSetTop_16MY.this.lastMode;
            frmEVACSetTop_16MY.this.setPowerButtonActive(false);
        }

        /**
         * Inflates the screen layout through BaseView, calls initWindow and sets
         * iMobile_AppGlobalVar.mode to 6, then wires every view. The mode buttons, power button
         * and labels are assigned before the closing selectMode(0) and updateTimeRange calls,
         * which use them.
         */
        public EvacSetTopPanel(BaseActivity baseActivity) {
            super(baseActivity, ResourceIdsB.LAYOUT_EVAC_SET_TOP);
            frmEVACSetTop_16MY.this.initWindow();
            iMobile_AppGlobalVar.mode = 6;
            View header = this.view.findViewById(ResourceIdsA.ID_HEADER);
            // Only a 1280 by 2688 screen gets the header top margin from DIMEN_HEADER_TOP; other
            // sizes keep the layout's margin.
            if (getScreenHeight() == 2688 && getScreenWidth() == 1280) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
                layoutParams.topMargin = (int) activity.getResources().getDimension(DimenRes.DIMEN_HEADER_TOP);
                header.setLayoutParams(layoutParams);
            }
            backArea = header.findViewById(ResourceIdsA.ID_BACK_AREA);
            MyButton backButton = header.findViewById(ResourceIdsA.ID_BACK_BUTTON);
            backButton.setDrawableResource(DrawableIds.DRAWABLE_BACK);
            backButton.resetStyle();
            backArea.setOnClickListener(new EvacSetTopBackClickListener(this, frmEVACSetTop_16MY.this));
            (titleText = header.findViewById(ResourceIdsA.ID_TITLE)).setText(frmEVACSetTop_16MY.this.getString(ResourceIds.STR_TITLE));
            (indicatorButton = header.findViewById(ResourceIdsA.ID_INDICATOR)).setDrawableResources(DrawableIds.DRAWABLE_ROUND, DrawableIds.DRAWABLE_ROUND_PRESSED);
            indicatorButton.setOnClickListener(new SyncSettingsClickListener(this, frmEVACSetTop_16MY.this));
            (frmEVACSetTop_16MY.this.firstButton = this.view.findViewById(ResourceIdsA.ID_FIRST_BUTTON)).setDrawableResource(DrawableIds.DRAWABLE_FIRST_IDLE);
            // Each mode button selects its mode only while running; otherwise it shows a
            // not-connected dialog that touching outside does not close. First selects 3, second
            // 2, third 1.
            frmEVACSetTop_16MY.this.firstButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    if (frmEVACSetTop_16MY.this.running) {
                        frmEVACSetTop_16MY.this.selectMode(3);
                        return;
                    }
                    MessageDialog dialog = new MessageDialog(EvacSetTopPanel.this.activity, ResourceIdsB.THEME_DIALOG);
                    int step;
                    if (Integer.parseInt("0") != 0) {
                        step = 5;
                        dialog = null;
                    } else {
                        dialog.setCanceledOnTouchOutside(false);
                        step = 6;
                    }
                    if (step != 0) {
                        dialog.buildDialog(ResourceIds.MSG_NOT_CONNECTED, 0, true);
                    }
                    dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClicked() {}
                    });
                    dialog.show();
                }
            });
            (frmEVACSetTop_16MY.this.secondButton = this.view.findViewById(ResourceIdsA.ID_SECOND_BUTTON)).setDrawableResource(DrawableIds.DRAWABLE_SECOND_IDLE);
            frmEVACSetTop_16MY.this.secondButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    if (frmEVACSetTop_16MY.this.running) {
                        frmEVACSetTop_16MY.this.selectMode(2);
                        return;
                    }
                    MessageDialog dialog = new MessageDialog(EvacSetTopPanel.this.activity, ResourceIdsB.THEME_DIALOG);
                    int step;
                    if (Integer.parseInt("0") != 0) {
                        step = 5;
                        dialog = null;
                    } else {
                        dialog.setCanceledOnTouchOutside(false);
                        step = 10;
                    }
                    if (step != 0) {
                        dialog.buildDialog(ResourceIds.MSG_NOT_CONNECTED, 0, true);
                    }
                    dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClicked() {}
                    });
                    dialog.show();
                }
            });
            (frmEVACSetTop_16MY.this.thirdButton = this.view.findViewById(ResourceIdsA.ID_THIRD_BUTTON)).setDrawableResource(DrawableIds.DRAWABLE_THIRD_IDLE);
            frmEVACSetTop_16MY.this.thirdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    if (frmEVACSetTop_16MY.this.running) {
                        frmEVACSetTop_16MY.this.selectMode(1);
                        return;
                    }
                    MessageDialog dialog = new MessageDialog(EvacSetTopPanel.this.activity, ResourceIdsB.THEME_DIALOG);
                    int step;
                    if (Integer.parseInt("0") != 0) {
                        step = 5;
                        dialog = null;
                    } else {
                        dialog.setCanceledOnTouchOutside(false);
                        step = 9;
                    }
                    if (step != 0) {
                        dialog.buildDialog(ResourceIds.MSG_NOT_CONNECTED, 0, true);
                    }
                    dialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClicked() {}
                    });
                    dialog.show();
                }
            });
            // three mode buttons share the screen width with an 80:124 aspect ratio
            float width = (getScreenWidth() - activity.getResources().getDimension(DimenRes.DIMEN_BUTTON_MARGIN) * 3.0F) / 3.0F;
            // Example: a 1080 px screen with a 20 px margin gives (1080 - 60) / 3 = 340 px per
            // button and 340 * 80 / 124 = 219 px height after truncation. The one LayoutParams
            // object taken from the third button is given to all three, so they share the same
            // width and height.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frmEVACSetTop_16MY.this.thirdButton.getLayoutParams();
            layoutParams.width = (int) width;
            layoutParams.height = (int) (width * 80.0F / 124.0F);
            frmEVACSetTop_16MY.this.firstButton.setLayoutParams(layoutParams);
            frmEVACSetTop_16MY.this.thirdButton.setLayoutParams(layoutParams);
            frmEVACSetTop_16MY.this.secondButton.setLayoutParams(layoutParams);
            (stubA = this.view.findViewById(ResourceIdsA.ID_STUB_A)).setOnInflateListener(onInflateListener);
            frmEVACSetTop_16MY.this.powerButton = this.view.findViewById(ResourceIdsA.ID_POWER_BUTTON);
            // The power button text size is changed only when the default language equals a value
            // from u0_2.b and the screen is 1536 px wide.
            if (Locale.getDefault().getLanguage() != null) {
                String language = Locale.getDefault().getLanguage().trim();
                int seed = u0_2.a();
                if (language.equals(u0_2.b(343,
                        seed * 3 % seed == 0 ? "" : u0_2.b(16, "")))
                        && getScreenWidth() == 1536) {
                    frmEVACSetTop_16MY.this.powerButton.setTextSize(activity.getResources().getDimension(DimenRes.DIMEN_POWER_TEXT_SIZE));
                }
            }
            MyButton power = frmEVACSetTop_16MY.this.powerButton;
            int image = DrawableIds.DRAWABLE_POWER_ON;
            // Both drawable states of the power button get the on image; a tap goes to
            // onStartClicked.
            power.setDrawableResources(image, image);
            frmEVACSetTop_16MY.this.powerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EvacSetTopPanel.this.onStartClicked();
                }
            });
            (helpButton = this.view.findViewById(ResourceIdsA.ID_HELP_BUTTON)).setDrawableResources(DrawableIds.DRAWABLE_HELP, DrawableIds.DRAWABLE_HELP_PRESSED);
            // Opens NewHelpAvtivity from the panel's activity, then applies the ANIM_ENTER and
            // ANIM_EXIT transition. step ends at 2, so the transition call uses the activity
            // rather than the null fallback.
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    String flag = "0";
                    int check = Integer.parseInt("0");
                    Activity none = null;
                    String marker;
                    int step;
                    if (check != 0) {
                        step = 8;
                        marker = "0";
                        intent = null;
                    } else {
                        intent.setClass(EvacSetTopPanel.this.activity, NewHelpAvtivity.class);
                        marker = "0";
                        step = 6;
                    }
                    EvacSetTopPanel panel;
                    if (step != 0) {
                        panel = EvacSetTopPanel.this;
                        step = 0;
                    } else {
                        step += 15;
                        flag = marker;
                        panel = null;
                    }
                    if (Integer.parseInt(flag) != 0) {
                        step += 4;
                    } else {
                        panel.activity.startActivity(intent);
                        step += 2;
                    }
                    (step != 0 ? EvacSetTopPanel.this.activity : none).overridePendingTransition(AnimRes.ANIM_ENTER, AnimRes.ANIM_EXIT);
                }
            });
            labelOne = this.view.findViewById(ResourceIdsA.ID_LABEL_ONE);
            labelTwo = this.view.findViewById(ResourceIdsA.ID_LABEL_TWO);
            labelThree = this.view.findViewById(ResourceIdsA.ID_LABEL_THREE);
            labelFour = this.view.findViewById(ResourceIdsA.ID_LABEL_FOUR);
            labelFive = this.view.findViewById(ResourceIdsA.ID_LABEL_FIVE);
            (closeIcon = this.view.findViewById(ResourceIdsA.ID_CLOSE_ICON)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing hides both popups; each hide returns early when its panel is null or
                    // already hidden.
                    EvacSetTopPanel.this.hideSecondaryPanel();
                    EvacSetTopPanel.this.hideMainPanel();
                }
            });
            // rightPanel is only wired when the layout has it; leftPanel is used without a null
            // check.
            rightPanel = this.view.findViewById(ResourceIdsA.ID_RIGHT_PANEL);
            leftPanel = this.view.findViewById(ResourceIdsA.ID_LEFT_PANEL);
            View right = rightPanel;
            if (right != null) {
                right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EvacSetTopPanel.this.showSecondaryPanel();
                    }
                });
            }
            leftPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EvacSetTopPanel.this.showMainPanel();
                }
            });
            // Starts with no mode selected and the time range drawn. load, from onResume, replaces
            // mode with the buffer value when lastMode or lastDuration differ from primaryBuffer.
            frmEVACSetTop_16MY.this.selectMode(0);
            updateTimeRange();
            // For one language (compared through u0_2.b) the labels are realigned. 6 is
            // TEXT_ALIGNMENT_VIEW_END and 5 TEXT_ALIGNMENT_VIEW_START; 8388629 is Gravity.END |
            // CENTER_VERTICAL and 8388627 Gravity.START | CENTER_VERTICAL. labelThree and
            // labelFive get start gravity, the others end gravity.
            if (Locale.getDefault().getLanguage() != null) {
                String language = Locale.getDefault().getLanguage().trim();
                int seed = u0_2.a();
                if (language.equals(u0_2.b(6, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 45)))) {
                    labelOne.setTextAlignment(6);
                    labelOne.setGravity(8388629);
                    labelTwo.setTextAlignment(6);
                    labelTwo.setGravity(8388629);
                    labelThree.setTextAlignment(5);
                    labelThree.setGravity(8388627);
                    labelFour.setTextAlignment(6);
                    labelFour.setGravity(8388629);
                    labelFive.setTextAlignment(6);
                    labelFive.setGravity(8388627);
                }
            }
        }

        /**
         * owner and ownerActivity both return the enclosing activity; listeners and helpers use
         * them to reach its fields.
         */
        frmEVACSetTop_16MY owner() {
            return frmEVACSetTop_16MY.this;
        }

        final frmEVACSetTop_16MY ownerActivity() {
            return frmEVACSetTop_16MY.this;
        }
    }
}
