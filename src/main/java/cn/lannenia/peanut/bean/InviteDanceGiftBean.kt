/*
 * Exposes a dance-invite gift's fields through the Gift interface, passing the nullable icon and
 * name through unchanged.
 */
package cn.lannenia.peanut.bean

import com.lannenia.work.bean.Gift

data class InviteDanceGiftBean(
    val gift_icon: String? = "",
    val gift_id: Long,
    val gift_name: String? = "",
    val gift_price: Int
) : Gift {

    override fun getIcon(): String? {
        return gift_icon
    }

    override fun getId(): Long {
        return gift_id
    }

    override fun getName(): String? {
        return gift_name
    }

    override fun getPrice(): Int {
        return gift_price
    }

    /**
     * The send count is fixed at one.
     */
    override fun getSendNum(): Int {
        return 1
    }
}
