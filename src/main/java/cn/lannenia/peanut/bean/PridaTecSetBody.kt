/*
 * Carries close, time and random_close values for the room given by room_id.
 */
package cn.lannenia.peanut.bean

data class PridaTecSetBody(
    val close: Int,
    val room_id: Long,
    val time: Int,
    val random_close: Int
)
