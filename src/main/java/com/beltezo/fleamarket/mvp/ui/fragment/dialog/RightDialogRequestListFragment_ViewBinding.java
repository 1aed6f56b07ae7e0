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

public class RightDialogRequestListFragment_ViewBinding implements Unbinder {
  private RightDialogRequestListFragment target;

  @UiThread
  public RightDialogRequestListFragment_ViewBinding(RightDialogRequestListFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_common_text, "field 'mTitleTextView'", TextView.class);
    target.mTitleImageView = Utils.findRequiredViewAsType(source, R.id.id_common_imageview, "field 'mTitleImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightDialogRequestListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mTitleTextView = null;
    target.mTitleImageView = null;
  }
}
