/*
 * Connects SearchListActivity's eleven annotated fields to views found by id under a root view,
 * and unbind sets all of them back to null. No click handlers are bound, so the activity is the
 * only object this binding keeps a reference to. The one-argument constructor uses the window's
 * decor view as the root, which only works after the content view is set.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.fleamarket.R;

/**
 * Holds the activity between binding and unbind; a null target marks the binding as already
 * cleared.
 */
public class SearchListActivity_ViewBinding implements Unbinder {
    private SearchListActivity target;

    @UiThread
    public SearchListActivity_ViewBinding(SearchListActivity target) {
        // Reads the decor view, so the layout must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchListActivity_ViewBinding(SearchListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not the expected class. The quoted
        // field name appears in that error, which makes a layout mismatch easy to trace.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.id_common_layout1, "field 'mLayout1'", RelativeLayout.class);
        target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.id_common_layout2, "field 'mLayout2'", RelativeLayout.class);
        target.mLayout3 = Utils.findRequiredViewAsType(source, R.id.id_common_layout3, "field 'mLayout3'", RelativeLayout.class);
        target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.id_common_imageview1, "field 'mImageView1'", ImageView.class);
        target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'mTextView1'", TextView.class);
        target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.id_common_imageview2, "field 'mImageView2'", ImageView.class);
        target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'mTextView2'", TextView.class);
        target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.id_common_imageview3, "field 'mImageView3'", ImageView.class);
        target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.id_common_text3, "field 'mTextView3'", TextView.class);
        target.mEmptyRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview_empty, "field 'mEmptyRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchListActivity target = this.target;
        // A second unbind throws instead of silently passing. Clearing target first makes this
        // binding unusable afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity with no view references after unbind, so code
        // touching them afterwards fails with a NullPointerException instead of working on
        // detached views.
        target.mToolbar = null;
        target.mLayout1 = null;
        target.mLayout2 = null;
        target.mLayout3 = null;
        target.mImageView1 = null;
        target.mTextView1 = null;
        target.mImageView2 = null;
        target.mTextView2 = null;
        target.mImageView3 = null;
        target.mTextView3 = null;
        target.mEmptyRecyclerView = null;
    }
}
