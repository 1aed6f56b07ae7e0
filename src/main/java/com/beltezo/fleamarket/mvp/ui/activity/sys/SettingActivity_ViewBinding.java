/*
 * Wires SettingActivity's status-bar view, toolbar, five SuperTextView rows and the submit
 * TextView to views by id, and sets all eight fields back to null in unbind. The one-argument
 * constructor uses the window's decor view as the search root, so it must run after the layout is
 * set. Every lookup is required and typed, so a missing id or a view of another class throws
 * during construction.
 */
package com.beltezo.fleamarket.mvp.ui.activity.sys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.beltezo.fleamarket.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Delegates with the decor view, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_statusbar_view, "field 'view'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
    // The type check fails if the layout puts a different view class at this id.
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'mText1'", SuperTextView.class);
    target.mText2 = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'mText2'", SuperTextView.class);
    target.mText3 = Utils.findRequiredViewAsType(source, R.id.id_common_text3, "field 'mText3'", SuperTextView.class);
    target.mText4 = Utils.findRequiredViewAsType(source, R.id.id_common_text4, "field 'mText4'", SuperTextView.class);
    target.mText5 = Utils.findRequiredViewAsType(source, R.id.id_common_text5, "field 'mText5'", SuperTextView.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.id_common_button, "field 'mSubmitButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Reading target into a local and clearing the field first means a repeated unbind throws
    // rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.toolbar = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mText3 = null;
    target.mText4 = null;
    target.mText5 = null;
    target.mSubmitButton = null;
  }
}
