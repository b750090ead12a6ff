package rarebean

/**
 * One page of the room's rare banner, by [type]: "gift" for the rare gift pack's countdown,
 * "coupon" for the user's gift coupons. The banner holds one page of each type, so two pages
 * of the same type are equal.
 */
abstract class RareBean(val type: String) {
    override fun equals(other: Any?): Boolean = other is RareBean && other.type == type

    override fun hashCode(): Int = type.hashCode()
}

/** The rare gift pack's page: milliseconds left until the pack closes. */
class AudioItem(var countDown: Long) : RareBean("gift")

/** The gift coupons' page: how many coupons the user holds. */
class CouponBean(val count: Int) : RareBean("coupon")
