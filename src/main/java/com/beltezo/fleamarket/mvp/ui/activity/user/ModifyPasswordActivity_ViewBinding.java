/*
 * Butter Knife view binding for ModifyPasswordActivity. It uses the same view ids as the login
 * binding: the constructor fills each bound field from the source view, and unbind nulls them and
 * detaches the target.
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

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Binds against the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if its id is absent. The quoted field name appears in the
    // exception, and the AsType calls also check the view's type.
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
    ModifyPasswordActivity target = this.target;
    // Guards against a double unbind; the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the views so they are not reachable through the activity after
    // unbinding.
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
