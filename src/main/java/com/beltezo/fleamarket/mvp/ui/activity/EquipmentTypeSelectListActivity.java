/*
 * Shows a list of equipment types read from a local ObjectBox store and returns the tapped one to
 * the activity that started this screen. initData opens the box and runs the base setup, the
 * toolbar and the views, then requestRefresh asks CommonPresenter to fetch the types. The list is
 * rebuilt from the box whenever loading ends and again when the presenter sends ACTION_SUCCUESS.
 * The adapter is created in obtainPresenter and passed into the presenter, so both work on the
 * same adapter. Pull-to-refresh and load-more are switched off, so the screen depends on the
 * request made in initData.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.MyApplication;
import com.beltezo.fleamarket.app.utils.DataUtil;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentType;
import com.beltezo.fleamarket.mvp.presenter.CommonPresenter;
import com.beltezo.fleamarket.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.beltezo.fleamarket.mvp.ui.adapter.EquipmentListSelectAdapter;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

@Route(path = "/select/category_list")
public class EquipmentTypeSelectListActivity extends BaseImmersionBarRefreshListActivity<CommonPresenter> implements IView, View.OnClickListener, DialogInterface.OnDismissListener {

    @BindView(R.id.id_statusbar_view)
    View view;

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    private ToolBarTitleView mToolBarView;
    private ImmersionBar mImmersionBarDialog = null;

    /**
     * ObjectBox box for EquipmentType; setData reads every stored row from it.
     */
    private Box<EquipmentType> mBox;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);

        // The box must be open before requestRefresh runs, because setData is reached from
        // hideLoading and handleMessage and queries it.
        mBox = MyApplication.getBoxStore().boxFor(EquipmentType.class);

        // The base list setup runs before this class touches its toolbar and refresh layout.
        super.initData(savedInstanceState);
        initToolbar();

        initViews();

        setListener();

        requestRefresh(true);
    }


    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(mToolbar);
        mToolBarView.setTitle("\u8bbe\u5907\u7c7b\u578b");
    }

    //初始化 各View
    protected void initViews() {
        //禁止刷新
        mRefreshLayout.setEnableRefresh(false);
        //连续下拉不能加载功能
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Replaces the adapter's rows with every row in the box. The adapter's own list is cleared and
     * refilled in place, so it stays the same list object. A null or empty query result leaves the
     * list cleared, and the screen shows no items. If the adapter does not exist yet, nothing
     * happens. notifyDataSetChanged then redraws all rows.
     */
    public void setData(){
        List<EquipmentType> list = mBox.query().build().find();
        if(mAdapter!=null) {
            mAdapter.getData().clear();
            if(DataUtil.isListNotEmpty(list)) {
                mAdapter.getData().addAll(list);
            }
            mAdapter.notifyDataSetChanged();
        }
    }
    //下拉加载
    @Override
    public void requestRefresh(boolean pullToRefresh) {
        super.requestRefresh(pullToRefresh);
        // Message.obtain ties the request to this view. The pullToRefresh flag travels to the
        // presenter inside the Message, and replies come back through handleMessage.
        mPresenter.requestEquipmentType(Message.obtain(this, new Object[]{pullToRefresh}));
    }

    protected void setListener() {

    }

    @Override
    public void onClick(View view) {
        if (FastClickUtils.isFastClick(view.getId())) {// 防快速点击
            return;
        }
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_list_toolbar;
    }

    @Nullable
    @Override
    public CommonPresenter obtainPresenter() {
        // The adapter and permissions are built here because the presenter's constructor takes
        // both, so they must exist before the presenter does.
        mRxPermissions = new RxPermissions(this);
        mAdapter = new EquipmentListSelectAdapter(new ArrayList<>());

        //设置列表单机事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, which setData keeps in step with the
                // box.
                EquipmentType equipmentType = (EquipmentType) mAdapter.getData().get(position);
                Intent intent = new Intent();
                // The caller reads the chosen type back under the keys mTypeId and mTypeName.
                intent.putExtra("mTypeId", equipmentType.getId());
                intent.putExtra("mTypeName", equipmentType.getTypeName());

                // RESULT_OK with these extras, followed by finish, hands the choice back to the
                // activity that started this screen for a result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        return new CommonPresenter(ArtUtils.obtainAppComponentFromContext(this), mAdapter, mRxPermissions, AppParamConst.COMMON_ENTITY_TYPE.PROVINCE);
    }


    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Once a dialog closes, keyboard handling is turned back on for the screen's immersion
        // bar. The dialog's own bar is released only if one was set.
        mImmersionBar.keyboardEnable(true).init();

        if (mImmersionBarDialog != null) {
            mImmersionBarDialog.destroy();
        }
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        // Stops the refresh state and the waiting dialog, then reloads from the box. The list is
        // therefore rebuilt after every load, even when no ACTION_SUCCUESS message arrives.
        finishRefresh();
        LoadingView.hideWaiting(this);
        setData();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // The base default handling runs first. ACTION_SUCCUESS then reloads the list from the
        // box.
        handleMessageDefault(message);

        switch (message.what) {
                case MsgParamConst.ACTION_SUCCUESS:
                    setData();
                    break;
            default:
                break;
        }
    }


}
