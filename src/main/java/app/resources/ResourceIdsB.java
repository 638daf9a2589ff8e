/*
 * Holds integer identifiers in public static fields of an abstract class for other code to read.
 * One block holds numeric literals named by upper- and lower-case letters, and the rest copies
 * values from R.layout under the same names. There are no methods: class initialization assigns
 * every field once, in declaration order, and nothing here changes them afterward. Because no
 * field is final, any code can reassign one, and every later read sees the new value instead of
 * the initial one.
 */
package app.resources;

import com.evmelin.iMobile2.R;

/**
 * Being abstract with no declared constructor, the class cannot be instantiated directly, so its
 * fields are read statically, for example ResourceIdsB.idA.
 */
public abstract class ResourceIdsB
{
    /**
     * The letter fields are fixed literals, not taken from R, so if the value one must match ever
     * changes, the literal has to be edited by hand. Since they are not final they are not
     * constant expressions, so none of them can be used as a switch case label.
     */
    public static int idA  = 2131361847;
    /**
     * Each 0-suffixed field pairs a letter with a value from a separate, higher range. No fixed
     * offset links the two: idA0 minus idA is 2131361921 minus 2131361847, which is 74, while idB0
     * minus idB is 2131361923 minus 2131361848, which is 75.
     */
    public static int idA0 = 2131361921;
    public static int idB  = 2131361848;
    public static int idB0 = 2131361923;
    /**
     * Values do not always step by one from letter to letter. idB is 2131361848 and idC is
     * 2131361850, and no field here holds 2131361849, so counting by letter from idA gives the
     * wrong value after B.
     */
    public static int idC  = 2131361850;
    public static int idC0 = 2131361927;
    public static int idD  = 2131361851;
    public static int idD0 = 2131361928;
    public static int idE  = 2131361852;
    public static int idE0 = 2131361929;
    public static int idF  = 2131361854;
    public static int idF0 = 2131361930;
    public static int idG  = 2131361855;
    public static int idG0 = 2131361931;
    public static int idH  = 2131361857;
    public static int idH0 = 2131361932;
    public static int idI  = 2131361858;
    public static int idI0 = 2131361933;
    public static int idJ  = 2131361859;
    public static int idJ0 = 2131361934;
    public static int idK  = 2131361860;
    public static int idK0 = 2131361937;
    public static int idL  = 2131361861;
    public static int idL0 = 2131361938;
    public static int idM  = 2131361863;
    public static int idM0 = 2131361939;
    public static int idN  = 2131361864;
    public static int idN0 = 2131361940;
    public static int idO  = 2131361865;
    public static int idO0 = 2131361941;
    public static int idP  = 2131361866;
    public static int idP0 = 2131361942;
    public static int idQ  = 2131361867;
    public static int idQ0 = 2131361943;
    public static int idR  = 2131361868;
    public static int idR0 = 2131361944;
    public static int idS  = 2131361869;
    public static int idS0 = 2131361945;
    public static int idT  = 2131361870;
    public static int idT0 = 2131361946;
    /**
     * U through Z have only the plain field and no 0 partner, so uppercase A to T give 40 paired
     * fields and these add 6 more. Any code that walks letters with their 0 fields must stop at T
     * for uppercase.
     */
    public static int idU = 2131361877;
    public static int idV = 2131361880;
    public static int idW = 2131361881;
    public static int idX = 2131361882;
    public static int idY = 2131361883;
    public static int idZ = 2131361884;
    
