/*
 * Gives a ChatViewListener with mostly empty callbacks, so page-specific subclasses override only
 * what they need. The rest forward to a MessageListPanel supplied through setController or to the
 * MessageUpdateCallback given to the constructor. Each forward is skipped while its target is
 * null. The constructor's id is what getSessionId returns.
 */
package cn.lannenia.im.utils;

import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.MessageWrapperAdapter;
import listener.MessageUpdateCallback;

import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.File;
import java.util.List;
import java.util.Observable;

public abstract class BaseMessageListener implements ChatViewListener {


    /**
     * Null until setController, so receipt, revoke, insert and refresh calls are dropped before
     * then.
     */
    private MessageListPanel controller;

    private String listenerId;

    /**
     * Receives the team-info and single-message updates; may be null.
     */
    private MessageUpdateCallback callback;


    public BaseMessageListener(String listenerId, MessageUpdateCallback callback) {
        this.listenerId = listenerId;
        this.callback = callback;
    }


    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The argument is ignored; any call scrolls the panel to its last item.
        if (controller != null)
            controller.scrollToLast(true);
    }



    @Override
    public void onMessageSent(IMessageWrapper wrapper) {

    }

    @Override
    public void onReceiveMessage(IMessageWrapper wrapper) {

    }

    @Override
    public void onMessageInserted(IMMessage message) {
        // An inserted message is passed to the panel's removeMessage.
        if (controller != null)
            controller.removeMessage(message);
    }

    @Override
    public void setAdapter(MessageWrapperAdapter wrapperAdapter) {

    }

    @Override
    public void onUploadProgress(File file, long progress) {

    }

    @Override
    public void onReceipts(List<MessageReceipt> receipts) {

        // Read receipts go to the panel so it can update the affected items.
        if (controller != null)
            controller.onReceiptsUpdated(receipts);
    }

    @Override
    public void onUnreadChanged(int unreadCount) {

    }

    @Override
    public void onRecentContactsChanged(List<RecentContact> recentContacts) {

    }

    @Override
    public void onAttachmentProgress(AttachmentProgress progress) {

    }

    @Override
    public void onRecentContactChanged(RecentContact recentContact) {

    }

    @Override
    public void onDataChanged() {

    }

    @Override
    public void onClearHistory() {

    }

    @Override
    public void onTeamInfoChanged(String uid,String json) {

        // Team info changes pass through unchanged with the uid and JSON.
        if (callback != null)
            callback.onTeamInfoChanged(uid,json);
    }

    @Override
    public void onSingleMessageUpdated(String sessionId, IMMessageWrapper value) {
        // A single-message update reaches the callback as onMessageUpdated with its session id.
        if (callback != null)
            callback.onMessageUpdated(sessionId,value);
    }

    @Override
    public void onMessageRevoked(IMMessage message) {
        // A revoked message has its existing item refreshed rather than being removed.
        if (controller != null)
            controller.refreshMessageItem(message);
    }

    public void setController(MessageListPanel controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollToBottom2() {

    }

    @Override
    public void onMembersChanged(String uid, String type, List<String> sessionId, List<Long> wrapper) {

    }

    @Override
    public void update(Observable o, Object arg) {

    }

    /** Whether this listener serves a chat room; a chat room page's listener says so. */
    public boolean isChatRoomSession() {
        return false;
    }

    /** The listener stays attached until its page removes it. */
    @Override
    public boolean isAttached() {
        // AudioRecordHelper accepts a press only while this is true, so with this default every
        // press is accepted.
        return true;
    }

    @Override
    public String getSessionId() {
        return this.listenerId;
    }

}
