package paylog

import android.content.Context

/**
 * Reports how a payment ended to the payment event listeners ([PayLogger]).
 */
class PayReporter {
    object Holder {
        @JvmStatic
        fun reportPayResult(context: Context?, orderId: Long, success: Boolean, payMode: String?) {
            PayLogger.log("pay_result", "order_id=$orderId success=$success pay_mode=$payMode")
        }
    }
}
