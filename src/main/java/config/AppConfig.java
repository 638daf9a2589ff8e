package config;

import app.schedule.SettingsStore;

/** SettingsStore under the name LoadingDialog imports. */
public abstract class AppConfig extends SettingsStore {
}
