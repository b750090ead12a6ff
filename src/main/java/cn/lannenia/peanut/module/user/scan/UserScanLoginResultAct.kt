/*
 * Shows the confirmation screen for logging in by scan. The caller passes a string as an intent
 * extra, and confirming sends it through the presenter, which reports back to an HttpObserver.
 * onCreate inflates the binding and creates the presenter before anything else runs, and the
 * presenter is reset in onDestroy. The login and cancel buttons each send a click event. Success
 * shows a toast and closes the screen, while errors show a toast and keep it open so the user can
 * try again.
 */
package cn.lannenia.peanut.module.user.scan

import android.os.Bundle
import android.view.ViewGroup
import analytics2.AnalyticsReporter
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import app.ui.binding.ScanLoginResultBinding
import app.util.ParamMap
import app.util.SystemUtils as DisplayUtils
import app.log.LoggerUtil
import app.net.HttpObserver
import net.gartania.BusinessDataRepository as ScanLoginPresenter

/**
 *
 * 扫码登录确认页
 */

@Route(path = "/me/scan/login")
class UserScanLoginResultAct : BaseActivity() {
    companion object {
        /**
         * Intent extra key for the string that confirmLogin posts; initData reads it once in
         * onCreate.
         */
        const val BUSINESS_DATA_KEY = "PARAM_BUSINESS_DATA"
    }

    /**
     * Nullable, so calls through ?. do nothing before onCreate creates it.
     */
    private var presenter: ScanLoginPresenter? = null
    private var binding: ScanLoginResultBinding? = null
    /**
     * Null or empty makes the login button show a data error instead of sending a request.
     */
    private var businessData: String? = null

    /**
     * Returning false lets the content draw under the status bar, so setupViews adds the status
     * bar height as the title's top margin.
     */
    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScanLoginResultBinding.inflate(layoutInflater)
        setContentView(binding?.rootLayout)
        presenter = ScanLoginPresenter()
        // The binding must already be set here, because setupViews and bindListeners work inside
        // binding?.apply and would silently skip everything while it is null.
        initData()
        setupViews()
        bindListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.reset()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so coming back from the background counts as another view.
        AnalyticsReporter.reportView(this, -622, 23)
    }

    private fun bindListeners() {
        binding?.apply {
            titleBar.apply {
                backButton.setOnClickListener { finish() }
            }

            loginText.setOnClickListener {
                // Returning here skips both the request and the click report below.
                if (businessData.isNullOrEmpty()) {
                    LoggerUtil.error(TAG, "tvLogin click businessData.isNullOrEmpty()")
                    UiUtils.showToast(this@UserScanLoginResultAct, R.string.txt_data_error)
                    return@setOnClickListener
                }
                // The click is reported only after a request has actually been started.
                confirmLogin()
                //上报登录点击
                AnalyticsReporter.reportClickWithExtra(this@UserScanLoginResultAct, -622, 23, ParamMap()
                    .apply { put("button", "ok") }.data.toString())
            }

            cancelLoginText.setOnClickListener {
                //上报取消点击
                AnalyticsReporter.reportClickWithExtra(this@UserScanLoginResultAct, -622, 23, ReportParams
                    .createParams("button", "cancel").data.toString())
                finish()
            }
        }
    }

    private fun setupViews() {
        binding?.apply {
            // The safe cast gives null when the layout params carry no margins, and then the
            // margin is left unchanged.
            val params: ViewGroup.MarginLayoutParams? = titleBar.titleLayout.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                params.topMargin = DisplayUtils.getStatusBarHeight(this@UserScanLoginResultAct)
                // The params are assigned again so the view lays itself out with the new margin.
                titleBar.titleLayout.layoutParams = params
            }
            titleBar.titleText.setText(R.string.txt_login_by_scan)
            titleBar.backButton.setButtonType(1)
        }
    }

    private fun initData() {
        // A missing intent or extra leaves businessData null.
        businessData = intent?.getStringExtra(BUSINESS_DATA_KEY)
    }

      /**
       * The loading overlay shown first is hidden on every outcome. Only success finishes the
       * activity.
       */
      fun confirmLogin() {
        binding?.loadingView?.showWithBackground()
        // Through the login button businessData is never empty here. orEmpty turns null into an
        // empty string for direct calls.
        presenter?.postBusinessData(businessData.orEmpty(), object : HttpObserver<Any?>() {
            override fun onResponseSuccess(data: Any?) {
                binding?.loadingView?.hide()
                UiUtils.showToast(this@UserScanLoginResultAct, R.string.txt_complete_login)
                finish()
            }

            override fun onResponseError(error: String?, code: String?) {
                LoggerUtil.error(TAG, "confirmLogin onResponseError desc: $error, code: $code")
                binding?.loadingView?.hide()
                // The server's message is shown if there is one, otherwise the generic server
                // error text.
                UiUtils.showToastText(error ?: UiUtils.getResString(R.string.server_error))
            }

            // Network failures carry no message, so the generic text is used.
            override fun onNetError() {
                binding?.loadingView?.hide()
                UiUtils.showToastText(UiUtils.getResString(R.string.server_error))
            }
        })
    }
}
