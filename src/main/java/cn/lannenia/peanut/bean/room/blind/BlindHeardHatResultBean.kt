/*
 * Mutable result holding a seat index, heart value and hat avatar for man and woman, with -1 as
 * the default seat.
 */
package cn.lannenia.peanut.bean.room.blind

class BlindHeardHatResultBean(
        var manSeatIndex: Int = -1,
        var manHeartValue: Long = 0L,
        var manHeardHatAvatar: String = "",
        var womanSeatIndex: Int = -1,
        var womanHeartValue: Long = 0L,
        var womanHeardHatAvatar: String = "",
        var manHatSeatIndices: List<Int> = ArrayList()
)
