/*
 * Configures an activity's status bar through a caller-supplied ImmersionBar in three styles,
 * behind one lazily created shared instance. Each style method first calls init() on the bar. Only
 * when a status-bar placeholder view is given does it register that view with the activity and
 * call init() again with the view and keyboard handling attached.
 */
package com.beltezo.fleamarket.app.utils.ui;

import android.app.Activity;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.beltezo.fleamarket.R;

public class ImmersionBarUtil {

    /**
     * The holder class delays creating INSTANCE until getInstance first touches it, and JVM class
     * initialization creates it only once.
     */
    public static class ImmersionBarUtilInstance {
        private static final ImmersionBarUtil INSTANCE = new ImmersionBarUtil();
    }

    public static ImmersionBarUtil getInstance() {
        return ImmersionBarUtilInstance.INSTANCE;
    }

    private static ImmersionBarUtil singleton = null;

    private ImmersionBarUtil() {
    }

    /**
     * 默认界面样式
     *
     * @param activity
     */
    public void initTitleBarDefault(Activity activity, ImmersionBar mImmersionBar, View statusBarView) {
        // The default and shape styles are the same, so a change to initTitleBarShape also changes
        // every screen that uses the default.
        initTitleBarShape(activity, mImmersionBar, statusBarView);
    }

    /**
     * 白色底黑色字体的TitleBar
     *
     * @param activity
     */
    public void initTitleBarWhite(Activity activity, ImmersionBar mImmersionBar, View statusBarView) {
        mImmersionBar.init();
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(activity, statusBarView);
            mImmersionBar.statusBarView(statusBarView).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
        }
    }

    /**
     * 沿用状态栏View自身背景的TitleBar
     *
     * @param activity
     */
    public void initTitleBarFill(Activity activity, ImmersionBar mImmersionBar, View statusBarView) {
        mImmersionBar.init();
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(activity, statusBarView);
            mImmersionBar.statusBarView(statusBarView).keyboardEnable(true).init();
        }
    }

    /**
     * 使用titlebar_shape背景的TitleBar
     *
     * @param activity
     */
    public void initTitleBarShape(Activity activity, ImmersionBar mImmersionBar, View statusBarView) {
        mImmersionBar.init();
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(activity, statusBarView);
            // The background is set before the second init(), so the placeholder carries the
            // titlebar_shape drawable; the fill style skips this and keeps the view's own
            // background.
            statusBarView.setBackgroundResource(R.drawable.titlebar_shape);
            mImmersionBar.statusBarView(statusBarView).keyboardEnable(true).init();
        }
    }



}
