/*
 * Looks up each view the activity uses by id under a root view and assigns it to the matching
 * field, so the fields are ready once the constructor returns. The one-argument constructor uses
 * the window's decor view as the root. unbind nulls the same fields and drops the target, so a
 * second unbind throws IllegalStateException.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.youth.banner.Banner;
import com.beltezo.fleamarket.R;

public class EquipmentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private EquipmentDetailActivity target;

  @UiThread
  public EquipmentDetailActivity_ViewBinding(EquipmentDetailActivity target) {
    // The decor view contains the whole content layout, so every id below can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentDetailActivity_ViewBinding(EquipmentDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, rather than leaving the field null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.layout_main_content, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBanner'", Banner.class);
    target.mTab1 = Utils.findRequiredViewAsType(source, R.id.id_common_tab1, "field 'mTab1'", SuperTextView.class);
    target.mTab2 = Utils.findRequiredViewAsType(source, R.id.id_common_tab2, "field 'mTab2'", SuperTextView.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'mTextView1'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'mTextView2'", TextView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.id_common_text3, "field 'mTextView3'", SuperTextView.class);
    target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.id_common_text4, "field 'mTextView4'", SuperTextView.class);
    target.mTextView5 = Utils.findRequiredViewAsType(source, R.id.id_common_text5, "field 'mTextView5'", SuperTextView.class);
    target.mTextView6 = Utils.findRequiredViewAsType(source, R.id.id_common_text6, "field 'mTextView6'", SuperTextView.class);
    target.mTextView7 = Utils.findRequiredViewAsType(source, R.id.id_common_text7, "field 'mTextView7'", TextView.class);
    target.mButton1 = Utils.findRequiredViewAsType(source, R.id.id_button1, "field 'mButton1'", TextView.class);
    target.mButton2 = Utils.findRequiredViewAsType(source, R.id.id_button2, "field 'mButton2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Dropping the view references lets the views be released while the activity object lives on;
    // code using them afterwards must check for null, as onStart and onStop do with mBanner.
    target.mToolbar = null;
    target.mCoordinatorLayout = null;
    target.mBanner = null;
    target.mTab1 = null;
    target.mTab2 = null;
    target.mRecyclerView1 = null;
    target.mRecyclerView2 = null;
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mTextView3 = null;
    target.mTextView4 = null;
    target.mTextView5 = null;
    target.mTextView6 = null;
    target.mTextView7 = null;
    target.mButton1 = null;
    target.mButton2 = null;
  }
}
