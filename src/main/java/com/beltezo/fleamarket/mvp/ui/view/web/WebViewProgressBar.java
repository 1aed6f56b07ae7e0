package com.beltezo.fleamarket.mvp.ui.view.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.beltezo.fleamarket.R;

/**
 * Thin page-load progress line drawn across the top of a web page. The progress runs from 0 to
 * 100; setCurProgress animates to a value and reports when it gets there.
 */
public class WebViewProgressBar extends View {

    /**
     * Called once an animated progress reaches its target value.
     */
    public interface OnEndListener {
        void onEnd();
    }

    private static final int MAX_PROGRESS = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;
    private ValueAnimator mAnimator;

    public WebViewProgressBar(Context context) {
        this(context, null);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /**
     * Jumps to the given progress at once, stopping any running animation.
     */
    public void setNormalProgress(int newProgress) {
        cancelAnimation();
        mProgress = clamp(newProgress);
        invalidate();
    }

    /**
     * Moves from the current progress to the given one over duration ms, then calls listener (may
     * be null). A running animation is replaced without calling its listener.
     */
    public void setCurProgress(int progress, long duration, final OnEndListener listener) {
        cancelAnimation();
        mAnimator = ValueAnimator.ofInt(mProgress, clamp(progress));
        mAnimator.setDuration(Math.max(0, duration));
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled && listener != null) {
                    listener.onEnd();
                }
            }
        });
        mAnimator.start();
    }

    public int getProgress() {
        return mProgress;
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            ValueAnimator animator = mAnimator;
            mAnimator = null;
            animator.cancel();
        }
    }

    private static int clamp(int progress) {
        return Math.max(0, Math.min(MAX_PROGRESS, progress));
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float right = getWidth() * mProgress / (float) MAX_PROGRESS;
        canvas.drawRect(0, 0, right, getHeight(), mPaint);
    }
}
