/*
 * Shows the user's browsing history as a two-column product grid that loads through UserPresenter.
 * obtainPresenter creates the adapter and its click handlers before building the presenter. The
 * presenter receives that same adapter along with the VISIT entity type. Tapping a card opens its
 * detail page. Tapping the card's delete image sends a delete request and remembers the row, which
 * handleMessage removes when the success reply arrives.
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
import com.beltezo.fleamarket.app.utils.DataUtil;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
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

@Route(path= "/user/visit_hostory_list")
public class VisitHistoryListActivity extends BaseImmersionBarRefreshListActivity<UserPresenter> implements IView, View.OnClickListener {
    @BindView(R.id.id_toolbar) Toolbar mToolbar;

    private ToolBarTitleView mToolBarView;

    /**
     * Row awaiting deletion, where -1 means none. It is set on a delete tap and read and reset in
     * handleMessage.
     */
    private int mPosition = -1;

    /**
     * 初始化界面传递参数
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The base initialisation runs before the toolbar setup and the first load.
        super.initData(savedInstanceState);
        initToolbar();
        initViews();
        setListener();
        requestRefresh(true);
    }

    private void initToolbar(){
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(mToolbar);
        mToolBarView.setTitle("浏览历史");
    }

    private void initViews(){
    }

    /**
     * 初始化ReycleView
     */
    @Override
    protected void initRecycleViews() {
        // There is nothing to configure when no RecyclerView is bound.
        if(mRecyclerView == null){
            return;
        }

        mRecyclerView.setBackgroundResource(R.color.bg_gray);
        // The grid has two columns. The decoration uses the same gray, a spacing value of 10 and a
        // span count of 2, matching the layout manager.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new GridItemDecoration(this, R.color.bg_gray, 10, 2));
        mRecyclerView.setAdapter(mAdapter);
    }

    protected void setListener(){
    }

    @Override
    public void requestRefresh(boolean pullToRefresh) {
        // The base refresh handling runs first, then the history is requested with the pull flag
        // carried in the message.
        super.requestRefresh(pullToRefresh);
        mPresenter.requestCustomerBrowseList(Message.obtain(this, new Object[] {pullToRefresh}));
    }

    @Override
    public void onClick(View view) {
        // 加入防快速点击事件处理
        if (FastClickUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()){
        }
    }

    @Nullable
    @Override
    public UserPresenter obtainPresenter() {
        mRxPermissions = new RxPermissions(this);
        // The adapter must exist before the presenter, because it is passed to the presenter's
        // constructor and its listeners are attached here.
        mAdapter = new ProductFavoriteListAdapter(new ArrayList<EquipmentInfo>(), R.mipmap.delete);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped EquipmentInfo is passed as the mInfo object to the detail route.
                ARouter.getInstance()
                        .build("/business/detail")
                        .withObject("mInfo", (EquipmentInfo)adapter.getItem(position))
                        .navigation();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete image reacts. The position is stored before the request so the
                // reply removes the same row, and the false flag travels in the message.
                if(view.getId() == R.id.id_common_imageview2) {
                    EquipmentInfo info = (EquipmentInfo) adapter.getItem(position);
                    mPosition = position;
                    mPresenter.requestDeleteCustomerBrowse(Message.obtain(VisitHistoryListActivity.this, new Object[]{false}),
                            info.getId());
                }
            }
        });

        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this),
                mAdapter, mRxPermissions, AppParamConst.USER_ENTITY_TYPE.VISIT);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        // finishRefresh is called alongside hiding the wait dialog, so both end when a request
        // completes.
        finishRefresh();
        LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Default handling runs for every message before the screen-specific case below.
        handleMessageDefault(message);

        switch (message.what) {
            case MsgParamConst.ACTION_SUBMIT_SUCCUESS:
                // Removes the row recorded at tap time and notifies only that position so the rest
                // of the list keeps its state. The position is then cleared, so a later reply
                // removes no other row.
                if(mAdapter != null && DataUtil.isListNotEmpty(mAdapter.getData())
                        && mPosition >= 0 && mPosition < mAdapter.getData().size()){
                    mAdapter.getData().remove(mPosition);
                    mAdapter.notifyItemRemoved(mPosition);
                }
                mPosition = -1;
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Shared list layout with a toolbar, returned to the base class for this screen.
        return R.layout.layout_list_toolbar_padding;
    }
}
