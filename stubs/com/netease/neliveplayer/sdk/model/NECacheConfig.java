// Part of the stand-in for NetEase's live player SDK (com.netease.neliveplayer): whether and where a source is cached.
package com.netease.neliveplayer.sdk.model;

public class NECacheConfig {

    public boolean isCache;
    public String cachePath;

    public NECacheConfig(boolean isCache, String cachePath) {
        this.isCache = isCache;
        this.cachePath = cachePath;
    }
}
