/*
 * Immutable wrapper around one nullable live record id, set once in the constructor and read back
 * through its getter.
 */
package cn.lannenia.peanut.bean.pk;

import annotations.Nullable2;

public final class PostQuitRoomPKBean {

    @Nullable2
    private final Long live_record_id;

    public PostQuitRoomPKBean(@Nullable2 Long live_record_id) {
        this.live_record_id = live_record_id;
    }

    @Nullable2
    public final Long getLive_record_id() {
        return this.live_record_id;
    }
}
