// Stand-in for the MVPArt framework (me.jessyan.art, not served): the per-screen memory cache that
// activities and fragments build through AppComponent.cacheFactory(). Nothing in this app reads or
// writes it, so this stand-in's caches hold nothing.
package me.jessyan.art.integration.cache;

import android.support.annotation.NonNull;

public interface Cache<K, V> {

    /**
     * Builds caches of a given kind.
     */
    interface Factory {

        @NonNull
        Cache<String, Object> build(@NonNull CacheType type);
    }
}
