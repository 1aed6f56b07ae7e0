/*
 * Assigns the nine bound fields of a ToolBarSearchBarEditView from views looked up by id in the
 * source view, and nulls them on unbind. Each lookup is required and typed, so a missing id or a
 * view of another class throws during construction; for example, mToolbarSearchView must be an
 * EditText.
 */
package com.beltezo.fleamarket.mvp.ui.view.toolbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.fleamarket.R;

public class ToolBarSearchBarEditView_ViewBinding implements Unbinder {
  private ToolBarSearchBarEditView target;

  @UiThread
  public ToolBarSearchBarEditView_ViewBinding(ToolBarSearchBarEditView target, View source) {
    // target is kept only so that unbind can reach the same toolbar later.
    this.target = target;

    // The three container layouts are resolved first, but the later views are also looked up from
    // the whole source view, not from inside these layouts.
    target.mToolbarTitleLayout = Utils.findRequiredViewAsType(source, R.id.id_toolbar_title_layout, "field 'mToolbarTitleLayout'", LinearLayout.class);
    target.mToolbarLeftLayout = Utils.findRequiredViewAsType(source, R.id.id_toolbar_left_layout, "field 'mToolbarLeftLayout'", LinearLayout.class);
    target.mToolbarRightLayout = Utils.findRequiredViewAsType(source, R.id.id_toolbar_right_layout, "field 'mToolbarRightLayout'", LinearLayout.class);
    target.mToolbarLeftImage = Utils.findRequiredViewAsType(source, R.id.id_toolbar_leftimage, "field 'mToolbarLeftImage'", ImageView.class);
    target.mToolbarLeftText = Utils.findRequiredViewAsType(source, R.id.id_toolbar_lefttext, "field 'mToolbarLeftText'", TextView.class);
    target.mToolbarSearchIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_search_icon, "field 'mToolbarSearchIcon'", ImageView.class);
    target.mToolbarSearchView = Utils.findRequiredViewAsType(source, R.id.toolbar_search_text, "field 'mToolbarSearchView'", EditText.class);
    target.mToolbarRightText = Utils.findRequiredViewAsType(source, R.id.id_toolbar_righttext, "field 'mToolbarRightText'", TextView.class);
    target.mToolbarRightImage = Utils.findRequiredViewAsType(source, R.id.id_toolbar_rightimage, "field 'mToolbarRightImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolBarSearchBarEditView target = this.target;
    // A second unbind throws because the first call cleared target; nulling the fields afterwards
    // drops the references the toolbar held to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitleLayout = null;
    target.mToolbarLeftLayout = null;
    target.mToolbarRightLayout = null;
    target.mToolbarLeftImage = null;
    target.mToolbarLeftText = null;
    target.mToolbarSearchIcon = null;
    target.mToolbarSearchView = null;
    target.mToolbarRightText = null;
    target.mToolbarRightImage = null;
  }
}
