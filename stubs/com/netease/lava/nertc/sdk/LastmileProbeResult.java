// Stand-in for the NERtc SDK's network probe result (com.netease.lava.nertc.sdk).
package com.netease.lava.nertc.sdk;

public class LastmileProbeResult {

    public int state;

    public int rtt;
}
