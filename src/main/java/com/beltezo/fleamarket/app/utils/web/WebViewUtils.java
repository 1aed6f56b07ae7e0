package com.beltezo.fleamarket.app.utils.web;

import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

/**
 * WebView clean-up for a closing page.
 */
public class WebViewUtils {

    private WebViewUtils() {
    }

    /**
     * Stops loading, drops the history, takes the view out of its parent and destroys it. The
     * view cannot be used afterwards.
     */
    public static void clearWebViewResource(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        webView.clearHistory();
        webView.removeAllViews();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
