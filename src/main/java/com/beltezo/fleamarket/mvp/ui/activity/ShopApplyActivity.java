/*
 * Shows a repair-shop application form whose contents come from ShopPresenter. On start it
 * requests the user's existing RepairShop, and the reply reaches handleMessage. If a shop comes
 * back, the form is filled read-only with its review status; if none comes back, the form is
 * unlocked for entry. The category and region fields are filled by picker screens opened through
 * ARouter, and their results are read in onActivityResult. A shared TextWatcher reruns
 * checkInputState on each edit, and submitting sends the field texts with the stored id to the
 * presenter.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.app.Activity;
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
import com.beltezo.fleamarket.mvp.model.entity.RepairShop;
import com.beltezo.fleamarket.mvp.presenter.ShopPresenter;
import com.beltezo.fleamarket.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.Preconditions;

@Route(path= "/business/shop_apply")
public class ShopApplyActivity extends BaseImmersionBarActivity<ShopPresenter> implements IView, View.OnClickListener {
    // 标题栏控件管理
    private ToolBarTitleView mToolBarView;

    /**
     * Becomes true only when the first load reply arrives in handleMessage. Until then
     * checkInputState keeps submit disabled even if every field is already filled.
     */
    private boolean isRequestFinished = false;

    @BindView(R.id.id_statusbar_view) View view;
    @BindView(R.id.id_toolbar) Toolbar toolbar;

    /**
     * The category and address fields are TextViews set only from picker results in
     * onActivityResult. setListener makes a click on them open a picker instead of accepting typed
     * text.
     */
    @BindView(R.id.id_common_edittext1) TextView mEditText1;            /** 种类输入 **/
    @BindView(R.id.id_common_edittext2) EditText mEditText2;            /** 联系人输入 **/
    @BindView(R.id.id_common_edittext3) EditText mEditText3;            /** 手机号输入 **/
    @BindView(R.id.id_common_edittext4) TextView mEditText4;            /** 地址输入 **/
    @BindView(R.id.id_common_edittext5) EditText mEditText5;            /** 备注输入 **/

    @BindView(R.id.id_common_button) TextView mSubmitButton;            /** 提交按钮 **/
    @BindView(R.id.id_common_layout10) LinearLayout mStatusLayout;  /** 审核状态布局 **/
    @BindView(R.id.id_common_text10) TextView mStatusText;          /** 审核状态 **/

    /**
     * Id of the loaded shop, set in setViewData. It stays null when the load returned no shop and
     * is passed unchanged to requestSetRepairShop.
     */
    private Integer mId = null;
    /** 省份ID **/
    private String mProvinceId;
    /** 省份名称 **/
    private String mProvinceName;
    /** 市ID **/
    private String mCityId;
    /** 市名称 **/
    private String mCityName;

    /**
     * 初始化界面传递参数
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        initToolbar();
        initViews();
        setListener();
        // The load request is sent last, after watchers and click listeners are attached, so the
        // reply finds the views fully wired.
        requestRefresh(true);
    }

    private void initToolbar(){
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(toolbar);
        mToolBarView.setTitle("维修店管理");
    }

    protected void initViews() {
        mEditText1.addTextChangedListener(mSubmietButtonEnable);
        mEditText2.addTextChangedListener(mSubmietButtonEnable);
        mEditText3.addTextChangedListener(mSubmietButtonEnable);
        mEditText4.addTextChangedListener(mSubmietButtonEnable);

        // The form starts read-only with the submit button hidden. Only a load reply carrying no
        // shop makes it editable.
        initFormEditable(false);
    }

    /**
     * Submit is enabled only when the load has finished, category, contact and address are
     * non-empty, and the phone text is exactly 11 characters. For example, a 10-digit number keeps
     * it disabled and typing the 11th digit enables it. The remark field takes no part in this
     * check.
     */
    private void checkInputState() {
        if (isRequestFinished
                && mEditText1.getText() != null
                && mEditText1.getText().toString().length() > 0
                && mEditText2.getText() != null
                && mEditText2.getText().toString().length() > 0
                && mEditText3.getText() != null
                && mEditText3.getText().toString().length() == 11
                && mEditText4.getText() != null
                && mEditText4.getText().toString().length() > 0) {
            setmSubmitButtonEnable(true);
        } else {
            setmSubmitButtonEnable(false);
        }
    }

    /**
     * The background and the enabled flag change together, so the disabled look always matches a
     * button that ignores taps.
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

    /**
     * 初始化Presenter
     */
    @Override
    public ShopPresenter obtainPresenter() {
        // mRxPermissions must be set before the presenter is built because the constructor
        // receives it.
        mRxPermissions = new RxPermissions(this);
        return new ShopPresenter(ArtUtils.obtainAppComponentFromContext(this), mRxPermissions);
    }

    public void setData() {

    }

    protected void setListener(){
        mEditText1.setOnClickListener(this);
        mEditText4.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // 加入防快速点击事件处理
        if (FastClickUtils.isFastClick(view.getId())) {
            return;
        }
        // Category and address clicks start pickers for a result. The request codes route each
        // reply to its case in onActivityResult.
        switch (view.getId()){
            case R.id.id_common_button:
                requestSubmit();
                break;
            case R.id.id_common_edittext1:
                ARouter.getInstance()
                        .build("/select/category_list")
                        .navigation(this, IntentParamConst.REQUEST_CATGORY);
                break;
            case R.id.id_common_edittext4:
                // The mIsSelectCity flag is passed to the picker, and its reply is read under
                // REQUEST_LOCATION_REGION_PROVINCE as province and city extras.
                ARouter.getInstance()
                        .build("/select/province_list")
                        .withBoolean("mIsSelectCity", true)
                        .navigation(this, IntentParamConst.REQUEST_LOCATION_REGION_PROVINCE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves every field as it was.
        if(resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case IntentParamConst.REQUEST_CATGORY:
                if(data == null){
                    return;
                }
                String typeName = data.getStringExtra("mTypeName");
                // setText also fires the shared TextWatcher on this field, so the submit state is
                // rechecked here as well.
                mEditText1.setText(typeName);
                checkInputState();
                break;
            case IntentParamConst.REQUEST_LOCATION_REGION_PROVINCE:
                if(data == null){
                    return;
                }
                // Ids and names are kept in fields, and the address shows as province/city; names
                // A and B display as A/B. The TextWatcher on mEditText4 then rechecks the submit
                // state.
                mProvinceId = data.getStringExtra("mProvinceId");
                mProvinceName = data.getStringExtra("mProvinceName");
                mCityId = data.getStringExtra("mCityId");
                mCityName = data.getStringExtra("mCityName");
                mEditText4.setText(mProvinceName + "/" + mCityName);
                break;
        }
    }

    /**
     * 表单输入状态
     */
    protected void initFormEditable(boolean isEditable) {
        // Picker fields are locked through clickability, while typed fields use setEnabled. In
        // read-only mode the status row takes the submit button's place.
        mEditText1.setClickable(isEditable);
        mEditText2.setEnabled(isEditable);
        mEditText3.setEnabled(isEditable);
        mEditText4.setClickable(isEditable);
        mEditText5.setEnabled(isEditable);
        mSubmitButton.setClickable(isEditable);

        if(isEditable){
            mSubmitButton.setVisibility(View.VISIBLE);
            mStatusLayout.setVisibility(View.GONE);
        }else{
            mSubmitButton.setVisibility(View.GONE);
            mStatusLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 设置显示的数据
     */
    protected void setViewData(RepairShop data){
        // A null shop leaves the form empty and editable for a new entry. A non-null shop makes it
        // read-only, with its values and status shown.
        initFormEditable(data == null);
        if(data == null){
            return;
        }
        mId = data.getId();
        mEditText1.setText(data.getRepairType());
        mEditText2.setText(data.getLinkman());
        mEditText3.setText(data.getMobile());
        mEditText4.setText(data.getProvinceAndCity());
        mEditText5.setText(data.getRemark());

        // UIUtil fills the status label from the shop's status value.
        UIUtil.getInstance().setRepairShopStatusStr(mStatusText, data.getStatus());
    }

    /**
     * 表单输入变化监听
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
            // Each change in any of the four watched fields reruns the full validation rather than
            // checking only the changed field.
            checkInputState();
        }
    };

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // handleMessageDefault runs for every message before the switch, so the cases below add
        // only this screen's handling.
        handleMessageDefault(message);

        switch (message.what) {
            case MsgParamConst.ACTION_SUCCUESS:
                // The flag is set before setViewData, so the watcher calls triggered by its
                // setText calls already see the load as finished.
                isRequestFinished = true;
                RepairShop info = (RepairShop) message.obj;

                setViewData(info);
                break;
            case MsgParamConst.ACTION_SUBMIT_SUCCUESS:
                // The form is locked before the success dialog appears, which hides the button and
                // prevents a second submit.
                initFormEditable(false);

                AlertDialogUtil.getInstance().showSuccessMsgAndFinish(this, "提交成功！亲，请保持电话畅通哦！");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden for each typed field before leaving, whichever one had focus.
        DeviceUtils.hideSoftKeyboard(this, mEditText2);
        DeviceUtils.hideSoftKeyboard(this, mEditText3);
        DeviceUtils.hideSoftKeyboard(this, mEditText5);

        super.onBackPressed();
    }

    /**
     * 刷新数据
     */
    public void requestRefresh(boolean isRefresh){
        // The refresh flag travels in the message objects, and the reply returns through
        // handleMessage as ACTION_SUCCUESS.
        mPresenter.requestGetRepairShop(Message.obtain(this, new Object[] {isRefresh}));
    }

    /**
     * 提交表单
     */
    public void requestSubmit(){
        // Sends the current texts in form order with the loaded id. A successful save returns as
        // ACTION_SUBMIT_SUCCUESS in handleMessage.
        mPresenter.requestSetRepairShop(Message.obtain(this, new Object[]{true}),
                mId,
                mEditText1.getText().toString(),
                mEditText2.getText().toString(),
                mEditText3.getText().toString(),
                mEditText4.getText().toString(),
                null,
                mEditText5.getText().toString());
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returned to the base class as the layout for this screen.
        return R.layout.activity_shop_apply;
    }
}
