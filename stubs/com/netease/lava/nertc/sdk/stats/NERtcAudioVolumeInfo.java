// Stand-in for the NERtc SDK's volume of one user (com.netease.lava.nertc.sdk.stats).
package com.netease.lava.nertc.sdk.stats;

public class NERtcAudioVolumeInfo {

    public long uid;

    public int volume;
}
