// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt; not served): progress and title
// callbacks, called by the stand-in WebView from the platform WebChromeClient.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
