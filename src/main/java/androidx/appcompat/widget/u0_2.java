/*
 * Both helpers are pure and stateless, so calls with any key give the same result and need no
 * setup.
 */
package androidx.appcompat.widget;

/**
 * Stand-in for the code's hidden-string decoder under its minified name. It decodes nothing:
 * b returns its string argument unchanged, and a, the key that callers divide by, returns 1.
 */
public class u0_2 {
    public static String b(int key, String text) {
        return text;
    }

    public static int a() {
        return 1;
    }
}
