// Stand-in for the MVPArt framework (me.jessyan.art, not served): access to the Retrofit services and
// the app's repositories.
package me.jessyan.art.mvp;

import android.support.annotation.NonNull;

public interface IRepositoryManager {

    /** The Retrofit implementation of a service interface (one per interface, reused). */
    @NonNull
    <T> T createRetrofitService(@NonNull Class<T> service);

    /** A new repository; the class must have a public constructor taking an IRepositoryManager. */
    @NonNull
    <T extends IModel> T createRepository(@NonNull Class<T> repository);
}
