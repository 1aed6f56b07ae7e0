/*
 * Binds WebDetailActivity's views to its fields by resource id, routes taps on the hint text to
 * clickHint, and clears all of it again in unbind. Each lookup names the field in its description,
 * so a missing view or one of the wrong type fails with a message that points at that field.
 * tvHintView keeps the clicked view so that unbind can detach its listener after the target's
 * fields are nulled. unbind works once; a second call throws.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.mvp.ui.view.web.WebViewProgressBar;

public class WebDetailActivity_ViewBinding implements Unbinder {
  private WebDetailActivity target;

  private View tvHintView;

  @UiThread
  public WebDetailActivity_ViewBinding(WebDetailActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebDetailActivity_ViewBinding(final WebDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.id_common_text, "field 'mDescriptionView'", TextView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.id_common_button, "field 'mButton'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", WebViewProgressBar.class);
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progress_bar1, "field 'mProgressBar1'", ProgressBar.class);
    // Found as a plain View first because it backs both a field and a click method, and the
    // description names both.
    view = Utils.findRequiredView(source, R.id.tv_hint, "field 'mTvHint' and method 'clickHint'");
    target.mTvHint = Utils.castView(view, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    tvHintView = view;
    // The debouncing listener ignores further taps until the main thread re-enables it, so a quick
    // double tap reaches clickHint once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHint();
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_common_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebDetailActivity target = this.target;
    // Nulling target first makes any later call fail here instead of clearing fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mDescriptionView = null;
    target.mButton = null;
    target.mProgressBar = null;
    target.mProgressBar1 = null;
    target.mTvHint = null;
    target.mWebView = null;

    // Removes the listener, whose anonymous class holds the activity, before the view reference is
    // dropped.
    tvHintView.setOnClickListener(null);
    tvHintView = null;
  }
}
