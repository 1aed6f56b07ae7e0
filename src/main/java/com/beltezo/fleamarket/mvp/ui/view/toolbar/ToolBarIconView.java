/*
 * Runs a toolbar with a back image, a left text, a title and two right images, filled into the
 * @BindView fields. initView shows or hides the back image. When it is shown, this class is its
 * click listener and finishes the activity held by ToolBarView, and rapid repeat taps on the same
 * view id are dropped through FastClickUtils. The left and right setters attach a caller listener
 * only when it is non-null, then make their view visible.
 */
package com.beltezo.fleamarket.mvp.ui.view.toolbar;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.base.ToolBarView;

public class ToolBarIconView extends ToolBarView implements View.OnClickListener{

    @BindView(R.id.id_toolbar_leftimage)
    ImageView mToolbarLeftImage;
    @BindView(R.id.id_toolbar_lefttext)
    TextView mToolbarLeftText;
    @BindView(R.id.id_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.id_toolbar_rightimage1)
    ImageView mToolbarRightImage1;
    @BindView(R.id.id_toolbar_rightimage2)
    ImageView mToolbarRightImage2;

    public ToolBarIconView(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView(boolean isshowleft) {
        if(isshowleft){
            setLeftImage();
        }else{
            mToolbarLeftImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtils.isFastClick(v.getId())) {
            return;
        }
        // Only the back image is routed here; the left text and the right images use the caller's
        // own listeners.
        switch (v.getId()) {
            case R.id.id_toolbar_leftimage:
                mActivity.finish();
                break;
        }
    }

    //left/title/right

    public void setTitle(String title){
        mToolbarTitle.setText(title);
    }

    public void setLeftImage() {
        mToolbarLeftImage.setVisibility(View.VISIBLE);
        mToolbarLeftImage.setOnClickListener(this);
    }

    public void setLeftImage(@DrawableRes int resid) {
        // A resid of 0 or less keeps the current drawable and does not attach this listener, yet
        // the image is still shown, so the back image finishes the activity only if setLeftImage()
        // ran earlier.
        if(resid > 0){
            mToolbarLeftImage.setImageResource(resid);
            mToolbarLeftImage.setOnClickListener(this);
        }
        mToolbarLeftImage.setVisibility(View.VISIBLE);
    }

    public void setLeftText(String text, View.OnClickListener listener) {
        mToolbarLeftText.setText(text);
        // A null listener leaves any earlier listener on the text instead of clearing it.
        if(null != listener) {
            mToolbarLeftText.setOnClickListener(listener);
        }
        mToolbarLeftText.setVisibility(View.VISIBLE);
    }

    public void setRightImage1(@DrawableRes int resid,View.OnClickListener listener){
        mToolbarRightImage1.setImageResource(resid);
        if(null != listener) {
            mToolbarRightImage1.setOnClickListener(listener);
        }
        mToolbarRightImage1.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike setRightImage1, this leaves the image's drawable as it is.
     */
    public void setRightImageClickListener1(View.OnClickListener listener) {
        if(null != listener) {
            mToolbarRightImage1.setOnClickListener(listener);
        }
        mToolbarRightImage1.setVisibility(View.VISIBLE);
    }

    public void setRightImage2(@DrawableRes int resid,View.OnClickListener listener){
        mToolbarRightImage2.setImageResource(resid);
        if(null != listener) {
            mToolbarRightImage2.setOnClickListener(listener);
        }
        mToolbarRightImage2.setVisibility(View.VISIBLE);
    }
    public void setRightImageClickListener2(View.OnClickListener listener) {
        if(null != listener) {
            mToolbarRightImage2.setOnClickListener(listener);
        }
        mToolbarRightImage2.setVisibility(View.VISIBLE);
    }

    public ImageView getmToolbarLeftImage() {
        return mToolbarLeftImage;
    }

    public TextView getmToolbarLeftText() {
        return mToolbarLeftText;
    }

    public TextView getmToolbarTitle() {
        return mToolbarTitle;
    }
}
