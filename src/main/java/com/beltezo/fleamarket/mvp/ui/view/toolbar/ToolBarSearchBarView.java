/*
 * Wraps a toolbar layout with a search text view between a left and a right area. Butter Knife
 * fills the view fields from the ids in the @BindView annotations, and they must be filled before
 * any setter runs, since every setter uses them. Callers show each side and attach click listeners
 * through the setters, and the getters hand out the bound views for direct changes. By default the
 * left area uses this object as its click listener, and repeated clicks are filtered per view id.
 */
package com.beltezo.fleamarket.mvp.ui.view.toolbar;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.base.ToolBarView;

public class ToolBarSearchBarView extends ToolBarView implements View.OnClickListener {

    @BindView(R.id.id_toolbar_title_layout)
    LinearLayout mToolbarTitleLayout;
    @BindView(R.id.id_toolbar_left_layout)
    LinearLayout mToolbarLeftLayout;
    @BindView(R.id.id_toolbar_right_layout)
    LinearLayout mToolbarRightLayout;
    @BindView(R.id.id_toolbar_leftimage)
    ImageView mToolbarLeftImage;
    @BindView(R.id.id_toolbar_lefttext)
    TextView mToolbarLeftText;
    @BindView(R.id.toolbar_search_text)
    TextView mToolbarSearchView;
    @BindView(R.id.id_toolbar_righttext)
    TextView mToolbarRightText;
    @BindView(R.id.id_toolbar_rightimage)
    ImageView mToolbarRightImage;

    public ToolBarSearchBarView(Activity activity) {
        super(activity);

    }


    /**
     * Either shows the left area with this object as its click listener, or sets it to GONE so it
     * takes no space in the toolbar.
     */
    @Override
    protected void initView(boolean isShowLeft) {
        if (isShowLeft)
            setLeftVisiable();
        else
            mToolbarLeftLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // A click that FastClickUtils reports as too quick for the same view id is dropped before
        // the switch is reached.
        if (FastClickUtils.isFastClick(v.getId()))
            return;

        switch (v.getId()) {
            case R.id.id_toolbar_left_layout:
                break;
        }
    }

    /**
     * setLeftImage also calls this. It replaces any listener set earlier on the left layout with
     * this object, so call setLeftText or setLeftListener after it when a custom handler is
     * wanted.
     */
    public void setLeftVisiable() {
        mToolbarLeftLayout.setVisibility(View.VISIBLE);
        mToolbarLeftLayout.setOnClickListener(this);
    }

    /**
     * A null listener is ignored and leaves any earlier listener in place. The title layout's
     * visibility is not changed.
     */
    public void setTitleListener(View.OnClickListener onClickListener) {
        if (onClickListener != null){
            mToolbarTitleLayout.setOnClickListener(onClickListener);
        }
    }

    public void setLeftText(String lefttext){
        this.mToolbarLeftText.setText(lefttext);
    }

    /**
     * The listener goes on the whole left layout, not just the text. The layout is made visible
     * even when the listener is null.
     */
    public void setLeftText(String lefttext, View.OnClickListener onClickListener) {
        this.mToolbarLeftText.setText(lefttext);
        if (onClickListener != null)
            mToolbarLeftLayout.setOnClickListener(onClickListener);
        mToolbarLeftLayout.setVisibility(View.VISIBLE);
    }

    public void setLeftListener(View.OnClickListener onClickListener) {
        if (onClickListener != null)
            mToolbarLeftLayout.setOnClickListener(onClickListener);
        mToolbarLeftLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A resId of 0 or below keeps the current drawable. In either case the left area is shown and
     * its listener is reset to this object.
     */
    public void setLeftImage(@DrawableRes int resId) {
        if (resId > 0)
            mToolbarLeftImage.setImageResource(resId);
        setLeftVisiable();
    }

    /**
     * As on the left side, the listener is set on the right layout, which is made visible whether
     * or not a listener is given.
     */
    public void setRightText(String righttext, View.OnClickListener onClickListener) {
        mToolbarRightText.setText(righttext);
        if (onClickListener != null)
            mToolbarRightLayout.setOnClickListener(onClickListener);
        mToolbarRightLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike setRightText, the listener and the visibility apply only to the image view, not to
     * the right layout that holds it.
     */
    public void setRightImage(@DrawableRes int resId, View.OnClickListener onClickListener) {
        mToolbarRightImage.setImageResource(resId);
        if (onClickListener != null)
            mToolbarRightImage.setOnClickListener(onClickListener);
        mToolbarRightImage.setVisibility(View.VISIBLE);

    }

    public void setRightImageClickListener(View.OnClickListener onClickListener) {
        if (onClickListener != null)
            mToolbarRightImage.setOnClickListener(onClickListener);
        mToolbarRightImage.setVisibility(View.VISIBLE);

    }

    /**
     * The getters return the bound views as they are. They return null once
     * ToolBarSearchBarView_ViewBinding.unbind has run.
     */
    public LinearLayout getmToolbarTitleLayout() {
        return mToolbarTitleLayout;
    }

    public LinearLayout getmToolbarLeftLayout() {
        return mToolbarLeftLayout;
    }

    public LinearLayout getmToolbarRightLayout() {
        return mToolbarRightLayout;
    }

    public ImageView getmToolbarLeftImage() {
        return mToolbarLeftImage;
    }

    public TextView getmToolbarLeftText() {
        return mToolbarLeftText;
    }

    public TextView getmToolbarSearchView() {
        return mToolbarSearchView;
    }

    public TextView getmToolbarRightText() {
        return mToolbarRightText;
    }

    public ImageView getmToolbarRightImage() {
        return mToolbarRightImage;
    }
}
