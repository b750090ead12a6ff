// Stand-in for the NERtc SDK's sent audio statistics (com.netease.lava.nertc.sdk.stats).
package com.netease.lava.nertc.sdk.stats;

public class NERtcAudioSendStats {

    public int volume;
}
