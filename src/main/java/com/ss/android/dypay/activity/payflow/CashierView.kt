package com.ss.android.dypay.activity.payflow

import android.app.Activity
import android.content.Intent

/** The cashier page that [CashierPresenter] drives. */
interface CashierView {
    /** The page that started Douyin and receives its result. */
    val entranceActivity: Activity

    fun getActivity(): Activity

    /** The intent that opened the page, read for its "showLoading" extra. */
    fun getIntent(): Intent?
}
