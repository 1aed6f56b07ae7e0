// Stand-in for the FlycoTabLayout library (com.flyco.tablayout; not served). Written from this
// app's callers: a scrollable row of tabs named by the ViewPager adapter's page titles; tapping a
// tab switches the pager, the pager's page marks its tab (text colour and an underline).
// XML attributes: styleable SlidingTabLayout in stubs/res/values/attrs_stand_ins.xml.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltezo.fleamarket.R;

/**
 * Builds one text tab per page of a ViewPager's adapter, recolours and underlines the tab of the
 * selected page and scrolls it toward the centre, and a tapped tab switches the pager.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout mTabs;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelectColor = Color.parseColor("#2f9df3");
    private int mUnselectColor = Color.parseColor("#666666");
    private float mTextSizePx;
    private int mIndicatorHeight;
    private ViewPager mViewPager;
    private int mCurrentTab;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mIndicatorHeight = Math.round(2 * getResources().getDisplayMetrics().density);
        int indicatorColor = mSelectColor;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
            mSelectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, mSelectColor);
            mUnselectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, mUnselectColor);
            mTextSizePx = a.getDimension(R.styleable.SlidingTabLayout_tl_textsize, mTextSizePx);
            indicatorColor = a.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, mSelectColor);
            mIndicatorHeight = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_height, mIndicatorHeight);
            a.recycle();
        }
        mIndicatorPaint.setColor(indicatorColor);
        mTabs = new LinearLayout(context);
        mTabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** One tab per page of the pager's adapter, titled by getPageTitle. */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        mViewPager = vp;
        // Only page selection is handled, so the underline jumps to the new tab instead of
        // following the swipe as the library's indicator does.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        PagerAdapter adapter = vp.getAdapter();
        mTabs.removeAllViews();
        int pad = Math.round(15 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizePx);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Each tab gets weight 1 and so an equal share of the width; the library does this
            // only with tl_tab_space_equal set and otherwise sizes tabs to their text.
            mTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        select(vp.getCurrentItem());
    }

    private void select(int position) {
        mCurrentTab = position;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            tab.setTextColor(i == position ? mSelectColor : mUnselectColor);
            tab.setSelected(i == position);
        }
        View tab = mTabs.getChildAt(position);
        if (tab != null) smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabs.getChildAt(mCurrentTab);
        if (tab != null && mIndicatorHeight > 0) {
            canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }
}
