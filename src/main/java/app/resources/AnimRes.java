package app.resources;

/**
 * Values are Android resource IDs. 2130771992 is 0x7F010018, and the name ends in the low 16 bits.
 */
public abstract class AnimRes {
    public static int anim_0018 = 2130771992;
    public static int anim_0021 = 2130772001;
    public static int anim_0028 = 2130772008;
    public static int anim_0029 = 2130772009;
    public static int anim_002a = 2130772010;
    public static int anim_002b = 2130772011;
}
