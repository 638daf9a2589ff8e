/*
 * Mirrors the generated R.styleable.MyButton attribute array under another name.
 */
package resources;

import com.evmelin.iMobile2.R;

/** Resource ids (styleable): the attributes MyButton reads from its layout. */
public abstract class StyleableIds {
    public static int[] BUTTON_ATTRS = R.styleable.MyButton;
}
