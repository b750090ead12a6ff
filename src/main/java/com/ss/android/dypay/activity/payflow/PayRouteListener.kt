/*
 * Route callback for launching the app. Success defers to the presenter with the scene given at
 * construction, error goes to handleLaunchError, and dismissal does nothing.
 */
package com.ss.android.dypay.activity.payflow

import com.ss.android.dypay.R
import com.ss.android.dypay.activity.payflow.PayInfoRepository.Scene
import com.ss.android.dypay.base.log.PayLogger
import com.ss.android.dypay.route.DyPayRouter.RouteCallback

/**
 * 抖音跳转路由结果监听器。
 *
 * onSuccess 交由 [CashierPresenter.onStartActivitySuccess] 处理；
 * onError 记录日志后，按配置继续支付或回传系统错误；onDismiss 不做处理。
 */
class PayRouteListener(
    private val owner: CashierPresenter,
    private val scene: Scene
) : RouteCallback {

    override fun onSuccess() {
        owner.onStartActivitySuccess(scene)
    }

    override fun onError(failMsg: String) {
        handleLaunchError(failMsg)
    }

    override fun onDismiss() {
    }

    /**
     * 启动失败：配置存在且 enableOptCallOnResume 为 false 时回传系统错误，否则继续支付。
     */
    private fun handleLaunchError(failMsg: String) {
        PayLogger.logError("start_activity_exception_second_launch: $failMsg")
        val config = owner.model.getPayInfo()?.getSettingsConfig()
        // A missing config counts as enabled, so tryContinuePay runs. Only a present config with
        // enableOptCallOnResume false ends the flow with code "2" and the system error text.
        if (config == null || config.enableOptCallOnResume) {
            owner.tryContinuePay()
            return
        }
        owner.sendResultWithDefaults(
            2.toString(),
            owner.view.entranceActivity.getString(R.string.dypay_system_error)
        )
    }

}
