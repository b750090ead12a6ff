/*
 * Callbacks for received and sent messages, receipts, recent-contact changes and data refreshes in
 * the session named by getSessionId. Because it extends java.util.Observer, implementers also
 * provide update. The recent-contact callbacks default to no-ops.
 */
package cn.lannenia.im.utils;

import cn.lannenia.im.bean.IMessageWrapper;

import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;
import java.util.Observer;

public interface MessageListener extends Observer {
    String getSessionId();

    //收到消息
    void onReceiveMessage(IMessageWrapper messageWrapper);

    //消息已经发出
    void onMessageSent(IMessageWrapper messageWrapper);

    default void onRecentContactChanged(RecentContact item) {

    }

    default void onRecentContactsChanged(List<RecentContact> list) {
    }

    //收到消息回执
    void onReceipts(List<MessageReceipt> receipts);

    //数据更新
    void onDataChanged();
}
