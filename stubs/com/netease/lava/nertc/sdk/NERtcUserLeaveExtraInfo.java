// Stand-in for the NERtc SDK's details of a user leaving (com.netease.lava.nertc.sdk).
package com.netease.lava.nertc.sdk;

public class NERtcUserLeaveExtraInfo {

    public String customInfo;
}
