/*
 * Collects a feedback form made of two text fields and submits it through UserPresenter. One
 * TextWatcher on both fields enables the submit button only while the first field holds exactly 11
 * characters and the second is not empty. A click sends both texts. The ACTION_SUBMIT_SUCCUESS
 * reply then shows AlertDialogUtil's success dialog, which finishes the screen. The watcher only
 * runs after a text change, so until the first edit the button keeps the state the layout gives
 * it.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.app.utils.ui.msg.AlertDialogUtil;
import com.beltezo.fleamarket.mvp.presenter.UserPresenter;
import com.beltezo.fleamarket.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.Preconditions;

@Route(path = "/public/feedback")
public class FeedBackActivity extends BaseImmersionBarActivity<UserPresenter> implements IView, View.OnClickListener {

    @BindView(R.id.id_statusbar_view)
    View view;

    @BindView(R.id.id_toolbar)
    Toolbar toolbar;

    @BindView(R.id.id_common_edittext1)
    EditText mEditText1;

    @BindView(R.id.id_common_edittext2)
    EditText mEditText2;

    @BindView(R.id.id_common_button)
    TextView mSubmitButton;

    private ToolBarTitleView mToolBarView;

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
        mToolBarView.setTitle("\u610f\u89c1\u53cd\u9988");
    }

    //初始化 各View
    protected void initViews() {
        // Both fields share one watcher, so an edit in either one rechecks the whole form.
        mEditText1.addTextChangedListener(mSubmietButtonEnable);
        mEditText2.addTextChangedListener(mSubmietButtonEnable);
        mSubmitButton.setOnClickListener(this);
    }

    //第一栏为11位且第二栏非空时才可提交
    private TextWatcher mSubmietButtonEnable = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only the length is checked, and characters of any kind count. For example, 11
            // letters in the first field pass, while 10 characters keep the button disabled even
            // when the second field has text.
            if (mEditText1.getText() != null && mEditText1.getText().toString().length() == 11
                    && mEditText2.getText() != null && mEditText2.getText().toString().length() > 0) {
                setmSubmitButtonEnable(true);
            } else {
                setmSubmitButtonEnable(false);
            }
        }
    };

    /**
     * The background and the enabled state change together, so the button looks disabled exactly
     * when it ignores clicks.
     */
    private void setmSubmitButtonEnable(boolean enable) {
        if (enable) {
            mSubmitButton.setBackgroundResource(R.drawable.btn_radius_shape_blue);
            mSubmitButton.setEnabled(true);
        } else {
            mSubmitButton.setBackgroundResource(R.drawable.btn_radius_shape_blue_disable);
            mSubmitButton.setEnabled(false);

        }
    }

    protected void setListener() {
        mSubmitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtils.isFastClick(view.getId())) {// 防快速点击
            return;
        }
        switch (view.getId()) {
            case R.id.id_common_button:
                // There is no break after this call, so control falls into default, which only
                // breaks.
                requestSubmit();

            default:
                break;
        }
    }

    /**
     * Sends the raw text of both fields, first and then second, read at click time with no
     * trimming. The true flag reaches the presenter inside the Message.
     */
    public void requestSubmit() {
        mPresenter.requestAddSuggestion(Message.obtain(this, new Object[]{true}), mEditText1.getText().toString(), mEditText2.getText().toString());
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public UserPresenter obtainPresenter() {
        mRxPermissions = new RxPermissions(this);
        // This screen has no list, so the presenter is built without an adapter or entity type.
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
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // After the base default handling, a submit success hands off to the success dialog, which
        // finishes the activity.
        handleMessageDefault(message);

        switch (message.what) {
            case MsgParamConst.ACTION_SUBMIT_SUCCUESS:
                AlertDialogUtil.getInstance().showSuccessMsgAndFinish(this, "非常感谢您的反馈！");
                break;
            default:
                break;
        }
    }

    public void setData() {
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard for both fields before leaving, so it does not stay open over
        // the previous screen.
        DeviceUtils.hideSoftKeyboard(FeedBackActivity.this, mEditText1);
        DeviceUtils.hideSoftKeyboard(FeedBackActivity.this, mEditText2);
        super.onBackPressed();
    }
}
