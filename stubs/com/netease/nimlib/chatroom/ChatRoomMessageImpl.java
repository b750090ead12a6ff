// Part of the stand-in for the NIM chat SDK: a chat-room message, made by ChatRoomMessageBuilder.
package com.netease.nimlib.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.CustomChatRoomMessageConfig;
import com.netease.nimlib.session.IMMessageImpl;

import java.util.List;

public class ChatRoomMessageImpl extends IMMessageImpl implements ChatRoomMessage {

    private ChatRoomMessageExtension extension;
    private CustomChatRoomMessageConfig chatRoomConfig;
    private List<String> toAccounts;

    @Override
    public ChatRoomMessageExtension getChatRoomMessageExtension() {
        return extension;
    }

    public void setChatRoomMessageExtension(ChatRoomMessageExtension extension) {
        this.extension = extension;
    }

    @Override
    public CustomChatRoomMessageConfig getChatRoomConfig() {
        return chatRoomConfig;
    }

    @Override
    public void setChatRoomConfig(CustomChatRoomMessageConfig config) {
        this.chatRoomConfig = config;
    }

    @Override
    public List<String> getToAccounts() {
        return toAccounts;
    }

    @Override
    public void setToAccounts(List<String> toAccounts) {
        this.toAccounts = toAccounts;
    }
}
