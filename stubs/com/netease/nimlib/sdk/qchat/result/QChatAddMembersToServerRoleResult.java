// Stand-in for the NIM chat SDK's QChat result (com.netease.nimlib.sdk.qchat.result).
package com.netease.nimlib.sdk.qchat.result;

import java.util.List;

public class QChatAddMembersToServerRoleResult {

    private final List<String> successAccids;
    private final List<String> failedAccids;

    public QChatAddMembersToServerRoleResult(List<String> successAccids, List<String> failedAccids) {
        this.successAccids = successAccids;
        this.failedAccids = failedAccids;
    }

    public List<String> getSuccessAccids() {
        return successAccids;
    }

    public List<String> getFailedAccids() {
        return failedAccids;
    }
}
