// Stand-in for the RxErrorHandler library (me.jessyan.rxerrorhandler, not served): what the app does
// with a failed request.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;
import android.support.annotation.NonNull;

public interface ResponseErrorListener {

    /**
     * Called on the thread the failing subscriber was told about the error (the main thread for the
     * app's requests, which observe on AndroidSchedulers.mainThread()).
     */
    void handleResponseError(@NonNull Context context, @NonNull Throwable t);
}
