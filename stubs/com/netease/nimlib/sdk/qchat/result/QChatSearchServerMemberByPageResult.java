// Stand-in for the NIM chat SDK's QChat result (com.netease.nimlib.sdk.qchat.result).
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.util.List;

public class QChatSearchServerMemberByPageResult {

    private final List<QChatServerMember> members;

    public QChatSearchServerMemberByPageResult(List<QChatServerMember> members) {
        this.members = members;
    }

    public List<QChatServerMember> getMembers() {
        return members;
    }
}
