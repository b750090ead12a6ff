// Stand-in for the Agora RTC SDK's audio frame format (io.agora.rtc2.audio).
package io.agora.rtc2.audio;

public class AudioParams {

    public int sampleRate;
    public int channel;
    public int mode;
    public int samplesPerCall;

    public AudioParams(int sampleRate, int channel, int mode, int samplesPerCall) {
        this.sampleRate = sampleRate;
        this.channel = channel;
        this.mode = mode;
        this.samplesPerCall = samplesPerCall;
    }
}
