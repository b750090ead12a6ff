// Part of the stand-in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech): where the
// audio of a recognition comes from.
package com.microsoft.cognitiveservices.speech.audio;

public class AudioConfig {

    private final PullAudioInputStreamCallback streamCallback;

    private AudioConfig(PullAudioInputStreamCallback streamCallback) {
        this.streamCallback = streamCallback;
    }

    public static AudioConfig fromStreamInput(PullAudioInputStreamCallback callback) {
        return new AudioConfig(callback);
    }

    public PullAudioInputStreamCallback getStreamCallback() {
        return streamCallback;
    }
}
