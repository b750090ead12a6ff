/*
 * Holds one shared PayManager for the recharge screens. release() ends its handling and nulls the
 * field, and a later release on a null manager does nothing.
 */
package app.recharge

import app.pay.PayManager

/**
 * 充值页（RechargeActivity 与 RechargeDialog 中的充值页）下单支付用的 [PayManager]：
 * 首次支付时创建，页面关闭或弹窗取消时释放。
 */
object RechargeHelper {

    @JvmStatic
    var payManager: PayManager? = null

    /** 充值页关闭：结束支付处理并释放 */
    @JvmStatic
    fun release() {
        payManager?.clearHelper()
        payManager = null
    }

    /** 充值弹窗被取消，与关闭充值页相同 */
    @JvmStatic
    fun onDialogCancel() {
        release()
    }
}
