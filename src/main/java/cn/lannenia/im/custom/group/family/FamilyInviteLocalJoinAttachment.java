package cn.lannenia.im.custom.group.family;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

/**
 * Message type 180, "FAMILY_INVITE_LOCAL": a local row in a voice room that invites the user into
 * the host's family. join_status is 0 while the application is reviewed, 1 once joined, and
 * anything else before the user applies.
 */
public class FamilyInviteLocalJoinAttachment implements IAttachmentBean {
    @SerializedName("family_id")
    public Long family_id;
    @SerializedName("family_name")
    public String family_name;
    @SerializedName("join_status")
    public int join_status = -1;

    @Override
    public int getType() {
        return 180;
    }

    @Override
    public String getMsgType() {
        return "FAMILY_INVITE_LOCAL";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
