// Stand-in for the MVPArt framework (me.jessyan.art, not served): the framework's hook into every
// activity, registered by the Application (registerActivityLifecycleCallbacks).
package me.jessyan.art.integration;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import org.simple.eventbus.EventBus;

import me.jessyan.art.base.delegate.IActivity;
import me.jessyan.art.mvp.IPresenter;

/**
 * For every activity: tracked in the {@link AppManager}; support fragments handled by
 * {@link FragmentLifecycle} (unless an IActivity says {@code useFragment() == false}).
 * For an {@link IActivity}, during its super.onCreate (Activity.onCreate reports "created"):
 * EventBus registration when it uses the bus, then {@code setPresenter(obtainPresenter())}. The
 * presenter observes the activity's lifecycle, which destroys the presenter with the activity.
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    private final AppManager mAppManager;
    private final FragmentLifecycle mFragmentLifecycle = new FragmentLifecycle();

    public ActivityLifecycle(@NonNull AppManager appManager) {
        mAppManager = appManager;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mAppManager.addActivity(activity);
        boolean handleFragments = true;
        if (activity instanceof IActivity) {
            IActivity iActivity = (IActivity) activity;
            if (iActivity.useEventBus()) {
                EventBus.getDefault().register(activity);
            }
            IPresenter presenter = iActivity.obtainPresenter();
            iActivity.setPresenter(presenter);
            observe(activity, presenter);
            handleFragments = iActivity.useFragment();
        }
        if (handleFragments && activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(mFragmentLifecycle, true);
        }
    }

    /** Ties a presenter to the lifecycle of the screen that obtained it. */
    static void observe(Object owner, IPresenter presenter) {
        if (presenter instanceof LifecycleObserver && owner instanceof LifecycleOwner) {
            ((LifecycleOwner) owner).getLifecycle().addObserver((LifecycleObserver) presenter);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mAppManager.removeActivity(activity);
        if (activity instanceof IActivity && ((IActivity<?>) activity).useEventBus()) {
            EventBus.getDefault().unregister(activity);
        }
    }
}
