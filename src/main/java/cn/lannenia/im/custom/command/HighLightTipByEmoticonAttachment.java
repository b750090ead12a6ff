package cn.lannenia.im.custom.command;

import cn.lannenia.common.bean.HighLightTextBean;
import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

/**
 * Message type 182, "CHAT_ROOM_COMMON_MIDDLE_TIP_BY_EMOTICON": the tip saved beside an interactive
 * emoticon, naming who did what to whom, with the other party's name highlighted.
 */
public class HighLightTipByEmoticonAttachment implements IAttachmentBean {
    @SerializedName("tip_msg")
    public HighLightTextBean tip_msg;

    @Override
    public int getType() {
        return 182;
    }

    @Override
    public String getMsgType() {
        return "CHAT_ROOM_COMMON_MIDDLE_TIP_BY_EMOTICON";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return tip_msg == null || tip_msg.text == null ? "" : tip_msg.text;
    }
}
