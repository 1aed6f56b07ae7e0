/*
 * Bare right-side dialog: docks its window to the top-right at two thirds of the width with the
 * RightDialog animation, pads its toolbar under the status bar, and re-applies the host screen's
 * ImmersionBar when destroyed.
 */
package com.beltezo.fleamarket.mvp.ui.fragment.base.dialog;

import android.support.v7.widget.Toolbar;
import android.view.Gravity;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;

/**
 * description:右侧出现的弹窗模板
 */

public class RightDialogFragment extends BaseDialogFragment {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    protected ToolBarTitleView mToolBarView;

    private ImmersionBar mParentImmersionBar;
    /**
     * The parent bar may be null; onDestroy then leaves the host's bar alone.
     */
    public static RightDialogFragment newInstance(ImmersionBar parentImmersionBar) {
        RightDialogFragment fragment = new RightDialogFragment();
        fragment.mParentImmersionBar = parentImmersionBar;
        return fragment;
    }
    @Override
    public void onStart() {
        super.onStart();
        mWindow.setGravity(Gravity.TOP | Gravity.END);
        mWindow.setWindowAnimations(R.style.RightDialog);
        // Integer math, multiply first: a 900 pixel base width gives 600.
        mWindow.setLayout(mWidth*2/3, mHeight);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the host screen's bar after this dialog's own bar settings were applied.
        if(mParentImmersionBar!=null){
            mParentImmersionBar.keyboardEnable(true).init();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_dialog;
    }
}
