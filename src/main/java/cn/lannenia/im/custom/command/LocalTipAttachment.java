/*
 * Tip attachment holding one content string, with message type tip_local and numeric type 12.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

public class LocalTipAttachment implements IAttachmentBean {
    public String content;

    /**
     * Always an empty string, whatever content holds.
     */
    @Override
    public String getDesc(boolean flag) {
        return "";
    }

    @Override
    public String getMsgType() {
        return "tip_local";
    }

    @Override
    public int getType() {
        return 12;
    }

    public LocalTipAttachment(String content) {
        this.content = content;
    }
}
