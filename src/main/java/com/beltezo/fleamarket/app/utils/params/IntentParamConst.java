/*
 * Defines the string keys under which screens pass values to each other, grouped by the kind of
 * data: notices, products, merchants, categories, groups, messages, locations, screen setup,
 * sharing and generic parameters. It also defines the int request codes that tell apart the
 * results screens send back. A value can only be read back under the same key it was stored with,
 * so sender and receiver must use the same constant. Request codes fall into bands: 10xx feedback
 * and list selection, 109x finishing, 11xx photos, 12xx location and category, 13xx chat, 14xx
 * payment, 19xx generic methods, and 2001 reload.
 */
package com.beltezo.fleamarket.app.utils.params;

/**
 *  intent界面传递参数
 */

public class IntentParamConst {

    // 公告信息KEY
    public static final String INFO_ID = "info_id";
    /**
     * Each group of keys has its own prefix (info_, product_, user_, category_, group_ and so on),
     * so values for several kinds of data can travel together without one key overwriting another.
     */
    public static final String INFO_URL = "info_url";
    public static final String INFO_NAME = "info_name";
    public static final String INFO_IMAGE = "info_image";
    public static final String INFO_TYPE = "info_type";
    public static final String INFO_CONTENT = "info_content";
    public static final String INFO_ENTITY = "info_entity";

    // 商品信息KEY
    public static final String PRODUCT_ID = "product_id";
    public static final String PRODUCT_URL = "product_url";
    public static final String PRODUCT_STYLE = "product_style";
    public static final String PRODUCT_PRICE = "product_price";
    public static final String PRODUCT_AMOUNT = "product_amount";
    public static final String PRODUCT_IMAGE = "product_image";

    // 商家信息KEY
    public static final String USER_ID = "user_id";
    /**
     * The USER_ keys (id, content, name, logo, sign) describe the same fields as the GROUP_ keys,
     * so a user and a group can be passed in the same shape.
     */
    public static final String USER_CONTENT = "user_content";
    public static final String USER_NAME = "user_name";
    public static final String USER_LOGO = "user_logo";
    public static final String USER_SIGN = "user_sign";

    //公告分类KEY
    public static final String CATEGORY_ID = "category_id";
    public static final String CATEGORY_URL = "category_url";
    public static final String CATEGORY_NAME = "category_name";
    public static final String CATEGORY_IMAGE = "category_image";
    public static final String CATEGORY_CONTENT = "category_content";

    /**
     * GROUP_ keys mirror the USER_ set field for field. A screen that reads a group under these
     * keys gets nothing from values stored under USER_ keys, because the key strings differ.
     */
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_NAME = "group_name";
    public static final String GROUP_LOGO = "group_logo";
    public static final String GROUP_CONTENT = "group_content";
    public static final String GROUP_SIGN = "group_sign";

    /**
     * A message is passed by two keys, its id and a code, and both are read independently.
     */
    public static final String MESSAGE_ID = "message_id";
    public static final String MESSAGE_CODE = "message_code";

    // 位置信息KEY
    public static final String LOCATION_PROVINCE = "location_province";
    public static final String LOCATION_CITY = "location_city";
    public static final String LOCATION_AREA = "location_area";
    public static final String LOCATION_BUILDING = "location_building";
    public static final String LOCATION_REGION = "location_region";
    public static final String LOCATION_LATITUDE = "location_latitude";  //纬度
    public static final String LOCATION_LONGITUDE = "location_longitude"; //经度
    public static final String LOCATION_ADDRESS = "location_address";
    /**
     * The region's telephone value and its id travel under separate keys, so a receiver expecting
     * both must look up each one.
     */
    public static final String LOCATION_REGION_TEL = "location_region_tel";
    public static final String LOCATION_REGION_TEL_ID = "location_region_tel_id";

    // 层次控制KEY
    public static final String ACTIVITY_FRAGMENT_INDEX = "ActivityFragmentIndex";

    // 界面KEY
    public static final String BAR_TITLE = "bar_title";
    /**
     * WEB_URL and WEB_CONTENT are separate keys, so a web screen can be given either an address to
     * load or content directly, depending on which key the sender fills.
     */
    public static final String WEB_URL = "web_url";
    public static final String WEB_CONTENT = "web_content";

