/*
 * Describes one solo-room participant whose status alone can change. Equality and hashing use uid
 * only, so two instances with the same uid but a different status or nick count as equal in sets
 * and maps.
 */
package cn.lannenia.peanut.bean.room.solo;

import f41.m_2;

public final class SoloUser {
    private final long uid;
    @m_2
    private final String avatar;
    @m_2
    private final String nick;
    private final int rank;
    private final int sex;
    /**
     * setStatus leaves equals and hashCode unchanged, so an instance stays findable in hash
     * collections after its status changes.
     */
    @m_2
    private String status;

    public SoloUser(long uid, @m_2 String avatar, @m_2 String nick, int rank, int sex, @m_2 String status) {
        this.uid = uid;
        this.avatar = avatar;
        this.nick = nick;
        this.rank = rank;
        this.sex = sex;
        this.status = status;
    }

    @Override
    public boolean equals(@m_2 Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SoloUser)) {
            return false;
        }
        return uid == ((SoloUser) other).uid;
    }

    @m_2
    public final String getAvatar() {
        return this.avatar;
    }

    @m_2
    public final String getNick() {
        return this.nick;
    }

    public final int getRank() {
        return this.rank;
    }

    public final int getSex() {
        return this.sex;
    }

    @m_2
    public final String getStatus() {
        return this.status;
    }

    public final long getUid() {
        return this.uid;
    }

    @Override
    public int hashCode() {
        // Uses uid only, matching equals.
        return Long.hashCode(uid);
    }

    public final void setStatus(@m_2 String str) {
        this.status = str;
    }
}
