/*
 * Delegates to TextUtils, whose results are View.LAYOUT_DIRECTION_LTR (0) and LAYOUT_DIRECTION_RTL
 * (1).
 */
package compat;

import android.text.TextUtils;

import java.util.Locale;

/** Layout direction of a locale (0 left to right, 1 right to left). */
public abstract class LocaleHelper {
    public static int getLayoutDirection(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }
}
