/*
 * Connects EquipmentListFragment's view fields to the views in an inflated layout and releases
 * them again. The constructor looks up each view by id, checks its type and assigns it to the
 * fragment's field. unbind must be called at most once, after which the fragment no longer
 * references any of those views. The binding and the fragment share only these fields.
 */
package com.beltezo.fleamarket.mvp.ui.fragment;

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

public class EquipmentListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are bound. unbind sets this to null, and that null is how a second
   * call is detected.
   */
  private EquipmentListFragment target;

  @UiThread
  public EquipmentListFragment_ViewBinding(EquipmentListFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view is not of the
    // given class. The quoted field name goes into that error message.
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
    // The RecyclerView is bound as a plain RecyclerView even though the field is named
    // mEmptyRecyclerView, so the view under that id must be a RecyclerView or a subclass.
    target.mEmptyRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview_empty, "field 'mEmptyRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentListFragment target = this.target;
    // Copying to a local variable and nulling the field before clearing the views means a repeated
    // unbind fails fast with IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is cleared in the same order it was assigned, so the fragment holds no view
    // references after unbinding.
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
