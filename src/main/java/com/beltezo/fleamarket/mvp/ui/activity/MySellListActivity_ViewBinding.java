/*
 * Binds the toolbar, tab layout and pager of a MySellListActivity by view id and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.mvp.ui.view.NoScrollViewPager;

public class MySellListActivity_ViewBinding implements Unbinder {
  private MySellListActivity target;

  @UiThread
  public MySellListActivity_ViewBinding(MySellListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySellListActivity_ViewBinding(MySellListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error text.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.id_tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySellListActivity target = this.target;
    // Target is nulled before the fields, so a second unbind call finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
