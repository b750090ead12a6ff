/*
 * Marks a change in room heat; it has no fields, its description is always empty, and its row type
 * is 58.
 */
package cn.lannenia.im.custom.command;

/**
 * Message type 58, "VOICE_ROOM_REFRESH_HEAT": the room's heat changed.
 */
public class LantaRenRefreshHeatAttachment extends ChatRoomBaseAttachment {

    @Override
    public int getType() {
        return 58;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_REFRESH_HEAT";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
