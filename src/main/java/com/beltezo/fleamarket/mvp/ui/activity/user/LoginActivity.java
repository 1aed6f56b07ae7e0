/*
 * Runs the login screen: the submit button is enabled only while the phone and password fields
 * hold acceptable text, and a tap hands both values to UserPresenter.requestLogin. The presenter
 * reports back through handleMessage, where a success code opens the "/public/main" route and
 * finishes this screen. The forgot-password and register labels open their routes without
 * finishing. The hardware back key is intercepted so it calls ActivityUtil.startActivityDestop
 * instead of the usual back handling.
 */
package com.beltezo.fleamarket.mvp.ui.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.ActivityUtil;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.mvp.presenter.UserPresenter;
import com.beltezo.fleamarket.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.beltezo.fleamarket.mvp.ui.view.ClearEditText;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DeviceUtils;

@Route(path = "/user/login")
public class LoginActivity extends BaseImmersionBarActivity<UserPresenter> implements IView,View.OnClickListener {
    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_statusbar_view)
    View view;
    @BindView(R.id.id_common_space)
    TextView spaceView;
    @BindView(R.id.id_text_phone)
    ClearEditText phoneEditText;
    @BindView(R.id.id_text_password)
    ClearEditText passwordEditText;
    @BindView(R.id.id_button_forget)
    TextView forgetBtnView;
    @BindView(R.id.id_button_register)
    TextView registerBtnView;
    @BindView(R.id.id_common_button)
    TextView submitButton;
    /**
     * toolbar
     */
    private ToolBarTitleView mToolBarView;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        initViews();
        setListener();
    }
    /***
     * 设置界面
     */
    private void initToolbar() {
        // Makes the spacer exactly as tall as the status bar; the cast requires the spacer's
        // parent layout to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) spaceView.getLayoutParams();
        params.height = ImmersionBar.getStatusBarHeight(this);
        spaceView.setLayoutParams(params);
    }

    /***
     * 设置提交按钮的状态
     *
     */
    private TextWatcher mSubmietButtonEnable = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enables submit when the phone has 1 to 11 characters and the password is not empty;
            // an 11-character phone with a one-character password enables it, while a 12-character
            // phone disables it whatever the password.
            if ((phoneEditText.getText() != null && phoneEditText.getText().toString().length() > 0 && phoneEditText.getText().toString().length() < 12)
                    &&
                    (passwordEditText.getText() != null && passwordEditText.getText().toString().length() > 0)
                    ) {
                submitButton.setBackgroundResource(R.drawable.btn_radius_shape_blue);
                submitButton.setEnabled(true);
            } else {
                submitButton.setBackgroundResource(R.drawable.btn_radius_shape_blue_disable);
                submitButton.setEnabled(false);
            }
        }
    };

    /**
     * 设置button的点击
     */
    protected void setListener() {
        // Both fields share the watcher, so an edit in either re-checks both.
        phoneEditText.addTextChangedListener(mSubmietButtonEnable);
        passwordEditText.addTextChangedListener(mSubmietButtonEnable);
        submitButton.setOnClickListener(this);
        forgetBtnView.setOnClickListener(this);
        registerBtnView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtils reports as too fast for this view id are dropped.
        if (FastClickUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.id_button_forget:
                // Opens the reset screen without finishing this one, so it stays beneath the new
                // screen.
                ARouter.getInstance().build("/user/forgetpassword").navigation();
                break;
            case R.id.id_button_register:
                /*跳转到注册页面*/
                ARouter.getInstance()
                        .build("/user/register")
                        .navigation();
                break;
            // Sends the raw field texts with a Message addressed to this view holding a single
            // true value; the outcome returns through handleMessage, not here.
            case R.id.id_common_button:
                /*登录*/
                mPresenter.requestLogin(Message.obtain(this, new Object[]{true}), phoneEditText.getText().toString(), passwordEditText.getText().toString());

                break;
        }
    }
    @Override
    public UserPresenter obtainPresenter() {
        // Creates the RxPermissions instance for this activity and passes it to the presenter with
        // the app component obtained through ArtUtils.
        mRxPermissions = new RxPermissions(this);
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this), mRxPermissions);
    }

    @Override
    public void showLoading() {
            LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
            LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(String message) {
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Only the success code acts; other message codes are ignored here.
            case MsgParamConst.ACTION_SUCCUESS:
                forward();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转
     */
    protected void forward(){
        ARouter.getInstance()
                .build("/public/main")
                .navigation();
        // Finishing after navigating removes the login screen, so it does not stay beneath the
        // main screen.
        this.finish();
    }
    /**
     * 沉浸式状态栏设置
     *
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // blendARGB with ratio 0 returns the first color unchanged, so the status bar view's
        // background is fully transparent.
        view.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(this, R.color.colorPrimary), 0f));
        // Unlike the reset screen, transparentStatusBar is not requested here.
        ImmersionBar.with(this)
                .statusBarView(view)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard for both fields before the default back handling runs.
        DeviceUtils.hideSoftKeyboard(this,phoneEditText);
        DeviceUtils.hideSoftKeyboard(this,passwordEditText);
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the back key as handled, so super.onKeyDown is skipped for it;
        // other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回键时回到桌面
            ActivityUtil.startActivityDestop(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    protected void initViews() {
    }
}
