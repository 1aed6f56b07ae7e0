/*
 * Reloads the page through UserPresenter at several points: on first visibility (lazyLoad), after
 * a pause, when the fragment is shown again, and on each unread-push event. The answer comes back
 * in handleMessage and is drawn by setDataPage. Every refresh first redraws the avatar and name
 * from PropertyPersistanceUtil, so a login or logout made elsewhere shows without waiting for the
 * network. The base class's mFirst flag holds onResume, onHiddenChanged and the push handler back
 * until the first lazy load has run. A single onClick drops fast repeats and handles customer
 * service and 关于我们 for everyone. It sends every other entry to login when no token is stored.
 */
package com.beltezo.fleamarket.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.StringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.ActivityUtil;
import com.beltezo.fleamarket.app.utils.PhoneUtils;
import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;
import com.beltezo.fleamarket.app.utils.image.GlideUtil;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.app.utils.ui.UIUtil;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;
import com.beltezo.fleamarket.mvp.model.entity.MultiMeEntity;
import com.beltezo.fleamarket.mvp.presenter.UserPresenter;
import com.beltezo.fleamarket.mvp.ui.fragment.base.BaseImmersionBarFragment;
import com.beltezo.fleamarket.mvp.ui.view.dialog.CSChatDialog;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.Subscriber;

/**
 * 我的: the user's hub. With a stored token it loads the customer page (counts, last sale, last
 * buy) and leads to the sell list by status, buy list, favourites, browse history, settings,
 * feedback, repair-shop application and partner programme. Without a token every entry that
 * needs an account opens the login page.
 */
@Route(path = "/fragment/me")
public class MeFragment extends BaseImmersionBarFragment<UserPresenter> implements IView, View.OnClickListener {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    /**
     * Built in initToolbar and kept for the fragment's lifetime.
     */
    private ToolBarTitleView mToolBarView;

    //头像、昵称、收藏、浏览记录
    @BindView(R.id.id_common_avatar)
    ImageView mAvatar;
    @BindView(R.id.id_common_text111)
    TextView mTextView111;
    @BindView(R.id.id_common_text112)
    SuperTextView mTextView112;
    @BindView(R.id.id_common_text113)
    SuperTextView mTextView113;

    //我卖出的：最近一条
    @BindView(R.id.id_common_layout1)
    RelativeLayout mLayout1;
    @BindView(R.id.id_common_text1)
    SuperTextView mTextView1;
    @BindView(R.id.id_common_imageview1)
    ImageView mImage1;
    @BindView(R.id.id_common_text11)
    SuperTextView mTextView11;
    @BindView(R.id.id_common_text12)
    SuperTextView mTextView12;
    @BindView(R.id.id_common_text13)
    SuperTextView mTextView13;

    //我买入的：最近一条
    @BindView(R.id.id_common_layout2)
    RelativeLayout mLayout2;
    @BindView(R.id.id_common_text2)
    SuperTextView mTextView2;
    @BindView(R.id.id_common_imageview2)
    ImageView mImage2;
    @BindView(R.id.id_common_text21)
    SuperTextView mTextView21;
    @BindView(R.id.id_common_text22)
    SuperTextView mTextView22;
    @BindView(R.id.id_common_text23)
    SuperTextView mTextView23;

    //维修店申请、合伙人计划、意见反馈、关于我们
    @BindView(R.id.id_common_text3)
    SuperTextView mTextView3;
    @BindView(R.id.id_common_text4)
    SuperTextView mTextView4;
    @BindView(R.id.id_common_text5)
    SuperTextView mTextView5;
    @BindView(R.id.id_common_text6)
    SuperTextView mTextView6;

