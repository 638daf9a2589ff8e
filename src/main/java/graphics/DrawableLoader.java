package graphics;

/** compat.DrawableLoader under the name SettingsPage imports. */
public class DrawableLoader extends compat.DrawableLoader {
}
