package data;

/** app.schedule.SettingsStore (its car-setting group table) under the name BxCarSetSubItem imports. */
public abstract class DataFlags extends app.schedule.SettingsStore {
}
