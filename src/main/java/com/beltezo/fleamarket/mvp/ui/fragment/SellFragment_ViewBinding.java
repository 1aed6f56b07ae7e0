/*
 * Binds the eight @BindView fields of SellFragment for ButterKnife: the constructor looks up each
 * view by id in the inflated layout and assigns it to the fragment, and unbind clears those same
 * fields.
 */
package com.beltezo.fleamarket.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.mvp.ui.view.ClearEditText;

public class SellFragment_ViewBinding implements Unbinder {
  private SellFragment target;

  @UiThread
  public SellFragment_ViewBinding(SellFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is absent or of another type, and the quoted field
    // name appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTab2 = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'mTab2'", SuperTextView.class);
    target.mEditText1 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext1, "field 'mEditText1'", ClearEditText.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.id_button1, "field 'mSubmitButton'", TextView.class);
    target.mCallButton = Utils.findRequiredViewAsType(source, R.id.id_button2, "field 'mCallButton'", RelativeLayout.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview2, "field 'mRecyclerView2'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.mToolbar = null;
    target.mTab2 = null;
    target.mEditText1 = null;
    target.mSubmitButton = null;
    target.mCallButton = null;
    target.mRecyclerView1 = null;
    target.mRecyclerView2 = null;
    target.recyclerView = null;
  }
}
