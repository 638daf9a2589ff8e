/*
 * Runs once on a background thread started by the start-up screen. After a one-second pause it
 * checks the first stored header byte. If it is set, it logs the saved network name with the
 * password masked and checks the live connection. It then either waits for login or posts a
 * delayed VersionCheckTask that connects with the saved values.
 */
package com.evmelin.iMobile2;

import androidx.appcompat.widget.u0_2;

import app.protocol.ConnectionManager;
import app.protocol.WifiHelper;

import app.schedule.SettingsStore;

/**
 * Reads the stored connection values, checks the connection and either
 * waits for the login or schedules the update check.
 */
class InitThread extends Thread {

	final ShowVersionActivity owner;

	InitThread(ShowVersionActivity owner) {
		this.owner = owner;
	}

    @Override
	public void run() {
		try {
			sleep(1000L);

			if (SettingsStore.headerBytes[0] != 0) {

				String ssid = SettingsStore.getSavedSsid();
				String password = SettingsStore.getSavedPassword();

				StringBuilder headerMsg = new StringBuilder();
				headerMsg.append(u0_2.b(174, ""))
						.append(SettingsStore.headerBytes.toString());

				ConnectionManager.logLine(headerMsg.toString());

				StringBuilder logMsg = new StringBuilder();
				logMsg.append(u0_2.b(4, ""))
						.append(ssid)
						.append(u0_2.b(73, ""))
						.append("***");

				ConnectionManager.logLine(logMsg.toString());

				if (WifiHelper.verifyConnection(owner, ssid)) {
					ConnectionManager.logLine(u0_2.b(3, ""));
					owner.handler.sendEmptyMessage(owner.loadedState);
					owner.waitForLoginReady();
				} else {
					ConnectionManager.logLine(u0_2.b(115, ""));
					owner.handler.postDelayed(new VersionCheckTask(this, ssid, password), 2000L);
				}

			} else {
                // A zero header byte skips the connection attempt: the next checkAndRetry raises
                // the count to 56, which is past the limit, so it goes straight to goToLogin.
                owner.retryCount = owner.maxRetries;
                owner.scheduleRetry(3000);
			}

		} catch (Exception e) {
			ConnectionManager.logError(e);
		}
	}
}
