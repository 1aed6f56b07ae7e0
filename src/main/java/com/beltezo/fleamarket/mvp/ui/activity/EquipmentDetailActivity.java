/*
 * Shows one equipment item passed in by route: a picture banner, price and details, a buy-steps
 * grid, and two tabbed lists (recommended and newest) whose items reopen this screen with the
 * chosen item. initData injects the item, opens the local box, builds the toolbar and views, fills
 * them from the item, then asks the presenters for data. Results come back through handleMessage,
 * which dispatches on message.what to fill the step grid, the tab lists or the favorite icon. The
 * favorite state kept in isFavorite decides whether a toolbar tap adds or removes the favorite.
 * Banner autoplay is started in onStart and stopped in onStop.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.MyApplication;
import com.beltezo.fleamarket.app.utils.ActivityUtil;
import com.beltezo.fleamarket.app.utils.DataUtil;
import com.beltezo.fleamarket.app.utils.PhoneUtils;
import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;
import com.beltezo.fleamarket.app.utils.image.GlideImageLoader;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.app.utils.ui.UIUtil;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo_;
import com.beltezo.fleamarket.mvp.model.entity.Information;
import com.beltezo.fleamarket.mvp.model.entity.MultiEntity;
import com.beltezo.fleamarket.mvp.model.entity.SysSetting;
import com.beltezo.fleamarket.mvp.presenter.ProductPresenter;
import com.beltezo.fleamarket.mvp.presenter.UserPresenter;
import com.beltezo.fleamarket.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.beltezo.fleamarket.mvp.ui.adapter.BuyStepListAdapter;
import com.beltezo.fleamarket.mvp.ui.adapter.ProductListAdapter;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarIconView;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 展示设备
 */
