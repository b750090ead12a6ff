// Stand-in for Tencent's live stream player (com.tencent.live2.impl). No stream is fetched: starting
// a URL reports audio playing to the observer on the main thread, and stopping ends it; an empty URL
// is refused.
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {

    private static final int CODE_OK = 0;
    private static final int CODE_INVALID_PARAMETER = -2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private V2TXLivePlayerObserver observer;
    private String url;
    private int volume = 100;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public int startLivePlay(String url) {
        if (url == null || url.isEmpty()) {
            return CODE_INVALID_PARAMETER;
        }
        boolean first = this.url == null;
        this.url = url;
        main.post(() -> {
            if (observer != null && this.url != null) {
                observer.onAudioPlaying(this, first, null);
            }
        });
        return CODE_OK;
    }

    @Override
    public int stopPlay() {
        url = null;
        return CODE_OK;
    }

    @Override
    public int isPlaying() {
        return url != null ? 1 : 0;
    }

    @Override
    public int setPlayoutVolume(int volume) {
        this.volume = volume;
        return CODE_OK;
    }

    @Override
    public int setCacheParams(float minTime, float maxTime) {
        return minTime <= maxTime ? CODE_OK : CODE_INVALID_PARAMETER;
    }

    @Override
    public int enableReceiveSeiMessage(boolean enable, int payloadType) {
        return CODE_OK;
    }

    @Override
    public int setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
        return CODE_OK;
    }
}
