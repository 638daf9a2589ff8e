/*
 * Runs the main tabbed screen: four bottom-bar tabs (ids 1, 2, 4 and 5) and a central main button.
 * A tab click goes through switchTab, which restyles the old and new tab and records the static
 * currentTab. Only when the tab really changed does the matching show method run: it attaches the
 * content view, sets iMobile_AppGlobalVar.mode, creates its page on first use and calls onLoad.
 * Link-level updates from the base class go to every page created so far and pick one of three
 * main-button looks. Leaving the screen either ends the process at once on first run, or asks
 * iMobile_AppGlobalVar.connectWifi for a network name and waits for the phone to report it before
 * finishing.
 */
package com.evmelin.iMobile2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.AppState;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.LoadingDialog;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import crypto.StringDecoder;
import app.protocol.ActivityBroadcasts;
import protocol.ConnectionManager;
import protocol.ConnectionState;
import app.protocol.SecretKeyStore;
import app.protocol.WifiHelper;
import app.resources.ChargeStatusPanel;
import app.resources.ColorRes;
import app.resources.ControlPanelPage;
import app.resources.DeviceControlPanel;
import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.SettingsPage;
import resources.ViewIds;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

import java.util.ArrayList;

/**
 * Each page object is created on its first visit and then reused, so a page keeps its state across
 * tab switches for as long as this activity lives.
 */
public class FrmMain extends BaseActivity {
    ChargeStatusPanel homePage;
    SettingsPage settingsPage;
    DeviceControlPanel detailsPage;
    ControlPanelPage listPage;
    /**
     * Created empty on the first visit to tab 5 and kept after that.
     */
    ArrayList listItems;
    /**
     * Holds the highlighted tab id: 1, 2, 4 or 5, since the main button is not a tab. It is
     * static, so it outlives an instance, which is why onCreate resets it to 1 before any click
     * can reach switchTab.
     */
    static int currentTab = 1;

    private MyButton tab1Button;
    private TextView tab1Label;
    private MyButton tab2Button;
    private TextView tab2Label;
    /**
     * Sits between tabs 2 and 4; its click requests data and does not change currentTab.
     */
    private MyButton mainButton;
    private MyButton tab4Button;
    private TextView tab4Label;
    private MyButton tab5Button;
    private TextView tab5Label;

    /**
     * The containers take the clicks; the buttons, labels and indicators inside them only show
     * which tab is selected.
     */
    private ConstraintLayout tab1Container, tab2Container, tab4Container, tab5Container;
    private ImageView tab1Indicator, tab2Indicator, tab4Indicator, tab5Indicator;
    /**
     * Each pair is loaded once in loadIconsAndLabels, and switchTab swaps between the normal and
     * selected icon of a pair.
     */
    private Drawable tab1NormalIcon, tab1SelectedIcon;
    private Drawable tab2NormalIcon, tab2SelectedIcon;
    private Drawable tab4NormalIcon, tab4SelectedIcon;
    private Drawable tab5NormalIcon, tab5SelectedIcon;

    /**
     * contentView is the view the base class had set as currentView after super.onCreate. The
     * status and bottom layouts are inflated with no parent.
     */
    private ConstraintLayout statusLayout, bottomLayout, contentView;
    
    /**
     * Last level seen by onLevelChanged; it is static so a new instance can replay it at the end
     * of onCreate.
     */
    protected static int linkLevel;

    /**
     * Its body is empty, so the calls made before the pages for tabs 2, 4 and 5 are shown have no
     * effect.
     */
    private void clearState() {
    }

    /** Called before the climate tab is shown; SettingsPage reads all it shows in its own onLoad. */
    private void prepareSettingsPage() {
    }

    /** Called at the end of onCreate, after the home tab is shown; the tab stays as showHomePage leaves it. */
    private void showDetailsPageOrSettings() {
    }

    /** Called when the last of the post-registration notices is closed; the page was refreshed on the first. */
    private void onNoticeClosed() {
    }

