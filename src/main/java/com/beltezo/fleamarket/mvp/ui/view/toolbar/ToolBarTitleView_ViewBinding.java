/*
 * Binds and clears the @BindView fields of a ToolBarTitleView, in Butter Knife's generated form.
 * The constructor looks up its five views in source by id and type, and unbind nulls them again.
 */
package com.beltezo.fleamarket.mvp.ui.view.toolbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.fleamarket.R;

public class ToolBarTitleView_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which marks the binding as cleared.
   */
  private ToolBarTitleView target;

  @UiThread
  public ToolBarTitleView_ViewBinding(ToolBarTitleView target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is absent from source or names a
    // view of another type.
    target.mToolbarLeftImage = Utils.findRequiredViewAsType(source, R.id.id_toolbar_leftimage, "field 'mToolbarLeftImage'", ImageView.class);
    target.mToolbarLeftText = Utils.findRequiredViewAsType(source, R.id.id_toolbar_lefttext, "field 'mToolbarLeftText'", TextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.id_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarRightText = Utils.findRequiredViewAsType(source, R.id.id_toolbar_righttext, "field 'mToolbarRightText'", TextView.class);
    target.mToolbarRightImage = Utils.findRequiredViewAsType(source, R.id.id_toolbar_rightimage, "field 'mToolbarRightImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolBarTitleView target = this.target;
    // Calling unbind twice throws. The reference is cleared before the fields so a failing caller
    // cannot reuse it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLeftImage = null;
    target.mToolbarLeftText = null;
    target.mToolbarTitle = null;
    target.mToolbarRightText = null;
    target.mToolbarRightImage = null;
  }
}
