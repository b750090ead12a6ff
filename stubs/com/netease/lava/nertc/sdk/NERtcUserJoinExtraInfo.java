// Stand-in for the NERtc SDK's details of a user joining (com.netease.lava.nertc.sdk).
package com.netease.lava.nertc.sdk;

public class NERtcUserJoinExtraInfo {

    public String customInfo;
}
