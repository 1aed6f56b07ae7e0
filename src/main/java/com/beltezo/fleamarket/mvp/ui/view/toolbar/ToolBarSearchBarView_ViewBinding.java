/*
 * Fills the @BindView fields of a ToolBarSearchBarView from a root view and later clears them, in
 * the form Butter Knife generates. The constructor finds each of the eight ids inside source and
 * casts it to the field's declared type. unbind nulls the same fields so that the toolbar object
 * no longer holds the views.
 */
package com.beltezo.fleamarket.mvp.ui.view.toolbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.fleamarket.R;

public class ToolBarSearchBarView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs. null marks the binding as already cleared.
   */
  private ToolBarSearchBarView target;

  @UiThread
  public ToolBarSearchBarView_ViewBinding(ToolBarSearchBarView target, View source) {
    this.target = target;

    // The quoted field name appears in the error Butter Knife raises when an id is missing from
    // source or has another view type. So a layout lacking any of these ids fails here, before any
    // setter is used.
    target.mToolbarTitleLayout = Utils.findRequiredViewAsType(source, R.id.id_toolbar_title_layout, "field 'mToolbarTitleLayout'", LinearLayout.class);
    target.mToolbarLeftLayout = Utils.findRequiredViewAsType(source, R.id.id_toolbar_left_layout, "field 'mToolbarLeftLayout'", LinearLayout.class);
    target.mToolbarRightLayout = Utils.findRequiredViewAsType(source, R.id.id_toolbar_right_layout, "field 'mToolbarRightLayout'", LinearLayout.class);
    target.mToolbarLeftImage = Utils.findRequiredViewAsType(source, R.id.id_toolbar_leftimage, "field 'mToolbarLeftImage'", ImageView.class);
    target.mToolbarLeftText = Utils.findRequiredViewAsType(source, R.id.id_toolbar_lefttext, "field 'mToolbarLeftText'", TextView.class);
    target.mToolbarSearchView = Utils.findRequiredViewAsType(source, R.id.toolbar_search_text, "field 'mToolbarSearchView'", TextView.class);
    target.mToolbarRightText = Utils.findRequiredViewAsType(source, R.id.id_toolbar_righttext, "field 'mToolbarRightText'", TextView.class);
    target.mToolbarRightImage = Utils.findRequiredViewAsType(source, R.id.id_toolbar_rightimage, "field 'mToolbarRightImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolBarSearchBarView target = this.target;
    // A second unbind call throws instead of doing nothing. The target reference is dropped before
    // its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitleLayout = null;
    target.mToolbarLeftLayout = null;
    target.mToolbarRightLayout = null;
    target.mToolbarLeftImage = null;
    target.mToolbarLeftText = null;
    target.mToolbarSearchView = null;
    target.mToolbarRightText = null;
    target.mToolbarRightImage = null;
  }
}
