package cn.lannenia.im.custom.command;

import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Message type 13, "TIP_TEXT_MSG": a system tip with an optional icon; the parts named in hl_texts
 * are highlighted and open their schema on a tap. The recent lists leave such tips out.
 */
public class TipActionAttachment implements IAttachmentBean {
    @SerializedName("message")
    public String message;
    @SerializedName("hl_texts")
    public List<HighLightBean> hl_texts;
    @SerializedName("icon")
    public String icon;

    @Override
    public int getType() {
        return 13;
    }

    @Override
    public String getMsgType() {
        return "TIP_TEXT_MSG";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return message == null ? "" : message;
    }
}
