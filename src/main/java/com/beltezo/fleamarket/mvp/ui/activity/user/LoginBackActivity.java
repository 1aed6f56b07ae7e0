/*
 * Runs the account login screen. The framework takes the layout from initView, then initData sizes
 * the status-bar spacer, installs the toolbar and wires the listeners. A shared TextWatcher keeps
 * the submit button enabled only while both fields hold acceptable input. A submit click hands the
 * phone and password to UserPresenter.requestLogin, with this activity as the message target. The
 * reply comes back through handleMessage, where a success code opens the main route and closes
 * this screen; a back press also opens the main route before finishing.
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
 * Registered with ARouter under this path, which is how other screens open it.
 */
@Route(path = "/user/login_back")
public class LoginBackActivity extends BaseImmersionBarActivity<UserPresenter> implements IView,View.OnClickListener {

    private ToolBarTitleView mToolBarView ;
    @BindView(R.id.id_statusbar_view)
    View view ;
    @BindView(R.id.id_toolbar)
    Toolbar toolbar ;
    @BindView(R.id.id_common_space)
    TextView spaceView ;
    @BindView(R.id.id_text_phone)
    ClearEditText phoneEditText ;
    @BindView(R.id.id_text_password)
    ClearEditText passwordEditText ;
    @BindView(R.id.id_button_forget)
    TextView forgetBtnView ;
    @BindView(R.id.id_button_register)
    TextView registerBtnView ;
    /**
     * A TextView used as the submit button; mSubmietButtonEnable drives its enabled state and
     * background.
     */
    @BindView(R.id.id_common_button)
    TextView submitButton ;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        initViews() ;
        setListener() ;
    }

    private void initToolbar() {
        // The cast requires spaceView's parent to be a RelativeLayout. Setting its height to the
        // status bar height reserves the strip the status bar covers.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout .LayoutParams)spaceView.getLayoutParams() ;
        layoutParams.height = ImmersionBar.getStatusBarHeight(this) ;
        spaceView.setLayoutParams(layoutParams);
        mToolBarView = new ToolBarTitleView(this) ;
        mToolBarView.fillView(toolbar) ;
        mToolBarView.setLeftImage();
    }

    protected void initViews(){
    }

    /**
     * Both fields share one watcher, so editing either one re-checks the submit button.
     */
    protected void setListener() {
        phoneEditText.addTextChangedListener(mSubmietButtonEnable) ;
        passwordEditText.addTextChangedListener(mSubmietButtonEnable) ;
        submitButton.setOnClickListener(this);
        forgetBtnView.setOnClickListener(this);
        registerBtnView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks that FastClickUtils flags as too quick for this view id are dropped, so a double
        // tap does not send two login requests.
        if (!FastClickUtils.isFastClick(view.getId())){
            switch (view.getId()){

                case R.id.id_common_button:
                    // Message.obtain ties the request to this IView, so the presenter's result
                    // arrives in handleMessage; the payload is a one-element array holding true.
                    mPresenter.requestLogin(Message.obtain(this,new Object[]{true}),
                            phoneEditText.getText().toString(),
                            passwordEditText.getText().toString());
                    break;

                case R.id.id_button_forget:
                    ARouter.getInstance().build("/user/forgetpassword").navigation();
                    break;

                case R.id.id_button_register:
                    ARouter.getInstance().build("/user/register").navigation();
                    break;
            }
        }
    }

    @Override
    public UserPresenter obtainPresenter() {
        // Stores the permission helper in the inherited field and passes the same instance to the
        // presenter.
        mRxPermissions = new RxPermissions(this) ;
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this),mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(LoginBackActivity.this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(LoginBackActivity.this);
    }

    @Override
    public void showMessage(String message) {
        ArtUtils.snackbarText(message);
    }

    /**
     * Only ACTION_SUCCUESS is acted on; any other what value leaves the user on this screen.
     */
    @Override
    public void handleMessage(Message message) {
        if (message.what == MsgParamConst.ACTION_SUCCUESS){
            forward() ;
        }
    }

    /**
     * 账号登录成功事件处理
     * */
    protected void forward() {
        ARouter.getInstance().build("/public/main").navigation();
        finish();
    }

    private TextWatcher mSubmietButtonEnable = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Submit is enabled when the phone text has 1 to 11 characters and the password is
            // non-empty. For example, an 11-character phone with any password enables it, while a
            // 12-character phone or an empty password disables it and swaps in the disabled
            // background.
            if (phoneEditText.getText() != null && phoneEditText.getText().toString().length() > 0 && phoneEditText.getText().toString().length() < 12
                    &&  passwordEditText.getText() != null && passwordEditText.getText().toString().length() > 0
            ){
                submitButton.setBackgroundResource(R.drawable.btn_radius_shape_blue);
                submitButton.setEnabled(true);

            }else {
                submitButton.setBackgroundResource(R.drawable.btn_radius_shape_blue_disable);
                submitButton.setEnabled(false);
            }
        }
    };

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // With a ratio of 0f, blendARGB returns the first colour, so the status bar view is
        // painted with Color.TRANSPARENT.
        int color = ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(this, R.color.colorPrimary), 0f);
        view.setBackgroundColor(color);
        // Lets ImmersionBar manage the status bar view and adjust the layout when the soft
        // keyboard opens.
        ImmersionBar.with(this).statusBarView(view)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void onBackPressed() {
        // Either field may hold focus, so the keyboard is hidden for both.
        DeviceUtils.hideSoftKeyboard(this,phoneEditText);
        DeviceUtils.hideSoftKeyboard(this,passwordEditText);
        // Opens the main route and finishes, then the default back handling still runs.
        ARouter.getInstance().build("/public/main").navigation();
        finish();
        super.onBackPressed();

    }
}
