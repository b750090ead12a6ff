/*
 * Holds the payload of a member leaving a match team: the leaver's uid, nickname and avatar, plus
 * the uid that leader_uid carries after the leave.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import f41.m_2;

public final class WzMatchOperateLeaveData {
    @SerializedName("avatar")
    @m_2
    private String avatar;

    /**
     * The Java name differs from the JSON key leader_uid, so Gson reads this field only through
     * the annotation. Keep the key string as it is when renaming the field or its accessors.
     */
    @SerializedName("leader_uid")
    @m_2
    private String newLeaderUid;

    @SerializedName("nickname")
    @m_2
    private String nickname;

    @SerializedName("uid")
    @m_2
    private String uid;

    @m_2
    public final String getAvatar() {
        return this.avatar;
    }

    @m_2
    public final String getNewLeaderUid() {
        return this.newLeaderUid;
    }

    @m_2
    public final String getNickname() {
        return this.nickname;
    }

    @m_2
    public final String getUid() {
        return this.uid;
    }

    public final void setAvatar(@m_2 String avatar) {
        this.avatar = avatar;
    }

    public final void setNewLeaderUid(@m_2 String newLeaderUid) {
        this.newLeaderUid = newLeaderUid;
    }

    public final void setNickname(@m_2 String nickname) {
        this.nickname = nickname;
    }

    public final void setUid(@m_2 String uid) {
        this.uid = uid;
    }
}
