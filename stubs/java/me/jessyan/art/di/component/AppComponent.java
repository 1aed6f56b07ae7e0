// Stand-in for the MVPArt framework (me.jessyan.art, not served): the app-wide objects the screens and
// presenters take from ArtUtils.obtainAppComponentFromContext(...). Built once by the Application.
package me.jessyan.art.di.component;

import android.app.Application;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import me.jessyan.art.integration.AppManager;
import me.jessyan.art.integration.RepositoryManager;
import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.integration.cache.CacheType;
import me.jessyan.art.mvp.IRepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on OkHttp with a Gson that reads and writes dates as "yyyy-MM-dd HH:mm:ss" and RxJava 2
 * call adapters, against the base URL the application passes in.
 */
public class AppComponent {

    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final AppManager mAppManager;
    private final RepositoryManager mRepositoryManager;
    private final RxErrorHandler mRxErrorHandler;
    private final Cache.Factory mCacheFactory;

    /**
     * @param baseUrl       the server's base URL; a missing trailing "/" is added
     * @param errorListener what to do with a failed request (see {@link #rxErrorHandler()})
     */
    public AppComponent(@NonNull Application application, @NonNull String baseUrl,
                        @NonNull ResponseErrorListener errorListener) {
        mAppManager = new AppManager(application);
        Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        mRepositoryManager = new RepositoryManager(retrofit);
        mRxErrorHandler = new RxErrorHandler(application, errorListener);
        mCacheFactory = new Cache.Factory() {
            @NonNull
            @Override
            public Cache<String, Object> build(@NonNull CacheType type) {
                return new Cache<String, Object>() {
                };
            }
        };
    }

    @NonNull
    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    /** Reports failed requests to the listener given to the constructor. */
    @NonNull
    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }

    @NonNull
    public Cache.Factory cacheFactory() {
        return mCacheFactory;
    }

    @NonNull
    public AppManager appManager() {
        return mAppManager;
    }
}
