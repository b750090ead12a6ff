// Stand-in for the NIM chat SDK's QChat model (com.netease.nimlib.sdk.qchat.model): one message of
// a channel of a server, its sender and its text.
package com.netease.nimlib.sdk.qchat.model;

public class QChatMessage {

    private final long serverId;
    private final long channelId;
    private final String fromAccount;
    private final String body;
    private final long time;

    public QChatMessage(long serverId, long channelId, String fromAccount, String body, long time) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.fromAccount = fromAccount;
        this.body = body;
        this.time = time;
    }

    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getContent() {
        return body;
    }

    public long getTime() {
        return time;
    }
}
