package cn.lannenia.im.custom.command;

/**
 * Message type 57, "VOICE_ROOM_COUNT_DOWN_NEW": a countdown started in the room.
 */
public class ChatRoomCountdownAttachment extends ChatRoomBaseAttachment {

    @Override
    public int getType() {
        return 57;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_COUNT_DOWN_NEW";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
