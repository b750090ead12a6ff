// Stand-in for the NERtc SDK's call statistics (com.netease.lava.nertc.sdk.stats).
package com.netease.lava.nertc.sdk.stats;

public class NERtcStats {

    public long totalDuration;
}
