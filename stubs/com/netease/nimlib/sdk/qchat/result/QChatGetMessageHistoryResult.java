// Stand-in for the NIM chat SDK's QChat result (com.netease.nimlib.sdk.qchat.result).
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.util.List;

public class QChatGetMessageHistoryResult {

    private final List<QChatMessage> messages;

    public QChatGetMessageHistoryResult(List<QChatMessage> messages) {
        this.messages = messages;
    }

    public List<QChatMessage> getMessages() {
        return messages;
    }
}
