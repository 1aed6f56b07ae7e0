/*
 * Binds the reset-password layout's views to ResetPasswordActivity's fields and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, and the other searches
 * the root it is given.
 */
package com.beltezo.fleamarket.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.mvp.ui.view.ClearEditText;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Requires the activity's content to be set, since lookups start from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_statusbar_view, "field 'view'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
    target.spaceView = Utils.findRequiredViewAsType(source, R.id.id_common_space, "field 'spaceView'", TextView.class);
    // The phone view is bound as a plain TextView, matching the read-only field.
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.id_text_phone, "field 'phoneEditText'", TextView.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.id_text_password, "field 'passwordEditText'", ClearEditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.id_common_button, "field 'submitButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.view = null;
    target.toolbar = null;
    target.spaceView = null;
    target.phoneEditText = null;
    target.passwordEditText = null;
    target.submitButton = null;
  }
}
