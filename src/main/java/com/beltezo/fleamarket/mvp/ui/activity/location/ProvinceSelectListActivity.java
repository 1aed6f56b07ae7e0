/*
 * Lists provinces from the local ObjectBox box and works in two modes set by the mIsSelectCity
 * intent flag. In province mode the list starts with an extra nationwide row, and tapping a row
 * returns the province as the activity result. The same values are also posted on EventBus under
 * the tag "data_code_loc", then the screen finishes. In city mode tapping a row opens the city
 * list for the chosen province for a result. onActivityResult forwards the picked province and
 * city the same two ways. Unlike the city screen, every refresh asks the presenter, and
 * hideLoading redraws from the box when the reply arrives.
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
import com.beltezo.fleamarket.app.utils.params.IntentParamConst;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.mvp.model.entity.Provinces;
import com.beltezo.fleamarket.mvp.presenter.CommonPresenter;
import com.beltezo.fleamarket.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.beltezo.fleamarket.mvp.ui.adapter.location.ProvinceSelectListAdapter;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.EventBus;

@Route(path = "/select/province_list")
public class ProvinceSelectListActivity extends BaseImmersionBarRefreshListActivity<CommonPresenter> implements IView,
        View
        .OnClickListener, DialogInterface.OnDismissListener {

    /**
     * false, the default, means province mode; true makes a tap open the city list instead of
     * returning.
     */
    @Autowired
    boolean mIsSelectCity;
    @BindView(R.id.id_statusbar_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;
    private ImmersionBar mImmersionBarDialog = null;

    private Box<Provinces> mBox;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        // Set before setData and requestRefresh, which both read the box.
        mBox = MyApplication.getBoxStore().boxFor(Provinces.class);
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
        mToolBarView.setTitle("省份");
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.layout_list_toolbar;
    }

    protected void initViews() {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    protected void setListener() {

    }

    public void setData() {
        // No filter: every stored province is listed, in the box's query order.
        List<Provinces> list = mBox.query().build().find();
        if (mAdapter != null) {
            mAdapter.getData().clear();
            // The nationwide row exists only in province mode and always comes first, before the
            // stored provinces.
            if (!mIsSelectCity) {
                Provinces nationwide = new Provinces();
                // Id -1 marks this row; the click handler checks it to return the name "全国"
                // instead of the row label "全国城市".
                nationwide.setId(-1);
                nationwide.setProvince("全国城市");
                mAdapter.getData().add(nationwide);
            }
            if (DataUtil.isListNotEmpty(list)) {
                mAdapter.getData().addAll(list);
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void requestRefresh(boolean pullToRefresh) {
        super.requestRefresh(pullToRefresh);
        // The request is sent even when the box already has provinces; they show at once from
        // setData and are redrawn by hideLoading when the reply comes.
        mPresenter.requestProvincesList(Message.obtain(this, new Object[]{pullToRefresh}));
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //城市选择的处理
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IntentParamConst.REQUEST_LOCATION_REGION_CITY:
                    // A null result returns without setting a result or finishing.
                    if (data == null) {
                        return;
                    }
                    String provinceId = data.getStringExtra("mProvinceId");
                    String provinceName = data.getStringExtra("mProvinceName");
                    String cityId = data.getStringExtra("mCityId");
                    String cityName = data.getStringExtra("mCityName");
                    Intent intent = new Intent();
                    intent.putExtra("mProvinceId", provinceId);
                    intent.putExtra("mProvinceName", provinceName);
                    intent.putExtra("mCityId", cityId);
                    intent.putExtra("mCityName", cityName);
                    // The result and the EventBus post carry the same four values, so both callers
                    // waiting for a result and subscribers to "data_code_loc" receive the choice.
                    ProvinceSelectListActivity.this.setResult(Activity.RESULT_OK, intent);

                    Map<String, Object> mapCode = new HashMap<>();
                    mapCode.put("mProvinceId", provinceId);
                    mapCode.put("mProvinceName", provinceName);
                    mapCode.put("mCityId", cityId);
                    mapCode.put("mCityName", cityName);

                    // Subscribers must listen with the tag "data_code_loc" and take a Map of
                    // String to Object.
                    EventBus.getDefault().post(mapCode, "data_code_loc");
                    ProvinceSelectListActivity.this.finish();
                    break;
            }
        }
    }

    @Nullable
    @Override
    public CommonPresenter obtainPresenter() {
        mRxPermissions = new RxPermissions(this);
        mAdapter = new ProvinceSelectListAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Provinces item = (Provinces) mAdapter.getData().get(position);
                if (mIsSelectCity) {
                    // The extra names match CitySelectListActivity's injected fields, and the
                    // request code is the one onActivityResult checks.
                    ARouter.getInstance().build("/select/city_list")
                            .withString("mProvinceId", item.getProvinceid())
                            .withString("mProvinceName", item.getProvince())
                            .navigation(ProvinceSelectListActivity.this, IntentParamConst.REQUEST_LOCATION_REGION_CITY);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("mProvinceId", item.getProvinceid());
                    // For example, tapping the nationwide row, id -1, returns "全国"; any other row
                    // returns its stored province name.
                    intent.putExtra("mProvinceName", item.getId().intValue() == -1 ? "全国" : item.getProvince());
                    ProvinceSelectListActivity.this.setResult(Activity.RESULT_OK, intent);

                    // Only province id and name are posted here; in this mode no city keys are
                    // set, in the result or in the map.
                    Map<String, Object> mapCode = new HashMap<>();
                    mapCode.put("mProvinceId", item.getProvinceid());
                    mapCode.put("mProvinceName", item.getId().intValue() == -1 ? "全国" : item.getProvince());

                    EventBus.getDefault().post(mapCode, "data_code_loc");
                    ProvinceSelectListActivity.this.finish();
                }
            }
        });
        // The PROVINCE entity type tells the shared CommonPresenter which list to load for
        // requestProvincesList.
        return new CommonPresenter(ArtUtils.obtainAppComponentFromContext(this), mAdapter, mRxPermissions, AppParamConst
                .COMMON_ENTITY_TYPE.PROVINCE);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Re-inits the screen's immersion bar with keyboard handling when a dialog closes, and
        // destroys the dialog's bar only if one was set.
        mImmersionBar.keyboardEnable(true).init();
        if (mImmersionBarDialog != null) {
            mImmersionBarDialog.destroy();
        }
    }


    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }


    @Override
    public void hideLoading() {
        // The presenter's end-of-request hook: closes the refresh and wait dialog, then rebuilds
        // the list from the box, nationwide row included.
        finishRefresh();
        LoadingView.hideWaiting(this);
        setData();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before it reaches the snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }


    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Common message codes are handled by the base class; this screen adds none.
        handleMessageDefault(message);
        switch (message.what) {
            default:
                break;
        }
    }
}
