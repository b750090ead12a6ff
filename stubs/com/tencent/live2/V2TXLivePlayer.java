// Stand-in for Tencent's live stream player (com.tencent.live2).
package com.tencent.live2;

public interface V2TXLivePlayer {

    int startLivePlay(String url);

    int stopPlay();

    int isPlaying();

    int setPlayoutVolume(int volume);

    int setCacheParams(float minTime, float maxTime);

    int enableReceiveSeiMessage(boolean enable, int payloadType);

    int setObserver(V2TXLivePlayerObserver observer);
}
