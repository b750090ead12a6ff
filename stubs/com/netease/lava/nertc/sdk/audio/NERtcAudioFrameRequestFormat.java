// Stand-in for the NERtc SDK's requested raw audio format (com.netease.lava.nertc.sdk.audio).
package com.netease.lava.nertc.sdk.audio;

public class NERtcAudioFrameRequestFormat {

    private int channels;
    private int sampleRate;
    private int opMode;

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getOpMode() {
        return opMode;
    }

    public void setOpMode(int opMode) {
        this.opMode = opMode;
    }
}
