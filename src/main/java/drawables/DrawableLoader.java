package drawables;

/** compat.DrawableLoader under the name ItemListAdapter imports. */
public class DrawableLoader extends compat.DrawableLoader {
}
