/*
 * Butter Knife view binding for LoginBackActivity. The constructor looks up each bound id in a
 * source view and assigns it to the activity's package-visible fields, and unbind clears them
 * again.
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

public class LoginBackActivity_ViewBinding implements Unbinder {
  private LoginBackActivity target;

  @UiThread
  public LoginBackActivity_ViewBinding(LoginBackActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginBackActivity_ViewBinding(LoginBackActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing and names the field in its message; the
    // AsType variants also check that the view has the expected class.
    target.view = Utils.findRequiredView(source, R.id.id_statusbar_view, "field 'view'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
    target.spaceView = Utils.findRequiredViewAsType(source, R.id.id_common_space, "field 'spaceView'", TextView.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.id_text_phone, "field 'phoneEditText'", ClearEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.id_text_password, "field 'passwordEditText'", ClearEditText.class);
    target.forgetBtnView = Utils.findRequiredViewAsType(source, R.id.id_button_forget, "field 'forgetBtnView'", TextView.class);
    target.registerBtnView = Utils.findRequiredViewAsType(source, R.id.id_button_register, "field 'registerBtnView'", TextView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.id_common_button, "field 'submitButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginBackActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.view = null;
    target.toolbar = null;
    target.spaceView = null;
    target.phoneEditText = null;
    target.passwordEditText = null;
    target.forgetBtnView = null;
    target.registerBtnView = null;
    target.submitButton = null;
  }
}
