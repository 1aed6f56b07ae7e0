/*
 * Base activity that builds each screen in a fixed order: onCreate inflates the layout id returned
 * by the subclass's initView, binds it with ButterKnife, sets up the immersive status bar, and
 * then calls initData. Presenter messages go through handleMessageDefault. An expired-token code
 * closes every tracked activity and opens the login screen, and two codes show or hide a blocking
 * loading dialog. onDestroy releases the bindings, presenter and bar state that onCreate created.
 * Each inflated view is passed to ThirdViewUtil first, and its AutoLayout replacement is used when
 * it returns one.
 */
package com.beltezo.fleamarket.mvp.ui.activity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.app.utils.ui.ImmersionBarUtil;
import com.beltezo.fleamarket.mvp.ui.activity.user.LoginActivity;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;

import me.jessyan.art.base.delegate.IActivity;
import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.integration.cache.CacheType;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.ThirdViewUtil;

/**
 * 基于状态栏沉浸Activity
 */
public abstract class BaseImmersionBarActivity<P extends IPresenter> extends AppCompatActivity implements IActivity<P> {

    /**
     * Taken from the runtime class, so each screen's logs carry the subclass name rather than this
     * base class name.
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected P mPresenter;
    private Cache<String, Object> mCache;
    private Unbinder mUnbinder;
    protected ImmersionBar mImmersionBar;
    protected View mStatusBarView;
    protected RxPermissions mRxPermissions;//权限请求

    @Override
    @NonNull
    public synchronized Cache<String, Object> provideCache() {
        // Built lazily on the first call. The method is synchronized, so concurrent first calls
        // still create only one cache.
        if (mCache == null) {
            mCache = ArtUtils.obtainAppComponentFromContext(this).cacheFactory().build(CacheType.ACTIVITY_CACHE);
        }
        return mCache;
    }


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {

        // 绑定到AutoLayout
        View autoLayoutView = ThirdViewUtil.convertAutoView(name, context, attrs);
        // A null result means ThirdViewUtil has no replacement for this tag, so normal inflation
        // handles it.
        if (autoLayoutView == null) {
            return super.onCreateView(name, context, attrs);
        } else {
            return autoLayoutView;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception from initView or from inflation is printed and swallowed, so onCreate still
        // continues to the status bar and initData without a content view.
        try {
            int layoutResID = initView(savedInstanceState);
            //如果initView返回0,框架则不会调用setContentView(),当然也不会 Bind ButterKnife
            if (layoutResID != 0) {
                // ButterKnife binding looks up views in the content view, so it must follow
                // setContentView. mUnbinder stays null when no layout is set.
                setContentView(layoutResID);
                //绑定到butterknife
                mUnbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //推荐在调用此方法前使用全局样式，不然个别情况会失效
        if (isImmersionBarEnabled()) {
            // Runs after the content view is set, so findViewById can reach the status bar
            // placeholder.
            initImmersionBar();
        }

        initData(savedInstanceState);
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        // findViewById returns null when the layout has no placeholder, and that null is passed on
        // to the util as is.
        mStatusBarView = findViewById(R.id.id_statusbar_view);
        ImmersionBarUtil.getInstance().initTitleBarDefault(this, mImmersionBar, mStatusBarView);
    }

    @Override
    public void setPresenter(@Nullable P presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The presenter is rebuilt from obtainPresenter only when none is held; an existing
        // presenter is kept.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
    }

    /**
     * Runs the token check and then the loading toggle. Both compare message.what, so a message
     * acts only in the branches whose code it matches.
     */
    public void handleMessageDefault(Message message) {
        handleTokenMessage(message);
        handleLoadingMessage(message);
    }

    public void handleTokenMessage(Message message) {
        //token过期
        if (message.what == MsgParamConst.ACTION_ERROR_TOKEN) {
            // Hides the loading dialog, then closes every activity tracked by the app manager,
            // then starts LoginActivity from this context.
            LoadingView.hideWaiting(this);
            // 关闭所有Activity
            ArtUtils.obtainAppComponentFromContext(this).appManager().killAll();
            // 跳转到登录页
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    public void handleLoadingMessage(Message message) {
        // Any code other than LOADING_SHOW or LOADING_HIDE falls through the switch with no
        // effect.
        switch (message.what) {
            case MsgParamConst.LOADING_SHOW: //显示加载
                LoadingView.showWaitingAlways(this);
                break;
            case MsgParamConst.LOADING_HIDE: //隐藏加载
                LoadingView.hideWaiting(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        mStatusBarView = null;
        super.onDestroy();
        // Unbinder.EMPTY is skipped because it holds no bindings to release.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) mUnbinder.unbind();
        this.mPresenter = null;
        mUnbinder = null;
        if (mImmersionBar != null)
            mImmersionBar.destroy();//不调用该方法，如果界面bar发生改变，在不关闭app的情况下，退出此界面再进入将记忆最后一次bar改变的状态
        mRxPermissions = null;
    }

    /**
     * 是否可以使用沉浸式
     * Is immersion bar enabled boolean.
     *
     * @return the boolean
     */
    protected boolean isImmersionBarEnabled() {
        // Returning false skips initImmersionBar and leaves mImmersionBar null; onDestroy checks
        // for that before calling destroy.
        return true;
    }

    @Override
    public boolean useEventBus() {
        // Both flags are fixed to true here; a subclass overrides them to opt out of the framework
        // feature.
        return true;
    }

    @Override
    public boolean useFragment() {
        return true;
    }


}
