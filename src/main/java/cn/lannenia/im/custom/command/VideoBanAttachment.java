/*
 * Chat attachment carrying a ban tip. It uses the tip as its description and reports type code 0.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * Description : video_ban
 */
public class VideoBanAttachment implements IAttachmentBean {
    public String tip;

    {
        tip = "";
    }

    public String getTip() {
        return tip;
    }

    @Override
    public String getDesc(boolean isSelf) {
        return getTip();
    }

    @Override
    public String getMsgType() {
        return "BAN_ATTACH";
    }

    @Override
    public int getType() {
        return 0;
    }
}
