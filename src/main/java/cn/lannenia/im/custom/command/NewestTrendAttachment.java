/*
 * Attachment of type 72 ("TREND_CHAT_MSG") for a newest-trend message, with the trend id, creation
 * time, an attention int and an image url as public fields.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 最新动态
 */
public class NewestTrendAttachment implements IAttachmentBean {

    public long trendId;
    public long createTime;
    public int attention;
    public String trendImageUrl;



    @Override
    public String getMsgType() {
        return "TREND_CHAT_MSG";
    }

    @Override
    public CharSequence getDesc(boolean z) {
        // Gives the same preview text for both sides; the flag is not read.
        return CommonUtils2.getFormattedString(R.string.text_newest_trend_preview);
    }

    @Override
    public int getType() {
        return 72;
    }

}
