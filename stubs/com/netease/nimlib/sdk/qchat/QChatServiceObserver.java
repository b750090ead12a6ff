// Stand-in for the NIM chat SDK's QChat events (com.netease.nimlib.sdk.qchat).
package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;

import java.util.List;

public interface QChatServiceObserver {

    void observeReceiveSystemNotification(Observer<List<QChatSystemNotification>> observer, boolean register);

    void observeReceiveMessage(Observer<List<QChatMessage>> observer, boolean register);
}
