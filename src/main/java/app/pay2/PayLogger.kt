/*
 * Keeps one payment's values in shared mutable fields, which callers set before logPayResult sends
 * them as a pay-result event.
 */
package app.pay2

import app.chat.safe.AccountManager
import app.util.AppContextHolder
import cn.lannenia.peanut.bean.recharge.PayLogParam

object PayLogger {
    const val PAY_RESULT_EVENT = "pay_result_firebase"
    
    // Static fields for payment logging
    var orderId: String = ""
    var productId: Long = 0
    var amountCents: Float = 0.0F

    /**
     * Logs the payment result event, then clears the stored payment values
     */
    fun logPayResult() {
        try {
            val appContext = AppContextHolder.context
            // value is amountCents divided by 100, so 499.0 becomes 4.99, and orderId is sent as
            // channel.
            val payLogParam = PayLogParam(uid = AccountManager.getUid4().toLong(),
                good_id = productId,
                channel = orderId,
                currency = "USD", value = amountCents / 100.0
            )
            app.pay.log.PayLogger.get().logPayEvent(
                appContext,
                PAY_RESULT_EVENT,
                null,
                null,
                null,
                "",
                payParam = payLogParam,
            )
        } catch (e: Exception) {
            // Ignore
        } finally {
            // This runs in finally, so the fields are cleared even when logging fails. A second
            // call without new values logs zeros.
            resetPayLog()
        }
    }

    fun resetPayLog() {
        orderId = ""
        productId = 0
        amountCents = 0.0f
    }
}
