package com.beltezo.fleamarket.mvp.ui.fragment.base.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Base of the app's dialog fragments. It inflates setLayoutId(), binds the subclass's @BindView
 * fields, sets up the bar and calls initView once the dialog exists. mWindow, mWidth and mHeight
 * (the screen size in pixels) are set in onStart, after the dialog is shown, so subclasses size
 * and place the window in their onStart after calling super.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected final String TAG = this.getClass().getSimpleName();

    protected View mRootView;
    protected Window mWindow;
    protected ImmersionBar mImmersionBar;
    protected int mWidth;
    protected int mHeight;
    private Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    /**
     * The dialog has its content by now, so the bar can be set up on its window before the
     * subclass fills its views.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(true);
        mWindow = dialog.getWindow();
        // A plain background drops the default dialog insets, so setLayout sizes the content.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
    }

    /**
     * Creates the bar for this dialog's window; subclasses add their own settings and call init.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this, getDialog());
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Runs once the views are bound and the bar is set up.
     */
    protected void initView() {
    }

    /**
     * The layout of the dialog's content.
     */
    @LayoutRes
    protected abstract int setLayoutId();

    /**
     * Closes the dialog; safe to call after the state has been saved.
     */
    public void diss() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        mRootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        mImmersionBar = null;
        mWindow = null;
    }
}
