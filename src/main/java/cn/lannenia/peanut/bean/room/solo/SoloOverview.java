/*
 * Immutable snapshot of solo-room users: the connected list, the current user, the waiting list
 * and a has_next flag, all fixed at construction.
 */
package cn.lannenia.peanut.bean.room.solo;

import f41.m_2;

import java.util.List;

public final class SoloOverview extends ApplyCount {

    @m_2
    private final List<SoloUser> connect_users;
    @m_2
    private final SoloUser self;
    private final boolean has_next;
    @m_2
    private final List<SoloUser> wait_users;

    public SoloOverview(@m_2 List<SoloUser> connect_users, @m_2 SoloUser soloUser, boolean has_next, @m_2 List<SoloUser> wait_users) {
        // Passes null to the ApplyCount constructor, so the parent's constructor argument is
        // always null for this class.
        super(null);
        // Lists are stored by reference, not copied, so later changes the caller makes to them
        // show through the getters.
        this.connect_users = connect_users;
        this.self = soloUser;
        this.has_next = has_next;
        this.wait_users = wait_users;
    }

    @m_2
    public final List<SoloUser> getConnect_users() {
        return connect_users;
    }

    public final boolean getHas_next() {
        return has_next;
    }

    @m_2
    public final SoloUser getSelf() {
        return self;
    }

    @m_2
    public final List<SoloUser> getWait_users() {
        return wait_users;
    }
}
