/*
 * Hosts a payment H5 page in a web view. onInit reads the url and scene extras and applies
 * title-bar and status-bar options from the url query. It then appends SDK, device and pay
 * parameters and loads the page while a spinning loader shows. The page reaches native code
 * through the JsBridge registered as DyPayJsBridge, which calls the DyWebViewCallback methods
 * here; native code answers by evaluating getMessageFromNative with a JSON string. Stage
 * timestamps recorded from onCreate onward feed one startup performance report, sent when
 * onPageReady is called.
 */
package com.ss.android.dypay.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.webkit.WebViewClient
import android.widget.Toast
import com.ss.android.dypay.R
import com.ss.android.dypay.activity.permission.VideoCapturePermissionHelper
import com.ss.android.dypay.base.DeviceInfo
import com.ss.android.dypay.base.LogType
import com.ss.android.dypay.base.log.PayLogger
import com.ss.android.dypay.miniapplog.util.CommonUtils2
import com.ss.android.dypay.views.PayConfirmDialog
import com.ss.android.dypay.webview.DyJsWebView
import com.ss.android.dypay.webview.DyWebViewCallback
import com.ss.android.dypay.webview.JsBridge
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class DyPayH5Activity : DyPayBaseActivity(), DyWebViewCallback {

    /**
     * Wraps the message as a single-quoted string argument to the page's
     * DyPayJsBridge.getMessageFromNative. The call is posted to the UI thread, where
     * evaluateJavascript has to run.
     */
    override fun sendMessageToJs(script: String?) {
        runOnUiThread {
            val jsCall = String.format("javascript:DyPayJsBridge.getMessageFromNative('%s')", script)
            jsWebView?.webView?.evaluateJavascript(jsCall) { }
        }
    }

    /**
     * While this is true, onBackPressed sends back presses to the page instead of handling them
     * natively.
     */
    override fun setJsBackEnabled(enabled: Boolean) {
        jsBackEnabled = enabled
    }

    var jsWebView: DyJsWebView? = null
    var titleBar: View? = null
    var backView: View? = null
    var loadingView: View? = null
    var loadingIcon: View? = null
    var loadingAnimator: ObjectAnimator? = null
    var scene: String? = null
    var failReason: String? = null
    var monitorReason: String? = null
    var animationDisabled: Boolean = false
    @JvmField
    var jsBackEnabled: Boolean = false
    /**
     * Set by onPageReady. Until then, the first native back press shows the retain dialog instead
     * of closing.
     */
    var pageReady = false
    /**
     * Makes sure the retain dialog is shown at most once per activity.
     */
    var retainShown = false
    /**
     * Set when the url asks for a transparent status bar. setTitleBarVisible then pushes the title
     * bar below it.
     */
    var transStatusBar = false

    override fun onInit(savedInstanceState: Bundle?) {
        val url = intent.getStringExtra("url")
        scene = intent.getStringExtra("scene")
        // A missing or empty url returns code 2 with RESULT_OK and closes through the base finish,
        // with nothing loaded.
        if (url == null || url.isEmpty()) {
            val data = Intent()
            data.putExtra("code", 2)
            setResult(Activity.RESULT_OK, data)
            super.finish()
            return
        }

        // In the continue-pay scene the fail and monitor reasons are kept for the url. A retry
        // toast is shown unless show_toast is false.
        if (scene == "try_continue_pay") {
            failReason = intent.getStringExtra("fail_reason")
            monitorReason = intent.getStringExtra("monitor_reason")
            val showToast = intent.getBooleanExtra("show_toast", true)
            if (showToast) {
                Toast.makeText(this, "唤起抖音APP失败，请重试", Toast.LENGTH_SHORT).show()
            }
        }

        val uri = Uri.parse(url)
        // An exception while reading the query, for example from an opaque uri, is only logged,
        // and the page still loads.
        try {
            val hideTitleBar = uri.getQueryParameter("hide_title_bar")
            if (hideTitleBar == "1") {
                titleBar?.visibility = View.GONE
            }
            val transStatusBarParam = uri.getQueryParameter("trans_status_bar")
            if (transStatusBarParam == "1") {
                transStatusBar = true
                // When the title bar is hidden as well, the content is allowed to draw under the
                // status bar.
                if (hideTitleBar == "1") {
                    contentView?.fitsSystemWindows = false
                }
                // Clears translucent status and makes the status bar transparent. It lays the
                // content out full screen while keeping the visibility flags already set.
                if (CommonUtils2.isTranslucentSupported()) {
                    val w = window
                    w?.let {
                        it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        it.statusBarColor = 0
                        val decorView = it.decorView
                        val vis = decorView.systemUiVisibility
                        decorView.systemUiVisibility = (if (CommonUtils2.isTranslucentSupported()) {
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        } else {
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        }) or vis
                    }
                } else {
                    CommonUtils2.addSystemUiFlag(this, View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                }
                CommonUtils2.setupImmersiveStatusBar(this, contentView, true, false)
            }
            uri.getQueryParameter("disable_animation")
        } catch (e: Exception) {
            PayLogger.instance.logError("DyPayH5Activity_exception: $e")
        }

        PayLogger.instance.logBtmEvent("btm_page_show", "a24331.b53008.c0.d0")

        // Marks the load_url stage. putIfAbsent in recordTimestamp keeps only the first time for a
        // stage.
        recordTimestamp("load_url")
        val payInfo = intent.getStringExtra("payInfo")
        val sdkExt = intent.getStringExtra("sdk_ext")
        val builder = Uri.parse(url).buildUpon()
        // appendQueryParameter encodes each value, so the pay info and sdk_ext strings can carry
        // any characters.
        builder.appendQueryParameter("sdk_version", "1.1.0.9")
        builder.appendQueryParameter("user_unique_id", DeviceInfo.instance.uniqueId())
        builder.appendQueryParameter("out_pay_info_param", payInfo)
        val statusBarHeightPx = CommonUtils2.getStatusBarHeight(this)
        // Converts the status bar height from pixels to dp: 72 px at density 3.0 gives 24. toInt
        // truncates, so 73 px gives 24 as well.
        val dp = (statusBarHeightPx * 1f).toDouble() / resources.displayMetrics.density
        builder.appendQueryParameter("status_bar_height", dp.toInt().toString())
        builder.appendQueryParameter("sdk_ext", sdkExt)

        // Flags the continue-pay scene and adds each reason only when it is non-empty.
        if (scene == "try_continue_pay") {
            builder.appendQueryParameter("try_continue_pay", "1")
            failReason?.takeIf { it.isNotEmpty() }?.let {
                builder.appendQueryParameter("fail_reason", it)
            }
            monitorReason?.takeIf { it.isNotEmpty() }?.let {
                builder.appendQueryParameter("monitor_reason", it)
            }
        }

        val finalUrl = builder.toString()
        jsWebView?.loadPage(finalUrl)

        // The loader is shown and spun here. In this class only onDestroy hides and cancels it.
        loadingView?.visibility = View.VISIBLE
        loadingAnimator?.start()
    }

    /**
     * Posted to the UI thread because it changes views.
     */
    override fun setTitleBarVisible(visible: Boolean) {
        runOnUiThread {
            titleBar?.let { bar ->
                bar.visibility = if (visible) View.VISIBLE else View.GONE
                // The margin is only adjusted when the bar is shown under a transparent status
                // bar. In other cases the previous margin stays.
                if (visible && transStatusBar) {
                    val params = bar.layoutParams as? ViewGroup.MarginLayoutParams
                    if (params != null) {
                        // Push the title bar below the status bar when the content is not inset by the system
                        params.topMargin = if (contentView?.fitsSystemWindows == false) {
                            CommonUtils2.getStatusBarHeight(this@DyPayH5Activity)
                        } else {
                            0
                        }
                        bar.layoutParams = params
                    }
                }
            }
        }
    }

    /**
     * Marks the page ready, which turns off the retain dialog. It records page_ready before the
     * one-time startup report, so the report's total uses this time.
     */
    override fun onPageReady() {
        pageReady = true
        recordTimestamp("page_ready")
        reportStartupPerf()
        trackEvent("load_finished", "h5_load_finished")
    }

    override fun getLayoutId(): Int {
        return R.layout.dypay_activity_h5_layout
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Runs from onCreate before onInit, so onInit finds the views and the animator. The base part
     * runs first, so contentView is already set here.
     */
    override fun setupWindow() {
        super.setupWindow()
        jsWebView = findViewById<DyJsWebView>(R.id.dy_pay_webview)
        titleBar = findViewById<View>(R.id.dy_pay_webview_title_bar)
        backView = findViewById<View>(R.id.dy_pay_back_view)
        loadingView = findViewById<View>(R.id.dy_pay_loading_view)
        loadingIcon = findViewById<View>(R.id.dy_pay_iv_loading)

        backView?.setOnClickListener { onBackPressed() }

        loadingIcon?.let {
            // The loader turns once per second at constant speed and repeats until it is
            // cancelled.
            val animator = ObjectAnimator.ofFloat(it, "rotation", 0f, 360f)
            animator.duration = 1000L
            animator.repeatMode = ValueAnimator.RESTART
            animator.repeatCount = ValueAnimator.INFINITE
            animator.interpolator = LinearInterpolator()
            loadingAnimator = animator
        }

        jsWebView?.setBackgroundColor(Color.parseColor("#ffffff"))
        val webView = jsWebView?.webView
        webView?.let {
            it.setBackgroundColor(Color.parseColor("#ffffff"))
            it.webViewClient = WebViewClient()
            it.webChromeClient = PermissionWebChromeClient(this)
        }
        jsWebView?.let {
            val jsBridge = JsBridge(this, this)
            // The bridge is exposed to page scripts as window.DyPayJsBridge, the same name that
            // sendMessageToJs calls into.
            it.innerWebView.addJavascriptInterface(jsBridge, "DyPayJsBridge")
        }
        jsWebView?.setWebViewClient(DyPayH5WebClient(this))
    }

    /**
     * The helper is created on first access. onDestroy reads it, so every destroyed activity
     * creates one.
     */
    private val bridgeLazy = lazy { VideoCapturePermissionHelper(this, NoPendingPayCheck()) }
    val bridge: VideoCapturePermissionHelper by bridgeLazy

    /**
     * A back press is handled by the first case that applies: forward it to JS, go back in web
     * history, show the retain dialog once before the page is ready, or close.
     */
    override fun onBackPressed() {
        if (jsBackEnabled) {
            try {
                val timestamp = System.currentTimeMillis()
                // The millisecond timestamp keeps callback ids distinct between presses. Any
                // failure while building or sending the message is swallowed, and the press is
                // consumed either way.
                val callbackId = "dypay_callback_id_$timestamp"
                val resultJson = JSONObject()
                resultJson.put("method", "containerOnBackPressed")
                resultJson.put("callback_id", callbackId)
                resultJson.put("timestamp", timestamp)
                resultJson.put("params", JSONObject())
                sendMessageToJs(resultJson.toString())
            } catch (t: Throwable) {
            }
            return
        }
        if (jsWebView?.innerWebView?.canGoBack() == true) {
            jsWebView?.innerWebView?.goBack()
            return
        }
        // Cancel in the dialog closes the page and confirm keeps it. After the dialog has been
        // shown once, later presses close directly.
        if (!pageReady && !retainShown) {
            val context = this
            PayConfirmDialog(
                context,
                object : PayConfirmDialog.DialogListener {
                    override fun onCancel() {
                        // Qualified super calls DyPayBaseActivity.finish, which removes this
                        // activity from ActivityStack.
                        super@DyPayH5Activity.finish()
                        trackEvent("close")
                    }

                    override fun onConfirm() {
                    }
                },
                getString(R.string.dypay_retain_title),
                getString(R.string.dypay_cancel),
                getString(R.string.dypay_continue)
            ).show()
            trackEvent("retain_show")
            retainShown = true
            return
        }
        super.finish()
        trackEvent("close")
    }

    /**
     * startTime is set before super.onCreate, so stages recorded during onInit are measured from
     * this point. on_create takes exactly startTime, so its stage cost is 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        startTime = System.currentTimeMillis()
        recordTimestamp("on_create", startTime)
        trackEvent("launch")
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        val bridge = this.bridge
        // A camera request still waiting on the system dialog is denied, so the page does not keep
        // waiting for an answer.
        bridge.pendingRequest?.deny()
        bridge.pendingRequest = null
        bridge.cancelRequest()
        loadingView?.visibility = View.GONE
        loadingAnimator?.cancel()
        // The web view is detached from its parent and stopped before destroy, which is the last
        // call made on it.
        jsWebView?.innerWebView?.let { webView ->
            webView.parent?.let { (it as ViewGroup).removeView(webView) }
            webView.stopLoading()
            webView.settings.javaScriptEnabled = false
            webView.clearHistory()
            webView.clearView()
            webView.removeAllViews()
            webView.destroy()
        }
    }

    override fun onPause() {
        super.onPause()
        jsWebView?.innerWebView?.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val bridge = this.bridge
        // 1001 is the code PermissionGrantRunnable uses for its camera request. The pending
        // request is cleared before it is handled. A grant in the first result passes it to the
        // helper with false, unlike the already-granted path, which passes true. A denial or an
        // empty result, as when the dialog is cancelled, denies it.
        if (requestCode == 1001) {
            val pending = bridge.pendingRequest
            bridge.pendingRequest = null
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (pending != null) {
                    bridge.onPermissionRequest(pending, false)
                }
            } else {
                pending?.deny()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        jsWebView?.innerWebView?.onResume()
    }

    override fun onStop() {
        super.onStop()
        trackEvent("on_stop")
    }

    // --- 性能埋点 ---

    val stageNames = arrayOf(
        "on_create",
        "load_url",
        "intercept_request",
        "page_started",
        "commit_visible",
        "page_finished",
        "page_ready",
    )

    /**
     * Set in onCreate. Every duration in the report and in trackEvent is measured from this time.
     */
    var startTime = 0L
    /**
     * Maps each stage name to the first time it was recorded, in milliseconds.
     */
    val timestamps = ConcurrentHashMap<String, Long>()

    /**
     * putIfAbsent keeps the first time for each stage, so repeated callbacks for the same stage do
     * not move it.
     */
    fun recordTimestamp(stage: String, time: Long = System.currentTimeMillis()) {
        timestamps.putIfAbsent(stage, time)
    }

    /**
     * Flipped by the first reportStartupPerf call, so later calls return without logging.
     */
    val reported = AtomicBoolean(false)

    /**
     * stage_cost holds each recorded stage's offset from startTime. stage_interval holds the gap
     * between neighbouring stages in stageNames, and only when both were recorded: page_started at
     * 300 and commit_visible at 450 give page_started_to_commit_visible as 150. A missing stage
     * drops the two intervals next to it instead of bridging them.
     */
    fun reportStartupPerf() {
        if (!reported.compareAndSet(false, true)) return
        val stageCost = JSONObject()
        for (stage in stageNames) {
            timestamps[stage]?.let { ts ->
                stageCost.put(stage, ts - startTime)
            }
        }
        val stageInterval = JSONObject()
        for (i in 1 until stageNames.size) {
            val from = stageNames[i - 1]
            val to = stageNames[i]
            val start = timestamps[from]
            val end = timestamps[to]
            if (start != null && end != null) {
                stageInterval.put("${from}_to_$to", end - start)
            }
        }
        // When page_ready was not recorded, total_ms is measured up to the current time instead.
        val pageReadyTs = timestamps["page_ready"] ?: System.currentTimeMillis()
        val total = pageReadyTs - startTime
        val perfExtra = JSONObject().apply {
            put("scene", "h5_startup")
            put("total_ms", total)
            put("stage_cost", stageCost)
            if (stageInterval.length() > 0) put("stage_interval", stageInterval)
        }
        PayLogger.instance.logPerf(LogType.PERF, "out_wallet_cashier_rd_client_perf_stage", perfExtra, -1L)
    }

    /**
     * Logs an h5 event with the milliseconds since startTime as duration. resultMsg is passed on
     * as given.
     */
    fun trackEvent(eventName: String, resultMsg: String = "", extra: JSONObject? = null) {
        val newExtra = JSONObject()
        val duration = System.currentTimeMillis() - startTime
        try {
            newExtra.put("duration", duration)
        } catch (_: Exception) {
        }
        PayLogger.instance.logEvent("h5", eventName, resultMsg, newExtra)
    }

    companion object {
        // Returns the token of an "outer_bdpay" pay info, otherwise the input unchanged
        fun parseToken(payInfo: String?): String? {
            try {
                val json = JSONObject(payInfo)
                if (json.optString("pay_source") == "outer_bdpay") {
                    val token = json.optString("token")
                    if (token.isNotEmpty()) {
                        return token
                    }
                }
            } catch (_: JSONException) {
            }
            // Invalid JSON, another pay_source or an empty token all return the input unchanged.
            // For example, an outer_bdpay object with token "" returns the whole string.
            return payInfo
        }
    }
}
