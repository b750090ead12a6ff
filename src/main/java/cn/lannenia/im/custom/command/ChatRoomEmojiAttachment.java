package cn.lannenia.im.custom.command;

import cn.lannenia.im.bean.keep.EmoticonBean;

import com.google.gson.annotations.SerializedName;

/**
 * Message type 55, "VOICE_ROOM_EMOJI": an emoticon sent to the room's public screen. isFirst stays
 * true until the row has played the emoticon's animation once.
 */
public class ChatRoomEmojiAttachment extends ChatRoomBaseAttachment {
    @SerializedName("emoji")
    public EmoticonBean emoji;

    @Override
    public int getType() {
        return 55;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_EMOJI";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }

    public transient boolean isFirst = true;
}
