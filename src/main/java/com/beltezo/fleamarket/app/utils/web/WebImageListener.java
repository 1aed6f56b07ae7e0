package com.beltezo.fleamarket.app.utils.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * Added to a page's WebView as the JavaScript object "listener": a script calls
 * window.listener.openImage(src) and the given activity opens with that image URL in the extra
 * "url".
 */
public class WebImageListener {

    public static final String EXTRA_URL = "url";

    private final Activity mActivity;
    private final Class<?> mPreviewClass;

    public WebImageListener(Activity activity, Class<?> previewClass) {
        mActivity = activity;
        mPreviewClass = previewClass;
    }

    @JavascriptInterface
    public void openImage(String src) {
        if (src == null || mActivity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(mActivity, mPreviewClass);
        intent.putExtra(EXTRA_URL, src);
        mActivity.startActivity(intent);
    }
}
