// Stand-in for the MVPArt framework (me.jessyan.art, not served): helpers the app's screens call.
package me.jessyan.art.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import me.jessyan.art.base.App;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.integration.AppManager;

public final class ArtUtils {

    private static final String TAG = "ArtUtils";

    private ArtUtils() {
    }

    /**
     * The AppComponent of the application that {@code context} belongs to; that application must
     * implement {@link App}.
     */
    @NonNull
    public static AppComponent obtainAppComponentFromContext(Context context) {
        Preconditions.checkNotNull(context, "%s cannot be null", Context.class.getName());
        Context application = context.getApplicationContext();
        Preconditions.checkState(application instanceof App, "%s must implement %s",
                application == null ? null : application.getClass().getName(), App.class.getName());
        return ((App) application).appComponent();
    }

    /**
     * Shows {@code text} to the user as a short toast over whatever screen is in front; safe to call
     * from any thread (it is shown from the main thread).
     */
    public static void snackbarText(final String text) {
        AppManager appManager = AppManager.getAppManager();
        if (appManager == null) {
            Log.w(TAG, "no application yet, message not shown: " + text);
            return;
        }
        final Application application = appManager.getApplication();
        Log.i(TAG, "message: " + text);
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(application, text == null ? "" : text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /**
     * Gives the list its layout manager and the default item animations.
     */
    public static void configRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