    //卖出状态快捷入口：待审核、已审核、已售、未通过
    @BindView(R.id.id_common_layout4)
    RelativeLayout mLayout4;
    @BindView(R.id.id_common_layout5)
    RelativeLayout mLayout5;
    @BindView(R.id.id_common_layout6)
    RelativeLayout mLayout6;
    @BindView(R.id.id_common_layout7)
    RelativeLayout mLayout7;
    @BindView(R.id.id_unread_number1)
    TextView mUnreadNumberTextView1;
    @BindView(R.id.id_unread_number2)
    TextView mUnreadNumberTextView2;
    @BindView(R.id.id_unread_number3)
    TextView mUnreadNumberTextView3;
    @BindView(R.id.id_unread_number4)
    TextView mUnreadNumberTextView4;

    //标题栏按钮：客服（含新消息数）、设置
    @BindView(R.id.id_toolbar_rightbutton1)
    RelativeLayout mToolBarButton1;
    @BindView(R.id.id_toolbar_rightbutton2)
    RelativeLayout mToolBarButton2;
    @BindView(R.id.id_toolbar_righttexxt1)
    TextView mToolBarUnreadNumber1;
    @BindView(R.id.id_toolbar_righttexxt2)
    TextView mToolBarUnreadNumber2;

    /**
     * Built once in initViews. One of its rows opens the chat screen and the other dials the
     * stored company phone.
     */
    private CSChatDialog mCSDialog;

    /**
     * Last page loaded; its last sale and last buy are what the two cards open.
     */
    private MultiMeEntity mData;

    /**
     * Notifications pushed since the customer-service button was last tapped.
     */
    private int mMessageCount = 0;

