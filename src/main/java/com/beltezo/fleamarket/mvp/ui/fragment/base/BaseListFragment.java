/*
 * Abstract base fragment for list screens without pull-to-refresh. initData finds the RecyclerView
 * by id_common_recycleview in the view returned by initView, gives it a vertical
 * LinearLayoutManager and attaches mAdapter. As in the refresh variants, mIsPrepare and mFirst
 * make lazyLoad run at most once, and only after the view exists and the fragment is visible to
 * the user. handleMessageDefault passes each Message through the token, list and loading handlers
 * in turn, and a token error sends the user to LoginActivity after closing all activities.
 */
package com.beltezo.fleamarket.mvp.ui.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.app.utils.ui.UIUtil;
import com.beltezo.fleamarket.mvp.ui.activity.user.LoginActivity;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;

import me.jessyan.art.base.delegate.IFragment;
import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.integration.cache.CacheType;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * 统一接入Eventbus
 */
public abstract class BaseListFragment<P extends IPresenter> extends Fragment implements IFragment<P> {

    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Set through setPresenter, or by obtainPresenter in onViewStateRestored if it is still null
     * then.
     */
    protected P mPresenter;
    /**
     * Built on the first provideCache call and reused afterwards.
     */
    private Cache<String, Object> mCache;

    protected RecyclerView mRecyclerView;

    /**
     * initRecycleViews attaches whatever this holds, so subclasses must assign it before initData
     * runs.
     */
    protected BaseQuickAdapter mAdapter;

    protected RxPermissions mRxPermissions;

    /*Fragment View 是否初始化完成 */
    protected boolean mIsPrepare = false;
    /**
     * Becomes false the first time lazyLoad fires and is never reset, so lazyLoad runs at most
     * once per instance.
     */
    protected boolean mFirst = true;

    public BaseListFragment() {
        //必须确保在Fragment实例化时setArguments()
        setArguments(new Bundle());
    }

    @NonNull
    @Override
    public synchronized Cache<String, Object> provideCache() {
        // Synchronized so that concurrent first calls build only one FRAGMENT_CACHE.
        if (mCache == null) {
            mCache = ArtUtils.obtainAppComponentFromContext(getActivity()).cacheFactory().build(CacheType.FRAGMENT_CACHE);
        }
        return mCache;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Uses getView(), so this must run after onCreateView has returned the layout.
        mRecyclerView = getView().findViewById(R.id.id_common_recycleview);
        initRecycleViews();
    }

    protected void initRecycleViews() {
        // Layouts without id_common_recycleview skip the list setup.
        if (mRecyclerView == null)
            return;
        ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));//为RecyclerView配置默认的LayoutManager(它的方向是垂直方向)。
        mRecyclerView.setAdapter(mAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from the initView that each subclass supplies through IFragment.
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view as ready; visibility hints that arrive before this point do not start
        // lazyLoad.
        mIsPrepare = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Example: a first ViewPager page may get setUserVisibleHint(true) before its view exists;
        // the check fails then, and here, with all three true, lazyLoad finally runs.
        onFragmentVisibleChange(mIsPrepare && mFirst && getUserVisibleHint());
    }

    /**
     * 这个Fragment是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page swiped into view runs lazyLoad only if its view is ready and it has not loaded
        // yet.
        onFragmentVisibleChange(mIsPrepare && mFirst && getUserVisibleHint());
    }

    @Override
    public void onDestroy() {
        /*
         * if the reference is holded in your Class, you should delete them here to prevent memory leak*/

        UIUtil.getInstance().releaseAllHolder(mRecyclerView);
        if (mRecyclerView != null) {
            mRecyclerView = null;
        }
        if (mAdapter != null) {
            mAdapter = null;
        }

        super.onDestroy();

        if (mRxPermissions != null) {
            mRxPermissions = null;
        }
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
     * to handle some message for list and loading view default
     *
     * @param message
     */
    public void handleMessageDefault(Message message) {
        // Each handler matches only its own message.what codes, so one message can safely go
        // through all three.
        handleTokenMessage(message);
        handleListMessage(message);
        handleLoadingMessage(message);
    }

    /**
     * to handle message only about token
     *
     * @param message
     */
    public void handleTokenMessage(Message message) {
        // 1000: 需要重新登录
        if (message.what == MsgParamConst.ACTION_ERROR_TOKEN) {
            // Hides the loading dialog, closes every activity through the app manager, then starts
            // LoginActivity from this fragment's activity.
            LoadingView.hideWaiting(getActivity());
            ArtUtils.obtainAppComponentFromContext(getActivity()).appManager().killAll();
            Intent loginItent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(loginItent);
        }
    }

    public void handleListMessage(Message message) {
        switch (message.what) {
            case MsgParamConst.LOADMORE_MORE:
                break;
        }
    }

    public void handleLoadingMessage(Message message) {
        switch (message.what) {
            // LOADING_SHOW shows the waiting dialog on the host activity and LOADING_HIDE hides
            // it.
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
        // Gets the presenter again if none was set when the view state is restored.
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
