/*
 * Starts the app from its launcher intent under Robolectric, with a running VehicleModule and a
 * shadowed Wi-Fi joined to its network, and prints each screen the app reaches. The loop in start
 * builds each activity from the intent the previous one started and waits up to WAIT_MILLIS for
 * the next. It stops after MAX_SCREENS screens or when no activity follows. joinModuleNetwork runs
 * before the first screen, so the app sees Wi-Fi on and the permissions granted. The finally block
 * releases the app's connection and stops the module, whether the run ends normally or with an
 * error.
 */
package com.evmelin.iMobile2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.net.InetAddress;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import vehicle.VehicleModule;

/**
 * The start run (not a test; surefire's default includes don't match it): starts the app as its host
 * does. The vehicle module stand-in listens on loopback:8080, the phone's Wi-Fi is shown joined to
 * the module's network, and the manifest's launcher activity is launched; the run then follows the
 * activities the app starts by itself until none follows, printing each screen's visible texts (and
 * those of a dialog shown over it). It runs in the tests' default graphics mode. If the app stops with an
 * error, the screen is shown as far as it got and the run ends with that error.
 *
 *   mvn -B -o test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
    /**
     * Caps the run at six screens, so activities that keep starting one another still end it.
     */
    private static final int MAX_SCREENS = 6;
    /**
     * For each screen, the real time to wait for the next activity before the run counts as
     * finished.
     */
    private static final long WAIT_MILLIS = 8000;

    @Test
    public void start() throws Exception {
        VehicleModule module = new VehicleModule().start();
        try {
            Application application = RuntimeEnvironment.getApplication();
            joinModuleNetwork(application, module.ssid());
            // The launch intent names the manifest's launcher activity; if it is null the loop
            // shows no screen at all.
            Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            ActivityController<? extends Activity> controller = null;
            for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
                // The previous screen is paused and stopped as when it is covered, and is
                // destroyed only if it is finishing, so a screen kept in the back stack keeps its
                // state.
                if (controller != null) {
                    controller.pause().stop();
                    if (controller.get().isFinishing()) {
                        controller.destroy();
                    }
                }
                // runUntilNextActivity returns only intents that have a component, so the class
                // name is always present here.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                controller = Robolectric.buildActivity(type, intent);
                try {
                    // setup takes the new activity through creation until it is resumed and
                    // visible.
                    controller.setup();
                    // Null means no activity followed within the wait, which ends the loop after
                    // this screen is printed.
                    intent = runUntilNextActivity();
                } catch (RuntimeException stop) {
                    // The app stopped: what the screen shows so far, then the error
                    show(screen, controller.get());
                    // Rethrown after printing, so the run fails with the app's own error.
                    throw stop;
                }
                show(screen, controller.get());
            }
        } finally {
            iMobile_AppGlobalVar.release();
            module.stop();
        }
    }

    // The host's part: Wi-Fi on and joined to the module's network, the location permissions granted
    private static void joinModuleNetwork(Application application, String ssid) throws IOException {
        // Location and nearby Wi-Fi permissions are granted up front, since no prompt can be
        // answered here.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES);
        WifiManager wifi = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(info).setMacAddress("02:00:00:00:00:00");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.8.10"));
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        // The shadowed manager reports this connection info: the module's SSID with the supplicant
        // state completed.
        shadowOf(wifi).setConnectionInfo(info);
        ScanResult network = new ScanResult();
        network.SSID = ssid;
        network.BSSID = "02:00:00:00:00:01";
        network.capabilities = "[WPA2-PSK-CCMP][ESS]";
        network.frequency = 2437;
        network.level = -40;
        // A single scan result with the module's SSID, so a scan lists only that network.
        shadowOf(wifi).setScanResults(Collections.singletonList(network));
        ConnectivityManager connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as connected Wi-Fi.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    // Lets the app run (its threads in real time, the main looper's clock with them) until it starts an activity
    private static Intent runUntilNextActivity() throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        // Each round sleeps 50 ms of real time and advances the looper by as much; 8000 ms gives
        // about 160 rounds.
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent without a component is taken off the queue and skipped, and the wait goes
            // on.
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    private static void show(int screen, Activity activity) {
        // Gives a label such as 03-FrmMain: the screen number padded to two digits, then the
        // activity's simple class name.
        String name = String.format("%02d-%s", screen, activity.getClass().getSimpleName());
        System.out.println("== screen " + name);
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Only the most recent dialog is printed, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog over " + name);
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone hides its whole subtree, so the walk stops at it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews as well, so their texts print too; empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // The walk is depth-first, in child order, so texts print in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
