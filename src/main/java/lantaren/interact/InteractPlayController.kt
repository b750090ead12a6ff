/*
 * Drives a web page shown in an overlay that is inserted next to the seat host view in its parent
 * ConstraintLayout. show() asks PlaySession whether the incoming data needs a fresh page load; if
 * so it destroys any old WebView, inflates a new binding, queues the data, starts an analytics
 * session and loads the URL once the view is laid out, otherwise it drains the queue into the open
 * page through callJs. Delegate callbacks act only when they come from the WebView held by the
 * current binding, so events from a replaced or destroyed view are dropped. Failed loads show a
 * retry button until MAX_RETRY is reached, then the overlay closes. A separate group of fields
 * tracks one viewing session, which reportPlayError sends at most once.
 */
package lantaren.interact

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import analytics2.AnalyticsReporter
import app.ui.binding.LantaRenInteractPlayBinding
import app.util.AppContextHolder
import app.util.JsonParams
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.webview.DorlalinWebView
import cn.lannenia.peanut.webview.WebViewDelegate
import cn.lannenia.sweet.R
import com.google.gson.JsonObject

/**
 * 维护互动玩法浮层的 UI 视图、WebViewDelegate 与加载重试机制。
 * 数据状态下沉到 [PlaySession]。
 */
class InteractPlayController(
    private val activity: LantaRenActivity,
    private val seatHost: ViewGroup,
    private val onModeChange: (Boolean) -> Unit,
    private val canShow: () -> Boolean,
    private val currentRoomId: () -> Long,
) {
    /**
     * Non-null exactly while an overlay is attached; isShowing and most guards rely on this.
     */
    private var binding: LantaRenInteractPlayBinding? = null
    private var webView: WebViewDelegate? = null
    /**
     * Counts retry taps since the last successful load; reset by onPageFinished and
     * destroyWebView.
     */
    private var retryCount = 0
    private val state = PlaySession()
    val isShowing: Boolean get() = binding != null
    val overlayView: View? get() = binding?.root

    // analytics session fields
    private var sessionId = 0L
    private var playType = ""
    private var roomId = 0L
    private var active = false
    private var loaded = false
    /**
     * elapsedRealtime at which the current timed stretch began, or null when none is running;
     * accumulatePauseTime folds it into pausedDuration, which becomes watch_time.
     */
    private var pauseStartTime: Long? = null
    private var pausedDuration = 0L
    private var paused = false
    /**
     * Set when pause() has already reported a loaded session, so resume() starts a new session
     * instead of continuing the old one.
     */
    private var resumePending = false

    fun release(onReleased: () -> Unit) {
        // With no overlay there is nothing to tear down and onReleased is not called.
        if (binding == null) return
        destroyWebView()
        onReleased()
    }

    fun show(data: JsonObject, waitForClose: Boolean = false) {
        if (!canShow()) return
        if (activity.isFinishing || activity.isDestroyed) return
        val container = seatHost.parent as? ConstraintLayout ?: return
        // Only true when no overlay exists yet; with an overlay open, waitForClose is ignored and
        // queueUpdate gets immediate = true.
        val shouldWaitForClose = binding == null && waitForClose
        // A null request drops the data with no mode change; a request that needs a load while an
        // overlay is open first destroys the old WebView, which also reports its session.
        val request = state.buildRequest(data, overlayShowing = binding != null) ?: return
        if (request.shouldLoad && binding != null) destroyWebView()
        if (binding == null) {
            createWebView(container)
        }
        // Runs on every accepted call, including updates to an overlay that is already open.
        onModeChange(true)
        updateLayout()
        state.queueUpdate(data, immediate = !shouldWaitForClose)
        if (!request.shouldLoad) {
            // 浮层已开着，直接把队列刷给当前 WebView。
            binding?.lantaRenInteractPlayWebView?.let { wv ->
                state.drainQueue { json -> dispatchToJs(wv, json) }
            }
            return
        }
        // Starts a new session from this data before the load; when an overlay was replaced,
        // destroyWebView above has already reported the previous one.
        applySession(data)
        state.open(request.url)
        val binding = binding ?: return
        val taskWebView = binding.lantaRenInteractPlayWebView ?: return
        // A WebView with no size yet waits for its next layout pass; the listener removes itself
        // and rechecks that the binding and URL are still current, since show or destroy may have
        // run in between.
        if (!ViewCompat.isLaidOut(taskWebView) || taskWebView.isLayoutRequested) {
            taskWebView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    if (this@InteractPlayController.binding?.lantaRenInteractPlayWebView != taskWebView) return
                    if (!state.matchesUrl(request.url)) return
                    webView?.loadUrl(request.url)
                }
            })
        } else if (this@InteractPlayController.binding?.lantaRenInteractPlayWebView == taskWebView && state.matchesUrl(request.url)) {
            webView?.loadUrl(request.url)
        }
    }

    fun pause() {
        paused = true
        // A loaded session is reported at pause, and resumePending makes resume() open a new one;
        // otherwise paused only stops markLoaded from starting the timer.
        if (active && loaded) {
            reportPlayError()
            resumePending = true
        }
        webView?.pauseWebView()
    }

    fun resume() {
        paused = false
        if (resumePending && binding != null) {
            // pause 时已上报，这里开新会话
            applySession()
            markLoaded()
        } else if (active && loaded && pauseStartTime == null) {
            pauseStartTime = SystemClock.elapsedRealtime()
        }
        webView?.resumeWebView()
    }

    private fun retryLoad() {
        val binding = binding ?: return
        val currentUrl = state.url ?: return
        // Example with MAX_RETRY 3: the first load fails and shows retry; taps raise retryCount to
        // 1, 2, 3; when the third retry fails, onLoadFailed sees 3 and closes the overlay.
        if (retryCount >= MAX_RETRY) return
        retryCount++
        binding.lantaRenInteractPlayLoadingTv.visibility = View.VISIBLE
        binding.lantaRenInteractPlayRetryTv.visibility = View.GONE
        // onLoadFailed has already finished the state and reported the session, so both are
        // reopened for the same URL.
        state.open(currentUrl)
        applySession()
        webView?.loadUrl(currentUrl)
    }

    // ==================== 内部方法 ====================

    /** Marks the session as loaded and starts the watch timer when not paused.
     */
    private fun markLoaded() {
        // Does nothing if inactive or already loaded, so a repeated onPageFinished does not
        // restart the timer.
        if (!active || loaded) return
        loaded = true
        if (!paused) {
            pauseStartTime = SystemClock.elapsedRealtime()
        }
    }

    private fun createWebView(container: ConstraintLayout) {
        // Inflated without attaching; updateLayout adds it to the container.
        val binding = LantaRenInteractPlayBinding.inflate(LayoutInflater.from(seatHost.context), container, false)
        binding.lantaRenInteractPlayRetryTv.setOnClickListener { retryLoad() }

        val webView = binding.lantaRenInteractPlayWebView
        webView.enableJsOnce()
        val delegate = WebViewDelegate(
            activity,
            activity,
            webView,
            object : WebViewDelegate.DefaultCallback() {
                override fun onPageStarted2() {
                    // Each callback compares its WebView with the current binding's WebView, so
                    // events from a replaced or destroyed view do nothing.
                    if (this@InteractPlayController.binding?.lantaRenInteractPlayWebView === webView) {
                        state.pageReady = false
                    }
                }

                override fun onNavigationBlocked(allowLoad: Boolean) {
                    if (this@InteractPlayController.binding?.lantaRenInteractPlayWebView !== webView) return
                    if (allowLoad) {
                        // When loading is allowed, the state is reopened on its current URL; the
                        // loading and retry views are hidden in either case.
                        state.url?.let { state.open(it) }
                    }
                    hideLoadingViews()
                }

                override fun onAllowedChanged(didCrash: Boolean) {
                    if (this@InteractPlayController.binding?.lantaRenInteractPlayWebView !== webView) return
                    // The renderer is gone, so the session is reported with the reason and the
                    // overlay is closed without offering a retry.
                    reportPlayError("WebView renderer gone; didCrash=$didCrash")
                    UiUtils.showToast(activity, R.string.voice_room_interact_play_load_failed)
                    destroyWebView()
                    onModeChange(false)
                }

                override fun onPageFinished(url: String?) {
                    // The load counts as successful only when consumePending returns true; only
                    // then do the timer start, the retries reset and the loading views hide.
                    if (this@InteractPlayController.binding?.lantaRenInteractPlayWebView === webView &&
                        state.consumePending { json -> dispatchToJs(webView, json) }
                    ) {
                        markLoaded()
                        retryCount = 0
                        hideLoadingViews()
                    }
                }
            },
        )
        delegate.registerEvents()
        this.webView = delegate
        webView.setMainFrameLoadErrorListener { message ->
            if (this.binding?.lantaRenInteractPlayWebView === webView) onLoadFailed(message!!)
        }
        // Assigned last: while creation runs, binding is still null, so callbacks fired during
        // setup fail the identity checks.
        this.binding = binding
    }

    private fun dispatchToJs(webView: DorlalinWebView, json: String) {
        webView.interfaceClient.callJs(json, null)
    }

    private fun onLoadFailed(message: String) {
        val binding = binding ?: return
        // Ends the state and clears resumePending before reporting, so a later resume() does not
        // open a session for a failed page.
        state.finish()
        resumePending = false
        reportPlayError(message.ifBlank { "WebView load error" })
        if (retryCount >= MAX_RETRY) {
            // Posted so the teardown runs after the current error callback returns;
            // handleLoadFailed rechecks the binding because a later show may have replaced it.
            binding.root.post { handleLoadFailed(binding) }
            return
        }
        binding.lantaRenInteractPlayLoadingTv.visibility = View.GONE
        binding.lantaRenInteractPlayRetryTv.visibility = View.VISIBLE
    }

    private fun handleLoadFailed(binding: LantaRenInteractPlayBinding) {
        if (this.binding !== binding) return
        UiUtils.showToast(activity, R.string.voice_room_interact_play_load_failed)
        destroyWebView()
        onModeChange(false)
    }

    private fun hideLoadingViews() {
        val binding = binding ?: return
        binding.lantaRenInteractPlayLoadingTv.visibility = View.GONE
        binding.lantaRenInteractPlayRetryTv.visibility = View.GONE
    }

    private fun destroyWebView() {
        val binding = binding ?: return
        // Reports while the session fields are intact; binding is cleared before the delegate is
        // destroyed so callbacks fired during destruction fail the identity checks.
        reportPlayError()
        resumePending = false
        this.binding = null
        retryCount = 0
        state.reset()
        binding.lantaRenInteractPlayWebView.setMainFrameLoadErrorListener(null)
        webView?.destroy()
        webView = null
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
    }

    private fun updateLayout() {
        val container = seatHost.parent as? ConstraintLayout ?: return
        val binding = binding ?: return
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
        ).apply {
            // Width follows the parent and height follows the ratio: a width of 750 px gives 750 ×
            // 211 / 375 = 422 px.
            dimensionRatio = "375:211"
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = R.id.announcementsContentLayout
            topMargin = seatHost.resources.getDimensionPixelSize(cn.dorlalin.rtc.R.dimen.dimen_5_dp)
        }
        if (binding.root.parent != container) {
            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
            // Takes seatHost's index, placing the overlay just before seatHost among the
            // container's children.
            container.addView(binding.root, container.indexOfChild(seatHost), params)
        } else {
            binding.root.layoutParams = params
        }
    }

    // ==================== analytics ====================

    private fun applySession(data: JsonObject? = null) {
        if (data != null) {
            // A missing or non-numeric session_id becomes 0, and a non-string play_type becomes
            // "".
            sessionId = runCatching { data.get("session_id")?.asLong }.getOrNull() ?: 0L
            playType = data.getStringField("play_type").orEmpty()
            roomId = currentRoomId()
        }
        // Called without data by resume and retry, which keep the previous identifiers but reset
        // all timing.
        active = true
        resumePending = false
        loaded = false
        pauseStartTime = null
        pausedDuration = 0L
    }

    private fun accumulatePauseTime() {
        pauseStartTime?.let {
            // A negative span is clamped to 0; a start at 10000 ms read at 25500 ms adds 15500 ms.
            pausedDuration += (SystemClock.elapsedRealtime() - it).coerceAtLeast(0L)
        }
        pauseStartTime = null
    }

    private fun reportPlayError(loadError: String = "") {
        // Clearing active first means each session is reported at most once.
        if (!active) return
        active = false
        val wasLoaded = loaded
        loaded = false
        accumulatePauseTime()
        // 仅加载成功后才计时；未加载成功直接传 0
        val watchTime = if (wasLoaded) pausedDuration / 1000 else 0L
        pauseStartTime = null
        pausedDuration = 0L
        // Any exception while building or sending the report is swallowed.
        runCatching {
            val params = JsonParams()
            params.put("session_id", sessionId)
            params.put("play_type", playType)
            params.put("room_id", roomId)
            params.put("watch_time", watchTime)
            params.put("load_error", loadError)
            val json = params.json.toString()
            AnalyticsReporter.reportViewWithExtra(
                AppContextHolder.getContext(),
                -66555,
                25,
                json,
            )
        }
    }

    companion object {
        private const val MAX_RETRY = 3
    }
}
