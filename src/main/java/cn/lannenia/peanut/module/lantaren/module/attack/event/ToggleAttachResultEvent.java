/*
 * Kept event that carries a RoomAttachResultBean for a result toggle.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.event;

import androidx.annotation.Keep;

import cn.lannenia.peanut.module.lantaren.module.attack.bean.RoomAttachResultBean;

import f41.m_2;

@Keep
public final class ToggleAttachResultEvent {
    @m_2
    private final RoomAttachResultBean roomAttachResultBean;

    /**
     * The bean reference is stored as passed, with no null check or copy.
     */
    public ToggleAttachResultEvent(@m_2 RoomAttachResultBean roomAttachResultBean) {
        this.roomAttachResultBean = roomAttachResultBean;
    }

    @m_2
    public final RoomAttachResultBean getRoomAttachResultBean() {
        return this.roomAttachResultBean;
    }
}
