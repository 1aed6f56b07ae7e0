// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout; not served).
// A container for one content view: pulling down at the top of the content refreshes, pulling up
// at its end loads more (a classic text header and footer show the state). autoRefresh() and
// autoLoadMore() start the same actions from code; the listeners run from the main looper.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * A container that holds one content view, with a fixed text header laid out just above it and an
 * optional footer just below, all shifted together by one vertical translation offset. Touches
 * pass to the content until a move beyond the touch slop starts a drag down at the top (refresh)
 * or up at the end (load more). A release past the header or footer height moves to a refreshing
 * or loading state and calls the listener. finishRefresh() or finishLoadMore() must then return it
 * to idle, and no new drag, auto refresh or auto load starts until then.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private static final int DRAG_NONE = 0, DRAG_DOWN = 1, DRAG_UP = 2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private View mContent;
    private final TextView mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mNoMoreData = false;
    private int mState = IDLE;
    private int mDrag = DRAG_NONE;
    private float mDownY;
    private float mOffset;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // Auto load more: the content has been scrolled to its end.
            if (mEnableAutoLoadMore && mState == IDLE && canLoadMore() && mContent != null
                    && mContent.canScrollVertically(-1) && !mContent.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setTextColor(Color.GRAY);
        mHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHeader.setMinHeight(DensityUtil.dp2px(60));
        setHeaderText();
        addView(mHeader, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && child != mHeader && !(child instanceof RefreshFooter)) mContent = child;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null && mFooter.getView().getParent() == this) removeView(mFooter.getView());
        mFooter = footer;
        if (footer.getView().getParent() instanceof ViewGroup) {
            ((ViewGroup) footer.getView().getParent()).removeView(footer.getView());
        }
        addView(footer.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateFooterState();
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        if (enabled && mFooter == null) setRefreshFooter(new ClassicsFooter(getContext()));
        return this;
    }

    @Override
    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateFooterState();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == REFRESHING) {
            mState = IDLE;
            setOffset(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == LOADING) {
            mState = IDLE;
            setOffset(0);
        }
        updateFooterState();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore();
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != IDLE) return false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == IDLE && mEnableRefresh) startRefresh();
            }
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!canLoadMore() || mState != IDLE) return false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == IDLE && canLoadMore()) startLoadMore();
            }
        });
        return true;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    /** Whether a refresh or load more is running (a hook for tests). */
    public boolean isBusy() {
        return mState != IDLE;
    }

    // ---- state ----

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData;
    }

    private void startRefresh() {
        mState = REFRESHING;
        setOffset(mHeader.getMeasuredHeight());
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        mState = LOADING;
        updateFooterState();
        setOffset(mFooter == null ? 0 : -mFooter.getView().getMeasuredHeight());
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    /**
     * Offsets are applied at once through setTranslationY, so the header and footer snap back with
     * no rebound animation, unlike the library, which animates them closed.
     */
    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(offset);
        setHeaderText();
        if (mState == IDLE && mDrag == DRAG_UP && mFooter != null) {
            boolean release = -offset >= mFooter.getView().getMeasuredHeight();
            mFooter.onStateChanged(release ? RefreshFooter.STATE_RELEASE : RefreshFooter.STATE_PULL);
        }
    }

    private void setHeaderText() {
        if (mState == REFRESHING) {
            mHeader.setText("正在刷新...");
        } else if (mDrag == DRAG_DOWN && mOffset >= mHeader.getMeasuredHeight() && mOffset > 0) {
            mHeader.setText("释放立即刷新");
        } else {
            mHeader.setText("下拉刷新");
        }
    }

    private void updateFooterState() {
        if (mFooter == null) return;
        if (mState == LOADING) mFooter.onStateChanged(RefreshFooter.STATE_LOADING);
        else mFooter.onStateChanged(mNoMoreData ? RefreshFooter.STATE_NO_MORE : RefreshFooter.STATE_PULL);
    }

    // ---- touch ----

    private int dragFor(float dy) {
        if (mState != IDLE || mContent == null) return DRAG_NONE;
        if (dy > mTouchSlop && mEnableRefresh && !mContent.canScrollVertically(-1)) return DRAG_DOWN;
        if (dy < -mTouchSlop && canLoadMore() && !mContent.canScrollVertically(1)) return DRAG_UP;
        return DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                mDrag = dragFor(ev.getY() - mDownY);
                if (mDrag != DRAG_NONE) {
                    mDownY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                return mState == IDLE;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE) {
                    mDrag = dragFor(ev.getY() - mDownY);
                    if (mDrag != DRAG_NONE) mDownY = ev.getY();
                    return true;
                }
                float offset = (ev.getY() - mDownY) / 2;
                setOffset(mDrag == DRAG_DOWN ? Math.max(0, offset) : Math.min(0, offset));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int drag = mDrag;
                mDrag = DRAG_NONE;
                if (drag == DRAG_DOWN && mOffset > 0 && mOffset >= mHeader.getMeasuredHeight()) {
                    startRefresh();
                } else if (drag == DRAG_UP && mFooter != null && -mOffset >= mFooter.getView().getMeasuredHeight()) {
                    startLoadMore();
                } else if (drag != DRAG_NONE) {
                    setOffset(0);
                    updateFooterState();
                }
                return true;
        }
        return false;
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            width += mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height += mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
        int inner = MeasureSpec.makeMeasureSpec(
                Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mContent) child.measure(inner, free);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mContent) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                child.layout(left + lp.leftMargin, top + lp.topMargin,
                        left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            } else if (child == mHeader) {
                child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
            } else {
                child.layout(left, bottom, left + child.getMeasuredWidth(), bottom + child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
