package cn.lannenia.im.custom.group.family;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

/**
 * Message type 137, "FAMILY_CREATE_REMIND": asks the user to create a family; the hint dialog shows
 * remind_text and create_tip.
 */
public class DisplayCreateFamilyDialogAttachment implements IAttachmentBean {
    @SerializedName("remind_text")
    public String remind_text;
    @SerializedName("create_tip")
    public String create_tip;

    @Override
    public int getType() {
        return 137;
    }

    @Override
    public String getMsgType() {
        return "FAMILY_CREATE_REMIND";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
