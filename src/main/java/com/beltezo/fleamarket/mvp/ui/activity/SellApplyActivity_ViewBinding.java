/*
 * Binds SellApplyActivity's annotated view fields by looking each one up by id in the given root
 * view, or in the window's decor view when none is given. Each lookup fails if the view is missing
 * or is not of the declared type; unbind clears every field and allows only one call.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.fleamarket.R;

public class SellApplyActivity_ViewBinding implements Unbinder {
  private SellApplyActivity target;

  @UiThread
  public SellApplyActivity_ViewBinding(SellApplyActivity target) {
    // With no root given, all lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellApplyActivity_ViewBinding(SellApplyActivity target, View source) {
    this.target = target;

    // The status bar view is bound as a plain View, so no type check is made.
    target.view = Utils.findRequiredView(source, R.id.id_statusbar_view, "field 'view'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
    target.mEditText1 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext1, "field 'mEditText1'", TextView.class);
    target.mEditText2 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext2, "field 'mEditText2'", TextView.class);
    target.mEditText3 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext3, "field 'mEditText3'", TextView.class);
    target.mEditText4 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext4, "field 'mEditText4'", EditText.class);
    target.mEditText5 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext5, "field 'mEditText5'", EditText.class);
    target.mEditText6 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext6, "field 'mEditText6'", EditText.class);
    target.mEditText8 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext8, "field 'mEditText8'", EditText.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.id_common_button, "field 'mSubmitButton'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellApplyActivity target = this.target;
    // A second unbind call throws because the target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail fast before fields are touched.
    this.target = null;

    target.view = null;
    target.toolbar = null;
    target.mEditText1 = null;
    target.mEditText2 = null;
    target.mEditText3 = null;
    target.mEditText4 = null;
    target.mEditText5 = null;
    target.mEditText6 = null;
    target.mEditText8 = null;
    target.mSubmitButton = null;
    target.recyclerView = null;
  }
}
