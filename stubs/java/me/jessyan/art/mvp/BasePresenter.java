// Stand-in for the MVPArt framework (me.jessyan.art, not served): the base of the app's presenters,
// written from how BaseListPresenter/BaseDetailPresenter use it.
package me.jessyan.art.mvp;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions a presenter starts and disposes them in {@link #onDestroy()}, so no answer
 * reaches a screen that is gone.
 * <p>
 * It is a {@link LifecycleObserver}: when the framework hands a presenter to an activity or fragment
 * (see me.jessyan.art.integration.ActivityLifecycle), it observes that screen's lifecycle, so the
 * {@code @OnLifecycleEvent} methods of subclasses run, and {@link #onDestroy()} runs when the
 * screen is destroyed.
 */
public class BasePresenter implements IPresenter, LifecycleObserver {

    protected final String TAG = this.getClass().getSimpleName();

    protected CompositeDisposable mCompositeDisposable;

    public BasePresenter() {
    }

    @Override
    public void onStart() {
    }

    /**
     * Disposes every subscription added with {@link #addDispose(Disposable)}.
     */
    @Override
    public void onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * Remembers a subscription so that {@link #onDestroy()} can cancel it. Subclasses may have
     * dropped the container in their onDestroy, so a new one is made when needed.
     */
    public void addDispose(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onOwnerDestroyed(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        onDestroy();
    }
}
