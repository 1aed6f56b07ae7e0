/*
 * Drives the password-reset verification screen: the user types a phone number, taps the captcha
 * button to start a 60-second countdown and request an SMS code through SMSSDK, then submits the
 * code for checking. One SMSSDK event handler reports each outcome; it is registered in initData
 * and removed in onDestroy. A completed submit calls forward, which hides the keyboard and stops
 * the countdown. It then opens the "/user/resetpassword" route with the phone text and finishes
 * this screen. A presenter success message reaches forward the same way. The timer and timer task
 * fields are shared by startTimer, stopTimer and finishTimer, and each is nulled when cancelled so
 * the next countdown builds fresh ones.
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

import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码的界面
 *
 */
@Route(path = "/user/forgetpassword")
public class ForgetPasswordActivity extends BaseImmersionBarActivity<UserPresenter> implements IView,View.OnClickListener {
    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_statusbar_view)
    View view;
    @BindView(R.id.id_common_space)
    TextView spaceView;
    @BindView(R.id.id_text_phone)
    ClearEditText phoneEditText;
    @BindView(R.id.id_text_captcha)
    EditText captchaEditText;
    @BindView(R.id.id_button_captcha)
    Button captchaBtn;
    @BindView(R.id.id_common_button)
    TextView submitButton;
    /**
     * toolbar
     */
    private ToolBarTitleView mToolBarView;
    /**
     * Set to true only after the event handler is registered; onDestroy checks it so
     * unregistration runs at most once per registration.
     */
    private boolean mSMSIsReady = false;
    /**
     * Created lazily in startTimer and set back to null whenever it is cancelled, because a
     * cancelled Timer cannot schedule again.
     */
    private Timer timer;
    /**
     * Also nulled on cancel, since a TimerTask can be scheduled only once.
     */
    private TimerTask timerTask;
    /**
     * Seconds left in the countdown; set by startTimer and decremented by the timer task on the UI
     * thread.
     */
    private int timess;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_forgetpassword;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // registerSMS runs first so the handler is in place before the listeners that trigger SMS
        // calls are attached last by setListener.
        registerSMS();
        initToolbar();
        initViews();
        setListener();
    }
    /***
     * 设置界面
     */
    private void initToolbar() {
        // Makes the spacer exactly as tall as the status bar; the cast requires the spacer's
        // parent layout to be a RelativeLayout, otherwise it throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) spaceView.getLayoutParams();
        params.height = ImmersionBar.getStatusBarHeight(this);
        spaceView.setLayoutParams(params);
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(toolbar);
        mToolBarView.setLeftImage();
    }
    public void registerSMS() {
        SMSSDK.registerEventHandler(new EventHandler() {
            // SMSSDK calls this for both the code request and the code submit; a completed request
            // only shows a snackbar, while a completed submit moves on through forward.
            public void afterEvent(int event, int result, Object data) {
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        ArtUtils.snackbarText("短信验证码已发送，请注意查收");
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        forward();
                    }
                } else {
                    // On failure the data argument is cast to Throwable and its message is parsed
                    // as JSON; a non-blank "description" field is shown to the user, and a message
                    // that is not JSON only has its stack trace printed.
                    Throwable throwable = (Throwable) data;
                    throwable.printStackTrace();
                    try {
                        JSONObject object = new JSONObject(throwable.getMessage());
                        String des = object.optString("description");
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

    /**
     * Only starts the request; the outcome arrives later in the handler's afterEvent with
     * EVENT_GET_VERIFICATION_CODE.
     */
    public void sendCode(String phone) {
        // 触发操作
        SMSSDK.getVerificationCode("86", phone);
    }

    /**
     * 提交验证码
     *
     * @param phone 手机号码
     * @param code 验证码
     */
    public void submitCode(String phone, String code) {
        // The result comes back through afterEvent as EVENT_SUBMIT_VERIFICATION_CODE, not as a
        // return value; "86" is passed as the zone argument here and in sendCode.
        SMSSDK.submitVerificationCode("86", phone, code);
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
            // Enables submit only when the phone text has 1 to 11 characters and the code has at
            // least 4; an 11-character phone with a 4-character code enables it, while a
            // 12-character phone or a 3-character code disables it and swaps in the disabled
            // background.
            if ((phoneEditText.getText() != null && phoneEditText.getText().toString().length() > 0 && phoneEditText.getText().toString().length() < 12)
                    &&
                    (captchaEditText.getText() != null && captchaEditText.getText().toString().length() > 3)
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
        // The same watcher listens to both fields, so editing either one re-checks both; the
        // captcha button is not governed by it.
        phoneEditText.addTextChangedListener(mSubmietButtonEnable);
        captchaEditText.addTextChangedListener(mSubmietButtonEnable);
        captchaBtn.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void startTimer() {
        // Each start resets the count to 60 and makes the button unclickable until stopTimer
        // restores it.
        timess=60;
        captchaBtn.setText(timess+"s");
        captchaBtn.setClickable(false);
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer runs tasks on its own background thread, so the decrement and the
                    // button text change are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timess--;
                            // With delay and period both 1000 ms, the first tick shows "59s" and
                            // the sixtieth tick brings the count to 0, which calls stopTimer
                            // instead of showing "0s".
                            if(timess<=0){
                                stopTimer();
                            }else{
                                captchaBtn.setText(timess+"s");
                            }
                        }
                    });
                }
            };
        }
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Ends the countdown and restores the button text and clickability; unlike finishTimer it
     * updates the button, which is what a countdown that ran out needs.
     */
    private void stopTimer() {
        if(null!=timer){
            timer.cancel();
            timer=null;
        }
        if(null!=timerTask){
            timerTask.cancel();
            timerTask=null;
        }
        try{
            // The button is checked for null because the binding's unbind sets this field to null.
            if(null!=captchaBtn){
                captchaBtn.setText("重新获取");
                captchaBtn.setClickable(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Cancels and nulls the timer and task without touching the button, for use when the screen is
     * leaving through clear or onDestroy.
     */
    private void finishTimer() {
        if(null!=timer){
            timer.cancel();
            timer=null;
        }
        if(null!=timerTask){
            timerTask.cancel();
            timerTask=null;
        }
    }


    @Override
    public void onClick(View v) {
        // Taps that FastClickUtils reports as too fast for this view id are dropped before any
        // work.
        if (FastClickUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.id_button_captcha:
                // The countdown starts before the SMS request, and the request uses whatever text
                // the phone field holds.
                startTimer();
                sendCode(phoneEditText.getText().toString());
                break;
            case R.id.id_common_button:
                // Only sends the code; moving on happens later in afterEvent once the submit
                // completes.
                submitCode(phoneEditText.getText().toString(), captchaEditText.getText().toString());
                break;
        }
    }
    @Override
    public UserPresenter obtainPresenter() {
        // Creates the RxPermissions instance for this activity and passes it to the presenter
        // along with the app component obtained through ArtUtils.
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
            // A success message from the presenter leads to the same forward step as a completed
            // SMS submit; other codes are ignored.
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
        // clear only hides the keyboard and stops the timer, so the phone field still holds its
        // text when it is read for the "mPhone" extra; finish then removes this screen.
        clear();
        ARouter.getInstance()
                .build("/user/resetpassword")
                .withString("mPhone", phoneEditText.getText().toString())
                .navigation();
        finish();
    }
    /**
     * 沉浸式状态栏设置
     *
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // blendARGB with ratio 0 returns the first color unchanged, so the status bar view's
        // background ends up fully transparent.
        view.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(this, R.color.colorPrimary), 0f));
        ImmersionBar.with(this)
                .statusBarView(view)
                .transparentStatusBar()  //透明状态栏
                .keyboardEnable(true)
                .init();
    }
    /**
     * Any exception from hiding the keyboard or stopping the timer is printed and swallowed so
     * forward and onBackPressed still continue.
     */
    public void clear() {
        try{
            DeviceUtils.hideSoftKeyboard(this,phoneEditText);
            DeviceUtils.hideSoftKeyboard(this,captchaEditText);
            finishTimer();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard and stops the timer before the default back handling closes the
        // activity.
        clear();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removes the SDK event handlers only if registerSMS ran, then cancels the countdown so no
        // further ticks are scheduled.
        if (mSMSIsReady) {
            SMSSDK.unregisterAllEventHandler();
            mSMSIsReady = false;
        }
        finishTimer();
        super.onDestroy();
    }

    protected void initViews() {
    }
}
