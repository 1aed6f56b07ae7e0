/*
 * Runs a toolbar with a left area holding an image and text, a search icon with an editable search
 * field, and a right area holding text and an image. initView shows or hides the whole left
 * layout, and showing it registers this class as the left layout's click listener. A listener
 * passed to setLeftText or setLeftListener replaces that one. The getters expose the bound views,
 * including the EditText, so callers read the query and attach text or action listeners
 * themselves.
 */
package com.beltezo.fleamarket.mvp.ui.view.toolbar;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.base.ToolBarView;

public class ToolBarSearchBarEditView extends ToolBarView implements View.OnClickListener {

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
    @BindView(R.id.toolbar_search_icon)
    ImageView mToolbarSearchIcon;
    @BindView(R.id.toolbar_search_text)
    EditText mToolbarSearchView;
    @BindView(R.id.id_toolbar_righttext)
    TextView mToolbarRightText;
    @BindView(R.id.id_toolbar_rightimage)
    ImageView mToolbarRightImage;

    public ToolBarSearchBarEditView(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView(boolean isshowleft) {
        if(isshowleft){
            setLeftVisiable();
        }else{
            mToolbarLeftLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        //忽略快速重复点击
        if (FastClickUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.id_toolbar_left_layout:
                break;
        }
    }

    /**
     * A view holds a single click listener, so this call puts this class back as the left layout's
     * listener, even after a caller set its own.
     */
    public void setLeftVisiable() {
        mToolbarLeftLayout.setVisibility(View.VISIBLE);
        mToolbarLeftLayout.setOnClickListener(this);
    }


    /**
     * Null is ignored and leaves any earlier title listener in place; the title layout's
     * visibility is not changed.
     */
    public void setTitleListener(View.OnClickListener listener){
        if(null != listener){
            mToolbarTitleLayout.setOnClickListener(listener);
        }
    }

    /**
     * Only the text changes; visibility and listener stay as they were, so the left layout may
     * still be hidden.
     */
    public void setLeftText(String title){
        mToolbarLeftText.setText(title);
    }

    /**
     * Unlike the one-argument form, this also shows the left layout, and the listener goes on the
     * whole layout rather than on the text view.
     */
    public void setLeftText(String text,View.OnClickListener listener){
        mToolbarLeftText.setText(text);
        if(null != listener){
            mToolbarLeftLayout.setOnClickListener(listener);
        }
        mToolbarLeftLayout.setVisibility(View.VISIBLE);
    }

    public void setLeftListener(View.OnClickListener listener){
        if(null != listener){
            mToolbarLeftLayout.setOnClickListener(listener);
        }
        mToolbarLeftLayout.setVisibility(View.VISIBLE);
    }

    /**
     * This goes through setLeftVisiable, which re-registers this class as the left layout's
     * listener, so call it before setLeftListener or setLeftText, or the caller's listener will be
     * replaced.
     */
    public void setLeftImage(@DrawableRes int resid){
        if(resid > 0){
            mToolbarLeftImage.setImageResource(resid);
        }
        setLeftVisiable();
    }



    /**
     * The listener goes on the whole right layout, whereas setRightImage puts its listener on the
     * image view alone.
     */
    public void setRightText(String text, View.OnClickListener listener) {
        mToolbarRightText.setText(text);
        if(null != listener) {
            mToolbarRightLayout.setOnClickListener(listener);
        }
        mToolbarRightLayout.setVisibility(View.VISIBLE);
    }

    public void setRightImage(@DrawableRes int resid,View.OnClickListener listener){
        mToolbarRightImage.setImageResource(resid);
        if(null != listener) {
            mToolbarRightImage.setOnClickListener(listener);
        }
        mToolbarRightImage.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the drawable from the layout or from an earlier setRightImage call.
     */
    public void setRightImageClickListener(View.OnClickListener listener) {
        if(null != listener) {
            mToolbarRightImage.setOnClickListener(listener);
        }
        mToolbarRightImage.setVisibility(View.VISIBLE);
    }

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

    public EditText getmToolbarSearchView() {
        return mToolbarSearchView;
    }

    public ImageView getmToolbarSearchIcon() {
        return mToolbarSearchIcon;
    }

    public TextView getmToolbarRightText() {
        return mToolbarRightText;
    }

    public ImageView getmToolbarRightImage() {
        return mToolbarRightImage;
    }
}
