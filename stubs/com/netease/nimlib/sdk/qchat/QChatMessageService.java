// Stand-in for the NIM chat SDK's QChat messages (com.netease.nimlib.sdk.qchat). NIMClient hands out
// the in-memory QChatServiceImpl.
package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.qchat.param.QChatGetMessageHistoryParam;
import com.netease.nimlib.sdk.qchat.param.QChatSendMessageParam;
import com.netease.nimlib.sdk.qchat.result.QChatGetMessageHistoryResult;
import com.netease.nimlib.sdk.qchat.result.QChatSendMessageResult;

public interface QChatMessageService {

    InvocationFuture<QChatSendMessageResult> sendMessage(QChatSendMessageParam param);

    InvocationFuture<QChatGetMessageHistoryResult> getMessageHistory(QChatGetMessageHistoryParam param);
}
