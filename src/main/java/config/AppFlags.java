package config;

import app.schedule.SettingsStore;

/** SettingsStore (its firstRun flag) under the name ActivityBroadcasts imports. */
public abstract class AppFlags extends SettingsStore {
}
