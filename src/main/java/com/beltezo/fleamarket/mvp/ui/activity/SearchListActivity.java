/*
 * Shows a search screen for products, with a search box, three tabs (order, type and filter), a
 * province label and a fallback list of recommended items. Each criterion sets a field, and
 * requestRefresh then sends all of them, together with the search text and the province name, to
 * the presenter through requestRefreshHttp. On a refresh, while no location fix has succeeded,
 * requestRefresh starts the location client instead. The listener then stores the province and
 * issues the request. handleMessage then shows either the loaded products or the recommendations,
 * depending on whether the adapter's data is empty.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.MyApplication;
import com.beltezo.fleamarket.app.utils.ActivityUtil;
import com.beltezo.fleamarket.app.utils.DataUtil;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.app.utils.params.IntentParamConst;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo_;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentType;
import com.beltezo.fleamarket.mvp.model.entity.common.CommonEntity;
import com.beltezo.fleamarket.mvp.presenter.ProductPresenter;
import com.beltezo.fleamarket.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.beltezo.fleamarket.mvp.ui.adapter.ProductListAdapter;
import com.beltezo.fleamarket.mvp.ui.adapter.dialog.FrameDialogGridAdapter;
import com.beltezo.fleamarket.mvp.ui.adapter.dialog.FrameDialogListAdapter;
import com.beltezo.fleamarket.mvp.ui.adapter.dialog.FrameDialogTypeListAdapter;
import com.beltezo.fleamarket.mvp.ui.fragment.dialog.DialogClickListener;
import com.beltezo.fleamarket.mvp.ui.fragment.dialog.RightDialogGridFragment;
import com.beltezo.fleamarket.mvp.ui.fragment.dialog.RightDialogListFragment;
import com.beltezo.fleamarket.mvp.ui.fragment.dialog.RightDialogRequestListFragment;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarSearchBarEditView;

import io.objectbox.Box;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * <p>Description  : SearchListActivity.</p>
 * <p> 搜索。
 */

@Route(path = "/business/search_list")
public class SearchListActivity extends BaseImmersionBarRefreshListActivity<ProductPresenter> implements IView, View.OnClickListener {

    /**
     * Filled by ToolBarSearchBarEditView in initToolbar. Clicks on the toolbar's left and right
     * parts reach this activity's onClick, because the view is given this activity as its title
     * listener.
     */
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    /**
     * The three tab rows: setListener sends their clicks to onClick, where layout1 opens the order
     * dialog, layout2 the type dialog and layout3 the filter dialog.
     */
    @BindView(R.id.id_common_layout1)
    RelativeLayout mLayout1;
    @BindView(R.id.id_common_layout2)
    RelativeLayout mLayout2;
    @BindView(R.id.id_common_layout3)
    RelativeLayout mLayout3;
    /**
     * Icons and texts recoloured by selectTab: blue while that tab has an active choice, gray
     * otherwise.
     */
    @BindView(R.id.id_common_imageview1)
    ImageView mImageView1;
    @BindView(R.id.id_common_imageview2)
    ImageView mImageView2;
    @BindView(R.id.id_common_imageview3)
    ImageView mImageView3;
    @BindView(R.id.id_common_text1)
    TextView mTextView1;
    @BindView(R.id.id_common_text2)
    TextView mTextView2;
    @BindView(R.id.id_common_text3)
    TextView mTextView3;
    /**
     * Swapped in for the main product list by handleMessage when the product adapter has no data;
     * it holds the recommended items and a header with a button.
     */
    @BindView(R.id.id_common_recycleview_empty)
    RecyclerView mEmptyRecyclerView;//空数据View

    /**
     * Not bound by ButterKnife; it is looked up in the header view inflated in initViews.
     */
    Button mEmptyButton;//空数据View

    private Box<EquipmentType> mEquipmentTypeBox;//设备类型box。
    private Box<EquipmentInfo> mEquipmentBox;//设备box。
    /**
     * Replaced each time a tab is opened; the item click listeners dismiss whichever instance is
     * current through these fields.
     */
    private RightDialogListFragment mOrderDialog;
    private RightDialogRequestListFragment mTabTypeDialog;
    private RightDialogGridFragment mTabFilterDialog;

