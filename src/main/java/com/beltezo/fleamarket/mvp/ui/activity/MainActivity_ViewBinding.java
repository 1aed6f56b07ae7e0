/*
 * Ties MainActivity's four tab buttons and unread badge to the views with the matching ids, and
 * clears them again. The one-argument constructor searches the activity window's decor view.
 * unbind() drops the activity reference before nulling the five fields, after which
 * refreshUnread's null check skips the badge.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.fleamarket.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not the given class; the
    // quoted field name goes into that error.
    target.mTab1 = Utils.findRequiredViewAsType(source, R.id.id_main_tab1, "field 'mTab1'", Button.class);
    target.mTab2 = Utils.findRequiredViewAsType(source, R.id.id_main_tab2, "field 'mTab2'", Button.class);
    target.mTab3 = Utils.findRequiredViewAsType(source, R.id.id_main_tab3, "field 'mTab3'", Button.class);
    target.mTab4 = Utils.findRequiredViewAsType(source, R.id.id_main_tab4, "field 'mTab4'", Button.class);
    target.mUnreadView = Utils.findRequiredViewAsType(source, R.id.id_main_unread, "field 'mUnreadView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab1 = null;
    target.mTab2 = null;
    target.mTab3 = null;
    target.mTab4 = null;
    target.mUnreadView = null;
  }
}
