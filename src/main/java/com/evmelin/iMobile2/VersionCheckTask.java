package com.evmelin.iMobile2;

import app.protocol.WifiHelper;

/**
 * Posted two seconds after verifyConnection() fails; refreshes the Wi-Fi
 * state and then starts the update check with the stored values.
 */
class VersionCheckTask implements Runnable {

	final String ssid;
    final String password;
	final InitThread outer;

    VersionCheckTask(InitThread initThread, String ssid, String password) {
		this.outer = initThread;
		this.ssid = ssid;
		this.password = password;
	}

    @Override
	public void run() {
		WifiHelper.updateCurrentSsid(outer.owner);
		outer.owner.runUpdateCheck(outer.owner, this.ssid, password);
	}
}
