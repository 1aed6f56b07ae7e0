// Stand-in for the RxErrorHandler library (me.jessyan.rxerrorhandler, not served): the app-wide place a
// failed request is reported to, written from how the app's presenters use it.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * Passes each error to the listener the application gave it. A listener that fails is logged and
 * does not take the app down.
 */
public final class RxErrorHandler {

    private static final String TAG = "RxErrorHandler";

    private final Context mContext;
    private final ResponseErrorListener mListener;

    public RxErrorHandler(@NonNull Context context, @NonNull ResponseErrorListener listener) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mListener = listener;
    }

    public void handleError(@NonNull Throwable t) {
        try {
            mListener.handleResponseError(mContext, t);
        } catch (Throwable listenerFailure) {
            Log.e(TAG, "error listener failed while reporting " + t, listenerFailure);
        }
    }
}
