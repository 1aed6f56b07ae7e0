// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt; not served): the SSL error of a page,
// which the app only passes on to the default handling.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
