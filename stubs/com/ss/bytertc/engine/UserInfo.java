// Stand-in for the ByteRTC SDK's user (com.ss.bytertc.engine).
package com.ss.bytertc.engine;

public class UserInfo {

    private final String uid;
    private final String extraInfo;

    public UserInfo(String uid, String extraInfo) {
        this.uid = uid;
        this.extraInfo = extraInfo;
    }

    public String getUid() {
        return uid;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
