package com.beltezo.fleamarket.mvp.ui.view.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid that lays out all of its rows (the RecyclerView wraps its content) and leaves scrolling
 * to the page around it, for grids placed inside a NestedScrollView (which measures them at full height).
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // The enclosing page scrolls; the grid itself is shown at full height.
        return false;
    }
}
