/*
 * Holds process-wide static state for a Wi-Fi link to a device: the connection manager, the login
 * and busy flags, screen metrics, and a 256-entry cipher table with its key indices.
 * refreshConnection creates the ConnectionManager on first use. It then either broadcasts an event
 * when the phone is on another network, or starts a thread that calls pollState until login
 * succeeds. disconnect and release undo that state. connectWifi consumes the SSID stored by
 * setPendingSsid and enables a matching saved network. initDisplay fills the screen fields that
 * dpToPx reads, and onCreate binds the process to Wi-Fi and resets the resource configuration.
 */
package com.evmelin.iMobile2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.widget.u0_2;

import com.evmelin.iMobile2.baseClass.AppState;

import java.util.List;

import app.protocol.ConnectionManager;
import app.protocol.WifiHelper;
import app.protocol.FrameHandler;

import app.schedule.SettingsStore;

import crypto.StringDecoder;

import text.NetworkMonitor;

@SuppressLint("InlinedApi")
public class iMobile_AppGlobalVar extends Application {

    /**
     * Always true, so the null check on the ConnectivityManager in bindToWifiNetwork never throws.
     */
    private static final boolean assertionsOff = true;
    public static boolean debugEnabled = false;
    public static boolean enabled = true;
    /**
     * Filled by initSBox with a permutation of 0..255.
     */
    public static int[] sBox;
    /**
     * Scaled density set by initDisplay; until then dpToPx returns its input unchanged.
     */
    public static float densityScale = 1.0f;
    /**
     * Defaults for width and height until initDisplay replaces them with real pixel counts.
     */
    public static int screenWidth = 320;
    public static int screenHeight = 480;
    /**
     * Set to true only by initDisplay, for a large screen with one of the listed densities and a
     * diagonal over 6 inches.
     */
    public static boolean tabletLayout = false;
    public static boolean pendingNotify = false;
    /**
     * Starts true; initDisplay sets it to false when it finishes.
     */
    public static boolean initialized = true;
    public static int mode = 0x1;
    public static boolean active = false;
    public static int linkKeySeed = 0x0;
    public static boolean timeSyncDue = false;
    public static int sendKeyIndex = 0x0;
    public static int receiveKeyIndex = 0x0;
    // Bytes in a row that no key byte decodes (FrameHandler switches encryption off at 60)
    public static int failCount = 0;

    public static byte cipherState = (byte) 0x0;
    public static byte sessionState = (byte) 0x0;
    public static int sessionId = 0x0;

    static byte[] payloadA = new byte[]{};
    static byte[] payloadB = new byte[]{};
    static byte[] payloadC = new byte[]{};
    static byte[] payloadD = new byte[]{};

    /**
     * Created on first use by refreshConnection and set back to null by release, so the next
     * refreshConnection builds a fresh one.
     */
    private static ConnectionManager client = null;
    /**
     * Read only once by connectWifi, which sets it to null, so each stored SSID is tried a single
     * time.
     */
    private static String pendingSsid = "";
    /**
     * Set by pollState after a successful connect and cleared by disconnect; processPacket refuses
     * to send while it is false.
     */
    private static boolean loggedIn = false;
    /**
     * True while the login thread runs; refreshConnection does not start another thread while it
     * is set.
     */
    private static boolean busy = false;
    private static iMobile_AppGlobalVar instance = null;
    /**
     * Tri-state cache for isSupported: -1 not yet checked, 1 supported, 0 unsupported.
     */
    private static int cachedState = -1;

