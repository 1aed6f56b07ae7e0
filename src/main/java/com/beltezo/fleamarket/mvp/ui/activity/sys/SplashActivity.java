/*
 * Holds the launch screen until a countdown of mMillis has elapsed and four start-up requests have
 * reported back, then opens the main screen if logged in or the login screen otherwise. initData
 * starts the timer and asks for storage read and write permissions. Only a grant sends the
 * version, image, equipment type and province requests through CommonPresenter. Each success code
 * sets its own flag in handleMessage, and onFinish sets mIsTimeCountFinished. Each of those
 * events, and each hideLoading, calls forward, which navigates and finishes once both conditions
 * hold. A denial finishes the screen without navigating.
 */
package com.beltezo.fleamarket.mvp.ui.activity.sys;

import android.Manifest;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.mvp.presenter.CommonPresenter;
import com.beltezo.fleamarket.mvp.presenter.ProductPresenter;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;

import io.reactivex.functions.Consumer;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 读秒(mMillis)结束且启动请求全部完成后进入App
 */
public class SplashActivity extends BaseActivity<CommonPresenter> implements IView {
    /**
     * Assigned in both obtainPresenter and initData, and obtainProductPresenter passes whichever
     * instance is current.
     */
    private RxPermissions mRxPermissions;

    private TimeCount mTimeCount;
    /**
     * 2100 ms with a 1000 ms interval, so onFinish fires about 2.1 seconds after startTimeCount.
     */
    protected int mMillis = 2100;
    protected boolean mIsTimeCountFinished = false;
    /**
     * Set only inside forward, once all four request flags are true, and never reset.
     */
    protected boolean mIsRequestFinished = false;
    protected boolean mIsVersionRequestFinished = false;
    protected boolean mIsImagePreRequestFinished = false;
    protected boolean mIsEquipmentTypeRequestFinished = false;
    protected boolean mIsProvinceRequestFinished = false;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Stored properties are initialised before anything else, since forward later reads the
        // login state from them.
        PropertyPersistanceUtil.init();
        startTimeCount();
        mRxPermissions = new RxPermissions(this);
        // requestEachCombined reports once for both permissions: a grant of both starts the
        // start-up requests, and any denial finishes the splash screen.
        mRxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // 用户已经同意该权限
                    Log.d(TAG, permission.name + " is granted.");
                    requestBySplash();
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                    Log.d(TAG, permission.name + " is denied. More info should be provided.");
                    finish();
                } else {
                    // 用户拒绝了该权限，并且选中『不再询问』
                    Log.d(TAG, permission.name + " is denied.");
                    finish();
                }
            }
        });
    }

    /**
     * Each request carries a true argument, and each result returns to handleMessage under its own
     * code.
     */
    private void requestBySplash(){
        requestVersion();
        mPresenter.requestImagePre(Message.obtain(this, new Object[]{true}));
        mPresenter.requestEquipmentTypeBySplash(Message.obtain(this, new Object[]{true}));
        mPresenter.requestProvincesListBySplash(Message.obtain(this, new Object[]{true}));
    }

    private void requestVersion() {
        mPresenter.requestVersion(Message.obtain(this, new Object[]{true}));
    }


    private void forward(){
        // For example, if version, image and province have reported but equipment type has not,
        // this stays false and no navigation happens even after the timer ends.
        if(mIsVersionRequestFinished && mIsImagePreRequestFinished && mIsEquipmentTypeRequestFinished && mIsProvinceRequestFinished){
            mIsRequestFinished = true;
        }
        // Whichever comes last, the timer or the final request, triggers the navigation.
        if(mIsTimeCountFinished && mIsRequestFinished){
            if (PropertyPersistanceUtil.getIsLogined()) {
                ARouter.getInstance()
                        .build("/public/main")
                        .navigation();
            }else {
                ARouter.getInstance()
                        .build("/user/login")
                        .navigation();
            }
            // The splash screen closes after the chosen route has been started.
            finish();
        }

    }

    @Nullable
    @Override
    public CommonPresenter obtainPresenter() {
        mRxPermissions = new RxPermissions(this);
        return new CommonPresenter(ArtUtils.obtainAppComponentFromContext(this),mRxPermissions);
    }
    public ProductPresenter obtainProductPresenter() {
        return new ProductPresenter(ArtUtils.obtainAppComponentFromContext(this),mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(SplashActivity.this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(SplashActivity.this);
        // Hiding the loader also re-runs the checks in forward, so navigation can be triggered
        // here as well.
        forward();
    }
    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Codes other than these four are ignored, and no shared default handling runs here.
        switch (message.what) {
            case MsgParamConst.ACTION_SUCCUESS5:
                mIsImagePreRequestFinished = true;
                forward();
                break;
            case MsgParamConst.ACTION_SUCCUESS2:
                mIsEquipmentTypeRequestFinished = true;
                forward();
                break;
            case MsgParamConst.ACTION_SUCCUESS3:
                mIsProvinceRequestFinished = true;
                forward();
                break;
            case MsgParamConst.ACTION_VERSION_FINISH:
                mIsVersionRequestFinished = true;
                forward();
                break;
            default:
                break;
        }
    }


    private void startTimeCount() {
        // onTick does nothing, so only the end of the countdown matters.
        mTimeCount = new TimeCount(mMillis, 1000);
        mTimeCount.start();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The flag is set only while mTimeCount is non-null, but forward is checked either way.
            if (mTimeCount != null) {
                mTimeCount.cancel();
                mIsTimeCountFinished = true;
            }
            forward();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }
}
