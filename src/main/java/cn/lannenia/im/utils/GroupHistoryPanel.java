/*
 * Loads group chat history page by page, first from the local NIM store and, once that runs dry,
 * from the server. queryMessages goes to queryOldMessages while localPending is true and to
 * pullHistoryByType afterwards. Both ask for 20 messages older than the anchor and report to
 * historyCallback. That callback reverses each page, moves the anchor and filters the page. A
 * small local page is buffered in messageList for fetchInitialMessages; any other page is shown.
 * initLayout and initBehavior must run before a query, since they create the callback and the
 * buffer.
 */
package cn.lannenia.im.utils;

import android.view.View;

import cn.lannenia.im.bean.IMessageWrapper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import app.util.ClickCallback;
import app.util.Logger3;

import antispam.MessageFilter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//群聊消息列表,先从本地拉取消息,本地拉取完后再从服务器拉取
public class GroupHistoryPanel
        extends MessageListPanel {
    /**
     * Assigned in initLayout; a query made before that passes a null callback.
     */
    public RequestCallback<List<IMMessage>> historyCallback;
    /**
     * Fetched messages not yet shown. It is created in initBehavior and emptied each time its
     * contents are handed to setMessages or fetchInitialMessages.
     */
    public List<IMMessage> messageList;
    //是否从本地拉取
    public boolean localPending = true;

    public GroupHistoryPanel(SessionInfo sessionInfo, View listView, ClickCallback baseClick) {
        super(sessionInfo, listView, baseClick, "GROUP_CHAT", false, false, null);
    }

    //取出暂存的消息并清空暂存列表
    @Override
    public List<IMessageWrapper> fetchInitialMessages() {
        // The buffer is emptied right after wrapping so the same messages are never handed out
        // twice.
        List<IMessageWrapper> wrappers = wrapMessages(messageList);
        messageList.clear();
        if (wrappers != null) {
            Logger3.d("ListPanel", "拉取消息从TempMessage，消息数" + wrappers.size());
            return wrappers;
        }
        Logger3.d("ListPanel", "拉取消息从TempMessage，消息数0");
        return wrappers;
    }

    @Override
    public void initBehavior() {
        setLocalPending(true);
        messageList = new ArrayList<>();
    }


    @Override
    public void initLayout() {
        historyCallback = new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                Logger3.d("ListPanel", "拉取消息完成" + describeSource());
                // loadPending is cleared first so another load can start. A result that arrives
                // while loadLocked is set is dropped.
                loadPending = false;
                if (loadLocked) {
                    return;
                }
                if (code == ResponseCode.RES_SUCCESS && exception == null) {
                    if (messages == null || messages.isEmpty()) {
                        // An empty local page ends the local phase: localPending turns false, so
                        // the next queryMessages pulls from the server.
                        if (isLocalPending()) {
                            setLocalPending(false);
                            loadMessagesFrom(-1L);
                            forwardMessages(messages);
                            sendBlocked = true;
                            return;
                        }
                        // An empty server page means history is exhausted. Any buffered small
                        // pages are shown, then loading more and upward fetching are switched off.
                        if (!messageList.isEmpty()) {
                            final List<IMessageWrapper> wrappers = wrapMessages(messageList);
                            setMessages(wrappers);
                            messageList.clear();
                        }
                        Logger3.log(
                                3,
                                "ListPanel",
                                "云信拉取全部消息完成，从服务器拉取" + describeSource()
                        );
                        requestLoadMore();
                        forwardMessages(messages);
                        sendBlocked = true;
                        canLoadMore = false;
                        loadFromNewest = false;
                        setUpFetchEnabled(false);
                        return;
                    }
                    Logger3.log(
                            3,
                            "ListPanel",
                            "拉取消息完成，消息数" + messages.size() + describeSource()
                    );
                    // Reversed before the anchor is taken, so the next query continues from the
                    // page's first element after reversal. The anchor is also taken before
                    // filtering, so a filtered-out message can still serve as anchor.
                    Collections.reverse(messages);
                    if (!messages.isEmpty()) {
                        anchorMessage = messages.get(0);
                    }
                    MessageFilter.removeFilteredMessages(messages);
                    callback.getListener().onHistoryLoaded(messages);
                    forwardMessages(messages);
                    sendBlocked = true;
                    // A local page of 3 messages is buffered rather than shown, while a page of 6,
                    // or any server page, is shown now. New pages are prepended at index 0 because
                    // each page is older than what is already buffered.
                    if (isLocalPending() && messages.size() <= 5) {
                        final int insertIndex = 0;
                        messageList.addAll(insertIndex, messages);
                        scheduleInitialLoad();
                    } else {
                        if (!messageList.isEmpty()) {
                            final int insertIndex = 0;
                            messageList.addAll(insertIndex, messages);
                            List<IMessageWrapper> wrappers = wrapMessages(messageList);
                            setMessages(wrappers);
                            messageList.clear();
                        } else {
                            List<IMessageWrapper> wrappers = wrapMessages(messages);
                            setMessages(wrappers);
                        }
                    }
                    setUpFetchEnabled(true);
                    return;
                }
                // On failure further loading stops and the code or exception is logged; the buffer
                // is left as it was.
                requestLoadMore();
                canLoadMore = false;
                loadFromNewest = false;
                if (exception != null) {
                    Logger3.log(
                            3,
                            "ListPanel",
                            "拉取消息完成, 有异常" + exception.getMessage()
                    );
                } else {
                    Logger3.log(
                            3,
                            "ListPanel",
                            "拉取消息完成, 有异常" + code
                    );
                }
                return;
            }
        };


    }

    //拉取消息,分为本地拉取和服务器拉取
    @Override
    public void queryMessages(long timestamp, MsgTypeEnum[] msgTypes) {
        Logger3.d("ListPanel", "开始拉取消息" + describeSource());
        if (isLocalPending()) {
            queryOldMessages();
            return;
        } else{
            pullHistoryByType(msgTypes);
        }

    }

    /**
     * Before any page has set an anchor, an empty message stamped with the current time makes the
     * first query start from now.
     */
    public final IMMessage getAnchorMessage() {
        if (anchorMessage == null) {
            return MessageBuilder.createEmptyMessage(
                    callback.getSessionId(),
                    callback.getSessionType(),
                    System.currentTimeMillis()
            );
        }
        return anchorMessage;
    }

    public boolean isLocalPending() {
        return localPending;
    }

    public void queryOldMessages() {
        final RequestCallback callback = new WeakReference<>(historyCallback).get();
        final IMMessage anchor = getAnchorMessage();
        // Reads 20 messages older than the anchor from the local store.
        NIMClient.getService(MsgService.class).queryMessageListEx(
                anchor, QueryDirectionEnum.QUERY_OLD, 20, false
        ).setCallback(callback);
    }

    //分类型请求网络消息
    public void pullHistoryByType(MsgTypeEnum[] msgTypes){
        final RequestCallback callback = new WeakReference<>(historyCallback).get();
        final IMMessage anchor = getAnchorMessage();
        // Same page size and direction as the local query, but from the server and restricted to
        // msgTypes.
        NIMClient.getService(MsgService.class)
                .pullMessageHistoryExType(anchor, 0L, 20, QueryDirectionEnum.QUERY_OLD,                                msgTypes, true)
                .setCallback(callback);
    }

    /**
     * Log suffix, e.g. " from=local" while localPending is true.
     */
    public String describeSource() {
        return " from=" + (isLocalPending() ? "local" : "remote");
    }

    public void setLocalPending(boolean pending) {
        localPending = pending;
    }
}
