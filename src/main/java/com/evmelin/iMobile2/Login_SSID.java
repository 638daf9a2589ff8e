/*
 * Drives a Wi-Fi sign-in screen: the user picks a network from a scanned list, types its password,
 * and a LoginConnectThread is started while a LoadingDialog waits. attemptConnect reads the
 * connection result. On success it moves to RegisterSuccessful. On a connection without the
 * registration byte it saves the credentials, retries once after 5 s, and then opens
 * RegisterUnsuccessful. Without a connection, or on an exception, handleConnectError shortens the
 * dialog's timeout. The shared fields ssid, password, loadingDialog, autoTryCount and exiting
 * carry state between these steps, and checkPermissions controls whether onResume asks for
 * permissions again.
 */
package com.evmelin.iMobile2;

import app.popup.MenuPopup;
import app.popup.TextDrawableHolder;
import protocol.ConnectionManager;
import app.protocol.FrameHandler;
import app.protocol.PacketBuilder;
import app.protocol.WifiHelper;
import app.resources.AnimRes;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;
import app.schedule.SettingsStore;
import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.LoadingDialog;
import crypto.StringDecoder;
import permission.PermissionHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Login SSID Activity - Handles network authentication
 */
public class Login_SSID extends BaseActivity
{
    /**
     * Passed to PermissionHelper.requestPermissions and matched in onRequestPermissionsResult;
     * results with any other code are ignored there.
     */
    private static final Integer REQUEST_CODE_PERMISSIONS = 99;
    /**
     * Rebuilt by populateAccounts on each selector tap unless the scan result is -3, so it stays
     * null until a scan returns another value.
     */
    MenuPopup accountMenu;
    private MmcFontTextView ssidLabel;
    EditText passwordField;
    private MyButton backButton;
    private RelativeLayout contentLayout; // used for keyboard detection
    private RelativeLayout bottomBar;
    /**
     * Set once in the constructor to 125000, 5000, 60000 and 60; the 125000 ms dialog timeout and
     * 5000 ms retry delay are also written as literals at their call sites.
     */
    final int loginTimeoutMs;
    final int retryDelayMs;
    final int renewIntervalMs;
    final int renewCount;
    /**
     * Reset to 0 in onCreate and raised by one only when submitLogin has a non-empty SSID and
     * password.
     */
    public int loginAttempts;
    int retryCount;
    boolean passwordMasked;
    /**
     * Set before this screen starts another activity, so a second back press or success callback
     * does not open a second screen.
     */
    boolean exiting;
    boolean loginDone;
    /**
     * True after construction, onStop and onBackPressed; cleared by a permission result so
     * onResume does not ask again while the screen stays visible.
     */
    private boolean checkPermissions;
    /**
     * -1 until onResume reads the system setting; the value 0 means onResume wrote 1 and onPause
     * must write 0 back.
     */
    int systemSettingValue;
    /**
     * Filled by WifiHelper.scanNetworks with ScanEntry items; their order matches the accountMenu
     * items, so a menu index is also a list index.
     */
    ArrayList savedAccounts;
    WifiHelper.ScanEntry selectedAccount;
    LoadingDialog loadingDialog;
    /**
     * Start from SettingsStore in onCreate, are rewritten by scanNetworks through a ScanEntry, and
     * are read again from the fields on each submit.
     */
    String ssid;
    String password;
    private String passwordText;
    private int screenHeight;
    private int keyboardMinHeight;
    private TextView linkText; // register link
    Handler handler;
    Runnable checkRenewNeed;
    /**
     * Counts passes of attemptConnect on a connection without the registration byte; 0 means the
     * first pass, and it goes back to 0 when giving up.
     */
    byte autoTryCount;

