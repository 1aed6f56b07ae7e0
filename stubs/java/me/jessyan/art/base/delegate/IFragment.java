// Stand-in for the MVPArt framework (me.jessyan.art, not served): what a fragment of the framework
// provides, written from the app's fragment base classes.
package me.jessyan.art.base.delegate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.mvp.IPresenter;

/**
 * The fragment makes its view itself (its onCreateView returns initView). The framework's part
 * (me.jessyan.art.integration.FragmentLifecycle, for support fragments of an activity):
 * after the fragment's onCreate, EventBus registration when {@link #useEventBus()} and
 * {@code setPresenter(obtainPresenter())}; after its view is created, ButterKnife binding of the
 * fragment to that view (unbound when the view is destroyed); after its onActivityCreated,
 * {@link #initData(Bundle)}; after its onDestroy, EventBus unregistration.
 */
public interface IFragment<P extends IPresenter> {

    /** A cache that lives as long as this fragment. */
    @NonNull
    Cache<String, Object> provideCache();

    /** Whether this fragment's {@code @Subscriber} methods receive EventBus posts. */
    boolean useEventBus();

    @Nullable
    View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);

    /** Lets a host hand data to the fragment. */
    void setData(@Nullable Object data);

    /** Builds this fragment's presenter; called by the framework after the fragment's onCreate. */
    @Nullable
    P obtainPresenter();

    void setPresenter(@Nullable P presenter);
}
