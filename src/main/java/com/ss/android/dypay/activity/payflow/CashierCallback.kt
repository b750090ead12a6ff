package com.ss.android.dypay.activity.payflow

import android.os.Bundle

/**
 * 抖音 App 通过 ResultReceiver 回传给收银台的回调：hide_loading_callback 交给 onPageCallback，
 * open_dy_callback 交给 onActivityCallback。返回 true 表示已处理。
 */
interface CashierCallback {

    fun onPageCallback(i: Int, bundle: Bundle?): Boolean

    fun onActivityCallback(i: Int, bundle: Bundle?): Boolean
}
