package com.beltezo.fleamarket.mvp.ui.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.app.utils.ui.ImmersionBarUtil;
import com.beltezo.fleamarket.mvp.ui.activity.user.LoginActivity;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;

import me.jessyan.art.base.delegate.IFragment;
import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.integration.cache.CacheType;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * 沉浸式统一处理,统一接入Eventbus(无列表、无刷新控件)
 */
public abstract class BaseImmersionBarFragment<P extends IPresenter> extends Fragment implements IFragment<P> {

    protected final String TAG = this.getClass().getSimpleName();

    protected P mPresenter;
    private Cache<String, Object> mCache;

    protected ImmersionBar mImmersionBar;

    protected RxPermissions mRxPermissions;

    protected View mStatusBarView;

    /*Fragment View 是否初始化完成 */
    protected boolean mIsPrepare = false;
    /**
     * Set to false on the first lazy load and never set back, so lazyLoad runs at most once for
     * each fragment instance.
     */
    protected boolean mFirst = true;

    /**
     * Every instance starts with an empty Bundle, so getArguments() needs no null check.
     */
    public BaseImmersionBarFragment() {
        //必须确保在Fragment实例化时setArguments()
        setArguments(new Bundle());
    }

    /**
     * Built on the first call and reused after that. It needs an attached activity.
     */
    @NonNull
    @Override
    public synchronized Cache<String, Object> provideCache() {
        if (mCache == null) {
            mCache = ArtUtils.obtainAppComponentFromContext(getActivity()).cacheFactory().build(CacheType.FRAGMENT_CACHE);
        }
        return mCache;
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Needs the inflated view. id_statusbar_view is optional; without it only the bar itself is
     * set up.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mStatusBarView = getView().findViewById(R.id.id_statusbar_view);
        ImmersionBarUtil.getInstance().initTitleBarDefault(getActivity(), mImmersionBar, mStatusBarView);
    }

    /**
     * Subclasses that override this call super first, so the bar is set up before their views.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsPrepare = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment shown outside a ViewPager, where the visible hint keeps its default of
        // true and setUserVisibleHint is never called.
        onFragmentVisibleChange(mIsPrepare && mFirst && getUserVisibleHint());
    }

    @Override
    public void onDestroy() {
        mStatusBarView = null;
        super.onDestroy();
        // mImmersionBar is only set when isImmersionBarEnabled() returns true.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        mRxPermissions = null;
    }

    /**
     * 重新显示时再次应用沉浸式状态栏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mImmersionBar != null) {
                mImmersionBar.init();
            }
        }
    }

    /**
     * 这个Fragment是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager can call this before the view exists; mIsPrepare holds lazyLoad back until
        // then, and onActivityCreated makes the call.
        onFragmentVisibleChange(mIsPrepare && mFirst && getUserVisibleHint());
    }

    protected void lazyLoad() {
        //延迟加载 子类按需重写此方法
    }

    private void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            mFirst = false;
            lazyLoad();
        }
    }

    /**
     * Token and loading handling. Each handler ignores codes it does not know: 1000 forces a new
     * login, 13 and 14 show and hide the waiting dialog.
     */
    public void handleMessageDefault(Message message) {
        handleTokenMessage(message);
        handleLoadingMessage(message);
    }

    public void handleTokenMessage(Message message) {
        // 1000: 需要重新登录
        if (message.what == MsgParamConst.ACTION_ERROR_TOKEN) {
            // Hide the waiting dialog, close every activity the app manager tracks, then open
            // LoginActivity.
            LoadingView.hideWaiting(getActivity());
            ArtUtils.obtainAppComponentFromContext(getActivity()).appManager().killAll();
            Intent loginItent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(loginItent);
        }
    }

    public void handleLoadingMessage(Message message) {
        switch (message.what) {
            case MsgParamConst.LOADING_SHOW:
                LoadingView.showWaitingAlways(getActivity());
                break;
            case MsgParamConst.LOADING_HIDE:
                LoadingView.hideWaiting(getActivity());
                break;
        }
    }

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A presenter passed in through setPresenter before this point is kept.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
    }

    /**
     * whether this fragment uses EventBus
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

}
