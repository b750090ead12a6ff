// Part of the stand-in for NetEase's live player SDK (com.netease.neliveplayer): the SDK's start settings.
package com.netease.neliveplayer.sdk.model;

public class NESDKConfig {

    public String logDir;
}
