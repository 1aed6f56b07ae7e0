/*
 * Home screen fragment that shows a search toolbar, an image banner, a scrolling marquee of recent
 * sales, an industry news list and two switchable product lists (recommended and newest). Each
 * refresh sends one request through HomePresenter and one through a second ProductPresenter. The
 * results come back through handleMessage: ACTION_SUCCUESS feeds refreshData (advert, banner,
 * news, marquee) and ACTION_SUCCUESS2 feeds refreshTabData (the two product lists).
 * obtainPresenter builds mRxPermissions and the news adapter that later steps reuse, and lazyLoad
 * creates mProductPresenter before its first requestRefresh. Clicks either open ARouter paths or
 * switch MainActivity's tab, and onStart/onStop start and stop the banner and marquee animations.
 */
package com.beltezo.fleamarket.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.ActivityUtil;
import com.beltezo.fleamarket.app.utils.DataUtil;
import com.beltezo.fleamarket.app.utils.PhoneUtils;
import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;
import com.beltezo.fleamarket.app.utils.image.GlideImageLoader;
import com.beltezo.fleamarket.app.utils.image.GlideUtil;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.app.utils.ui.msg.AlertDialogUtil;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;
import com.beltezo.fleamarket.mvp.model.entity.Information;
import com.beltezo.fleamarket.mvp.model.entity.MultiEntity;
import com.beltezo.fleamarket.mvp.presenter.HomePresenter;
import com.beltezo.fleamarket.mvp.presenter.ProductPresenter;
import com.beltezo.fleamarket.mvp.ui.activity.MainActivity;
import com.beltezo.fleamarket.mvp.ui.adapter.InformationHomeListAdapter;
import com.beltezo.fleamarket.mvp.ui.adapter.ProductListAdapter;
import com.beltezo.fleamarket.mvp.ui.fragment.base.BaseImmersionBarRefreshListFragment;
import com.beltezo.fleamarket.mvp.ui.view.dialog.AdviseDialog;
import com.beltezo.fleamarket.mvp.ui.view.dialog.CSChatDialog;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarSearchBarView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 首页
 */
