// Stand-in for the MVPArt framework (me.jessyan.art, not served): what an activity of the framework
// provides, written from the app's activity base classes.
package me.jessyan.art.base.delegate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.mvp.IPresenter;

/**
 * The activity lays itself out (initView, then initData, from its own onCreate). The framework's
 * part (me.jessyan.art.integration.ActivityLifecycle), during the activity's super.onCreate:
 * {@code setPresenter(obtainPresenter())}, EventBus registration when {@link #useEventBus()}
 * (unregistered when destroyed), and fragment handling when {@link #useFragment()}.
 */
public interface IActivity<P extends IPresenter> {

    /** A cache that lives as long as this activity. */
    @NonNull
    Cache<String, Object> provideCache();

    /** Whether this activity's {@code @Subscriber} methods receive EventBus posts. */
    boolean useEventBus();

    /** @return the layout to set, or 0 for none */
    int initView(@Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);

    /** Builds this activity's presenter; called by the framework during super.onCreate. */
    @Nullable
    P obtainPresenter();

    void setPresenter(@Nullable P presenter);

    /** Whether the framework handles this activity's (support) fragments that implement IFragment. */
    boolean useFragment();
}
