// Stand-in for the ByteRTC SDK's raw audio processor (com.ss.bytertc.engine).
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.utils.IAudioFrame;

public interface IAudioFrameProcessor {

    int onProcessRecordAudioFrame(IAudioFrame audioFrame);

    int onProcessPlayBackAudioFrame(IAudioFrame audioFrame);

    int onProcessRemoteUserAudioFrame(RemoteStreamKey streamKey, IAudioFrame audioFrame);

    int onProcessEarMonitorAudioFrame(IAudioFrame audioFrame);

    int onProcessScreenAudioFrame(IAudioFrame audioFrame);
}
