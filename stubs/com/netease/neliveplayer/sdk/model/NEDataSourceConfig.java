// Part of the stand-in for NetEase's live player SDK (com.netease.neliveplayer): a source's settings.
package com.netease.neliveplayer.sdk.model;

public class NEDataSourceConfig {

    public NECacheConfig cacheConfig;
}
