package permission;

/** app.permissions.PermissionHelper under the name Login_SSID imports. */
public abstract class PermissionHelper extends app.permissions.PermissionHelper {
}
