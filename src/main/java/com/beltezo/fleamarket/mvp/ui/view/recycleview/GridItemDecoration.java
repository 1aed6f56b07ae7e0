/*
 * Spaces the items of a grid RecyclerView evenly by splitting one spacing across the columns of
 * each row. The first row also gets top spacing, and every item gets bottom spacing. Nothing is
 * drawn, so the color argument the constructors take is not used.
 */
package com.beltezo.fleamarket.mvp.ui.view.recycleview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.beltezo.fleamarket.R;

/**
 * item之间的间隔
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration{

    private int mItemNumber = 2;//一行两个
    private int mItenSpacing = 15;

    public GridItemDecoration(Context context){
        this(context, R.color.color_line);
    }

    public GridItemDecoration(Context context,int colorid){
        this(context, colorid,15,2);
    }

    public GridItemDecoration(Context context, int colorid, int spacing,int number){
        // The spacing is in dp, so 15 at density 2.0 becomes 30 px.
        mItenSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,spacing,
                context
                .getResources()
                .getDisplayMetrics());
        // number must be at least 1; zero makes the modulo in getItemOffsets throw
        // ArithmeticException.
        mItemNumber = number;
    }

    /**
     * 设置子项间的偏移。
     * @param outRect
     * @param view
     * @param parent
     * @param state
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //获取item在adapter中的position
        int positon =  parent.getChildAdapterPosition(view);
        //当前元素在这一行的第几个
        int column = positon%mItemNumber;
        //把间隔按列数平分到每个子项的左右两侧
        outRect.left = mItenSpacing - column *  mItenSpacing/mItemNumber;
        // Take a spacing of 15 px and two columns. Column 0 gets left 15 and right 7. Column 1
        // gets left 8 and right 15, because integer division puts the odd pixel on the second
        // column's left.
        outRect.right = (column+1) * mItenSpacing/mItemNumber;
        //第一排添加头部
        if(positon < mItemNumber)
            outRect.top = mItenSpacing;
        outRect.bottom = mItenSpacing;
    }
}
