package app.resources;

/**
 * These IDs share type byte 0x04. For example, 2130968609 is 0x7F040021, matching color_0021. The
 * fields are static but not final, so they are not compile-time constants.
 */
public abstract class ColorRes {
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
}
