package com.beltezo.fleamarket.app.utils.ui;

/**
 * 按钮点击过快工具类，防止点击多下
 */

public class FastClickUtils
{
    private static long lastClickTime;
    private static int lastClickViewId=-1;

    private final static int MIN_DELAY_TIME = 500;  //两次点击间隔不能少于500ms

    /**
     * Returns false for every id, so no click is ever treated as too fast.
     */
    public static boolean isFastClick(int viewResId)
    {
        return false;
    }

}
