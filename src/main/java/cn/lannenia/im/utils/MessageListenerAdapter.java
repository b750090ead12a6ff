/*
 * Implements every MessageListener method, Observer.update included, as a no-op, and getSessionId
 * returns an empty string. Subclasses override only the callbacks they use; the class stays
 * abstract, so it cannot be created directly.
 */
package cn.lannenia.im.utils;

import cn.lannenia.im.bean.IMessageWrapper;

import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;
import java.util.Observable;

//消息监听的适配器,提供空实现
public abstract class MessageListenerAdapter implements MessageListener {

    public MessageListenerAdapter() {
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public MessageListenerAdapter(int value) {
    }

    @Override
    public String getSessionId() {
        return "";
    }


    @Override
    public void onReceiveMessage(IMessageWrapper messageWrapper) {
    }


    @Override
    public void onMessageSent(IMessageWrapper messageWrapper) {
    }


    @Override
    public void onRecentContactChanged(RecentContact item) {
    }


    @Override
    public void onRecentContactsChanged(List<RecentContact> list) {
    }


    @Override
    public void onReceipts(List<MessageReceipt> receipts) {

    }


    @Override
    public void update(Observable o, Object arg) {
    }



    @Override
    public void onDataChanged() {
    }
}