    /**
     * Picks one of three paths: phone on a different network than the saved SSID, a login attempt,
     * or just logging the current flags.
     */
    public static void refreshConnection() {
        String ssidText = SettingsStore.getSavedSsid();
        if (client == null) {
            client = new ConnectionManager();
            client.startMonitor();
        }

        AppState state = AppState.getInstance();
        // An empty saved SSID skips this branch, so the login branch can still run, for example
        // when SettingsStore.firstRun is set.
        if (!ssidText.equals("") && state != null && WifiHelper.isOnOtherNetwork(state, ssidText)) {
            ConnectionManager.logLine(StringDecoder.decode("", 14) + pendingNotify);
            // pendingNotify makes event 0x32 go out once per time the flag is set, not on every
            // refresh.
            if (pendingNotify) {
                FrameHandler.broadcastEvent(0x32, 0);
                pendingNotify = false;
            }
        } else if (!loggedIn && !busy && state != null
                && (WifiHelper.verifyConnection(state, ssidText) || SettingsStore.firstRun)) {
            ConnectionManager.logLine(StringDecoder.decode("", 135));

            // Login runs off the calling thread because it may call pollState many times.
            new Thread() {
                @Override
                public void run() {
                    busy = true;
                    int attempts = 0;
                    // 0x258 is 600. The loop stops on the first successful login or after 600
                    // pollState calls, with no pause between them in this loop.
                    while (!loggedIn && attempts < 0x258) {
                        pollState();
                        attempts++;
                        if (loggedIn) {
                            ConnectionManager.logLine(
                                    StringDecoder.decode("", 589)
                                            + attempts
                                            + StringDecoder.decode("", 3));
                            break;
                        }
                    }
                    if (!loggedIn) {
                        ConnectionManager.logLine(StringDecoder.decode("", 6));
                    }
                    // Cleared on both success and failure, so a later refreshConnection can start
                    // another attempt.
                    busy = false;
                }
            }.start();
        } else {
            ConnectionManager.logLine(
                    StringDecoder.decode("", 42)
                            + loggedIn
                            + StringDecoder.decode("", 143)
                            + busy
                            + StringDecoder.decode("", 85)
                            + state);
        }
    }

    /**
     * Only acts while logged in. It broadcasts 0x69 with 4, where a successful connect in
     * pollState broadcasts 0x69 with 0.
     */
    public static void disconnect() {
        if (loggedIn) {
            FrameHandler.broadcastEvent(0x69, 0x4);
            loggedIn = false;
            if (client != null) {
                client.closeConnection();
            }
        }
    }

    public static double getAspectRatio(Activity act) {
        WindowManager wm = act.getWindowManager();
        Display disp = wm.getDefaultDisplay();
        Point sz = new Point();
        disp.getSize(sz);
        // Divides the short side by the long side, so the result is at most 1 in either
        // orientation, e.g. 1080x1920 gives 1080/1920 = 0.5625.
        return sz.x > sz.y ? (double) sz.y / sz.x : (double) sz.x / sz.y;
    }

