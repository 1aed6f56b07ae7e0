// Stand-in for the MVPArt framework (me.jessyan.art, not served): the Cache that Cache.Factory builds.
package me.jessyan.art.integration.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Least-recently-used cache: when full, putting a new key drops the entry that was read or written
 * longest ago. Thread-safe.
 */
public class LruCache<K, V> implements Cache<K, V> {

    private final int mMaxSize;
    private final LinkedHashMap<K, V> mMap;

    public LruCache(int maxSize) {
        if (maxSize <= 0) throw new IllegalArgumentException("maxSize <= 0");
        mMaxSize = maxSize;
        mMap = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > mMaxSize;
            }
        };
    }

    @Override
    public synchronized V get(K key) {
        return mMap.get(key);
    }

    @Override
    public synchronized V put(K key, V value) {
        return mMap.put(key, value);
    }

    @Override
    public synchronized V remove(K key) {
        return mMap.remove(key);
    }

    @Override
    public synchronized void clear() {
        mMap.clear();
    }

    @Override
    public synchronized int size() {
        return mMap.size();
    }
}
