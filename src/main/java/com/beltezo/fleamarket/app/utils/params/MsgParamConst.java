/*
 * Defines the int codes that identify event messages, banded by value. The bands are: 11–14
 * loading and load-more, 30–35 success, 40–45 error, 50–55 submit success, 60–65 submit error,
 * 70–71 next-step outcome, 90 returned result, 100–120 version, dialog and avatar, 2xx SMS,
 * payment and Qiniu, and 1000 token error. All values are distinct.
 */
package com.beltezo.fleamarket.app.utils.params;

/**
 *  事件消息常量
 *
 */

public class MsgParamConst {

    public static final int ACTION_VERSION_FINISH = 100;

    public static final int ACTION_VERSION_SHOW_FINISH = 101;

    public static final int ACTION_DIALOG_SUCCUESS = 110;

    public static final int ACTION_DIALOG_FINISH = 111;

    public static final int ACTION_AVATAR_FINISH = 120;

    public static final int RETURN_RESULT1 = 90;

    /**
     * SMS codes come in pairs: 201/202 for sending and 203/204 for validation, each pair success
     * then error.
     */
    public static final int ACTION_SMS_SUCCUESS = 201;

    public static final int ACTION_SMS_ERROR = 202;

    public static final int ACTION_SMS_VALIDATE_SUCCUESS = 203;

    public static final int ACTION_SMS_VALIDATE_ERROR = 204;

    /**
     * Payment and prepay follow the same success-then-error pairing: 211/212 and 213/214.
     */
    public static final int ACTION_PAY_SUCCUESS = 211;

    public static final int ACTION_PAY_ERROR = 212;

    public static final int ACTION_PREPAY_SUCCUESS = 213;

    public static final int ACTION_PREPAY_ERROR = 214;

    public static final int ACTION_QINIU_SUCCUESS = 221;

    public static final int ACTION_ERROR_TOKEN = 1000;

    /**
     * Each numbered family runs from its base to base+5. For example, ACTION_SUCCUESS is 30 and
     * ACTION_SUCCUESS5 is 35, which leaves 36–39 unused before the error family at 40.
     */
    public static final int ACTION_SUCCUESS = 30;

    public static final int ACTION_SUCCUESS1 = 31;

    public static final int ACTION_SUCCUESS2 = 32;

    public static final int ACTION_SUCCUESS3 = 33;

    public static final int ACTION_SUCCUESS4 = 34;

    public static final int ACTION_SUCCUESS5 = 35;

    public static final int ACTION_ERROR = 40;

    public static final int ACTION_ERROR1 = 41;

    public static final int ACTION_ERROR2 = 42;

    public static final int ACTION_ERROR3 = 43;

    public static final int ACTION_ERROR4 = 44;

    public static final int ACTION_ERROR5 = 45;

    public static final int ACTION_SUBMIT_SUCCUESS = 50;

    public static final int ACTION_SUBMIT_SUCCUESS1 = 51;

    public static final int ACTION_SUBMIT_SUCCUESS2 = 52;

    public static final int ACTION_SUBMIT_SUCCUESS3 = 53;

    public static final int ACTION_SUBMIT_SUCCUESS4 = 54;

    public static final int ACTION_SUBMIT_SUCCUESS5 = 55;

    public static final int ACTION_SUBMIT_ERROR = 60;

    public static final int ACTION_SUBMIT_ERROR1 = 61;

    public static final int ACTION_SUBMIT_ERROR2 = 62;

    public static final int ACTION_SUBMIT_ERROR3 = 63;

    public static final int ACTION_SUBMIT_ERROR4 = 64;

    /**
     * This name breaks the ACTION_SUBMIT_ERRORn pattern, so a search for that pattern misses code
     * 65.
     */
    public static final int ACTIONSUBMIT__ERROR5 = 65;

    public static final int ACTION_NEXT_ERROR = 70;

    public static final int ACTION_NEXT_EMPTY = 71;

    /**
     * The loading codes 11–14 are the lowest values in the class and sit below every action
     * family.
     */
    public static final int LOADMORE_MORE = 11;

    public static final int LOADMORE_END = 12;

    public static final int LOADING_SHOW = 13;

    public static final int LOADING_HIDE = 14;
}
