/*
 * Resolves theme colours for a context. It reads one attribute through the p1 wrapper, either as a
 * colour or as a ColorStateList. A disabled colour comes from a stateful list's entry for the
 * state set in b; otherwise the plain colour's alpha is scaled by a float read from the theme.
 * Theme lookups reuse a per-thread TypedValue. Before each p1.t call, the attribute id is written
 * into the shared one-element array j. The class can also log an error when a view's theme lacks
 * an expected attribute.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import crypto.StringDecoder;

public abstract class l1 {
    static final int[] b = new int[]{-16842910};
    static final int[] c = new int[]{16842908};
    static final int[] d = new int[]{16843518};
    static final int[] e = new int[]{16842919};
    static final int[] f = new int[]{16842912};
    static final int[] g = new int[]{16842913};
    static final int[] h = new int[]{-16842919, -16842908};
    /**
     * Empty state set.
     */
    static final int[] i = new int[0];
    /**
     * Per-thread cache for the TypedValue handed out by f().
     */
    private static final ThreadLocal a_4 = new ThreadLocal<>();
    /**
     * Attribute list reused by c and e: each call writes its attribute id into slot 0 before
     * reading, so only the latest id is kept.
     */
    private static final int[] j = new int[1];

    /**
     * Checks whether the styled attributes from a.j_2.z0 contain index a.j_2.E0. If they don't, it
     * logs an error built from a prefix, the view's class and a suffix. The TypedArray is recycled
     * in the finally block on every path.
     */
    public static void a(View view, Context context) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(a.j_2.z0);
        try {
            if (!obtainStyledAttributes.hasValue(a.j_2.E0)) {
                int seed = StringDecoder.seed();
                String tag;
                if (seed * 2 % seed == 0) {
                    tag = "";
                } else {
                    tag = StringDecoder.decode("", 29);
                }
                int step;
                String stepFlag;
                if (Integer.parseInt("0") != 0) {
                    step = 5;
                    stepFlag = "0";
                } else {
                    tag = StringDecoder.decode(tag, 3);
                    step = 14;
                    stepFlag = "0";
                }
                Class viewClass = null;
                StringBuilder message;
                if (step != 0) {
                    message = new StringBuilder();
                    stepFlag = "0";
                } else {
                    message = null;
                }
                int parseInt = Integer.parseInt(stepFlag);
                int suffixSeed = 1;
                int prefixSeed;
                int modulus;
                int factor;
                if (parseInt != 0) {
                    prefixSeed = 1;
                    modulus = 1;
                    factor = 1;
                } else {
                    prefixSeed = StringDecoder.seed();
                    factor = 3;
                    modulus = prefixSeed;
                }
                String prefix;
                // factor is 3 and modulus equals prefixSeed, so the product is a multiple of the
                // modulus and the remainder is 0 for any nonzero seed.
                if (prefixSeed * factor % modulus != 0) {
                    prefix = StringDecoder.decode("", 109);
                } else {
                    prefix = "";
                }
                int appendStep;
                String appendFlag;
                if (Integer.parseInt("0") != 0) {
                    appendStep = 9;
                    appendFlag = "0";
                } else {
                    prefix = StringDecoder.decode(prefix, 3);
                    appendFlag = "0";
                    appendStep = 6;
                }
                if (appendStep != 0) {
                    message.append(prefix);
                    viewClass = view.getClass();
                    appendFlag = "0";
                }
                if (Integer.parseInt(appendFlag) == 0) {
                    message.append(viewClass);
                    suffixSeed = StringDecoder.seed();
                }
                String suffix;
                if (suffixSeed * 3 % suffixSeed != 0) {
                    suffix = u0_2.b(122, "");
                } else {
                    suffix = "";
                }
                // The final message is prefix, then view class, then suffix, logged under tag.
                Log.e(tag, message.append(Integer.parseInt("0") == 0 ? StringDecoder.decode(suffix, 34) : suffix).toString());
            }
        } finally {
            // Placed in finally so the array is returned even if building or logging the message
            // throws.
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Returns the disabled colour for attribute i. A stateful list supplies its entry for state
     * set b, falling back to its default colour. Otherwise a theme float is read into the
     * per-thread TypedValue and d scales the attribute colour's alpha by it.
     */
    public static int b(Context context, int i) {
        ColorStateList e = e(context, i);
        if (e != null && e.isStateful()) {
            return e.getColorForState(b, e.getDefaultColor());
        }
        TypedValue f = f();
        String flag = "0";
        int step;
        String stepFlag;
        Resources.Theme theme;
        int attr;
        if (Integer.parseInt("0") != 0) {
            step = 6;
            stepFlag = "0";
            theme = null;
            attr = 1;
        } else {
            theme = context.getTheme();
            stepFlag = "0";
            attr = 16842803;
            step = 4;
        }
        if (step != 0) {
            theme.resolveAttribute(attr, f, true);
        } else {
            flag = stepFlag;
        }
        return d(context, i, Integer.parseInt(flag) != 0 ? 1.0F : f.getFloat());
    }

    /**
     * Reads attribute i as an int through p1, with 0 as the default. v() in finally runs on each
     * exit.
     */
    public static int c(Context context, int i) {
        int[] iArr = j;
        iArr[0] = i;
        p1 t = p1.t(context, null, iArr);
        try {
            int b = t.b(0, 0);
            return b;
        } finally {
            t.v();
        }
    }

    /**
     * Splits the alpha out of the resolved colour and passes the colour with round(alpha * f) to
     * s.a_2.d. For example, alpha 128 with f 0.5 gives 64, and alpha 255 with f 0.5 gives
     * round(127.5) = 128.
     */
    static int d(Context context, int i, float f) {
        int c = c(context, i);
        int parseInt = Integer.parseInt("0");
        int alpha = 1;
        int step;
        int color;
        // The else branch runs: colorAlpha takes the alpha and color keeps the full value. The
        // swap at 165 then leaves alpha as that alpha and c as the original colour.
        if (parseInt != 0) {
            step = 11;
            color = 1;
        } else {
            int colorAlpha = Color.alpha(c);
            step = 2;
            color = c;
            c = colorAlpha;
        }
        if (step != 0) {
            alpha = c;
            c = color;
        }
        return s.a_2.d(c, Math.round(alpha * f));
    }

    /**
     * Same lookup as c but returns p1.c(0), which may be null; b checks for null before use.
     */
    public static ColorStateList e(Context context, int i) {
        int[] iArr = j;
        iArr[0] = i;
        p1 t = p1.t(context, null, iArr);
        try {
            ColorStateList c = t.c(0);
            return c;
        } finally {
            t.v();
        }
    }

    /**
     * Creates one TypedValue per thread on first use and returns the same one afterwards. Old
     * contents remain until the next resolveAttribute overwrites them.
     */
    private static TypedValue f() {
        TypedValue typedValue = (TypedValue) a_4.get();
        if (typedValue != null) {
            return typedValue;
        }
        typedValue = new TypedValue();
        a_4.set(typedValue);
        return typedValue;
    }
}
