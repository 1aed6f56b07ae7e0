/*
 * obtainPresenter builds an empty InformationListAdapter and a CommonPresenter of type INFORMATION
 * around it. initData then fills the toolbar and loads the first page by calling
 * requestRefresh(true). requestRefresh hands its flag in a Message to
 * CommonPresenter.requestListInformation, and the presenter reports back through showLoading,
 * hideLoading, showMessage and handleMessage. A tapped row routes its title and content to the web
 * detail page.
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
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.mvp.model.entity.Information;
import com.beltezo.fleamarket.mvp.presenter.CommonPresenter;
import com.beltezo.fleamarket.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.beltezo.fleamarket.mvp.ui.adapter.InformationListAdapter;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 行业资讯列表: pages of Information (20 a page); a row opens its text in the web detail page.
 */
@Route(path = "/public/news_list")
public class NewsListActivity extends BaseImmersionBarRefreshListActivity<CommonPresenter> implements IView, View.OnClickListener {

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
        // Loads the first page as a refresh as soon as the screen is built.
        requestRefresh(true);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(mToolbar);
        mToolBarView.setTitle("行业资讯");
    }

    private void initViews() {
    }

    protected void setListener() {

    }

    @Override
    public void requestRefresh(boolean isRefresh) {
        super.requestRefresh(isRefresh);
        // The Message carries this view and the isRefresh flag to the presenter.
        mPresenter.requestListInformation(Message.obtain(this, new Object[]{isRefresh}));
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
    public CommonPresenter obtainPresenter() {
        // mRxPermissions and mAdapter are created first because the presenter constructor takes
        // both.
        mRxPermissions = new RxPermissions(this);
        mAdapter = new InformationListAdapter(new ArrayList<Information>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // On the detail page the toolbar shows the fixed section name, the line under it
                // shows the item's title, and the body shows its content. These map to the mTitle,
                // mDescription and mContent extras that WebDetailActivity's injector reads.
                Information info = (Information) adapter.getItem(position);
                // getItem gives null for a position outside the data, so that tap is ignored
                // instead of calling getTitle on null.
                if (info == null) {
                    return;
                }
                //新页面显示资讯内容详情
                ARouter.getInstance()
                        .build("/public/web_detail")
                        .withString("mTitle", "行业资讯")
                        .withString("mUrl", "")
                        .withString("mDescription", info.getTitle())
                        .withString("mContent", info.getContent())
                        .navigation();
            }
        });
        // INFORMATION makes the presenter page into this adapter's list.
        return new CommonPresenter(ArtUtils.obtainAppComponentFromContext(this), mAdapter, mRxPermissions,
                AppParamConst.COMMON_ENTITY_TYPE.INFORMATION);
    }

    @Override
    public void showLoading() {
        // Shows the LoadingView waiting indicator over this activity while a request runs.
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        // Also ends the list's refresh state, so a finished request stops the pull-to-refresh
        // animation.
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
