// Stand-in for the NIM chat SDK's QChat request (com.netease.nimlib.sdk.qchat.param).
package com.netease.nimlib.sdk.qchat.param;

public class QChatSearchServerMemberByPageParam {

    public final String keyword;
    public final long serverId;

    public QChatSearchServerMemberByPageParam(String keyword, long serverId) {
        this.keyword = keyword;
        this.serverId = serverId;
    }
}
