/*
 * Connects ForgetPasswordActivity's seven view fields to the views with matching ids and later
 * releases them. The constructor searches the given root, and Butter Knife's Utils throws when a
 * required id is missing or has the wrong type. unbind nulls every field and refuses a second
 * call.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the search root so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_statusbar_view, "field 'view'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
    target.spaceView = Utils.findRequiredViewAsType(source, R.id.id_common_space, "field 'spaceView'", TextView.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.id_text_phone, "field 'phoneEditText'", ClearEditText.class);
    target.captchaEditText = Utils.findRequiredViewAsType(source, R.id.id_text_captcha, "field 'captchaEditText'", EditText.class);
    target.captchaBtn = Utils.findRequiredViewAsType(source, R.id.id_button_captcha, "field 'captchaBtn'", Button.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.id_common_button, "field 'submitButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.toolbar = null;
    target.spaceView = null;
    target.phoneEditText = null;
    target.captchaEditText = null;
    target.captchaBtn = null;
    target.submitButton = null;
  }
}