    /**
     * Must run after onCreate has looked up the containers and the main button. A tab's page is
     * shown only when switchTab returns true, so clicking the tab that is already selected does
     * not reload its page.
     */
    private void bindTabListeners() {
        // Integer.parseInt("0") yields 0, so every guard of this form takes its first branch.
        int isObfusEnabled = Integer.parseInt("0");
        if (0 == isObfusEnabled) {
            tab1Container.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (switchTab(1)) {
                        showHomePage();
                    }
                }
            });
        }

        isObfusEnabled = Integer.parseInt("0");
        if (0 == isObfusEnabled) {
            tab2Container.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (switchTab(2)) {
                        showSettingsPage();
                    }
                }
            });
        }

        isObfusEnabled = Integer.parseInt("0");
        if (0 == isObfusEnabled) {
            // The main button calls requestData from the base class and leaves the tab highlight
            // alone.
            mainButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    requestData();
                }
            });
        }

        isObfusEnabled = Integer.parseInt("0");
        if (0 == isObfusEnabled) {
            tab4Container.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (switchTab(4)) {
                        showDetailsPage();
                    }
                }
            });
        }

        tab5Container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (switchTab(5)) {
                    showListPage();
                }
            }
        });
    }

    /**
     * Unlike the other show methods, it neither attaches the content view nor calls clearState.
     * Mode 1 matches tab id 1, and onLoad runs after setPage on every call, so the page reloads
     * its data each time it is shown.
     */
    private void showHomePage() {
        iMobile_AppGlobalVar.mode = 1;
        if (null == homePage) {
            homePage = new ChargeStatusPanel(this);
        }
        setPage(homePage);
        if (SettingsStore.firstRun) {
            homePage.onLoad();
        }
        homePage.onLoad();
    }

    /**
     * Order is attach view, set mode 5, create if needed, setPage, then onLoad, so the page loads
     * only once it is the current page.
     */
    private void showListPage() {
        attachContentView();

        int isObfusEnabled = Integer.parseInt("0");

        if (0 == isObfusEnabled) {
            iMobile_AppGlobalVar.mode = 5;
        }
        clearState();
        if (null == listItems) {
            listItems = new ArrayList();
        }
        if (null == listPage) {
            listPage = new ControlPanelPage(this);
        }
        isObfusEnabled = Integer.parseInt("0");
        if (0 == isObfusEnabled) {
            setPage(listPage);
        }
        listPage.onLoad();
    }

    /**
     * Sets mode 3 although the tab id is 4; the other tabs use their own id as the mode.
     * onDeviceEvent also calls this method, which runs the whole attach, setPage and onLoad
     * sequence again.
     */
    private void showDetailsPage() {
        attachContentView();

        int isObfusEnabled = Integer.parseInt("0");
        if (0 == isObfusEnabled) {
            iMobile_AppGlobalVar.mode = 3;
        }
        clearState();
        if (null == detailsPage) {
            detailsPage = new DeviceControlPanel(this);
        }
        isObfusEnabled = Integer.parseInt("0");
        if (0 == isObfusEnabled) {
            setPage(detailsPage);
        }
        detailsPage.onLoad();
    }

    /**
     * prepareSettingsPage runs before the page is created, so it cannot depend on settingsPage
     * being non-null on the first visit. Mode 2 matches tab id 2.
     */
    private void showSettingsPage() {
        attachContentView();

        {
            int isObfusEnabled = Integer.parseInt("0");
            if (0 == isObfusEnabled) {
                iMobile_AppGlobalVar.mode = 2;
            }
        }

        prepareSettingsPage();
        clearState();

        if (null == settingsPage) {
            settingsPage = new SettingsPage(this);
        }

        int isObfusEnabled = Integer.parseInt("0");

        if (0 == isObfusEnabled) {

            setPage(settingsPage);
        }

        settingsPage.onLoad();
    }


    /**
     * Points currentView back at the content view so that setTitleText finds its status text in
     * that view.
     */
    private void attachContentView() {
        {
            int isObfusEnabled = Integer.parseInt("0");
            if (0 == isObfusEnabled) {
                addContentView(contentView);
            }
        }
        currentView = contentView;
    }

    /**
     * Stores the level, forwards it to each page that exists so far, then picks the main-button
     * look by band: 50 and above is full, below 10 is low, and 10 to 49 is medium. For example 49
     * gives medium, 50 gives full and 9 gives low. super is called last, after the local updates.
     */
    @Override protected void onLevelChanged(int level) {
        linkLevel = level;
        if (null != homePage) {
            homePage.onLinkLevelChanged(level);
        }
        if (null != settingsPage) {
            settingsPage.onModeChanged(level);
        }
        if (null != detailsPage) {
            detailsPage.onIndexChanged(level);
        }
        if (null != mainButton) {
            if (level >= 0x32) {
                // A timestamp frame goes out only while the level is at least 50 and the sync flag
                // is set.
                if (iMobile_AppGlobalVar.timeSyncDue) {
                    byte[] buffer = ConnectionState.buildTimestampFrame();
                    int seed = 1;
                    int factor = 1;
                    int divisor = 1;
                    if (0 == Integer.parseInt("0")) {
                        seed = StringDecoder.seed();
                        factor = 3;
                        divisor = seed;
                    }
                    String strCurrentMenu = seed * factor % divisor == 0 ? "" : u0_2.b(2, "");
                    ConnectionManager.logLine(Integer.parseInt("0") == 0 ? StringDecoder.decodeString(strCurrentMenu, 0x1B) : strCurrentMenu);
                    // The flag is cleared only after the frame is sent, so one frame goes out each
                    // time the flag is set.
                    ActivityBroadcasts.sendFrame(buffer);
                    iMobile_AppGlobalVar.timeSyncDue = false;
                }
                int isObfusEnabled = Integer.parseInt("0");
                if (0 == isObfusEnabled) {
                    mainButton.setStateDrawables(DrawableIds.main_button_full, -1, DrawableIds.main_button_background, Color.GRAY);
                } else {
                    mainButton.setStateDrawables(1, 1, 1, Color.GRAY);
                }
            } else if (level < 0xA) {
                mainButton.setStateDrawables(DrawableIds.main_button_low, -1, DrawableIds.main_button_background, Color.GRAY);
            } else {
                int isObfusEnabled = Integer.parseInt("0");
                if (0 == isObfusEnabled) {
                    mainButton.setStateDrawables(DrawableIds.main_button_medium, -1, DrawableIds.main_button_background, Color.GRAY);
                } else {
                    mainButton.setStateDrawables(1, 1, 1, Color.GRAY);
                }
            }
        }
        super.onLevelChanged(level);
    }

    /**
     * Reloads the details page only when this activity is the current one, the event code is 200
     * and tab 4 is selected. Every event is passed to super either way.
     */
    @Override public void onDeviceEvent(int eventCode, int param) {
        if (AppState.currentActivity == this && eventCode == 200 && currentTab == 4) {
            showDetailsPage();
        }
        super.onDeviceEvent(eventCode, param);
    }


    /**
     * Releases the Wi-Fi lock first. On first run it finishes, closes the log and ends the process
     * with System.exit. Otherwise, when connectWifi returns a network name, a loading dialog and a
     * background thread wait for the phone to report that SSID before the activity finishes. When
     * it returns null, the network is disconnected and the activity finishes at once.
     */
    void logoutAndExit() {
        WifiHelper.
                releaseWifiLock(this);
        if (SettingsStore.firstRun) {
            finish();
            System.gc();
            ConnectionManager.closeLog();
            System.exit(0);
            return;
        } else {
            final String authSsid = iMobile_AppGlobalVar.connectWifi(this);
            if (authSsid != null) {
                // 70 loops of 100 ms give 7000 ms, the value passed to showLoading and the span
                // the polling thread covers at most.
                final int maxWaitLoops = 70;
                final int waitIntervalMs = 100;
                LoadingDialog waitingPopup = null;
                int dialogMode = 1;
                int isObfusEnabledParam = Integer.parseInt("0");
                if (0 == isObfusEnabledParam) {
                    waitingPopup = LoadingDialog.showLoading(this, waitIntervalMs * maxWaitLoops);
                    dialogMode = 3;
                }
                LoadingDialog.setState(dialogMode);
                int seed = StringDecoder.seed();
                String statusMsg = seed * 4 % seed != 0 ? StringDecoder.decodeString("", 57) : "";
                isObfusEnabledParam = Integer.parseInt("0");
                if (0 == isObfusEnabledParam) {
                    statusMsg = StringDecoder.decodeString(statusMsg, -47);
                }
                ConnectionManager.logLine(statusMsg);
                // The network name being waited for is handed to the dialog along with mode 2.
                waitingPopup.setMode(2, authSsid);
                isObfusEnabledParam = Integer.parseInt("0");
                if (0 == isObfusEnabledParam) {
                    // Dismissing or cancelling the dialog finishes the activity, which may happen
                    // before the polling thread ends.
                    waitingPopup.setDismissCallback(new LoadingDialog.DismissCallback() {
                        @Override
                        public void onDismissed() {
                            finish();
                        }
                    });
                }
                waitingPopup.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                });
                isObfusEnabledParam = Integer.parseInt("0");
                if (0 == isObfusEnabledParam) {
                    // Polls on its own thread because it sleeps between checks. Every path that
                    // returns normally, and the rethrowing path too, posts navigation key 5, which
                    // onNavigate turns into finish.
                    Thread waitThread = new Thread() {
                        @Override
                        public void run() {
                            // Wait until the phone is back on the original network
                            int attempt = maxWaitLoops;
                            boolean failed = false;
                            try {
                                try {
                                    // The loop stops on a match or after 70 checks. For example, a
                                    // match on the third check means two 100 ms sleeps, about 200
                                    // ms. equals is called on authSsid, which was checked
                                    // non-null, so a null current SSID only counts as a mismatch.
                                    for (; attempt > 0 && !authSsid.equals(WifiHelper.getCurrentSsid(FrmMain.this)); attempt--) {
                                        Thread.sleep(waitIntervalMs);
                                    }
                                } catch (Exception ex) {
                                    // Any exception, including an interrupted sleep, ends polling
                                    // early and marks the run as failed; only the log text depends
                                    // on that flag.
                                    ConnectionManager.logError(ex);
                                    failed = true;
                                }
                            } catch (Throwable t) {
                                int seed = StringDecoder.seed();
                                String sRunning = seed * 3 % seed == 0 ? "" : u0_2.b(8, "");
                                ConnectionManager.logLine(Integer.parseInt("0") == 0
                                        ? StringDecoder.decodeString(sRunning, 4) : sRunning);
                                FrmMain.this.postNavigate(5);
                                throw t;
                            }
                            int seed = StringDecoder.seed();
                            String sRunning;
                            // failed only chooses which text is logged; both cases then post the
                            // same navigation.
                            if (failed) {
                                sRunning = seed * 3 % seed != 0 ? StringDecoder.decodeString("", 19) : "";
                                if (Integer.parseInt("0") == 0) {
                                    sRunning = StringDecoder.decodeString(sRunning, -88);
                                }
                            } else {
                                sRunning = seed * 5 % seed != 0 ? StringDecoder.decodeString("", 112) : "";
                                if (Integer.parseInt("0") == 0) {
                                    sRunning = StringDecoder.decodeString(sRunning, -17);
                                }
                            }
                            ConnectionManager.logLine(sRunning);
                            FrmMain.this.postNavigate(5);
                        }
                    };
                    waitThread.start();
                }
            } else {
                WifiHelper.disconnectNetwork(this);
                finish();
            }
        }
    }

    /**
     * Shows a notice whose message id stays 0 unless SettingsStore.isEnabled() is true. Its
     * positive button refreshes the current page, then shows a second notice when
     * iMobile_AppGlobalVar.isSupported() is true. onNoticeClosed runs exactly once, after
     * whichever notice is last.
     */
    void showUpdateDialog() {
        MessageDialog msgDlg = new MessageDialog(this);
        int contentResId = 0;
        final boolean needUpdate = SettingsStore.isEnabled();
        if (needUpdate) {
            contentResId = ResourceIds.notice_message;
        }
        msgDlg.buildDialog(ResourceIds.notice_title, contentResId, true);
        msgDlg.setPositiveListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onButtonClicked() {
                if (null != currentPage) currentPage.refresh();
                if (iMobile_AppGlobalVar.isSupported()) {
                    MessageDialog msgDlg2 = new MessageDialog(FrmMain.this);
                    int isObfusEnabledParam = Integer.parseInt("0");
                    if (0 == isObfusEnabledParam) {
                        int titleId = ResourceIds.extra_notice_title;
                        int messageId = ResourceIds.extra_notice_message;
                        msgDlg2.buildDialog(titleId, messageId, true);
                    }
                    msgDlg2.applyCenteredGravity();
                    msgDlg2.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClicked() {
                            onNoticeClosed();
                        }
                    });
                    msgDlg2.show();
                } else {
                    onNoticeClosed();
                }
            }
        });
        msgDlg.show();
    }

    /**
     * Looks up status_text inside currentView rather than the activity root, and does nothing
     * while currentView is null.
     */
    @Override public void setTitleText(
            String text) {
        View view = currentView;
        if (null != view) {
            MmcFontTextView txtDialogTitle = view.findViewById(
                ViewIds.status_text);
            txtDialogTitle.setText(text);
        }
    }

    /**
     * Returns false and changes nothing when tabId is already selected. Otherwise it unstyles the
     * old tab, styles the new one, stores tabId and returns true. An id that matches no branch
     * still clears the old tab and is stored: switchTab(3) from tab 1 hides tab 1's indicator,
     * sets currentTab to 3 and highlights nothing.
     */
    public boolean switchTab(int tabId) {
        Resources res = getResources();
        // Starts at 1 and is replaced by the normal tab colour, because the guard below always
        // passes.
        int normalColor = 1;
        int isObfusEnabledI = 0;

        {
            isObfusEnabledI = Integer.parseInt("0");
            if (0 == isObfusEnabledI) {
                normalColor = res.getColor(ColorRes.tab_text_normal);
            }
        }

        int selectedColor = getResources().getColor(ColorRes.tab_text_selected);

        int  current = currentTab;

        // This early return is what stops repeated clicks on one tab from reloading its page.
        if (current == tabId) return false;

        // Reset the previously selected tab
        if (current == 1) {
            isObfusEnabledI = Integer.parseInt("0");
            if (0 == isObfusEnabledI) {
                tab1Button.setDrawables(tab1NormalIcon);
            }
            tab1Label.setTextColor(normalColor);
            tab1Indicator.setVisibility(View.INVISIBLE);
        } else if (current == 2) {
            isObfusEnabledI = Integer.parseInt("0");
            if (0 == isObfusEnabledI) {
                tab2Button.setDrawables(tab2NormalIcon);
            }
            tab2Label.setTextColor(normalColor);
            tab2Indicator.setVisibility(View.INVISIBLE);
        } else if (current == 4) {
            isObfusEnabledI = Integer.parseInt("0");
            if (0 == isObfusEnabledI) {
                tab4Button.setDrawables(tab4NormalIcon);
            }
            tab4Label.setTextColor(normalColor);
            tab4Indicator.setVisibility(View.INVISIBLE);
        } else if (current == 5) {
            isObfusEnabledI = Integer.parseInt("0");
            if (0 == isObfusEnabledI) {
                tab5Button.setDrawables(tab5NormalIcon);
            }
            tab5Label.setTextColor(normalColor);
            tab5Indicator.setVisibility(View.INVISIBLE);
        }

        // Highlight the new tab
        if (tabId == 1) {
            isObfusEnabledI = Integer.parseInt("0");
            if (0 == isObfusEnabledI) {
                tab1Button.setDrawables(tab1SelectedIcon);
            }
            tab1Label.setTextColor(selectedColor);
            tab1Indicator.setVisibility(View.VISIBLE);
        } else if (tabId == 2) {
            isObfusEnabledI = Integer.parseInt("0");
            if (0 == isObfusEnabledI) {
                tab2Button.setDrawables(tab2SelectedIcon);
            }
            tab2Label.setTextColor(selectedColor);
            tab2Indicator.setVisibility(View.VISIBLE);
        } else if (tabId == 4) {
            isObfusEnabledI = Integer.parseInt("0");
            if (0 == isObfusEnabledI) {
                tab4Button.setDrawables(tab4SelectedIcon);
            }
            tab4Label.setTextColor(selectedColor);
            tab4Indicator.setVisibility(View.VISIBLE);
        } else if (tabId == 5) {
            isObfusEnabledI = Integer.parseInt("0");
            if (0 == isObfusEnabledI) {
                tab5Button.setDrawables(tab5SelectedIcon);
            }
            tab5Label.setTextColor(selectedColor);
            tab5Indicator.setVisibility(View.VISIBLE);
        }

        // Stored only after both restyles, so an exception in them leaves the old id in place.
        currentTab = tabId;
        return true;
    }


    /**
     * Loads the eight tab icons into fields and sets the starting look, with tab 1 selected and
     * the others normal. This matches currentTab being 1, as onCreate sets it. Only tab 1's label
     * colour is set here; the other labels keep their layout colour until switchTab changes them.
     */
    void loadIconsAndLabels() {
        Drawable tab1NormalIcon = null;
        {
            int isObfusEnabledI = Integer.parseInt("0");
            if (0 == isObfusEnabledI) {
                tab1NormalIcon = getResources().getDrawable(DrawableIds.tab_home_normal);
            }
        }
        this.tab1NormalIcon = tab1NormalIcon;

        Drawable tab2NormalIcon = null;
        int isObfusEnabledI = Integer.parseInt("0");
        if (0 == isObfusEnabledI) {
            tab2NormalIcon = getResources().getDrawable(DrawableIds.tab_settings_normal);
        }
        this.tab2NormalIcon = tab2NormalIcon;

        Drawable tab4NormalIcon = null;
        isObfusEnabledI = Integer.parseInt("0");
        if (0 == isObfusEnabledI) {
            tab4NormalIcon = getResources().getDrawable(DrawableIds.tab_details_normal);
        }
        this.tab4NormalIcon = tab4NormalIcon;

        Drawable tab5NormalIcon = null;
        isObfusEnabledI = Integer.parseInt("0");
        if (0 == isObfusEnabledI) {
            tab5NormalIcon = getResources().getDrawable(DrawableIds.tab_list_normal);
        }
        this.tab5NormalIcon = tab5NormalIcon;

        // Selected icons
        Drawable tab1SelectedIcon = null;
        isObfusEnabledI = Integer.parseInt("0");
        if (0 == isObfusEnabledI) {
            tab1SelectedIcon = getResources().getDrawable(DrawableIds.tab_home_selected);
        }
        this.tab1SelectedIcon = tab1SelectedIcon;

        Drawable tab2SelectedIcon = null;
        isObfusEnabledI = Integer.parseInt("0");
        if (0 == isObfusEnabledI) {
            tab2SelectedIcon = getResources().getDrawable(DrawableIds.tab_settings_selected);
        }
        this.tab2SelectedIcon = tab2SelectedIcon;

        Drawable tab4SelectedIcon = null;
        isObfusEnabledI = Integer.parseInt("0");
        if (0 == isObfusEnabledI) {
            tab4SelectedIcon = getResources().getDrawable(DrawableIds.tab_details_selected);
        }
        this.tab4SelectedIcon = tab4SelectedIcon;

        Drawable tab5SelectedIcon = null;
        isObfusEnabledI = Integer.parseInt("0");
        if (0 == isObfusEnabledI) {
            tab5SelectedIcon = getResources().getDrawable(DrawableIds.tab_list_selected);
        }
        this.tab5SelectedIcon = tab5SelectedIcon;

        // The first tab starts selected, the others normal
        if (0 == Integer.parseInt("0")) {
            tab1Button.setDrawables(tab1SelectedIcon);
        }
        if (0 == Integer.parseInt("0")) {
            tab1Label.setText(getResources().getString(ResourceIds.label_home));
        }
        if (0 == Integer.parseInt("0")) {
            tab1Label.setTextColor(getResources().getColor(ColorRes.tab_text_selected));
        }
        if (0 == Integer.parseInt("0")) {
            tab2Button.setDrawables(tab2NormalIcon);
        }
        if (0 == Integer.parseInt("0")) {
            tab2Label.setText(getResources().getString(ResourceIds.label_settings));
        }
        if (0 == Integer.parseInt("0")) {
            tab4Button.setDrawables(tab4NormalIcon);
        }
        if (0 == Integer.parseInt("0")) {
            tab4Label.setText(getResources().getString(ResourceIds.label_details));
        }
        if (0 == Integer.parseInt("0")) {
            tab5Button.setDrawables(tab5NormalIcon);
        }
        if (0 == Integer.parseInt("0")) {
            tab5Label.setText(getResources().getString(ResourceIds.label_list));
        }

        // On first run the main button starts full, otherwise low. onLevelChanged at the end of
        // onCreate then replaces this look based on the stored level.
        if (SettingsStore.firstRun) {
            int isObfusEnabled = Integer.parseInt("0");
            if (0 == isObfusEnabled) {
                mainButton.setStateDrawables(DrawableIds.main_button_full, -1, DrawableIds.main_button_background, Color.GRAY);
            } else {
                mainButton.setStateDrawables(1, 1, 1, Color.GRAY);
            }
        } else {
            mainButton.setStateDrawables(DrawableIds.main_button_low, -1, DrawableIds.main_button_background, Color.GRAY);
        }
    }

    /**
     * Finishing after starting the login screen removes this activity, so going back from login
     * does not return here.
     */
    protected void openLoginScreen() {
        Intent intent = new Intent();

        {
            int isObfusEnabled = Integer.parseInt("0");
            if (0 == isObfusEnabled) {
                intent.setClass(this, Login_SSID.class);
            }
        }
        startActivity(intent);
        finish();
    }

    /**
     * Key 4 shows the home page without calling switchTab, so the bottom-bar highlight does not
     * change. Key 5 is what the Wi-Fi wait thread sends to finish. Other keys go to the base
     * class.
     */
    @Override
    public void onNavigate(int key) {
        if (key == 4) {
            showHomePage();
        } else if (key == 5) {
            finish();
        } else {
            super.onNavigate(key);
        }
    }

    /**
     * Only the result code matters here, and the request code is ignored: 101 runs the logout path
     * and 102 opens the login screen.
     */
    @Override protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101) {
            logoutAndExit();
        } else if (resultCode == 102) {
            openLoginScreen();
        }
    }

    /**
     * While SecretKeyStore reports isAvailable, back presses are ignored. Otherwise a dialog that
     * cannot be cancelled asks to exit, and only its confirm button runs logoutAndExit.
     * super.onBackPressed is never called, so back never finishes the activity by itself.
     */
    @Override public void onBackPressed() {
        if (SecretKeyStore.getInstance(this).isAvailable()) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        {
            int isObfusEnabled = Integer.parseInt("0");
            if (0 == isObfusEnabled) {
                alertDialogBuilder.setTitle(getString(ResourceIds.exit_title));
            }
        }
        alertDialogBuilder.setPositiveButton(getString(ResourceIds.exit_confirm),
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(
                            DialogInterface dialog, int id) {
                        dialog.cancel();
                        logoutAndExit();
                    }
                });
        if (Integer.parseInt("0") == 0) {
            alertDialogBuilder.setNegativeButton(getString(ResourceIds.exit_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override public void onClick(
                                DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
        }
        // With cancelable false, back or a touch outside the dialog does not close it; the user
        // has to pick a button.
        alertDialogBuilder.setCancelable(false);
        int isObfusEnabled = Integer.parseInt("0");
        if (0 == isObfusEnabled) {
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * The order matters here. super.onCreate must set currentView before contentView copies it,
     * and the bar views must be looked up before the listeners are bound. showHomePage runs before
     * loadIconsAndLabels, and the stored level is replayed last so that it overrides the
     * main-button look set earlier.
     */
    @Override public void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int isObfusEnabledI = Integer.parseInt("0");
        if (0 == isObfusEnabledI) {
            ConnectionState.checkReset();
        }
        this.contentView = currentView;
        LayoutInflater inflater = LayoutInflater.from(this);
        this.statusLayout = (ConstraintLayout) inflater.inflate(
                LayoutIds.status_layout, null);
        this.bottomLayout = (ConstraintLayout) inflater.inflate(
                LayoutIds.bottom_layout, null);
        ConstraintLayout bottomBar = findViewById(
                ViewIds.bottom_bar);
        this.tab1Container = bottomBar.findViewById(ViewIds.tab_home_container);
        this.tab2Container = bottomBar.findViewById(ViewIds.tab_settings_container);
        this.tab4Container = bottomBar.findViewById(ViewIds.tab_details_container);
        this.tab5Container = bottomBar.findViewById(ViewIds.tab_list_container);
        this.tab1Button = bottomBar.findViewById(ViewIds.tab_home_button);
        this.tab1Label = bottomBar.findViewById(ViewIds.tab_home_label);
        this.tab2Button = bottomBar.findViewById(ViewIds.tab_settings_button);
        this.tab2Label = bottomBar.findViewById(ViewIds.tab_settings_label);
        this.mainButton = bottomBar.findViewById(ViewIds.main_button);
        this.tab4Button = bottomBar.findViewById(ViewIds.tab_details_button);
        this.tab4Label = bottomBar.findViewById(ViewIds.tab_details_label);
        this.tab5Button = bottomBar.findViewById(ViewIds.tab_list_button);
        this.tab5Label = bottomBar.findViewById(ViewIds.tab_list_label);
        AssetManager assets = getAssets();
        // The font is loaded from the app assets at the path built here and applied to the four
        // tab labels.
        int seed = u0_2.a();
        String fontPath = u0_2.b(29 * 47,
                seed * 5 % seed != 0 ? StringDecoder.decodeString("", 122) : "");
        final Typeface typeface = Typeface.createFromAsset(assets, fontPath);
        this.tab1Label.setTypeface(typeface);
        this.tab2Label.setTypeface(typeface);
        this.tab4Label.setTypeface(typeface);
        this.tab5Label.setTypeface(typeface);

        this.tab1Indicator = bottomBar.findViewById(ViewIds.tab_home_indicator);
        this.tab2Indicator = bottomBar.findViewById(ViewIds.tab_settings_indicator);
        this.tab4Indicator = bottomBar.findViewById(ViewIds.tab_details_indicator);
        this.tab5Indicator = bottomBar.findViewById(ViewIds.tab_list_indicator);

        // The visibilities match tab 1 being selected, which is also what currentTab is set to
        // next.
        this.tab1Indicator.setVisibility(View.VISIBLE);
        this.tab2Indicator.setVisibility(View.INVISIBLE);
        this.tab4Indicator.setVisibility(View.INVISIBLE);
        this.tab5Indicator.setVisibility(View.INVISIBLE);
        // A static value left by an earlier instance would otherwise make switchTab(1) return
        // false or unstyle the wrong tab.
        currentTab = 1;
        bindTabListeners();

        if (SettingsStore.firstRun) {
            // Fill both data buffers with default values
            isObfusEnabledI = Integer.parseInt("0");
            if (0 == isObfusEnabledI) {
                // On first run both buffers get the same defaults: 75 at the level index and 1 at
                // each of the six flag indexes. The pending and saved copies therefore start out
                // equal.
                DateBuffers.pendingData[DateBuffers.levelIndex] = 75;
            }
            DateBuffers.pendingData[DateBuffers.switchIndex] = 1;
            DateBuffers.pendingData[DateBuffers.alarmIndex] = 1;
            DateBuffers.pendingData[DateBuffers.repeatIndex] = 1;
            DateBuffers.pendingData[DateBuffers.soundIndex] = 1;
            DateBuffers.pendingData[DateBuffers.vibrateIndex] = 1;
            DateBuffers.pendingData[DateBuffers.displayIndex] = 1;
            DateBuffers.savedData[DateBuffers.levelIndex] = 75;
            DateBuffers.savedData[DateBuffers.switchIndex] = 1;
            DateBuffers.savedData[DateBuffers.alarmIndex] = 1;
            DateBuffers.savedData[DateBuffers.repeatIndex] = 1;
            DateBuffers.savedData[DateBuffers.soundIndex] = 1;
            DateBuffers.savedData[DateBuffers.vibrateIndex] = 1;
            DateBuffers.savedData[DateBuffers.displayIndex] = 1;
        }
        showHomePage();
        loadIconsAndLabels();

        // Both flags are cleared before the notice is shown, so a later onCreate does not show it
        // again unless something sets them again.
        if (iMobile_AppGlobalVar.debugEnabled) {
            iMobile_AppGlobalVar.debugEnabled = false;
            if (ConnectionState.connected) {
                ConnectionState.connected = false;
                showUpdateDialog();
            }
        }
        showDetailsPageOrSettings();
        // The Wi-Fi lock is taken only outside first run, the same case in which onDestroy
        // releases it.
        if (!SettingsStore.firstRun) {
            WifiHelper.acquireWifiLock(this);
        }
        // Replays the stored level so the main button and the pages created so far reflect it; on
        // a fresh start that is the home page.
        onLevelChanged(linkLevel);
    }

    /**
     * Writes a log line first. On first run only super.onDestroy runs. Otherwise the Wi-Fi lock is
     * released, and if connectWifi returns a network name the calling thread sleeps 1500 ms. The
     * finally block runs even after an interrupt, so super.onDestroy, closing the log and
     * System.exit always follow and the process ends.
     */
    @Override protected void onDestroy() {
        int seed = StringDecoder.seed();
        ConnectionManager.logLine(StringDecoder.decodeString(seed * 3 % seed == 0 ? ""
                : u0_2.b(70, ""), 3465));

        if (SettingsStore.firstRun) {

            super.onDestroy();
        } else {
            try {
                WifiHelper.releaseWifiLock(this);
                final String authSsid = iMobile_AppGlobalVar.connectWifi(this);
                if (authSsid != null) {
                    Thread.sleep(1500);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                super.onDestroy();
                System.gc();
                ConnectionManager.closeLog();
                System.exit(0);
            }
        }
    }

    @Override protected void onResume() {
        super.
                onResume();
        // Cleared after super.onResume, which runs first.
        pendingResume = false;
    }
}
