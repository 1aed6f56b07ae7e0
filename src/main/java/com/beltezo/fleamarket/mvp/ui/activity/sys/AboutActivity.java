/*
 * Shows the about screen: the installed version name, and a row that shows a stored version when
 * it differs from the installed one. initData runs route injection, toolbar, view, listener and
 * data setup in that order, after the layout named by initView is in place. Tapping the row asks
 * CommonPresenter for the version. The presenter reports back through handleMessage with
 * ACTION_VERSION_SHOW_FINISH, and the row and an update dialog are then refreshed from
 * PropertyPersistanceUtil. The presenter's loading callbacks drive a wait view, and its message
 * callbacks drive snackbars.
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
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.ApplicationContextHolder;
import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.app.utils.ui.msg.AlertDialogUtil;
import com.beltezo.fleamarket.mvp.presenter.CommonPresenter;
import com.beltezo.fleamarket.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 关于我们
 */
@Route(path = "/public/about")
public class AboutActivity extends BaseImmersionBarActivity<CommonPresenter> implements IView, View.OnClickListener {

    /**
     * Filled by AboutActivity_ViewBinding, so these fields must stay non-private with these ids.
     */
    @BindView(R.id.id_statusbar_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_common_text1)
    TextView mText1;
    @BindView(R.id.id_common_text2)
    SuperTextView mText2;

    private ToolBarTitleView mToolBarView;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_about;
    }

    public void requestRefresh(boolean pullToRefresh) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Route extras are injected before any view setup reads fields.
        ARouter.getInstance().inject(this);

        initToolbar();
        initViews();
        setListener();
        setData();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(toolbar);
        mToolBarView.setTitle("关于我们");
    }

    protected void initViews() {
        // AppUtils reads app info through the application context registered here, so this must
        // come before the version calls below.
        Utils.init(ApplicationContextHolder.getmApplication());
        mText1.setText("当前版本 v"+ AppUtils.getAppVersionName());
        // Shown only when a non-blank stored version differs from the installed one after
        // trimming. Installed "1.2.0" with stored " 1.3.0" shows "v 1.3.0", untrimmed. A stored
        // "1.2.0" leaves the layout's default text.
        if (!StringUtils.isTrimEmpty(PropertyPersistanceUtil.getAppVersion()) && !PropertyPersistanceUtil.getAppVersion().trim().equals(AppUtils.getAppVersionName())) {
            mText2.setRightString("v"+PropertyPersistanceUtil.getAppVersion());
        }
    }


    protected void setListener() {
        mText2.setOnClickListener(this);
    }



    public void setData() {

    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view id within the fast-click window are dropped.
        if (FastClickUtils.isFastClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.id_common_text2) {
            // The single true argument goes to the presenter, and its result comes back through
            // handleMessage.
            mPresenter.requestVersionAndShowMessage(Message.obtain(this, new Object[]{true}));
        }
    }



    @Override
    public CommonPresenter obtainPresenter() {
        // The permission helper is tied to this activity and shared with the presenter.
        mRxPermissions = new RxPermissions(this);
        return new CommonPresenter(ArtUtils.obtainAppComponentFromContext(this), mRxPermissions);
    }

    @Override
    public void showLoading() {
        // Blocks the screen with a wait view until hideLoading is called.
        LoadingView.showWaitingAlways(AboutActivity.this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(AboutActivity.this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Shared handling runs first, then this screen's own message codes.
        handleMessageDefault(message);
        switch (message.what) {
            case MsgParamConst.ACTION_VERSION_SHOW_FINISH:
                // If the stored version is blank or matches the installed one, the row's right
                // text is cleared and no dialog appears. Otherwise the row shows it and the update
                // dialog opens.
                if (!StringUtils.isTrimEmpty(PropertyPersistanceUtil.getAppVersion()) && !PropertyPersistanceUtil.getAppVersion().trim().equals(AppUtils.getAppVersionName())) {
                    mText2.setRightString("v"+PropertyPersistanceUtil.getAppVersion());
                    AlertDialogUtil.getInstance().showVersionUpdateMsg(AboutActivity.this);
                }else {
                    mText2.setRightString("");
                }
                break;
            default:
                break;
        }
    }

}
