/*
 * Immutable holder for a single nullable Long room id, assigned once in the constructor and
 * afterwards only read through its getter.
 */
package cn.lannenia.peanut.bean.room.offline;

import f41.m_2;

public final class JoinRoomError5210Bean {

    @m_2
    private final Long self_offline_mode_voice_room_id;

    public JoinRoomError5210Bean(@m_2 Long self_offline_mode_voice_room_id) {
        this.self_offline_mode_voice_room_id = self_offline_mode_voice_room_id;
    }

    @m_2
    public final Long getSelf_offline_mode_voice_room_id() {
        return this.self_offline_mode_voice_room_id;
    }
}
