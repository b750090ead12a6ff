// Stand-in for the NERtc SDK's network quality of one user (com.netease.lava.nertc.sdk.stats).
package com.netease.lava.nertc.sdk.stats;

public class NERtcNetworkQualityInfo {

    public long userId;

    public int upStatus;

    public int downStatus;
}
