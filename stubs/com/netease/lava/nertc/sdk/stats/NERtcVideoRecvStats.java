// Stand-in for the NERtc SDK's received video statistics (com.netease.lava.nertc.sdk.stats).
package com.netease.lava.nertc.sdk.stats;

public class NERtcVideoRecvStats {

    public long uid;
}
