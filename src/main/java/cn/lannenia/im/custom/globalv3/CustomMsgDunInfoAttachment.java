package cn.lannenia.im.custom.globalv3;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * Message type 212, "CUSTOM_DUN_INFO": the anti-spam settings of the user changed.
 */
public class CustomMsgDunInfoAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 212;
    }

    @Override
    public String getMsgType() {
        return "CUSTOM_DUN_INFO";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
