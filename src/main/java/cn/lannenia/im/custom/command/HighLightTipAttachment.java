package cn.lannenia.im.custom.command;

import cn.lannenia.common.bean.HighLightTextBean;

import com.google.gson.annotations.SerializedName;

/**
 * Message type 39, "CHAT_ROOM_COMMON_MIDDLE_TIP": a tip in the middle of the message list whose
 * parts are highlighted as tip_msg gives them.
 */
public class HighLightTipAttachment extends ChatRoomBaseAttachment {
    @SerializedName("tip_msg")
    public HighLightTextBean tip_msg;

    @Override
    public int getType() {
        return 39;
    }

    @Override
    public String getMsgType() {
        return "CHAT_ROOM_COMMON_MIDDLE_TIP";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return tip_msg == null || tip_msg.text == null ? "" : tip_msg.text;
    }
}
