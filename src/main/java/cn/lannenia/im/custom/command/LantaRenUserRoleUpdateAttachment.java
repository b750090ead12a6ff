package cn.lannenia.im.custom.command;

/**
 * Message type 51, "VOICE_ROOM_USER_ROLE_UPDATE": a member's role in the room changed.
 */
public class LantaRenUserRoleUpdateAttachment extends ChatRoomBaseAttachment {

    @Override
    public int getType() {
        return 51;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_USER_ROLE_UPDATE";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
