/*
 * Assigns HomeFragment's bound view fields from the inflated layout and sets them back to null on
 * unbind; the fragment uses these fields only while they are bound.
 */
package com.beltezo.fleamarket.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.beltezo.fleamarket.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBanner'", Banner.class);
    target.mButton1 = Utils.findRequiredViewAsType(source, R.id.id_common_button1, "field 'mButton1'", ImageView.class);
    target.mButton3 = Utils.findRequiredViewAsType(source, R.id.id_common_button3, "field 'mButton3'", SuperTextView.class);
    target.mButton4 = Utils.findRequiredViewAsType(source, R.id.id_common_button4, "field 'mButton4'", Button.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MarqueeView.class);
    target.mTab1 = Utils.findRequiredViewAsType(source, R.id.id_common_tab1, "field 'mTab1'", SuperTextView.class);
    target.mTab2 = Utils.findRequiredViewAsType(source, R.id.id_common_tab2, "field 'mTab2'", SuperTextView.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mFabButton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFabButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, HomeFragment's onStart and onStop skip mBanner and mMarqueeView.
    target.mToolbar = null;
    target.mBanner = null;
    target.mButton1 = null;
    target.mButton3 = null;
    target.mButton4 = null;
    target.mMarqueeView = null;
    target.mTab1 = null;
    target.mTab2 = null;
    target.mRecyclerView1 = null;
    target.mRecyclerView2 = null;
    target.mFabButton = null;
  }
}
