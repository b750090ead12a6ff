/*
 * Chat attachment holding male, female and message-type texts for a gender-specific notice. It
 * reports a fixed type code and an empty description.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

public class FemaleMaleTipAttachment implements IAttachmentBean {

    public String male_text;
    public String female_text;
    public String msg_type;

    {
        male_text = "";
        female_text = "";
        msg_type = "";
    }

    @Override
    public String getDesc(boolean isSelf) {
        return "";
    }

    @Override
    public String getMsgType() {
        return "FEMALE_MALE_TEXT_NOTICE";
    }

    @Override
    public int getType() {
        return 26;
    }
}
