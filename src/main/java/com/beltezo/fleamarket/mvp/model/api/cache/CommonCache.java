package com.beltezo.fleamarket.mvp.model.api.cache;

/**
 * ================================================
 * 这里放置了所有 {@code LruCache} 的 key, 将某个数据,如果多个地方需要用到,推荐将 {@code key} 都放置到这里
 * 这样做可以解决写代码时的重复的繁琐的工作, 可以方便的看到可以使用哪些缓存和可以添加哪些缓存
 * ================================================
 */
public interface CommonCache {
}
