package com.ss.android.dypay.activity.guide

import com.ss.android.dypay.activity.payflow.CashierView
import java.lang.ref.WeakReference

/** The cashier host: its page, its loading view and the timer that ends the loading. */
interface PayFlowListener {
    val viewRef: WeakReference<CashierView>?

    var loadingTimer: DetectionTimer?

    /** How long the loading view may show before [DetectionTimer] ends it, in milliseconds. */
    fun getLoadingTimeout(): Long

    fun showLoading()

    fun hideLoading()
}
