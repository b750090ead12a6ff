package cn.lannenia.im.custom.welratro;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * Message type 198, a local row only: the divider of the AI clone chat list above the clones that
 * are already unlocked (AiUnlockedSuccessDividerItem, view type 121). It carries no content.
 */
public class AiCloneUnlockedSuccessDividerAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 198;
    }

    @Override
    public String getMsgType() {
        return "AI_CLONE_UNLOCKED_SUCCESS_DIVIDER";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
