package cn.lannenia.peanut.bean;

import java.util.Locale;

/**
 * 设置页"清除缓存"的状态: cacheValue 是上次算出的缓存大小(M), lastCacheTime 是算的时间, clearCacheTime 是上次清除的时间
 */
public class SetCache {
    public float cacheValue;
    public long lastCacheTime;
    public long clearCacheTime;

    public boolean noCache() {
        return cacheValue <= 0.0f;
    }

    public void clear() {
        cacheValue = 0.0f;
    }

    /**
     * 展示的缓存大小, 如 "12.5M"
     */
    public String getCacheString() {
        return String.format(Locale.US, "%.1fM", cacheValue);
    }
}
