/*
 * Shows a pageable list of products for buying, narrowed by sort, type, price, year and province,
 * and falls back to a locally stored recommend list when the server list is empty. A full refresh
 * first tries to get a location fix through the AMap client; the location listener sets the
 * province and refreshes again, while load-more and later refreshes call the presenter directly.
 * The three tab strips open side dialogs whose item clicks write the shared filter fields
 * mTabOrder, mTabType, mTabFilterPrice and mTabFilterYear before refreshing. The province can also
 * change through the picker's activity result or a bus event. The presenter answers through
 * handleMessage, which swaps between the server list and the empty view.
 */
package com.beltezo.fleamarket.mvp.ui.fragment;

import android.Manifest;
import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.beltezo.fleamarket.mvp.ui.adapter.ProductListAdapter;
import com.beltezo.fleamarket.mvp.ui.adapter.dialog.FrameDialogGridAdapter;
import com.beltezo.fleamarket.mvp.ui.adapter.dialog.FrameDialogListAdapter;
import com.beltezo.fleamarket.mvp.ui.adapter.dialog.FrameDialogTypeListAdapter;
import com.beltezo.fleamarket.mvp.ui.fragment.base.BaseImmersionBarRefreshListFragment;
import com.beltezo.fleamarket.mvp.ui.fragment.dialog.DialogClickListener;
import com.beltezo.fleamarket.mvp.ui.fragment.dialog.RightDialogGridFragment;
import com.beltezo.fleamarket.mvp.ui.fragment.dialog.RightDialogListFragment;
import com.beltezo.fleamarket.mvp.ui.fragment.dialog.RightDialogRequestListFragment;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarSearchBarView;

import io.objectbox.Box;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.Subscriber;

/**
 * Registered with ARouter under this path. mAdapter, mRecyclerView, mRefreshLayout, mImmersionBar,
 * mRxPermissions, mPresenter and TAG come from the base class; this class fills mAdapter and
 * mRxPermissions and drives the rest.
 */
