package cn.lannenia.peanut.bean.room.coupon

/**
 * A gift discount coupon the user holds in the room: rate is the price factor (0.85 pays 85 %),
 * expire the time it runs out (ms). isSelected marks the one picked in the coupon list.
 */
class DiscountBalance(
    var id: Long = 0L,
    var rate: Float = 1f,
    var expire: Long = 0L,
    var isSelected: Boolean = false,
)
