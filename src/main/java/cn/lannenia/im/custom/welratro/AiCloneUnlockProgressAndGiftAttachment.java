/*
 * Gson maps the unlock-progress payload into the anchor's uid, an icon, the reminder text and a
 * nested AiCloneGiftEntrance object. getDesc reuses the reminder text as the message's
 * description. The other fields are only reached through the getters and setters.
 */
package cn.lannenia.im.custom.welratro;

import cn.lannenia.im.bean.keep.AiCloneGiftEntrance;
import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

/**
 * Message type 196, "AI_AGENT_PROGRESS_TIPS": the unlock progress of an AI clone chat, with an
 * icon, the reminder text and, when giftEntrance is set, the entry that sends the anchor a gift.
 */
public class AiCloneUnlockProgressAndGiftAttachment implements IAttachmentBean {
    /**
     * This is a primitive long, so a payload without anchor_uid reads as 0.
     */
    @SerializedName("anchor_uid")
    private long anchorUid;
    @SerializedName("left_icon")
    private String leftIcon;
    @SerializedName("remind_msg")
    private String remindMsg;
    /**
     * Gson builds this nested object from the gift_entrance key. Without that key it stays null,
     * so getGiftEntrance can return null and readers must check.
     */
    @SerializedName("gift_entrance")
    private AiCloneGiftEntrance giftEntrance;

    @Override
    public int getType() {
        return 196;
    }

    @Override
    public String getMsgType() {
        return "AI_AGENT_PROGRESS_TIPS";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        // Null reminder text becomes an empty string, so getDesc never returns null.
        return remindMsg == null ? "" : remindMsg;
    }

    public long getAnchorUid() {
        return anchorUid;
    }

    public void setAnchorUid(long anchorUid) {
        this.anchorUid = anchorUid;
    }

    public String getLeftIcon() {
        return leftIcon;
    }

    public void setLeftIcon(String leftIcon) {
        this.leftIcon = leftIcon;
    }

    public String getRemindMsg() {
        return remindMsg;
    }

    public void setRemindMsg(String remindMsg) {
        this.remindMsg = remindMsg;
    }

    public AiCloneGiftEntrance getGiftEntrance() {
        return giftEntrance;
    }

    public void setGiftEntrance(AiCloneGiftEntrance giftEntrance) {
        this.giftEntrance = giftEntrance;
    }
}
