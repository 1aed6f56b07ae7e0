// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt; not served): aborts a page with an
// SSL error, bridged to android.webkit.SslErrorHandler.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();
}
