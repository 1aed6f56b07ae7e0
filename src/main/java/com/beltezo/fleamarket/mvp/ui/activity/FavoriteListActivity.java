/*
 * Shows the user's favorite listings in a two-column grid and opens a listing's detail page when
 * it is tapped. initData runs the base list setup and the toolbar, then requestRefresh asks
 * UserPresenter for the favorite list through a Message. The adapter built in obtainPresenter is
 * handed to the presenter's constructor. hideLoading closes the waiting dialog and ends the
 * refresh state once a load finishes. Refresh and load-more keep whatever the base class sets,
 * because this class does not change them.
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
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;
import com.beltezo.fleamarket.mvp.presenter.UserPresenter;
import com.beltezo.fleamarket.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.beltezo.fleamarket.mvp.ui.adapter.ProductFavoriteListAdapter;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.recycleview.GridItemDecoration;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

@Route(path = "/user/favorite_list")
public class FavoriteListActivity extends BaseImmersionBarRefreshListActivity<UserPresenter> implements IView, View.OnClickListener {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    private ToolBarTitleView mToolBarView;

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
        mToolBarView.setTitle("\u6211\u7684\u6536\u85cf");
    }

    //初始化 各View
    private void initViews() {

    }

    /**
     * Replaces the base list layout with a two-column grid on a gray background. Returns early
     * when the layout has no RecyclerView.
     */
    @Override
    protected void initRecycleViews() {
        if(mRecyclerView==null){
            return;
        }
        mRecyclerView.setBackgroundResource(R.color.bg_gray);
        //两列网格排列
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new GridItemDecoration(this, R.color.bg_gray, 10, 2));
        mRecyclerView.setAdapter(mAdapter);
    }

    //下拉加载
    @Override
    public void requestRefresh(boolean pullToRefresh) {
        super.requestRefresh(pullToRefresh);
        // The pullToRefresh flag reaches UserPresenter inside the Message, together with this
        // view.
        mPresenter.requestCustomerFavoriteList(Message.obtain(this, new Object[]{pullToRefresh}));
    }

    protected void setListener() {
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtils.isFastClick(view.getId())) {// 防快速点击
            return;
        }
        switch (view.getId()) {


            default:
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_list_toolbar_padding;
    }

    @Nullable
    @Override
    public UserPresenter obtainPresenter() {
        mRxPermissions = new RxPermissions(this);
        // The adapter is built before the presenter because the presenter's constructor takes it.
        mAdapter = new ProductFavoriteListAdapter(new ArrayList<>(), R.mipmap.buy_icon_like_fill);

        //设置列表单机事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Opens the /business/detail route and passes the tapped EquipmentInfo as the mInfo
            // object parameter.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转
                ARouter.getInstance().build("/business/detail")
                        .withObject("mInfo", (EquipmentInfo) adapter.getItem(position))
                        .navigation();
            }
        });

        // USER_ENTITY_TYPE.FAVORITE is the entity type this screen passes to UserPresenter.
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this), mAdapter, mRxPermissions, AppParamConst.USER_ENTITY_TYPE.FAVORITE);
    }


    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        // Only closes the waiting dialog and stops any refresh indicator. Unlike the equipment
        // type screen, it does not reload any data itself.
        LoadingView.hideWaiting(this);
        finishRefresh();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Apart from the base default handling, no message codes are acted on here.
        handleMessageDefault(message);

        switch (message.what) {
            default:
                break;
        }
    }

}
