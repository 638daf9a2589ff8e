/*
 * Start-up screen that polls the connection and login state, then leaves for the main screen or
 * the login screen. Building its layout starts InitThread, which either waits for login or,
 * through VersionCheckTask, calls runUpdateCheck to connect. Both paths end in scheduleRetry.
 * checkAndRetry then runs on the handler's thread and counts attempts in retryCount, polling each
 * second until login succeeds or the count passes maxRetries. The static errorShown flag stays set
 * once launchMain or goToLogin has opened a screen, so later calls to either one finish without
 * opening another.
 */
package com.evmelin.iMobile2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.u0_2;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.myProgressBar;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;
import com.evmelin.iMobile2.baseClass.CheckDialog;
import com.evmelin.iMobile2.baseClass.LoadingDialog;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import app.protocol.ConnectionManager;
import app.protocol.ConnectionState;
import app.protocol.PacketBuilder;
import app.protocol.WifiHelper;
import app.resources.AnimRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;
import crypto.StringDecoder;

/**
 * Start-up screen that waits for the connection and then opens the main
 * or the login screen.
 */
public class ShowVersionActivity extends BaseActivity {

	// ─── Views ────────────────────────────────────────────────────────────────
	private myProgressBar progressBar;

	/**
	 * Static, so it outlives this activity instance. Once true, launchMain and goToLogin stop
	 * opening screens.
	 */
	static boolean errorShown = false;

	// ─── Version-check states ─────────────────────────────────────────────────
	final int waitingState = 1;
	final int loadedState = 2;

	/**
	 * Upper bound for retryCount. A check that raises the count above it takes the timeout branch
	 * of checkAndRetry.
	 */
	final int maxRetries = 55;
	/**
	 * Written from background threads and from the handler. Setting it near maxRetries shortens
	 * how long polling lasts before the timeout branch.
	 */
	int retryCount = 0;

	// ─── Progress dialog ──────────────────────────────────────────────────────
	LoadingDialog progressDialog = null;

	// ─────────────────────────────────────────────────────────────────────────
	// Handler
	// ─────────────────────────────────────────────────────────────────────────

