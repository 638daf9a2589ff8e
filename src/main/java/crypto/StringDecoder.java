/*
 * Every decode method returns its text argument unchanged, and every key or seed method returns 1.
 * So a caller's seed * 4 % seed is always 0, and its condition always takes the first branch.
 */
package crypto;

/**
 * Stand-in for the code's hidden-string decoder. It decodes nothing: a decode method returns its
 * string argument unchanged, and a key or seed method returns 1 (callers divide by it). The other
 * decoder classes of the code (StringDecoder and StringCodec in other packages, DecoyUtil) are
 * this one under other names.
 */
public class StringDecoder {
    public static String decode(String text, int key) {
        return text;
    }

    public static String decodeString(String text, int key) {
        return text;
    }

    public static int seed() {
        return 1;
    }

    public static int key() {
        return 1;
    }

    public static int nextKey() {
        return 1;
    }

    public static int getKey() {
        return 1;
    }
}
