// Stand-in for the ByteRTC SDK's remote volume report (com.ss.bytertc.engine.data).
package com.ss.bytertc.engine.data;

public class RemoteAudioPropertiesInfo {

    public RemoteStreamKey streamKey;

    public AudioPropertiesInfo audioPropertiesInfo;
}
