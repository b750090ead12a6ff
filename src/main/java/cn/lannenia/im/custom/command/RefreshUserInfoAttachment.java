package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * Message type 48, "REFRESH_USER_INFO": tells the client to load the user's own information again.
 */
public class RefreshUserInfoAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 48;
    }

    @Override
    public String getMsgType() {
        return "REFRESH_USER_INFO";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
