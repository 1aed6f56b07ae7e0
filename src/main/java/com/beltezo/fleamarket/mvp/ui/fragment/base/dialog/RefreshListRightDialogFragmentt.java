/*
 * Right-side slide-in dialog that also implements the framework's fragment and refresh-view
 * interfaces for a list screen. A static factory stores the host screen's ImmersionBar, onStart
 * docks the window to the top-right at two thirds of the width, initImmersionBar offsets the bound
 * toolbar below the status bar, and onDestroy re-applies the host's bar. The presenter, cache,
 * data and refresh callbacks do nothing here, so any behaviour must come from a subclass.
 */
package com.beltezo.fleamarket.mvp.ui.fragment.base.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.mvp.ui.view.refresh.IRefreshView;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;

import me.jessyan.art.base.delegate.IFragment;
import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

/**
 * description:右侧出现的弹窗列表模板
 */


public class RefreshListRightDialogFragmentt<P extends IPresenter> extends BaseDialogFragment implements IFragment<P>,IRefreshView {

    /**
     * Passed to titleBar in initImmersionBar, so it must already be bound when that method runs.
     */
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    protected ToolBarTitleView mToolBarView;
    /**
     * Uses the runtime class, so subclasses log under their own simple name.
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected P mPresenter;
    protected RxPermissions mRxPermissions;
    private Cache<String, Object> mCache;
    private ImmersionBar mParentImmersionBar;
    /**
     * The parent bar is kept in a plain field, not in the arguments bundle; it may be null, and
     * onDestroy then skips the restore.
     */
    public static RefreshListRightDialogFragmentt newInstance(ImmersionBar parentImmersionBar) {
        RefreshListRightDialogFragmentt fragment = new RefreshListRightDialogFragmentt();
        fragment.mParentImmersionBar = parentImmersionBar;
        return fragment;
    }
    @Override
    public void onStart() {
        super.onStart();
        mWindow.setGravity(Gravity.TOP | Gravity.END);
        mWindow.setWindowAnimations(R.style.RightDialog);
        // Width is multiplied before dividing to keep integer precision: a 1080 pixel wide base
        // gives 1080*2/3 = 720, and the height is used in full.
        mWindow.setLayout(mWidth*2/3, mHeight);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable lets the bar adjust the layout when the soft keyboard opens inside the
        // dialog.
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Re-initialises the host screen's bar after the dialog's own bar was applied, so the
        // host's keyboard handling is active again.
        if(mParentImmersionBar!=null){
            mParentImmersionBar.keyboardEnable(true).init();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_dialog;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns null, so the view comes from the layout id given by setLayoutId.
        return null;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Nullable
    public P obtainPresenter() {
        return null;
    }

    @Override
    public void setPresenter(@Nullable P presenter) {

    }

    @NonNull
    public Cache<String, Object> provideCache() {
        return null;
    }

    @Override
    public void requestRefresh(boolean isLoadMore) {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void handleRefreshLoadMoreMessage(Message message) {

    }
}
