package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * "SIGN_IN": the daily sign-in changed. No row of its own.
 */
public class SignInAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getMsgType() {
        return "SIGN_IN";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
