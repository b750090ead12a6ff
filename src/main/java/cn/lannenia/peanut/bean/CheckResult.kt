package cn.lannenia.peanut.bean

import com.lannenia.payment.model.PaymentStatus

/**
 * The server's answer to an order check: the order's status, paid when it reads PAYED.
 */
data class CheckResult(val status: String? = null) {
    fun success(): Boolean = PaymentStatus.isSuccess(status)
}
