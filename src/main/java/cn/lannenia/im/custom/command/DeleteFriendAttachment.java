package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * "CHAT_DELETE_FRIEND_COMMAND": tells the other side of a chat that the friendship was ended. It
 * carries no fields and has no row of its own; the chat hides it.
 */
public class DeleteFriendAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getMsgType() {
        return "CHAT_DELETE_FRIEND_COMMAND";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
