// Stand-in for the NERtc SDK's statistics observer (com.netease.lava.nertc.sdk.stats).
package com.netease.lava.nertc.sdk.stats;

public interface NERtcStatsObserver {

    void onLocalVideoStats(NERtcVideoSendStats stats);

    void onRemoteVideoStats(NERtcVideoRecvStats[] stats);

    void onRtcStats(NERtcStats rtcStats);

    void onNetworkQuality(NERtcNetworkQualityInfo[] stats);

    void onLocalAudioStats(NERtcAudioSendStats stats);

    void onRemoteAudioStats(NERtcAudioRecvStats[] stats);
}
