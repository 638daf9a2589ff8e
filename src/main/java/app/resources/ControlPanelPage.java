/*
 * Builds the control-panel settings screen as a list of rows, most of them wired to a listener
 * that opens a settings activity, shows a confirmation dialog or launches an outside view.
 * setupLayout fills menuItems in display order, with separators, and includes some rows only when
 * certain SettingsStore, BitReader, DateBuffers or ConnectionManager values allow it.
 * setupListView binds that list to a RowAdapter and passes each tap to the row at that position.
 * onLoad rebuilds the rows, gives them to the existing adapter, and sets each row's enabled or
 * opened state from the pin-lock mode, the session state and the first-run status. The removal
 * dialogs share the dialog field, and the reset actions close the activity by posting message 4 to
 * handler.
 */
package app.resources;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.u0_2;

import app.protocol.BitReader;
import app.protocol.ConnectionManager;
import app.protocol.WifiHelper;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;
import app.widgets.ListRow;
import app.widgets.RowAdapter;
import app.widgets.SwitchRow;
import app.widgets.ToggleListener;
import app.widgets.ItemClickCallback;
import app.widgets.ToggleRow;

import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.BxCarSetting;
import com.evmelin.iMobile2.BxChangePsw;
import com.evmelin.iMobile2.BxChangeSSID;
import com.evmelin.iMobile2.BxPswOffOn;
import com.evmelin.iMobile2.BxRemoveVin;
import com.evmelin.iMobile2.BxShowAlarmHistory;
import com.evmelin.iMobile2.BxShowAllVersion;
import com.evmelin.iMobile2.BxShowWiFiLogs;
import com.evmelin.iMobile2.BxWifiConnectionSetting;
import com.evmelin.iMobile2.Bxchannelchange;
import com.evmelin.iMobile2.ChangeWlanPasswordStepOneActivity;
import com.evmelin.iMobile2.FrmMain;
import com.evmelin.iMobile2.Login_Sel;
import com.evmelin.iMobile2.NewHelpAvtivity;
import com.evmelin.iMobile2.iMobile_AppGlobalVar;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import java.util.ArrayList;

/**
 * The page reads shared static state from SettingsStore, DateBuffers and iMobile_AppGlobalVar when
 * it builds rows. Which rows are present reflects that state only as of the last setupLayout call.
 */
public class ControlPanelPage extends BaseView {
    /**
     * Raw list of ListRow objects in display order, replaced by a fresh list on every setupLayout
     * call. The click listener indexes into it directly, so list position i is always
     * menuItems.get(i).
     */
    private ArrayList menuItems;
    /**
     * Holds the MessageDialog shown most recently; each show*Dialog method overwrites it, and
     * every negative-button listener dismisses whatever it refers to at click time, not
     * necessarily the dialog that listener was attached to.
     */
    MessageDialog dialog;
    /**
     * Created once in setupListView; onLoad swaps its items instead of creating a new adapter.
     */
    private RowAdapter menuAdapter;
    /**
     * Bound to the looper of the thread that constructs the page. ForgetWifiAction, ResetAction
     * and ResetWithRebootAction post message 4 with a 10000 ms delay, so the activity closes about
     * ten seconds after a reset is confirmed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Any other message code only reaches the superclass handling.
            if (message.what == 4) {
                ControlPanelPage.this.activity.finish();
            }
        }
    };

    /**
     * setupListView needs menuItems to be non-null, so setupLayout must run first; swapping these
     * two calls would leave the list without an adapter.
     */
    public ControlPanelPage(BaseActivity baseActivity) {
        super(baseActivity, BaseView.LAYOUT_CONTROL_PANEL);
        setupLayout(baseActivity);
        setupListView();
    }

