/*
 * Exposes the presenter's callbackReceived flag, re-read on each call.
 */
package com.ss.android.dypay.activity.payflow

/** 返回支付结果回调是否已发送。 */
class GetDoneFlagAction(private val owner: CashierPresenter) : () -> Boolean {

    override fun invoke(): Boolean {
        return owner.callbackReceived
    }
}