    /**
     * Four outcomes follow. If logged in with headerBytes[0] non-zero, the spinner stops and
     * goToRegisterSuccessful runs. If logged in but zero, the first pass saves credentials and
     * reschedules, and the second disconnects and shows RegisterUnsuccessful. If not logged in, or
     * on any exception, handleConnectError runs. Example: at time t the byte is 0, so autoTryCount
     * 0 becomes 1 and a call is queued for t+5 s; if it is still 0 then, the attempt is abandoned.
     */
    final void attemptConnect()
    {
        try
        {
            if (iMobile_AppGlobalVar.isLoggedIn())
            {
                if (0 != SettingsStore.headerBytes[0])
                {
                    LoadingDialog localLoadingDialog = loadingDialog;
                    if (localLoadingDialog != null) {
                        // Only the progress animation stops here; the dialog stays open while
                        // goToRegisterSuccessful decides whether to leave the screen.
                        localLoadingDialog.getProgressBar().stop();
                    }
                    goToRegisterSuccessful();
                    return;
                }
                if (autoTryCount == 0)
                {
                    // Saved settings win; the values typed on this screen are used only when both
                    // saved values are empty and both typed values are non-empty.
                    String spinnerUsername = SettingsStore.getSavedSsid();
                    String spinnerPassword = SettingsStore.getSavedPassword();
                    // fall back to the values entered on this screen
                    if ((0 == spinnerUsername.length()) && (0 == spinnerPassword.length()) && (0 != ssid.length()) && (0 != password.length()))
                    {
                        spinnerUsername = ssid;
                        spinnerPassword = password;
                    }
                    String tag = u0_2.b(3, "");
                    StringBuilder sb = new StringBuilder();
                    sb.append(u0_2.b(145, ""));
                    sb.append(autoTryCount);
                    sb.append(u0_2.b(96, ""));
                    sb.append(spinnerUsername);
                    sb.append(u0_2.b(5, ""));
                    Log.e(tag, sb.toString());
                    // Persists the pair that will be used, so the saved settings hold it before
                    // the delayed retry runs.
                    populateAccountsHelper(this, spinnerUsername, spinnerPassword);
                    // handler was created in the constructor, so the retry runs on that thread's
                    // looper after 5000 ms.
                    handler.postDelayed(new Runnable()
                    {
                            @Override
                            public void run()
                            {
                                attemptConnect();
                            }
                    }, 5000L);
                    // Incremented after scheduling, so the delayed call sees 1 and takes the
                    // give-up branch if the byte is still zero.
                    autoTryCount = (byte)(autoTryCount + 1);
                    return;
                }
                // Reset so a later submit gets its own retry pass.
                autoTryCount = 0;
                ConnectionManager.logLine(u0_2.b(2597, ""));
                iMobile_AppGlobalVar.disconnect();
                WifiHelper.releaseWifiLock(this);
                LoadingDialog loadingDialog = this.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    // Cleared so later calls such as handleConnectError do not act on a dismissed
                    // dialog.
                    this.loadingDialog = null;
                }
                showStatusDialog(5);
                return;
            }
            handleConnectError();
        }
        catch (Exception localException)
        {
            // An exception is handled like a missing connection and then logged.
            handleConnectError();
            ConnectionManager.logError(localException);
        }
    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists, because getCurrentFocus can return null.
     */
    private void hideKeyboard()
    {
        InputMethodManager localInputMethodManager = (InputMethodManager)getSystemService(StringDecoder.decode("", 3));
        if ((localInputMethodManager.isActive()) && (null != getCurrentFocus()) && (null != getCurrentFocus().getWindowToken())) {
            localInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
        }
    }

