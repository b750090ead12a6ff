// Part of the stand-in for NetEase's live player SDK (com.netease.neliveplayer): how often a failed source is tried again.
package com.netease.neliveplayer.sdk.model;

public class NEAutoRetryConfig {

    public int count;
    public OnRetryListener retryListener;

    public interface OnRetryListener {

        void onRetry(int what, int extra);
    }
}
