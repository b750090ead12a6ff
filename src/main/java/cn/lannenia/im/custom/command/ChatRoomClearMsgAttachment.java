package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Message type 62, "VOICE_ROOM_CLEAN_MESSAGE": the room's public screen was cleared. clean_message
 * holds, for each kind of message, the time up to which it is dropped.
 */
public class ChatRoomClearMsgAttachment extends ChatRoomBaseAttachment {
    @SerializedName("clean_message")
    public Map<String, Long> clean_message;

    @Override
    public int getType() {
        return 62;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_CLEAN_MESSAGE";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