@Route(path = "/business/detail")
public class EquipmentDetailActivity extends BaseImmersionBarRefreshListActivity<ProductPresenter>
        implements IView, View.OnClickListener {
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    /**
     * Toolbar helper holding the favorite and share icons; handleMessage swaps the favorite icon
     * through it.
     */
    private ToolBarIconView mToolBarView;
    @BindView(R.id.layout_main_content)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.id_banner)
    Banner mBanner;
    @BindView(R.id.id_common_tab1)
    SuperTextView mTab1;

    @BindView(R.id.id_common_tab2)
    SuperTextView mTab2;

    @BindView(R.id.id_common_recycleview1)
    RecyclerView mRecyclerView1;

    @BindView(R.id.id_common_recycleview2)
    RecyclerView mRecyclerView2;

    @BindView(R.id.id_common_text1)
    TextView mTextView1;
    @BindView(R.id.id_common_text2)
    TextView mTextView2;
    @BindView(R.id.id_common_text3)
    SuperTextView mTextView3;
    @BindView(R.id.id_common_text4)
    SuperTextView mTextView4;
    @BindView(R.id.id_common_text5)
    SuperTextView mTextView5;
    @BindView(R.id.id_common_text6)
    SuperTextView mTextView6;
    @BindView(R.id.id_common_text7)
    TextView mTextView7;

    @BindView(R.id.id_button1)
    TextView mButton1;
    @BindView(R.id.id_button2)
    TextView mButton2;

    /**
     * Set by ARouter.inject in initData from the "mInfo" extra; it may stay null, and each use
     * below checks for that.
     */
    @Autowired
    EquipmentInfo mInfo;

    /**
     * Reassigned by setDataBanner; the banner click listener reads this field rather than a local,
     * so it sees the latest list.
     */
    private List<Information> mBannerItemList = new ArrayList<>();//Banner数据

    private List<EquipmentInfo> mRecommendList = new ArrayList<>();
    private List<EquipmentInfo> mNewstList = new ArrayList<>();

    /**
     * Recommended tab list, first filled from the local box and later replaced by the server
     * result in setDataRecommendList.
     */
    private ProductListAdapter mRecommendListAdapter;
    /**
     * Newest tab list; it starts empty and is also handed to requestProductList.
     */
    private ProductListAdapter mNewestListAdapter;
    /**
     * Whether the user has favorited mInfo; set only in handleMessage and read by the toolbar
     * click to choose between add and delete.
     */
    private boolean isFavorite = false;

    /**
     * Second presenter for browse and favorite requests; its requests use Messages that target
     * this activity.
     */
    private UserPresenter mUserPresenter;

    /**
     * Local ObjectBox store of equipment, opened in initData before initViews queries it.
     */
    private Box<EquipmentInfo> mEquipmentBox;

    /**
     * Share title, link and image used by showShare; the link also serves as the site address
     * there.
     */
    private String mShareTitle = "设备集市";
    private String mShareUrl = "http://www.fleamarket.example/";
    private String mShareImageUrl = "http://www.fleamarket.example/img/ic_launcher.png";

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_equipment_detail;
    }

    /**
     * 初始化数据
     *
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run before refreshDataView and requestRefresh, which read the injected mInfo.
        ARouter.getInstance().inject(this);//传参需要
        // The box must exist before initViews runs its recommended-list query.
        mEquipmentBox = MyApplication.getBoxStore().boxFor(EquipmentInfo.class);
        super.initData(savedInstanceState);
        initToolbar();
        initViews();
        setListener();
        refreshDataView();
        // initPresenter must precede requestRefresh, which calls mUserPresenter.
        initPresenter();
        // Loads the buy steps and, when an item is present, its browse record, favorite state and
        // newest list.
        requestRefresh(true);
    }

    /**
     * Adds two right icons to the toolbar with this activity as click listener, so their taps are
     * handled in onClick.
     */
    private void initToolbar() {
        mToolBarView = new ToolBarIconView(this);
        mToolBarView.fillView(mToolbar);
        mToolBarView.setRightImage1(R.mipmap.buy_icon_like, this);
        mToolBarView.setRightImage2(R.mipmap.buy_icon_share, this);
    }

    /**
     * 初始化其他必要控件
     */
    private void initViews() {
        // This screen only pulls to refresh; there is no paging.
        mRefreshLayout.setEnableLoadMore(false);
        mBanner.setBannerStyle(2);
        // 4000 ms between pages while autoplay runs.
        mBanner.setDelayTime(4000);


        // Shows stored recommended items at once, before the server list arrives; the query
        // matches auto_type to the ordinal of INDEX_RECOMMEND.
        List<EquipmentInfo> recommendList = mEquipmentBox.query().equal(EquipmentInfo_.auto_type,AppParamConst.BOX_EQUIPMENT_TYPE.INDEX_RECOMMEND.ordinal()).
                build().find();//从数据库中取推荐设备
        mRecommendListAdapter = new ProductListAdapter(recommendList, false);
        // Tapping an item opens this same route with that item serialized into the "mInfo" extra,
        // then finishes this screen so repeated browsing does not stack detail pages.
        mRecommendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EquipmentInfo info = (EquipmentInfo) adapter.getItem(position);
                ARouter.getInstance().build("/business/detail")
                        .withObject("mInfo", info)
                        .navigation();
                //显示新内容后，释放前一个Activity
                finish();
            }
        });
        // Starts empty; requestProductList and refreshTabData fill it.
        mNewestListAdapter = new ProductListAdapter(new ArrayList<>(), false);
        // Same behavior as the recommended list: open the tapped item and finish.
        mNewestListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EquipmentInfo info = (EquipmentInfo) adapter.getItem(position);
                ARouter.getInstance().build("/business/detail")
                        .withObject("mInfo", info)
                        .navigation();
                //显示新内容后，释放前一个Activity
                finish();
            }
        });
        // Both tab lists scroll vertically; selectTab chooses which one is visible.
        ArtUtils.configRecyclerView(mRecyclerView1, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView1.setAdapter(mRecommendListAdapter);
        ArtUtils.configRecyclerView(mRecyclerView2, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView2.setAdapter(mNewestListAdapter);
    }

    /**
     * Sets up the inherited step list as a four-column grid using the step adapter created in
     * obtainPresenter; skipped when the layout has no such list.
     */
    @Override
    protected void initRecycleViews() {
        if (this.mRecyclerView==null) return;
        mRecyclerView.setBackgroundResource(R.color.bg_gray);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * 设置监听器
     *
     */
    protected void setListener() {
        // Tab and button clicks all go to onClick, which switches on the view id.
        mTab1.setOnClickListener(this);
        mTab2.setOnClickListener(this);
        mButton1.setOnClickListener(this);
        mButton2.setOnClickListener(this);
    }

    /**
     * 设置Banner及数据
     *
     */

    private void setDataBanner(String picid) {
        // A null or blank picture list falls back to one default image name, so a missing list
        // still shows a picture.
        if (StringUtils.isTrimEmpty(picid)) picid = "row_img_default.png";
        if (!StringUtils.isTrimEmpty(picid)) {
            List<LocalMedia> mediaList = new ArrayList<>();//预览图片
            List<Information> bannerItems = new ArrayList<>();
            // Comma-separated ids, trimmed one by one: "a.png, b.png" gives two banner items,
            // a.png and b.png.
            String[] picarr = picid.split(",");
            for (int i = 0; i < picarr.length; i++) {//Banner的每一项
                Information bannerItem = new Information();
                bannerItem.setPicId(picarr[i].trim());
                bannerItems.add(bannerItem);
                LocalMedia media = new LocalMedia();
                // The preview path is the stored app_imagepre prefix plus the id, while the banner
                // item keeps only the bare id.
                media.setPath(PropertyPersistanceUtil.getString("app_imagepre") + picarr[i].trim());
                // mediaList is filled in the same order as bannerItems, so a banner position opens the
                // preview on the same picture.
                mediaList.add(media);
            }
            mBannerItemList = bannerItems;
            mBanner.setImages(mBannerItemList);
            mBanner.setImageLoader(new GlideImageLoader());
            // A tap opens the full-screen preview at the tapped index over the whole mediaList.
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Information bannerInfo = mBannerItemList.get(position);
                    PictureSelector.create(EquipmentDetailActivity.this).
                            themeStyle(R.style.picture_default_style).openExternalPreview(position, mediaList);
                }
            });
            // start renders the new images; onStart and onStop then control autoplay.
            mBanner.start();
        }
    }

    /**
     * 设置其他数据
     *
     */
    private void refreshDataView() {
        // Without an item only the default banner is set; the text views keep their layout text.
        if (mInfo != null) {
            setDataBanner(mInfo.getEquipmentPic());
            mTextView1.setText(mInfo.getEquipmentName());
            // The display number is the id plus 100000, e.g. id 23 shows （编号100023）.
            mTextView2.setText("（编号" + (mInfo.getId().intValue() + 100000) + "）");
            // The price gets the 万 unit appended, e.g. 12 becomes "12万".
            mTextView3.setLeftString(mInfo.getPrice() + "万");
            // Keeps the first four characters as the year: "2015-06-01" shows "2015年"; a blank
            // value shows nothing.
            mTextView4.setCenterString(StringUtils.isTrimEmpty(mInfo.getProductiveTime()) ? "" : (mInfo.getProductiveTime().substring(0, 4) + "年"));//只取年份
            mTextView5.setCenterString(mInfo.getProvinceAndCity());
            // A null insert time shows nothing instead of a formatted date.
            mTextView6.setCenterString(mInfo.getInsertTime() == null ? "" : UIUtil.getInstance().getDate(mInfo.getInsertTime()));
            mTextView7.setText(!StringUtils.isTrimEmpty(mInfo.getDetail()) ? mInfo.getDetail() : "");
        } else {
            setDataBanner(null);
        }
    }

    /**
     * 更新整体数据
     *
     */
    private void refreshData(MultiEntity multiEntity) {
        // Only the buy-step list is taken from this result; a null result leaves the grid as it
        // was.
        if (multiEntity != null) {
            setDataStepList(multiEntity.getBuyEqStepList());//流程列表数据
        }
    }

    /**
     * Replaces the step grid contents; the column count follows the step count, so 3 steps give a
     * 3-column row, while an empty or null list clears the grid and keeps the old layout manager.
     */
    private void setDataStepList(List<SysSetting> steps) {
        if (mAdapter != null) {
            mAdapter.getData().clear();//清除以前的数据
            if (DataUtil.isListNotEmpty(steps)) {
                mRecyclerView.setLayoutManager(new GridLayoutManager(this, steps.size()));
                mAdapter.getData().addAll(steps);
            }
            // Notifies also after a plain clear, so an empty result removes old steps from the
            // screen.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新Tab下的列表数据
     *
     */
    private void refreshTabData(MultiEntity multiEntity) {
        // Both tab lists are refreshed from one result; null leaves them unchanged.
        if (multiEntity != null) {
            setDataRecommendList(multiEntity.getRecommendEquipmentInfoList());
            setDataNewestList(multiEntity.getNewEquipmentInfoList());
        }
    }

    /**
     * Clears and then refills the recommended list, so an empty or null result leaves it empty
     * rather than keeping the locally stored items.
     */
    private void setDataRecommendList(List<EquipmentInfo> infos) {
        if (mRecommendListAdapter != null) {
            mRecommendListAdapter.getData().clear();//清除以前的数据
            if (DataUtil.isListNotEmpty(infos)) {
                mRecommendListAdapter.getData().addAll(infos);
            }
            mRecommendListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same clear-and-refill for the newest list.
     */
    private void setDataNewestList(List<EquipmentInfo> infos) {
        if (mNewestListAdapter != null) {
            mNewestListAdapter.getData().clear();//清除以前的数据
            if (DataUtil.isListNotEmpty(infos)) {
                mNewestListAdapter.getData().addAll(infos);
            }
            mNewestListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shares the mRxPermissions object created in obtainPresenter.
     */
    private void initPresenter() {
        mUserPresenter = new UserPresenter(ArtUtils.obtainAppComponentFromContext(this), mRxPermissions);
    }

    @Override
    public void requestRefresh(boolean isRefresh) {
        super.requestRefresh(isRefresh);
        mPresenter.requestGetBuyEqStep(Message.obtain(this, new Object[]{isRefresh}));//购买流程
        // Without an item nothing else is requested. Each request carries isRefresh in its message.
        if (mInfo != null) {
            mUserPresenter.requestAddCustomerBrowse(Message.obtain(this, new Object[]{isRefresh}),
                    mInfo.getId());//添加一次浏览
            mUserPresenter.requestCustomerFavorite(Message.obtain(this, new Object[]{isRefresh}), mInfo.getId());//用户是否收藏了当前产品
            // The newest list is filtered by the item's equipment type, the other filters are
            // passed as null, and the adapter is handed to the presenter.
            mPresenter.requestProductList(Message.obtain(this, new Object[]{isRefresh}), mNewestListAdapter, null,
                    mInfo.getEquipmentType(), null, null, null, null, false);//最新的设备列表
        }
    }

    /**
     * 监听点击事件
     *
     */
    @Override
    public void onClick(View v) {
        // Repeated taps on the same view id in quick succession are dropped.
        if (FastClickUtils.isFastClick(v.getId())) {//点击事件限制频率
            return;
        }
        switch (v.getId()) {
            case R.id.id_toolbar_rightimage1:
                if (mInfo != null) {
                    // isFavorite picks the action, so the toggle depends on the last favorite
                    // state received in handleMessage.
                    if (isFavorite) {
                        mUserPresenter.requestDeleteCustomerFavorite(Message.obtain(this, new Object[]{true}), mInfo.getId());
                    } else {
                        mUserPresenter.requestAddCustomerFavorite(Message.obtain(this, new Object[]{true}), mInfo.getId());
                    }
                }
                break;
            case R.id.id_toolbar_rightimage2:
                // Shares the item name as text under the fixed share title and link.
                if (mInfo != null)
                    showShare(mShareTitle, mInfo.getEquipmentName(), mShareUrl);
                break;
            case R.id.id_common_tab1:
                selectTab(0);
                break;
            case R.id.id_common_tab2:
                selectTab(1);
                break;
            case R.id.id_button1://联系客服
                if (mInfo != null) {
                    //点击联系时则进入聊天页面
                    ActivityUtil.startActivityCS(EquipmentDetailActivity.this, mInfo,
                            "你好，我想了解这款设备：\n" + mInfo.getEquipmentName() + "\n（编号：" + (mInfo.getId().intValue() + 100000) + "）");
                }
                break;
            case R.id.id_button2://客服热线
                String csPhone = PropertyPersistanceUtil.getString("company_phone");
                if (!StringUtils.isTrimEmpty(csPhone)) {
                    // Brackets are stripped before dialing, e.g. "(021)5555" becomes "0215555"; a
                    // blank stored number dials nothing.
                    csPhone = csPhone.replace("(", "").replace(")", "").replace("(-", "");
                    PhoneUtils.dial(this, csPhone);
                }
                break;
        }
    }

    /**
     * 选中相应Tab
     *
     */
    private void selectTab(int num) {
        // Tab 0 highlights the first tab and shows the recommended list, tab 1 does the reverse,
        // and any other number changes nothing.
        if (num == 0) {
            mTab1.setCenterTextColor(getResources().getColor(R.color.text_blue));
            mTab1.setBottomDividerLineColor(getResources().getColor(R.color.text_blue));
            mTab2.setCenterTextColor(getResources().getColor(R.color.text_gray));
            mTab2.setBottomDividerLineColor(getResources().getColor(R.color.color_line));
            mRecyclerView2.setVisibility(View.GONE);
            mRecyclerView1.setVisibility(View.VISIBLE);
        }
        if (num == 1) {
            mTab2.setCenterTextColor(getResources().getColor(R.color.text_blue));
            mTab2.setBottomDividerLineColor(getResources().getColor(R.color.text_blue));
            mTab1.setCenterTextColor(getResources().getColor(R.color.text_gray));
            mTab1.setBottomDividerLineColor(getResources().getColor(R.color.color_line));
            mRecyclerView1.setVisibility(View.GONE);
            mRecyclerView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 此处无需注入
     *
     */
    @Override
    @Nullable
    public ProductPresenter obtainPresenter() {
        // Creates the permission helper and the step adapter here because the presenter needs
        // both, and mAdapter is later read by initRecycleViews and setDataStepList.
        mRxPermissions = new RxPermissions(this);
        mAdapter = new BuyStepListAdapter(new ArrayList<>());
        return new ProductPresenter(ArtUtils.obtainAppComponentFromContext(this), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh as well as the waiting dialog, so both clear when a request
        // finishes.
        finishRefresh();//刷新完毕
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
        // Common message handling runs before the screen-specific cases.
        handleMessageDefault(message);
        switch (message.what) {
            case MsgParamConst.ACTION_SUCCUESS1://购买流程
                refreshData((MultiEntity) message.obj);
                break;
            case MsgParamConst.ACTION_SUCCUESS2://设备列表
                refreshTabData((MultiEntity) message.obj);
                break;
            case MsgParamConst.ACTION_SUCCUESS3://查询用户是否收藏
                // The payload is unboxed to boolean, and the icon then shows filled when the item
                // is favorited.
                isFavorite = (Boolean) message.obj;
                mToolBarView.setRightImage1(isFavorite ? R.mipmap.buy_icon_like_fill : R.mipmap.buy_icon_like, this);
                break;
            case MsgParamConst.ACTION_SUBMIT_SUCCUESS2://已收藏
                // Add and delete results set the state directly, without a new query.
                isFavorite = true;
                mToolBarView.setRightImage1(isFavorite ? R.mipmap.buy_icon_like_fill : R.mipmap.buy_icon_like, this);
                break;
            case MsgParamConst.ACTION_SUBMIT_SUCCUESS3://未收藏
                isFavorite = false;
                mToolBarView.setRightImage1(isFavorite ? R.mipmap.buy_icon_like_fill : R.mipmap.buy_icon_like, this);
                break;
        }

    }

    /**
     * 分享
     *
     * @param title
     * @param text
     * @param titleUrl
     */
    private void showShare(String title, String text, String titleUrl) {
        // Builds a share panel in which titleUrl serves as title link, content link and site
        // address, with the fixed share image and the app name as the site.
        OnekeyShare oks = new OnekeyShare();
        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(titleUrl);
        // text是分享文本
        oks.setText(text);
        // imageUrl是图片的网络路径
        oks.setImageUrl(mShareImageUrl);
        oks.setUrl(titleUrl);
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(titleUrl);

        // 启动分享GUI
        oks.show(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar for the immersive status bar after the base setup.
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    public void onStart() {
        super.onStart();
        // mBanner becomes null once the view bindings are cleared, hence the null checks here and
        // in onStop.
        if (mBanner != null)
            mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBanner != null)
            mBanner.stopAutoPlay();
    }

}
