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

    /**
     * Connects the in-app purchase flow to the activity. Like the other hooks here it does
     * nothing: no store billing client runs in this app, so a Google purchase stays unpaid.
     */
    fun bind() {
    }

    fun resetRechargeState() {
    }

    fun clearHandlingFlag() {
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
