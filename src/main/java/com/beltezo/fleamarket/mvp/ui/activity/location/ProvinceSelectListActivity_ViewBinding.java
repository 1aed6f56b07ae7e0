/*
 * Wires ProvinceSelectListActivity's status-bar view and toolbar fields to views in its layout,
 * and clears them again in unbind. The one-argument constructor searches under the window's decor
 * view. Each lookup throws if its id is missing, and unbind can succeed only once per binding.
 */
package com.beltezo.fleamarket.mvp.ui.activity.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.fleamarket.R;

public class ProvinceSelectListActivity_ViewBinding implements Unbinder {
  private ProvinceSelectListActivity target;

  @UiThread
  public ProvinceSelectListActivity_ViewBinding(ProvinceSelectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProvinceSelectListActivity_ViewBinding(ProvinceSelectListActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_statusbar_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceSelectListActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
  }
}