    /**
     * Uses one set of three permissions from SDK 33 on and a set of two below it. If every check
     * already returns 0 it does nothing; otherwise it requests them and shows a dialog offering
     * the app's system settings page.
     */
    private void requestRequiredPermissions(final Activity activity)
    {
        if (Build.VERSION.SDK_INT >= 33)
        {
            if (0 == checkSelfPermission(StringDecoder.decode("", 15)) &&
                    0 == checkSelfPermission(StringDecoder.decode("", 114)) &&
                    0 == checkSelfPermission(StringDecoder.decode("", 6)))
            {
                return;
            }
            String[] permissions = new String[3];
            permissions[0] = StringDecoder.decode("", 4);
            permissions[1] = StringDecoder.decode("", -52);
            permissions[2] = StringDecoder.decode("", 97);
            // The permission request and the explanatory dialog are shown together; the dialog
            // does not wait for the request's result.
            PermissionHelper.requestPermissions(activity, permissions, REQUEST_CODE_PERMISSIONS);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage(getString(ResourceIds.permission_message));
            alertDialog.setNegativeButton(ResourceIds.ok, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.cancel();
                }
            });
            alertDialog.setPositiveButton(ResourceIds.settings, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // open this app's details in the system settings
                    Uri localUri = Uri.parse(new StringBuilder().append(u0_2.b(5, "")).append(activity.getPackageName()).toString());
                    Intent localIntent = new Intent(u0_2.b(3, ""), null);
                    localIntent.setData(localUri);
                    // Request code 990 reaches onActivityResult, which only logs it.
                    activity.startActivityForResult(localIntent, 990);
                }
            });
            // Not cancelable, so the back key or an outside tap cannot close it; one of the two
            // buttons must be chosen.
            alertDialog.setCancelable(false);
            alertDialog.create().show();
        }
        else
        {
            // Below SDK 33, the same flow with two permissions.
            if (0 == checkSelfPermission(StringDecoder.decode("", 1271)) &&
                    0 == checkSelfPermission(StringDecoder.decode("", 38)))
            {
                return;
            }
            String[] permissions = new String[2];
            permissions[0] = StringDecoder.decode("", -2);
            permissions[1] = StringDecoder.decode("", 45);
            PermissionHelper.requestPermissions(activity, permissions, REQUEST_CODE_PERMISSIONS);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage(getString(ResourceIds.permission_message));
            alertDialog.setNegativeButton(ResourceIds.ok, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.cancel();
                }
            });
            alertDialog.setPositiveButton(ResourceIds.settings, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // open this app's details in the system settings
                    Uri localUri = Uri.parse(new StringBuilder().append(u0_2.b(87, "")).append(activity.getPackageName()).toString());
                    Intent localIntent = new Intent(u0_2.b(15, ""), null);
                    localIntent.setData(localUri);
                    activity.startActivityForResult(localIntent, 990);
                }
            });
            alertDialog.setCancelable(false);
            alertDialog.create().show();
        }
    }

    /**
     * Sends the current ssid and password to scanNetworks in a ScanEntry, which fills
     * savedAccounts and returns an index. On -3 no new menu is built; for 0 or more that entry is
     * preselected.
     */
    private void populateAccounts()
    {
        WifiHelper.ScanEntry localAccount = new WifiHelper.ScanEntry();
        localAccount.ssid = ssid;
        localAccount.password = password;

        int result = WifiHelper.scanNetworks(this, this, savedAccounts, localAccount);

        // Copied back because scanNetworks may rewrite the entry's fields.
        ssid = localAccount.ssid;
        password = localAccount.password;

        if (result != -3)
        {
            accountMenu = new MenuPopup(this);
            accountMenu.setOnItemClickListener(new MenuPopup.OnItemClickListener() {
                @Override
                public void onItemSelected(int index) {
                    // Valid because the items below are added in savedAccounts order.
                    selectedAccount = (WifiHelper.ScanEntry) savedAccounts.get(index);
                    ssidLabel.setText(selectedAccount.ssid);
                }
            });
            accountMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });

            // Add all accounts to the dropdown menu
            for (int i = 0; i < savedAccounts.size(); i++)
            {
                WifiHelper.ScanEntry getPos = (WifiHelper.ScanEntry) savedAccounts.get(i);
                TextDrawableHolder ssidtext = new TextDrawableHolder();
                ssidtext.setText(getPos.ssid);
                ssidtext.setDrawable(null);
                accountMenu.addItem(ssidtext);
            }
        }

        if (result >= 0)
        {
            selectedAccount = (WifiHelper.ScanEntry) savedAccounts.get(result);
            ssidLabel.setText(selectedAccount.ssid);
            // The stored password is written only when it is non-empty, so an empty entry does not
            // wipe what the user typed.
            if (selectedAccount.password.length() > 0) {
                passwordField.setText(selectedAccount.password);
            }
        }
    }

    /**
     * Stores the network and password the registration is made with; the reconnect at the next
     * start (ShowVersionActivity) joins with them.
     */
    static void populateAccountsHelper(Login_SSID activity, String ssid, String password)
    {
        SettingsStore.setSavedSsid(ssid);
        SettingsStore.saveSsid(activity);
        SettingsStore.setSavedPassword(password);
        SettingsStore.savePassword(activity);
    }

    /**
     * Status 5: connected, but the module did not register this phone; RegisterUnsuccessful says
     * so and closes back to this screen.
     */
    void showStatusDialog(int status)
    {
        Intent intent = new Intent();
        intent.setClass(this, RegisterUnsuccessful.class);
        startActivity(intent);
    }

    private void startLoginTimeout()
    {
        // Each call starts a new thread holding this activity; submitLogin calls it once per
        // accepted submit.
        new LoginConnectThread(this).start();
    }

    /**
     * Refreshes the connection if it is down, or else queues a sync frame through
     * FrameHandler.enqueueOrReplace. It then finishes if already exiting. Otherwise it opens
     * RegisterSuccessful only when activeDialog is null; with a dialog showing it leaves the
     * screen as it is.
     */
    final void goToRegisterSuccessful()
    {
        if (false == iMobile_AppGlobalVar.isLoggedIn())
        {
            iMobile_AppGlobalVar.refreshConnection();
        }
        else
        {
            FrameHandler.enqueueOrReplace(PacketBuilder.buildSyncFrame());
        }

        if (exiting)
        {
            ConnectionManager.logLine(StringDecoder.decode("", 78));
            finish();
            return;
        }

        if (activeDialog == null)
        {
            // exiting is set before starting the activity so a repeated call only finishes this
            // screen.
            exiting = true;
            ConnectionManager.logLine(StringDecoder.decode("", -36));
            SettingsStore.firstRun = false;
            Intent localIntent = new Intent();
            localIntent.setClass(this, RegisterSuccessful.class);
            startActivity(localIntent);
            overridePendingTransition(AnimRes.none, AnimRes.nz_slide_out_left);
            finish();
        }
    }

    @Override
    public void exitApplication()
    {
        System.gc();
        // The log is closed before System.exit(0), which ends the process and never returns.
        ConnectionManager.closeLog();
        System.exit(0);
    }

    @Override
    public boolean isLoginShown()
    {
        return true;
    }

    /**
     * Reads the SSID and password, shows the loading dialog and starts the login thread.
     */
    public void submitLogin()
    {
        ssid = ssidLabel.getText().toString();
        password = passwordField.getText().toString();

        // Both fields are required; with either empty nothing happens and loginAttempts is
        // unchanged.
        if (ssid.length() != 0 && password.length() != 0)
        {
            loginAttempts++;

            // The 125000 ms timeout equals loginTimeoutMs; handleConnectError later cuts it to 100
            // ms on failure.
            loadingDialog = LoadingDialog.showLoading(this, 125000);
            LoadingDialog.setState(2);
            ConnectionManager.logLine(u0_2.b(4, ""));
            loadingDialog.setMode(2, ssid);
            loadingDialog.setOnCancelListener(new LoginCancelListener(this));
            loadingDialog.show();
            startLoginTimeout();
        }
    }

    @Override
    public boolean isInterruptible()
    {
        return false;
    }

    /**
     * Navigate back to login select screen
     */
    public void navigateToLoginSelect()
    {
        Intent i2 = new Intent(this, Login_Sel.class);
        i2.setFlags(67108864);
        startActivity(i2);
        finish();
    }

    /**
     * Logs, disconnects and releases the Wi-Fi lock. It then restarts the loading dialog's timeout
     * at 100 ms, so the dialog ends almost at once instead of waiting out the rest of 125000 ms.
     * The loadingDialog reference itself is kept.
     */
    void handleConnectError()
    {
        String str = u0_2.b(96, "");
        String str2 = u0_2.b(279, "");
        Log.e(str, str2);
        iMobile_AppGlobalVar.disconnect();
        WifiHelper.releaseWifiLock(this);
        LoadingDialog loadingDialog2 = this.loadingDialog;
        if (loadingDialog2 != null)
        {
            loadingDialog2.restartTimeout(100);
        }
    }

    public Login_SSID() {
        loginTimeoutMs = 125000;
        retryDelayMs = 5000;
        renewIntervalMs = 60000;
        renewCount = 60;
        loginAttempts = 0;
        retryCount = 0;
        passwordMasked = true;
        exiting = false;
        loginDone = false;
        checkPermissions = true;
        systemSettingValue = -1;
        savedAccounts = new ArrayList<>();
        selectedAccount = null;
        loadingDialog = null;
        ssid = "";
        password = "";
        passwordText = "";
        screenHeight = 0;
        keyboardMinHeight = 0;
        linkText = null;
        // A no-argument Handler binds to the looper of the thread running the constructor, so
        // posted runnables run there.
        handler = new Handler();
        checkRenewNeed = new Runnable() {
            @Override
            public void run() {
                WifiHelper.disableRetry();
            }
        };
        autoTryCount = 0;
    }

    /**
     * Logs every result. Only for request code 1000, result code -1 and an intent with the checked
     * extra does it walk an integer list extra and log one message for each of the values 0, 1 and
     * 2, and a fallback message for anything else.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String tag = u0_2.b(-61, "");
        StringBuilder sb = new StringBuilder();
        sb.append(u0_2.b(1239, ""));
        sb.append(requestCode);
        sb.append(u0_2.b(6, ""));
        sb.append(resultCode);
        Log.e(tag, sb.toString());

        if (requestCode == 1000 && resultCode == -1 && data != null) {
            if (data.hasExtra(u0_2.b(825, "")))
            {
                for (Integer integer : data.getIntegerArrayListExtra(u0_2.b(101, "")))
                {
                    int val = integer;
                    String itemTag;
                    String item;
                    switch (val)
                    {
                    case 0 :
                        itemTag = u0_2.b(4, "");
                        item = u0_2.b(112, "");
                        break;
                    case 1 :
                        itemTag = u0_2.b(2223, "");
                        item = u0_2.b(-77, "");
                        break;
                    case 2 :
                        itemTag = u0_2.b(363, "");
                        item = u0_2.b(93, "");
                        break;
                    default :
                        itemTag = u0_2.b(69, "");
                        item = u0_2.b(-10, "");
                        break;
                    }
                    Log.e(itemTag, item);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A second back press while leaving is ignored.
        if (exiting) {
            return;
        }
        exiting = true;
        // Reset so the next instance of this screen asks for permissions again.
        checkPermissions = true;
        Intent intent = new Intent();
        intent.setClass(this, StepThreeActivity.class);
        startActivity(intent);
        finish();
        // Applied after finish so the slide-right animation replaces the default transition.
        overridePendingTransition(AnimRes.nz_slide_in_right, AnimRes.nz_slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWindow();
        SettingsStore.firstRun = false;
        loginAttempts = 0;
        // a layout change larger than a third of the screen means the keyboard was shown or hidden
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Example: a 1920-pixel display gives 640, so the content bottom shrinking from 1920 to
        // 1100 (820 > 640) hides the bottom bar, and growing back shows it.
        keyboardMinHeight = screenHeight / 3;

        View view = getLayoutInflater().inflate(ResourceIdsB.activity_login, null);
        setContentView(view);

        linkText = view.findViewById(ResourceIdsA.link_text);
        if (linkText != null) {
            Typeface font = Typeface.createFromAsset(getAssets(), StringDecoder.decode("", 20));
            String str = getResources().getString(ResourceIds.register_link);
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode("", -59));
            sb.append(str);
            linkText.setText(Html.fromHtml(sb.append(StringDecoder.decode("", 184)).toString()));
            linkText.setTypeface(font);
            linkText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WifiHelper.releaseWifiLock(Login_SSID.this);
                    Intent it = new Intent();
                    it.setAction(u0_2.b(1197, ""));
                    it.setData(Uri.parse(Login_SSID.this.getString(ResourceIds.register_url)));
                    Login_SSID.this.startActivity(it);
                }
            });
        }

        BaseActivity.lockState = 0;

        bottomBar = findViewById(ResourceIdsA.bottom_bar);
        contentLayout = findViewById(ResourceIdsA.content_layout);
        contentLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A zero old or new bottom, as on the first layout pass, is ignored so the bar is
                // not toggled before a real size is known.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardMinHeight) {
                    bottomBar.setVisibility(View.INVISIBLE);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardMinHeight) {
                    bottomBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // Load language image
        ImageView languageImage = findViewById(ResourceIdsA.language_image);
        // The default image is used unless the trimmed default-locale language equals one decoded
        // string.
        int languageImageId = DrawableIds.language_image_default;
        if (null != Locale.getDefault().getLanguage()) {
            String language = Locale.getDefault().getLanguage().trim();
            if (language.equals(StringDecoder.decode("", 4))) {
                languageImageId = DrawableIds.language_image_alt;
            }
        }
        languageImage.setBackgroundResource(languageImageId);

        // Load back button
        backButton = findViewById(ResourceIdsA.back_button);
        backButton.setText(getResources().getString(ResourceIds.back));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Load connect button
        MyButton connectButton = findViewById(ResourceIdsA.connect_button);
        connectButton.setText(getResources().getString(ResourceIds.ok));
        connectButton.setDrawableResources(DrawableIds.button_background, DrawableIds.button_background);

        ssidLabel = findViewById(ResourceIdsA.ssid_label);
        Typeface font = Typeface.createFromAsset(getAssets(), StringDecoder.decode("", 391));
        ssidLabel.setHorizontallyScrolling(false);
        ssidLabel.setMaxLines(Integer.MAX_VALUE);
        passwordField = findViewById(ResourceIdsA.password_field);
        passwordField.setTypeface(font);
        passwordField.setHorizontallyScrolling(false);
        passwordField.setMaxLines(Integer.MAX_VALUE);

        TextWatcher passwordWatcher = new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps passwordText in step with the field after every edit.
                passwordText = passwordField.getText().toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };

        if (passwordField != null) {
            passwordField.addTextChangedListener(passwordWatcher);
        }

        // These feed attemptConnect's fallback when the saved settings are empty, and are replaced
        // on each submit.
        ssid = SettingsStore.getSavedSsid();
        password = SettingsStore.getSavedPassword();

        View accountlbtn = findViewById(ResourceIdsA.ssid_selector);
        accountlbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so the dropdown is not covered.
                hideKeyboard();
                // populateAccounts runs before WifiHelper.startScan, so this menu comes from
                // scanNetworks at this moment, not from the scan started after it.
                populateAccounts();
                WifiHelper.startScan(Login_SSID.this);
                // Null when every scan so far returned -3; the menu is anchored to the SSID label
                // when it exists.
                if (accountMenu != null) {
                    if (ssidLabel != null) {
                        accountMenu.show(ssidLabel);
                    } else {
                        accountMenu.show(v);
                    }
                }
            }
        });

        ImageView passwordToggle = findViewById(ResourceIdsA.password_toggle);
        passwordToggle.setOnClickListener(new PasswordToggleListener(this, passwordToggle));

        WifiHelper.releaseWifiLock(this);

        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitLogin();
            }
        });

        // Restore the selected account if it is the saved one
        if (selectedAccount != null && SettingsStore.getSavedSsid().equals(selectedAccount.ssid)) {
            ssidLabel.setText(selectedAccount.ssid);
            if (selectedAccount.password != null && selectedAccount.password.length() > 0) {
                passwordField.setText(selectedAccount.password);
            } else if (SettingsStore.getSavedPassword().length() > 0) {
                passwordField.setText(SettingsStore.getSavedPassword());
            }
        }

        FrameHandler.checkReset();
    }

    @Override
    protected void onPause() {
        try {
            // Writes 0 back only when onResume found 0 and changed it to 1; failures are printed
            // and logged so the pause still completes.
            if (systemSettingValue == 0) {
                Settings.System.putInt(getContentResolver(), StringDecoder.decode("", 85), 0);
            }
        } catch (Exception error) {
            error.printStackTrace();
            ConnectionManager
                    .logLine(new StringBuilder().append(StringDecoder.decode("", 3)).append(error.toString()).toString());
        }
        super.onPause();
    }

    /**
     * For this screen's request code it logs each permission with its result and SDK level. It
     * clears checkPermissions on the first entry and stops at the first result of -1. With an
     * empty permission array the loop never runs and checkPermissions stays true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE_PERMISSIONS.intValue()) {
            String tag = u0_2.b(5, "");
            StringBuilder sb = new StringBuilder();
            sb.append(u0_2.b(-43, ""));
            sb.append(grantResults.toString());
            sb.append(u0_2.b(4, ""));
            sb.append(permissions);
            Log.e(tag, sb.toString());
            for (int i = 0; i < permissions.length; i++) {
                Log.e(u0_2.b(3111, ""),
                        new StringBuilder().append(u0_2.b(779, "")).append(i).append(" ")
                                .append(permissions[i]).append(u0_2.b(9, "")).append(grantResults[i])
                                .append(u0_2.b(575, "")).append(Build.VERSION.SDK_INT)
                                .toString());
                checkPermissions = false;
                if (grantResults[i] == -1)
                {
                    return;
                }
            }
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // A missing setting reads as 1; only a stored 0 is raised to 1 and remembered for
            // onPause.
            systemSettingValue = Settings.System.getInt(getContentResolver(), StringDecoder.decode("", 3), 1);
            if (systemSettingValue == 0) {
                Settings.System.putInt(getContentResolver(), StringDecoder.decode("", 315), 1);
            }
        } catch (Exception error) {
            error.printStackTrace();
            ConnectionManager
                    .logLine(new StringBuilder().append(StringDecoder.decode("", 4)).append(error.toString()).toString());
        }
        // runOnUiThread runs the block at once because onResume is already on the UI thread; the
        // request happens only while checkPermissions is true.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (checkPermissions) {
                    requestRequiredPermissions(Login_SSID.this);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Re-arms the permission check, so coming back from the settings page, or from another
        // app, asks again if anything is still missing.
        checkPermissions = true;
    }

}
