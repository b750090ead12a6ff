// Stand-in for the NIM chat SDK's QChat result (com.netease.nimlib.sdk.qchat.result).
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatUserPushConfig;

import java.util.List;

public class QChatGetUserPushConfigsResult {

    private final List<QChatUserPushConfig> userPushConfigs;

    public QChatGetUserPushConfigsResult(List<QChatUserPushConfig> userPushConfigs) {
        this.userPushConfigs = userPushConfigs;
    }

    public List<QChatUserPushConfig> getUserPushConfigs() {
        return userPushConfigs;
    }
}
