/*
 * Carries a red-packet broadcast as a chat room attachment. Gson fills each field from the JSON
 * key named in its @SerializedName, while the fixed type 103 and the message-type string set this
 * message apart from the other attachments.
 */
package cn.lannenia.im.custom.redpacket;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

import com.google.gson.annotations.SerializedName;

/**
 * Message type 103, "VOICE_ROOM_RED_PACKET_BROADCAST": a red packet sent to every room; the room
 * repeats it on its public screen.
 */
public class FullServiceRedPacketAttachment extends ChatRoomBaseAttachment {
    @SerializedName("id")
    public Long id;
    @SerializedName("uid")
    public Long uid;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("nick_name")
    public String nick_name;
    @SerializedName("packet_type")
    public String packet_type;
    @SerializedName("t")
    public String t;
    /**
     * This is a primitive int, so a payload without "p" leaves it at 0. The boxed Long ids above
     * stay null instead.
     */
    @SerializedName("p")
    public int p;

    @Override
    public int getType() {
        return 103;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_RED_PACKET_BROADCAST";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        // The description stays empty whatever the fields hold.
        return "";
    }
}
