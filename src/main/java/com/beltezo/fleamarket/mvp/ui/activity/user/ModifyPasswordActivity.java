/*
 * Runs the screen routed as /user/modifypassword. It inflates the login layout and follows the
 * same flow as the login screen. initData sizes the status-bar spacer and wires the listeners, a
 * TextWatcher gates the submit button, and a submit click calls UserPresenter.requestLogin with
 * both field values. A success code in handleMessage opens the main route and finishes this
 * activity. It builds no toolbar helper and makes the status bar transparent through ImmersionBar,
 * and a back press only hides the keyboard before the default behaviour.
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

@Route(path = "/user/modifypassword")
public class ModifyPasswordActivity extends BaseImmersionBarActivity<UserPresenter> implements IView,View.OnClickListener {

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
     * Acts as the submit button; its enabled state comes from mSubmietButtonEnable.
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
        // Needs a RelativeLayout parent for this cast. The spacer is set to the status bar height
        // so the content starts below it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout .LayoutParams)spaceView.getLayoutParams() ;
        layoutParams.height = ImmersionBar.getStatusBarHeight(this) ;
        spaceView.setLayoutParams(layoutParams);
    }

    protected void initViews(){
    }

    protected void setListener() {
        // One watcher serves both fields, so a change in either re-evaluates submit.
        phoneEditText.addTextChangedListener(mSubmietButtonEnable) ;
        passwordEditText.addTextChangedListener(mSubmietButtonEnable) ;
        submitButton.setOnClickListener(this);
        forgetBtnView.setOnClickListener(this);
        registerBtnView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat clicks on the same id are ignored, which keeps one tap from firing two
        // requests.
        if (!FastClickUtils.isFastClick(view.getId())){
            switch (view.getId()){

                case R.id.id_common_button:
                    // The message targets this IView, so the presenter's answer is delivered to
                    // handleMessage below.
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
        // The same RxPermissions instance is kept in the inherited field and given to the
        // presenter.
        mRxPermissions = new RxPermissions(this) ;
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this),mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(ModifyPasswordActivity.this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(ModifyPasswordActivity.this);
    }

    @Override
    public void showMessage(String message) {
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Other what values are ignored, so a failed request keeps the screen open.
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
            // Enables submit only for a phone length of 1 to 11 and a non-empty password. For
            // example, 11 phone characters plus a password enable it, while 12 characters disable
            // it.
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
        // A blend ratio of 0f yields Color.TRANSPARENT, the first colour.
        int color = ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(this, R.color.colorPrimary), 0f);
        view.setBackgroundColor(color);
        // transparentStatusBar is applied before init, along with keyboard-aware layout
        // adjustment.
        ImmersionBar.with(this).statusBarView(view)
                .transparentStatusBar()
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard for whichever field has it before the default back navigation.
        DeviceUtils.hideSoftKeyboard(this,phoneEditText);
        DeviceUtils.hideSoftKeyboard(this,passwordEditText);
        super.onBackPressed();

    }
}
