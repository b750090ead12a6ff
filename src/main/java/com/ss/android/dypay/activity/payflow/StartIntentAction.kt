/*
 * Forwards each launch Intent to the presenter's prepareIntent unchanged.
 */
package com.ss.android.dypay.activity.payflow

import android.content.Intent

/** 将启动抖音用的 Intent 交给 [CashierPresenter.prepareIntent] 处理。 */
class StartIntentAction(private val owner: CashierPresenter) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        owner.prepareIntent(intent)
    }
}
