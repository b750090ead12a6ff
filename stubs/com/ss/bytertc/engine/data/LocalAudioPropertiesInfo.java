// Stand-in for the ByteRTC SDK's local volume report (com.ss.bytertc.engine.data).
package com.ss.bytertc.engine.data;

public class LocalAudioPropertiesInfo {

    public StreamIndex streamIndex;

    public AudioPropertiesInfo audioPropertiesInfo;

    public LocalAudioPropertiesInfo(StreamIndex streamIndex, AudioPropertiesInfo audioPropertiesInfo) {
        this.streamIndex = streamIndex;
        this.audioPropertiesInfo = audioPropertiesInfo;
    }
}
