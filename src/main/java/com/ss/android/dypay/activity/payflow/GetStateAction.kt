/*
 * Wraps isSignOrderScene as a function so the sign-order state is re-read at each call.
 */
package com.ss.android.dypay.activity.payflow

/** 返回 [CashierPresenter.isSignOrderScene]。 */
class GetStateAction(private val owner: CashierPresenter) : () -> Boolean {

    override fun invoke(): Boolean {
        return owner.isSignOrderScene()
    }
}
