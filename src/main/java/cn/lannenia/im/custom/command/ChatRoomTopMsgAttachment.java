package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

/**
 * Message type 36, "CHAT_ROOM_TOP_MSG": a message pinned above the room's list for
 * max_show_seconds.
 */
public class ChatRoomTopMsgAttachment extends ChatRoomBaseAttachment {
    @SerializedName("max_show_seconds")
    public int max_show_seconds;

    @Override
    public int getType() {
        return 36;
    }

    @Override
    public String getMsgType() {
        return "CHAT_ROOM_TOP_MSG";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
