/*
 * Binds the list dialog's toolbar, list, icon and title views into the fragment's fields and nulls
 * them on unbind, which may run only once.
 */
package com.beltezo.fleamarket.mvp.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.fleamarket.R;

public class RightDialogListFragment_ViewBinding implements Unbinder {
  private RightDialogListFragment target;

  @UiThread
  public RightDialogListFragment_ViewBinding(RightDialogListFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view is of another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleImageView = Utils.findRequiredViewAsType(source, R.id.id_common_imageview, "field 'mTitleImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_common_text, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightDialogListFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mTitleImageView = null;
    target.mTitleTextView = null;
  }
}
