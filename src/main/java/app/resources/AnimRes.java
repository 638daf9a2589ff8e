/*
 * Gathers animation resource ids into public static int fields of one class. Some are copied from
 * the generated R.anim class when this class initializes, and others are given as integer
 * literals.
 */
package app.resources;

import com.evmelin.iMobile2.R;

/**
 * Abstract and holding only static fields, so callers reach it through the class name and never
 * need an instance.
 */
public abstract class AnimRes {
    /**
     * None of these fields is final, so they are not compile-time constants: a switch cannot use
     * them as case labels, and a write from anywhere changes what every later reader sees.
     */
    public static int anim_0018 = 2130771992;
    public static int anim_0021 = 2130772001;
    public static int anim_0028 = 2130772008;
    public static int anim_0029 = 2130772009;
    public static int anim_002a = 2130772010;
    public static int anim_002b = 2130772011;
    /**
     * Each of these copies an R.anim id, which is passed to something like
     * AnimationUtils.loadAnimation or overridePendingTransition rather than being an animation
     * itself.
     */
    public static int enterAnim = R.anim.enterAnim;
    public static int exitAnim = R.anim.exitAnim;
    public static int ANIM_ENTER = R.anim.ANIM_ENTER;
    public static int ANIM_EXIT = R.anim.ANIM_EXIT;
    /**
     * a holds the same literal as anim_0018, and b the same as anim_0021; they are separate
     * fields, so reassigning one leaves its twin unchanged.
     */
    public static int a = 2130771992;
    public static int b = 2130772001;
    public static int backEnter = R.anim.backEnter;
    public static int backEnterAnim = R.anim.backEnterAnim;
    public static int backExit = R.anim.backExit;
    public static int backExitAnim = R.anim.backExitAnim;
    public static int back_enter = R.anim.back_enter;
    public static int back_exit = R.anim.back_exit;
    public static int closeEnter = R.anim.closeEnter;
    public static int closeExit = R.anim.closeExit;
    public static int close_enter = R.anim.close_enter;
    public static int close_exit = R.anim.close_exit;
    /**
     * d repeats the literal of anim_0029 and e that of anim_002a, with the same independence.
     */
    public static int d = 2130772009;
    public static int e = 2130772010;
    public static int enter = R.anim.enter;
    public static int enterHelp = R.anim.enterHelp;
    public static int enterPage = R.anim.enterPage;
    public static int exit = R.anim.exit;
    public static int exitPage = R.anim.exitPage;
    public static int forwardEnter = R.anim.forwardEnter;
    public static int forwardExit = R.anim.forwardExit;
    public static int help_close_exit = R.anim.help_close_exit;
    public static int holdPage = R.anim.holdPage;
    public static int none = R.anim.none;
    public static int nz_slide_in_right = R.anim.nz_slide_in_right;
    public static int nz_slide_out_left = R.anim.nz_slide_out_left;
    public static int nz_slide_out_right = R.anim.nz_slide_out_right;
    public static int openEnter = R.anim.openEnter;
    public static int openExit = R.anim.openExit;
    public static int open_enter = R.anim.open_enter;
    public static int open_exit = R.anim.open_exit;
    public static int setting_help_close_exit = R.anim.setting_help_close_exit;
    public static int topBackExit = R.anim.topBackExit;
}
