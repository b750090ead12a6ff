/*
 * Pairs a required index with a nullable select_index that defaults to 0.
 */
package cn.lannenia.peanut.bean.room.blind

class SeatQueueBean(
        val index: Int,
        val select_index: Int? = 0
)
