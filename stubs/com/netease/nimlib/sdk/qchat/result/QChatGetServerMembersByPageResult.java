// Stand-in for the NIM chat SDK's QChat result (com.netease.nimlib.sdk.qchat.result).
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.util.List;

public class QChatGetServerMembersByPageResult {

    private final List<QChatServerMember> serverMembers;

    public QChatGetServerMembersByPageResult(List<QChatServerMember> serverMembers) {
        this.serverMembers = serverMembers;
    }

    public List<QChatServerMember> getServerMembers() {
        return serverMembers;
    }
}
