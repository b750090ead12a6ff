// Stand-in for the ByteRTC SDK's volume report setup (com.ss.bytertc.engine.data).
package com.ss.bytertc.engine.data;

public class AudioPropertiesConfig {

    public int interval;

    public boolean enableSpectrum;

    public boolean enableVad;

    public AudioPropertiesConfig(int interval, boolean enableSpectrum, boolean enableVad) {
        this.interval = interval;
        this.enableSpectrum = enableSpectrum;
        this.enableVad = enableVad;
    }
}
