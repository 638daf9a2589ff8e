/*
 * Gathers dimension resource ids into public static int fields, partly as integer literals and
 * partly copied from R.dimen as the class initializes. Callers read them by class name and resolve
 * each id through Resources to get an actual size.
 */
package app.resources;

import com.evmelin.iMobile2.R;

/**
 * Declared abstract with only static members, so it is never instantiated; all access goes through
 * the class name.
 */
public abstract class DimenRes {
    /**
     * These literal ids are fixed in source, so they keep the same value whatever R.dimen holds,
     * and nothing here checks that they still match an existing resource.
     */
    public static int dimen_0151 = 2131034449;
    public static int dimen_0152 = 2131034450;
    public static int dimen_0156 = 2131034454;
    public static int dimen_0171 = 2131034481;
    public static int dimen_0189 = 2131034505;
    public static int dimen_018d = 2131034509;
    public static int dimen_01a8 = 2131034536;
    public static int dimen_01ac = 2131034540;
    public static int dimen_01c9 = 2131034569;
    public static int dimen_01ce = 2131034574;
    public static int dimen_01e9 = 2131034601;
    public static int dimen_0207 = 2131034631;
    public static int dimen_020c = 2131034636;
    public static int dimen_0238 = 2131034680;
    public static int dimen_0239 = 2131034681;
    public static int dimen_025a = 2131034714;
    public static int dimen_02ce = 2131034830;
    public static int dimen_02e5 = 2131034853;
    public static int dimen_033d = 2131034941;
    public static int dimen_033e = 2131034942;
    public static int dimen_0354 = 2131034964;
    public static int dimen_0375 = 2131034997;
    public static int dimen_03b2 = 2131035058;
    public static int dimen_03bf = 2131035071;
    public static int dimen_03fd = 2131035133;
    /**
     * The literals continue here with smaller suffixes; the order of declaration has no effect on
     * the results, since each field is initialized from its own literal alone.
     */
    public static int dimen_0058 = 2131034200;
    public static int dimen_0059 = 2131034201;
    public static int dimen_005a = 2131034202;
    public static int dimen_005b = 2131034203;
    public static int dimen_0060 = 2131034208;
    public static int dimen_0068 = 2131034216;
    public static int dimen_0077 = 2131034231;
    public static int dimen_0087 = 2131034247;
    public static int dimen_008b = 2131034251;
    public static int dimen_0094 = 2131034260;
    public static int dimen_0095 = 2131034261;
    public static int dimen_00a0 = 2131034272;
    public static int dimen_00aa = 2131034282;
    public static int dimen_00b1 = 2131034289;
    public static int dimen_00b3 = 2131034291;
    public static int dimen_00cb = 2131034315;
    public static int dimen_00ce = 2131034318;
    public static int dimen_00d8 = 2131034328;
    public static int dimen_00df = 2131034335;
    public static int dimen_00f4 = 2131034356;
    public static int dimen_00f6 = 2131034358;
    public static int dimen_0102 = 2131034370;
    public static int dimen_0111 = 2131034385;
    public static int dimen_0136 = 2131034422;
    public static int dimen_0138 = 2131034424;
    public static int dimen_0142 = 2131034434;
    /**
     * Every R.dimen value is an id, not a size: resolve it with Resources.getDimensionPixelSize
     * for a whole pixel count, getDimensionPixelOffset for a truncated offset, or getDimension for
     * a float in pixels.
     */
    public static int DIMEN_BUTTON_MARGIN = R.dimen.DIMEN_BUTTON_MARGIN;
    public static int DIMEN_HEADER_TOP = R.dimen.DIMEN_HEADER_TOP;
    public static int DIMEN_POWER_TEXT_SIZE = R.dimen.DIMEN_POWER_TEXT_SIZE;
    /**
     * N holds the same literal as dimen_0238; they are independent fields, so writing one leaves
     * the other as it was.
     */
    public static int N = 2131034680;
    /**
     * From here each field copies its R.dimen counterpart once, at class initialization; a later
     * assignment to one of these fields does not write back to R.
     */
    public static int actionButtonSize = R.dimen.actionButtonSize;
    public static int actionButtonTopMargin = R.dimen.actionButtonTopMargin;
    public static int animationSize = R.dimen.animationSize;
    public static int contentBottom = R.dimen.contentBottom;
    public static int contentMiddle = R.dimen.contentMiddle;
    public static int contentTop = R.dimen.contentTop;
    public static int footerHeight = R.dimen.footerHeight;
    public static int footerTopMargin = R.dimen.footerTopMargin;
    public static int frameTopHeight = R.dimen.frameTopHeight;
    public static int frameTopMargin = R.dimen.frameTopMargin;
    public static int frameTopWidth = R.dimen.frameTopWidth;
    public static int headerTopMargin = R.dimen.headerTopMargin;
    public static int heightAdjust = R.dimen.heightAdjust;
    public static int hiddenItemHeight = R.dimen.hiddenItemHeight;
    public static int imageButtonWidth = R.dimen.imageButtonWidth;
    public static int largeScreenTopMargin = R.dimen.largeScreenTopMargin;
    public static int mainTopMargin = R.dimen.mainTopMargin;
    public static int modeButtonMargin = R.dimen.modeButtonMargin;
    public static int modeButtonSpacing = R.dimen.modeButtonSpacing;
    /**
     * navigationHeight and navigationHeightLarge read separate R.dimen fields, and this class
     * performs no screen-size check, so the caller chooses which variant to use.
     */
    public static int navigationHeight = R.dimen.navigationHeight;
    public static int navigationHeightLarge = R.dimen.navigationHeightLarge;
    public static int notificationHeaderHeight = R.dimen.notificationHeaderHeight;
    public static int notificationListHeight = R.dimen.notificationListHeight;
    public static int pageTitleHeight = R.dimen.pageTitleHeight;
    public static int page_top_margin = R.dimen.page_top_margin;
    public static int slideHalfHeight = R.dimen.slideHalfHeight;
    public static int slideHeight = R.dimen.slideHeight;
    public static int slideHeightFlagged = R.dimen.slideHeightFlagged;
    public static int slideWidth = R.dimen.slideWidth;
    /**
     * statusBarHeight and statusBarHeightLarge are chosen between the same way, by the caller.
     */
    public static int statusBarHeight = R.dimen.statusBarHeight;
    public static int statusBarHeightLarge = R.dimen.statusBarHeightLarge;
    public static int statusTextHeight = R.dimen.statusTextHeight;
    public static int stepOneImageHeight = R.dimen.stepOneImageHeight;
    public static int stepOneSpacing = R.dimen.stepOneSpacing;
    public static int stepOneSubtitleMargin = R.dimen.stepOneSubtitleMargin;
    public static int timeIconSize = R.dimen.timeIconSize;
    public static int timeInfoHeight = R.dimen.timeInfoHeight;
    /**
     * titleBarTopMargin, title_bar_top_margin and title_top_margin read three distinct R.dimen
     * fields, so code that reads one spelling sees nothing of a change to the other two.
     */
    public static int titleBarTopMargin = R.dimen.titleBarTopMargin;
    public static int title_bar_top_margin = R.dimen.title_bar_top_margin;
    public static int title_top_margin = R.dimen.title_top_margin;
    public static int toolbarTopMargin = R.dimen.toolbarTopMargin;
    public static int topMargin = R.dimen.topMargin;
    public static int valueNotificationHeight = R.dimen.valueNotificationHeight;
    /**
     * wideScreenTopMargin and wide_screen_top_margin are likewise separate R.dimen entries, as are
     * page_top_margin and topMargin.
     */
    public static int wideScreenTopMargin = R.dimen.wideScreenTopMargin;
    public static int wide_screen_top_margin = R.dimen.wide_screen_top_margin;
}
