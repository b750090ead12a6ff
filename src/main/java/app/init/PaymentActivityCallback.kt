package app.init

import android.app.Activity
import app.pay.PayManager
import cn.lannenia.peanut.bean.OrderResult
import java.lang.ref.WeakReference

/**
 * The activity is held weakly so this callback does not keep a finished activity alive.
 */
class PaymentActivityCallback(val activity: WeakReference<Activity>) {

    fun onOrderResult(
        productId: Long,
        orderNo: String?,
        callback: PayManager.PayCallback?,
        orderResult: OrderResult,
        payAmount: Float,
        currencyId: Long
    ) {
    }

    fun onStart() {
    }

    fun onResume() {
    }

    fun onPause() {
    }

    fun onStop() {
    }
}