    // RC4-style key scheduling of the 256-entry table
    public static void initSBox(int seed) {
        // b is kept across all iterations; each swap position depends on every earlier one.
        int b = 0;
        sBox = new int[0x100];
        try {
            int idx = 0;
            while (idx < 0x100) {
                sBox[idx] = idx;
                idx++;
            }
            int a = 0;
            while (a < 0x100) {
                // The same seed is added at every step. For example, seed 1 at a=0 gives
                // b=(0+0+1)%256=1, swapping entries 0 and 1 to start the table as 1,0,2,3...
                b = (b + sBox[a] + seed) % 0x100;
                int temp = sBox[a];
                sBox[a] = sBox[b];
                sBox[b] = temp;
                a++;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Returns the SSID when enableNetwork accepts the saved network. It returns null otherwise,
     * including when the phone is already fully connected to that SSID.
     */
    public static String connectWifi(Context ctx) {
        // Tears down any current client and login first, so the link is rebuilt after the network
        // switch.
        release();
        ConnectionManager.logLine(u0_2.b(100, ""));

        String ssid = pendingSsid;
        pendingSsid = null;
        if (ssid == null || ssid.equals("")) {
            ConnectionManager.logLine(u0_2.b(62, "") + ssid);
            return null;
        }

        if (!WifiHelper.isSsidVisible(ctx, ssid)) {
            ConnectionManager.logLine(
                    u0_2.b(6, "")
                            + ssid
                            + u0_2.b(69, ""));
            return null;
        }

        ConnectionManager.logLine(u0_2.b(6, "") + ssid);

        WifiManager wm = WifiHelper.getWifiManager(ctx);
        if (wm == null) {
            return null;
        }

        if (ctx.checkSelfPermission(u0_2.b(429, "")) != PackageManager.PERMISSION_GRANTED
                || ctx.checkSelfPermission(u0_2.b(67, "")) != PackageManager.PERMISSION_GRANTED
                || ctx.checkSelfPermission(u0_2.b(154, "")) != PackageManager.PERMISSION_GRANTED) {
            // the list is built but never requested
            String[] needed = new String[3];
            needed[0] = u0_2.b(146, "");
            needed[1] = u0_2.b(148, "");
            needed[2] = u0_2.b(109, "");
        }

        WifiInfo info = wm.getConnectionInfo();
        if (info != null && info.getSSID() != null) {
            String current = WifiHelper.normalizeSsid(info.getSSID());
            if (current.equals(ssid)
                    && info.getSupplicantState() == SupplicantState.COMPLETED) {
                // Already associated with this SSID and the supplicant has completed, so no switch
                // is needed; callers see null here, just as on failure.
                return null;
            }
        }

        List<WifiConfiguration> configured = wm.getConfiguredNetworks();
        if (configured == null) {
            return null;
        }
        WifiConfiguration match = null;
        for (WifiConfiguration cfg : configured) {
            // Saved SSIDs go through stripQuotes before comparing; the first match in list order
            // wins.
            if (ssid.equals(stripQuotes(cfg.SSID))) {
                match = cfg;
                break;
            }
        }
        if (match == null) {
            return null;
        }
        // A networkId of -1 cannot be passed to enableNetwork, so the method gives up.
        if (match.networkId == -1) {
            return null;
        }
        if (wm.enableNetwork(match.networkId, true)) {
            return ssid;
        }
        return null;
    }

    public static void setInstance(iMobile_AppGlobalVar app) {
        instance = app;
    }

    /**
     * Makes one connect attempt per call. Once loggedIn is true, whether from this call or before,
     * it clears FrameHandler's busy state and starts the client's reader.
     */
    static void pollState() {
        ConnectionManager.logLine(StringDecoder.decode("", 34) + client);
        if (client != null) {
            if (client.connect()) {
                FrameHandler.broadcastEvent(0x69, 0);
                loggedIn = true;
            }
            if (loggedIn) {
                FrameHandler.clearBusy();
                client.startReader();
            }
        }
    }

    /**
     * Stops the monitor before disconnecting, then drops the client so refreshConnection creates a
     * new one.
     */
    public static void release() {
        ConnectionManager.logLine(StringDecoder.decode("", -23));
        if (client != null) {
            client.stopMonitor();
            disconnect();
            client = null;
        }
    }

    private static int getScreenHeight(Activity act) {
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Reads width, height and scaled density, then decides tabletLayout from the screen-size
     * class, density bucket and physical diagonal.
     */
    public static void initDisplay(Activity act) {
        boolean largeScreen;
        DisplayMetrics dm;

        ConnectionManager.logLine(u0_2.b(4, ""));
        {
            Resources res = act.getResources();
            dm = res.getDisplayMetrics();
            densityScale = dm.scaledDensity;
            screenWidth = getScreenWidth(act);
            screenHeight = getScreenHeight(act);
            ConnectionManager.logLine(
                    u0_2.b(38, "")
                            + screenWidth
                            + u0_2.b(85, "")
                            + screenHeight
                            + u0_2.b(295, "")
                            + densityScale
                            + u0_2.b(126, "")
                            + dm.density);
            int layoutSize = act.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK;
            // Size classes 3 and 4 are SCREENLAYOUT_SIZE_LARGE and SCREENLAYOUT_SIZE_XLARGE;
            // normal and small screens never get the tablet layout.
            largeScreen = (layoutSize >= 0x3);
        }
        {
            double inchW = dm.widthPixels / dm.xdpi;
            double inchH = dm.heightPixels / dm.ydpi;
            double diagonalInch = Math.sqrt(Math.pow(inchW, 2) + Math.pow(inchH, 2));
        }

        if (largeScreen) {
            DisplayMetrics common = new DisplayMetrics();
            act.getWindowManager().getDefaultDisplay().getMetrics(common);
            // Only these density buckets go on to the diagonal test; other densities leave
            // tabletLayout unchanged.
            if (common.densityDpi == DisplayMetrics.DENSITY_DEFAULT
                    || common.densityDpi == DisplayMetrics.DENSITY_HIGH
                    || common.densityDpi == DisplayMetrics.DENSITY_MEDIUM
                    || common.densityDpi == DisplayMetrics.DENSITY_TV
                    || common.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
                try {
                    float inchW = dm.widthPixels / dm.xdpi;
                    float inchH = dm.heightPixels / dm.ydpi;
                    double diagonalInch = Math.sqrt(Math.pow(inchW, 2) + Math.pow(inchH, 2));
                    // Example: 1280x800 pixels at 160 dpi on both axes gives 8 by 5 inches, a
                    // diagonal of about 9.43, so tabletLayout becomes true.
                    if (diagonalInch > 6.0) {
                        tabletLayout = true;
                        ConnectionManager.logLine(
                                u0_2.b(17, "")
                                        + dm.xdpi
                                        + u0_2.b(143, "")
                                        + dm.ydpi);
                        ConnectionManager.logLine(
                                u0_2.b(115, "")
                                        + inchW
                                        + u0_2.b(1599, "")
                                        + inchH
                                        + u0_2.b(4, "")
                                        + diagonalInch);
                    }
                } catch (Throwable ex) {
                }
            }
        }

        initialized = false;
        ConnectionManager.logLine(u0_2.b(4, ""));
    }

    private static int getScreenWidth(Activity act) {
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Example: with densityScale 2.0, 16 dp gives 32 px.
     */
    public static float dpToPx(float dp) {
        return dp * densityScale;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static boolean isBusy() {
        return busy;
    }

    /**
     * The first answer is cached, so later calls skip AppState and NetworkMonitor. A null AppState
     * caches false for the rest of the process.
     */
    public static boolean isSupported() {
        if (cachedState == 0x1) {
            return true;
        }
        if (cachedState == 0x0) {
            return false;
        }
        AppState state = AppState.getInstance();
        if (state == null) {
            ConnectionManager.logLine(StringDecoder.decode("", 55));
            cachedState = 0x0;
            return false;
        }
        boolean supported = new NetworkMonitor(state).isSupported();
        if (supported) {
            ConnectionManager.logLine(StringDecoder.decode("", 3));
            cachedState = 0x1;
        } else {
            ConnectionManager.logLine(StringDecoder.decode("", 111));
            cachedState = 0x0;
        }
        return supported;
    }

    /**
     * Sends only when logged in and a client exists; otherwise it returns false without touching
     * the client.
     */
    public static boolean processPacket(byte[] data) {
        if (!loggedIn) {
            return false;
        }
        if (client == null) {
            return false;
        }
        return client.send(data);
    }

    public static void setPendingSsid(String ssid) {
        pendingSsid = ssid;
    }

    /**
     * A null SSID becomes "", which never equals the non-empty SSID that connectWifi compares it
     * to.
     */
    private static String stripQuotes(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll(u0_2.b(32, ""), u0_2.b(-73, ""));
    }

    /**
     * Does nothing below API 24. Otherwise it asks for a Wi-Fi-transport network and, once one is
     * available, binds the whole process to it, so the app's sockets use Wi-Fi.
     */
    public void bindToWifiNetwork(Context ctx) {
        if (Build.VERSION.SDK_INT < 24) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(u0_2.b(-19, ""));
        NetworkRequest.Builder nrb = new NetworkRequest.Builder();
        nrb.addTransportType(
                NetworkCapabilities.TRANSPORT_WIFI);
        if (!assertionsOff && cm == null) {
            throw new AssertionError();
        }
        final ConnectivityManager connectivity = cm;
        connectivity.requestNetwork(nrb.build(),
                new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        try {
                            // An IllegalStateException here is swallowed, so the callback never
                            // fails.
                            connectivity.bindProcessToNetwork(network);
                        } catch (IllegalStateException ex) {
                        }
                    }
                });
    }

    /**
     * Each call replaces the resource configuration with a default Configuration, so user settings
     * such as font scale fall back to their defaults in this app's resources.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any failure to request the Wi-Fi network is swallowed so that startup continues.
        try {
            bindToWifiNetwork(this);
        } catch (Exception ex) {
        }
        // Called for its side effect: the default configuration is applied before
        // SettingsStore.initStrings loads strings.
        getResources();
        SettingsStore.initStrings(this);
    }
}
