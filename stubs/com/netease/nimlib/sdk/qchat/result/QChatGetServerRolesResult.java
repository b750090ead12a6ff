// Stand-in for the NIM chat SDK's QChat result (com.netease.nimlib.sdk.qchat.result): the roles, and
// which of them the user holds.
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.List;
import java.util.Set;

public class QChatGetServerRolesResult {

    private final List<QChatServerRole> roleList;
    private final Set<Long> isMemberSet;

    public QChatGetServerRolesResult(List<QChatServerRole> roleList, Set<Long> isMemberSet) {
        this.roleList = roleList;
        this.isMemberSet = isMemberSet;
    }

    public List<QChatServerRole> getRoleList() {
        return roleList;
    }

    public Set<Long> getIsMemberSet() {
        return isMemberSet;
    }
}
