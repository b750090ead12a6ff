package cn.lannenia.im.custom.command;

/**
 * "VOICE_ROOM_COMMON_MSG": the second form of the room's common broadcast.
 */
public class LantaRenCommonBroadcastV2Attachment extends ChatRoomBaseAttachment {

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_COMMON_MSG";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
