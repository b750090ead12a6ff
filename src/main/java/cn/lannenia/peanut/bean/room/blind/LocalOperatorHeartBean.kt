/*
 * Carries sex, a seat index defaulting to -1, a rate value and a real seat index.
 */
package cn.lannenia.peanut.bean.room.blind

class LocalOperatorHeartBean(
        val sex: Int = 0,
        val seatIndex: Int = -1,
        val rateValue: Long = 0,
        val realSeatIndex: Int = 0
)
