/*
 * Holds the payload of a match kick: the sending user under from_user and the kicked member's id
 * under target_uid.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import f41.m_2;

public final class WzMatchOperateKickData {
    @SerializedName("from_user")
    @m_2
    private WzMatchOperateFromUser fromUser;

    /**
     * Gson maps this field by the annotation value, so the Java field can be renamed safely but
     * the key string cannot.
     */
    @SerializedName("target_uid")
    @m_2
    private String targetUid;

    @m_2
    public final WzMatchOperateFromUser getFromUser() {
        return this.fromUser;
    }

    @m_2
    public final String getTargetUid() {
        return this.targetUid;
    }

    public final void setFromUser(@m_2 WzMatchOperateFromUser fromUser) {
        this.fromUser = fromUser;
    }

    public final void setTargetUid(@m_2 String targetUid) {
        this.targetUid = targetUid;
    }
}
