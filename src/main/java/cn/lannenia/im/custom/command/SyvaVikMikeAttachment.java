/*
 * Holds a string type from the JSON key type and an anchor uid from anchor_uid, each with a getter
 * and setter, and always describes itself with an empty string.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

import f41.l_2;
import f41.m_2;

/**
 * Attachment with type 179 and msg type "VIDEO_ROOM_MIKE". It has the same string/int type split
 * as SyvaVikAttachment.
 */
public final class SyvaVikMikeAttachment implements IAttachmentBean {

    @SerializedName("type")
    @m_2
    private String type = "";

    /**
     * A boxed Long, so a missing anchor_uid stays null; callers that unbox it must check first.
     */
    @SerializedName("anchor_uid")
    @m_2
    private Long anchorUid;

    @Override
    public int getType() {
        return 179;
    }

    @m_2
    public final String getTypeName() {
        return type;
    }

    @m_2
    public final Long getAnchorUid() {
        return anchorUid;
    }

    @Override
    @l_2
    public CharSequence getDesc(boolean isStart) {
        return "";
    }

    @l_2
    @Override
    public String getMsgType() {
        return "VIDEO_ROOM_MIKE";
    }

    public final void setAnchorUid(@m_2 Long anchorUid) {
        this.anchorUid = anchorUid;
    }

    /**
     * Writes the string type read by getTypeName; the parameter name content does not refer to any
     * field here.
     */
    public final void setType(@m_2 String content) {
        this.type = content;
    }
}
