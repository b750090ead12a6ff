// Stand-in for the ByteRTC SDK's raw audio taps (com.ss.bytertc.engine.data).
package com.ss.bytertc.engine.data;

public enum AudioProcessorMethod {
    AUDIO_FRAME_PROCESSOR_RECORD,
    AUDIO_FRAME_PROCESSOR_PLAYBACK,
    AUDIO_FRAME_PROCESSOR_REMOTE_USER,
    AUDIO_FRAME_PROCESSOR_EAR_MONITOR,
    AUDIO_FRAME_PROCESSOR_SCREEN
}
