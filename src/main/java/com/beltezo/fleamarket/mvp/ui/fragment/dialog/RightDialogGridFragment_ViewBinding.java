/*
 * Binds the grid dialog's nine views from an inflated layout into the fragment's package-visible
 * fields, and clears them again on unbind.
 */
package com.beltezo.fleamarket.mvp.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.fleamarket.R;

public class RightDialogGridFragment_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private RightDialogGridFragment target;

  @UiThread
  public RightDialogGridFragment_ViewBinding(RightDialogGridFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // mismatched layout fails here rather than with a null later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mButton1 = Utils.findRequiredViewAsType(source, R.id.id_button1, "field 'mButton1'", Button.class);
    target.mButton2 = Utils.findRequiredViewAsType(source, R.id.id_button2, "field 'mButton2'", Button.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mTitleImageView = Utils.findRequiredViewAsType(source, R.id.id_common_imageview, "field 'mTitleImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_common_text, "field 'mTitleTextView'", TextView.class);
    target.mHeadTextView1 = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'mHeadTextView1'", TextView.class);
    target.mHeadTextView2 = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'mHeadTextView2'", TextView.class);
  }

  /**
   * Can run only once per binding object.
   */
  @Override
  @CallSuper
  public void unbind() {
    RightDialogGridFragment target = this.target;
    // A second call hits this check because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields become null after this, so code touching views after unbind must check
    // for null, as initRecycleViews does.
    target.mToolbar = null;
    target.mButton1 = null;
    target.mButton2 = null;
    target.mRecyclerView1 = null;
    target.mRecyclerView2 = null;
    target.mTitleImageView = null;
    target.mTitleTextView = null;
    target.mHeadTextView1 = null;
    target.mHeadTextView2 = null;
  }
}
