// Stand-in for the NERtc SDK's engine (com.netease.lava.nertc.sdk): the calls of the base engine.
// NERtcEx.getInstance() hands out the one engine.
package com.netease.lava.nertc.sdk;

public abstract class NERtc {

    public static NERtc getInstance() {
        return NERtcEx.getInstance();
    }

    public abstract int enableLocalAudio(boolean enable);

    public abstract int joinChannel(String token, String channelName, long uid);

    public abstract int leaveChannel();

    public abstract int setClientRole(int role);

    public abstract int setChannelProfile(int profile);

    public abstract int setAudioProfile(int profile, int scenario);

    public abstract int adjustRecordingSignalVolume(int volume);

    public abstract int setRecordDeviceMute(boolean muted);

    public abstract boolean isRecordDeviceMute();

    public abstract int setPlayoutDeviceMute(boolean muted);

    public abstract int setSpeakerphoneOn(boolean enable);

    public abstract void release();
}
