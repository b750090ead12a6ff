/*
 * Shows a captcha web page in a full-screen dialog and returns the solved proof through
 * resultCallback. If loading fails, it falls back to a recovery panel with cancel and retry
 * buttons. onStart checks the inputs and calls loadCaptcha. loadCaptcha configures the WebView,
 * installs a CaptchaWebViewClient and a JS bridge tied to the current loadToken, and arms a
 * 30-second timeout. Bridge and client events reach the main thread through postWebCallback, which
 * drops events from an older load or a released WebView. Every exit path clears both callbacks and
 * releases the WebView. Callers must set sessionId, nonce, captchaUrl and resultCallback before
 * the dialog starts.
 */
package cn.lannenia.peanut.module.login.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import app.ui.BindReporter
import app.ui.CaptchaProof

import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.webview.DorlalinWebView

import app.ui.binding.LoginCaptchaDialogBinding

import app.util.DensityUtils

import app.dialog.support.ScreenUtils

import org.json.JSONObject

import recycler.WebViewRecycler

import app.login.verification.CaptchaPageSource

class LoginCaptchaDialogFragment : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Callbacks check it to detect that the
     * view is gone.
     */
    private var binding: LoginCaptchaDialogBinding? = null
    /**
     * Cleared by releaseWebView or by a render crash. postWebCallback and the client compare
     * identity against it, so events from a dropped instance are ignored.
     */
    private var webView: DorlalinWebView? = null
    /**
     * sessionId, nonce and captchaUrl are inputs checked by hasRequiredArgs: the URL must pass
     * CaptchaPageSource.isValidUrl and the other two must be non-blank.
     */
    var sessionId: String? = null
    var nonce: String? = null
    var captchaUrl: String? = null
    /**
     * A null value also marks the dialog as inactive. onViewCreated skips setup, onStart
     * dismisses, and handleBridgeResult nulls it once the proof is taken.
     */
    var resultCallback: ((CaptchaProof) -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null
    var verifyListener: BindReporter? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Held as fields so removeCallbacks can cancel the same Runnable instances that were posted.
     */
    private val timeoutTask = Runnable { onTimeout() }
    private val retryTask = Runnable { retryIfResumed() }
    // Bumped on every reload so callbacks from an older page are ignored.
    private var loadToken = 0L
    /**
     * Ensures the first load happens only on the first onStart, not each time the dialog returns
     * from the background.
     */
    private var started = false
    /**
     * Once true it never resets. This makes finish idempotent and turns showMessage into a no-op.
     */
    private var finished = false
    /**
     * Start of the latest load, used by armRetryTimer to keep retries at least 3 seconds apart.
     */
    private var startTime: Long? = null
    /**
     * Reset on each load, so the init script runs once per load even if onPageFinished fires more
     * than once.
     */
    private var pageLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.no_background_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = LoginCaptchaDialogBinding.inflate(inflater, container, false)
        binding = inflated
        webView = inflated.webView.apply {
            enableJsOnce()
            // Removes any interface registered under that name, so the page sees only the bridge
            // added in loadCaptcha.
            removeJavascriptInterface("peanut_client")
            setNeedVisibilityForWindow(false)
        }
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a callback, onStart dismisses the dialog anyway, so the recovery panel is left
        // unstyled.
        if (resultCallback == null) return
        // Hides the panel's extra parts, leaving only the title, the cancel button and the confirm
        // button, which acts as retry.
        binding?.recoveryLayout?.run {
            root.clipToOutline = true
            bgView.visibility = View.VISIBLE
            flTopCustom.visibility = View.GONE
            ivClose.visibility = View.GONE
            tvMessage.visibility = View.GONE
            lineView.visibility = View.GONE
            notHintFl.visibility = View.GONE
            customView.visibility = View.GONE
            tvBottomHint.visibility = View.GONE
            tvTitle.run {
                gravity = Gravity.START
                (layoutParams as ConstraintLayout.LayoutParams).run {
                    marginStart = resources.getDimensionPixelSize(R.dimen.dimen_20_dp)
                    marginEnd = marginStart
                    topMargin = DensityUtils.dpToPx(context, resources.getInteger(R.integer.dialog_title_margin_top))
                    layoutParams = this
                }
            }
            // On phones, the two buttons split the width equally (weight 1, spread chain) with
            // 25dp outer margins.
            if (!UiUtils.isTablet(requireContext())) {
                val margin = resources.getDimensionPixelSize(R.dimen.dimen_25_dp)
                bottomButton.cancel.layoutParams =
                    (bottomButton.cancel.layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = 0
                        horizontalWeight = 1f
                        marginStart = margin
                        horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
                    }
                bottomButton.confirm.layoutParams =
                    (bottomButton.confirm.layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = 0
                        horizontalWeight = 1f
                        marginEnd = margin
                        horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
                    }
            }
            bottomButton.cancel.run {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // When confirm is hidden because retry is impossible, cancel keeps an end
                    // margin equal to its start margin.
                    goneEndMargin = marginStart
                    layoutParams = this
                }
                setOnClickListener {
                    finish()
                }
            }
            bottomButton.confirm.run {
                setText(R.string.txt_retry)
                // Retry does not reload at once; armRetryTimer may delay it.
                setOnClickListener { armRetryTimer() }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (resultCallback == null) {
            dismissAllowingStateLoss()
            return
        }
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The window is dimmed only while the recovery panel shows; the captcha page itself is
            // drawn over an undimmed window.
            val isRecoveryVisible = binding?.recoveryLayout?.root?.visibility == View.VISIBLE
            if (isRecoveryVisible) {
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            // The window fills the screen so the page can cover it, while the recovery panel's
            // width is set separately below.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        binding?.recoveryLayout?.root?.let {
            val params = it.layoutParams
            params.width = ScreenUtils.getDialogWidth(requireContext())
            it.layoutParams = params
        }
        // Later onStart calls only reapply window styling.
        if (started) return
        started = true
        verifyListener?.onTimeout()
        // With invalid inputs, showMessage finds canRetry false and hides the retry button.
        if (!hasRequiredArgs()) {
            showMessage(R.string.login_captcha_unavailable)
            return
        }
        loadCaptcha()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadCaptcha() {
        val boundBinding = binding
        // Silently skips the load if the view is destroyed, the dialog has finished, or the proof
        // was already delivered.
        if (boundBinding == null || finished || resultCallback == null) return
        if (!hasRequiredArgs()) return
        val web = webView ?: return
        val boundSessionId = sessionId ?: return
        val boundNonce = nonce ?: return
        // Must run before the token is read: it increments loadToken, cancels pending timeout and
        // retry tasks, removes the old bridge and stops the old page.
        invalidateLoad()
        verifyListener?.resetResultSent()
        val token = loadToken
        val url = captchaUrl ?: return
        startTime = SystemClock.elapsedRealtime()
        boundBinding.loadingView.showWithBackground()
        val recoveryLayout = boundBinding.recoveryLayout.root
        recoveryLayout.visibility = View.GONE
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        pageLoaded = false
        web.visibility = View.VISIBLE
        web.setBackgroundColor(Color.TRANSPARENT)
        // JS and DOM storage are on, file and content access are off, mixed content is blocked,
        // popups are disabled, and nothing is cached, so each attempt fetches a fresh page.
        web.settings.run {
            javaScriptEnabled = true
            @Suppress("DEPRECATION")
            domStorageEnabled = true
            @Suppress("DEPRECATION")
            allowFileAccess = false
            @Suppress("DEPRECATION")
            allowContentAccess = false
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            javaScriptCanOpenWindowsAutomatically = false
            setSupportMultipleWindows(false)
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        web.setHostWebViewClient(
            CaptchaWebViewClient(token, this, url, boundSessionId, boundNonce)
        )
        web.setRenderProcessGoneListener { onRenderProcessGone(web, it) }
        // The three bridge events carry this load's token and are forwarded to the main thread
        // through postWebCallback, since JavascriptInterface methods run off the main thread.
        web.addJavascriptInterface(
            LoginCaptchaJsBridge(
                { result -> onBridgeGetData(web, token, boundNonce, result.orEmpty()) },
                { onBridgeReady(web, token) },
                { onBridgeLoadError(web, token) }
            ),
            "loginCaptchaBridge"
        )
        // Cancelled by the bridge's ready event or by invalidateLoad; otherwise onTimeout shows
        // the timeout message.
        mainHandler.postDelayed(timeoutTask, 30000L)
        web.loadUrl(url)
    }

    private fun onBridgeGetData(
        web: DorlalinWebView,
        token: Long,
        boundNonce: String,
        result: String
    ) {
        postWebCallback(web, token, "bridge.getData") { handleBridgeResult(result, boundNonce) }
    }

    private fun onBridgeReady(web: DorlalinWebView, token: Long) {
        postWebCallback(web, token, "bridge.ready") {
            // The page reported ready, so the timeout is stopped and the spinner hidden.
            mainHandler.removeCallbacks(timeoutTask)
            binding?.loadingView?.hide()
        }
    }

    private fun onBridgeLoadError(web: DorlalinWebView, token: Long) {
        postWebCallback(web, token, "bridge.loadError") { showUnavailable() }
    }

    private fun onRenderProcessGone(web: DorlalinWebView, didCrash: Boolean) {
        // The listener is detached first. The view goes back to WebViewRecycler in finally, even
        // if showMessage throws.
        web.setRenderProcessGoneListener(null)
        try {
            // Acts only if the crashed view is still current. Clearing webView first makes
            // showMessage compute canRetry = hasRequiredArgs() && false = false, which hides
            // retry.
            if (webView === web) {
                webView = null
                showMessage(R.string.login_captcha_unavailable)
            }
        } finally {
            WebViewRecycler.release(web)
        }
    }

    private fun postWebCallback(
        web: WebView,
        token: Long,
        label: String,
        action: () -> Unit
    ) {
        mainHandler.post {
            // Drops the action if the dialog has finished, a newer load has started, the WebView
            // was replaced or released, or the view was destroyed.
            if (finished || token != loadToken || webView !== web || binding == null) return@post
            action()
        }
    }

    private fun handleBridgeResult(result: String, boundNonce: String) {
        // A Challenge carries the proof, Success closes the dialog as a cancel without a proof,
        // and Failure shows the unavailable message.
        when (val parsed = CaptchaParser.parse(result, boundNonce)) {
            is CaptchaParser.Result.Challenge -> {
                // Not resumed: closes like a cancel, so dismissCallback runs instead of
                // resultCallback.
                if (!isResumed) {
                    finish()
                    return
                }
                // finished and the nulled callbacks keep onDismiss from also firing
                // dismissCallback. The proof is delivered only after dismissal has started.
                finished = true
                verifyListener?.onResult(succeed = true)
                val callback = resultCallback
                resultCallback = null
                dismissCallback = null
                releaseWebView()
                dismissAllowingStateLoss()
                callback?.invoke(parsed.proof)
            }
            CaptchaParser.Result.Success, CaptchaParser.Result.Failure -> {
                if (parsed == CaptchaParser.Result.Success) finish() else showUnavailable()
            }
        }
    }

    private fun showUnavailable() {
        showMessage(R.string.login_captcha_unavailable)
    }

    private fun showMessage(messageRes: Int) {
        if (finished) return
        verifyListener?.onResult(succeed = false)
        // Bumps the token so queued events from the failed page are dropped and its bridge is
        // removed.
        invalidateLoad()
        webView?.visibility = View.GONE
        binding?.recoveryLayout?.run {
            root.visibility = View.VISIBLE
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            tvTitle.run {
                setText(messageRes)
                visibility = View.VISIBLE
            }
            // Retry needs valid inputs and a live WebView; after a render crash webView is null,
            // so the button is hidden.
            val canRetry = hasRequiredArgs() && webView != null
            bottomButton.confirm.run {
                visibility = if (canRetry) View.VISIBLE else View.GONE
                // Re-enabled because armRetryTimer disables it while a retry is pending.
                isEnabled = true
            }
        }
    }

    private fun retryIfResumed() {
        if (isResumed) loadCaptcha()
    }

    private fun onTimeout() {
        showMessage(R.string.login_captcha_timeout)
    }

    private fun hasRequiredArgs(): Boolean {
        val url = captchaUrl ?: return false
        return CaptchaPageSource.isValidUrl(url) &&
            !sessionId.isNullOrBlank() &&
            !nonce.isNullOrBlank()
    }

    private fun armRetryTimer() {
        if (finished || !hasRequiredArgs() || binding == null || webView == null) return
        mainHandler.removeCallbacks(retryTask)
        binding?.recoveryLayout?.bottomButton?.confirm?.isEnabled = false
        // Example: a load that started 1200 ms ago gives 3000 - 1200 = 1800 ms. One that started
        // 5000 ms ago gives -2000, which is clamped to 0. With no earlier load the delay is 0.
        val delay = startTime?.let { 3000L - (SystemClock.elapsedRealtime() - it) } ?: 0L
        mainHandler.postDelayed(retryTask, if (delay >= 0) delay else 0L)
    }

    /**
     * Order matters: finished is set and the callbacks cleared before dismissing, so onDismiss
     * sees finished and does not invoke dismissCallback a second time.
     */
    private fun finish() {
        if (finished) return
        finished = true
        verifyListener?.onResult(succeed = false)
        val callback = dismissCallback
        dismissCallback = null
        resultCallback = null
        releaseWebView()
        dismissAllowingStateLoss()
        callback?.invoke()
    }

    /**
     * finish runs before super, so dismissCallback is invoked there and onDismiss skips it.
     */
    override fun onCancel(dialog: DialogInterface) {
        finish()
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Covers a dismissal not caused by finish or a proof. It reports failure once and invokes
        // dismissCallback only in that case.
        if (!finished) verifyListener?.onResult(succeed = false)
        val callback = if (finished) null else dismissCallback
        finished = true
        resultCallback = null
        dismissCallback = null
        releaseWebView()
        super.onDismiss(dialog)
        callback?.invoke()
    }

    override fun onDestroyView() {
        // The view is being destroyed without a result, so failure is reported. The listener is
        // then cleared to stop later reports.
        if (!finished) verifyListener?.onResult(succeed = false)
        verifyListener = null
        // Released while binding is still set, so invalidateLoad can hide the spinner.
        releaseWebView()
        binding = null
        super.onDestroyView()
    }

    private fun invalidateLoad() {
        binding?.loadingView?.hide()
        mainHandler.removeCallbacks(timeoutTask)
        mainHandler.removeCallbacks(retryTask)
        loadToken += 1
        webView?.let {
            // Removing the bridge and stopping the page prevents the old page from calling back
            // into this fragment.
            it.removeJavascriptInterface("loginCaptchaBridge")
            it.stopLoading()
        }
    }

    private fun releaseWebView() {
        invalidateLoad()
        // The field is cleared before release, so identity checks in pending callbacks fail for
        // this instance.
        val webView = webView
        this.webView = null
        if (webView != null) {
            webView.setRenderProcessGoneListener(null)
            WebViewRecycler.release(webView)
        }
    }
    /**
     * Bound to a single load. Each callback compares expectedToken and the view against the
     * fragment's current state and ignores stale events.
     */
    private class CaptchaWebViewClient(
        private val expectedToken: Long,
        private val fragment: LoginCaptchaDialogFragment,
        private val expectedUrl: String,
        private val sessionId: String,
        private val nonce: String
    ) : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            if (expectedToken != fragment.loadToken || fragment.webView !== view) return
            // A page starting at any URL other than the expected one is treated as unavailable.
            if (url != expectedUrl) {
                fragment.showMessage(R.string.login_captcha_unavailable)
            }
        }

        override fun onPageFinished(view: WebView, url: String?) {
            if (expectedToken != fragment.loadToken || fragment.webView !== view || fragment.finished || fragment.pageLoaded) return
            if (url != expectedUrl) return
            fragment.pageLoaded = true
            // Calls window.startLoginCaptcha with the session id and nonce as quoted JS string
            // literals. It yields true only if that function exists and does not throw.
            val script =
                "(function(){try{if(typeof window.startLoginCaptcha!==" + "\"function\")return false;" +
                    "window.startLoginCaptcha(${JSONObject.quote(sessionId)}," +
                    "${JSONObject.quote(nonce)});return true;}catch(e){return false;}})();"
            (view as DorlalinWebView).evaluateJavascript(script) { result ->
                fragment.postWebCallback(view, expectedToken, "js_init") {
                    // evaluateJavascript returns the result JSON-encoded, so a boolean true
                    // arrives as the text "true".
                    if (result != "true") fragment.showUnavailable()
                }
            }
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (expectedToken != fragment.loadToken || fragment.webView !== view) return
            // Only main-frame failures of the expected URL count; subresource errors are ignored.
            if (request.isForMainFrame && request.url.toString() == expectedUrl) fragment.showUnavailable()
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            if (expectedToken != fragment.loadToken || fragment.webView !== view) return
            if (request.isForMainFrame && request.url.toString() == expectedUrl) fragment.showUnavailable()
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // SSL errors always cancel the request; the message is shown only for the current
            // load.
            handler.cancel()
            if (expectedToken == fragment.loadToken && fragment.webView === view) {
                fragment.showUnavailable()
            }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            // Every main-frame navigation is blocked and, for the current load, treated as a
            // failure. Other requests are blocked unless their scheme is https.
            if (request.isForMainFrame) {
                if (expectedToken == fragment.loadToken && fragment.webView === view) {
                    fragment.showUnavailable()
                }
                return true
            }
            return request.url.scheme != "https"
        }
    }

}
