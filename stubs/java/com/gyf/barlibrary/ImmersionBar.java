// Stand-in for the ImmersionBar library (com.gyf.barlibrary; not served). Written from this app's
// callers: lays the window out under a transparent status bar, gives the app's status-bar view the
// status bar's height, pads title bars below it, darkens the bar's icons on request and keeps
// focused inputs above the soft keyboard.
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    /** Top padding already added to each title bar, so repeated init() calls add it only once. */
    private static final Map<View, Integer> sTitleBarPadding = new WeakHashMap<>();

    private final Window mWindow;
    private View mStatusBarView;
    private View mTitleBarView;
    private int mStatusBarColor = Color.TRANSPARENT;
    private boolean mDarkFont;
    private float mDarkFontAlpha;
    private boolean mKeyboardEnable;
    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardListener;

    private ImmersionBar(Window window) {
        mWindow = window;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity.getWindow());
    }

    public static ImmersionBar with(Fragment fragment) {
        return with(fragment.getActivity());
    }

    public static ImmersionBar with(DialogFragment dialogFragment, Dialog dialog) {
        return new ImmersionBar(dialog.getWindow());
    }

    /** A title bar whose top padding (and fixed height) grows by the status bar height. */
    public ImmersionBar titleBar(View view) {
        mTitleBarView = view;
        return this;
    }

    /** A view that stands in for the status bar at the top of the layout. */
    public ImmersionBar statusBarView(View view) {
        mStatusBarView = view;
        return this;
    }

    /** Dark status bar icons; where the platform cannot (before API 23) the bar is darkened by alpha. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mDarkFont = isDarkFont;
        mDarkFontAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        mStatusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public void init() {
        if (mWindow == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            int color = mStatusBarColor;
            if (mDarkFont) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    color = blend(color, Color.BLACK, mDarkFontAlpha);
                }
            }
            mWindow.getDecorView().setSystemUiVisibility(flags);
            mWindow.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        int height = statusBarHeight(mWindow.getContext().getResources());
        if (mStatusBarView != null) {
            setHeight(mStatusBarView, height);
        }
        if (mTitleBarView != null) {
            Integer added = sTitleBarPadding.get(mTitleBarView);
            int extra = height - (added == null ? 0 : added);
            if (extra != 0) {
                mTitleBarView.setPadding(mTitleBarView.getPaddingLeft(), mTitleBarView.getPaddingTop() + extra,
                        mTitleBarView.getPaddingRight(), mTitleBarView.getPaddingBottom());
                ViewGroup.LayoutParams lp = mTitleBarView.getLayoutParams();
                if (lp != null && lp.height > 0) {
                    lp.height += extra;
                    mTitleBarView.setLayoutParams(lp);
                }
                sTitleBarPadding.put(mTitleBarView, height);
            }
        }
        updateKeyboardListener();
    }

    public void destroy() {
        mKeyboardEnable = false;
        updateKeyboardListener();
        mStatusBarView = null;
        mTitleBarView = null;
    }

    public static int getStatusBarHeight(Activity activity) {
        return statusBarHeight(activity.getResources());
    }

    /** Gives the view the status bar's height. */
    public static void setStatusBarView(Activity activity, View view) {
        if (view != null) setHeight(view, getStatusBarHeight(activity));
    }

    private static int statusBarHeight(android.content.res.Resources res) {
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? res.getDimensionPixelSize(id) : 0;
        return height > 0 ? height : Math.round(24 * res.getDisplayMetrics().density);
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }

    private static int blend(int from, int to, float ratio) {
        float inverse = 1 - ratio;
        int a = (int) (Color.alpha(from) * inverse + 255 * ratio);
        int r = (int) (Color.red(from) * inverse + Color.red(to) * ratio);
        int g = (int) (Color.green(from) * inverse + Color.green(to) * ratio);
        int b = (int) (Color.blue(from) * inverse + Color.blue(to) * ratio);
        return Color.argb(a, r, g, b);
    }

    /**
     * With the layout drawn under the status bar, adjustResize no longer shrinks the content, so
     * while enabled the content view is padded at the bottom by the keyboard's height.
     */
    private void updateKeyboardListener() {
        final View decor = mWindow == null ? null : mWindow.getDecorView();
        if (decor == null) return;
        final View content = decor.findViewById(android.R.id.content);
        if (mKeyboardEnable && mKeyboardListener == null && content != null) {
            mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mKeyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect visible = new Rect();
                    decor.getWindowVisibleDisplayFrame(visible);
                    int hidden = decor.getHeight() - visible.bottom;
                    int keyboard = hidden > decor.getHeight() / 5 ? hidden : 0;
                    if (content.getPaddingBottom() != keyboard) {
                        content.setPadding(content.getPaddingLeft(), content.getPaddingTop(),
                                content.getPaddingRight(), keyboard);
                    }
                }
            };
            decor.getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardListener);
        } else if (!mKeyboardEnable && mKeyboardListener != null) {
            decor.getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardListener);
            mKeyboardListener = null;
            if (content != null && content.getPaddingBottom() != 0) {
                content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), 0);
            }
        }
    }
}
