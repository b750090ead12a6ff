package cn.lannenia.im.custom.group.union;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * Message type 130, "GROUP_ALLIANCE_ASSEMBLE": the union's group chat was called together into a
 * voice room.
 */
public class GroupUnionCallAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 130;
    }

    @Override
    public String getMsgType() {
        return "GROUP_ALLIANCE_ASSEMBLE";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
