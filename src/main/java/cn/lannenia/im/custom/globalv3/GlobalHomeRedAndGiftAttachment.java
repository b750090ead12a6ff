package cn.lannenia.im.custom.globalv3;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * Message type 148, "INDEX_FLOW_RED_PACKET_MSG": a red packet or gift shown on the home page.
 */
public class GlobalHomeRedAndGiftAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 148;
    }

    @Override
    public String getMsgType() {
        return "INDEX_FLOW_RED_PACKET_MSG";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
