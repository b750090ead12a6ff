// Stand-in for the NIM chat SDK's QChat model (com.netease.nimlib.sdk.qchat.model): one message of
// a channel, its sender and its text.
package com.netease.nimlib.sdk.qchat.model;

public class QChatMessage {

    private final String fromAccount;
    private final String body;
    private final long time;

    public QChatMessage(String fromAccount, String body, long time) {
        this.fromAccount = fromAccount;
        this.body = body;
        this.time = time;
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