	/** Handles progress-bar show event posted from the init thread. */
    final Handler handler = new Handler() {
		// InitThread sends loadedState here because the progress bar must be made visible on the
		// thread that owns the handler, not on the init thread.
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == loadedState)
				progressBar.setVisibility(View.VISIBLE);
		}
	};

	// ─────────────────────────────────────────────────────────────────────────
	// BaseActivity overrides
	// ─────────────────────────────────────────────────────────────────────────

    @Override
	protected void proceedToLaunch() {

		// True only when neither stored flag byte equals 1. showConfirmThenWait uses the same
		// test, inverted.
		boolean flagsClear = !(SettingsStore.flagBytesC[0] == 1 || SettingsStore.flagBytesB[0] == 1);

		// The confirmation dialog appears only when the flags are clear, the setting is enabled,
		// and the current table entry is not 1. Otherwise the main screen opens at once.
		if (flagsClear && SettingsStore.isEnabled() && DateBuffers.dataTable[DateBuffers.dataIndex] != 1) {
			CheckDialog dialog = new CheckDialog(this);
			dialog.buildCheckDialog(
                    ResourceIds.checkTitleResId,
                    ResourceIds.checkMessageResId,
                    true);

			dialog.setCanceledOnTouchOutside(false);
			dialog.setListener(new CheckDialog.Callback() {
                @Override
				public void onConfirm() {
					launchMain();
				}
			});
			dialog.show();
		} else {
			launchMain();
		}
	}

    @Override
	public void exitApplication() {
		// Closes the log before System.exit ends the process, so buffered log lines are not lost.
		System.gc();
		ConnectionManager.closeLog();
		System.exit(0);
	}

    @Override
	public void onBackPressed() {
		// Back skips the remaining start-up checks and opens the main screen directly.
		WifiHelper.disableRetry();
		Intent intent = new Intent();
		intent.setClass(this, FrmMain.class);
		startActivity(intent);
		overridePendingTransition(AnimRes.enter, AnimRes.exit);
		finish();
	}

    @Override
	public boolean isInterruptible() {
		return false;
	}

	// ─────────────────────────────────────────────────────────────────────────
	// Lifecycle
	// ─────────────────────────────────────────────────────────────────────────

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWindow();
		// VersionLayout's constructor starts the init thread, so loading begins as soon as the
		// page is built.
		setPage(new VersionLayout(this));
	}

	// ─────────────────────────────────────────────────────────────────────────
	// Layout
	// ─────────────────────────────────────────────────────────────────────────

	class VersionLayout extends BaseView {

		private final MmcFontTextView versionText;

		public VersionLayout(BaseActivity activity) {
			super(activity, ResourceIdsB.showVersionLayout);

			// progressBar must be assigned here, before startInitThread below. The init thread,
			// runUpdateCheck and waitForLoginReady all use it.
			progressBar = view.findViewById(ResourceIdsA.progressBar);
			versionText = view.findViewById(ResourceIdsA.versionText);

			String ssid = SettingsStore.getSavedSsid();
			// With no saved network name, the version text keeps its layout value.
			if (ssid.length() != 0) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						versionText.setText(ssid);
					}
				});
			}

			startInitThread();
		}
	}

	// ─────────────────────────────────────────────────────────────────────────
	// Initialisation
	// ─────────────────────────────────────────────────────────────────────────

	void startInitThread() {
		Thread initThread = new InitThread(this);
		initThread.start();
	}

	/**
	 * Connects with the given values on a background thread; on success waits
	 * for the login, otherwise schedules another check.
	 */
    void runUpdateCheck(BaseActivity activity, final String ssid, final String password) {
		progressBar.start(20);

		Thread versionThread = new Thread() {
			@Override
			public void run() {
				try {
					// The code treats 0 from connectWifi as success. On success, waitForLoginReady
					// blocks this background thread for up to 60 seconds.
					if (WifiHelper.connectWifi(ShowVersionActivity.this, ssid, password) == 0) {
						waitForLoginReady();
					} else {
						// Gives a short grace period: checks raise the count to 53, 54, 55, then
						// 56. The fourth check, about four seconds later, takes the timeout branch
						// unless login succeeds first.
						retryCount = 52;
						scheduleRetry(1000);
					}
				} catch (Exception e) {
					ConnectionManager.logError(e);
				}
			}
		};
		versionThread.start();
	}

	// ─────────────────────────────────────────────────────────────────────────
	// Login-ready waiter
	// ─────────────────────────────────────────────────────────────────────────

	void waitForLoginReady() {
		// Pulls a finished bar back to 90 so it can still advance while login is awaited.
		if (progressBar.getPastPercent() == 100)
			progressBar.setPastPercent(90);

		progressBar.setLeftSecond(60);

		int remaining = 60;
		// Polls once a second on the calling thread and never on the UI thread, because it can
		// block for up to 60 seconds. An interrupt is only printed, and the loop goes on.
		while (!iMobile_AppGlobalVar.isLoggedIn() && remaining > 0) {
			remaining--;
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		myProgressBar bar;
		bar = this.progressBar;
		// Whether or not login happened, the count is set to the limit. The next check then either
		// launches, if logged in, or goes straight to the timeout branch.
		retryCount = maxRetries;
		bar.setLeftSecond(5);
		scheduleRetry(5000);
	}

	// ─────────────────────────────────────────────────────────────────────────
	// Launch
	// ─────────────────────────────────────────────────────────────────────────

	private void launchMain() {

		Intent intent;

		// Without a login the connection is refreshed. With a login a sync frame is queued
		// instead.
		if (!iMobile_AppGlobalVar.isLoggedIn()) {
			iMobile_AppGlobalVar.refreshConnection();
		} else {
			ConnectionState.enqueueOrReplace(PacketBuilder.buildSyncFrame());
		}

		// A second call after a screen was already opened only sends an event and closes this
		// activity.
		if (errorShown) {
			ConnectionManager.logLine(u0_2.b(13, ""));
            ConnectionState.broadcastEvent(80, 0);
            overridePendingTransition(AnimRes.enter, AnimRes.exit);
            finish();
            return;
		}

		// While another dialog is active nothing happens here, so this screen stays open.
		if (activeDialog == null) {
			ConnectionManager.logLine(u0_2.b(-16, ""));
			errorShown = true;
			SettingsStore.firstRun = false;
			intent = new Intent();
			intent.setClass(this, FrmMain.class);
			startActivity(intent);
			overridePendingTransition(AnimRes.enter, AnimRes.exit);
            finish();
		}
	}

	void scheduleRetry(int delayMs) {
        handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				checkAndRetry();
			}
		}, delayMs);
	}

	private void checkAndRetry() {
        // Incremented before the tests, so a count set to maxRetries exceeds the limit on the very
        // next check.
        retryCount++;
		try {
            // Success needs both a login and a set header byte. A login with a zero header byte
            // keeps polling until the count runs out.
            if (iMobile_AppGlobalVar.isLoggedIn()
                    && SettingsStore.headerBytes[0] != 0) {

                if (progressDialog != null)
                    progressDialog.getProgressBar().complete();

                if (iMobile_AppGlobalVar.isSupported()) {
                    MessageDialog msg = new MessageDialog(this);
                    msg.buildDialog(ResourceIds.titleResId, ResourceIds.messageResId, true);
                    msg.applyCenteredGravity();
                    msg.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClicked() {
                            proceedToLaunch();
                        }
                    });
                    msg.show();
                } else {
                    proceedToLaunch();
                }

            } else if (retryCount > maxRetries) {

                if (SettingsStore.headerBytes[0] != 0) {

                    // Created only once, so repeated timeout checks reuse the same loading dialog.
                    // Its dismiss callback is still replaced on each call.
                    if (progressDialog == null) {
                        progressDialog = LoadingDialog.showLoading(this, 4000);
                        progressDialog.disableRetry();
                    }
                    progressDialog.setDismissCallback(new LoadingDialog.DismissCallback() {
                        @Override
                        public void onDismissed() {
                            launchMain();
                        }
                    });
                    if (iMobile_AppGlobalVar.isSupported()) {
                        MessageDialog msg = new MessageDialog(this);
                        msg.buildDialog(ResourceIds.titleResId, ResourceIds.messageResId, true);
                        msg.applyCenteredGravity();
                        msg.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClicked() {
                                showConfirmThenWait();
                            }
                        });
                        msg.show();
                    } else {
                        showConfirmThenWait();
                    }

                } else {
                    // Without a stored header byte there is nothing to connect with, so the login
                    // screen opens.
                    goToLogin();
                }

            } else {
				// Neither logged in nor past the limit, so another check is queued one second
				// later.
				scheduleRetry(1000);
			}
		} catch (Exception e) {
			ConnectionManager.logError(e);
		}
	}


	protected void showConfirmThenWait() {
		// progressDialog must already exist, which checkAndRetry ensures. When no confirmation is
		// needed the loading dialog moves on at once; otherwise it moves on only after the user
		// confirms.
		if ((SettingsStore.flagBytesC[0] == 1 || SettingsStore.flagBytesB[0] == 1) 
				|| !SettingsStore.isEnabled() 
				|| DateBuffers.dataTable[DateBuffers.dataIndex] == 1) {

			LoadingDialog.setState(2);
			progressDialog.restartTimeout(100);
			return;
		}
		CheckDialog dialog = new CheckDialog(this);
		dialog.buildCheckDialog(ResourceIds.checkTitleResId,ResourceIds.checkMessageResId, true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setListener(new CheckDialog.Callback() {
            @Override
            public void onConfirm() {
                LoadingDialog.setState(2);
                progressDialog.restartTimeout(100);
            }
		});
		dialog.show();
	}

	void goToLogin() {

		Intent intent;

		// Mirrors launchMain but opens the login selection screen and leaves firstRun unchanged.
		if (errorShown) {
			ConnectionManager.logLine(StringDecoder.decode("", 1449));
			finish();
			return;
		}

		if (activeDialog == null) {
			ConnectionManager.logLine(StringDecoder.decode("", 3));
			errorShown = true;
			intent = new Intent();
			intent.setClass(this, Login_Sel.class);
			startActivity(intent);
			overridePendingTransition(AnimRes.enter, AnimRes.exit);
			finish();
		}
	}
}
