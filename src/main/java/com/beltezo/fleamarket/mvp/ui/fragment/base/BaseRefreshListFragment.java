/*
 * Abstract base fragment for list screens with pull-to-refresh and load-more. It finds a
 * RefreshLayout and a RecyclerView by fixed ids in the view returned by initView. initData wires
 * the pull-down listener, the load-more listener and a vertical list, in that order. Both gestures
 * call requestRefresh after AppParamConst.REFRESH_DELAY, with true for a full reload and false for
 * the next page. The presenter reports back through messages that handleMessageDefault sends to
 * the token, load-more and loading handlers. mIsPrepare and mFirst make lazyLoad run at most once,
 * after the view exists and the fragment is visible.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.app.utils.ui.UIUtil;
import com.beltezo.fleamarket.mvp.ui.activity.user.LoginActivity;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.refresh.IRefreshView;

import me.jessyan.art.base.delegate.IFragment;
import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.integration.cache.CacheType;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * 统一接入Eventbus
 */
public abstract class BaseRefreshListFragment<P extends IPresenter> extends Fragment implements IFragment<P>, IRefreshView {

    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Set through setPresenter, or by obtainPresenter in onViewStateRestored if it is still null.
     */
    protected P mPresenter;
    /**
     * Built lazily in provideCache and then reused.
     */
    private Cache<String, Object> mCache;

    /**
     * Looked up by id_common_refreshlayout in initData; initRefreshViews skips its setup when the
     * layout has no such view.
     */
    protected RefreshLayout mRefreshLayout; //可以是SmartRefreshLayout

    protected RecyclerView mRecyclerView;

    /**
     * initRecycleViews attaches whatever this holds, so subclasses must assign it before initData.
     */
    protected BaseQuickAdapter mAdapter;

    protected RxPermissions mRxPermissions;

    /*Fragment View 是否初始化完成 */
    protected boolean mIsPrepare = false;
    /**
     * Becomes false when lazyLoad first fires and is never reset, so lazyLoad runs at most once
     * per instance.
     */
    protected boolean mFirst = true;

    public BaseRefreshListFragment() {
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
        // Both lookups come first because the three init calls below read these fields.
        mRefreshLayout = (RefreshLayout) getView().findViewById(R.id.id_common_refreshlayout);
        mRecyclerView = getView().findViewById(R.id.id_common_recycleview);
        initRefreshViews();
        initRefreshLoadMoreViews();
        initRecycleViews();
    }

    protected void initRefreshViews() {
        if (mRefreshLayout == null)
            return;
        // 关闭滚动到底部时自动加载更多
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Posting on the layout's view runs requestRefresh(true) on the UI thread
                // REFRESH_DELAY after the pull.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestRefresh(true);
                    }
                }, AppParamConst.REFRESH_DELAY);
            }

        });
    }

    protected void initRefreshLoadMoreViews() {
        // Load more is turned on just before the check, so the check passes here and the listener
        // is always set.
        mRefreshLayout.setEnableLoadMore(true);
        if (mRefreshLayout.isEnableLoadMore()) {
            mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    refreshlayout.getLayout().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // false asks for the next page instead of a full reload.
                            requestRefresh(false);
                        }
                    }, AppParamConst.REFRESH_DELAY);
                }
            });
        }
    }

    @Override
    public void requestRefresh(boolean isRefresh) {
        // A full refresh clears the no-more-data state set by LOADMORE_END, so paging can start
        // again; a load-more request (false) changes nothing here.
        if (isRefresh) {
            if (null != mRefreshLayout)
                mRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void finishRefresh() {
        // The null check covers calls that arrive after onDestroy has cleared the field.
        if (null != mRefreshLayout)
            mRefreshLayout.finishRefresh();
    }

    protected void initRecycleViews() {
        if (mRecyclerView == null)
            return;
        ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));//为RecyclerView配置默认的LayoutManager(它的方向是垂直方向)。
        mRecyclerView.setAdapter(mAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from initView, supplied by each subclass through IFragment.
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view as ready, so visibility hints that arrive earlier cannot start lazyLoad.
        mIsPrepare = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Example: a first ViewPager page may get setUserVisibleHint(true) before its view exists;
        // that call fails the check, and this one, with all three true, runs lazyLoad.
        onFragmentVisibleChange(mIsPrepare && mFirst && getUserVisibleHint());
    }

    /**
     * 这个Fragment是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page swiped into view runs lazyLoad only when its view is ready and it has not loaded
        // before.
        onFragmentVisibleChange(mIsPrepare && mFirst && getUserVisibleHint());
    }

    private void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            mFirst = false;
            lazyLoad();
        }
    }

    protected void lazyLoad() {
        //延迟加载 子类按需重写此方法
    }

    @Override
    public void onDestroy() {
        /*
         * if the reference is holded in your Class, you should delete them here to prevent memory leak*/

        if (mRefreshLayout != null) {
            mRefreshLayout = null;
        }

        // Runs before mRecyclerView is cleared, while the field still holds the list.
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

    /**
     * to handle some message for refresh loadmore and loading view default
     *
     * @param message
     */
    public void handleMessageDefault(Message message) {
        // Each handler matches only its own message.what codes, so one message can go through all
        // three.
        handleTokenMessage(message);
        handleRefreshLoadMoreMessage(message);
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
            LoadingView.hideWaiting(getActivity());
            // Ends any running load-more with no more data, then closes every activity and starts
            // LoginActivity.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ArtUtils.obtainAppComponentFromContext(getActivity()).appManager().killAll();
            Intent loginItent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(loginItent);
        }
    }

    @Override
    public void handleRefreshLoadMoreMessage(Message message) {
        // Nothing is handled unless load more is on. LOADMORE_MORE ends the footer and allows more
        // pages; LOADMORE_END ends it and blocks paging until requestRefresh(true) resets the
        // state.
        if (mRefreshLayout.isEnableLoadMore()) {
            switch (message.what) {
                //refresh process for down and start loadmore
                case MsgParamConst.LOADMORE_MORE:
                    mRefreshLayout.finishLoadMore();
                    break;
                case MsgParamConst.LOADMORE_END:
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    break;
            }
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
