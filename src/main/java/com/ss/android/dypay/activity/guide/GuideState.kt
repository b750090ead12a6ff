package com.ss.android.dypay.activity.guide

import com.ss.android.dypay.activity.payflow.CashierView
import com.ss.android.dypay.activity.payflow.PayInfoRepository.LoginApp
import com.ss.android.dypay.activity.payflow.PayInfoSource
import java.lang.ref.WeakReference

/** The cashier's page and pay info, held weakly so that the state keeps neither alive. */
class GuideState(
    @JvmField val viewRef: WeakReference<CashierView>?,
    @JvmField val modelRef: WeakReference<PayInfoSource>?
) {
    companion object {
        /** The Douyin app that the last result asked to log in with (codes 201 and 202). */
        @JvmField
        internal var loginOpt: LoginApp? = null
    }
}
