/*
 * Lists goods in a two-column grid and opens the detail screen for a tapped item. initData builds
 * the titled toolbar and asks for the first page. requestRefresh hands the refresh flag to
 * ProductPresenter.requestGoodList; that presenter is given the GoodGridAdapter created in
 * obtainPresenter, the same adapter that initRecycleViews attaches to the list. Loading, message
 * and refresh callbacks come back through the IView methods.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.mvp.model.entity.Good;
import com.beltezo.fleamarket.mvp.presenter.ProductPresenter;
import com.beltezo.fleamarket.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.beltezo.fleamarket.mvp.ui.adapter.GoodGridAdapter;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.recycleview.GridItemDecoration;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 中古机列表页
 */
@Route(path = "/business/good_list")
public class GoodListActivity extends BaseImmersionBarRefreshListActivity<ProductPresenter> implements IView, View.OnClickListener {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_list_toolbar_padding;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initToolbar();
        initViews();
        setListener();
        requestRefresh(true);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(mToolbar);
        mToolBarView.setTitle("示例自营店");
    }

    private void initViews() {
    }

    @Override
    protected void initRecycleViews() {
        // Returns early when the layout provides no list view, so nothing below touches a null
        // field.
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.setBackgroundResource(R.color.bg_gray);
        // A span count of 2 gives two goods per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new GridItemDecoration(this, R.color.bg_gray, 10, 2));
        // mAdapter is the one made in obtainPresenter, so this list shares one adapter with
        // ProductPresenter.
        mRecyclerView.setAdapter(mAdapter);
    }

    protected void setListener() {

    }

    @Override
    public void requestRefresh(boolean isRefresh) {
        super.requestRefresh(isRefresh);
        // The message carries this view as its target and isRefresh as its only object.
        mPresenter.requestGoodList(Message.obtain(this, new Object[]{isRefresh}));
    }

    @Override
    public void onClick(@NonNull View v) {
        if (FastClickUtils.isFastClick(v.getId())) {
            return;
        }
    }

    @Override
    @Nullable
    public ProductPresenter obtainPresenter() {
        mRxPermissions = new RxPermissions(this);
        mAdapter = new GoodGridAdapter(new ArrayList<>(), 0);
        // A tap routes to the detail screen with the tapped Good passed as the object extra
        // "mInfo". withObject serializes it through ARouter's SerializationService, which
        // GoodDetailActivity's injector uses to parse it back.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Good item = (Good)adapter.getItem(position);
                ARouter.getInstance().build("/business/good_detail")
                        .withObject("mInfo", item)
                        .navigation();
            }
        });
        return new ProductPresenter(ArtUtils.obtainAppComponentFromContext(this), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation as well as the waiting dialog, so both stop when a
        // request finishes.
        finishRefresh();
        LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here instead of reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Every message goes to the base class's default handling; this screen adds no cases of
        // its own.
        Preconditions.checkNotNull(message);
        handleMessageDefault(message);
    }

}
