/*
 * Attachment carrying a gift name and a gift id, read from gift_name and gift_id, and reported as
 * type 185 with message type SEND_ALLIANCE_GIFT_GUIDE and an empty description.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

import annotations.NonNull2;
import annotations.Nullable2;

public final class UnionJoinGuideAttachment implements IAttachmentBean {
    @SerializedName("gift_name")
    @Nullable2
    private String giftName = "";
    /**
     * The id starts at 0L and the name at an empty string, yet both setters accept null, so
     * readers still need null checks.
     */
    @SerializedName("gift_id")
    @Nullable2
    private Long giftId = 0L;

    @Override
    public int getType() {
        return 185;
    }

    @NonNull2
    @Override
    public String getMsgType() {
        return "SEND_ALLIANCE_GIFT_GUIDE";
    }


    @Nullable2
    public final String getGiftName() {
        return giftName;
    }

    public final void setGiftName(@Nullable2 String giftName) {
        this.giftName = giftName;
    }

    @Nullable2
    public final Long getGiftId() {
        return giftId;
    }

    public final void setGiftId(@Nullable2 Long giftId) {
        this.giftId = giftId;
    }

    @NonNull2
    @Override
    public CharSequence getDesc(boolean needRealTime) {
        return "";
    }
}
