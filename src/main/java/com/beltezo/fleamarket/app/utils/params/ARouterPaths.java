/*
 * Holds the string paths that address the app's screens, as constants of an interface, so each one
 * is implicitly public, static and final. The paths are grouped by a shared first segment:
 * /fragment, /public, /print, /user, /business, /order, /chat and /select. Each value has exactly
 * two segments, a group and a page name. No two constants share a value, so each path addresses
 * one page.
 */
package com.beltezo.fleamarket.app.utils.params;

/**
 * arouter路径定义
 */

public interface ARouterPaths {

    // app fragment

    String FRAGMENT_MAIN = "/fragment/main";

    /**
     * The four fragment paths (main, buy, sell, me) are declared in the same order as the four
     * values of AppParamConst.MAIN_FRAGMENT_INDEX (HOME, BUY, SELL, ME).
     */
    String FRAGMENT_BUY = "/fragment/buy";

    String FRAGMENT_SELL = "/fragment/sell";

    String FRAGMENT_ME = "/fragment/me";

    // app public

    String PUBLIC_MAIN = "/public/main";

    String PUBLIC_ABOUT = "/public/about";

    String PUBLIC_SETTING = "/public/setting";

    String PUBLIC_FEEDBACK = "/public/feedback";

    /**
     * The constant name reads TACKPHOTO but its value reads takephoto, so searching by one
     * spelling will not find the other.
     */
    String PUBLIC_TACKPHOTO = "/public/takephoto";

    String PUBLIC_SCAN = "/public/scan";

    String PUBLIC_WEB = "/public/web";

    String PUBLIC_WEB_DETAIL = "/public/web_detail";

    String PUBLIC_AD = "/public/ad";

    String PUBLIC_NEWS_LIST = "/public/news_list";

    String PUBLIC_NEWS_DETAIL = "/public/news_detail";

    // app print

    String PRINT_SETTING = "/print/setting";

    /**
     * The name ends in LISE while the value ends in device_list; search by the constant name to
     * find its uses.
     */
    String PRINT_DEVICE_LISE = "/print/device_list";

    // app user

    String USER_LOGIN = "/user/login";

    String USER_LOGIN_BACK = "/user/login_back";

    String USER_REGISTER = "/user/register";

    String USER_MODIFYPASSWORD = "/user/modifypassword";

    String USER_FORGETPASSWORD = "/user/forgetpassword";

    String USER_RESETPASSWORD = "/user/resetpassword";

    String USER_DETAIL = "/user/detail";

    /**
     * The value spells the page visit_hostory_list, unlike the constant name, and any code that
     * writes the literal instead of this constant must repeat that exact spelling.
     */
    String USER_VISIT_HISTORY_LIST = "/user/visit_hostory_list";

    String USER_FAVORITE_LIST = "/user/favorite_list";

    // app business

    String BUS_SERACH_LIST = "/business/search_list";

    String BUS_GOOD_LIST = "/business/good_list";

    String BUS_SHOP_APPLY = "/business/shop_apply";

    String BUS_DETAIL = "/business/detail";

    String BUS_GOOD_DETAIL = "/business/good_detail";

    String BUS_PARTNER_APPLY = "/business/partner_apply";

    String BUS_PARTNER_JOIN = "/business/partner_join";

    String BUS_PARTNER_DETAIL = "/business/partner_detail";

    String BUS_BUY_LIST = "/business/buy_list";

    String BUS_SELL_LIST = "/business/sell_list";

    String BUS_SELL_APPLY = "/business/sell_apply";

    // app order

    String ORDER_DETAIL = "/order/detail";

    // app chat

    String CHAT_CONTACT_SEARCH = "/chat/contact_search";

    String CHAT_CONTACT_DETAIL = "/chat/contact_detail";

    String CHAT_CONTACT_CHAT = "/chat/contact_chat";

    String CHAT_CONTACT_LIST = "/chat/contact_list";

    String CHAT_CONTACT_ADD = "/chat/contact_add";

    String CHAT_GROUP_SEARCH = "/chat/group_search";

    String CHAT_GROUP_DETAIL = "/chat/group_detail";

    String CHAT_GROUP_CHAT = "/chat/group_chat";

    String CHAT_GROUP_LIST = "/chat/group_list";

    String CHAT_GROUP_ADD = "/chat/group_add";

    // app select

    String SELECT_PROVINCE_LIST = "/select/province_list";

    String SELECT_CITY_LIST = "/select/city_list";

    String SELECT_CATEGORY_LIST = "/select/category_list";
}