    // 分享信息KEY
    public static final String SHARE_URL = "share_url";
    public static final String SHARE_CONTENT = "share_content";
    public static final String SHARE_IMAGE = "share_image";
    public static final String SHARE_TITLE = "share_title";

    // 参数KEY
    public static final String PARAM1 = "param1";
    /**
     * The numbered PARAM keys carry values that have no dedicated key; sender and receiver must
     * agree on what each number holds, since the key name says nothing about it.
     */
    public static final String PARAM2 = "param2";
    public static final String PARAM3 = "param3";
    public static final String PARAM4 = "param4";
    public static final String PARAM5 = "param5";
    public static final String PARAM6 = "param6";
    public static final String PARAM7 = "param7";
    public static final String PARAM8 = "param8";
    public static final String PARAM9 = "param9";

    // requrie参数 捕获照片
    public static final int REQUEST_CAPTURE = 1103;

    // requrie参数 获取图像
    public static final int REQUEST_PHOTO_IMAGE = 1101;

    // requrie参数 裁剪图像
    public static final int REQUEST_PHOTO_CUT = 1102;

    // requrie参数 查看单张图像
    public static final int REQUEST_PHOTO_VIEW_SINGLE = 1111;

    // requrie参数 查看多张图像
    public static final int REQUEST_PHOTO_VIEW_MULTI = 1112;

    // requrie参数 选择单张图像
    public static final int REQUEST_PHOTO_SELECT_SINGLE = 1113;

    // requrie参数 选择多张图像
    public static final int REQUEST_PHOTO_SELECT_MULTI = 1114;

    // requrie参数 回到主界面
    public static final int REQUEST_FINISH_TO_MAINPANE = 1090;

    // requrie参数 主动结束界面
    public static final int REQUEST_FINISH = 1091;

    // requrie参数 反馈1
    public static final int REQUEST_FEEDBACK1 = 1001;

    // requrie参数 反馈2
    public static final int REQUEST_FEEDBACK2 = 1002;

    // requrie参数 列表选项1
    public static final int REQUEST_LIST_SELECT1 = 1011;

    // requrie参数 列表选项2
    public static final int REQUEST_LIST_SELECT2 = 1012;

    // requrie参数 聊天
    public static final int REQUEST_CHAT = 1301;

    /**
     * 1216 sits directly after REQUEST_LOCATION_ADDRESS (1215) inside the 12xx location band, so a
     * new location code must skip it.
     */
    public static final int REQUEST_CATGORY = 1216;

    // requrie参数 支付宝支付
    public static final int REQUEST_PAY_ALIPAY = 1401;

    // requrie参数 重新载入
    public static final int REQUEST_RELOAD = 2001;

    //location参数 区域
    public static final int REQUEST_LOCATION_REGION = 1211;
    /**
     * Province, city and area take consecutive codes 1212, 1213 and 1214, following the order of
     * region depth beneath REQUEST_LOCATION_REGION (1211). Every request code in this class is
     * distinct, and a result handler can only tell screens apart by these numbers.
     */
    public static final int REQUEST_LOCATION_REGION_PROVINCE = 1212;
    public static final int REQUEST_LOCATION_REGION_CITY = 1213;
    public static final int REQUEST_LOCATION_REGION_AREA = 1214;
    public static final int REQUEST_LOCATION_ADDRESS = 1215;

    // method 方法1
    public static final int REQUEST_METHOD1 = 1901;

    // method 方法2
    public static final int REQUEST_METHOD2 = 1902;

    // method 方法3
    public static final int REQUEST_METHOD3 = 1903;

    // method 方法4
    public static final int REQUEST_METHOD4 = 1904;

    // method 方法5
    public static final int REQUEST_METHOD5 = 1905;

    // method 方法6
    public static final int REQUEST_METHOD6 = 1906;

    // method 方法7
    public static final int REQUEST_METHOD7 = 1907;

    // method 方法8
    public static final int REQUEST_METHOD8 = 1908;

    // method 方法9
    public static final int REQUEST_METHOD9 = 1909;
}
