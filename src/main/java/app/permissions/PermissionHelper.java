/*
 * Forwards the permission list and code straight to Activity.requestPermissions; a null
 * requestCode throws NullPointerException when unboxed.
 */
package app.permissions;

import android.app.Activity;

/** Asks the user for runtime permissions. */
public abstract class PermissionHelper {
    public static void requestPermissions(Activity activity, String[] permissions, Integer requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
