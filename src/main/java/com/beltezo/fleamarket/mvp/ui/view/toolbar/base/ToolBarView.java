package com.beltezo.fleamarket.mvp.ui.view.toolbar.base;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the toolbar helpers. A subclass declares its toolbar children with @BindView; fillView
 * binds them from inside the given toolbar and then lets the subclass set them up.
 */
public abstract class ToolBarView {

    protected Activity mActivity;
    protected Toolbar mToolbar;
    private Unbinder mUnbinder;

    public ToolBarView(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Same as fillView(toolbar, true): the left (back) item is shown.
     */
    public void fillView(Toolbar toolbar) {
        fillView(toolbar, true);
    }

    /**
     * Binds this helper's views, which must all be children of toolbar, then calls initView.
     */
    public void fillView(Toolbar toolbar, boolean isShowLeft) {
        mToolbar = toolbar;
        mUnbinder = ButterKnife.bind(this, toolbar);
        initView(isShowLeft);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Drops the view references; the helper must not be used after this.
     */
    public void unbind() {
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        mToolbar = null;
    }

    protected abstract void initView(boolean isShowLeft);
}
