// Stand-in for the ByteRTC SDK's volume of a stream (com.ss.bytertc.engine.data).
package com.ss.bytertc.engine.data;

public class AudioPropertiesInfo {

    public int linearVolume;

    public int vad;

    public AudioPropertiesInfo(int linearVolume, int vad) {
        this.linearVolume = linearVolume;
        this.vad = vad;
    }
}
