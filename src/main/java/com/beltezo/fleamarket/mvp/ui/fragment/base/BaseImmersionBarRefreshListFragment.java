/*
 * Abstract base fragment for list screens that puts an immersion status bar, a pull-to-refresh
 * layout and a vertical RecyclerView onto the view returned by initView, then turns presenter
 * messages into changes on those widgets. initData runs the setup in a fixed order: status bar,
 * view lookups by fixed ids, refresh listener, load-more listener, then the adapter. Pull-down and
 * load-more gestures call requestRefresh(true) or requestRefresh(false) after
 * AppParamConst.REFRESH_DELAY. The flags mIsPrepare and mFirst, set by the lifecycle callbacks,
 * make lazyLoad run at most once, and only when the view exists and the fragment is visible.
 * handleMessageDefault passes one Message through the token, load-more and loading handlers in
 * turn.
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
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.app.utils.ui.ImmersionBarUtil;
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
 * 沉浸式统一处理,统一接入Eventbus
 */
public abstract class BaseImmersionBarRefreshListFragment<P extends IPresenter> extends Fragment implements IFragment<P>, IRefreshView {

    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Set through setPresenter, or by obtainPresenter in onViewStateRestored if it is still null
     * at that point.
     */
    protected P mPresenter;
    /**
     * Built lazily in provideCache and then reused for the life of this instance.
     */
    private Cache<String, Object> mCache;

    /**
     * Created in initImmersionBar, applied again when the fragment is shown after being hidden,
     * and destroyed in onDestroy; it stays null when isImmersionBarEnabled returns false.
     */
    protected ImmersionBar mImmersionBar;

    /**
     * Looked up by id_common_refreshlayout in initData; initRefreshViews returns early when the
     * layout has no such view.
     */
    protected RefreshLayout mRefreshLayout; //可以是SmartRefreshLayout

    protected RecyclerView mRecyclerView;

    /**
     * initRecycleViews passes whatever this holds to the RecyclerView, so a subclass must assign
     * it before initData to have it attached.
     */
    protected BaseQuickAdapter mAdapter;

    protected RxPermissions mRxPermissions;

    /**
     * Found by id_statusbar_view in initImmersionBar and handed to ImmersionBarUtil for the title
     * bar setup.
     */
    protected View mStatusBarView;

    /*Fragment View 是否初始化完成 */
    protected boolean mIsPrepare = false;
    /**
     * Cleared the first time lazyLoad fires and never set back, so lazyLoad runs at most once per
     * instance.
     */
    protected boolean mFirst = true;

    public BaseImmersionBarRefreshListFragment() {
        //必须确保在Fragment实例化时setArguments()
        setArguments(new Bundle());
    }

    @NonNull
    @Override
    public synchronized Cache<String, Object> provideCache() {
        if (mCache == null) {
            mCache = ArtUtils.obtainAppComponentFromContext(getActivity()).cacheFactory().build(CacheType.FRAGMENT_CACHE);
        }
        return mCache;
    }

    /**
     * Subclasses return false to skip initImmersionBar; onHiddenChanged and onDestroy then find
     * mImmersionBar null and do nothing with it.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Uses getView(), so it can only run after onCreateView has returned a view, as it does when
     * called from initData.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mStatusBarView = getView().findViewById(R.id.id_statusbar_view);
        ImmersionBarUtil.getInstance().initTitleBarDefault(getActivity(), mImmersionBar, mStatusBarView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // Both lookups must come before the init calls below, because those calls read
        // mRefreshLayout and mRecyclerView.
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
        // The request is posted on the layout's own view with a delay, so requestRefresh(true)
        // runs on the UI thread REFRESH_DELAY after the pull.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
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
        // Load more is switched on just before the check, so the check passes and the listener is
        // always set here.
        mRefreshLayout.setEnableLoadMore(true);
        if (mRefreshLayout.isEnableLoadMore()) {
            mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    refreshlayout.getLayout().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // false asks for the next page rather than a full reload.
                            requestRefresh(false);
                        }
                    }, AppParamConst.REFRESH_DELAY);
                }
            });
        }
    }

    @Override
    public void requestRefresh(boolean isRefresh) {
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
        // The layout comes from initView, which each subclass supplies through IFragment.
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view as ready so that a visibility hint that arrives earlier cannot start
        // lazyLoad without a view.
        mIsPrepare = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Example: on a ViewPager page that is visible at start, setUserVisibleHint(true) can
        // arrive before the view exists, so mIsPrepare is false and nothing happens; here all
        // three values are true and lazyLoad runs.
        onFragmentVisibleChange(mIsPrepare && mFirst && getUserVisibleHint());
    }

    @Override
    public void onDestroy() {
        if (mStatusBarView != null)
            mStatusBarView = null;

        // release references held by this class to prevent memory leaks
        if (mRefreshLayout != null) {
            mRefreshLayout = null;
        }

        // Called while mRecyclerView still holds the list, before the field is cleared below.
        UIUtil.getInstance().releaseAllHolder(mRecyclerView);
        if (mRecyclerView != null) {
            mRecyclerView = null;
        }

        if (mAdapter != null) {
            mAdapter = null;
        }

        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }

        if (mRxPermissions != null) {
            mRxPermissions = null;
        }
    }

    /**
     * 重新显示时再次应用沉浸式状态栏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Applies the status bar style again when a hide/show transaction makes this fragment
        // visible.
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
        // Example: a page swiped into view gets true here; if its view is ready and mFirst is
        // still true, lazyLoad runs once, and later swipes do nothing because mFirst is false.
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
     * to handle some message for refresh loadmore and loading view default
     *
     * @param message
     */
    public void handleMessageDefault(Message message) {
        // Each handler checks message.what against its own codes, so passing one message to all
        // three is harmless.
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
            // Ends any running load-more and marks no more data before every activity is closed
            // and the login screen is started.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ArtUtils.obtainAppComponentFromContext(getActivity()).appManager().killAll();
            Intent loginItent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(loginItent);
        }
    }

    @Override
    public void handleRefreshLoadMoreMessage(Message message) {
        // Nothing is handled unless load more is on. LOADMORE_MORE ends the footer and allows more
        // pages; LOADMORE_END ends it and blocks further loads until requestRefresh(true) resets
        // the state.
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
            case MsgParamConst.LOADING_SHOW:
                // LOADING_SHOW shows the waiting dialog on the host activity and LOADING_HIDE
                // hides it.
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
        // Gets the presenter again if it is missing when the view state is restored.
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
