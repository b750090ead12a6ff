package cn.lannenia.im.custom.group.family;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * Message type 140, "GROUP_FAMILY_ASSEMBLE": the family's group chat was called together into a
 * voice room.
 */
public class GroupFamilyCallAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 140;
    }

    @Override
    public String getMsgType() {
        return "GROUP_FAMILY_ASSEMBLE";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
