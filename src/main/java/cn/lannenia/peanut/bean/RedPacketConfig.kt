package cn.lannenia.peanut.bean

import java.math.BigDecimal

/**
 * The terms of sending a red packet: the fee rate (cost, "0" for none), the sender's money, how
 * much money one diamond takes (0 when the server gives none), and the rules text.
 */
data class RedPacketConfig(
    var cost: String = "0",
    var money: BigDecimal = BigDecimal.ZERO,
    var money_to_diamonds: Int = 0,
    var desc: String? = null,
)
