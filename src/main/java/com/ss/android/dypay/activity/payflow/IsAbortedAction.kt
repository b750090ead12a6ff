/*
 * Either a finishing entrance activity or an already-sent pay result stops the flow.
 */
package com.ss.android.dypay.activity.payflow

/** 流程是否应终止：Activity 正在结束，或支付结果回调已发送。 */
class IsAbortedAction(private val owner: CashierPresenter) : () -> Boolean {

    override fun invoke(): Boolean {
        return owner.view.entranceActivity.isFinishing || owner.callbackReceived
    }
}
