// Stand-in for the MVPArt framework (me.jessyan.art, not served): the list of live activities, used by
// the app to close them all (token expiry, logout).
package me.jessyan.art.integration;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Filled by {@link ActivityLifecycle}: an activity is added when it is created and removed when it
 * is destroyed.
 */
public final class AppManager {

    private static volatile AppManager sAppManager;

    private final Application mApplication;
    private final List<Activity> mActivities = new ArrayList<>();

    public AppManager(@NonNull Application application) {
        mApplication = application;
        sAppManager = this;
    }

    /** The manager of the most recently created application (one per process on a device). */
    @Nullable
    public static AppManager getAppManager() {
        return sAppManager;
    }

    @NonNull
    public Application getApplication() {
        return mApplication;
    }

    public synchronized void addActivity(@NonNull Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public synchronized void removeActivity(@NonNull Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every live activity. Activities started afterwards (e.g. the login screen started
     * right after this call) are not affected.
     */
    public void killAll() {
        List<Activity> toFinish;
        synchronized (this) {
            toFinish = new ArrayList<>(mActivities);
        }
        for (Activity activity : toFinish) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
