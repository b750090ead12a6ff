package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * Message type 54, "VOICE_ROOM_INVITE": an invitation into a voice room. chatType is 1 for an
 * invitation read from a chat room's history; it is never sent.
 */
public class LantaRenInviteAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 54;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_INVITE";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }

    public transient int chatType;
}
