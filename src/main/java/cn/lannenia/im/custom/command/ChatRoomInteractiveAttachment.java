package cn.lannenia.im.custom.command;

/**
 * Message type 42, "VOICE_LIVE_INTERACTIVE_MSG": an interactive message in a voice room.
 */
public class ChatRoomInteractiveAttachment extends ChatRoomBaseAttachment {

    @Override
    public int getType() {
        return 42;
    }

    @Override
    public String getMsgType() {
        return "VOICE_LIVE_INTERACTIVE_MSG";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
