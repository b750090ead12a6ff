package cn.lannenia.im.custom.command;

/**
 * Message type 37, "GUARD_UPDATE": a guard of the room changed.
 */
public class GuardTipAttachment extends ChatRoomBaseAttachment {

    @Override
    public int getType() {
        return 37;
    }

    @Override
    public String getMsgType() {
        return "GUARD_UPDATE";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
