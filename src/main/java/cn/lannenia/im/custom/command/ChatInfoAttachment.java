package cn.lannenia.im.custom.command;

import cn.lannenia.im.bean.keep.SingleChatInfo;
import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

/**
 * Message type 20, "CHAT_REFRESH_COMMAND": fresh chat information for both sides of a one-to-one
 * chat. The sender of the command reads info, its receiver toInfo.
 */
public class ChatInfoAttachment implements IAttachmentBean {
    @SerializedName("info")
    private SingleChatInfo info;
    @SerializedName("to_info")
    private SingleChatInfo toInfo;

    @Override
    public int getType() {
        return 20;
    }

    @Override
    public String getMsgType() {
        return "CHAT_REFRESH_COMMAND";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }

    public SingleChatInfo getInfo() {
        return info;
    }

    public void setInfo(SingleChatInfo info) {
        this.info = info;
    }

    public SingleChatInfo getToInfo() {
        return toInfo;
    }

    public void setToInfo(SingleChatInfo toInfo) {
        this.toInfo = toInfo;
    }
}
