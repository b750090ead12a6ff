package cn.lannenia.im.custom.welratro;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

/**
 * Message type 206, "AI_AGENT_CHAT_MESSAGE": a message written by an AI clone; the recent list shows
 * its content after the sender's name.
 */
public class AiCloneChatMsgAttachment implements IAttachmentBean {
    @SerializedName("content")
    private String content;

    @Override
    public int getType() {
        return 206;
    }

    @Override
    public String getMsgType() {
        return "AI_AGENT_CHAT_MESSAGE";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return content == null ? "" : content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
