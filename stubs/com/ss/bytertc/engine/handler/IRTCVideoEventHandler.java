// Stand-in for the ByteRTC SDK's engine events (com.ss.bytertc.engine.handler).
package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo;
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo;
import com.ss.bytertc.engine.data.RemoteStreamKey;

public abstract class IRTCVideoEventHandler {

    public void onError(int err) {
    }

    public void onWarning(int warn) {
    }

    public void onFirstRemoteAudioFrame(RemoteStreamKey streamKey) {
    }

    public void onLocalAudioPropertiesReport(LocalAudioPropertiesInfo[] audioPropertiesInfos) {
    }

    public void onRemoteAudioPropertiesReport(RemoteAudioPropertiesInfo[] audioPropertiesInfos, int totalRemoteVolume) {
    }
}
