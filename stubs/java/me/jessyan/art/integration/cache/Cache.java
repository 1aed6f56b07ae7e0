// Stand-in for the MVPArt framework (me.jessyan.art, not served): the per-screen memory cache that
// activities and fragments build through AppComponent.cacheFactory().
package me.jessyan.art.integration.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A bounded in-memory key/value store.
 */
public interface Cache<K, V> {

    @Nullable
    V get(K key);

    /** Stores a value and returns the one it replaced, if any. */
    @Nullable
    V put(K key, V value);

    @Nullable
    V remove(K key);

    void clear();

    int size();

    /**
     * Builds caches of a given kind.
     */
    interface Factory {

        @NonNull
        Cache<String, Object> build(@NonNull CacheType type);
    }
}
