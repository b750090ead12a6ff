package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * Message type 190, "REFRESH_USER_RED_DOT": tells the client to load the user's red dots again.
 */
public class RefreshUserRedDotAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 190;
    }

    @Override
    public String getMsgType() {
        return "REFRESH_USER_RED_DOT";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
