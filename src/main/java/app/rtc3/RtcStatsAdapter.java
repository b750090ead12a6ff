/*
 * No-op observer for NERtc statistics. Local and remote audio and video stats, overall session
 * stats and network quality are all received and dropped, so a subclass overrides only the reports
 * it uses.
 */
package app.rtc3;

import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.lava.nertc.sdk.stats.NERtcStats;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats;

/**
 * Not abstract, so an instance can be used directly when no stats are wanted.
 */
public class RtcStatsAdapter implements NERtcStatsObserver {

    public RtcStatsAdapter() {

    }

    public RtcStatsAdapter(int i) {

    }

    @Override
    public void onLocalVideoStats(NERtcVideoSendStats stats) {

    }

    /**
     * Remote video, remote audio and network quality arrive as arrays, and none of them is read.
     */
    @Override
    public void onRemoteVideoStats(NERtcVideoRecvStats[] stats) {

    }

    @Override
    public void onRtcStats(NERtcStats rtcStats) {

    }

    @Override
    public void onNetworkQuality(NERtcNetworkQualityInfo[] stats) {

    }

    @Override
    public void onLocalAudioStats(NERtcAudioSendStats stats) {

    }

    @Override
    public void onRemoteAudioStats(NERtcAudioRecvStats[] stats) {

    }
}
