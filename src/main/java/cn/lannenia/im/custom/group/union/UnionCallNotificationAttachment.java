package cn.lannenia.im.custom.group.union;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * "ALLIANCE_ASSEMBLE": the union calls its members together into a voice room; a notice, not a row of the lists.
 */
public class UnionCallNotificationAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getMsgType() {
        return "ALLIANCE_ASSEMBLE";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
