// Stand-in for the MVPArt framework (me.jessyan.art, not served): builds the Retrofit services and the
// app's repositories.
package me.jessyan.art.integration;

import android.support.annotation.NonNull;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;
import retrofit2.Retrofit;

/**
 * Retrofit services are made once per interface and shared; each repository asked for is a new
 * instance built with its (IRepositoryManager) constructor.
 */
public final class RepositoryManager implements IRepositoryManager {

    private final Retrofit mRetrofit;
    private final Map<Class<?>, Object> mServices = new ConcurrentHashMap<>();

    public RepositoryManager(@NonNull Retrofit retrofit) {
        mRetrofit = retrofit;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T> T createRetrofitService(@NonNull Class<T> service) {
        Object instance = mServices.get(service);
        if (instance == null) {
            instance = mRetrofit.create(service);
            Object previous = ((ConcurrentHashMap<Class<?>, Object>) mServices).putIfAbsent(service, instance);
            if (previous != null) instance = previous;
        }
        return (T) instance;
    }

    @NonNull
    @Override
    public <T extends IModel> T createRepository(@NonNull Class<T> repository) {
        try {
            Constructor<T> constructor = repository.getConstructor(IRepositoryManager.class);
            return constructor.newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(repository.getName()
                    + " needs a public constructor (IRepositoryManager)", e);
        }
    }
}
