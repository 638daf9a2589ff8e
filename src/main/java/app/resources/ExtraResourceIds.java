/*
 * Holds static int resource ids: two written as numeric literals, and five taken from the app's
 * generated R.style entries.
 */
package app.resources;

import com.evmelin.iMobile2.R;

public abstract class ExtraResourceIds {
    /**
     * These literals are fixed, so unlike the R.style fields below they do not follow regenerated
     * resource ids.
     */
    public static int resource_2131558572 = 2131558572;
    public static int resource_2131558767 = 2131558767;
    public static int dialogAnimation = R.style.dialogAnimation;
    public static int dialogTheme = R.style.dialogTheme;
    public static int windowAnimations = R.style.windowAnimations;
    public static int DialogAnimationFadeInOut = R.style.DialogAnimationFadeInOut;
    public static int MessageDialogTheme = R.style.MessageDialogTheme;
}
