/*
 * Loads chat-room history into the MessageListPanel. queryMessages asks ChatRoomManager for a page
 * of 20 using the activity callback's session id and the given size. initLayout must run first,
 * since it builds the result callback that queryMessages hands over. A successful page becomes
 * wrapped messages with a new anchor; an empty page turns off further loading.
 */
package cn.lannenia.im.utils;

import android.view.View;

import antispam.ChatRoomManager;
import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.LantaRenInviteAttachment;
import app.util.ActivityStatusCallback;
import app.util.ResultCallback;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天室消息业务封装
 */

public class ChatRoomMessageController extends MessageListPanel {

    private ResultCallback<List<ChatRoomMessage>> chatRoomCallback;




    public ChatRoomMessageController(SessionInfo sessionInfo, View rootView, ActivityStatusCallback callback) {
        super(sessionInfo, rootView, callback, "CHAT_ROOM",false,false,null);
    }

    @Override
    public void initLayout() {

        // loadPending is cleared on both outcomes, so the panel can issue the next load after any
        // reply.
        chatRoomCallback = new ResultCallback<List<ChatRoomMessage>>() {
            @Override
            public void onSuccess(List<ChatRoomMessage> data) {
                loadPending = false;
                if (data.isEmpty()) {
                    // An empty page marks history exhausted and disables upward fetching.
                    canLoadMore = false;
                    setUpFetchEnabled(false);
                    return;
                }
                ChatRoomMessage message = data.get(0);
                // The first element of the returned list becomes the anchor message.
                anchorMessage =message;
                List<IMessageWrapper> messageData = new ArrayList<>();
                for(ChatRoomMessage msg:data){
                    ChatRoomMessageWrapper wrapper = new ChatRoomMessageWrapper(msg);
                    IAttachmentBean bean =  CommandAttachmentUtil.getCommand(wrapper);
                    // Invite attachments in these messages get chatType 1 before the list is
                    // shown.
                    if(bean instanceof LantaRenInviteAttachment){
                        ((LantaRenInviteAttachment)bean).chatType = 1;

                    }
                    messageData.add(wrapper);
                }

                setMessages(messageData);
                setUpFetchEnabled(true);
            }

            @Override
            public void onFail() {
                // Failure leaves canLoadMore and the shown list unchanged, so loading can be tried
                // again.
                loadPending = false;
            }
        };
    }


    @Override
    public void initBehavior() {

    }


    @Override
    public void queryMessages(long sessionMessageSize, MsgTypeEnum[] vaildMsgType) {
        ChatRoomManager.pullHistory(callback.getSessionId(),sessionMessageSize,20,chatRoomCallback);
    }



}
