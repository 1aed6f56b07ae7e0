/*
 * Shows a partner application form that starts locked while the existing application is requested
 * from ShopPresenter. When the success message arrives, a null payload leaves the form editable
 * with a submit button. A non-null payload fills the fields read-only and shows its status row.
 * Submit is enabled only after that first load, with the name and contact fields non-empty, an
 * 11-character phone and a region picked through the province-list route, which returns in
 * onActivityResult. Submitting sends the stored id with the texts, and on success the form is
 * locked and a success dialog is shown.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.params.IntentParamConst;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.app.utils.ui.UIUtil;
import com.beltezo.fleamarket.app.utils.ui.msg.AlertDialogUtil;
import com.beltezo.fleamarket.mvp.model.entity.PartnerInfo;
import com.beltezo.fleamarket.mvp.presenter.ShopPresenter;
import com.beltezo.fleamarket.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 合作伙伴申请
 */
@Route(path = "/business/partner_apply")
public class PartnerApplyActivity extends BaseImmersionBarActivity<ShopPresenter> implements IView, View.OnClickListener
{

    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    private ToolBarTitleView mToolBarView;

    @BindView(R.id.id_statusbar_view)
    View view;

    @BindView(R.id.id_common_edittext1)
    EditText mEditText1;

    @BindView(R.id.id_common_edittext2)
    EditText mEditText2;

    @BindView(R.id.id_common_edittext3)
    EditText mEditText3;

    @BindView(R.id.id_common_edittext4)
    TextView mEditText4;

    @BindView(R.id.id_common_button)
    TextView mSubmitButton;

    //申请状态布局
    @BindView(R.id.id_common_layout10)
    LinearLayout mStatusLayout;

    //申请状态
    @BindView(R.id.id_common_text10)
    TextView mStatusText;

    /**
     * Set from the region picker result. requestSubmit sends only the combined text in mEditText4,
     * not these ids.
     */
    private String mProvinceId;
    private String mProvinceName;

    private String mCityId;
    private String mCityName;

    /**
     * Becomes true only when the ACTION_SUCCUESS message for the info request arrives. Until then
     * checkInputState keeps submit disabled whatever is typed.
     */
    private boolean isRequestFinished = false;

    //申请的id, 用于修改数据的提交
    private Integer mId = null;

    @Override
    public void initData(Bundle savedInstanceState) {

        initToolbar();
        initViews();
        setListener();

        // Loads any existing application; the answer reaches handleMessage, which decides whether
        // the form is editable.
        requestRefresh(true);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(toolbar);
        mToolBarView.setTitle("合作伙伴申请");
    }


    protected void initViews() {
        mEditText1.addTextChangedListener(mSubmietButtonEnable);
        mEditText2.addTextChangedListener(mSubmietButtonEnable);
        mEditText3.addTextChangedListener(mSubmietButtonEnable);
        mEditText4.addTextChangedListener(mSubmietButtonEnable);

        // The form starts locked with the status row visible until the response shows whether an
        // application exists.
        initFormEditable(false);
    }

