// Stand-in for the NERtc SDK's audio mixing request (com.netease.lava.nertc.sdk.audio).
package com.netease.lava.nertc.sdk.audio;

public class NERtcCreateAudioMixingOption {

    public String path;

    public int sendVolume = 100;

    public int playbackVolume = 100;

    public int loopCount = 1;
}
