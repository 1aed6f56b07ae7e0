/*
 * Connects PartnerDetailActivity's annotated fields to views found by id under a root view, and
 * routes taps on the hint view to clickHint. The one-argument constructor uses the window's decor
 * view as that root, so it needs the content view to be set already. Each required lookup throws
 * if the id is missing or has the wrong type, and the quoted field text names the culprit in that
 * error. unbind clears every field and the hint listener, and it works once only.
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

public class PartnerDetailActivity_ViewBinding implements Unbinder {
    private PartnerDetailActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View tvHintView;

    @UiThread
    public PartnerDetailActivity_ViewBinding(PartnerDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartnerDetailActivity_ViewBinding(final PartnerDetailActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.id_common_text, "field 'mDescriptionView'", TextView.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.id_common_button, "field 'mButton'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", WebViewProgressBar.class);
        target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progress_bar1, "field 'mProgressBar1'", ProgressBar.class);
        // Looked up untyped first because the same view serves both the mTvHint field and the
        // clickHint handler.
        View view = Utils.findRequiredView(source, R.id.tv_hint, "field 'mTvHint' and method 'clickHint'");
        target.mTvHint = Utils.castView(view, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        tvHintView = view;
        // The debouncing listener filters rapid repeat clicks before calling clickHint.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickHint();
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_common_webview, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartnerDetailActivity target = this.target;
        // A second unbind throws. Clearing target first makes this binding unusable afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mDescriptionView = null;
        target.mButton = null;
        target.mProgressBar = null;
        target.mProgressBar1 = null;
        target.mTvHint = null;
        target.mWebView = null;

        // Removing the listener drops the view's reference to the activity held through the
        // anonymous listener.
        tvHintView.setOnClickListener(null);
        tvHintView = null;
    }
}