@Route(path = "/fragment/buy")
public class EquipmentListFragment extends
        BaseImmersionBarRefreshListFragment<ProductPresenter>
        implements IView , View.OnClickListener {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    /**
     * Wraps mToolbar. Its title area and left area report clicks to onClick in this class.
     */
    private ToolBarSearchBarView mToolBarView;

    /**
     * Sort tab strip. selectTab swaps its icon and text color between the blue and plain states.
     */
    @BindView(R.id.id_common_imageview1)
    ImageView mImageView1;
    @BindView(R.id.id_common_text1)
    TextView mTextView1;
    @BindView(R.id.id_common_layout1)
    RelativeLayout mLayout1;

    /**
     * Type tab strip, toggled the same way by selectTab.
     */
    @BindView(R.id.id_common_imageview2)
    ImageView mImageView2;
    @BindView(R.id.id_common_text2)
    TextView mTextView2;
    @BindView(R.id.id_common_layout2)
    RelativeLayout mLayout2;

    /**
     * Filter tab strip, highlighted after a confirm and dimmed after a reset.
     */
    @BindView(R.id.id_common_imageview3)
    ImageView mImageView3;
    @BindView(R.id.id_common_text3)
    TextView mTextView3;
    @BindView(R.id.id_common_layout3)
    RelativeLayout mLayout3;


    /**
     * Backs the empty-state list with recommend items read from the local store. Server results go
     * into the inherited mAdapter instead.
     */
    private ProductListAdapter mRecommendListAdapter;
    /**
     * Recreated on every open of its dialog. The old instance's selected position is read first,
     * so the choice survives reopening.
     */
    private FrameDialogListAdapter mOrderDialogAdapter;
    private FrameDialogTypeListAdapter mTabTypeDialogAdapter;
    /**
     * The price and year grids are recreated on each open, and their positions come from the
     * indices saved on confirm.
     */
    private FrameDialogGridAdapter mTabFilterPriceDialogAdapter;
    private FrameDialogGridAdapter mTabFilterYearDialogAdapter;

    /**
     * Each field holds the dialog most recently shown; the item-click handlers use it to dismiss
     * that dialog.
     */
    private RightDialogListFragment mOrderDialog;
    private RightDialogRequestListFragment mTabTypeDialog;
    private RightDialogGridFragment mTabFilterDialog;

    /**
     * Current filter values passed to the list request. A null field sends no constraint for that
     * filter.
     */
    private String mTabOrder = null;
    private String mTabType = null;
    private String mTabFilterPrice = null;
    private String mTabFilterYear = null;

    //定位参数
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Stays true until a location fix succeeds. While it is true, a full refresh asks for location
     * instead of calling the server.
     */
    private boolean mIsNeedLocation = true;

    /**
     * Set by a location fix, a province pick or a bus event. The list request reads only
     * mProvinceName; the ids and the city name are only stored.
     */
    private String mProvinceId;
    private String mProvinceName;
    private String mCityId;
    private String mCityName;

    @BindView(R.id.id_common_recycleview_empty)
    RecyclerView mEmptyRecyclerView;
    /**
     * Not bound by ButterKnife, because it sits in the empty header inflated in initViews and is
     * looked up there.
     */
    Button mEmptyButton;

    /**
     * ObjectBox boxes opened from the application's store in initViews.
     */
    private Box<EquipmentType> mEquipmentTypeBox;
    private Box<EquipmentInfo> mEquipmentBox;

    public String mEquipmentName = null;

    public static EquipmentListFragment newInstance() {
        return new EquipmentListFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_equipment_list, container, false);
    }

    /**
     * Runs after the view is bound. It builds the toolbar, fills the empty-state list and attaches
     * the tab click listeners.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initToolbar();
        initViews();
        setListener();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarSearchBarView(getActivity());
        mToolBarView.fillView(mToolbar);
        mToolBarView.setTitleListener(this);
        // The label is a starting text. mProvinceName stays null, and no province is sent, until a
        // location fix or a user choice sets it and the label.
        mToolBarView.setLeftText("广东省", this);
    }

    protected void initViews() {
        mEquipmentTypeBox = MyApplication.getBoxStore().boxFor(EquipmentType.class);
        mEquipmentBox = MyApplication.getBoxStore().boxFor(EquipmentInfo.class);

        // Matches rows whose auto_type equals the ordinal of the recommend enum constant, so the
        // stored value is an ordinal. Reordering that enum would change which rows match.
        List<EquipmentInfo> equipmentInfoList = mEquipmentBox.query()
                .equal(EquipmentInfo_.auto_type,
                        AppParamConst.BOX_EQUIPMENT_TYPE.INDEX_RECOMMEND.ordinal())
                .build().find();

        mRecommendListAdapter = new ProductListAdapter(equipmentInfoList, true);

        // Tapping a recommended item opens the detail route with the item passed as an object
        // extra.
        mRecommendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ARouter.getInstance().build("/business/detail")
                        .withObject("mInfo", (EquipmentInfo)adapter.getItem(position))
                        .navigation();
            }
        });

        ArtUtils.configRecyclerView(mEmptyRecyclerView, new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        mEmptyRecyclerView.setAdapter(mRecommendListAdapter);

        // Inflated against the recycler's parent only for layout params, since attachToRoot is
        // false. It is then added as the adapter header, so it sits above the recommend items.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_empty,(ViewGroup) mEmptyRecyclerView.getParent(),false);

        mEmptyButton = emptyView.findViewById(R.id.id_common_button_empty);
        mEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a tap that FastClickUtils judges too soon after the last tap on the same
                // view id.
                if (FastClickUtils.isFastClick(v.getId())) {
                    return;
                }
                ActivityUtil.startActivityCS(getActivity(), null,null);
            }
        });

        mRecommendListAdapter.addHeaderView(emptyView);

    }

    /**
     * Removes a child fragment with this tag, if one exists, before a new dialog is shown under
     * the same tag, so repeated taps do not stack copies. The transaction commits even when
     * nothing was found.
     */
    protected void removeDialog(String tag){
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment prev = getChildFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.commit();
    }

    /**
     * With on true, the tab gets the blue icon and blue text; with on false, the plain icon and
     * gray text. Enum values other than the three cases change nothing.
     */
    protected void selectTab(final AppParamConst.TAB_CATOGORY_INDEX tabCatogoryIndex, boolean on){

        switch (tabCatogoryIndex){
            case SORT:
                if(on){
                    mImageView1.setImageResource(R.mipmap.search_icon_order_blue);
                    mTextView1.setTextColor(getResources().getColor(R.color.text_blue));
                }else{
                    mImageView1.setImageResource(R.mipmap.search_icon_order);
                    mTextView1.setTextColor(getResources().getColor(R.color.text_gray));
                }
                break;
            case TYPE:
                if(on){
                    mImageView2.setImageResource(R.mipmap.search_icon_type_blue);
                    mTextView2.setTextColor(getResources().getColor(R.color.text_blue));
                }else{
                    mImageView2.setImageResource(R.mipmap.search_icon_type);
                    mTextView2.setTextColor(getResources().getColor(R.color.text_gray));
                }
                break;
            case FILTER:
                if(on){
                    mImageView3.setImageResource(R.mipmap.search_icon_filter_blue);
                    mTextView3.setTextColor(getResources().getColor(R.color.text_blue));
                }else{
                    mImageView3.setImageResource(R.mipmap.search_icon_filter);
                    mTextView3.setTextColor(getResources().getColor(R.color.text_gray));
                }
                break;
            default:
                break;
        }

    }

    /**
     * Builds a fresh order dialog on each open. The position starts at DEFAULT_ADAPTER_POSIOTN on
     * the first open and afterwards comes from the previous adapter.
     */
    protected void initTabOrderDialog(){
        removeDialog("RightDialogOrderListFragment");

        int localPosition = AppParamConst.DEFAULT_ADAPTER_POSIOTN;
        if(mOrderDialogAdapter != null){
            localPosition = mOrderDialogAdapter.getPosition();
        }
        mOrderDialogAdapter = new FrameDialogListAdapter(DataUtil.getTabOrderList());

        mOrderDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the row and closes the dialog before the filter changes and the list
                // refreshes.
                mOrderDialogAdapter.select(position);
                mOrderDialog.diss();
                if(position >= 0){
                    // The tab is highlighted for every row except position 1. Picking row 0 or row
                    // 2 turns it blue, and row 1 leaves it gray. The row's content string, not its
                    // id, becomes mTabOrder.
                    selectTab(AppParamConst.TAB_CATOGORY_INDEX.SORT, (position != 1));
                    CommonEntity entity = mOrderDialogAdapter.getData().get(position);
                    mTabOrder = entity.getContent();
                    requestRefresh(true);
                }
            }
        });
        mOrderDialogAdapter.setPosition(localPosition);

        mOrderDialog = RightDialogListFragment.newInstance(mImmersionBar, R.mipmap.search_icon_filter_blue, "筛选", mOrderDialogAdapter);
        mOrderDialog.show(getChildFragmentManager(), "RightDialogOrderListFragment");
    }

    /**
     * Starts the adapter with an empty list. Only the saved position is carried over from the
     * previous open.
     */
    protected void initTabTypeDialog(){
        removeDialog("RightCategoryListFragment");

        int localPosition = AppParamConst.DEFAULT_ADAPTER_POSIOTN;
        if(mTabTypeDialogAdapter != null){
            localPosition = mTabTypeDialogAdapter.getPosition();
        }
        List<EquipmentType> lists = new ArrayList<>();
        mTabTypeDialogAdapter = new FrameDialogTypeListAdapter(lists);

        mTabTypeDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mTabTypeDialogAdapter.select(position);
                mTabTypeDialog.diss();
                if(position >= 0){
                    EquipmentType entity = mTabTypeDialogAdapter.getData().get(position);
                    // A row whose id equals STATUS_NULL_VALUE dims the tab and clears mTabType, so
                    // no type is sent. Any other row highlights the tab and sends its id as text.
                    boolean isAll = (AppParamConst.STATUS_NULL_VALUE == entity.getId().intValue())?true:false;
                    selectTab(AppParamConst.TAB_CATOGORY_INDEX.TYPE, !isAll);
                    mTabType = isAll?null:entity.getId().toString();
                    requestRefresh(true);
                }
            }
        });
        mTabTypeDialogAdapter.setPosition(localPosition);

        mTabTypeDialog = RightDialogRequestListFragment.newInstance(mImmersionBar, R.mipmap.search_icon_type_blue, "机型", mTabTypeDialogAdapter);
        mTabTypeDialog.show(getChildFragmentManager(), "RightCategoryListFragment");
    }

    /**
     * Unlike the other tabs, clicks in these grids only record the chosen value. Nothing refreshes
     * until the dialog's confirm or reset reaches tabFilterDialogListener.
     */
    protected void initTabFilterDialog(){
        removeDialog("RightFilterListFragment");

        mTabFilterPriceDialogAdapter = new FrameDialogGridAdapter(DataUtil.getTabFilterPriceList());
        mTabFilterPriceDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mTabFilterPriceDialogAdapter.select(position);
                if(position >= 0){
                    CommonEntity entity = mTabFilterPriceDialogAdapter.getData().get(position);
                    // The row's id, as text, is the value sent as the price filter; the year grid
                    // below does the same for the year.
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
                if(position >= 0){
                    CommonEntity entity = mTabFilterYearDialogAdapter.getData().get(position);
                    mTabFilterYear = entity.getId().toString();
                }
            }
        });
        mTabFilterYearDialogAdapter.setPosition(mTabFilterYearIndex);

        // Receives the listener and both grids. The dialog reports confirm or reset back through
        // tabFilterDialogListener.
        mTabFilterDialog = RightDialogGridFragment.newInstance(tabFilterDialogListener, mImmersionBar, R.mipmap.search_icon_filter_blue, "筛选", "价格", "出厂年份", mTabFilterPriceDialogAdapter, mTabFilterYearDialogAdapter);
        mTabFilterDialog.show(getChildFragmentManager(), "RightFilterListFragment");
    }

    /**
     * Set on confirm, so reopening the filter shows the last confirmed choices. The value is -1
     * until then and again after a reset.
     */
    private int mTabFilterPriceIndex = AppParamConst.DEFAULT_ADAPTER_POSIOTN;
    private int mTabFilterYearIndex = AppParamConst.DEFAULT_ADAPTER_POSIOTN;
    /**
     * Receives a map whose "comfirm" entry holds a Boolean, true for confirm and false for reset.
     * The filter tab turns blue on confirm and gray on reset, and every call ends in a full
     * refresh.
     */
    DialogClickListener tabFilterDialogListener = new DialogClickListener() {
        @Override
        public void onDialoClick(String which, Map data) {
            boolean isConfirm = (Boolean) data.get("comfirm");
            selectTab(AppParamConst.TAB_CATOGORY_INDEX.FILTER, isConfirm);

            // A reset, or confirming with neither price nor year set, clears both filters. The
            // refresh below then runs unfiltered.
            if((isConfirm == false) || (StringUtils.isTrimEmpty(mTabFilterPrice) && StringUtils.isTrimEmpty(mTabFilterYear))){
                mTabFilterYear = mTabFilterPrice = null;
            }

            // Confirming with a price at grid index 2 and no year keeps mTabFilterPrice, leaves
            // mTabFilterYear null, and saves index 2 plus whatever position the untouched year
            // grid reports.
            if(isConfirm){
                mTabFilterPriceIndex = mTabFilterPriceDialogAdapter.getPosition();
                mTabFilterYearIndex = mTabFilterYearDialogAdapter.getPosition();
            }else{
                // A reset clears the saved positions with the filters, so reopening shows none.
                mTabFilterPriceIndex = mTabFilterYearIndex = AppParamConst.DEFAULT_ADAPTER_POSIOTN;
            }

            requestRefresh(true);
        }
    };

    /**
     * Creates the client once and reuses it. onDestroy nulls it, so a later call builds a new one.
     * The application context keeps the client from holding a reference to the activity.
     */
    private void initLocation(){
        if(locationClient == null){
            //初始化定位参数
            locationOption = new AMapLocationClientOption();
            //初始化定位
            locationClient = new AMapLocationClient(getActivity().getApplicationContext());

            locationOption = getDefaultOption();

            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(locationListener);
        }
    }

    AMapLocationListener locationListener =  new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null callback still loads the list, with the province as it stands.
            if (aMapLocation != null) {
                StringBuffer sb = new StringBuffer();
                // Error code 0 means success. Any other code loads the list with the province as
                // it stands and stops the continuous client, and mIsNeedLocation stays true so the
                // next full refresh tries location again.
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //解析定位结果
                    sb.append("国    家    : " + aMapLocation.getCountry() + "\n");
                    sb.append("省            : " + aMapLocation.getProvince() + "\n");
                    sb.append("市            : " + aMapLocation.getCity() + "\n");
                    sb.append("城市编码 : " + aMapLocation.getCityCode() + "\n");
                    sb.append("区            : " + aMapLocation.getDistrict() + "\n");
                    sb.append("区域 码   : " + aMapLocation.getAdCode() + "\n");
                    sb.append("地    址    : " + aMapLocation.getAddress() + "\n");

                    // Clearing the flag before requestRefresh makes that call go to the server.
                    // Without this step the call would start location again and loop.
                    mIsNeedLocation = false;
                    mProvinceName = aMapLocation.getProvince();
                    mToolBarView.setLeftText(mProvinceName);

                    requestRefresh(true);
                    // The client runs in continuous mode, so it is stopped once the first result
                    // arrives.
                    if(locationClient != null){
                        locationClient.stopLocation();
                    }
                } else {
                    requestRefreshHttp(true);
                    if(locationClient != null){
                        locationClient.stopLocation();
                    }
                }
                sb.toString();
            }else {
                requestRefreshHttp(true);
            }
        }
    };

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption(){
        // Continuous mode with a 1000 ms interval keeps reporting until stopLocation is called,
        // which the listener does after the first result. Address lookup is on because the
        // province name comes from it, and the network timeout is 30000 ms, that is 30 s.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setGpsFirst(false);//设置不优先使用gps
        option.setHttpTimeOut(30000L);//设置网络请求超时时间
        option.setInterval(1000L);//设置定位间隔
        option.setNeedAddress(true);//设置返回逆地理地址信息
        option.setOnceLocation(false);//设置为连续定位
        option.setOnceLocationLatest(false);//设置不等待wifi刷新
        // This setter is static and is called on the class, not on option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        option.setSensorEnable(false);//设置不使用传感器
        option.setWifiScan(true); //设置开启wifi扫描
        option.setLocationCacheEnable(true); //设置使用缓存定位
        option.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言
        return option;
    }

    /**
     * Wires only the three tabs here; the toolbar areas were given this listener in initToolbar.
     */
    protected void setListener() {
        mLayout1.setOnClickListener(this);
        mLayout2.setOnClickListener(this);
        mLayout3.setOnClickListener(this);
    }

    /**
     * The first visible load goes through requestRefresh, so it may start location instead of
     * calling the server.
     */
    @Override
    protected void lazyLoad() {
        requestRefresh(true);
    }

    @Override
    public void requestRefresh(boolean isRefresh) {
        super.requestRefresh(isRefresh);
        // Load-more, and any refresh after a fix, go straight to the server. Only a full refresh
        // without a fix yet starts location, and the listener calls back here on success or
        // requests the list itself on a failure.
        if(!isRefresh || !mIsNeedLocation)
        {
            requestRefreshHttp(isRefresh);
        }else{
            initLocation();
            // initLocation guarantees a client exists before it starts.
            locationClient.startLocation();
        }
    }

    /**
     * Sends every current filter to the presenter, with isRefresh carried in the message's object
     * array. The two fixed labels are removed from the province name, longer one first: "全国城市"
     * becomes "" and "全国" also becomes "", while removing the shorter one first would leave "城市".
     * A null name is sent as null.
     */
    private void requestRefreshHttp(boolean isRefresh) {
        mPresenter.requestProductList(Message.obtain(this, new Object[]{isRefresh}),
                mTabOrder,mTabType,mTabFilterPrice,mTabFilterYear,(mProvinceName == null)?null:mProvinceName.replace("全国城市", "").replace("全国", ""),null, false);
    }

    /**
     * Handles the three tabs plus the toolbar's title and left areas. Other ids fall through
     * unchanged.
     */
    @Override
    public void onClick(View v) {
        //快速重复点击时忽略
        if (FastClickUtils.isFastClick(v.getId())) {
            return;
        }

        switch (v.getId()){
            case R.id.id_common_layout1:
                // Each tab re-inits the immersion bar with keyboard handling off before its dialog
                // opens.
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
            case R.id.id_toolbar_title_layout:
                ARouter.getInstance()
                        .build("/business/search_list")
                        .navigation();
                break;
            // Opens the province picker for a result with mIsSelectCity false. The pick comes back
            // through onActivityResult under REQUEST_LOCATION_REGION_PROVINCE.
            case R.id.id_toolbar_left_layout:
                ARouter.getInstance()
                    .build("/select/province_list")
                    .withBoolean("mIsSelectCity",false)
                    .navigation(getActivity(), IntentParamConst.REQUEST_LOCATION_REGION_PROVINCE);
                break;
            default:
                break;
        }
    }

    /**
     * Only RESULT_OK with the province request code is handled. A pick equal to the current
     * mProvinceName is ignored, so choosing the same province again sends no request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IntentParamConst.REQUEST_LOCATION_REGION_PROVINCE:
                    if (data == null) {
                        return;
                    }
                    if(!data.getStringExtra("mProvinceName").equals(mProvinceName)){
                        mProvinceId = data.getStringExtra("mProvinceId");
                        mProvinceName = data.getStringExtra("mProvinceName");
                        mCityId = data.getStringExtra("mCityId");
                        mCityName = data.getStringExtra("mCityName");
                        mToolBarView.setLeftText(mProvinceName);
                        requestRefresh(true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Bus route for the same province change, keyed by the tag data_code_loc, and it also ignores
     * a name equal to the current one. String.valueOf stores a missing id or city entry as the
     * text "null" rather than null.
     */
    @Subscriber(tag = "data_code_loc")
    public void onEvent(Map map) { // 更新选中的省市区数据
        if (map == null) {
            return ;
        }
        //保存省市区Id，以及省市区名称
        if(!map.get("mProvinceName").equals(mProvinceName)){
            mProvinceId = String.valueOf(map.get("mProvinceId"));
            mProvinceName = String.valueOf(map.get("mProvinceName"));
            mCityId = String.valueOf(map.get("mCityId"));
            mCityName = String.valueOf(map.get("mCityName"));
            mToolBarView.setLeftText(mProvinceName);
            requestRefresh(true);
        }
    }


    /**
     * Besides building the presenter, asks once for fine location. A grant starts location right
     * away on the same client that lazyLoad may also start. Denials are only logged.
     */
    @Nullable
    @Override
    public ProductPresenter obtainPresenter() {
        mRxPermissions = new RxPermissions(getActivity());
        mRxPermissions
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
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
                            Log.d(TAG, permission.name + " is denied.");
                        }
                    }
                });

        // The server list adapter starts empty; the presenter receives it along with the
        // permissions object.
        mAdapter = new ProductListAdapter(new ArrayList<EquipmentInfo>(), true);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ARouter.getInstance().build("/business/detail")
                        .withObject("mInfo", (EquipmentInfo)adapter.getItem(position))
                        .navigation();
            }
        });

        return new ProductPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    /**
     * Also ends the pull-to-refresh animation, so a finished request stops both indicators.
     */
    @Override
    public void hideLoading() {
        finishRefresh();
        LoadingView.hideWaiting(getActivity());
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    /**
     * Both load-more outcomes choose between the server list and the empty view. Any rows show the
     * list and allow load-more; no rows show the recommend view and turn load-more off. Every
     * message then goes to handleMessageDefault.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case MsgParamConst.LOADMORE_MORE:
            case MsgParamConst.LOADMORE_END://有数据时显示列表，否则显示空页面
                if(mAdapter != null && !DataUtil.isListEmpty(mAdapter.getData())){
                    mEmptyRecyclerView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setEnableLoadMore(true);
                }else{
                    mEmptyRecyclerView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    mRefreshLayout.setEnableLoadMore(false);
                }
                break;
            default:
                break;

        }

        handleMessageDefault(message);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Makes sure a client exists when the fragment returns. It does not start locating.
     */
    @Override
    public void onResume() {
        super.onResume();
        initLocation();
    }

    /**
     * Stopping here drops a fix in progress while the fragment is hidden. The next full refresh,
     * with mIsNeedLocation still true, starts location again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    /**
     * Releases the client and nulls both fields, so initLocation builds fresh ones if it is called
     * again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }


}
