package cn.lannenia.peanut.bean.room.coupon

/**
 * A discount coupon the room offers for a limited time: rate is the price factor (0.85 pays 85 %),
 * expire the time the offer ends (ms).
 */
class DiscountReceive(
    var id: Long = 0L,
    var rate: Float = 1f,
    var expire: Long = 0L,
)
