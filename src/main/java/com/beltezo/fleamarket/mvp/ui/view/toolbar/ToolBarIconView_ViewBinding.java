/*
 * Assigns the five toolbar fields of a ToolBarIconView from views looked up by id in the source
 * view, and nulls them again on unbind. Each lookup is required and typed, so a missing id or a
 * view of the wrong class throws in the constructor instead of leaving a field null.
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

public class ToolBarIconView_ViewBinding implements Unbinder {
  private ToolBarIconView target;

  @UiThread
  public ToolBarIconView_ViewBinding(ToolBarIconView target, View source) {
    this.target = target;

    target.mToolbarLeftImage = Utils.findRequiredViewAsType(source, R.id.id_toolbar_leftimage, "field 'mToolbarLeftImage'", ImageView.class);
    target.mToolbarLeftText = Utils.findRequiredViewAsType(source, R.id.id_toolbar_lefttext, "field 'mToolbarLeftText'", TextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.id_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarRightImage1 = Utils.findRequiredViewAsType(source, R.id.id_toolbar_rightimage1, "field 'mToolbarRightImage1'", ImageView.class);
    target.mToolbarRightImage2 = Utils.findRequiredViewAsType(source, R.id.id_toolbar_rightimage2, "field 'mToolbarRightImage2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolBarIconView target = this.target;
    // unbind may run only once, because the first call clears target and a second call then
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLeftImage = null;
    target.mToolbarLeftText = null;
    target.mToolbarTitle = null;
    target.mToolbarRightImage1 = null;
    target.mToolbarRightImage2 = null;
  }
}
