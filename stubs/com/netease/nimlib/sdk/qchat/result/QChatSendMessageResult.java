// Stand-in for the NIM chat SDK's QChat result (com.netease.nimlib.sdk.qchat.result).
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

public class QChatSendMessageResult {

    private final QChatMessage sentMessage;

    public QChatSendMessageResult(QChatMessage sentMessage) {
        this.sentMessage = sentMessage;
    }

    public QChatMessage getSentMessage() {
        return sentMessage;
    }
}
