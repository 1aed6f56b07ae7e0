/*
 * Runs the settings screen: a cache-size row, links to the user agreement, about and password
 * screens, a company phone row, and a logout button. initData sets up the toolbar, fills the cache
 * size and stored company phone, and registers this activity as the click listener for all six
 * views. onClick dispatches by view id after a fast-click filter. Logout removes the stored token,
 * closes the open activities through the app manager, and routes to login. The OrderPresenter is
 * created but receives no calls from this screen.
 */
package com.beltezo.fleamarket.mvp.ui.activity.sys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.CacheDataUtils;
import com.beltezo.fleamarket.app.utils.PhoneUtils;
import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.mvp.presenter.OrderPresenter;
import com.beltezo.fleamarket.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 设置
 */
@Route(path = "/public/setting")
public class SettingActivity extends BaseImmersionBarActivity<OrderPresenter> implements IView, View.OnClickListener {

    /**
     * Bound by SettingActivity_ViewBinding by id, so the field names and types must match that
     * class.
     */
    @BindView(R.id.id_statusbar_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_common_text1)
    SuperTextView mText1;
    @BindView(R.id.id_common_text2)
    SuperTextView mText2;
    @BindView(R.id.id_common_text3)
    SuperTextView mText3;
    @BindView(R.id.id_common_text4)
    SuperTextView mText4;
    @BindView(R.id.id_common_text5)
    SuperTextView mText5;
    @BindView(R.id.id_common_button)
    TextView mSubmitButton;

    private ToolBarTitleView mToolBarView;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    public void requestRefresh(boolean pullToRefresh) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);

        initToolbar();
        initViews();
        setListener();
        setData();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(toolbar);
        mToolBarView.setTitle("设置");
    }

    protected void initViews() {
        // The size text is computed once here and again after each cache clear.
        mText1.setRightString(CacheDataUtils.getAppCacheSize(this));
        // The phone shown here is the same stored value that the phone row dials.
        mText4.setRightString(PropertyPersistanceUtil.getString("company_phone"));
    }


    protected void setListener() {
        mText1.setOnClickListener(this);
        mText2.setOnClickListener(this);
        mText3.setOnClickListener(this);
        mText4.setOnClickListener(this);
        mText5.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
    }



    public void setData() {

    }

    @Override
    public void onClick(View v) {
        // Taps repeated quickly on the same view id are ignored before any action runs.
        if (FastClickUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()){
            case R.id.id_common_text1:
                // Clearing first and then recomputing makes the row show the size left after
                // clearing.
                CacheDataUtils.clearAllCache(this);
                mText1.setRightString(CacheDataUtils.getAppCacheSize(this));
                break;
            case R.id.id_common_text2:
                // The web screen receives its title and page address as string extras.
                ARouter.getInstance().build("/public/web").withString("mTitle","用户协议").withString("mUrl", "https://app.example/static/app/agreement.html").navigation();
                break;
            case R.id.id_common_text3:
                ARouter.getInstance().build("/public/about").navigation();
                break;
            case R.id.id_common_text4:
                String phone = PropertyPersistanceUtil.getString("company_phone");
                if(!StringUtils.isTrimEmpty(phone)){
                    // Parentheses are stripped before dialing, so a stored "(0755)1234" dials
                    // "07551234". A blank or missing phone does nothing.
                    PhoneUtils.dial(this,phone.replace("(","").replace(")","").replace("(-",""));
                }
                break;
            case R.id.id_common_text5:
                ARouter.getInstance().build("/user/forgetpassword").navigation();
                break;
            case R.id.id_common_button:
                // 退出登录
                Hawk.delete("app_token");
                // killAll closes the open activities before the login route is started, so the
                // user lands on a fresh login screen.
                ArtUtils.obtainAppComponentFromContext(this).appManager().killAll();
                ARouter.getInstance().build("/user/login").navigation();
                break;
            default:
                break;
        }
    }

    public void requestSubmit() {

    }


    @Override
    public OrderPresenter obtainPresenter() {
        mRxPermissions = new RxPermissions(this);
        // The presenter receives the app component and this activity's permission helper.
        return new OrderPresenter(ArtUtils.obtainAppComponentFromContext(this), mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(SettingActivity.this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(SettingActivity.this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Only the shared handling runs, because this screen reacts to no message codes of its
        // own.
        handleMessageDefault(message);
    }

}
