/*
 * Lists the cities of one province and returns the tapped city to the caller. initData injects the
 * province id and name from the intent, opens the local ObjectBox box for Cities, fills the
 * adapter from it, then calls requestRefresh. That asks the presenter for the network list only
 * when the box holds no city of this province. Otherwise it ends the refresh at once. When the
 * presenter finishes it calls hideLoading, which re-reads the box into the adapter. Tapping a row
 * sets RESULT_OK with province and city id and name and finishes.
 */
package com.beltezo.fleamarket.mvp.ui.activity.location;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.MyApplication;
import com.beltezo.fleamarket.app.utils.DataUtil;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.mvp.model.entity.Cities;
import com.beltezo.fleamarket.mvp.model.entity.Cities_;
import com.beltezo.fleamarket.mvp.presenter.CommonPresenter;
import com.beltezo.fleamarket.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.beltezo.fleamarket.mvp.ui.adapter.location.CitySelectListAdapter;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

@Route(path = "/select/city_list")
public class CitySelectListActivity extends BaseImmersionBarRefreshListActivity<CommonPresenter> implements IView, View
        .OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Filled from the intent by ARouter.inject, used both to filter the box query and to echo the
     * province back in the result.
     */
    @Autowired
    String mProvinceId;
    @Autowired
    String mProvinceName;
    @BindView(R.id.id_statusbar_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;
    private ImmersionBar mImmersionBarDialog = null;

    private Box<Cities> mBox;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run before the queries below, because they filter on mProvinceId.
        ARouter.getInstance().inject(this);
        // mBox must be set before setData and requestRefresh, which both query it.
        mBox = MyApplication.getBoxStore().boxFor(Cities.class);
        super.initData(savedInstanceState);
        initToolbar();
        initViews();
        setListener();
        setData();
        requestRefresh(true);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(mToolbar);
        mToolBarView.setTitle("选择城市");
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.layout_list_toolbar;
    }

    protected void initViews() {
        // Pull-to-refresh and load-more are both off; the list changes only through setData.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    protected void setListener() {

    }

    public void setData() {
        // Matches rows whose provinceid equals mProvinceId exactly.
        List<Cities> list = mBox.query().equal(Cities_.provinceid, mProvinceId).build().find();
        // mAdapter stays null until obtainPresenter creates it, and then setData does nothing.
        if (mAdapter != null) {
            // The adapter's own list is cleared and refilled in place, then redrawn once; an empty
            // query leaves it empty.
            mAdapter.getData().clear();
            if (DataUtil.isListNotEmpty(list)) {
                mAdapter.getData().addAll(list);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestRefresh(boolean pullToRefresh) {
        super.requestRefresh(pullToRefresh);
        List<Cities> list = mBox.query().equal(Cities_.provinceid, mProvinceId).build().find();
        // Local data wins: if the box already has rows for this province, no request is made and
        // the refresh and loading dialog are closed right away.
        if (!DataUtil.isListNotEmpty(list)) {
            // The pullToRefresh flag rides in the Message's object array, so it comes back with
            // the presenter's reply.
            mPresenter.requestCitiesList(Message.obtain(this, new Object[]{pullToRefresh}), mProvinceId);
        } else {
            finishRefresh();
            LoadingView.hideWaiting(this);
        }
    }

    @Override
    public void onClick(View view) {
        // FastClickUtils filters quick repeat clicks on the same view id.
        if (FastClickUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Nullable
    @Override
    public CommonPresenter obtainPresenter() {
        mRxPermissions = new RxPermissions(this);
        // The adapter is made here, not in initData, so it exists as soon as the presenter is
        // built, which receives it below.
        mAdapter = new CitySelectListAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are Cities entities as loaded by setData, so the cast holds for every
                // position.
                Cities item = (Cities) mAdapter.getData().get(position);
                Intent intent = new Intent();
                // These four keys are the ones ProvinceSelectListActivity.onActivityResult reads
                // from this result.
                intent.putExtra("mProvinceId", mProvinceId);
                intent.putExtra("mProvinceName", mProvinceName);
                intent.putExtra("mCityId", item.getCityid());
                intent.putExtra("mCityName", item.getCity());
                CitySelectListActivity.this.setResult(Activity.RESULT_OK, intent);
                CitySelectListActivity.this.finish();
            }
        });
        // The CITY entity type tells the shared CommonPresenter which kind of list this screen
        // shows.
        return new CommonPresenter(ArtUtils.obtainAppComponentFromContext(this), mAdapter, mRxPermissions, AppParamConst
                .COMMON_ENTITY_TYPE.CITY);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Re-inits the screen's immersion bar with keyboard handling when a dialog closes, and
        // destroys the dialog's own bar only if one was set.
        mImmersionBar.keyboardEnable(true).init();
        if (mImmersionBarDialog != null) {
            mImmersionBarDialog.destroy();
        }
    }


    @Override
    public void showLoading() {
        // The "Always" variant keeps the wait dialog shown until hideLoading closes it.
        LoadingView.showWaitingAlways(this);
    }


    @Override
    public void hideLoading() {
        // Also the presenter's end-of-request hook: besides closing the refresh and dialog, it
        // re-reads the box so newly fetched cities appear.
        finishRefresh();
        LoadingView.hideWaiting(this);
        setData();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message instead of passing it on to the snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }


    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // The base class handles common message codes first; this screen adds no codes of its own.
        handleMessageDefault(message);
        switch (message.what) {
            default:
                break;
        }
    }
}
