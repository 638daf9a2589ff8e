package app.protocol;

/** WifiHelper (its check that the phone is on another network than the vehicle's) under the name SettingsPage uses. */
public abstract class SessionCheck extends WifiHelper {
}
