// Stand-in for the NIM chat SDK's other logged-in device (com.netease.nimlib.sdk.auth).
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

public class OnlineClient implements Serializable {

    private final int clientType;
    private final long loginTime;

    public OnlineClient(int clientType, long loginTime) {
        this.clientType = clientType;
        this.loginTime = loginTime;
    }

    public int getClientType() {
        return clientType;
    }

    public long getLoginTime() {
        return loginTime;
    }
}
