// Stand-in for the NERtc SDK's raw audio observer (com.netease.lava.nertc.sdk.audio).
package com.netease.lava.nertc.sdk.audio;

public interface NERtcAudioFrameObserver {

    void onRecordFrame(NERtcAudioFrame frame);

    void onRecordSubStreamAudioFrame(NERtcAudioFrame frame);

    void onPlaybackFrame(NERtcAudioFrame frame);

    void onPlaybackAudioFrameBeforeMixingWithUserID(long userId, NERtcAudioFrame frame);

    void onPlaybackAudioFrameBeforeMixingWithUserID(long userId, NERtcAudioFrame frame, long timestampUs);

    void onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(long userId, NERtcAudioFrame frame, long timestampUs);

    void onMixedAudioFrame(NERtcAudioFrame frame);
}
