// Stand-in for the NERtc SDK's audio frame format (com.netease.lava.nertc.sdk.audio).
package com.netease.lava.nertc.sdk.audio;

public class NERtcAudioFormat {

    private final int sampleRate;
    private final int channels;
    private final int samplesPerChannel;
    private final int bytesPerSample;

    public NERtcAudioFormat(int sampleRate, int channels, int samplesPerChannel, int bytesPerSample) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.samplesPerChannel = samplesPerChannel;
        this.bytesPerSample = bytesPerSample;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public int getSamplesPerChannel() {
        return samplesPerChannel;
    }

    public int getBytesPerSample() {
        return bytesPerSample;
    }
}
