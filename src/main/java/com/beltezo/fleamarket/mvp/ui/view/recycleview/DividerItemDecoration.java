/*
 * Draws a solid divider after each item of a RecyclerView laid out in one line, either vertical or
 * horizontal. getItemOffsets reserves a gap of the divider's thickness below or to the right of
 * every child. onDraw paints a rectangle into that gap that spans the parent's width or height
 * minus its padding. Orientation, color and size are fixed at construction, and every shorter
 * constructor chains to the four-argument one.
 */
package com.beltezo.fleamarket.mvp.ui.view.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.beltezo.fleamarket.R;

/**
 * 给LinearLayoutManager设置分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration{
    /** 分割线大小，默认为1 */
    private int mItemSize = 1;
    /** 分割线方向 */
    private int mOrientation = LinearLayoutManager.VERTICAL;
    /** 用来绘制分割线 */
    private Paint mPaint;

    /** 竖直方向，默认颜色和大小 */
    public DividerItemDecoration(Context context) {
        // This form passes R.color.color_line, while the two-argument form passes
        // R.color.color_gray_light, so the two default colors differ.
        this(context, LinearLayoutManager.VERTICAL, R.color.color_line);
    }

    /** 指定方向，默认颜色和大小 */
    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, R.color.color_gray_light);
    }

    public DividerItemDecoration(Context context, int orientation, int colorid) {
        this(context, orientation, colorid, 1);
    }

    /**
     * Any orientation other than the two LinearLayoutManager constants throws before resources are
     * read. itemSize is in dp: at density 2.0 a size of 1 becomes 2 px, and the int cast drops
     * fractions, so 1 dp at density 1.5 gives 1 px.
     */
    public DividerItemDecoration(Context context, int orientation, int colorid, int itemSize) {
        mOrientation = orientation;
        if (mOrientation != LinearLayoutManager.VERTICAL && mOrientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }
        //将传入的dp大小转换为像素
        mItemSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,itemSize, context.getResources()
                .getDisplayMetrics());
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        // colorid must be a color resource id, not a color value; it is resolved once, here.
        mPaint.setColor(context.getResources().getColor(colorid));
    }

    /**
     * 设置子项间的偏移。
     * 垂直方向则只需将Item底部偏移即可，水平方向则是将右侧偏移。
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the gap, the last one included, and only its bottom or right edge is
        // widened.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mItemSize);//left,top,right,bottom
        } else {
            outRect.set(0, 0, mItemSize, 0);//left,top,right,bottom
        }
    }

    /**
     * 绘制分割线
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //区分横向或者竖向的
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 在每个子项下方用矩形绘制分割线
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        // Left and right come from the parent's padding, so the divider spans the full content
        // width whatever the child's own width.
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        View child;
        // Only the attached children are visited, so dividers are drawn just for items that are
        // laid out.
        for (int i = 0; i < childSize; i++) {
            child = parent.getChildAt(i);
            android.support.v7.widget.RecyclerView.LayoutParams params = (android.support.v7.widget.RecyclerView
                    .LayoutParams) child.getLayoutParams();
            //子项底部加上外边距
            int top = child.getBottom() + params.bottomMargin;
            // For a child whose bottom is at 300 px, with a 10 px bottom margin and mItemSize 2,
            // top is 310 and bottom is 312, which falls inside the gap reserved by getItemOffsets.
            int bottom = top + mItemSize;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }

    /**
     * 在每个子项右侧用矩形绘制分割线
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        View child;
        for (int i = 0; i < childSize; i++) {
            child = parent.getChildAt(i);
            android.support.v7.widget.RecyclerView.LayoutParams params = (android.support.v7.widget.RecyclerView
                    .LayoutParams) child.getLayoutParams();
            //子项右侧加上外边距
            int left = child.getRight() + params.rightMargin;
            // This mirrors drawVertical: a child whose right edge is at 200 px, with no margin and
            // mItemSize 1, gets a strip from 200 to 201 spanning the padded height.
            int right = left + mItemSize;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
