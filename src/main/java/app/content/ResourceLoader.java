package app.content;

/** compat.DrawableLoader under the name DeviceControlPanel imports. */
public class ResourceLoader extends compat.DrawableLoader {
}
