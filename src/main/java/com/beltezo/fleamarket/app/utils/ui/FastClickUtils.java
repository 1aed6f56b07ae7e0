package com.beltezo.fleamarket.app.utils.ui;

import android.os.SystemClock;

/**
 * 按钮点击过快工具类，防止点击多下
 */

public class FastClickUtils
{
    private static long lastClickTime;
    private static int lastClickViewId=-1;

    private final static int MIN_DELAY_TIME = 500;  //两次点击间隔不能少于500ms

    /**
     * Returns true for a second click on the same view id within MIN_DELAY_TIME of the last click.
     */
    public static boolean isFastClick(int viewResId)
    {
        long time = SystemClock.uptimeMillis();
        if (viewResId == lastClickViewId && time - lastClickTime < MIN_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        lastClickViewId = viewResId;
        return false;
    }

}
