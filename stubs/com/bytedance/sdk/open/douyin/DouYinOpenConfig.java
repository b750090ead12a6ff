// Part of the stand-in for the Douyin open SDK (com.bytedance.sdk.open): the app's client key.
package com.bytedance.sdk.open.douyin;

public class DouYinOpenConfig {

    public String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
