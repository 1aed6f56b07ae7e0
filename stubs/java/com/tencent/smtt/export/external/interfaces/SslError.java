// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt; not served): the SSL error of a page,
// bridged from android.net.http.SslError.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    /** The most severe android.net.http.SslError code. */
    int getPrimaryError();

    String getUrl();
}
