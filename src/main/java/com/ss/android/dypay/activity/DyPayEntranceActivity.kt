/*
 * onInit launches the payment app's cashier only on a fresh launch. The result comes back through
 * onActivityResult, or through the route callback's onError when opening fails, or straight away
 * when the app is unavailable. Every path ends in sendResult, which checks resultSent, dismisses
 * the loading dialog, passes the code, message and extra params to PayConfig.resultCallback and
 * finishes the activity.
 */
package com.ss.android.dypay.activity

import android.content.Intent
import android.os.Bundle
import com.ss.android.dypay.R
import com.ss.android.dypay.api.DyPayConstant
import com.ss.android.dypay.core.PayConfig
import com.ss.android.dypay.route.DyPayRouter
import com.ss.android.dypay.utils.AppLauncherUtils
import com.ss.android.dypay.views.LoadingDialog

/**
 * 收银台入口页：带着 [com.ss.android.dypay.core.PayLauncher] 组装的支付参数（payInfo）拉起抖音收银台，
 * 并把抖音返回的结果交给本次支付的 [PayConfig.resultCallback]。每次支付只回调一次；showLoading 时等待期间显示加载框。
 */
class DyPayEntranceActivity : DyPayBaseActivity() {

    private var resultSent = false
    private var loadingDialog: LoadingDialog? = null

    override fun getLayoutId(): Int = R.layout.dypay_loading_view_std_layout

    override fun onInit(savedInstanceState: Bundle?) {
        // A recreated activity does not launch payment again; the result of the first launch still
        // arrives in onActivityResult.
        if (savedInstanceState != null) return
        val payInfo = intent.getStringExtra("payInfo").orEmpty()
        if (intent.getBooleanExtra("showLoading", false)) {
            loadingDialog = LoadingDialog(this, null).also { it.dialog?.show() }
        }
        val appStatus = AppLauncherUtils.resolveAvailability(this, null)
        // When the app is unavailable, the SDK version error is returned at once and nothing is
        // launched.
        if (appStatus == AppLauncherUtils.AppAvailability.UNAVAILABLE) {
            sendResult(DyPayConstant.CJ_PAY_SDK_VERSION_ERROR.toString(), getString(R.string.dypay_goto_dy_fail))
            return
        }
        val routeIntent = DyPayRouter.createIntent(appStatus) { it.putExtra("payInfo", payInfo) }
        // Only onError reports a result here; success and dismiss wait for onActivityResult.
        DyPayRouter.openIntent(this, routeIntent, REQUEST_CODE_PAY, object : DyPayRouter.RouteCallback {
            override fun onSuccess() {}

            override fun onError(errorMsg: String) {
                sendResult(DyPayConstant.RESULT_CODE_FAILED.toString(), errorMsg)
            }

            override fun onDismiss() {}
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code are ignored.
        if (requestCode != REQUEST_CODE_PAY) return
        // Without a result code from Douyin the order counts as cancelled.
        val code = data?.getStringExtra(DyPayConstant.KEY_RESULT_CODE)
            ?: DyPayConstant.RESULT_CODE_CANCEL.toString()
        sendResult(code, data?.getStringExtra(DyPayConstant.KEY_RESULT_MSG).orEmpty(),
            data?.getStringExtra(DyPayConstant.KEY_EXTRA_PARAMS).orEmpty())
    }

    private fun sendResult(code: String, msg: String, extraParams: String = "") {
        // Keeps the one-callback rule: if onError and onActivityResult both fire, only the first
        // result reaches the callback.
        if (resultSent) return
        resultSent = true
        loadingDialog?.dismiss()
        PayConfig.resultCallback?.onResult(
            mapOf(
                DyPayConstant.KEY_RESULT_CODE to code,
                DyPayConstant.KEY_RESULT_MSG to msg,
                DyPayConstant.KEY_EXTRA_PARAMS to extraParams
            )
        )
        // The activity finishes after every result, whatever the code.
        finish()
    }

    companion object {
        private const val REQUEST_CODE_PAY = 1001
    }
}
