/*
 * Binds the activity's status-bar view and toolbar fields by looking up their ids in a view tree,
 * and clears them on unbind. The one-argument constructor searches the window's decor view. A
 * required lookup fails if the view is missing, or for the toolbar, if it is not a Toolbar.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.fleamarket.R;

public class EquipmentTypeSelectListActivity_ViewBinding implements Unbinder {
  private EquipmentTypeSelectListActivity target;

  @UiThread
  public EquipmentTypeSelectListActivity_ViewBinding(EquipmentTypeSelectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentTypeSelectListActivity_ViewBinding(EquipmentTypeSelectListActivity target,
      View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_statusbar_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentTypeSelectListActivity target = this.target;
    // Unbinding works only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
  }
}
