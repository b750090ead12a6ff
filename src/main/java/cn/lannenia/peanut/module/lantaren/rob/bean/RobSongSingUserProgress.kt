/*
 * Wraps the current song-grab queue entry as a SingProgressInfo. Each getter reads from
 * robSongQueueBean, so a null entry gives uid 0L and null for the other values.
 */
package cn.lannenia.peanut.module.lantaren.rob.bean

import androidx.annotation.Keep

import sing.SingProgressInfo

/**
 * 抢唱 当前的唱歌进度
 */
@Keep
data class RobSongSingUserProgress(
    var robSongQueueBean: RobSongQueueBean? = null
) : SingProgressInfo {

    override fun getSingerUid(): Long {
        return robSongQueueBean?.singer?.uid ?: 0L
    }

    override fun getGameId(): Long? {
        return robSongQueueBean?.song?.rob_song_sheet_id
    }

    /**
     * The section is always reported as 0.
     */
    override fun getSection(): Int {
        return 0
    }

    override fun getSingerName(): String? {
        return robSongQueueBean?.singer?.nick_name
    }

    override fun getSingerAvatar(): String? {
        return robSongQueueBean?.singer?.avatar
    }


    /**
     * Clears the entry, so every getter falls back to its null or 0 result.
     */
    fun reset() {
        robSongQueueBean = null
    }
}
