/*
 * Opens the gotoDy link from the entrance activity when run, and passes the presenter's resolved
 * app status to the router. On success it logs an out-to-in event and sends result code "0" with
 * the success text. On failure it logs the message and sends code "2" with the failure text.
 * Dismissal sends nothing, so that path reports no result.
 */
package com.ss.android.dypay.activity.payflow

import com.ss.android.dypay.R
import com.ss.android.dypay.base.log.PayLogger
import com.ss.android.dypay.route.DyPayRouter
import com.ss.android.dypay.route.DyPayRouter.RouteCallback
import org.json.JSONObject

/** 通过路由打开抖音链接，并按路由结果回传支付结果。 */
class GotoDyRunnable(private val owner: CashierPresenter, private val gotoDy: String?) : Runnable {

    override fun run() {
        DyPayRouter.openUrl(owner.view.entranceActivity, gotoDy, owner.resolveAppStatus(), object : RouteCallback {
            override fun onSuccess() {
                PayLogger.logEvent("out_wallet_cashier_out_to_in", JSONObject())
                owner.sendResultWithDefaults(
                    0.toString(),
                    owner.view.entranceActivity.getString(R.string.dypay_goto_dy_success)
                )
            }

            override fun onError(failMsg: String) {
                PayLogger.logError(failMsg)
                owner.sendResultWithDefaults(
                    2.toString(),
                    owner.view.entranceActivity.getString(R.string.dypay_goto_dy_fail)
                )
            }

            override fun onDismiss() {
            }
        })
    }
}
