package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

/**
 * Message type 96, "CP_MATCH": a CP match was found; confirming opens the chat with the matched
 * user.
 */
public class CPMatchMsgAttachment implements IAttachmentBean {
    @SerializedName("nick")
    public String nick;
    @SerializedName("uid")
    public long uid;

    @Override
    public int getType() {
        return 96;
    }

    @Override
    public String getMsgType() {
        return "CP_MATCH";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
