/*
 * Binds views from the "me" screen layout to the fields of a MeFragment, and later lets them go.
 * The constructor looks up each view by its resource id under the given source view, checks its
 * type and stores it in the matching field, so every field is set once the constructor returns.
 * unbind clears those same fields and forgets the target. It can run only once for each binding.
 */
package com.beltezo.fleamarket.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.beltezo.fleamarket.R;

/**
 * Implements Unbinder, so code holding this object can release the views through that interface
 * alone.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null here marks the binding as already
   * released.
   */
  private MeFragment target;

  /**
   * The constructor reads views from the hierarchy, so it must run on the UI thread.
   */
  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts the view to the given class. It
    // throws if the id is absent or the view has another type, and the quoted field name goes into
    // the error message. A layout that drops any of these ids therefore fails here rather than
    // leaving a null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.id_common_avatar, "field 'mAvatar'", ImageView.class);
    target.mTextView111 = Utils.findRequiredViewAsType(source, R.id.id_common_text111, "field 'mTextView111'", TextView.class);
    // Several of the text ids are bound as SuperTextView, so the layout must declare those ids
    // with that class; a plain TextView there would fail the cast.
    target.mTextView112 = Utils.findRequiredViewAsType(source, R.id.id_common_text112, "field 'mTextView112'", SuperTextView.class);
    target.mTextView113 = Utils.findRequiredViewAsType(source, R.id.id_common_text113, "field 'mTextView113'", SuperTextView.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.id_common_layout1, "field 'mLayout1'", RelativeLayout.class);
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'mTextView1'", SuperTextView.class);
    target.mImage1 = Utils.findRequiredViewAsType(source, R.id.id_common_imageview1, "field 'mImage1'", ImageView.class);
    target.mTextView11 = Utils.findRequiredViewAsType(source, R.id.id_common_text11, "field 'mTextView11'", SuperTextView.class);
    target.mTextView12 = Utils.findRequiredViewAsType(source, R.id.id_common_text12, "field 'mTextView12'", SuperTextView.class);
    target.mTextView13 = Utils.findRequiredViewAsType(source, R.id.id_common_text13, "field 'mTextView13'", SuperTextView.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.id_common_layout2, "field 'mLayout2'", RelativeLayout.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'mTextView2'", SuperTextView.class);
    target.mImage2 = Utils.findRequiredViewAsType(source, R.id.id_common_imageview2, "field 'mImage2'", ImageView.class);
    target.mTextView21 = Utils.findRequiredViewAsType(source, R.id.id_common_text21, "field 'mTextView21'", SuperTextView.class);
    target.mTextView22 = Utils.findRequiredViewAsType(source, R.id.id_common_text22, "field 'mTextView22'", SuperTextView.class);
    target.mTextView23 = Utils.findRequiredViewAsType(source, R.id.id_common_text23, "field 'mTextView23'", SuperTextView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.id_common_text3, "field 'mTextView3'", SuperTextView.class);
    target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.id_common_text4, "field 'mTextView4'", SuperTextView.class);
    target.mTextView5 = Utils.findRequiredViewAsType(source, R.id.id_common_text5, "field 'mTextView5'", SuperTextView.class);
    target.mTextView6 = Utils.findRequiredViewAsType(source, R.id.id_common_text6, "field 'mTextView6'", SuperTextView.class);
    target.mLayout4 = Utils.findRequiredViewAsType(source, R.id.id_common_layout4, "field 'mLayout4'", RelativeLayout.class);
    target.mLayout5 = Utils.findRequiredViewAsType(source, R.id.id_common_layout5, "field 'mLayout5'", RelativeLayout.class);
    target.mLayout6 = Utils.findRequiredViewAsType(source, R.id.id_common_layout6, "field 'mLayout6'", RelativeLayout.class);
    target.mLayout7 = Utils.findRequiredViewAsType(source, R.id.id_common_layout7, "field 'mLayout7'", RelativeLayout.class);
    // The four unread-number views and the two toolbar counters below are bound as plain TextView.
    target.mUnreadNumberTextView1 = Utils.findRequiredViewAsType(source, R.id.id_unread_number1, "field 'mUnreadNumberTextView1'", TextView.class);
    target.mUnreadNumberTextView2 = Utils.findRequiredViewAsType(source, R.id.id_unread_number2, "field 'mUnreadNumberTextView2'", TextView.class);
    target.mUnreadNumberTextView3 = Utils.findRequiredViewAsType(source, R.id.id_unread_number3, "field 'mUnreadNumberTextView3'", TextView.class);
    target.mUnreadNumberTextView4 = Utils.findRequiredViewAsType(source, R.id.id_unread_number4, "field 'mUnreadNumberTextView4'", TextView.class);
    target.mToolBarButton1 = Utils.findRequiredViewAsType(source, R.id.id_toolbar_rightbutton1, "field 'mToolBarButton1'", RelativeLayout.class);
    target.mToolBarButton2 = Utils.findRequiredViewAsType(source, R.id.id_toolbar_rightbutton2, "field 'mToolBarButton2'", RelativeLayout.class);
    target.mToolBarUnreadNumber1 = Utils.findRequiredViewAsType(source, R.id.id_toolbar_righttexxt1, "field 'mToolBarUnreadNumber1'", TextView.class);
    target.mToolBarUnreadNumber2 = Utils.findRequiredViewAsType(source, R.id.id_toolbar_righttexxt2, "field 'mToolBarUnreadNumber2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local, then clears the field before nulling the views. A second call
    // then finds null and throws instead of running again.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so the fragment holds no old views once
    // unbound. A field added to the constructor must be added to this list too.
    target.mToolbar = null;
    target.mAvatar = null;
    target.mTextView111 = null;
    target.mTextView112 = null;
    target.mTextView113 = null;
    target.mLayout1 = null;
    target.mTextView1 = null;
    target.mImage1 = null;
    target.mTextView11 = null;
    target.mTextView12 = null;
    target.mTextView13 = null;
    target.mLayout2 = null;
    target.mTextView2 = null;
    target.mImage2 = null;
    target.mTextView21 = null;
    target.mTextView22 = null;
    target.mTextView23 = null;
    target.mTextView3 = null;
    target.mTextView4 = null;
    target.mTextView5 = null;
    target.mTextView6 = null;
    target.mLayout4 = null;
    target.mLayout5 = null;
    target.mLayout6 = null;
    target.mLayout7 = null;
    target.mUnreadNumberTextView1 = null;
    target.mUnreadNumberTextView2 = null;
    target.mUnreadNumberTextView3 = null;
    target.mUnreadNumberTextView4 = null;
    target.mToolBarButton1 = null;
    target.mToolBarButton2 = null;
    target.mToolBarUnreadNumber1 = null;
    target.mToolBarUnreadNumber2 = null;
  }
}
