// Stand-in for the NERtc SDK's received audio statistics (com.netease.lava.nertc.sdk.stats).
package com.netease.lava.nertc.sdk.stats;

public class NERtcAudioRecvStats {

    public long uid;
}