public class HomeFragment extends BaseImmersionBarRefreshListFragment<HomePresenter>
        implements IView, View.OnClickListener {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    /**
     * Wraps mToolbar; built in initToolbar, and its title click is delivered to this fragment's
     * onClick.
     */
    private ToolBarSearchBarView mToolBarView;

    //banner相关
    @BindView(R.id.id_banner)
    Banner mBanner;

    //按钮相关
    @BindView(R.id.id_common_button1)
    ImageView mButton1;
    @BindView(R.id.id_common_button3)
    SuperTextView mButton3;
    @BindView(R.id.id_common_button4)
    Button mButton4;

    //滚动条
    @BindView(R.id.marqueeView)
    MarqueeView mMarqueeView ;

    //两个标签
    @BindView(R.id.id_common_tab1)
    SuperTextView mTab1 ;
    @BindView(R.id.id_common_tab2)
    SuperTextView mTab2 ;
    @BindView(R.id.id_common_recycleview1)
    RecyclerView mRecyclerView1 ;
    @BindView(R.id.id_common_recycleview2)
    RecyclerView mRecyclerView2 ;

    //客服聊天演示按钮
    @BindView(R.id.fab)
    ImageView mFabButton ;

    /**
     * Created in initPresenter, which lazyLoad calls, rather than with the main presenter;
     * requestRefresh dereferences it, so it must exist before any refresh runs.
     */
    private ProductPresenter mProductPresenter;//用于拉取产品

    /**
     * Customer-service dialog with two actions: open the chat screen, or dial the number stored
     * under company_phone.
     */
    private CSChatDialog mCSDialog ;
    /**
     * Adapters for the recommended list (mRecyclerView1) and the newest list (mRecyclerView2);
     * their data is cleared and refilled in place on each tab-data refresh.
     */
    private ProductListAdapter mRecommendListAdapter;
    private ProductListAdapter mNewestListAdapter;
    /**
     * Advert dialog, shown only under the first-open condition checked in setDataAdvise.
     */
    private AdviseDialog mADDialog ;

    //待显示的广告
    private Information mAdviseInfo = null ;

    //banner信息源
    private List<Information> mBannerItemList = new ArrayList<>();
    //跑马灯信息源
    private List<EquipmentInfo> mMarqueeItemList = new ArrayList<>() ;
    //资讯信息源
    private List<Information> mInfomationItemList = new ArrayList<>() ;

    //首页产品测荐信息源
    private List<EquipmentInfo> mRecommendList = new ArrayList<>() ;
    //首页最新产品信息源
    private List<EquipmentInfo> mNewstList = new ArrayList<>() ;


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //初始化UI
        initToolbar();
        initViews();
        setListener();
    }

    private void initPresenter() {
        // Reuses the RxPermissions instance created in obtainPresenter, so both presenters share
        // it; obtainPresenter has to run first, or null is passed here.
        mProductPresenter = new ProductPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()), mRxPermissions);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarSearchBarView(getActivity());
        mToolBarView.fillView(mToolbar, false);
        mToolBarView.setTitleListener(this);
        mToolBarView.getmToolbarSearchView().setText("搜索相关品牌/设备类型");
    }

    protected void initViews() {
        //不用加载更多
        mRefreshLayout.setEnableLoadMore(false);

        //initBanner
        mBanner.setBannerStyle(5);
        // Banner pages advance every 4000 ms (4 s) while auto-play runs; onStart and onStop turn
        // auto-play on and off.
        mBanner.setDelayTime(4000);

        // Both lists start empty and show nothing until ACTION_SUCCUESS2 delivers data.
        mRecommendListAdapter = new ProductListAdapter(new ArrayList<>(), false);
        mNewestListAdapter = new ProductListAdapter(new ArrayList<>(), false);

        // Tapping a product opens the detail route with the tapped EquipmentInfo passed as the
        // object extra mInfo; the newest list below behaves the same way.
        mRecommendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EquipmentInfo info = (EquipmentInfo) adapter.getItem(position);
                ARouter.getInstance().build("/business/detail")
                        .withObject("mInfo",info)
                        .navigation();
            }
        });

        mNewestListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EquipmentInfo info = (EquipmentInfo) adapter.getItem(position);
                ARouter.getInstance().build("/business/detail")
                        .withObject("mInfo",info)
                        .navigation();
            }
        });

        //首页推荐列表数据适配器
        ArtUtils.configRecyclerView(mRecyclerView1, new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The recommended list lives in mRecyclerView1 and the newest in mRecyclerView2; selectTab
        // shows one of them and hides the other.
        mRecyclerView1.setAdapter(mRecommendListAdapter);
        //首页最新列表数据适配器
        ArtUtils.configRecyclerView(mRecyclerView2, new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView2.setAdapter(mNewestListAdapter);

        //客服聊天对话框
        mCSDialog = new CSChatDialog(getActivity());
        // First action: close the dialog, then open the customer-service chat activity with no
        // extra arguments.
        mCSDialog.setLayoutListener1(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCSDialog.dismiss();
                ActivityUtil.startActivityCS(getActivity(),null,null);
            }
        });
        mCSDialog.setLayoutListener2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCSDialog.dismiss();
                // Parentheses are stripped before dialing, e.g. "(010)1234" becomes "0101234"; a
                // blank or missing stored number means nothing is dialed.
                String phoneNum = PropertyPersistanceUtil.getString("company_phone");
                if (!StringUtils.isTrimEmpty(phoneNum)) {
                    PhoneUtils.dial(getActivity(),phoneNum.replace("(","").replace(")","").replace("(-",""));
                }
            }
        });

        //广告对话框
        mADDialog = new AdviseDialog(getActivity());
        // The dialog is always dismissed on click, but the web detail page opens only if
        // setDataAdvise stored an advert; it receives an empty mUrl plus the advert's title and
        // content.
        mADDialog.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mADDialog.dismiss();
                if (mAdviseInfo != null) {
                    //新页面显示广告内容详情
                    ARouter.getInstance()
                            .build("/public/web_detail")
                            .withString("mTitle","广告")
                            .withString("mUrl","")
                            .withString("mDescription",mAdviseInfo.getTitle())
                            .withString("mContent",mAdviseInfo.getContent())
                            .navigation();
                }
            }
        });
    }

    protected void setListener() {
        // All six views share this fragment's onClick, which tells them apart by view id.
        mButton1.setOnClickListener(this);
        mButton3.setOnClickListener(this);
        mButton4.setOnClickListener(this);
        mTab1.setOnClickListener(this);
        mTab2.setOnClickListener(this);
        mFabButton.setOnClickListener(this);
    }

    /**
     * 设置滚动Banner
     * @param bannerList
     */
    private void setDataBanner(List<Information> bannerList) {
        // A null or empty list leaves the current banner as it is, so a refresh with no banner
        // data keeps the previous pages.
        if (DataUtil.isListNotEmpty(bannerList)) {
            // The incoming list itself is stored. Titles are built in the same order, so title i
            // matches image i, and a click at position i reads mBannerItemList.get(i).
            mBannerItemList = bannerList ;
            List<String> titles = new ArrayList<>();
            for (Information info :bannerList) {
                titles.add(info.getTitle());
            }
            mBanner.setBannerTitles(titles);
            mBanner.setImages(mBannerItemList);
            mBanner.setImageLoader(new GlideImageLoader());
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Information info = mBannerItemList.get(position);

                    ARouter.getInstance()
                            .build("/public/web_detail")
                            .withString("mTitle","广告")
                            .withString("mUrl","")
                            .withString("mDescription",info.getTitle())
                            .withString("mContent",info.getContent())
                            .navigation();
                }
            });
            // start() runs only after images, titles, loader and click listener are set, so the
            // banner renders the new list.
            mBanner.start();
        }
    }

    /**
     * 设置跑马灯
     * @param marqueeInfoList
     */
    private void setDataMarqueeView(List<EquipmentInfo> marqueeInfoList) {
        // Same rule as the banner: a null or empty list keeps the lines already scrolling.
        if (DataUtil.isListNotEmpty(marqueeInfoList)) {
            mMarqueeItemList = marqueeInfoList;
            List<String> infos = new ArrayList<>();
            for (EquipmentInfo info :marqueeInfoList) {
                // Each line joins 成功帮助, the province/city, 会员, the contact name, 售出 and the
                // equipment name, giving one scrolling line per sale.
                infos.add("成功帮助"+info.getProvinceAndCity()+"会员"+info.getLinkman()+"售出 "+info.getEquipmentName());
            }
            mMarqueeView.startWithList(infos);
            mMarqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                }
            });
        }
    }

    /**
     * ListRecyclerView显示行业资讯
     * @param informationInfoList
     */
    private void setDataInfomationList(List<Information> informationInfoList) {
        // mAdapter is the news adapter created in obtainPresenter; while it is null nothing
        // happens. Otherwise the list is cleared and refilled, so a null or empty input leaves the
        // news list empty.
        if (mAdapter != null) {
            mAdapter.getData().clear();
            if (DataUtil.isListNotEmpty(informationInfoList)) {
                mAdapter.getData().addAll(informationInfoList);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新数据
     * @param data
     */
    private void refreshData(MultiEntity data) {
        // Null data is ignored. The advert is handled first, then the banner, news list and
        // marquee, and each keeps its own empty-input rule.
        if (data != null) {
            setDataAdvise(data.getAdvertising());
            setDataBanner(data.getBannerList());
            setDataInfomationList(data.getInformationList());
            setDataMarqueeView(data.getLastTransactionnList());
        }
    }

    /**
     * 更新广告信息
     * @param advise
     */
    private void setDataAdvise(Information advise) {
        // The advert shows only while app_open_firsttime reads true and the advert has a non-blank
        // picture id. After it is shown, false is written under that key through Hawk.
        if (PropertyPersistanceUtil.getBoolean("app_open_firsttime")) {
            if (advise != null && !StringUtils.isTrimEmpty(advise.getPicId())) {
                mAdviseInfo = advise ;
                //显示广告
                GlideUtil.loadRadius(getContext(),mADDialog.getImageView(),advise.getPicId(),46);
                // An already open dialog is dismissed first, so show() starts it again with the
                // new image.
                if (mADDialog.isShowing()) {
                    mADDialog.dismiss();
                }
                mADDialog.show();

                //标识第一次启动过
                Hawk.put("app_open_firsttime",false);
            }
        }
    }

    /**
     * 刷新首页标签数据
     * @param data
     */
    private void refreshTabData(MultiEntity data) {
        // Null data is ignored; otherwise both product tabs are replaced from the same response.
        if (data != null) {
            setDataRecommendList(data.getRecommendEquipmentInfoList());
            setDataNewestList(data.getNewEquipmentInfoList());
        }
    }

    /**
     * 设置桌面推荐产品
     * @param recommendEquipmentInfoList
     */
    private void setDataRecommendList(List<EquipmentInfo> recommendEquipmentInfoList) {
        // Clear-then-fill: a null or empty list empties the recommended tab instead of keeping old
        // items; nothing happens before initViews has created the adapter.
        if (mRecommendListAdapter != null) {
            mRecommendListAdapter.getData().clear();
            if (DataUtil.isListNotEmpty(recommendEquipmentInfoList)) {
                mRecommendListAdapter.getData().addAll(recommendEquipmentInfoList);
            }
            mRecommendListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置桌面最新产品
     * @param newEquipmentInfoList
     */
    private void setDataNewestList(List<EquipmentInfo> newEquipmentInfoList) {
        // Same clear-then-fill rule, applied to the newest tab.
        if (mNewestListAdapter != null) {
            mNewestListAdapter.getData().clear();
            if (DataUtil.isListNotEmpty(newEquipmentInfoList)) {
                mNewestListAdapter.getData().addAll(newEquipmentInfoList);
            }
            mNewestListAdapter.notifyDataSetChanged();
        }
    }

    public void refreshVersion() {
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    protected void lazyLoad() {
        // Has to run before requestRefresh, which calls mProductPresenter.
        initPresenter();//初始化产品Presenter

        //刷新数据
        requestRefresh(true);
    }

    @Override
    public void requestRefresh(final boolean isFirstRefresh) {
        // The base refresh handling runs first. Two independent requests follow, each carrying
        // isFirstRefresh as the only element of the message's object array, and each answers
        // through its own message code in handleMessage.
        super.requestRefresh(isFirstRefresh);

        //刷新版本数据
        refreshVersion();

        //请求数据
        mPresenter.requestIndex(Message.obtain(this, new Object[]{isFirstRefresh}));
        //request product data
        mProductPresenter.requestIndexEquipmentInfo(Message.obtain(this, new Object[]{isFirstRefresh}));
    }

    /**
     * Clicks that FastClickUtils reports as too fast for the same view id are dropped before
     * dispatch.
     */
    @Override
    public void onClick(View v) {
        {
            // 禁止快速点击
            if (FastClickUtils.isFastClick(v.getId())) {
                return;
            }
        }

        switch (v.getId()) {
            // The floating button opens the customer-service dialog built in initViews.
            case R.id.fab :
                mCSDialog.show();
                break;
            case R.id.id_common_button1:
                ARouter.getInstance().build("/business/good_list").navigation();
                break;
            case R.id.id_common_button2:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity)getActivity()).selectedFragment(AppParamConst.MAIN_FRAGMENT_INDEX.SELL.ordinal());
                }
                break;
            case R.id.id_common_button3:
                ARouter.getInstance().build("/public/news_list").navigation();
                break;
            // Switches MainActivity to its SELL tab by the enum ordinal; under any other host
            // activity the click does nothing.
            case R.id.id_common_button4:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity)getActivity()).selectedFragment(AppParamConst.MAIN_FRAGMENT_INDEX.SELL.ordinal());
                }
                break;
            case R.id.id_common_tab1:
                //第一个选项卡---推荐
                selectTab(0);
                break;
            case R.id.id_common_tab2:
                //第二个选项卡---最新
                selectTab(1);
                break;
            // The toolbar title area, wired through setTitleListener in initToolbar, opens the
            // search screen.
            case R.id.id_toolbar_title_layout:
                //搜索相关品牌/设备类型
                ARouter.getInstance().build("/business/search_list").navigation();
                break;
        }
    }

    /**
     * 显示或者隐藏对应的选项卡数据或者滚动条
     * @param index
     */
    private void selectTab(int index) {
        // Index 0 colours tab 1 blue, greys tab 2 and shows mRecyclerView1; index 1 does the
        // mirror image, and any other index changes nothing.
        if (index == 0) {
            //第一个按钮被点击
            mTab1.setCenterTextColor(getResources().getColor(R.color.text_blue));
            mTab1.setBottomDividerLineColor(getResources().getColor(R.color.text_blue));
            mTab2.setCenterTextColor(getResources().getColor(R.color.text_gray));
            mTab2.setBottomDividerLineColor(getResources().getColor(R.color.color_line));

            mRecyclerView2.setVisibility(View.GONE);
            mRecyclerView1.setVisibility(View.VISIBLE);
        }
        if (index == 1) {
            //第二个按钮被点击
            mTab2.setCenterTextColor(getResources().getColor(R.color.text_blue));
            mTab2.setBottomDividerLineColor(getResources().getColor(R.color.text_blue));
            mTab1.setCenterTextColor(getResources().getColor(R.color.text_gray));
            mTab1.setBottomDividerLineColor(getResources().getColor(R.color.color_line));

            mRecyclerView1.setVisibility(View.GONE);
            mRecyclerView2.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public HomePresenter obtainPresenter() {
        // Builds shared state before returning the presenter: the RxPermissions instance that
        // initPresenter also uses, and the news adapter mAdapter that setDataInfomationList fills.
        mRxPermissions = new RxPermissions(getActivity());

        mAdapter = new InformationHomeListAdapter(new ArrayList<Information>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a news item opens the web detail route titled 行业资讯, with an empty mUrl
                // and the item's title and content.
                Information info = (Information) adapter.getItem(position);

                //新页面显示资讯内容详情
                ARouter.getInstance()
                        .build("/public/web_detail")
                        .withString("mTitle","行业资讯")
                        .withString("mUrl","")
                        .withString("mDescription",info.getTitle())
                        .withString("mContent",info.getContent())
                        .navigation();
            }
        });

        return new HomePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()), mRxPermissions);
    }

    @Override
    public void showLoading() {
        // The waiting overlay stays up until hideLoading removes it.
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation as well as removing the overlay.
        finishRefresh();
        LoadingView.hideWaiting(getActivity());
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message fails here and never reaches the snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Base handling runs for every message before the codes below; codes not listed get no
        // further handling.
        handleMessageDefault(message);

        switch (message.what) {
            case MsgParamConst.ACTION_VERSION_FINISH:
                //更新APP版本提示
                refreshVersion();

                //版本判断
                AlertDialogUtil.getInstance().showVersionUpdateMsg(getContext());
                break;
            case MsgParamConst.ACTION_SUCCUESS:
                //刷新首页数据
                refreshData((MultiEntity) message.obj);
                break;
            case MsgParamConst.ACTION_SUCCUESS2:
                //刷新标签数据
                refreshTabData((MultiEntity) message.obj);
                break;
        }
    }

    /**
     * 启动自动播放
     */
    @Override
    public void onStart() {
        super.onStart();
        // The views are null-checked because the binding sets them to null on unbind. While bound,
        // the banner and marquee animate only between onStart and onStop.
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }

        if (mMarqueeView != null) {
            mMarqueeView.startFlipping();
        }
    }

    /**
     * 停止自动播放
     */
    @Override
    public void onStop() {
        super.onStop();
        // Mirrors onStart: animation stops when the fragment stops, and null views left by unbind
        // are skipped.
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }

        if (mMarqueeView != null) {
            mMarqueeView.stopFlipping();
        }
    }
}
