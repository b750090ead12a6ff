package payerror

import android.util.Log

/**
 * Reports an order that could not be placed: its channel, its goods and the server's message.
 */
object PayErrorReporter {

    private const val TAG = "PayErrorReporter"

    @JvmStatic
    fun report(channel: String, goodsNum: Long, message: String) {
        Log.w(TAG, "order failed: channel=$channel, goods_num=$goodsNum, msg=$message")
    }
}
