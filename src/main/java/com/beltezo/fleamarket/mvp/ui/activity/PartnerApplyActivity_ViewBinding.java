/*
 * Binds the status bar view, toolbar, four form fields, submit button, status layout and status
 * text of a PartnerApplyActivity by view id, and clears all of them on unbind. The one-argument
 * constructor searches the activity window's decor view. Each lookup is required, so a layout
 * lacking any of these ids fails at bind time.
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

public class PartnerApplyActivity_ViewBinding implements Unbinder {
  private PartnerApplyActivity target;

  @UiThread
  public PartnerApplyActivity_ViewBinding(PartnerApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerApplyActivity_ViewBinding(PartnerApplyActivity target, View source) {
    this.target = target;

    // Plain findRequiredView is used here because the field is declared as View, so no type check
    // is needed.
    target.view = Utils.findRequiredView(source, R.id.id_statusbar_view, "field 'view'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
    target.mEditText1 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext1, "field 'mEditText1'", EditText.class);
    target.mEditText2 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext2, "field 'mEditText2'", EditText.class);
    target.mEditText3 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext3, "field 'mEditText3'", EditText.class);
    // Bound as TextView to match the field's declared type, even though the id name reads like an
    // edit text.
    target.mEditText4 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext4, "field 'mEditText4'", TextView.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.id_common_button, "field 'mSubmitButton'", TextView.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.id_common_layout10, "field 'mStatusLayout'", LinearLayout.class);
    target.mStatusText = Utils.findRequiredViewAsType(source, R.id.id_common_text10, "field 'mStatusText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerApplyActivity target = this.target;
    // Target is nulled before the fields, so calling unbind a second time throws instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.toolbar = null;
    target.mEditText1 = null;
    target.mEditText2 = null;
    target.mEditText3 = null;
    target.mEditText4 = null;
    target.mSubmitButton = null;
    target.mStatusLayout = null;
    target.mStatusText = null;
  }
}
