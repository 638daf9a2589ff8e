/*
 * Collects color resource ids as public static int fields, mixing integer literals with values
 * copied from R.color when the class initializes, so other code can read them all through one
 * class.
 */
package app.resources;

import com.evmelin.iMobile2.R;

public abstract class ColorRes {
    /**
     * Like every field here these are plain mutable statics rather than constants, so they cannot
     * serve as switch case labels and their values are bound only once ColorRes is initialized.
     */
    public static int color_0021 = 2130968609;
    public static int color_0028 = 2130968616;
    public static int color_0029 = 2130968617;
    public static int color_0031 = 2130968625;
    public static int color_0032 = 2130968626;
    public static int color_003b = 2130968635;
    public static int color_0040 = 2130968640;
    public static int color_0061 = 2130968673;
    public static int color_0062 = 2130968674;
    public static int color_0063 = 2130968675;
    public static int color_006a = 2130968682;
    public static int color_006b = 2130968683;
    public static int color_0070 = 2130968688;
    public static int color_0071 = 2130968689;
    /**
     * An R.color field is an id, not an ARGB value; turn it into a color with Resources.getColor
     * or ContextCompat.getColor before drawing with it.
     */
    public static int COLOR_OPTION_TEXT = R.color.COLOR_OPTION_TEXT;
    /**
     * a holds the same literal as color_0021; the two are independent fields, so writing one does
     * not update the other.
     */
    public static int a = 2130968609;
    public static int accent = R.color.accent;
    public static int backgroundOff = R.color.backgroundOff;
    public static int backgroundOn = R.color.backgroundOn;
    public static int buttonBackground = R.color.buttonBackground;
    public static int buttonBase = R.color.buttonBase;
    public static int buttonText = R.color.buttonText;
    /**
     * button_background and button_text read different R.color fields from buttonBackground and
     * buttonText, so the two spellings are not guaranteed to name the same color.
     */
    public static int button_background = R.color.button_background;
    public static int button_text = R.color.button_text;
    public static int dayBackground = R.color.dayBackground;
    public static int dayHighlight = R.color.dayHighlight;
    public static int dayText = R.color.dayText;
    /**
     * disabledColor, disabledText and disabledTextColor each copy their own R.color field, as do
     * textDisabled and textEnabled further down.
     */
    public static int disabledColor = R.color.disabledColor;
    public static int disabledText = R.color.disabledText;
    public static int disabledTextColor = R.color.disabledTextColor;
    /**
     * e repeats the literal of color_0032.
     */
    public static int e = 2130968626;
    public static int enabledColor = R.color.enabledColor;
    public static int enabledText = R.color.enabledText;
    /**
     * h repeats color_0061, and m and n repeat color_0070 and color_0071; each pair stays
     * independent after initialization.
     */
    public static int h = 2130968673;
    public static int m = 2130968688;
    public static int n = 2130968689;
    public static int rowBackground = R.color.rowBackground;
    public static int rowText = R.color.rowText;
    public static int switchOff = R.color.switchOff;
    public static int switchOffText = R.color.switchOffText;
    public static int switchOn = R.color.switchOn;
    public static int switchOnText = R.color.switchOnText;
    public static int tab_text_normal = R.color.tab_text_normal;
    public static int tab_text_selected = R.color.tab_text_selected;
    public static int textColor = R.color.textColor;
    public static int textDisabled = R.color.textDisabled;
    public static int textEnabled = R.color.textEnabled;
    public static int textNormal = R.color.textNormal;
}
