// Stand-in for the ByteRTC SDK's audio outputs (com.ss.bytertc.engine.data).
package com.ss.bytertc.engine.data;

public enum AudioRoute {
    AUDIO_ROUTE_DEFAULT,
    AUDIO_ROUTE_HEADSET,
    AUDIO_ROUTE_EARPIECE,
    AUDIO_ROUTE_SPEAKERPHONE
}
