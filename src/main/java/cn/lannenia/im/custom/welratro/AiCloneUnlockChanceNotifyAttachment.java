/*
 * Gson maps the unlock-by-chance payload into the anchor's uid, the agent's IM account and a
 * scheme. Each is reachable through a plain getter and setter. The message adds no description
 * text of its own.
 */
package cn.lannenia.im.custom.welratro;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

/**
 * Message type 197, "UNLOCK_ANCHOR_BY_CHANCE": an AI clone was unlocked by chance. The open chat
 * switches to the anchor's agent account; closing the pop-up opens scheme.
 */
public class AiCloneUnlockChanceNotifyAttachment implements IAttachmentBean {
    /**
     * This is a primitive long, so a payload without anchor_uid reads as 0 rather than null.
     */
    @SerializedName("anchor_uid")
    private long anchorUid;
    @SerializedName("ai_agent_im_account")
    private String aiAgentImAccount;
    @SerializedName("scheme")
    private String scheme;

    @Override
    public int getType() {
        return 197;
    }

    @Override
    public String getMsgType() {
        return "UNLOCK_ANCHOR_BY_CHANCE";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        // The description is empty regardless of the fields, so this message contributes no
        // preview text.
        return "";
    }

    public long getAnchorUid() {
        return anchorUid;
    }

    public void setAnchorUid(long anchorUid) {
        this.anchorUid = anchorUid;
    }

    public String getAiAgentImAccount() {
        return aiAgentImAccount;
    }

    public void setAiAgentImAccount(String aiAgentImAccount) {
        this.aiAgentImAccount = aiAgentImAccount;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
