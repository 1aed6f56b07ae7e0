/*
 * Binds VisitHistoryListActivity's toolbar field to the view with id id_toolbar under a root view,
 * which defaults to the window's decor view. unbind sets the field back to null. target is cleared
 * on the first unbind, so a second call throws IllegalStateException.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.fleamarket.R;

public class VisitHistoryListActivity_ViewBinding implements Unbinder {
  private VisitHistoryListActivity target;

  @UiThread
  public VisitHistoryListActivity_ViewBinding(VisitHistoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitHistoryListActivity_ViewBinding(VisitHistoryListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitHistoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
