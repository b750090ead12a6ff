/*
 * Callback surface that a chat screen implements to receive updates from the message list and the
 * IM layer. It covers the adapter and loading state, attachment and transfer progress, revoked,
 * inserted and loaded messages, team and member changes, and user actions on rows. Beyond the
 * MessageListener callbacks, only some methods are abstract. The rest default to doing nothing, so
 * a screen overrides just what it needs, while isAttached must always be supplied.
 */
package cn.lannenia.im.utils;

import android.view.View;

import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.MessageWrapperAdapter;
import cn.lannenia.im.bean.group.union.GroupMessageWrapper;
import cn.lannenia.im.bean.keep.SingleChatInfo;
import cn.lannenia.im.custom.IAttachmentBean;

import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.List;

/**
 * Through MessageListener this also extends java.util.Observer, so implementers inherit
 * update(Observable, Object) as well.
 */
public interface ChatViewListener extends MessageListener {
    void onAttachmentReady(IAttachmentBean attachmentBean);

    void setAdapter(MessageWrapperAdapter messages);

    void setLoading(boolean loading);
    void setRefreshing(boolean refreshing);

    void onAttachmentProgress(AttachmentProgress attachmentProgress);

    void onTeamInfoChanged(String key, String value);

    void onStateChanged(String key, boolean value);

    default void onMembersChanged(String key, String nickName, List<String> memberNames, List<Long> memberIds) {
    }

    default void onMembersUpdated(String key, List<String> memberNames, List<Long> memberIds) {
    }

    void onDownloadDone(File file, boolean resFromDisk);

    void onUploadProgress(File file, long currentSize);

    void onMessageRevoked(IMMessage message);

    void onMessageInserted(IMMessage message);

    void onMessagesLoaded(List<IMMessage> messages);

    void onUnreadChanged(int num);

    default void onItemClick(View view, IMessageWrapper messageWrapper) {

    }

    default void onTitleChanged(String title) {
    }

    default void onClearHistory() {
    }

    /**
     * GroupHistoryPanel calls this with each non-empty page it fetches, after reversing the page
     * and removing filtered messages, and before the page is wrapped for display.
     */
    default void onHistoryLoaded(List<IMMessage> messages) {
    }

    default void onScrollToBottom2() {
    }

    default void onNoMoreData() {
    }

    default void onSingleMessageUpdated(final String sessionId, final IMMessageWrapper messageWrapper) {
    }

    default void onGroupMessageUpdated(final String sessionId, final GroupMessageWrapper messageWrapper) {
    }

    default void onGroupMessageRemoved(final String sessionId, final GroupMessageWrapper messageWrapper) {
    }

    default void onGroupMessageStatus(final String sessionId, final GroupMessageWrapper messageWrapper, final int status) {
    }

    default void onTipShown(final String tip) {
    }

    /**
     * A tap on a message row that asks the screen to act, such as "action_voice_message" or
     * "action_open_red_package".
     */
    default void onMessageAction(final String action, final IMMessageWrapper messageWrapper) {
    }

    default void onGroupMessageAction(final String action, final GroupMessageWrapper messageWrapper) {
    }

    default void onExtraChanged(final String key, final Object value) {
    }

    /** The input's more button opened its panel. */
    default void openMoreMenu() {
    }

    /** The list reached its top: the next page of history is asked for. */
    default void onLoadMore() {
    }

    default void onForwardMessages(List<IMMessage> messages) {
    }

    default void onMessageLongClick(View view, IMessageWrapper wrapper) {
    }

    /** Text that could not be sent goes back into the input box. */
    default void onPostSettled(String text) {
    }

    /**
     * The flags are only passed through to whichever implementation overrides this; the default
     * ignores the message entirely.
     */
    default void sendMessage(IMMessage message, boolean participateFilter, boolean sendDirect, boolean isPure) {
    }

    default void sendP2PMessage(IMMessage message, boolean participateFilter, boolean isPure, boolean isCustomer) {
    }

    default void onChatInfoLoaded(SingleChatInfo info) {
    }

    default void setInputEnabled(boolean enabled) {
    }

    /** The time of the oldest message shown, that history is loaded back from; 0 when none. */
    default long getAnchorTime() {
        return 0L;
    }

    default void notifyMessagesChanged() {
    }


    /**
     * Has no default, so every implementer has to provide it.
     */
    boolean isAttached();

}
