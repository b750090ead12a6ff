/*
 * Holds the payload of a match invite, which Gson fills from the JSON keys named in each
 * @SerializedName. Code reads the payload through the getters and can build or change it through
 * the setters.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import f41.m_2;

public final class WzMatchOperateInviteData {
    @SerializedName("from_user")
    @m_2
    private WzMatchOperateFromUser fromUser;

    @SerializedName("invite_id")
    @m_2
    private String inviteId;

    /**
     * Because this is an int, a payload without countdown_seconds leaves it at Java's default of
     * 0.
     */
    @SerializedName("countdown_seconds")
    private int countdownSeconds;

    public final int getCountdownSeconds() {
        return this.countdownSeconds;
    }

    @m_2
    public final WzMatchOperateFromUser getFromUser() {
        return this.fromUser;
    }

    @m_2
    public final String getInviteId() {
        return this.inviteId;
    }

    public final void setCountdownSeconds(int countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }

    public final void setFromUser(@m_2 WzMatchOperateFromUser fromUser) {
        this.fromUser = fromUser;
    }

    public final void setInviteId(@m_2 String inviteId) {
        this.inviteId = inviteId;
    }
}
