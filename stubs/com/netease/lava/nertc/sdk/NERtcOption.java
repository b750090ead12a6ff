// Stand-in for the NERtc SDK's engine options (com.netease.lava.nertc.sdk).
package com.netease.lava.nertc.sdk;

public class NERtcOption {

    public int logLevel;

    public String logDir;
}
