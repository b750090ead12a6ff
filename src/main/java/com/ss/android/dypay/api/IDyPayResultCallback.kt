/*
 * The host implements this one method to get a payment's outcome as string pairs.
 */
package com.ss.android.dypay.api

/**
 * 支付结果回调：extras 中 [DyPayConstant.KEY_RESULT_CODE]、[DyPayConstant.KEY_RESULT_MSG]、
 * [DyPayConstant.KEY_EXTRA_PARAMS]。
 */
interface IDyPayResultCallback {
    fun onResult(extras: Map<String, String>)
}
