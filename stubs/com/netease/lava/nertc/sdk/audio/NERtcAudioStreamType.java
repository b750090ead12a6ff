// Stand-in for the NERtc SDK's audio stream kinds (com.netease.lava.nertc.sdk.audio).
package com.netease.lava.nertc.sdk.audio;

public enum NERtcAudioStreamType {
    kNERtcAudioStreamTypeMain,
    kNERtcAudioStreamTypeSub
}
