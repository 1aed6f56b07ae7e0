/*
 * Base activity for list screens. As in the refresh variant, onCreate sets the layout and status
 * bar and then calls initData, which finds a refresh layout and a RecyclerView by fixed ids.
 * Pulling down and loading more both post requestRefresh after a fixed delay: true for a fresh
 * load and false for the next page. Load more is switched on with a classic footer. The
 * RecyclerView gets a vertical linear layout and whatever adapter mAdapter holds when initData
 * runs. onDestroy releases the list's holders and clears the view and adapter references.
 */
package com.beltezo.fleamarket.mvp.ui.activity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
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

import me.jessyan.art.base.delegate.IActivity;
import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.integration.cache.CacheType;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.ThirdViewUtil;

/**
 * 基于状态栏沉浸、刷新和列表的Activity
 */
public abstract class BaseImmersionBarRefreshListActivity<P extends IPresenter> extends AppCompatActivity implements IActivity<P>, IRefreshView {

    protected final String TAG = this.getClass().getSimpleName();
    protected P mPresenter;
    private Cache<String, Object> mCache;
    private Unbinder mUnbinder;
    protected ImmersionBar mImmersionBar;
    protected View mStatusBarView;
    protected RxPermissions mRxPermissions;//权限请求
    protected RefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    /**
     * The adapter is given to the RecyclerView once, inside initRecycleViews. A subclass sets it
     * before that runs, for example in initView or in an initData override before calling super.
     */
    protected BaseQuickAdapter mAdapter; //适配器

    @Override
    @NonNull
    public synchronized Cache<String, Object> provideCache() {
        // Created lazily on the first call; synchronized, so concurrent first calls create a
        // single cache.
        if (mCache == null) {
            mCache = ArtUtils.obtainAppComponentFromContext(this).cacheFactory().build(CacheType.ACTIVITY_CACHE);
        }
        return mCache;
    }


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {

        // 绑定到AutoLayout
        View autoLayoutView = ThirdViewUtil.convertAutoView(name, context, attrs);
        // A null result means ThirdViewUtil has no replacement for this tag, so the default
        // inflation path is used.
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
                // Binding must follow setContentView because ButterKnife looks up views in it.
                // mUnbinder stays null when initView returns 0.
                setContentView(layoutResID);
                //绑定到butterknife
                mUnbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //推荐在调用此方法前使用全局样式，不然个别情况会失效
        if (isImmersionBarEnabled()) {
            // Runs after the content view is in place, so the status bar placeholder can be found.
            initImmersionBar();
        }

        // Called last, so the ids looked up in initData resolve against the inflated layout.
        initData(savedInstanceState);
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        // Null when the layout has no placeholder; the util receives that null as is.
        mStatusBarView = findViewById(R.id.id_statusbar_view);
        ImmersionBarUtil.getInstance().initTitleBarDefault(this, mImmersionBar, mStatusBarView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Either view is null when the layout lacks its id. A subclass overriding initData must
        // call super to get the refresh, load-more and list setup below.
        mRefreshLayout = findViewById(R.id.id_common_refreshlayout);
        mRecyclerView = findViewById(R.id.id_common_recycleview);
        //初始化刷新加载控件
        initRefreshViews();
        initRefreshLoadMoreViews();
        initRecycleViews();
    }

    protected void initRefreshViews() {
        // Without a layout nothing is set up. Otherwise auto load more is off, so the footer waits
        // for a pull-up instead of loading on reaching the bottom.
        if (mRefreshLayout == null) return;
        //不开启自动加载（ 设置footer为完全展示）
        mRefreshLayout.setEnableAutoLoadMore(false);
        //设置刷新数据源
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Posted to the layout's view, so requestRefresh(true) runs on the main thread
                // REFRESH_DELAY milliseconds later, not inside the listener call.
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
     * Load more is turned on first, so the check below passes with this body and the footer and
     * listener are always installed. A subclass overrides this to drop paging.
     */
    protected void initRefreshLoadMoreViews() {
        //开启上拉加载
        mRefreshLayout.setEnableLoadMore(true);
        // The classic footer replaces any footer already set. The listener posts
        // requestRefresh(false) after the same REFRESH_DELAY a pull uses.
        if (mRefreshLayout.isEnableLoadMore()) {
            //默认底部样式为经典
            mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
            //加载请求
            mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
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

    //RecycleView到刷新底部
    protected void initLoadMoreFooterViews() {
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, AppParamConst.REFRESH_DELAY /*延迟1s尝试通知*/);
            }
        });
    }