    /**
     * The lowercase plain run goes from 2131361820 at idLowA to 2131361846 at idLowZ, which sits
     * directly below idA at 2131361847. The two plain runs therefore form one block with a few
     * gaps.
     */
    public static int idLowA  = 2131361820;
    public static int idLowA0 = 2131361885;
    public static int idLowB  = 2131361821;
    public static int idLowB0 = 2131361886;
    public static int idLowC  = 2131361822;
    public static int idLowC0 = 2131361887;
    public static int idLowD  = 2131361823;
    public static int idLowD0 = 2131361888;
    public static int idLowE  = 2131361824;
    /**
     * The lowercase 0 run skips a value here too: idLowD0 is 2131361888 and idLowE0 is 2131361890.
     */
    public static int idLowE0 = 2131361890;
    public static int idLowF  = 2131361825;
    public static int idLowF0 = 2131361891;
    public static int idLowG  = 2131361826;
    public static int idLowG0 = 2131361892;
    public static int idLowH  = 2131361827;
    public static int idLowH0 = 2131361893;
    public static int idLowI  = 2131361828;
    public static int idLowI0 = 2131361894;
    public static int idLowJ  = 2131361829;
    public static int idLowJ0 = 2131361895;
    public static int idLowK  = 2131361830;
    public static int idLowK0 = 2131361896;
    /**
     * Here the lowercase run skips a value: idLowK is 2131361830 and idLowL is 2131361832.
     */
    public static int idLowL  = 2131361832;
    public static int idLowL0 = 2131361897;
    public static int idLowM  = 2131361833;
    public static int idLowM0 = 2131361898;
    public static int idLowN  = 2131361834;
    public static int idLowN0 = 2131361899;
    public static int idLowO  = 2131361835;
    public static int idLowO0 = 2131361900;
    public static int idLowP  = 2131361836;
    /**
     * Another skip: idLowO0 is 2131361900 and idLowP0 is 2131361902, and idLowR0 below jumps from
     * 2131361903 to 2131361905.
     */
    public static int idLowP0 = 2131361902;
    public static int idLowQ  = 2131361837;
    public static int idLowQ0 = 2131361903;
    public static int idLowR  = 2131361838;
    public static int idLowR0 = 2131361905;
    public static int idLowS  = 2131361839;
    public static int idLowS0 = 2131361906;
    public static int idLowT  = 2131361840;
    public static int idLowT0 = 2131361907;
    public static int idLowU  = 2131361841;
    public static int idLowU0 = 2131361908;
    public static int idLowV  = 2131361842;
    public static int idLowV0 = 2131361909;
    public static int idLowW  = 2131361843;
    public static int idLowW0 = 2131361910;
    public static int idLowX  = 2131361844;
    public static int idLowX0 = 2131361911;
    public static int idLowY = 2131361845;
    /**
     * idLowY0 jumps from idLowX0's 2131361911 to 2131361919, so the lowercase 0 run ends at
     * 2131361920, one below idA0 at 2131361921.
     */
    public static int idLowY0 = 2131361919;
    public static int idLowZ  = 2131361846;
    public static int idLowZ0 = 2131361920;
    /**
     * From here on, most fields take their value from R.layout during class initialization rather
     * than from a literal, so they follow whatever R.layout holds when this class loads.
     */
    public static int evacSetLayout = R.layout.evacSetLayout;
    /**
     * F repeats idF's literal, 2131361854, under a second name. The two are separate fields, so
     * reassigning one leaves the other unchanged.
     */
    public static int F = 2131361854;
    public static int LAYOUT_EVAC_SET_TOP = R.layout.LAYOUT_EVAC_SET_TOP;
    /**
     * THEME_DIALOG and dialogTheme further down are read from two different R.layout entries, so
     * the names here do not link them to each other.
     */
    public static int THEME_DIALOG = R.layout.THEME_DIALOG;
    public static int activity_login = R.layout.activity_login;
    public static int activity_new_help = R.layout.activity_new_help;
    public static int activity_new_setting_help = R.layout.activity_new_setting_help;
    public static int alertDialog = R.layout.alertDialog;
    public static int any_connection_button_bar = R.layout.any_connection_button_bar;
    public static int any_connection_page = R.layout.any_connection_page;
    public static int car_set_group_page = R.layout.car_set_group_page;
    public static int chargeSet12 = R.layout.chargeSet12;
    public static int chargeSettingLayout = R.layout.chargeSettingLayout;
    public static int checkDialog = R.layout.checkDialog;
    public static int connectPage = R.layout.connectPage;
    public static int controlPanelLayout = R.layout.controlPanelLayout;
    public static int deviceStatePage = R.layout.deviceStatePage;
    public static int dialogTheme = R.layout.dialogTheme;
    public static int directionsLayout = R.layout.directionsLayout;
    public static int errorDialog = R.layout.errorDialog;
    public static int exitDialog = R.layout.exitDialog;
    public static int finishDialog = R.layout.finishDialog;
    public static int fontItemLayout = R.layout.fontItemLayout;
    public static int iconRowLayout = R.layout.iconRowLayout;
    public static int loadingDialog = R.layout.loadingDialog;
    public static int loadingDialogLogin = R.layout.loadingDialogLogin;
    public static int localeIconRowLayout = R.layout.localeIconRowLayout;
    public static int loginError = R.layout.loginError;
    public static int menuItemLayout = R.layout.menuItemLayout;
    public static int menuPopupLayout = R.layout.menuPopupLayout;
    public static int messageDialog = R.layout.messageDialog;
    public static int pagedWizardView = R.layout.pagedWizardView;
    public static int plainTextRowLayout = R.layout.plainTextRowLayout;
    public static int protocolPage = R.layout.protocolPage;
    public static int removeVinLayout = R.layout.removeVinLayout;
    public static int retryDialog = R.layout.retryDialog;
    public static int settingTimeSimple = R.layout.settingTimeSimple;
    public static int settingsPanel = R.layout.settingsPanel;
    public static int showAllVersionLayout = R.layout.showAllVersionLayout;
    public static int showVersionLayout = R.layout.showVersionLayout;
    public static int showWifiLogsLayout = R.layout.showWifiLogsLayout;
    public static int splashLayout = R.layout.splashLayout;
    public static int statusDialog = R.layout.statusDialog;
    public static int stepOneLayout = R.layout.stepOneLayout;
    public static int stepThreeLayout = R.layout.stepThreeLayout;
    public static int stepTwoLayout = R.layout.stepTwoLayout;
    public static int subTitleMessageDialog = R.layout.subTitleMessageDialog;
    public static int switchRowLayout = R.layout.switchRowLayout;
    public static int textRowLayout = R.layout.textRowLayout;
    public static int timeoutDialog = R.layout.timeoutDialog;
    public static int titleMessageDialog = R.layout.titleMessageDialog;
    public static int toggleRowLayout = R.layout.toggleRowLayout;
    public static int wifiConnectionSettingLayout = R.layout.wifiConnectionSettingLayout;
    public static int airConditioning = R.layout.airConditioning;
    /**
     * E repeats idE's literal, 2131361852, and like F it sits in the middle of the R.layout block.
     * It is still an independent field.
     */
    public static int E = 2131361852;
    public static int bottom_layout = R.layout.bottom_layout;
    public static int car_setting = R.layout.car_setting;
    public static int changeWlanPasswordStepFour = R.layout.changeWlanPasswordStepFour;
    public static int changeWlanPasswordStepThree = R.layout.changeWlanPasswordStepThree;
    public static int change_password = R.layout.change_password;
    public static int channelChange = R.layout.channelChange;
    public static int content = R.layout.content;
    public static int contentFlagged = R.layout.contentFlagged;
    public static int countdownDialog = R.layout.countdownDialog;
    public static int item_row = R.layout.item_row;
    public static int list_item = R.layout.list_item;
    public static int menu = R.layout.menu;
    public static int menuFlagged = R.layout.menuFlagged;
    public static int passwordInput = R.layout.passwordInput;
    public static int passwordInputCheck = R.layout.passwordInputCheck;
    public static int pin_lock_page = R.layout.pin_lock_page;
    public static int powerSupplyStepThree = R.layout.powerSupplyStepThree;
    public static int privatePolicyLoading = R.layout.privatePolicyLoading;
    public static int show_alarm_history = R.layout.show_alarm_history;
    public static int status_layout = R.layout.status_layout;
    public static int subItemPage = R.layout.subItemPage;
    public static int successLayout = R.layout.successLayout;
    public static int unsuccessfulLayout = R.layout.unsuccessfulLayout;
    public static int wlanPasswordStepOne = R.layout.wlanPasswordStepOne;
    /**
     * daySelect and settingTime follow the same pattern as the fields above: each reads its own
     * R.layout entry and depends on no other field in this class.
     */
    public static int daySelect = R.layout.daySelect;
    public static int settingTime = R.layout.settingTime;
    public static int dialog_normal = R.layout.dialog_normal;
    public static int controlPanelPage = R.layout.controlPanelPage;
    public static int mainPage = R.layout.mainPage;
    public static int chargeStatusPage = R.layout.chargeStatusPage;
    public static int helpTextPage = R.layout.helpTextPage;
    public static int chargeTimerList = R.layout.chargeTimerList;
    public static int loginSelectLayout = R.layout.loginSelectLayout;
    public static int activity_change_ssid = R.layout.activity_change_ssid;
    public static int changeWlanPasswordStepTwo = R.layout.changeWlanPasswordStepTwo;
    public static int timerSlotRow = R.layout.timerSlotRow;
    /**
     * Each initializer reads R.layout on its own and never refers to another field here, so the
     * step fields can appear in any order. Reordering or adding lines leaves every value
     * unchanged.
     */
    public static int powerSupplyStepFour = R.layout.powerSupplyStepFour;
    public static int powerSupplyStepOne = R.layout.powerSupplyStepOne;
    public static int powerSupplyStepTwo = R.layout.powerSupplyStepTwo;
}
