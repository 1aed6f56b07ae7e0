/*
 * Holds app-wide settings: list page size and first page, millisecond delays for scanning,
 * refreshing and dialogs, sentinel values for an unselected list item and for status fields, enums
 * of screen and order states, and two fixed page URLs.
 */
package com.beltezo.fleamarket.app.utils.params;

/**
 *公用参数设置
 */

public class AppParamConst {

    // 分页大小 每次显示20行
    public static final int LIST_PAGE_SIZE = 20;

    // 列表默认页码
    public static final Integer LIST_PAGE_INDEX = 1;

    // 扫描延时时间ms
    public static final int SCAN_DELAY = 300;

    // 扫描重复冷却时间
    public static final int SCAN_REPEAT = 1000;

    // 列表刷新加载的时间ms
    public static final int REFRESH_DELAY = 1000;

    // 对话框延时时间ms
    public static final int DIALOG_DELAY = 300;

    // 列表默认选项索引
    public static final int DEFAULT_ADAPTER_POSIOTN = -1;

    // 状态特殊值
    public static final int STATUS_SPECIAL_VALUE = 101;

    // 状态空值
    public static final int STATUS_NULL_VALUE = -2;

    // 状态EMPTY值
    public static final String STATUS_EMPTY_VALUE = "empty";

    /**
     * ordinal() follows declaration order, so HOME is 0 and ME is 3, and reordering the constants
     * changes any value derived from ordinal().
     */
    public enum MAIN_FRAGMENT_INDEX {
        HOME, BUY, SELL, ME
    }

    public enum TAB_CATOGORY_INDEX{
        SORT, TYPE ,FILTER
    }

    public enum ORDER_STATUS {
        WAIT, PASS, UNPASS, SOLD
    }

    /**
     * SOLD comes before UNPASS here, unlike ORDER_STATUS, so the same name has a different ordinal
     * in each enum: UNPASS is 2 there and 4 here.
     */
    public enum ORDER_STATUS_ALL {
        ALL, WAIT, PASS, SOLD, UNPASS
    }

    public enum ORDER_SYNFLAG {
        SUCCESS, FILED, WAIT
    }

    public enum ORDER_FILTER_RESULT {
        ALL, CONFIRM, RECEIVE, NO_RECEIVE
    }

    public enum COMMON_ENTITY_TYPE {
        PROVINCE, CITY, INFORMATION
    }

    public enum USER_ENTITY_TYPE {
        FAVORITE, VISIT
    }

    public enum BOX_EQUIPMENT_TYPE {
        INDEX_RECOMMEND, INDEX_NEWEST
    }

    public static final String URL_AGREEMENT = "http://app.fleamarket.example/static/app/agreement.html";
    public static final String URL_DEV_COMPANY = "http://www.devcompany.example/";

}
