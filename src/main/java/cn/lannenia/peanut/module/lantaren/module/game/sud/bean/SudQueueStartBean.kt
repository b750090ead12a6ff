/*
 * Holds a nullable queue-start payload and exposes it through Game, mapping null fields to
 * defaults.
 */
package cn.lannenia.peanut.module.lantaren.module.game.sud.bean

import androidx.annotation.Keep

import cn.lannenia.peanut.bean.disco.Game

@Keep
class SudQueueStartBean(
    val status: Int?,
    val game_record_id: Long?,
    val game_type: String?,
    val uid: Long?,
    val pull_url: String?,
    val operator_btn_status: Int? = 0,
    val mg_id: Long? = 0,
    val tsaa: Int? = 0,
    val bsaa: Int? = 0
) :
    Game {
    /**
     * True only when status equals 1; null or any other value gives false.
     */
    override fun on(): Boolean {
        return status != null && status == 1
    }

    /**
     * A missing record id is reported as 0.
     */
    override fun getGameRecordId(): Long {
        return game_record_id ?: 0L
    }

    override fun gameType(): String {
        return game_type ?: ""
    }

    override fun getUid(): Long {
        return uid ?: 0
    }

    /**
     * These two overrides are constant and ignore every field.
     */
    override fun bgMusicOpen(): Boolean {
        return false
    }

    override fun getGameEndTime(): Long {
        return 0L
    }

}
