/*
 * Wraps a toolbar made of a title text with an image and a text on each side, whose views Butter
 * Knife binds from the @BindView ids. Callers set the title and show each side view with its own
 * listener through the setters, and the getters return the bound views. By default the left image
 * acts as a back control: clicking it finishes the hosting activity, and rapid repeat clicks are
 * filtered per view id.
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

public class ToolBarTitleView extends ToolBarView implements View.OnClickListener {

    @BindView(R.id.id_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.id_toolbar_leftimage)
    ImageView mToolbarLeftImage;
    @BindView(R.id.id_toolbar_lefttext)
    TextView mToolbarLeftText;
    @BindView(R.id.id_toolbar_rightimage)
    ImageView mToolbarRightImage;
    @BindView(R.id.id_toolbar_righttext)
    TextView mToolbarRightText;

    public ToolBarTitleView(Activity activity) {
        super(activity);

    }


    /**
     * Only the left image is shown or hidden here, with no enclosing left layout. The left text
     * view keeps whatever visibility it already has.
     */
    @Override
    protected void initView(boolean isShowLeft) {
        if (isShowLeft)
        setLeftImage();
        else
            mToolbarLeftImage.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Drops a click that FastClickUtils reports as too quick for this view id, so a fast
        // double tap does not call finish a second time.
        if (FastClickUtils.isFastClick(v.getId()))
            return;

        switch (v.getId()) {
            case R.id.id_toolbar_leftimage:
                // mActivity comes from ToolBarView. Only the left image reaches this case, because
                // it is the only view this class gives itself as listener.
                mActivity.finish();
                break;
        }
    }

    public void setTitle(String title) {
        mToolbarTitle.setText(title);
    }

    public void setLeftImage(){
        mToolbarLeftImage.setVisibility(View.VISIBLE);
        mToolbarLeftImage.setOnClickListener(this);
    }

    /**
     * For a resId of 0 or below, neither the drawable nor the listener changes, yet the image is
     * still shown. For example, setLeftImage(0) after initView(false) makes the image visible
     * without attaching this class's finish handler.
     */
    public void setLeftImage(@DrawableRes int resId) {
        if (resId > 0) {
            mToolbarLeftImage.setImageResource(resId);
            mToolbarLeftImage.setOnClickListener(this);
        }
        mToolbarLeftImage.setVisibility(View.VISIBLE);
    }

    /**
     * The listener goes on the text view itself, not on a layout. A null listener keeps the
     * current one, and the text is shown either way.
     */
    public void setLeftText(String lefttext, View.OnClickListener onClickListener) {
        this.mToolbarLeftText.setText(lefttext);
        if(onClickListener != null)
            mToolbarLeftText.setOnClickListener(onClickListener);
        mToolbarLeftText.setVisibility(View.VISIBLE);
    }

    public void setRightText(String righttext, View.OnClickListener onClickListener) {
        mToolbarRightText.setText(righttext);
        if(onClickListener != null)
            mToolbarRightText.setOnClickListener(onClickListener);
        mToolbarRightText.setVisibility(View.VISIBLE);
    }

    public void setRightImage(@DrawableRes int resId, View.OnClickListener onClickListener) {
        mToolbarRightImage.setImageResource(resId);
        if(onClickListener != null)
            mToolbarRightImage.setOnClickListener(onClickListener);
        mToolbarRightImage.setVisibility(View.VISIBLE);

    }

    /**
     * A null listener keeps the current one, and the image is made visible either way.
     */
    public void setRightImageClickListener(View.OnClickListener onClickListener) {
        if(onClickListener != null)
            mToolbarRightImage.setOnClickListener(onClickListener);
        mToolbarRightImage.setVisibility(View.VISIBLE);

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

    public ImageView getmToolbarRightImage() {
        return mToolbarRightImage;
    }

    public TextView getmToolbarRightText() {
        return mToolbarRightText;
    }
}
