/*
 * Chat room attachment of type 202 ("INFO_TIP_TEXT") that carries a tip message, a text color from
 * msg_text_color and highlight entries from hl_texts.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.common.bean.HighLightBean;

import com.google.gson.annotations.SerializedName;

import f41.l_2;
import f41.m_2;

import java.util.List;

public final class InfoTipTextAttachment extends ChatRoomBaseAttachment {

    @SerializedName("msg_text_color")
    @m_2
    private String msgTextColor;

    @SerializedName("hl_texts")
    @m_2
    private List<HighLightBean> highlightTextList;

    /**
     * Unlike the two fields above, this field has no SerializedName; it is the text that getDesc
     * shows.
     */
    @m_2
    private String message;

    @l_2
    @Override
    public String getDesc(boolean z) {
        return message != null ? message : "";
    }

    @l_2
    @Override
    public String getMsgType() {
        return "INFO_TIP_TEXT";
    }

    @Override
    public int getType() {
        return 202;
    }

    @m_2
    public final List<HighLightBean> getHighlightTextList() {
        return highlightTextList;
    }

    @m_2
    public final String getMessage() {
        return message;
    }

    @m_2
    public final String getMsgTextColor() {
        return msgTextColor;
    }

    public final void setMessage(@m_2 String str) {
        this.message = str;
    }

    public final void setMsgTextColor(@m_2 String str) {
        this.msgTextColor = str;
    }


}
