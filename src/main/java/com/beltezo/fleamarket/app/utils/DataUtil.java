/*
 * Provides static helpers for empty checks, fixed option lists and order checks. Integers below 1
 * and lists of size 0 or null count as empty. Each list method builds a fresh list of CommonEntity
 * with ids and labels for order statuses, sort tabs, price and age filters, and couriers. Two
 * checks inspect strings: one tests a courier name against the default name, and one matches an
 * order's region against three fixed province and city pairs.
 */
package com.beltezo.fleamarket.app.utils;

import com.blankj.utilcode.util.StringUtils;
import com.beltezo.fleamarket.mvp.model.entity.Order;
import com.beltezo.fleamarket.mvp.model.entity.common.CommonEntity;

import java.util.ArrayList;
import java.util.List;

public class DataUtil {

    public static final String DEFAULT_EMS = "顺丰快递";

    /**
     * Zero, negative values and null all become ""; for example, 0 gives "" and 5 gives "5".
     */
    public static String getIntegerValue(Integer value) {
        if (isIntegerEmpty(value)) {
            return "";
        } else {
            return value.toString();
        }
    }

    public static boolean isIntegerEmpty(Integer value) {
        if (value == null || value < 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The raw List type accepts a list of any element type; only null and size are inspected.
     */
    public static boolean isListEmpty(List list) {
        if (list == null || list.size() < 1) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isListNotEmpty(List list) {
        return !isListEmpty(list);
    }

    /**
     * List order is the display order, so the cancelled status with id 0 comes last even though
     * its id is the lowest.
     */
    public static List<CommonEntity> getStatusList() {
        List<CommonEntity> list = new ArrayList<>();
        list.add(new CommonEntity(1, "订单已创建"));
        list.add(new CommonEntity(2, "货物已分拣"));
        list.add(new CommonEntity(3, "货物已发车"));
        list.add(new CommonEntity(0, "订单已取消"));
        return list;
    }

    public static List<CommonEntity> getTabOrderList() {
        List<CommonEntity> list = new ArrayList<>();
        // Besides an id and a label, each sort entry carries a string key such as "insertTime" or
        // "equPriceAsc".
        list.add(new CommonEntity(0, "按最新发布时间", "insertTime"));
        list.add(new CommonEntity(1, "按官方推荐", "flag1"));
        list.add(new CommonEntity(2, "按出厂年限", "productiveTime"));
        list.add(new CommonEntity(3, "按价格从高到低", "equPriceDesc"));
        list.add(new CommonEntity(4, "按价格从低到高", "equPriceAsc"));
        // The final entry uses id 101 and the two-argument constructor, so it has no string key.
        list.add(new CommonEntity(101, "空"));

        return list;
    }

    public static List<CommonEntity> getTabFilterPriceList() {
        List<CommonEntity> list = new ArrayList<>();
        list.add(new CommonEntity(1, "0-10万"));
        list.add(new CommonEntity(2, "10-20万"));
        list.add(new CommonEntity(3, "20-30万"));
        list.add(new CommonEntity(4, "30万以上"));
        return list;
    }

    public static List<CommonEntity> getTabFilterYearList() {
        List<CommonEntity> list = new ArrayList<>();
        list.add(new CommonEntity(1, "1年以下"));
        list.add(new CommonEntity(2, "1-2年"));
        list.add(new CommonEntity(3, "2-3年"));
        list.add(new CommonEntity(4, "3年及以上"));
        return list;
    }

    public static List<CommonEntity> getEMSList() {
        List<CommonEntity> list = new ArrayList<>();
        list.add(new CommonEntity(1, "EMS快递"));
        // The entry labelled with DEFAULT_EMS has id 101 instead of 2, so courier ids are not list
        // positions; look entries up by id, not by index.
        list.add(new CommonEntity(101, "顺丰快递"));
        list.add(new CommonEntity(3, "韵达快递"));
        list.add(new CommonEntity(4, "中通快递"));
        list.add(new CommonEntity(5, "天天快递"));
        list.add(new CommonEntity(6, "申通快递"));
        list.add(new CommonEntity(7, "汇通快递"));
        list.add(new CommonEntity(8, "圆通快递"));
        list.add(new CommonEntity(9, "速尔快递"));
        return list;
    }

    public static boolean isShunFeng(String ems_name) {
        // A null, empty or whitespace-only name is never a match.
        if (StringUtils.isTrimEmpty(ems_name)) {
            return false;
        }
        // Two spellings are accepted: DEFAULT_EMS itself and one variant ending in a different
        // word.
        if (DEFAULT_EMS.equals(ems_name) || "顺丰速递".equals(ems_name)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 订单收货地是否位于指定地区
     */
    public static boolean isMoveDevice(Order order) {
        if (order == null) {
            return false;
        }
        // The separate province and city fields are checked first and must both match exactly.
        if ("陕西省".equals(order.getProvince_name()) && "渭南市".equals(order.getCity_name())) {
            return true;
        }
        if ("河南省".equals(order.getProvince_name()) && "南阳市".equals(order.getCity_name())) {
            return true;
        }
        if ("吉林省".equals(order.getProvince_name()) && "洮南市".equals(order.getCity_name())) {
            return true;
        }

        // The free-text address is consulted only when no field pair matched. A blank address then
        // means false, and otherwise a substring match on the combined province-and-city text is
        // enough.
        if (StringUtils.isTrimEmpty(order.getAddress())) {
            return false;
        }
        if (order.getAddress().contains("陕西省渭南市")) {
            return true;
        }
        if (order.getAddress().contains("河南省南阳市")) {
            return true;
        }
        if (order.getAddress().contains("吉林省洮南市")) {
            return true;
        }
        return false;
    }
}
