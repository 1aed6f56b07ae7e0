/*
 * Runs a sign-up screen that sends a phone verification code through SMSSDK, checks the typed code
 * with it, and only then asks the UserPresenter to register the phone and password. A button press
 * on the code button starts a 60-second countdown on a Timer while the code is requested. The SDK
 * handler registered in initData receives both outcomes, and a confirmed code submission leads on
 * to the register request. The presenter answers through handleMessage, which shows a blocking
 * success dialog before the screen closes. Timer and SDK handler state are released in clear,
 * onBackPressed and onDestroy.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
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

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
@Route(path = "/user/register")
public class RegisterActivity extends BaseImmersionBarActivity<UserPresenter> implements IView, View.OnClickListener {

    @BindView(R.id.id_statusbar_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_common_space)
    TextView spaceView;
    @BindView(R.id.id_text_phone)
    ClearEditText phoneEditText;
    @BindView(R.id.id_text_password)
    ClearEditText passwordEditText;
    @BindView(R.id.id_text_captcha)
    EditText captchaEditText;
    @BindView(R.id.id_button_captcha)
    Button captchaBtn;
    @BindView(R.id.id_agreement)
    TextView agreementTextView;
    @BindView(R.id.id_common_button)
    TextView submitButton;

    private ToolBarTitleView mToolBarView;
    /**
     * Seconds left in the countdown, counted down from 60 by the timer task on the UI thread.
     */
    private int timess;
    /**
     * Timer and task are created together in startTimer and both set back to null by stopTimer and
     * finishTimer.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Set once the SMSSDK handler is registered, so onDestroy unregisters only when registration
     * happened.
     */
    private boolean mSMSIsReady = false;


    @Override
    public void initData(Bundle savedInstanceState) {
        // The SMS handler is registered before the listeners are attached, so its callback exists
        // before any code can be sent.
        registerSMS();
        initToolbar();
        initViews();
        setListener();
    }

    private void initToolbar() {
        // Sizes the spacer view to the status bar height so the toolbar sits below the transparent
        // status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) spaceView.getLayoutParams();
        params.height = ImmersionBar.getStatusBarHeight(this);
        spaceView.setLayoutParams(params);

        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(toolbar);
        mToolBarView.setLeftImage();

    }

    protected void initViews() {
    }

    protected void setListener() {

        // One watcher serves all three fields, so editing any of them re-runs the same enable
        // check for the submit button.
        phoneEditText.addTextChangedListener(mSubmietButtonEnable);
        passwordEditText.addTextChangedListener(mSubmietButtonEnable);
        captchaEditText.addTextChangedListener(mSubmietButtonEnable);
        agreementTextView.setOnClickListener(this);
        captchaBtn.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * Shows the countdown on the code button and disables it until the count runs out or the timer
     * is stopped.
     */
    private void startTimer() {
        timess = 60;
        captchaBtn.setText(timess + "s");
        captchaBtn.setClickable(false);
        // A new task is built when none is held; it posts each tick to the UI thread because Timer
        // runs tasks on its own thread and views must be touched from the UI thread.
        if (timerTask == null) {
            timerTask = new TimerTask() {

                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timess--;
                            // For example, starting at 60 the first tick after one second shows
                            // 59s, and the sixtieth tick reaches 0 and calls stopTimer instead of
                            // showing 0s.
                            if (timess <= 0) {
                                stopTimer();
                                return;
                            } else {
                                captchaBtn.setText(timess + "s");
                            }
                        }
                    });
                }
            };
        } else {
            // When a task object is still held, its private state field is set back to 0 through
            // reflection so Timer.schedule, which rejects a task already scheduled or cancelled,
            // will accept it again.
            try {
                //反射修改定时器任务的状态
                Field executionState = TimerTask.class.getDeclaredField("state");
                executionState.setAccessible(true);
                executionState.set(timerTask, 0);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        timer = new Timer();
        // First tick after one second, then every second, on a new Timer each time.
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Cancels both timer and task and restores the code button so a new code can be requested.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        try {
            // The null check covers a tick that arrives after the bound views have been cleared.
            if (captchaBtn != null) {
                captchaBtn.setText("重新获取");
                captchaBtn.setClickable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same cancel as stopTimer but leaves the button untouched, for use while the screen is
     * closing.
     */
    private void finishTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 注册短信
     */
    public void registerSMS() {

        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // Only a completed result is read by event type; every other result is treated as
                // a failure carrying a Throwable.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        ArtUtils.snackbarText("短信验证码已发送，请注意查收");
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        // A confirmed code is the only path to the register request, which reads
                        // the phone and password fields as they are at that moment.
                        mPresenter.requestRegister(Message.obtain(RegisterActivity.this, new Object[]{true}), phoneEditText.getText().toString(), passwordEditText.getText().toString());
                    }
                } else {
                    Throwable throwable = (Throwable) data;
                    throwable.printStackTrace();
                    try {
                        // The failure message is parsed as JSON and only a non-blank description
                        // field is shown; a message that is not JSON is just logged.
                        JSONObject obj = new JSONObject(throwable.getMessage());
                        String des = obj.optString("description");
                        if (!StringUtils.isTrimEmpty(des)) {
                            showMessage(des);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mSMSIsReady = true;
    }

    public void sendCode(String phone) {
        // The first argument is the country code passed to SMSSDK with the phone number.
        SMSSDK.getVerificationCode("86", phone);
    }


    public void submitCode(String phone, String code) {
        SMSSDK.submitVerificationCode("86", phone, code);
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps on the same view id are dropped before any action runs.
        if (FastClickUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.id_button_captcha:
                // The countdown starts before the code request and does not wait for its result.
                startTimer();
                sendCode(phoneEditText.getText().toString());
                break;
            case R.id.id_agreement:
                ARouter.getInstance().build("/public/web").withString("mTitle", "用户协议").withString("mUrl", "https://app.market.example/static/app/agreement.html").navigation();
                break;
            case R.id.id_common_button:
                // Submit only sends the typed code for checking; registration follows in the SDK
                // handler once the code is accepted.
                submitCode(phoneEditText.getText().toString(), captchaEditText.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public UserPresenter obtainPresenter() {
        // The permissions helper is stored on the base class field and handed to the presenter.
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
                // The dialog cannot be dismissed by tapping outside or by back, so the user must
                // confirm, which clears keyboard and timer and then closes the screen.
                SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("提示")
                        .setContentText("恭喜，注册成功")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.cancel();
                                clear();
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

            // Enabled only when the phone has 1 to 11 characters, the password is non-empty and
            // the code has at least 4 characters; for example an 11-digit phone with code 1234
            // enables it, while code 123 or a 12-digit phone disables it.
            if (phoneEditText.getText() == null || phoneEditText.getText().toString().length() <= 0 || phoneEditText.getText().toString().length() >= 12 ||
                    passwordEditText.getText() == null || passwordEditText.getText().toString().length() <= 0 ||
                    captchaEditText.getText() == null || captchaEditText.getText().toString().length() <= 3) {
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
        return R.layout.activity_register;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // A blend ratio of 0 returns the first colour unchanged, so the status bar view is fully
        // transparent.
        view.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(this, R.color.colorPrimary), 0f));
        ImmersionBar.with(this).statusBarView(view).transparentStatusBar().keyboardEnable(true).init();
    }

    /**
     * 清理事件
     */
    public void clear() {
        // Hides the keyboard for each field and stops the countdown; any failure is only logged so
        // back navigation and dialog confirmation still finish.
        try {
            DeviceUtils.hideSoftKeyboard(this, phoneEditText);
            DeviceUtils.hideSoftKeyboard(this, passwordEditText);
            DeviceUtils.hideSoftKeyboard(this, captchaEditText);
            finishTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        clear();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unregisters every SMSSDK handler only if this screen registered one, then stops the
        // timer before the base class tears down.
        if (mSMSIsReady) {
            SMSSDK.unregisterAllEventHandler();
            mSMSIsReady = false;
        }
        finishTimer();
        super.onDestroy();
    }
}
