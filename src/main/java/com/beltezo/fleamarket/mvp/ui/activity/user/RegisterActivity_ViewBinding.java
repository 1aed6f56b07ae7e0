/*
 * Binds each view id in the register layout to its field on RegisterActivity and clears those
 * fields again on unbind. The single-argument constructor searches the window's decor view; the
 * two-argument one searches any given root.
 */
package com.beltezo.fleamarket.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.mvp.ui.view.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Looks views up from the whole window, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent from the layout or the view is not of the expected
    // class, naming the field in the error.
    target.view = Utils.findRequiredView(source, R.id.id_statusbar_view, "field 'view'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
    target.spaceView = Utils.findRequiredViewAsType(source, R.id.id_common_space, "field 'spaceView'", TextView.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.id_text_phone, "field 'phoneEditText'", ClearEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.id_text_password, "field 'passwordEditText'", ClearEditText.class);
    target.captchaEditText = Utils.findRequiredViewAsType(source, R.id.id_text_captcha, "field 'captchaEditText'", EditText.class);
    target.captchaBtn = Utils.findRequiredViewAsType(source, R.id.id_button_captcha, "field 'captchaBtn'", Button.class);
    target.agreementTextView = Utils.findRequiredViewAsType(source, R.id.id_agreement, "field 'agreementTextView'", TextView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.id_common_button, "field 'submitButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is set to null on the first call.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds its views after unbinding.
    target.view = null;
    target.toolbar = null;
    target.spaceView = null;
    target.phoneEditText = null;
    target.passwordEditText = null;
    target.captchaEditText = null;
    target.captchaBtn = null;
    target.agreementTextView = null;
    target.submitButton = null;
  }
}
