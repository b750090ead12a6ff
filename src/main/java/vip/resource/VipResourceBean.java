package vip.resource;

import com.google.gson.annotations.SerializedName;

/**
 * A VIP level's resources from the CDN config: the gift combo background and the world message
 * background and icon (old and new style).
 */
public class VipResourceBean {
    @SerializedName("send_gift_bg_url")
    public String sendGiftBgUrlValue;
    @SerializedName("world_msg_bg_url")
    public String worldMsgBgUrlValue;
    @SerializedName("world_msg_vip_icon")
    public String worldMsgVipIconValue;
    @SerializedName("world_msg_bg_url_v2")
    public String worldMsgBgUrlV2Value;
    @SerializedName("world_msg_vip_icon_v2")
    public String worldMsgVipIconV2Value;

    public String getSendGiftBgUrlValue() {
        return sendGiftBgUrlValue;
    }

    public String getWorldMsgBgUrlValue() {
        return worldMsgBgUrlValue;
    }

    public String getWorldMsgVipIconValue() {
        return worldMsgVipIconValue;
    }

    public String getWorldMsgBgUrlV2Value() {
        return worldMsgBgUrlV2Value;
    }

    public String getWorldMsgVipIconV2Value() {
        return worldMsgVipIconV2Value;
    }
}
