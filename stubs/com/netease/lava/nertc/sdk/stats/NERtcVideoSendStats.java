// Stand-in for the NERtc SDK's sent video statistics (com.netease.lava.nertc.sdk.stats).
package com.netease.lava.nertc.sdk.stats;

public class NERtcVideoSendStats {

    public int width;
}
