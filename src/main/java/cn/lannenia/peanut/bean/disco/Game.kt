/*
 * Declares what a room's running game must report; the interface holds no state itself.
 */
package cn.lannenia.peanut.bean.disco

/**
 * 房间内进行中的一局游戏：是否开着、局 id、游戏类型、发起人、背景音乐是否开着和结束时间
 */
interface Game {

    fun on(): Boolean

    fun getGameRecordId(): Long

    fun gameType(): String

    fun getUid(): Long

    fun bgMusicOpen(): Boolean

    fun getGameEndTime(): Long
}