    /**
     * Does nothing when menuItems is null. A tap at position i is handed to menuItems.get(i)
     * through notifyListener, so the order rows were added in setupLayout is the order they
     * respond to taps.
     */
    private void setupListView() {
        if (menuItems != null) {
            RowAdapter menuAdapter = new RowAdapter(activity, menuItems);
            // Integer.parseInt("0") evaluates to 0, so this branch always stores the adapter; the
            // same constant test recurs throughout these files and always takes the branch that
            // keeps the real value rather than null.
            if (Integer.parseInt("0") == 0) {
                this.menuAdapter = menuAdapter;
            }
            // The list view is looked up in the page view supplied through BaseView.
            ListView listView = view.findViewById(ViewIds.menuList);
            listView.setAdapter(this.menuAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView adapterView, View view, int i, long j) {
                    ControlPanelPage controlPanelPage = ControlPanelPage.this;
                    ((ListRow) (Integer.parseInt("0") != 0 ? null : controlPanelPage.menuItems.get(i))).notifyListener();
                }
            });
        }
    }

    /**
     * Rebuilds menuItems from scratch and attaches every listener. It is called from both the
     * constructor and onLoad, so each call replaces all row objects and registers the help button
     * listener again. Inclusion depends on state read at call time: the login row only on first
     * run, the WLAN password row by flag value 4, Wi-Fi connection by SettingsStore.isEnabled,
     * power supply by bit 0x10 of the extra flags byte, and Wi-Fi logs by
     * ConnectionManager.debugEnabled.
     */
    private void setupLayout(final BaseActivity baseActivity) {
        View headerView;
        if (Integer.parseInt("0") != 0) {
            headerView = null;
        } else {
            headerView = view.findViewById(ViewIds.headerLayout);
        }
        // The header margin changes only for an exact 2688 by 1280 screen; any other size,
        // including 1280 by 2688, keeps the layout's own margin.
        if (getScreenWidth() == 2688 && getScreenHeight() == 1280) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
            if (Integer.parseInt("0") != 0) {
                marginLayoutParams = null;
            } else {
                // getDimension returns a float pixel value and the cast truncates it, so 24.7
                // becomes 24.
                marginLayoutParams.topMargin = (int) activity.getResources().getDimension(DimenRes.headerTopMargin);
            }
            headerView.setLayoutParams(marginLayoutParams);
        }
        MyButton myButton = (MyButton) (Integer.parseInt("0") != 0 ? null : view.findViewById(ViewIds.helpButton));
        // The help button shows one drawable normally and the other while pressed.
        myButton.setDrawableResources(DrawableIds.helpIcon, DrawableIds.helpIconPressed);
        if (Integer.parseInt("0") == 0) {
            myButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    Intent intent = new Intent(baseActivity, NewHelpAvtivity.class);
                    BaseActivity baseActivity2 = baseActivity;
                    if (Integer.parseInt("0") != 0) {
                        intent = null;
                        baseActivity2 = null;
                    }
                    // Every activity started for a result from this page uses request code 101, so
                    // results cannot be told apart by request code alone.
                    baseActivity2.startActivityForResult(intent, 101);
                    BaseActivity baseActivity3 = Integer.parseInt("0") == 0 ? ControlPanelPage.this.activity : null;
                    // overridePendingTransition has to follow the start call to apply to that
                    // transition; the help screen uses its own enter animation.
                    baseActivity3.overridePendingTransition(AnimRes.enterHelp, AnimRes.exitPage);
                }
            });
        }
        // A new list on each call, so the previous rows and their listeners are dropped.
        this.menuItems = new ArrayList();
        // The login row, type 12, exists only while SettingsStore.firstRun is true, and it brings
        // its own separator.
        if (SettingsStore.firstRun) {
            SwitchRow switchRow = new SwitchRow(ResourceIds.loginTitle, 12);
            if (Integer.parseInt("0") != 0) {
                switchRow = null;
            } else {
                switchRow.setMode(1);
            }
            switchRow.setListener(new ItemClickCallback() {
                @Override
                public void onRowNotified(ListRow listRow) {
                    // With session state 0 and firstRun false, onLoad disables the car setting row
                    // and the rows of types 2, 3, 5, 6 and 13.
                    iMobile_AppGlobalVar.sessionState = 0;
                    Intent intent = Integer.parseInt("0") != 0 ? null : new Intent(baseActivity, Login_Sel.class);
                    if (Integer.parseInt("0") == 0) {
                        baseActivity.startActivityForResult(intent, 101);
                    }
                    // The activity finishes right after Login_Sel starts, so it is not left below
                    // the login screen.
                    baseActivity.finish();
                }
            });
            this.menuItems.add(switchRow);
            addSeparator();
        }
        // Pin-lock modes 0 and 2 show this switch as on. The change password row works only in
        // mode 1, and the remove VIN row sends modes 0 and 2 to showLogoutDialog. Mode 1, for
        // example, shows the switch off and lets both of those rows open their activities.
        byte checkByte = SettingsStore.getPinLockMode();
        SwitchRow switchRow2;
        if (Integer.parseInt("0") != 0) {
            switchRow2 = null;
        } else {
            switchRow2 = new SwitchRow(ResourceIds.passwordLockTitle, 0);
        }
        switchRow2.setMode(0);
        switchRow2.setOpened(checkByte == 2 || checkByte == 0);
        // On first run the switch gets no listener at all, and the listener also returns early if
        // firstRun is true when the toggle happens.
        if (!SettingsStore.firstRun) {
            switchRow2.setListener(new ToggleListener() {
                @Override
                public void onToggled(boolean z) {
                    if (SettingsStore.firstRun) {
                        return;
                    }
                    Intent intent = new Intent(baseActivity, BxPswOffOn.class);
                    BaseActivity baseActivity2 = baseActivity;
                    if (Integer.parseInt("0") != 0) {
                        intent = null;
                        baseActivity2 = null;
                    }
                    baseActivity2.startActivityForResult(intent, 101);
                    BaseActivity baseActivity3 = Integer.parseInt("0") != 0 ? null : ControlPanelPage.this.activity;
                    baseActivity3.overridePendingTransition(AnimRes.enterPage, AnimRes.exitPage);
                }
            });
        }
        if (Integer.parseInt("0") == 0) {
            this.menuItems.add(switchRow2);
        }
        // Type 1, the change password row; onLoad enables it only in pin-lock mode 1.
        SwitchRow switchRow3 = new SwitchRow(ResourceIds.changePasswordTitle, 1);
        if (Integer.parseInt("0") != 0) {
            switchRow3 = null;
        } else {
            switchRow3.setMode(1);
        }
        switchRow3.setListener(new ItemClickCallback() {
            @Override
            public void onRowNotified(ListRow listRow) {
                if (SettingsStore.firstRun) {
                    return;
                }
                // The mode is read at tap time rather than taken from the build-time checkByte, so
                // a change since the last rebuild is honored.
                if (SettingsStore.getPinLockMode() != 1) {
                    MessageDialog messageDialog = new MessageDialog(ControlPanelPage.this.activity);
                    messageDialog.buildDialog(0, ResourceIds.changePasswordUnavailableMessage, true);
                    messageDialog.show();
                } else {
                    Intent intent = new Intent(baseActivity, BxChangePsw.class);
                    BaseActivity baseActivity2 = baseActivity;
                    if (Integer.parseInt("0") != 0) {
                        intent = null;
                        baseActivity2 = null;
                    }
                    baseActivity2.startActivityForResult(intent, 101);
                    ControlPanelPage controlPanelPage = Integer.parseInt("0") != 0 ? null : ControlPanelPage.this;
                    controlPanelPage.activity.overridePendingTransition(AnimRes.enterPage, AnimRes.exitPage);
                }
            }
        });
        ArrayList arrayList = this.menuItems;
        if (Integer.parseInt("0") == 0) {
            arrayList.add(switchRow3);
        }
        // Type 4, the remove VIN row; onLoad does not change its enabled state when firstRun is
        // false.
        SwitchRow switchRow4 = new SwitchRow(ResourceIds.removeVinTitle, 4);
        if (Integer.parseInt("0") != 0) {
            switchRow4 = null;
        } else {
            switchRow4.setMode(1);
        }
        switchRow4.setListener(new ItemClickCallback() {
            @Override
            public void onRowNotified(ListRow listRow) {
                if (SettingsStore.firstRun) {
                    return;
                }
                byte checkByte2 = SettingsStore.getPinLockMode();
                // Modes 0 and 2, the same values that show the pin-lock switch as on, go through
                // the removal confirmation dialogs instead of opening BxRemoveVin.
                if (checkByte2 == 2 || checkByte2 == 0) {
                    ControlPanelPage.this.showLogoutDialog();
                    return;
                }
                Intent intent = new Intent(baseActivity, BxRemoveVin.class);
                BaseActivity baseActivity2 = baseActivity;
                if (Integer.parseInt("0") != 0) {
                    intent = null;
                    baseActivity2 = null;
                }
                baseActivity2.startActivityForResult(intent, 101);
            }
        });
        if (Integer.parseInt("0") == 0) {
            this.menuItems.add(switchRow4);
        }
        addSeparator();
        SwitchRow switchRow5;
        if (Integer.parseInt("0") != 0) {
            switchRow5 = null;
        } else {
            switchRow5 = new SwitchRow(ResourceIds.changeSsidTitle, 2);
        }
        switchRow5.setMode(1);
        if (Integer.parseInt("0") == 0) {
            // Types 2, 3, 5, 6 and 13 share a pattern: the listener returns early on first run,
            // and otherwise starts the activity for result 101 and applies the page animations.
            switchRow5.setListener(new ItemClickCallback() {
                @Override
                public void onRowNotified(ListRow listRow) {
                    if (SettingsStore.firstRun) {
                        return;
                    }
                    Intent intent = new Intent(baseActivity, BxChangeSSID.class);
                    BaseActivity baseActivity2 = null;
                    if (Integer.parseInt("0") == 0) {
                        baseActivity.startActivityForResult(intent, 101);
                        baseActivity2 = Integer.parseInt("0") != 0 ? null : ControlPanelPage.this.activity;
                    }
                    if (Integer.parseInt("0") == 0) {
                        baseActivity2.overridePendingTransition(AnimRes.enterPage, AnimRes.exitPage);
                    }
                }
            });
        }
        this.menuItems.add(switchRow5);
        // Read once while building; only the bit with value 4 is used here.
        byte flags = BitReader.getByteAt(DateBuffers.flagsIndex);
        // The WLAN password row is shown when SettingsStore.storedFlag is false, on first run, or
        // when flag value 4 is set. With storedFlag true and firstRun false, flags 0x05 gives 5 &
        // 4 = 4 and shows the row, while 0x03 gives 0 and hides it.
        if (!SettingsStore.storedFlag || SettingsStore.firstRun || (!SettingsStore.firstRun && (flags & 4) == 4)) {
            SwitchRow switchRow6 = new SwitchRow(ResourceIds.wlanPasswordTitle, 3);
            if (Integer.parseInt("0") != 0) {
                switchRow6 = null;
            } else {
                switchRow6.setMode(1);
            }
            switchRow6.setListener(new ItemClickCallback() {
                @Override
                public void onRowNotified(ListRow listRow) {
                    if (SettingsStore.firstRun) {
                        return;
                    }
                    Intent intent = new Intent(baseActivity, ChangeWlanPasswordStepOneActivity.class);
                    BaseActivity baseActivity2 = baseActivity;
                    if (Integer.parseInt("0") == 0) {
                        baseActivity2.startActivityForResult(intent, 101);
                        baseActivity2 = Integer.parseInt("0") != 0 ? null : ControlPanelPage.this.activity;
                    }
                    if (Integer.parseInt("0") == 0) {
                        baseActivity2.overridePendingTransition(AnimRes.enterPage, AnimRes.exitPage);
                    }
                }
            });
            this.menuItems.add(switchRow6);
        }
        SwitchRow switchRow8 = new SwitchRow(ResourceIds.wifiConnectionTitle, 5);
        if (Integer.parseInt("0") != 0) {
            switchRow8 = null;
        } else {
            switchRow8.setMode(1);
        }
        // Built and wired in every case, but added to the list only when the check below passes.
        switchRow8.setListener(new ItemClickCallback() {
            @Override
            public void onRowNotified(ListRow listRow) {
                if (SettingsStore.firstRun) {
                    return;
                }
                Intent intent = new Intent(baseActivity, BxWifiConnectionSetting.class);
                BaseActivity baseActivity2 = null;
                if (Integer.parseInt("0") == 0) {
                    baseActivity.startActivityForResult(intent, 101);
                    baseActivity2 = Integer.parseInt("0") != 0 ? null : ControlPanelPage.this.activity;
                }
                if (Integer.parseInt("0") == 0) {
                    baseActivity2.overridePendingTransition(AnimRes.enterPage, AnimRes.exitPage);
                }
            }
        });
        // When isEnabled returns false, the Wi-Fi connection row is built but never added, so it
        // cannot be tapped.
        if (SettingsStore.isEnabled()) {
            this.menuItems.add(switchRow8);
        }
        // Type 6, the channel row, ends the network group before the separator.
        SwitchRow switchRow9 = new SwitchRow(ResourceIds.channelTitle, 6);
        if (Integer.parseInt("0") != 0) {
            switchRow9 = null;
        } else {
            switchRow9.setMode(1);
        }
        switchRow9.setListener(new ItemClickCallback() {
            @Override
            public void onRowNotified(ListRow listRow) {
                if (SettingsStore.firstRun) {
                    return;
                }
                Intent intent = new Intent(baseActivity, Bxchannelchange.class);
                BaseActivity baseActivity2 = baseActivity;
                if (Integer.parseInt("0") == 0) {
                    baseActivity2.startActivityForResult(intent, 101);
                    baseActivity2 = Integer.parseInt("0") != 0 ? null : ControlPanelPage.this.activity;
                }
                if (Integer.parseInt("0") == 0) {
                    baseActivity2.overridePendingTransition(AnimRes.enterPage, AnimRes.exitPage);
                }
            }
        });
        ArrayList arrayList4 = this.menuItems;
        if (Integer.parseInt("0") == 0) {
            arrayList4.add(switchRow9);
        }
        addSeparator();
        SwitchRow switchRow11;
        if (Integer.parseInt("0") != 0) {
            switchRow11 = null;
        } else {
            switchRow11 = new SwitchRow(ResourceIds.carSettingTitle, 7);
        }
        switchRow11.setMode(1);
        if (Integer.parseInt("0") == 0) {
            switchRow11.setListener(new ItemClickCallback() {
                @Override
                public void onRowNotified(ListRow listRow) {
                    if (SettingsStore.firstRun) {
                        return;
                    }
                    // isCarSettingAllowed is checked again at tap time; when it fails, the tap
                    // does nothing and shows no message.
                    if (ControlPanelPage.this.isCarSettingAllowed()) {
                        Intent intent = new Intent(baseActivity, BxCarSetting.class);
                        if (Integer.parseInt("0") == 0) {
                            baseActivity.startActivityForResult(intent, 101);
                        }
                        ControlPanelPage.this.activity.overridePendingTransition(AnimRes.enterPage, AnimRes.exitPage);
                    }
                }
            });
        }
        this.menuItems.add(switchRow11);
        if (Integer.parseInt("0") == 0) {
            addSeparator();
        }
        // The power supply row, type 13, appears only when bit 0x10 of the extra flags byte is
        // set: 0x13 & 0x10 = 16 passes, while 0x0F gives 0. It brings its own trailing separator.
        if ((BitReader.getByteAt(DateBuffers.extraFlagsIndex) & 0x10) == 16) {
            SwitchRow switchRow12 = new SwitchRow(ResourceIds.powerSupplyTitle, 13);
            if (Integer.parseInt("0") != 0) {
                switchRow12 = null;
            } else {
                switchRow12.setMode(1);
            }
            // The listener is a separate class that keeps this page and the activity.
            switchRow12.setListener(new PowerSupplyClickHandler(this, baseActivity));
            this.menuItems.add(switchRow12);
            addSeparator();
        }
        SwitchRow switchRow13 = new SwitchRow(ResourceIds.alarmHistoryTitle, 8);
        if (Integer.parseInt("0") != 0) {
            switchRow13 = null;
        } else {
            switchRow13.setMode(1);
        }
        // Type 8, the alarm history row; on first run both this listener and onLoad block it.
        switchRow13.setListener(new ItemClickCallback() {
            @Override
            public void onRowNotified(ListRow listRow) {
                if (SettingsStore.firstRun) {
                    return;
                }
                Intent intent = new Intent(baseActivity, BxShowAlarmHistory.class);
                BaseActivity baseActivity2 = baseActivity;
                if (Integer.parseInt("0") == 0) {
                    baseActivity2.startActivityForResult(intent, 101);
                    baseActivity2 = Integer.parseInt("0") != 0 ? null : ControlPanelPage.this.activity;
                }
                if (Integer.parseInt("0") == 0) {
                    baseActivity2.overridePendingTransition(AnimRes.enterPage, AnimRes.exitPage);
                }
            }
        });
        if (Integer.parseInt("0") == 0) {
            this.menuItems.add(switchRow13);
        }
        // The link row has no first-run check, so it responds in every state.
        SwitchRow switchRow14 = new SwitchRow(ResourceIds.linkTitle, 14);
        if (Integer.parseInt("0") != 0) {
            switchRow14 = null;
        } else {
            switchRow14.setMode(1);
        }
        switchRow14.setListener(new ItemClickCallback() {
            @Override
            public void onRowNotified(ListRow listRow) {
                WifiHelper.disconnectNetwork(ControlPanelPage.this.activity);
                // The intent names no target class; Android resolves it from the action set next
                // and the URI read from ResourceIds.linkUrl.
                Intent intent = new Intent();
                int key = u0_2.a();
                intent.setAction(u0_2.b(-103, key * 4 % key != 0 ? u0_2.b(27, "") : ""));
                Uri uri = Uri.parse((Integer.parseInt("0") != 0 ? null : baseActivity).getString(ResourceIds.linkUrl));
                if (Integer.parseInt("0") == 0) {
                    intent.setData(uri);
                }
                // Started without a result and without a transition override, unlike the settings
                // rows.
                baseActivity.startActivity(intent);
            }
        });
        if (Integer.parseInt("0") != 0) {
            switchRow14 = null;
        } else {
            this.menuItems.add(switchRow14);
        }
        SwitchRow switchRow15 = new SwitchRow(ResourceIds.openSourceTitle, 15);
        if (Integer.parseInt("0") != 0) {
            switchRow15 = null;
        } else {
            switchRow15.setMode(1);
        }
        switchRow15.setListener(new OpenSourceClickHandler(this, baseActivity));
        if (Integer.parseInt("0") == 0) {
            this.menuItems.add(switchRow15);
        }
        // The version row also skips the first-run check and is never disabled by onLoad's
        // first-run pass, since type 9 is not in that list.
        SwitchRow switchRow16 = new SwitchRow(ResourceIds.versionTitle, 9);
        if (Integer.parseInt("0") != 0) {
            switchRow16 = null;
        } else {
            switchRow16.setMode(1);
        }
        switchRow16.setListener(new ItemClickCallback() {
            @Override
            public void onRowNotified(ListRow listRow) {
                Intent intent = new Intent(baseActivity, BxShowAllVersion.class);
                BaseActivity baseActivity2 = baseActivity;
                if (Integer.parseInt("0") == 0) {
                    baseActivity2.startActivityForResult(intent, 101);
                    baseActivity2 = Integer.parseInt("0") != 0 ? null : ControlPanelPage.this.activity;
                }
                if (Integer.parseInt("0") == 0) {
                    baseActivity2.overridePendingTransition(AnimRes.enterPage, AnimRes.exitPage);
                }
            }
        });
        if (Integer.parseInt("0") == 0) {
            this.menuItems.add(switchRow16);
        }
        addSeparator();
        if (Integer.parseInt("0") == 0) {
            new SwitchRow(ResourceIds.hiddenRowTitle, 10);
        }
        if (Integer.parseInt("0") == 0) {
            byte altState = DateBuffers.dataTable[DateBuffers.altStateIndex];
        }
        // The Wi-Fi logs row appears only when ConnectionManager.debugEnabled is true; it uses a
        // plain startActivity with no first-run check and no animation.
        if (ConnectionManager.debugEnabled) {
            SwitchRow switchRow18 = new SwitchRow(ResourceIds.wifiLogsTitle, 11);
            switchRow18.setMode(1);
            switchRow18.setListener(new ItemClickCallback() {
                @Override
                public void onRowNotified(ListRow listRow) {
                    Intent intent = new Intent(baseActivity, BxShowWiFiLogs.class);
                    baseActivity.startActivity(intent);
                }
            });
            this.menuItems.add(switchRow18);
        }
    }

    /**
     * Removal confirmation used when SettingsStore.isEnabled is false and the state byte is not 2.
     * Its positive button runs ForgetWifiAction, which also removes the saved network from the
     * system Wi-Fi configuration, and its negative button only dismisses.
     */
    void showFirstDialog() {
        MessageDialog messageDialog = new MessageDialog(activity);
        if (Integer.parseInt("0") != 0) {
            messageDialog = null;
        } else {
            this.dialog = messageDialog;
        }
        if (Integer.parseInt("0") == 0) {
            messageDialog.buildDialog(0, ResourceIds.confirmResetWifiMessage, false);
            messageDialog = this.dialog;
        }
        messageDialog.initDelayedDismiss();
        messageDialog = this.dialog;
        // The action keeps this page so it can reach handler once the reset is done.
        ForgetWifiAction forgetWifiAction = Integer.parseInt("0") != 0 ? null : new ForgetWifiAction(this);
        messageDialog.setPositiveListener(forgetWifiAction);
        messageDialog = this.dialog;
        messageDialog.setNegativeListener(Integer.parseInt("0") == 0 ? new MessageDialog.OnButtonClickListener() {
            @Override
            public void onButtonClicked() {
                ControlPanelPage.this.dialog.dismiss();
            }
        } : null);
        this.dialog.show();
    }

    /**
     * True only when SettingsStore.hasEntry holds for at least one index from 0 to 9 and the car
     * state byte is neither 1 nor 3. The loop stops at the first hit: with an entry only at 4, z
     * becomes true after five checks, and then a car state of 2 gives true while 3 gives false.
     * With no entries the result is false whatever the byte.
     */
    public boolean isCarSettingAllowed() {
        boolean z = false;
        int i = 0;
        while (true) {
            if (i < 10) {
                if (SettingsStore.hasEntry(i)) {
                    z = true;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        byte b = DateBuffers.dataTable[DateBuffers.carStateIndex];
        return z && b != 1 && b != 3;
    }

    @Override
    public void onLoad() {
        if (Integer.parseInt("0") == 0) {
            ((FrmMain) activity).setTitleText(activity.getString(ResourceIds.pageTitle));
        }
        BaseActivity baseActivity = this.activity;
        RowAdapter rowAdapter = null;
        if (Integer.parseInt("0") == 0) {
            setupLayout(baseActivity);
            rowAdapter = this.menuAdapter;
        }
        // The adapter needs the new list object, because setupLayout replaced menuItems; without
        // this call the list view would still show the old rows.
        rowAdapter.setItems(this.menuItems);
        if (Integer.parseInt("0") == 0) {
            this.menuAdapter.notifyDataSetChanged();
        }
        // Read once for the whole pass, so every row is judged against the same mode.
        byte checkByte = SettingsStore.getPinLockMode();
        for (ListRow listRow : (ArrayList<ListRow>) this.menuItems) {
            // On first run, types 0 to 8 and 13 fall through to setEnabled(false). Any other type,
            // such as the login row 12, the version row 9 or the link row 14, is skipped and keeps
            // its state.
            if (SettingsStore.firstRun) {
                // On first run every listed row is disabled
                if (listRow.getRowType() != 0 && listRow.getRowType() != 1 && listRow.getRowType() != 4
                        && listRow.getRowType() != 2 && listRow.getRowType() != 3 && listRow.getRowType() != 5
                        && listRow.getRowType() != 6 && listRow.getRowType() != 7 && listRow.getRowType() != 13
                        && listRow.getRowType() != 8) {
                    continue;
                }
            } else {
                // When firstRun is false, type 0's switch mirrors modes 0 and 2, type 1 is enabled
                // only in mode 1, and type 7 is disabled while sessionState is 0 and otherwise
                // follows isCarSettingAllowed.
                if (listRow.getRowType() == 0) {
                    ((SwitchRow) listRow).setOpened(checkByte == 2 || checkByte == 0);
                } else if (listRow.getRowType() == 1) {
                    ((SwitchRow) listRow).setEnabled(checkByte == 1);
                } else if (listRow.getRowType() == 7) {
                    if (iMobile_AppGlobalVar.sessionState == 0) {
                        ((SwitchRow) listRow).setEnabled(false);
                    } else {
                        ((SwitchRow) listRow).setEnabled(SettingsStore.firstRun || isCarSettingAllowed());
                    }
                }
                // Rows 2, 3, 5, 6 and 13 follow the login mode
                if (iMobile_AppGlobalVar.sessionState != 0) {
                    // Types 2, 3, 5, 6 and 13 are enabled and the loop moves on; other types keep
                    // the state set just above.
                    if (listRow.getRowType() == 2 || listRow.getRowType() == 3 || listRow.getRowType() == 5
                            || listRow.getRowType() == 6 || listRow.getRowType() == 13) {
                        ((SwitchRow) listRow).setEnabled(true);
                    }
                    continue;
                }
                // With session state 0, types 2, 3, 5, 6 and 13 fall through to setEnabled(false)
                // below, and every other type keeps what the block above set; type 7 is already
                // disabled there.
                if (!(listRow.getRowType() == 2 || listRow.getRowType() == 3 || listRow.getRowType() == 5
                        || listRow.getRowType() == 6 || listRow.getRowType() == 13)) {
                    continue;
                }
            }
            ((SwitchRow) listRow).setEnabled(false);
        }
    }

    /**
     * Appends a ToggleRow built with 0 and -2 and set to mode 1, with no listener attached. It
     * must run after setupLayout has created menuItems.
     */
    void addSeparator() {
        ToggleRow toggleRow = new ToggleRow(0, -2);
        if (Integer.parseInt("0") != 0) {
            toggleRow = null;
        } else {
            toggleRow.setMode(1);
        }
        this.menuItems.add(toggleRow);
    }

    /**
     * Removal confirmation used when SettingsStore.isEnabled is true and the state byte is not 2;
     * confirming runs ResetWithRebootAction. Outside first run, flags 0x04 selects
     * confirmResetWifiMessage and 0x03 selects confirmResetMessage.
     */
    void showSecondDialog() {
        byte flags = BitReader.getByteAt(DateBuffers.flagsIndex);
        // Same flag test as the WLAN password row
        boolean wlanPasswordSupported = !SettingsStore.firstRun && (flags & 4) == 4;
        (this.dialog = new MessageDialog(activity)).buildDialog(0,
                wlanPasswordSupported ? ResourceIds.confirmResetWifiMessage : ResourceIds.confirmResetMessage, false);
        if (Integer.parseInt("0") == 0) {
            this.dialog.initDelayedDismiss();
        }
        MessageDialog messageDialog = this.dialog;
        ResetWithRebootAction resetWithRebootAction = new ResetWithRebootAction(this);
        if (Integer.parseInt("0") == 0) {
            messageDialog.setPositiveListener(resetWithRebootAction);
            messageDialog = this.dialog;
        }
        // Dismisses the dialog without resetting anything.
        messageDialog.setNegativeListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onButtonClicked() {
                ControlPanelPage.this.dialog.dismiss();
            }
        });
        this.dialog.show();
    }

    /**
     * Reached from the remove VIN row in pin-lock modes 0 and 2. The state byte comes from
     * altStateIndex when SettingsStore.isEnabled is true and from stateIndex otherwise, and it is
     * read when the dialog is built, not when the button is pressed.
     */
    void showLogoutDialog() {
        MessageDialog messageDialog = new MessageDialog(activity);
        if (Integer.parseInt("0") != 0) {
            messageDialog = null;
        } else {
            this.dialog = messageDialog;
        }
        if (Integer.parseInt("0") == 0) {
            messageDialog.buildDialog(0, ResourceIds.confirmRemoveMessage, false);
            messageDialog = this.dialog;
        }
        messageDialog.initDelayedDismiss();
        MessageDialog messageDialog2;
        MessageDialog.OnButtonClickListener onButtonClickListener;
        // A state of 2 resets at once; otherwise a further confirmation follows
        if ((SettingsStore.isEnabled() ? DateBuffers.dataTable[DateBuffers.altStateIndex] : DateBuffers.dataTable[DateBuffers.stateIndex]) == 2) {
            messageDialog2 = this.dialog;
            onButtonClickListener = new ResetAction(this);
        } else {
            messageDialog2 = this.dialog;
            // isEnabled is evaluated again at click time, so the choice between showSecondDialog
            // and showFirstDialog can differ from the one that picked the state byte.
            onButtonClickListener = new MessageDialog.OnButtonClickListener() {
                @Override
                public void onButtonClicked() {
                    if (SettingsStore.isEnabled()) {
                        ControlPanelPage.this.showSecondDialog();
                    } else {
                        ControlPanelPage.this.showFirstDialog();
                    }
                }
            };
        }
        messageDialog2.setPositiveListener(onButtonClickListener);
        // Cancelling leaves every stored value untouched.
        this.dialog.setNegativeListener(Integer.parseInt("0") == 0 ? new MessageDialog.OnButtonClickListener() {
            @Override
            public void onButtonClicked() {
                ControlPanelPage.this.dialog.dismiss();
            }
        } : null);
        this.dialog.show();
    }
}
