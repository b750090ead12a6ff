package cn.lannenia.im.custom.group.family;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * "FAMILY_ASSEMBLE": the family calls its members together into a voice room; a notice, not a row of the lists.
 */
public class FamilyCallNotificationAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getMsgType() {
        return "FAMILY_ASSEMBLE";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
