package com.beltezo.fleamarket.mvp.ui.activity.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.fleamarket.R;

/**
 * Binds CitySelectListActivity's status bar view and toolbar from a root view, and clears them on
 * unbind.
 */
public class CitySelectListActivity_ViewBinding implements Unbinder {
  private CitySelectListActivity target;

  @UiThread
  public CitySelectListActivity_ViewBinding(CitySelectListActivity target) {
    // Uses the window's decor view as root, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectListActivity_ViewBinding(CitySelectListActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing, with the quoted field name in the error.
    target.view = Utils.findRequiredView(source, R.id.id_statusbar_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectListActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
  }
}
