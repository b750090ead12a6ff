/*
 * Chat attachment for a diamond refund notice, holding separate male and female texts. Its
 * description is a fixed bracketed label.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

public class ChatDiamondRefundAttachment implements IAttachmentBean {
    public String male_text;
    public String female_text;

    {
        male_text = "";
        female_text = "";
    }

    public String getFemale_text() {
        return female_text;
    }

    public String getMale_text() {
        return male_text;
    }

    @Override
    public String getDesc(boolean isSelf) {
        return "[钻石退回]";
    }

    @Override
    public String getMsgType() {
        return "CHAT_DIAMOND_REFUND";
    }


    @Override
    public int getType() {
        return 21;
    }
}