    /**
     * Set while paused, so coming back from another screen reloads the page.
     */
    private boolean mPaused = false;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initToolbar();
        initViews();
        setListener();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(getActivity());
        mToolBarView.fillView(mToolbar, false);
        mToolBarView.setTitle("我的");
        // Brings the customer-service badge in line with mMessageCount, which may already count
        // pushes that arrived before the toolbar was bound.
        setMessageCount();
        // The settings button's count is hidden here, and nothing in this class shows it again.
        mToolBarUnreadNumber2.setVisibility(View.GONE);
    }

    protected void initViews() {
        mTextView112.setLeftString("我的收藏");
        mTextView113.setLeftString("浏览记录");
        mTextView1.setLeftString("我卖出的");
        mTextView2.setLeftString("我买入的");
        mTextView3.setLeftString("维修店申请");
        mTextView4.setLeftString("合伙人计划");
        mTextView5.setLeftString("意见反馈");
        mTextView6.setLeftString("关于我们");

        mCSDialog = new CSChatDialog(getActivity());
        mCSDialog.setLayoutListener1(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCSDialog.dismiss();
                ActivityUtil.startActivityCS(getActivity(), null, null);
            }
        });
        mCSDialog.setLayoutListener2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCSDialog.dismiss();
                String phone = PropertyPersistanceUtil.getString(PropertyPersistanceUtil.COMPANY_PHONE);
                if (!StringUtils.isTrimEmpty(phone)) {
                    // Removes round brackets from the stored number before dialing; a blank number
                    // means the tap only closes the dialog.
                    PhoneUtils.dial(getActivity(), phone.replace("(", "").replace(")", "").replace("(-", ""));
                }
            }
        });

        // Draws the avatar and name at once, before any lazy load has happened.
        showUser();
    }

    protected void setListener() {
        mAvatar.setOnClickListener(this);
        mTextView111.setOnClickListener(this);
        mTextView112.setOnClickListener(this);
        mTextView113.setOnClickListener(this);
        mTextView1.setOnClickListener(this);
        mLayout1.setOnClickListener(this);
        mTextView2.setOnClickListener(this);
        mLayout2.setOnClickListener(this);
        mTextView3.setOnClickListener(this);
        mTextView4.setOnClickListener(this);
        mTextView5.setOnClickListener(this);
        mTextView6.setOnClickListener(this);
        mLayout4.setOnClickListener(this);
        mLayout5.setOnClickListener(this);
        mLayout6.setOnClickListener(this);
        mLayout7.setOnClickListener(this);
        mToolBarButton1.setOnClickListener(this);
        mToolBarButton2.setOnClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        // Runs once, on first visibility; onResume, onHiddenChanged and the push handler trigger
        // the later refreshes.
        requestRefresh(true);
    }

    /**
     * Shows the stored user at once and, with a token, asks for the customer page (answered with
     * what 30). Without a token the page shows the logged-out state.
     */
    public void requestRefresh(boolean pullToRefresh) {
        showUser();
        if (!PropertyPersistanceUtil.getIsLogined()) {
            // Clears the counts and cards, so a logout since the last load leaves no old data on
            // screen.
            setDataPage(null);
            return;
        }
        // Skipped while no presenter is set; the base class creates it in onViewStateRestored.
        if (mPresenter != null) {
            // The pullToRefresh flag travels to the presenter in the message's object array.
            mPresenter.requestGetCustomerPage(Message.obtain(this, new Object[]{pullToRefresh}));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after a real pause, while the fragment is shown and once the first lazy
        // load has run. A fragment hidden behind another is refreshed by onHiddenChanged when it
        // comes back.
        if (mPaused && !isHidden() && !mFirst) {
            requestRefresh(true);
        }
        // Reset on every resume, so the first resume after creation does not count as a return.
        mPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before the first lazy load, showing the fragment is left to the lazy load itself.
        if (!hidden && !mFirst) {
            requestRefresh(true);
        }
    }

    /**
     * Posted by the push receiver when a notification is shown.
     */
    @Subscriber(tag = "refresh_unread_me")
    public void onRefreshUnread(String event) {
        // Counts every push, even one that arrives before the views exist; initToolbar shows that
        // count once the badge is bound.
        mMessageCount++;
        setMessageCount();
        if (!mFirst) {
            requestRefresh(true);
        }
    }

    private void setMessageCount() {
        // The badge is null until the views are bound.
        if (mToolBarUnreadNumber1 == null) {
            return;
        }
        setBadge(mToolBarUnreadNumber1, mMessageCount);
    }

    /**
     * 头像和昵称（来自登录时保存的用户信息）
     */
    private void showUser() {
        // A refresh can arrive before the views are bound; then there is nothing to draw.
        if (mAvatar == null) {
            return;
        }
        if (!PropertyPersistanceUtil.getIsLogined()) {
            mAvatar.setImageResource(R.drawable.me_avatar_default);
            mTextView111.setText("登录/注册");
            return;
        }
        String avatar = PropertyPersistanceUtil.getString(PropertyPersistanceUtil.USER_AVATAR);
        if (StringUtils.isTrimEmpty(avatar)) {
            mAvatar.setImageResource(R.drawable.me_avatar_default);
        } else {
            GlideUtil.loadCircle(getActivity(), mAvatar, avatar, R.drawable.me_avatar_default);
        }
        String name = PropertyPersistanceUtil.getString(PropertyPersistanceUtil.USER_NAME);
        // Falls back from display name to username to mobile number, and then to the text 用户.
        if (StringUtils.isTrimEmpty(name)) {
            name = PropertyPersistanceUtil.getString(PropertyPersistanceUtil.USER_USERNAME);
        }
        if (StringUtils.isTrimEmpty(name)) {
            name = PropertyPersistanceUtil.getString(PropertyPersistanceUtil.USER_MOBILE);
        }
        mTextView111.setText(StringUtils.isTrimEmpty(name) ? "用户" : name);
    }

    /**
     * Fills the counts and the two cards; null (logged out or nothing loaded) shows zeros and
     * hides the cards.
     */
    private void setDataPage(MultiMeEntity data) {
        // mTextView1 stands in for all bound views. Without it nothing is drawn and mData keeps
        // its old value.
        if (mTextView1 == null) {
            return;
        }
        mData = data;
        // A null page is drawn as the logged-out state.
        boolean logined = data != null;

        // Logged out, the favourite count is blank rather than 0. The history count is the size of
        // the returned browse list, and it is blank when that list is null.
        mTextView112.setRightString(logined ? String.valueOf(count(data.getFavoriteCount())) : "");
        mTextView113.setRightString(logined && data.getCustomerBrowseList() != null ? String.valueOf(data.getCustomerBrowseList().size()) : "");
        // Example: an all-sales count of 12 shows 全部(12); a null count or a logged-out state shows
        // 全部(0).
        mTextView1.setRightString("全部(" + (logined ? count(data.getAllSaleCount()) : 0) + ")");
        mTextView2.setRightString("全部(" + (logined ? count(data.getBuyCount()) : 0) + ")");

        // The four sell-status badges are in the order 待审核, 已审核, 已售, 未通过, matching layouts 4 to 7,
        // which open those tabs.
        setBadge(mUnreadNumberTextView1, logined ? count(data.getPendingCount()) : 0);
        setBadge(mUnreadNumberTextView2, logined ? count(data.getApprovedCount()) : 0);
        setBadge(mUnreadNumberTextView3, logined ? count(data.getSaleCount()) : 0);
        setBadge(mUnreadNumberTextView4, logined ? count(data.getRejectCount()) : 0);

        // Only the sale card shows a status; the buy card leaves its right-hand text empty.
        setDataCard(mLayout1, mImage1, mTextView11, mTextView12, mTextView13, logined ? data.getLastSale() : null, true);
        setDataCard(mLayout2, mImage2, mTextView21, mTextView22, mTextView23, logined ? data.getLastBuy() : null, false);
    }

    private void setDataCard(RelativeLayout layout, ImageView image, SuperTextView text1, SuperTextView text2,
                             SuperTextView text3, EquipmentInfo info, boolean isSale) {
        // With no last item the card is hidden, so it cannot be tapped.
        if (info == null) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        text1.setLeftString(info.getEquipmentName());
        text1.setRightString(isSale ? getStatusString(info.getStatus()) : "");
        text2.setLeftString(info.getProductiveTime() + "年 | " + info.getProvinceAndCity());
        text3.setLeftString((isSale ? "提交日期 " : "买入日期 ") + UIUtil.getInstance().getDate(info.getInsertTime()));
        text3.setRightString(info.getPrice() + "万");
        GlideUtil.loadImageRow(getActivity(), image, info.getEquipmentPic());
    }

    /**
     * Status code as the sell list shows it ("0" 待审核, "1" 已审核, "2" 不通过, "3" 已售).
     */
    private String getStatusString(String status) {
        if (StringUtils.isTrimEmpty(status)) {
            return "";
        }
        try {
            // The status text is parsed as an index into ORDER_STATUS's constants, so the mapping
            // follows their declared order. Example: "2" picks the third constant. A non-number or
            // an index past the end throws, and the catch turns that into an empty string.
            switch (AppParamConst.ORDER_STATUS.values()[Integer.parseInt(status.trim())]) {
                case WAIT:
                    return "待审核";
                case PASS:
                    return "已审核";
                case UNPASS:
                    return "不通过";
                case SOLD:
                    return "已售";
                default:
                    return "";
            }
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static int count(Integer value) {
        // A count the server leaves null is shown as 0, where unboxing it directly would throw.
        return value == null ? 0 : value;
    }

    private static void setBadge(TextView view, int number) {
        // Zero or a negative number hides the badge. Example: 7 shows 7, and 150 shows 99+.
        if (number > 0) {
            view.setText(number > 99 ? "99+" : String.valueOf(number));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap is dropped when FastClickUtils reports it as a fast repeat for this view id.
        if (FastClickUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.id_toolbar_rightbutton1:
                //客服：聊天或拨打电话
                mMessageCount = 0;
                setMessageCount();
                mCSDialog.show();
                return;
            case R.id.id_common_text6:
                ARouter.getInstance().build("/public/about").navigation();
                return;
            default:
                break;
        }

        // Everything else belongs to an account.
        if (!PropertyPersistanceUtil.getIsLogined()) {
            // Every account entry, settings included, comes here when no token is stored.
            ARouter.getInstance().build("/user/login_back").navigation();
            return;
        }

        switch (v.getId()) {
            case R.id.id_toolbar_rightbutton2:
                ARouter.getInstance().build("/public/setting").navigation();
                break;
            case R.id.id_common_text112:
                ARouter.getInstance().build("/user/favorite_list").navigation();
                break;
            case R.id.id_common_text113:
                ARouter.getInstance().build("/user/visit_hostory_list").navigation();
                break;
            case R.id.id_common_text1:
                openSellList(AppParamConst.ORDER_STATUS_ALL.ALL);
                break;
            case R.id.id_common_layout4:
                openSellList(AppParamConst.ORDER_STATUS_ALL.WAIT);
                break;
            case R.id.id_common_layout5:
                openSellList(AppParamConst.ORDER_STATUS_ALL.PASS);
                break;
            case R.id.id_common_layout6:
                openSellList(AppParamConst.ORDER_STATUS_ALL.SOLD);
                break;
            case R.id.id_common_layout7:
                openSellList(AppParamConst.ORDER_STATUS_ALL.UNPASS);
                break;
            case R.id.id_common_text2:
                ARouter.getInstance().build("/business/buy_list").navigation();
                break;
            case R.id.id_common_layout1:
                // Opens the item from the last loaded page and passes the EquipmentInfo object
                // itself under mInfo.
                if (mData != null && mData.getLastSale() != null) {
                    ARouter.getInstance().build("/business/detail").withObject("mInfo", mData.getLastSale()).navigation();
                }
                break;
            case R.id.id_common_layout2:
                if (mData != null && mData.getLastBuy() != null) {
                    ARouter.getInstance().build("/business/detail").withObject("mInfo", mData.getLastBuy()).navigation();
                }
                break;
            case R.id.id_common_text3:
                ARouter.getInstance().build("/business/shop_apply").navigation();
                break;
            case R.id.id_common_text4:
                ARouter.getInstance().build("/business/partner_detail").navigation();
                break;
            case R.id.id_common_text5:
                ARouter.getInstance().build("/public/feedback").navigation();
                break;
            // When logged in, the avatar and name do nothing; when logged out, the check above has
            // already sent them to login.
            case R.id.id_common_avatar:
            case R.id.id_common_text111:
            default:
                break;
        }
    }

    /**
     * The sell list's tabs follow ORDER_STATUS_ALL: 全部, 待审核, 已审核, 已售, 未通过.
     */
    private void openSellList(AppParamConst.ORDER_STATUS_ALL tab) {
        // The tab is passed as its ordinal under mCurrentPostion. Example: WAIT, the second
        // constant in the listed order, opens tab 1.
        ARouter.getInstance().build("/business/sell_list")
                .withInt("mCurrentPostion", tab.ordinal())
                .navigation();
    }

    @Nullable
    @Override
    public UserPresenter obtainPresenter() {
        // Sets the base class's mRxPermissions field, which the base class clears in onDestroy,
        // and hands the same object to the presenter.
        mRxPermissions = new RxPermissions(getActivity());
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()), mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Only null is rejected; an empty message is still shown.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    /**
     * what 30 carries the customer page (MultiMeEntity).
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // The base handling runs first for token and loading codes; a success message passes
        // through it unchanged.
        handleMessageDefault(message);
        switch (message.what) {
            case MsgParamConst.ACTION_SUCCUESS:
                // Assumes the presenter puts a MultiMeEntity in obj for this code; a null obj
                // draws the logged-out state.
                setDataPage((MultiMeEntity) message.obj);
                break;
            default:
                break;
        }
    }
}
