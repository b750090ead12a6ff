/*
 * Holds the payload of a rejected match invite: who rejected it, with uid, nickname and avatar, to
 * whom under to_uid, which invite, a reason, and a cooldown in seconds. Gson fills it by the
 * annotated keys, and getters and setters give plain access.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import f41.m_2;

public final class WzMatchOperateRejectData {
    @SerializedName("avatar")
    @m_2
    private String avatar;

    /**
     * Uses the same JSON key, invite_id, as the invite payload, so the two payloads' ids can be
     * compared directly.
     */
    @SerializedName("invite_id")
    @m_2
    private String inviteId;

    @SerializedName("nickname")
    @m_2
    private String nickname;

    @SerializedName("reason")
    @m_2
    private String reason;

    /**
     * As an int, this field becomes 0 when the key is absent, so a missing cooldown looks the same
     * as a zero-second cooldown.
     */
    @SerializedName("reject_cooldown_seconds")
    private int rejectCooldownSeconds;

    /**
     * Kept apart from uid: to_uid and uid are separate keys, and the class checks neither one
     * against the other.
     */
    @SerializedName("to_uid")
    @m_2
    private String toUid;

    @SerializedName("uid")
    @m_2
    private String uid;

    @m_2
    public final String getAvatar() {
        return this.avatar;
    }

    @m_2
    public final String getInviteId() {
        return this.inviteId;
    }

    @m_2
    public final String getNickname() {
        return this.nickname;
    }

    @m_2
    public final String getReason() {
        return this.reason;
    }

    public final int getRejectCooldownSeconds() {
        return this.rejectCooldownSeconds;
    }

    @m_2
    public final String getToUid() {
        return this.toUid;
    }

    @m_2
    public final String getUid() {
        return this.uid;
    }

    public final void setAvatar(@m_2 String avatar) {
        this.avatar = avatar;
    }

    public final void setInviteId(@m_2 String inviteId) {
        this.inviteId = inviteId;
    }

    public final void setNickname(@m_2 String nickname) {
        this.nickname = nickname;
    }

    public final void setReason(@m_2 String reason) {
        this.reason = reason;
    }

    public final void setRejectCooldownSeconds(int rejectCooldownSeconds) {
        this.rejectCooldownSeconds = rejectCooldownSeconds;
    }

    public final void setToUid(@m_2 String toUid) {
        this.toUid = toUid;
    }

    public final void setUid(@m_2 String uid) {
        this.uid = uid;
    }
}
