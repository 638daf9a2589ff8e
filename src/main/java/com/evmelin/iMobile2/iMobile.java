/*
 * Shows a splash screen. onCreate sets a full-screen layout and applies a font loaded from the
 * app's assets to the splash text. It then starts a background thread that waits one second, calls
 * SettingsStore.loadAll and then goToNextScreen. goToNextScreen combines the mode from
 * SettingsStore.getPinLockMode, a stored int, the saved SSID and a cache file to start Login_Sel,
 * PasswordInput or ShowVersionActivity and finish this activity. onCreate also writes log lines
 * through ConnectionManager and sets both iMobile_AppGlobalVar flags to true.
 */
package com.evmelin.iMobile2;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;

import base.ActivityBaseCompat;
import app.protocol.ConnectionManager;
import app.resources.AnimRes;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;
import app.schedule.SettingsStore;
import strings.StringDecoder;

/**
 * The loader thread calls goToNextScreen only after SettingsStore.loadAll returns. The mode,
 * stored int, SSID and cache it reads are therefore read after that load.
 */
public class iMobile extends ActivityBaseCompat {
    // Picks the next screen from the check mode and the cached check value.
    private void goToNextScreen() {
        // Modes 0, 1 and 2 are the only values that start a screen; any other mode returns without
        // finishing.
        byte mode = SettingsStore.getPinLockMode();
        String zero = "0";
        int guard = Integer.parseInt("0");
        int loginStep = 9;
        int textStep;
        int isNotDevel;
        if (guard != 0) {
            textStep = 6;
            isNotDevel = 1;
        } else {
            // isNotDevel gates the cache check below. Zero or less skips it, leaving ssidLength as
            // the SSID length.
            isNotDevel = SettingsStore.readStoredInt(this);
            textStep = 9;
        }
        int ssidLength;
        if (textStep != 0) {
            // ssidLength acts as the route flag: zero leads to Login_Sel or PasswordInput, nonzero
            // to ShowVersionActivity or PasswordInput. Because String.length() is called on the
            // result, getSavedSsid() has to return non-null here.
            ssidLength = SettingsStore.getSavedSsid().length();
        } else {
            ssidLength = 1;
        }
        String cache = SettingsStore.readCacheFile(this);
        int versionStep = 11;
        // With a positive isNotDevel, a null or empty cache, or a cache equal to the first
        // compared value, forces ssidLength to 0. The login route is then taken even with a saved
        // SSID. Example: isNotDevel 1, SSID length 5 and empty cache give ssidLength 0, and mode 1
        // opens PasswordInput.
        if (isNotDevel > 0) {
            if (cache != null && !cache.isEmpty()) {
                int divisor = StringDecoder.seed();
                if (!cache.equals(StringDecoder.decode(divisor * 3 % divisor != 0 ? StringDecoder.decode("", 64) : "", 225))) {
                    int otherDivisor = StringDecoder.seed();
                    cache.equals(StringDecoder.decode(otherDivisor * 5 % otherDivisor != 0 ? StringDecoder.decode("", 5) : "", 11));
                } else {
                    ssidLength = 0;
                }
            } else {
                ssidLength = 0;
            }
        }
        int selectStep = 8;
        String guardText = "0";
        iMobile activity = null;
        Intent versionIntent = null;
        // Login route: modes 0 and 2 open Login_Sel, and mode 1 opens PasswordInput.
        if (ssidLength == 0) {
            if (mode == 0) {
                Intent intent = new Intent();
                if (Integer.parseInt("0") != 0) {
                    guardText = "0";
                    intent = null;
                } else {
                    intent.setClass(this, Login_Sel.class);
                    loginStep = 3;
                }
                if (loginStep != 0) {
                    startActivity(intent);
                } else {
                    zero = guardText;
                }
                if (Integer.parseInt(zero) == 0) {
                    // finish() removes the splash so back navigation does not return to it.
                    // activity is set only together with it, and the transition call at the end
                    // relies on that.
                    finish();
                    activity = this;
                }
            } else if (mode == 1) {
                Intent intent = new Intent();
                if (Integer.parseInt("0") != 0) {
                    intent = null;
                } else {
                    intent.setClass(this, PasswordInput.class);
                }
                startActivity(intent);
                if (Integer.parseInt("0") == 0) {
                    finish();
                    activity = this;
                }
            } else {
                if (mode != 2) {
                    return;
                }
                Intent intent = new Intent();
                if (Integer.parseInt("0") != 0) {
                    selectStep = 15;
                    guardText = "0";
                    intent = null;
                } else {
                    intent.setClass(this, Login_Sel.class);
                }
                if (selectStep != 0) {
                    startActivity(intent);
                } else {
                    zero = guardText;
                }
                if (Integer.parseInt(zero) == 0) {
                    finish();
                    activity = this;
                }
            }
        } else {
            if (ssidLength == 0) {
                return;
            }
            // Version route: modes 0 and 2 open ShowVersionActivity, and mode 1 opens
            // PasswordInput.
            if (mode == 0) {
                Intent intent = new Intent();
                if (Integer.parseInt("0") != 0) {
                    guardText = "0";
                    intent = null;
                } else {
                    intent.setClass(this, ShowVersionActivity.class);
                    versionStep = 8;
                }
                if (versionStep != 0) {
                    startActivity(intent);
                } else {
                    zero = guardText;
                }
                if (Integer.parseInt(zero) == 0) {
                    finish();
                    activity = this;
                }
            } else {
                if (mode != 1) {
                    // Mode 2 finishes and applies the transition on this activity itself, then
                    // returns, so the shared call at the end is skipped. Any other mode returns
                    // without starting a screen.
                    if (mode == 2) {
                        Intent intent = new Intent();
                        if (Integer.parseInt("0") != 0) {
                            versionStep = 12;
                        } else {
                            intent.setClass(this, ShowVersionActivity.class);
                            versionIntent = intent;
                        }
                        if (versionStep != 0) {
                            startActivity(versionIntent);
                        }
                        finish();
                        overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
                    }
                    return;
                }
                Intent intent = new Intent();
                if (Integer.parseInt("0") != 0) {
                    guardText = "0";
                    intent = null;
                } else {
                    intent.setClass(this, PasswordInput.class);
                    versionStep = 4;
                }
                if (versionStep != 0) {
                    startActivity(intent);
                } else {
                    zero = guardText;
                }
                if (Integer.parseInt(zero) == 0) {
                    finish();
                    activity = this;
                }
            }
        }
        // Applies the same enter and exit animations used by the mode 2 branch. activity is this
        // on every path that gets here, since each of those paths called finish() first.
        activity.overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int guard = Integer.parseInt("0");
        int viewStep = 14;
        String zero = "0";
        int layoutStep;
        String guardText;
        if (guard != 0) {
            layoutStep = 11;
            guardText = "0";
        } else {
            // The layout has to be set before findViewById below, otherwise the lookup of
            // ResourceIdsA.splashText would find no view.
            setContentView(ResourceIdsB.splashLayout);
            layoutStep = 14;
            guardText = "0";
        }
        int threadStep = 0;
        Thread loader = null;
        Window window;
        int windowFlags;
        int assetStep;
        if (layoutStep != 0) {
            window = getWindow();
            guardText = "0";
            // 1024 is the value of WindowManager.LayoutParams.FLAG_FULLSCREEN, added in the next
            // guarded step to hide the status bar on the splash.
            windowFlags = 1024;
            assetStep = 0;
        } else {
            windowFlags = 256;
            assetStep = layoutStep + 14;
            window = null;
        }
        AssetManager am;
        if (Integer.parseInt(guardText) != 0) {
            assetStep += 5;
            am = null;
        } else {
            window.addFlags(windowFlags);
            am = getAssets();
            assetStep += 15;
            guardText = "0";
        }
        int fontKey;
        if (assetStep != 0) {
            fontKey = 413;
            guardText = "0";
        } else {
            fontKey = 1;
        }
        int fontGuard = Integer.parseInt(guardText);
        int logFactor = 2;
        int fontSeed;
        int fontDivisor;
        int fontFactor;
        if (fontGuard != 0) {
            fontSeed = 1;
            fontDivisor = 1;
            fontFactor = 1;
        } else {
            fontSeed = u0_2.a();
            fontDivisor = fontSeed;
            fontFactor = 2;
        }
        // The font's asset path is u0_2.b(413, "") whenever fontSeed*2 divides evenly by fontSeed.
        // Typeface.createFromAsset throws if that asset does not exist.
        String assetKey = u0_2.b(fontKey, fontSeed * fontFactor % fontDivisor == 0 ? "" : StringDecoder.decode("", 25));
        String viewText;
        Typeface face;
        ActivityBaseCompat owner;
        if (Integer.parseInt("0") != 0) {
            viewText = "0";
            face = null;
            owner = null;
        } else {
            face = Typeface.createFromAsset(am, assetKey);
            viewStep = 8;
            owner = this;
            viewText = "0";
        }
        TextView tv;
        if (viewStep != 0) {
            // owner is this, so the TextView is looked up in the splash layout set above and then
            // gets the asset font.
            tv = owner.findViewById(ResourceIdsA.splashText);
            viewText = "0";
            viewStep = 0;
        } else {
            viewStep += 4;
            tv = null;
        }
        if (Integer.parseInt(viewText) != 0) {
            viewStep += 7;
        } else {
            tv.setTypeface(face);
            viewStep += 6;
            viewText = "0";
        }
        if (viewStep != 0) {
            // Loads the settings after a short delay, then leaves this screen.
            loader = new Thread() {
                @Override
                public void run() {
                    try {
                        // The one-second sleep keeps the splash visible. Settings are loaded
                        // before goToNextScreen reads them, both on this worker thread, and any
                        // exception, including an interruption, is only printed.
                        Thread.sleep(1000L);
                        SettingsStore.loadAll(iMobile.this);
                        iMobile.this.goToNextScreen();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            viewText = "0";
        } else {
            threadStep = viewStep + 7;
        }
        if (Integer.parseInt(viewText) != 0) {
            threadStep += 6;
            zero = viewText;
        } else {
            // Starting the thread lets onCreate return at once rather than block during the delay
            // and the settings load.
            loader.start();
            threadStep += 4;
        }
        int logKey;
        if (threadStep != 0) {
            logKey = 215;
            zero = "0";
        } else {
            logKey = 1;
        }
        int logSeed;
        int logDivisor;
        if (Integer.parseInt(zero) != 0) {
            logSeed = 1;
            logDivisor = 1;
            logFactor = 1;
        } else {
            logSeed = u0_2.a();
            logDivisor = logSeed;
        }
        // Logs a line built from u0_2.b(215, ...) on every creation of the splash.
        ConnectionManager.logLine(u0_2.b(logKey,
                logSeed * logFactor % logDivisor == 0 ? ""
                : StringDecoder.decode("", 123)));
        // The extra log line with key 135 is written only while iMobile_AppGlobalVar.initialized
        // is false. The flag is set to true right after this block, so later creations skip it.
        if (!iMobile_AppGlobalVar.initialized) {
            int initSeed;
            int initDivisor;
            int initKey;
            if (Integer.parseInt("0") != 0) {
                initSeed = 1;
                initDivisor = 1;
                initKey = 1;
            } else {
                initSeed = u0_2.a();
                initKey = 135;
                initDivisor = initSeed;
            }
            ConnectionManager.logLine(u0_2.b(initKey, initSeed * 5 % initDivisor == 0 ? "" : u0_2.b(45, "")));
            try {
                // A zero-length sleep returns at once; the catch only prints an interruption.
                Thread.sleep(0L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Both flags are set on every creation, after the check above, so that check only sees
        // values left by earlier runs.
        iMobile_AppGlobalVar.initialized = true;
        iMobile_AppGlobalVar.enabled = true;
        try {
            Thread.sleep(0L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