    /**
     * @param isRefresh true 为首次加载页面或是下拉加载  false 为上拉
     *                  功能详细描述：
     *                  加载数据刷新，子类重写获取网络数据请求
     */
    @Override
    public void requestRefresh(boolean isRefresh) {
        // A fresh load clears the no-more-data flag, so a list that LOADMORE_END marked as
        // finished can page again after a pull. Overrides should call super.
        if (isRefresh && mRefreshLayout != null) {
            mRefreshLayout.setNoMoreData(false);
        }
    }


    @Override
    public void finishRefresh() {
        // Ends the pull-down animation; does nothing when there is no layout.
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
    }

    protected void initRecycleViews() {
        if (mRecyclerView == null) return;
        // A vertical, non-reversed LinearLayoutManager lays rows out top to bottom in adapter
        // order.
        ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // If mAdapter is still null here, the list has no adapter and shows nothing.
        mRecyclerView.setAdapter(mAdapter);
    }

    protected void initEmptyViews() {
        if (mRecyclerView == null) return;
    }


    /**
     * Runs the token, load-more and loading handlers in that order. Each acts only on the
     * message.what codes it knows.
     */
    public void handleMessageDefault(Message message) {
        handleTokenMessage(message);
        handleRefreshLoadMoreMessage(message);
        handleLoadingMessage(message);
    }

    /**
     * On an expired token this marks the footer done, hides the loading dialog, closes every
     * tracked activity and opens LoginActivity.
     */
    public void handleTokenMessage(Message message) {
        //token过期
        if (message.what == MsgParamConst.ACTION_ERROR_TOKEN) {
            //刷新控件立即完成
            if (mRefreshLayout != null)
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
        // A missing layout or disabled load more makes this a no-op. This class enables load more
        // by default, so both codes reach the footer.
        if (mRefreshLayout != null && mRefreshLayout.isEnableLoadMore()) {
            switch (message.what) {
                case MsgParamConst.LOADMORE_MORE: //还有更多数据
                    // LOADMORE_MORE only ends the current page load. LOADMORE_END also blocks
                    // further paging until requestRefresh(true) clears the flag.
                    mRefreshLayout.finishLoadMore();
                    break;
                case MsgParamConst.LOADMORE_END: //没有更多数据
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    break;
            }

        }
    }

    public void handleLoadingMessage(Message message) {
        // Codes other than LOADING_SHOW and LOADING_HIDE leave the dialog unchanged.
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
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (mPresenter == null) {
            // A presenter is rebuilt from obtainPresenter only when none is held after a restore.
            mPresenter = obtainPresenter();
        }
    }

    @Override
    protected void onDestroy() {
        // References are cleared before the framework's onDestroy. The RecyclerView goes to
        // releaseAllHolder while the field still holds it, and only then is it nulled along with
        // the adapter.
        mStatusBarView = null;
        mRefreshLayout = null;
        UIUtil.getInstance().releaseAllHolder(mRecyclerView);
        mRecyclerView = null;
        mAdapter = null;
        super.onDestroy();
        // Unbinder.EMPTY holds no bindings, so it is not unbound.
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
        // Returning false skips initImmersionBar; mImmersionBar stays null, and onDestroy checks
        // for that.
        return true;
    }

    @Override
    public boolean useEventBus() {
        // Fixed to true for every list screen unless a subclass overrides it.
        return true;
    }

    @Override
    public boolean useFragment() {
        return true;
    }


}
