// Stand-in for the MVPArt framework (me.jessyan.art, not served): the kinds of cache a screen can ask for.
package me.jessyan.art.integration.cache;

/**
 * Each kind has its own capacity (number of entries).
 */
public enum CacheType {
    ACTIVITY_CACHE(80),
    FRAGMENT_CACHE(80);

    private final int maxSize;

    CacheType(int maxSize) {
        this.maxSize = maxSize;
    }

    public int maxSize() {
        return maxSize;
    }
}
