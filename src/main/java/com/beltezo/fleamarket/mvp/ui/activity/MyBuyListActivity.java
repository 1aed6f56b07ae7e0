/*
 * The presenter and its adapter are built in obtainPresenter. initData then sets up the toolbar
 * and starts the first load by calling requestRefresh(true). Each requestRefresh sends its flag in
 * a Message to OrderPresenter.requestCustomerBuyList. The presenter answers through showLoading,
 * hideLoading, showMessage and handleMessage, and hideLoading also ends the list's refresh state.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;
import com.beltezo.fleamarket.mvp.presenter.OrderPresenter;
import com.beltezo.fleamarket.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.beltezo.fleamarket.mvp.ui.adapter.MyBuyListAdapter;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 买入设备: the equipment the user bought, 20 a page; a row opens the equipment
 * detail.
 */
@Route(path = "/business/buy_list")
public class MyBuyListActivity extends BaseImmersionBarRefreshListActivity<OrderPresenter> implements IView, View.OnClickListener {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_list_toolbar;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The base class's setup runs before the toolbar is filled and before the first request.
        super.initData(savedInstanceState);
        initToolbar();
        initViews();
        setListener();
        // Starts the first load as a refresh as soon as the screen is built.
        requestRefresh(true);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(mToolbar);
        mToolBarView.setTitle("买入设备");
    }

    private void initViews() {
    }

    protected void setListener() {

    }

    @Override
    public void requestRefresh(boolean isRefresh) {
        super.requestRefresh(isRefresh);
        // The Message carries this view and the isRefresh flag, so the presenter gets both the
        // flag and a way back to this screen.
        mPresenter.requestCustomerBuyList(Message.obtain(this, new Object[]{isRefresh}));
    }

    @Override
    public void onClick(@NonNull View v) {
        // Repeated taps on the same view id within FastClickUtils' interval are dropped.
        if (FastClickUtils.isFastClick(v.getId())) {
            return;
        }
    }

    @Override
    @Nullable
    public OrderPresenter obtainPresenter() {
        // mRxPermissions and mAdapter have to exist before the presenter, because it is
        // constructed with both. The adapter starts with an empty list.
        mRxPermissions = new RxPermissions(this);
        mAdapter = new MyBuyListAdapter(new ArrayList<EquipmentInfo>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped item to the detail page under the key "mInfo".
                ARouter.getInstance().build("/business/detail")
                        .withObject("mInfo", (EquipmentInfo) adapter.getItem(position))
                        .navigation();
            }
        });
        // The presenter pages into this adapter's list.
        return new OrderPresenter(ArtUtils.obtainAppComponentFromContext(this), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        // Shows the LoadingView waiting indicator over this activity while a request runs.
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        // Ends the refresh state as well as the indicator, so a finished request also stops the
        // pull-to-refresh animation.
        finishRefresh();
        LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here, before the snackbar is reached.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    /**
     * Only the default codes arrive here: 11/12 end a page, 13/14 loading, 1000 login.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        handleMessageDefault(message);
    }

}
