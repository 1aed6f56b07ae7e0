/*
 * Lets a user set a new password for a phone number passed in by ARouter when the screen is
 * opened. The phone is shown read-only, and the submit button becomes active once a password has
 * been typed. Pressing it sends phone and password to the UserPresenter, whose success reply in
 * handleMessage shows a blocking dialog that closes the screen.
 */
package com.beltezo.fleamarket.mvp.ui.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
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

/**
 * 重置密码
 */
@Route(path = "/user/resetpassword")
public class ResetPasswordActivity extends BaseImmersionBarActivity<UserPresenter> implements IView, View.OnClickListener {

    @BindView(R.id.id_statusbar_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_common_space)
    TextView spaceView;
    /**
     * Declared as a TextView because the phone is only displayed and never edited here.
     */
    @BindView(R.id.id_text_phone)
    TextView phoneEditText;
    @BindView(R.id.id_text_password)
    ClearEditText passwordEditText;
    @BindView(R.id.id_common_button)
    TextView submitButton;

    private ToolBarTitleView mToolBarView;
    @Autowired
    String mPhone;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Injection must come before initViews, which writes mPhone into the phone view; in the
        // reverse order the view would receive null.
        ARouter.getInstance().inject(this);
        initToolbar();
        initViews();
        setListener();
    }

    private void initToolbar() {
        // Sizes the spacer to the status bar height so the toolbar clears the transparent status
        // bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) spaceView.getLayoutParams();
        params.height = ImmersionBar.getStatusBarHeight(this);
        spaceView.setLayoutParams(params);

        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(toolbar);
        mToolBarView.setLeftImage();

    }

    protected void initViews() {
        phoneEditText.setText(mPhone);
        // Disabled so the number sent to the presenter is always the one passed in.
        phoneEditText.setEnabled(false);
    }

    protected void setListener() {
        // Only the password field is watched, since the phone never changes on this screen.
        passwordEditText.addTextChangedListener(mSubmietButtonEnable);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Drops repeated fast taps on the same view id.
        if (FastClickUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.id_common_button:
                // The phone is read back from the view, so it is the injected mPhone text.
                mPresenter.requestResetPassword(Message.obtain(this, new Object[]{true}), phoneEditText.getText().toString(), passwordEditText.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public UserPresenter obtainPresenter() {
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
    public void handleMessage(Message message) {
        switch (message.what) {
            case MsgParamConst.ACTION_SUCCUESS:
                // Neither outside taps nor back dismiss the dialog; confirming it closes the
                // screen.
                SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("提示")
                        .setContentText("恭喜，重置密码成功")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.cancel();
                                finish();
                            }
                        });
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 提交按钮是否可用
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

            // Any password of one or more characters enables submit; an empty field disables it
            // again.
            if (passwordEditText.getText() == null || passwordEditText.getText().toString().length() <= 0) {
                submitButton.setBackgroundResource(R.drawable.btn_radius_shape_blue_disable);
                submitButton.setEnabled(false);
            } else {
                submitButton.setBackgroundResource(R.drawable.btn_radius_shape_blue);
                submitButton.setEnabled(true);
            }
        }
    };

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_resetpassword;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // A blend ratio of 0 yields Color.TRANSPARENT unchanged, leaving the status bar view
        // clear.
        view.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(this, R.color.colorPrimary), 0f));
        ImmersionBar.with(this).statusBarView(view).transparentStatusBar().keyboardEnable(true).init();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the screen goes back so it does not stay open.
        DeviceUtils.hideSoftKeyboard(this, passwordEditText);
        super.onBackPressed();
    }
}
