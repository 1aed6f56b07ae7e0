// Stand-in for the MVPArt framework (me.jessyan.art, not served): the kinds of cache a screen can ask for.
package me.jessyan.art.integration.cache;

public enum CacheType {
    ACTIVITY_CACHE,
    FRAGMENT_CACHE
}
