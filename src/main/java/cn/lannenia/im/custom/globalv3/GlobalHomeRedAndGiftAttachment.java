package cn.lannenia.im.custom.globalv3;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

/**
 * Message type 148, "INDEX_FLOW_RED_PACKET_MSG": a red packet or gift shown on the home page.
 */
public class GlobalHomeRedAndGiftAttachment implements IAttachmentBean {

    /** The room whose row in the home list takes the red packet or gift. */
    public Long voice_room_id;
    /** 3 and 4 are red packets, the rest gifts; 2 goes to the front of the row's list. */
    @SerializedName("type")
    public Integer type_2;
    public Long id;
    public Long amount;
    public String bg_img;
    public String bg_rgb;
    public Long start_mills;
    public Long end_millis;
    public String name;
    public String icon;

    @Override
    public int getType() {
        return 148;
    }

    @Override
    public String getMsgType() {
        return "INDEX_FLOW_RED_PACKET_MSG";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
