/*
 * Removes a member from a chat room. The room id comes from the LantaRenInfo held here, and the
 * removal goes through the ChatRoomService given at construction. The SDK's result is handed to
 * the caller's callback.
 */
package cn.lannenia.im.lantaren.model.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.im.lantaren.model.LantaRenInfo;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天室成员操作
 */
public class RoomQuery {
    private final LantaRenInfo lantaRenInfo;
    private final ChatRoomService chatRoomService;

    public RoomQuery(LantaRenInfo lantaRenInfo, ChatRoomService chatRoomService) {
        this.lantaRenInfo = lantaRenInfo;
        this.chatRoomService = chatRoomService;
    }

    /**
     * 踢出聊天室
     *
     * @param extra 扩展属性，随踢人通知下发给被踢的人
     */
    public void kickMember(@NonNull String account, @Nullable String extra, @NonNull RequestCallback<Void> callback) {
        Map<String, Object> notifyExtension = new HashMap<>();
        // A null or empty extra leaves the extension map empty, so the notification carries no
        // reason key.
        if (!TextUtils.isEmpty(extra)) {
            notifyExtension.put("reason", extra);
        }
        // The room id is read from lantaRenInfo on every call, not stored at construction.
        chatRoomService.kickMember(lantaRenInfo.getChatRoomId(), account, notifyExtension).setCallback(callback);
    }
}
