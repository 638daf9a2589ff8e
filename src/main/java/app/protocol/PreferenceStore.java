/*
 * Keeps boolean flags in shared preferences. Within this class a flag can only be read or set to
 * true; nothing here clears it.
 */
package app.protocol;

import android.content.Context;
import android.content.SharedPreferences;

/** Boolean flags kept in the app's shared preferences. */
public abstract class PreferenceStore {
    private static SharedPreferences preferences(Context context) {
        // All flags share one file named after the package, opened in private mode again on every
        // call.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    // Records that the page with this key has been shown.
    public static void markVisited(Context context, String key) {
        preferences(context).edit().putBoolean(key, true).apply();
    }
}
