/*
 * Holds a single integer seat status, with no other state or behaviour.
 */
package cn.lannenia.peanut.bean.room.solo

class SoloSeatStatus(
    val status: Int//座位状态
) {
}