    /**
     * Kept between openings so that the next opening can read the previous adapter's selected
     * position before building a new adapter.
     */
    private FrameDialogListAdapter mOrderDialogAdapter;
    private FrameDialogTypeListAdapter mTabTypeDialogAdapter;

    /**
     * Rebuilt on every opening of the filter dialog; its position comes from mTabFilterPriceIndex,
     * not from the previous adapter.
     */
    private FrameDialogGridAdapter mTabFilterPriceDialogAdapter;


    private FrameDialogGridAdapter mTabFilterYearDialogAdapter;


    private ToolBarSearchBarEditView mToolBarView;//ToolBarView.
    private ProductListAdapter mRecommendListAdapter;

    /**
     * Query values passed to the presenter, where null means no constraint. mTabOrder holds an
     * entry's content text; type, price and year hold an entry id as a string.
     */
    private String mTabOrder = null;
    private String mTabType = null;
    private String mTabFilterPrice = null;
    private String mTabFilterYear = null;

    /**
     * Only mProvinceName reaches the request; a location fix or a province picker result sets it.
     */
    private String mProvinceId, mProvinceName, mCityId, mCityName;//省市信息。

    /**
     * Created lazily by initLocation and released in onDestroy.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * Cleared only by a successful fix, after which refreshes skip locating and request directly.
     */
    private boolean mIsNeedLocation = true;//是否需要重新定位。
    public String mEquipmentName = null;//设备类型名称。
    /**
     * Filter positions saved when the filter dialog is confirmed or reset, and used to pre-select
     * items when the dialog is opened again.
     */
    private int mTabFilterPriceIndex = AppParamConst.DEFAULT_ADAPTER_POSIOTN;
    private int mTabFilterYearIndex = AppParamConst.DEFAULT_ADAPTER_POSIOTN;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout id handed back to the base class, which uses it as this screen's content.
        return R.layout.activity_equipment_list_empty;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Toolbar first, then the lists, then the tab listeners; setListener needs the bound tab
        // layouts.
        initToolbar();
        initViews();
        setListener();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarSearchBarEditView(this);
        mToolBarView.fillView(mToolbar);
        mToolBarView.setTitleListener(this);//标题栏监听。
        // The left text is a starting label; a fix or a selection sets mProvinceName and the label.
        mToolBarView.setLeftText("广东省", this);
        mToolBarView.setRightText("取消", this);
        // Returns true for every editor action, so the editor consumes them all, but only the
        // search action starts a refresh.
        mToolBarView.getmToolbarSearchView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    requestRefresh(true);
                }
                return true;
            }
        });

        mToolBarView.getmToolbarSearchIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickUtils is keyed by view id, so a rapid second tap on the same icon is
                // dropped.
                if (FastClickUtils.isFastClick(v.getId())) {
                    return;
                }
                requestRefresh(true);
            }
        });
    }

    protected void initViews() {
        mEquipmentTypeBox = MyApplication.getBoxStore().boxFor(EquipmentType.class);
        mEquipmentBox = MyApplication.getBoxStore().boxFor(EquipmentInfo.class);
        //初始化推荐。
        List<EquipmentInfo> contentList = mEquipmentBox.query().equal(EquipmentInfo_.auto_type, AppParamConst.BOX_EQUIPMENT_TYPE.INDEX_RECOMMEND.ordinal()).build().find();
        mRecommendListAdapter = new ProductListAdapter(contentList, true);
        mRecommendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen receives the tapped entity as the object extra "mInfo".
                ARouter.getInstance().build("/business/detail").withObject("mInfo", (EquipmentInfo) adapter.getItem(position)).navigation();
            }
        });

        ArtUtils.configRecyclerView(mEmptyRecyclerView, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mEmptyRecyclerView.setAdapter(mRecommendListAdapter);

        // Inflated against the list's parent for layout parameters, but not attached, because the
        // adapter adds it as a header.
        View headView = LayoutInflater.from(this).inflate(R.layout.view_header_empty, (ViewGroup) mEmptyRecyclerView.getParent(), false);
        mEmptyButton = headView.findViewById(R.id.id_common_button_empty);
        mEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick(v.getId())) {
                    return;
                }
                // Starts the activity reached through ActivityUtil.startActivityCS, passing null
                // for both extra arguments.
                ActivityUtil.startActivityCS(SearchListActivity.this, null, null);
            }
        });

        // Added after the adapter is set on the list; it sits above the recommended items.
        mRecommendListAdapter.addHeaderView(headView);
    }

    protected void removeDialog(String tag) {
        // Removes any fragment already shown under the tag, so reopening a tab replaces its dialog
        // instead of stacking a second one; the commit runs even when nothing was found.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.commit();
    }


    /**
     * 选择Tab,主要设置字体颜色和图标。
     *
     * @param index
     * @param isClick
     */
    protected void selectTab(AppParamConst.TAB_CATOGORY_INDEX index, boolean isClick) {

        // isClick chooses the blue, active look when true and the gray look when false; callers
        // pass whether the tab now holds a choice, not whether it was tapped.
        switch (index) {
            case SORT:
                if (isClick) {
                    mImageView1.setImageResource(R.mipmap.search_icon_order_blue);
                    mTextView1.setTextColor(getResources().getColor(R.color.text_blue));
                } else {
                    mImageView1.setImageResource(R.mipmap.search_icon_order);
                    mTextView1.setTextColor(getResources().getColor(R.color.text_gray));
                }
                break;
            case TYPE:
                if (isClick) {
                    mImageView2.setImageResource(R.mipmap.search_icon_type_blue);
                    mTextView2.setTextColor(getResources().getColor(R.color.text_blue));
                } else {

                    mImageView2.setImageResource(R.mipmap.search_icon_type);
                    mTextView2.setTextColor(getResources().getColor(R.color.text_gray));

                }
                break;
            case FILTER:
                if (isClick) {
                    mImageView3.setImageResource(R.mipmap.search_icon_filter_blue);
                    mTextView3.setTextColor(getResources().getColor(R.color.text_blue));
                } else {
                    mImageView3.setImageResource(R.mipmap.search_icon_filter);
                    mTextView3.setTextColor(getResources().getColor(R.color.text_gray));
                }
                break;
            default:
                break;
        }
    }

    protected void initTabOrderDialog() {
        removeDialog("RightDialogOrderListFragment");
        // Carries the selection across openings: the first time it uses the default position, and
        // later the position of the adapter being replaced.
        int position = AppParamConst.DEFAULT_ADAPTER_POSIOTN;
        if (null != mOrderDialogAdapter) {
            position = mOrderDialogAdapter.getPosition();
        }
        mOrderDialogAdapter = new FrameDialogListAdapter(DataUtil.getTabOrderList());

        mOrderDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Marks the entry and closes the dialog before the choice is applied to the query.
                mOrderDialogAdapter.select(position);
                mOrderDialog.diss();
                if (position >= 0) {
                    // Position 1 leaves the tab gray and any other position turns it blue; for
                    // example, tapping entry 0 highlights the tab, while entry 1 grays it, and
                    // both still store their content and refresh.
                    selectTab(AppParamConst.TAB_CATOGORY_INDEX.SORT, position != 1);
                    CommonEntity entity = mOrderDialogAdapter.getData().get(position);
                    mTabOrder = entity.getContent();
                    requestRefresh(true);
                }

            }
        });
        // The saved position is applied to the new adapter before the dialog is shown, so the
        // previous choice appears selected.
        mOrderDialogAdapter.setPosition(position);
        mOrderDialog = RightDialogListFragment.newInstance(mImmersionBar, R.mipmap.search_icon_filter_blue, "筛选", mOrderDialogAdapter);
        mOrderDialog.show(getSupportFragmentManager(), "RightDialogOrderListFragment");
    }

    protected void initTabTypeDialog() {
        removeDialog("RightCategoryListFragment");
        int position = AppParamConst.DEFAULT_ADAPTER_POSIOTN;
        if (null != mTabTypeDialogAdapter) {
            position = mTabTypeDialogAdapter.getPosition();
        }
        ArrayList<EquipmentType> contentList = new ArrayList<>();
        // Starts with an empty list handed to RightDialogRequestListFragment; item clicks read
        // from whatever data the adapter then holds.
        mTabTypeDialogAdapter = new FrameDialogTypeListAdapter(contentList);

        mTabTypeDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mTabTypeDialogAdapter.select(position);
                mTabTypeDialog.diss();
                if (position >= 0) {
                    EquipmentType entity = mTabTypeDialogAdapter.getData().get(position);
                    // An entry whose id equals STATUS_NULL_VALUE stands for all types: the tab
                    // turns gray and mTabType becomes null, so no type constraint is sent. Any
                    // other id is sent as its string.
                    boolean isAll = AppParamConst.STATUS_NULL_VALUE == entity.getId().intValue();

                    selectTab(AppParamConst.TAB_CATOGORY_INDEX.TYPE, !isAll);

                    mTabType = isAll ? null : entity.getId().toString();

                    requestRefresh(true);
                }
            }
        });
        // Restores the position from the adapter this one replaced, or the default on the first
        // opening.
        mTabTypeDialogAdapter.setPosition(position);
        mTabTypeDialog = RightDialogRequestListFragment.newInstance(mImmersionBar, R.mipmap.search_icon_type_blue, "机型", mTabTypeDialogAdapter);
        mTabTypeDialog.show(getSupportFragmentManager(), "RightCategoryListFragment");
    }

    DialogClickListener tabFilterDialogListener = new DialogClickListener() {
        @Override
        public void onDialoClick(String tag, Map map) {
            // The map must carry a boolean under "comfirm"; the cast unboxes it, so a missing key
            // would throw.
            boolean isConfirm = (boolean) map.get("comfirm");
            selectTab(AppParamConst.TAB_CATOGORY_INDEX.FILTER, isConfirm);
            // Price and year strings are set as soon as an item is tapped, before confirmation.
            // A reset discards both, and confirming with neither chosen also leaves both null.
            if (!isConfirm || (StringUtils.isTrimEmpty(mTabFilterPrice) && StringUtils.isTrimEmpty(mTabFilterYear))) {
                mTabFilterYear = null;
                mTabFilterPrice = null;
            }
            if (isConfirm) {
                // Confirmation saves both grid positions so that the next opening pre-selects
                // them. Example: price position 2 and year position 0 are stored and restored by
                // setPosition later.
                mTabFilterPriceIndex = mTabFilterPriceDialogAdapter.getPosition();
                mTabFilterYearIndex = mTabFilterYearDialogAdapter.getPosition();
            } else {
                // A reset clears the saved positions with the filters, so reopening shows none.
                mTabFilterPriceIndex = mTabFilterYearIndex = AppParamConst.DEFAULT_ADAPTER_POSIOTN;
            }
            // Both confirmation and reset reload the list with the current price and year values.
            requestRefresh(true);
        }
    };

    protected void initTabFilterDialog() {
        removeDialog("RightFilterListFragment");
        // Both grid adapters are rebuilt from the DataUtil lists each time. Taps only update the
        // strings and the selection, and nothing is requested until the dialog listener runs.
        mTabFilterPriceDialogAdapter = new FrameDialogGridAdapter(DataUtil.getTabFilterPriceList());
        mTabFilterPriceDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mTabFilterPriceDialogAdapter.select(position);
                if (position >= 0) {
                    CommonEntity entity = mTabFilterPriceDialogAdapter.getData().get(position);
                    // The entry id, as a string, becomes the price constraint at once, although
                    // the request waits for confirmation.
                    mTabFilterPrice = entity.getId().toString();
                }
            }
        });
        mTabFilterPriceDialogAdapter.setPosition(mTabFilterPriceIndex);

        mTabFilterYearDialogAdapter = new FrameDialogGridAdapter(DataUtil.getTabFilterYearList());
        mTabFilterYearDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mTabFilterYearDialogAdapter.select(position);
                if (position >= 0) {
                    CommonEntity entity = mTabFilterYearDialogAdapter.getData().get(position);
                    mTabFilterYear = entity.getId().toString();
                }

            }
        });
        mTabFilterYearDialogAdapter.setPosition(mTabFilterYearIndex);
        mTabFilterDialog = RightDialogGridFragment.newInstance(tabFilterDialogListener, mImmersionBar, R.mipmap.search_icon_filter_blue, "筛选", "价格", "出厂年份", mTabFilterPriceDialogAdapter, mTabFilterYearDialogAdapter);
        mTabFilterDialog.show(getSupportFragmentManager(), "RightFilterListFragment");
    }


    private void initLocation() {
        // Builds the client only once, so the later calls from onResume, requestRefresh and the
        // permission callback reuse it until onDestroy clears it.
        if (null == locationClient) {
            //初始化定位
            locationOption = new AMapLocationClientOption();
            locationClient = new AMapLocationClient(getApplicationContext());
            //设置定位参数
            locationOption = getDefaultOption();
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(locationListener);
        }

    }

    /**
     * 默认的定位参数。
     */
    private AMapLocationClientOption getDefaultOption() {
        // Continuous mode with a 1000 ms interval and address lookup; the listener stops the
        // client after its first result, so normally one result is used per start.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        option.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        option.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        option.setInterval(1000);//可选，设置定位间隔。默认为2秒
        option.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        option.setOnceLocation(false);//可选，设置是否单次定位。默认是false
        option.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // Called on the class rather than on this option object, so the protocol setting is not
        // carried by the returned option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        option.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        option.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        option.setLocationCacheEnable(true); //可选，设置是否使用缓存定位，默认为true
        option.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言，默认值为默认语言（根据所在地区选择语言）
        return option;
    }

    protected void setListener() {
        // All three tab rows share this activity's onClick.
        mLayout1.setOnClickListener(this);
        mLayout2.setOnClickListener(this);
        mLayout3.setOnClickListener(this);

    }

    /**
     * 刷新列表；刷新时若还需要定位，先定位再请求。
     *
     * @param isRefresh 是否为刷新。
     */
    @Override
    public void requestRefresh(boolean isRefresh) {
        // The base class is informed first; the choice between locating and requesting comes
        // after.
        super.requestRefresh(isRefresh);
        //重新请求定位。
        if (isRefresh && mIsNeedLocation) {
            initLocation();
            locationClient.startLocation();
        } else {
            requestRefreshHttp(isRefresh);
        }
    }

    private void requestRefreshHttp(boolean isRefresh) {
        // The province name has "全国城市" and then "全国" removed before sending. For example, "全国城市"
        // becomes an empty string, while "广东省" is passed unchanged. The search text is read from
        // the toolbar at request time, and isRefresh travels in the Message's object array.
        mPresenter.requestProductList(Message.obtain(this, new Object[]{isRefresh}), mTabOrder, mTabType, mTabFilterPrice, mTabFilterYear, mProvinceName == null ? null : mProvinceName.replace("全国城市", "").replace("全国", ""), mToolBarView.getmToolbarSearchView().getText().toString(), false);
    }

    @Override
    public void onClick(View v) {
        // A single fast-click guard covers every view routed here.
        if (FastClickUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.id_common_layout1:

                // The immersion bar's keyboard handling is switched off before each side dialog is
                // shown.
                mImmersionBar.keyboardEnable(false).init();
                initTabOrderDialog();
                break;
            case R.id.id_common_layout2:

                mImmersionBar.keyboardEnable(false).init();
                initTabTypeDialog();
                break;
            case R.id.id_common_layout3:

                mImmersionBar.keyboardEnable(false).init();
                initTabFilterDialog();

                break;
            case R.id.id_toolbar_left_layout:
                // Opens the province picker for a result, with city selection off;
                // onActivityResult receives the choice.
                ARouter.getInstance().build("/select/province_list").withBoolean("mIsSelectCity", false).navigation(this, IntentParamConst.REQUEST_LOCATION_REGION_PROVINCE);
                break;
            case R.id.id_toolbar_right_layout:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the province request code is handled; a null Intent is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == IntentParamConst.REQUEST_LOCATION_REGION_PROVINCE) {
            if (null == data) {
                return;
            }

            // Choosing the province already in use returns early, so the list is not reloaded.
            if (data.getStringExtra("mProvinceName").equals(mProvinceName)) {
                return;
            }
            // City id and name are stored too, but only the province name is sent with requests.
            mProvinceId = data.getStringExtra("mProvinceId");
            mProvinceName = data.getStringExtra("mProvinceName");
            mCityId = data.getStringExtra("mCityId");
            mCityName = data.getStringExtra("mCityName");

            // The label changes first, then requestRefresh runs. While mIsNeedLocation is still
            // true, that refresh starts locating, and a successful fix then replaces mProvinceName
            // with the located province.
            mToolBarView.setLeftText(mProvinceName);
            requestRefresh(true);
        }
    }


    @Override
    @Nullable
    public ProductPresenter obtainPresenter() {
        // Building the presenter also asks for fine location permission; a grant starts the
        // location client right away.
        mRxPermissions = new RxPermissions(this);
        mRxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // A denial is only logged; later refreshes still call initLocation and
                        // start the client.
                        if (permission.granted) {
                            // `permission.name` is granted !
                            Log.d(TAG, permission.name + " is granted.");
                            initLocation();
                            locationClient.startLocation();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            Log.d(TAG, permission.name + " is denied. More info should be provided.");
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            Log.d(TAG, permission.name + " is denied.");

                        }
                    }
                });
        // Main result list adapter; the presenter receives it and fills it with request results.
        mAdapter = new ProductListAdapter(new ArrayList<EquipmentInfo>(), true);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ARouter.getInstance().build("/business/detail").withObject("mInfo", (EquipmentInfo) adapter.getItem(position)).navigation();
            }
        });
        // The presenter receives the app component, the list adapter and the permissions helper.
        return new ProductPresenter(ArtUtils.obtainAppComponentFromContext(this), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        // The waiting view stays up until hideLoading, which also ends the refresh animation.
        LoadingView.showWaitingAlways(this);

    }

    @Override
    public void hideLoading() {
        finishRefresh();
        LoadingView.hideWaiting(this);

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before showing it as a snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    /**
     * 处理公共事件。
     *
     * @param message
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);

        // After a page loads or the last page is reached, an empty product list switches to the
        // recommendations and disables load-more; otherwise the products are shown and load-more
        // is enabled.
        switch (message.what) {
            case MsgParamConst.LOADMORE_MORE:
            case MsgParamConst.LOADMORE_END:
                if (null == mAdapter || DataUtil.isListEmpty(mAdapter.getData())) {
                    mEmptyRecyclerView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    mEmptyRecyclerView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setEnableLoadMore(true);
                }
                break;
            default:
                break;
        }

        // Every message, handled above or not, also goes through the base handling.
        handleMessageDefault(message);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Only makes sure the client exists; locating starts from a refresh or the permission
        // grant, not from resuming.
        initLocation();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops updates while the screen is hidden; onResume does not restart them.
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    /**
     * 定位监听。
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {

            if (null != location) {
                StringBuffer sb = new StringBuffer();
                // Only error code 0 counts as a fix; any other code loads the list without a
                // province.
                if (location.getErrorCode() == 0) {
                    sb.append("国    家    : " + location.getCountry() + "\n");
                    sb.append("省            : " + location.getProvince() + "\n");
                    sb.append("市            : " + location.getCity() + "\n");
                    sb.append("城市编码 : " + location.getCityCode() + "\n");
                    sb.append("区            : " + location.getDistrict() + "\n");
                    sb.append("区域 码   : " + location.getAdCode() + "\n");
                    sb.append("地    址    : " + location.getAddress() + "\n");

                    //定位成功不需要重新定位。
                    mIsNeedLocation = false;
                    // The located province replaces any picked one, and because the flag is now
                    // false, this requestRefresh goes straight to the presenter instead of
                    // locating again.
                    mProvinceName = location.getProvince();
                    mToolBarView.setLeftText(mProvinceName);
                    requestRefresh(true);
                    if (null != locationClient) {
                        locationClient.stopLocation();
                    }

                } else {
                    // On a failed fix the list is requested with the province as it stands (none
                    // until a selection sets one), and the continuous client is stopped so it does
                    // not request again each second. mIsNeedLocation stays true, so the next
                    // refresh tries locating again.
                    requestRefreshHttp(true);
                    if (null != locationClient) {
                        locationClient.stopLocation();
                    }
                }
                sb.toString();

            } else {
                // A null result loads the list without changing the province, and the client is
                // left running.
                requestRefreshHttp(true);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != locationClient) {
            // Releases the client and clears both fields, so a later initLocation would build a
            // new one.
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onBackPressed() {
        //隐藏软键盘。
        DeviceUtils.hideSoftKeyboard(this, mToolBarView.getmToolbarSearchView());
        super.onBackPressed();
    }
}
