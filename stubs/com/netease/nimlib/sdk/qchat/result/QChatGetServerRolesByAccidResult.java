// Stand-in for the NIM chat SDK's QChat result (com.netease.nimlib.sdk.qchat.result).
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.List;

public class QChatGetServerRolesByAccidResult {

    private final List<QChatServerRole> roleList;

    public QChatGetServerRolesByAccidResult(List<QChatServerRole> roleList) {
        this.roleList = roleList;
    }

    public List<QChatServerRole> getRoleList() {
        return roleList;
    }
}
