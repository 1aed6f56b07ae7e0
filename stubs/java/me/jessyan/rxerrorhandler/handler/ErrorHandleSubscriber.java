// Stand-in for the RxErrorHandler library (me.jessyan.rxerrorhandler, not served): the Observer the
// app's presenters subscribe with.
package me.jessyan.rxerrorhandler.handler;

import android.support.annotation.NonNull;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Subclasses implement {@code onNext}. An error (a failed request, or an exception thrown by
 * {@code onNext}, which RxJava turns into onError) is reported to the {@link RxErrorHandler} instead
 * of being thrown; subclasses that override {@link #onError(Throwable)} call super first.
 */
public abstract class ErrorHandleSubscriber<T> implements Observer<T> {

    private static final String TAG = "ErrorHandleSubscriber";

    private final RxErrorHandler mHandler;

    public ErrorHandleSubscriber(RxErrorHandler rxErrorHandler) {
        mHandler = rxErrorHandler;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(@NonNull Throwable t) {
        Log.w(TAG, "request failed", t);
        if (mHandler != null) {
            mHandler.handleError(t);
        }
    }
}
