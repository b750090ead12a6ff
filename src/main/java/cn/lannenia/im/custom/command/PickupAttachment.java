/*
 * Chat attachment carrying a reply text for a picked-up message. Its description is that text
 * itself.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * Description : 接起新消息回复
 */
public class PickupAttachment implements IAttachmentBean {

    public String content;

    {
        content = "";
    }

    @Override
    public String getDesc(boolean isSelf) {
        return getContent();
    }

    public String getContent() {
        return content;
    }

    @Override
    public String getMsgType() {
        return "CHAT_PICKUP";
    }

    @Override
    public int getType() {
        return 17;
    }
}
