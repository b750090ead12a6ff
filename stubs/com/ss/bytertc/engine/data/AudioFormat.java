// Stand-in for the ByteRTC SDK's raw audio format (com.ss.bytertc.engine.data).
package com.ss.bytertc.engine.data;

public class AudioFormat {

    public AudioSampleRate sampleRate;

    public AudioChannel channel;

    public AudioFormat(AudioSampleRate sampleRate, AudioChannel channel) {
        this.sampleRate = sampleRate;
        this.channel = channel;
    }
}
