package com.beltezo.fleamarket.app;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParseException;
import com.orhanobut.hawk.Hawk;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.beltezo.fleamarket.mvp.model.api.Api;
import com.beltezo.fleamarket.mvp.model.entity.MyObjectBox;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.objectbox.BoxStore;
import io.reactivex.plugins.RxJavaPlugins;
import me.jessyan.art.base.App;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.integration.ActivityLifecycle;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import retrofit2.HttpException;
import timber.log.Timber;

/**
 * The app's Application (manifest android:name). Starts what the rest of the app expects to be
 * ready: the context holder, Hawk, the ObjectBox store, the framework's AppComponent and its
 * activity/fragment hooks, and ARouter.
 */
public class MyApplication extends Application implements App {

    /** Java system property that points the app at another server (base URL ending with "/"). */
    public static final String SERVER_PROPERTY = "fleamarket.server";

    private static BoxStore sBoxStore;

    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationContextHolder.setmApplication(this);
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        // An error no subscriber takes (one thrown inside a subscriber's onNext, or a request
        // failing after its screen was closed) is logged as an error instead of ending the app.
        RxJavaPlugins.setErrorHandler(e -> Timber.e(e, "undeliverable Rx error"));
        Hawk.init(this).build();
        openBoxStore(this);
        appComponent();
        registerActivityLifecycleCallbacks(new ActivityLifecycle(mAppComponent.appManager()));
        ARouter.init(this);
    }

    @NonNull
    @Override
    public synchronized AppComponent appComponent() {
        if (mAppComponent == null) {
            mAppComponent = new AppComponent(this, getServerBaseUrl(), new ErrorToast());
        }
        return mAppComponent;
    }

    /** The server the app talks to: the {@value #SERVER_PROPERTY} property, else Api.APP_DOMAIN. */
    @NonNull
    public static String getServerBaseUrl() {
        String url = System.getProperty(SERVER_PROPERTY, Api.APP_DOMAIN);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Where UploadManager sends files: the host of the {@value #SERVER_PROPERTY} server when it is
     * set (plain HTTP), else Qiniu's own upload hosts.
     */
    @NonNull
    public static Configuration getUploadConfiguration() {
        Configuration.Builder builder = new Configuration.Builder();
        if (System.getProperty(SERVER_PROPERTY) != null) {
            String host = Uri.parse(getServerBaseUrl()).getEncodedAuthority();
            builder.zone(new FixedZone(new String[]{host})).useHttps(false);
        }
        return builder.build();
    }

    /** The app's one ObjectBox store (opened in onCreate). */
    public static synchronized BoxStore getBoxStore() {
        return sBoxStore;
    }

    /**
     * Opens the store in the default place under the app's files dir. A store left open by an
     * earlier Application in this process (a host that creates one Application per test) is closed
     * first, so the directory can be opened again.
     */
    private static synchronized void openBoxStore(Context context) {
        if (sBoxStore != null) {
            sBoxStore.close();
            sBoxStore = null;
        }
        sBoxStore = MyObjectBox.builder().androidContext(context).build();
    }

    /**
     * A failed request is shown to the user as a short message on the screen in front (the one
     * that made the request) and logged; it never ends the app.
     */
    private static final class ErrorToast implements ResponseErrorListener {

        @Override
        public void handleResponseError(@NonNull Context context, @NonNull Throwable t) {
            Timber.w(t, "request failed");
            ArtUtils.snackbarText(describe(t));
        }

        private static String describe(Throwable t) {
            if (t instanceof UnknownHostException || t instanceof ConnectException) {
                return "网络不可用";
            } else if (t instanceof SocketTimeoutException) {
                return "请求网络超时";
            } else if (t instanceof HttpException) {
                int code = ((HttpException) t).code();
                if (code == 500) return "服务器发生错误";
                if (code == 404) return "请求地址不存在";
                if (code == 403) return "请求被服务器拒绝";
                return "请求失败(" + code + ")";
            } else if (t instanceof JsonParseException) {
                return "数据解析错误";
            }
            return "未知错误";
        }
    }
}
