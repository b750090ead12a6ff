// Stand-in for the ByteRTC SDK's audio channel layouts (com.ss.bytertc.engine.data).
package com.ss.bytertc.engine.data;

public enum AudioChannel {
    AUDIO_CHANNEL_AUTO,
    AUDIO_CHANNEL_MONO,
    AUDIO_CHANNEL_STEREO
}
