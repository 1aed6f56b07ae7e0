/*
 * Persists app and user properties under fixed string keys. Most of them go through Hawk; page
 * size, version and download URL go through DataHelper with the application from
 * ApplicationContextHolder. Login state is derived only from APP_TOKEN being non-blank. init sets
 * a default page size when the stored one is below 1 and sets both first-open flags to true.
 */
package com.beltezo.fleamarket.app.utils;

import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.hawk.Hawk;
import com.beltezo.fleamarket.app.ApplicationContextHolder;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.mvp.model.entity.User;

import me.jessyan.art.utils.DataHelper;

/**
 * 数据持久化，不能轻易删除，不能轻易修改key前面的变量名，这将导致数据丢失。
 */
public class PropertyPersistanceUtil {
    /**
     * The string values, not the constant names, are the keys on disk; changing a value makes data
     * saved under the old key unreachable.
     */
    public static final String APP_OPEN_FIRSTTIME = "app_open_firsttime";
    public static final String APP_OPEN_FIRSTTIME2 = "app_open_firsttime2";

    public static final String APP_TOKEN = "app_token";
    public static final String APP_IMAGEPRE = "app_imagepre";

    public static final String USER_USERNAME = "user_username";
    public static final String USER_NAME = "user_name";
    public static final String USER_MOBILE = "user_mobile";
    public static final String USER_AVATAR = "user_avatar";

    public static final String XG_TOKEN = "xg_token";

    public static final String APP_VERSION = "app_version";
    public static final String APP_URL = "app_url";

    public static final String COMPANY_PHONE = "company_phone";

    public static final String PAGE_SIZE = "page_size";

    public static final String MQ_CLIENTID = "meiqia_clientid";



    /**
     * Hawk.get returns null for a key never stored, so callers of these getters must handle null.
     * The Integer and Boolean versions can throw if a null result is unboxed.
     */
    public static String getString(String key) {
        return Hawk.get(key);
    }

    public static Integer getInteger(String key) {
        return Hawk.get(key);
    }

    public static Boolean getBoolean(String key) {
        return Hawk.get(key);
    }


    public static void init() {
        int pageSize = getPageSize();
        // A stored page size of 0 or below is replaced with AppParamConst.LIST_PAGE_SIZE; a valid
        // stored value is kept.
        if (pageSize < 1) {
            savePageSize(AppParamConst.LIST_PAGE_SIZE);
        }
        // Both first-open flags are set to true on every call, whatever their previous value.
        Hawk.put(APP_OPEN_FIRSTTIME, true);
        Hawk.put(APP_OPEN_FIRSTTIME2, true);
    }

    public static void saveUser(User user) {
        // A null user leaves the previously stored values untouched.
        if (user == null) {
            return;
        }
        Hawk.put(USER_USERNAME, user.getUsername());
        Hawk.put(USER_NAME, user.getName());
        Hawk.put(USER_MOBILE, user.getMobile());
        Hawk.put(USER_AVATAR, user.getChatHead());
        Hawk.put(XG_TOKEN, user.getXgToken());
    }

    public static void clearUser() {

        // Keys are overwritten with "" instead of being removed, so getString returns "" rather
        // than null afterwards. APP_TOKEN is not touched here.
        Hawk.put(USER_USERNAME, "");
        Hawk.put(USER_NAME, "");
        Hawk.put(USER_MOBILE, "");
        Hawk.put(USER_AVATAR, "");
        Hawk.put(XG_TOKEN, "");
    }

    /**
     * 存储分页调用的记录数量
     */
    public static void savePageSize(int pageSize) {
        // Page size, version and URL go through DataHelper, a store separate from Hawk. A value
        // written to one cannot be read from the other.
        DataHelper.setIntergerSF(ApplicationContextHolder.getmApplication(), PAGE_SIZE, pageSize);
    }

    /**
     * 获取分页调用的记录数量
     *
     */
    public static int getPageSize() {
        return DataHelper.getIntergerSF(ApplicationContextHolder.getmApplication(), PAGE_SIZE);
    }


    /**
     * 存储app版本号
     *
     */
    public static void saveAppVersion(String version) {
        DataHelper.setStringSF(ApplicationContextHolder.getmApplication(), APP_VERSION, version);
    }

    /**
     * 获取app版本号
     *
     */
    public static String getAppVersion() {
        return DataHelper.getStringSF(ApplicationContextHolder.getmApplication(), APP_VERSION);
    }

    /**
     * 存储app 下载的地址
     *
     */
    public static void saveAppUrl(String url) {
        DataHelper.setStringSF(ApplicationContextHolder.getmApplication(), APP_URL, url);
    }

    /**
     * 获取app 下载的地址
     *
     */
    public static String getAppUrl() {
        return DataHelper.getStringSF(ApplicationContextHolder.getmApplication(), APP_URL);
    }

    /**
     * 是否已登录
     *
     */
    public static boolean getIsLogined() {
        String token = PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN);
        // A token made only of whitespace counts as not logged in.
        return !StringUtils.isTrimEmpty(token);
    }

    /**
     * 获取用户手机号
     *
     */
    public static String getUserMobile() {
        return getString(USER_MOBILE);
    }

}
