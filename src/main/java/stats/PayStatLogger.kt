package stats

import android.util.Log

/**
 * The payment statistics: Tracker reports how one payment ended.
 */
class PayStatLogger {

    object Tracker {

        private const val TAG = "PayStatLogger"

        /** success: the payment went through; webPay: it was paid on the web page. */
        @JvmStatic
        fun report(success: Boolean, webPay: Boolean, message: String?) {
            Log.i(TAG, "pay result: success=$success, web=$webPay, msg=${message ?: ""}")
        }
    }
}
