// Stand-in for the NIM chat SDK's chat-room message builder (com.netease.nimlib.sdk.chatroom).
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.chatroom.ChatRoomMessageImpl;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.io.File;

public final class ChatRoomMessageBuilder {

    private ChatRoomMessageBuilder() {
    }

    private static ChatRoomMessageImpl create(String roomId, MsgTypeEnum type) {
        ChatRoomMessageImpl message = new ChatRoomMessageImpl();
        message.setSessionId(roomId);
        message.setSessionType(SessionTypeEnum.ChatRoom);
        message.setFromAccount(NimCore.getAccount());
        message.setMsgType(type.getValue());
        message.setTime(System.currentTimeMillis());
        return message;
    }

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        ChatRoomMessageImpl message = create(roomId, MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }

    public static ChatRoomMessage createChatRoomImageMessage(String roomId, File file, String displayName) {
        ChatRoomMessageImpl message = create(roomId, MsgTypeEnum.image);
        ImageAttachment attachment = new ImageAttachment();
        attachment.setPath(file.getPath());
        attachment.setSize(file.length());
        attachment.setDisplayName(displayName);
        message.setAttachment(attachment);
        return message;
    }

    public static ChatRoomMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
        ChatRoomMessageImpl message = create(roomId, MsgTypeEnum.custom);
        message.setAttachment(attachment);
        return message;
    }
}
