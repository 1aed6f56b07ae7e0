/*
 * Same creation, message and teardown flow as the plain immersive base activity, with a
 * pull-to-refresh layout added. After onCreate sets the layout and the status bar, this class's
 * initData finds the refresh layout by id. A pull then calls requestRefresh(true) after a fixed
 * delay, and load more is switched off. Subclasses override requestRefresh to fetch data and call
 * finishRefresh when it completes. handleMessageDefault runs a load-more step between the token
 * handler and the loading handler.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.app.utils.ui.ImmersionBarUtil;
import com.beltezo.fleamarket.mvp.ui.activity.user.LoginActivity;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.refresh.IRefreshView;

import me.jessyan.art.base.delegate.IActivity;
import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.integration.cache.CacheType;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.ThirdViewUtil;

/**
 * 基于状态栏沉浸和刷新的Activity
 */
public abstract class BaseImmersionBarRefreshActivity<P extends IPresenter> extends AppCompatActivity implements IActivity<P>, IRefreshView {

    protected final String TAG = this.getClass().getSimpleName();
    protected P mPresenter;
    private Cache<String, Object> mCache;
    private Unbinder mUnbinder;
    protected ImmersionBar mImmersionBar;
    protected View mStatusBarView;
    protected RxPermissions mRxPermissions;//权限请求
    /**
     * Found by id in initData. It is null when the layout lacks that id, and the setup methods
     * return early in that case.
     */
    protected RefreshLayout mRefreshLayout;

    @Override
    @NonNull
    public synchronized Cache<String, Object> provideCache() {
        // Created lazily on the first call; synchronized, so concurrent first calls share one
        // cache.
        if (mCache == null) {
            mCache = ArtUtils.obtainAppComponentFromContext(this).cacheFactory().build(CacheType.ACTIVITY_CACHE);
        }
        return mCache;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {

        // 绑定到AutoLayout
        View autoLayoutView = ThirdViewUtil.convertAutoView(name, context, attrs);
        // A null result means no AutoLayout replacement exists for this tag, so the default
        // inflation is used.
        if (autoLayoutView == null) {
            return super.onCreateView(name, context, attrs);
        } else {
            return autoLayoutView;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception from initView or inflation is printed and swallowed, so status bar setup
        // and initData still run.
        try {
            int layoutResID = initView(savedInstanceState);
            //如果initView返回0,框架则不会调用setContentView(),当然也不会 Bind ButterKnife
            if (layoutResID != 0) {
                // ButterKnife looks up views in the content view, so binding must come after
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
            // Runs after the content view exists, so the status bar placeholder can be found by
            // id.
            initImmersionBar();
        }

        // This class implements initData itself, so a subclass that overrides it must call super
        // to keep the refresh setup.
        initData(savedInstanceState);
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        // findViewById returns null when the layout has no placeholder, and that null is passed to
        // the util unchanged.
        mStatusBarView = findViewById(R.id.id_statusbar_view);
        ImmersionBarUtil.getInstance().initTitleBarDefault(this, mImmersionBar, mStatusBarView);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Looked up after setContentView, so the id resolves against the inflated layout.
        mRefreshLayout = findViewById(R.id.id_common_refreshlayout);
        //初始化刷新加载控件
        initRefreshViews();
        // Both setup steps work on the layout found above; refresh is configured first, then load
        // more.
        initRefreshLoadMoreViews();
    }

    protected void initRefreshViews() {
        // Without a layout nothing is configured. Otherwise auto load more is turned off, so
        // reaching the bottom does not start loading by itself, and the refresh listener is
        // installed.
        if (mRefreshLayout == null) return;
        //不开启自动加载（ 设置footer为完全展示）
        mRefreshLayout.setEnableAutoLoadMore(false);
        //设置刷新数据源
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The request is posted to the layout's view, so it runs on the main thread
                // REFRESH_DELAY milliseconds later rather than inside the listener call.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //加载请求
                        requestRefresh(true);
                    }
                }, AppParamConst.REFRESH_DELAY /*延迟1s尝试通知*/);
            }
        });

    }

    /**
     * Load more is switched off just before the check, so with this body no load-more listener is
     * registered; a subclass that wants paging overrides this method. Without a refresh layout it
     * does nothing, like initRefreshViews.
     */
    protected void initRefreshLoadMoreViews() {
        if (mRefreshLayout == null) return;
        //不开启上拉加载
        mRefreshLayout.setEnableLoadMore(false);
        if (mRefreshLayout.isEnableLoadMore()) {
            //加载请求
            mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Uses the same delay as a pull but passes false, so the subclass loads the
                    // next page instead of starting over.
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //加载请求
                            requestRefresh(false);
                        }
                    }, AppParamConst.REFRESH_DELAY /*延迟1s尝试通知*/);
                }
            });
        }
    }

    /**
     * @param isRefresh true 为首次加载页面或是下拉加载  false 为上拉
     *                  功能详细描述：
     *                  加载数据刷新，子类重写获取网络数据请求
     */
    @Override
    public void requestRefresh(boolean isRefresh) {
        // Only a fresh load clears the no-more-data flag. A footer that LOADMORE_END marked as
        // finished therefore accepts paging again after a pull. Overrides should call super to
        // keep this reset.
        if (isRefresh && mRefreshLayout != null) {
            mRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void finishRefresh() {
        // Ends the pull-down refresh animation; does nothing when there is no layout.
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
    }

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The presenter is rebuilt from obtainPresenter only when none is held after a state
        // restore.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
    }

    /**
     * Order is token, then load more, then loading dialog. Each handler checks message.what on its
     * own.
     */
    public void handleMessageDefault(Message message) {
        handleTokenMessage(message);
        handleRefreshLoadMoreMessage(message);
        handleLoadingMessage(message);
    }

    /**
     * On an expired token this marks the footer as having no more data, hides the loading dialog,
     * closes every activity tracked by the app manager and starts LoginActivity.
     */
    public void handleTokenMessage(Message message) {
        //token过期
        if (message.what == MsgParamConst.ACTION_ERROR_TOKEN) {
            //刷新控件立即完成
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            LoadingView.hideWaiting(this);
            // 关闭所有Activity
            ArtUtils.obtainAppComponentFromContext(this).appManager().killAll();
            // 跳转到登录页
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void handleRefreshLoadMoreMessage(Message message) {
        // Load-more codes are acted on only while load more is enabled. This class's default setup
        // disables it, so both codes are ignored unless a subclass turns it on.
        if (mRefreshLayout.isEnableLoadMore()) {
            switch (message.what) {
                case MsgParamConst.LOADMORE_MORE: //还有更多数据
                    // LOADMORE_MORE ends the current page load and leaves the footer ready for
                    // more. LOADMORE_END also marks the list as fully loaded until
                    // requestRefresh(true) resets it.
                    mRefreshLayout.finishLoadMore();
                    break;
                case MsgParamConst.LOADMORE_END: //没有更多数据
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    break;
            }
        }
    }

    public void handleLoadingMessage(Message message) {
        // Codes other than the two loading codes leave the dialog as it is.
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
        // View references are dropped before the framework's onDestroy runs.
        mStatusBarView = null;
        mRefreshLayout = null;
        super.onDestroy();
        // Unbinder.EMPTY has no bindings, so unbind is skipped for it.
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
        // Returning false skips initImmersionBar; mImmersionBar then stays null, which onDestroy
        // checks.
        return true;
    }

    @Override
    public boolean useEventBus() {
        // Fixed to true for every subclass unless overridden.
        return true;
    }

    @Override
    public boolean useFragment() {
        return true;
    }


}
