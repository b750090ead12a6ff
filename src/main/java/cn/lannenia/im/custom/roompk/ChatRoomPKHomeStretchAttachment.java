/*
 * Marks a PK's entry into its final stage as a room message with no payload of its own, identified
 * only by type code 97 and its message type string.
 */
package cn.lannenia.im.custom.roompk;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

import nullness.NonNull2;
import nullness.Nullable2;

/**
 * 进入最后阶段通知消息
 */

public final class ChatRoomPKHomeStretchAttachment extends ChatRoomBaseAttachment {
    public ChatRoomPKHomeStretchAttachment() {

    }

    @Override
    public int getType() {
        return 97;
    }

    @NonNull2
    @Override
    public String getMsgType() {
        return "VOICE_ROOM_HOME_STRETCH";
    }

    @Nullable2
    @Override
    public String getDesc(boolean z11) {
        // Callers get null, not an empty string, for either flag.
        return null;
    }
}