    //根据输入框的数据，设置提交按钮的状态
    private TextWatcher mSubmietButtonEnable = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // All four fields share this watcher, so any edit re-checks the whole form.
            checkInputState();
        }
    };

    private void checkInputState()
    {
        // For example, name "A", contact "B", phone "1380013800" (10 characters) and a region give
        // disabled. One more digit makes the phone 11 characters and enables submit, if the info
        // request has already succeeded.
        if(isRequestFinished &&
                mEditText1.getText() != null && mEditText1.getText().toString().length()>0 &&
                mEditText2.getText() != null && mEditText2.getText().toString().length()>0 &&
                (mEditText3.getText() != null && mEditText3.getText().toString().length()==11) &&
                mEditText4.getText() != null && mEditText4.getText().toString().length()>0)
        {
            setmSubmitButtonEnable(true);
        }
        else
        {
            setmSubmitButtonEnable(false);
        }
    }

    private void setmSubmitButtonEnable(boolean isEnable) {
        // Background and enabled flag change together so the button's look matches whether it
        // accepts clicks.
        if (isEnable) {
            mSubmitButton.setBackgroundResource(R.drawable.btn_radius_shape_blue);
            mSubmitButton.setEnabled(true);
        } else {
            mSubmitButton.setBackgroundResource(R.drawable.btn_radius_shape_blue_disable);
            mSubmitButton.setEnabled(false);
        }
    }

    protected void setListener() {
        mEditText4.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
    }

    /**
     * mEditText4 is a TextView used as a picker, so it is toggled by clickability rather than
     * setEnabled. Editable mode shows the submit button and hides the status row; locked mode does
     * the reverse.
     */
    protected void initFormEditable(boolean isEditable) {
        mEditText1.setEnabled(isEditable);
        mEditText2.setEnabled(isEditable);
        mEditText3.setEnabled(isEditable);

        mEditText4.setClickable(isEditable);
        mSubmitButton.setClickable(isEditable);

        if(isEditable == true ){
            mSubmitButton.setVisibility(View.VISIBLE);
            mStatusLayout.setVisibility(View.GONE);
        }else{
            mSubmitButton.setVisibility(View.GONE);
            mStatusLayout.setVisibility(View.VISIBLE);
        }
    }

    //数据绑定到界面UI上
    protected void setViewData(PartnerInfo pInfo) {

        //在数据为空时允许用户输入
        initFormEditable((pInfo == null) ? true : false);

        // A null record means there is no application, so the form stays empty and editable.
        // Otherwise the record is shown read-only, and mId is kept so a later submit targets that
        // record.
        if(pInfo == null ) return;

        mId = pInfo.getId();
        mEditText1.setText(pInfo.getPartnerName());
        mEditText2.setText(pInfo.getLinkman());
        mEditText3.setText(pInfo.getMobile());

        mEditText4.setText(pInfo.getProvinceAndCity());

        //状态
        UIUtil.getInstance().setPartnerStatusStr(mStatusText, pInfo.getStatus());
    }

    //-----------------------------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        //防止快速双击
        if (FastClickUtils.isFastClick(v.getId()))
            return;

        // Repeated fast clicks were already dropped per view id by FastClickUtils above.
        switch (v.getId()) {
            case R.id.id_common_button: {
                requestSubmit();
                break;
            }
            case R.id.id_common_edittext4: {
                // Opens the province picker with city selection on. The chosen values come back in
                // onActivityResult under REQUEST_LOCATION_REGION_PROVINCE.
                ARouter.getInstance()
                        .build("/select/province_list")
                        .withBoolean("mIsSelectCity", true)
                        .navigation(this, IntentParamConst.REQUEST_LOCATION_REGION_PROVINCE);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or a null result intent leaves the current region untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == IntentParamConst.REQUEST_LOCATION_REGION_PROVINCE) {    //选择省市
                if (data == null) {
                    return;
                }

                mProvinceId = data.getStringExtra("mProvinceId");
                mProvinceName = data.getStringExtra("mProvinceName");

                mCityId = data.getStringExtra("mCityId");
                mCityName = data.getStringExtra("mCityName");

                // Displayed as "Province/City". If an extra is absent, string concatenation puts
                // "null" in its place.
                mEditText4.setText(mProvinceName + "/" + mCityName);
                // setText already triggers the watcher's afterTextChanged; this call checks the
                // form once more explicitly.
                checkInputState();
            }
        }
    }

    public void requestRefresh(boolean pullToRefresh) {
        // The pullToRefresh flag travels to the presenter as the message's object array.
        mPresenter.requestGetPartnerInfo(Message.obtain(this, new Object[]{pullToRefresh}));
    }

    public void requestSubmit() {
        // Sends mId (null for a new application) together with the four field texts; the last
        // argument is passed as null.
        mPresenter.requestSetPartnerInfo(
                Message.obtain(this, new Object[]{true}),
                mId,
                mEditText1.getText().toString(),
                mEditText2.getText().toString(),
                mEditText3.getText().toString(),
                mEditText4.getText().toString(),
                null
        );
    }

    @Override
    public ShopPresenter obtainPresenter() {
        mRxPermissions = new RxPermissions(this);
        return new ShopPresenter(ArtUtils.obtainAppComponentFromContext(this), mRxPermissions);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_partner_apply;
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
    public void handleMessage(@NonNull Message msg) {
        Preconditions.checkNotNull(msg);
        handleMessageDefault(msg);

        // Runs after handleMessageDefault has processed the message.
        switch (msg.what) {
            case MsgParamConst.ACTION_SUCCUESS: {
                // Marks the first load as done so checkInputState may enable submit. The payload
                // can be null when nothing is on record.
                isRequestFinished = true;
                PartnerInfo pInfo = (PartnerInfo)msg.obj;
                setViewData(pInfo);
                break;
            }
            case MsgParamConst.ACTION_SUBMIT_SUCCUESS: {
                // Locks the form before the dialog so the submitted values cannot be edited again.
                initFormEditable(false);
                AlertDialogUtil.getInstance().showSuccessMsgAndFinish(this, "提交成功！亲，请保持电话畅通哦！");
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        //隐藏键盘
        DeviceUtils.hideSoftKeyboard(this, mEditText1);
        // Hides the keyboard for each of the three EditTexts. mEditText4 is a TextView and is not
        // passed here.
        DeviceUtils.hideSoftKeyboard(this, mEditText2);
        DeviceUtils.hideSoftKeyboard(this, mEditText3);

        super.onBackPressed();
    }
}
