/*
 * Binds the feedback activity's status-bar view, toolbar, two edit fields and submit button by id
 * from a view tree, and sets them to null on unbind. The one-argument constructor searches the
 * window's decor view. Each typed lookup fails if its view is missing or of another type, so the
 * layout must contain all five ids.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.fleamarket.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_statusbar_view, "field 'view'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
    target.mEditText1 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext1, "field 'mEditText1'", EditText.class);
    target.mEditText2 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext2, "field 'mEditText2'", EditText.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.id_common_button, "field 'mSubmitButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // Unbinding works only once: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the activity no longer refers to its views after
    // unbind.
    target.view = null;
    target.toolbar = null;
    target.mEditText1 = null;
    target.mEditText2 = null;
    target.mSubmitButton = null;
  }
}
