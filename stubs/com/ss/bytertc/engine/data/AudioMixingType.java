// Stand-in for the ByteRTC SDK's audio mixing outputs (com.ss.bytertc.engine.data).
package com.ss.bytertc.engine.data;

public enum AudioMixingType {
    AUDIO_MIXING_TYPE_PLAYOUT,
    AUDIO_MIXING_TYPE_PUBLISH,
    AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH
}
