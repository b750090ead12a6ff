package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

/**
 * Message type 49, "CLOSE_VOICE_ROOM": the room was closed; msg is the reason shown to its members.
 */
public class CloseRoomAttach extends ChatRoomBaseAttachment {
    @SerializedName("voice_room_id")
    public long voice_room_id;
    @SerializedName("msg")
    public String msg;

    @Override
    public int getType() {
        return 49;
    }

    @Override
    public String getMsgType() {
        return "CLOSE_VOICE_ROOM";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
