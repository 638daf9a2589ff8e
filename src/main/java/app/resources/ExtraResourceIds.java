package app.resources;

/**
 * This class follows the same scheme as ResourceIds for a separate range of numbers. The fields
 * are static and not final, so their values are read at run time and can be reassigned.
 */
public abstract class ExtraResourceIds {
    public static int resource_2131558572 = 2131558572;
    public static int resource_2131558767 = 2131558767;
}
