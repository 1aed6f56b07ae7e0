/*
 * Binds ShopApplyActivity's annotated view fields to views found by id under a root view, and
 * clears them again on unbind. Each lookup goes through findRequiredView, and its description
 * string names the field if a view is absent. A second unbind call throws.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.fleamarket.R;

public class ShopApplyActivity_ViewBinding implements Unbinder {
  private ShopApplyActivity target;

  @UiThread
  public ShopApplyActivity_ViewBinding(ShopApplyActivity target) {
    // Without an explicit root, the lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopApplyActivity_ViewBinding(ShopApplyActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_statusbar_view, "field 'view'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
    // Each view is cast to its field's declared type. mEditText1, mEditText4 and the submit button
    // are TextViews, and the other inputs are EditTexts.
    target.mEditText1 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext1, "field 'mEditText1'", TextView.class);
    target.mEditText2 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext2, "field 'mEditText2'", EditText.class);
    target.mEditText3 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext3, "field 'mEditText3'", EditText.class);
    target.mEditText4 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext4, "field 'mEditText4'", TextView.class);
    target.mEditText5 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext5, "field 'mEditText5'", EditText.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.id_common_button, "field 'mSubmitButton'", TextView.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.id_common_layout10, "field 'mStatusLayout'", LinearLayout.class);
    target.mStatusText = Utils.findRequiredViewAsType(source, R.id.id_common_text10, "field 'mStatusText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails the null check above.
    this.target = null;

    target.view = null;
    target.toolbar = null;
    target.mEditText1 = null;
    target.mEditText2 = null;
    target.mEditText3 = null;
    target.mEditText4 = null;
    target.mEditText5 = null;
    target.mSubmitButton = null;
    target.mStatusLayout = null;
    target.mStatusText = null;
  }
}
