package cn.lannenia.im.custom.welratro;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

/**
 * Message type 193, "UNLOCK_ANCHOR_NOTIFICATION". aiAgentCallback 1 marks the notice that an AI
 * clone chat has come back, which the recent list shows with its own coloured prefix.
 */
public class AIUnlockAnchorNotificationAttachment implements IAttachmentBean {
    @SerializedName("content")
    private String content;
    @SerializedName("ai_agent_callback")
    private int aiAgentCallback;

    @Override
    public int getType() {
        return 193;
    }

    @Override
    public String getMsgType() {
        return "UNLOCK_ANCHOR_NOTIFICATION";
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

    public int getAiAgentCallback() {
        return aiAgentCallback;
    }

    public void setAiAgentCallback(int aiAgentCallback) {
        this.aiAgentCallback = aiAgentCallback;
    }
}
