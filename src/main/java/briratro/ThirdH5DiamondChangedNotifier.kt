/*
 * Tracks registered WebViews and, when a DiamondChangedEvent arrives on the main thread, runs
 * window.web_rechargeHandler() in the pages whose state allows it. Public calls are routed through
 * runAction onto the main thread, and each WebView maps to an Entry in a WeakHashMap holding
 * visibility, a pending flag and the URL captured when the event arrived. An event marks every
 * entry pending: visible ones post an invocation, hidden ones wait for show, and detached ones
 * wait for an attach listener. Before the script runs, the code checks that the Entry is still
 * current and the page URL is unchanged. The event bus subscription is added on the first register
 * and dropped once the map is empty.
 */
package briratro

import android.os.Looper
import android.view.View
import android.webkit.WebView
import cn.lannenia.common.utils.GlobalHandler
import app.util.Logger2
import eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.models.DiamondChangedEvent
import java.util.WeakHashMap

/**
 * 用户钻石变化后，通知第三方 H5 页面执行 window.web_rechargeHandler()。
 */
object ThirdH5DiamondChangedNotifier {
    private const val LOG_TAG = "third_h5_diamond_changed"
    private const val HANDLER_NAME = "web_rechargeHandler"
    private const val INVOKE_SCRIPT = "window.$HANDLER_NAME()"

    /**
     * A new Entry is created on every register, so the identity checks (!==) elsewhere let
     * callbacks posted for an older Entry detect that they are stale.
     */
    private data class Entry(
        var visible: Boolean,
        var pending: Boolean = false,
        var pendingUrl: String? = null,
        var attachListener: View.OnAttachStateChangeListener? = null
    )

    /**
     * A one-shot listener that removes itself on the first attach and does nothing if the view's
     * current Entry is no longer the one it was created for.
     */
    private class AttachListener(
        private val entry: Entry,
        private val reason: String
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            view.removeOnAttachStateChangeListener(this)
            val webView = view as? WebView ?: return
            val currentEntry = notifiers[webView] ?: return
            if (currentEntry !== entry) return
            currentEntry.attachListener = null
            postInvoke(webView, currentEntry, "attach_after_$reason")
        }

        override fun onViewDetachedFromWindow(view: View) {
        }
    }

    /**
     * Weak keys let a WebView that is never unregistered be garbage-collected, which can empty the
     * map without unregister being called.
     */
    private val notifiers = WeakHashMap<WebView, Entry>()

    @Volatile
    private var registered = false

    fun register(webView: WebView?, visible: Boolean = true) {
        webView ?: return
        runAction { registerView(webView, visible) }
    }

    fun show(webView: WebView?) {
        webView ?: return
        runAction { markVisible(webView) }
    }

    fun hide(webView: WebView?) {
        webView ?: return
        runAction { markHidden(webView) }
    }

    fun unregister(webView: WebView?) {
        webView ?: return
        runAction { unregisterView(webView) }
    }

    private fun registerView(webView: WebView, visible: Boolean) {
        registerEventBus()
        // Re-registering the same WebView drops its old attach listener and any pending state
        // along with the old Entry.
        notifiers[webView]?.attachListener?.let { listener ->
            webView.removeOnAttachStateChangeListener(listener)
        }
        notifiers[webView] = Entry(visible = visible)
        Logger2.logVerbose(LOG_TAG, "register web diamond notifier, size=${notifiers.size}")
    }

    private fun markVisible(webView: WebView) {
        val entry = notifiers[webView] ?: return
        entry.visible = true
        // Delivers a change that arrived while the page was hidden. For example, hide, then an
        // event, then show leads to postInvoke with reason "resume".
        if (entry.pending) {
            postInvoke(webView, entry, "resume")
        }
    }

    private fun markHidden(webView: WebView) {
        val entry = notifiers[webView] ?: return
        entry.visible = false
    }

    private fun unregisterView(webView: WebView) {
        notifiers[webView]?.let { entry ->
            entry.attachListener?.let { listener ->
                webView.removeOnAttachStateChangeListener(listener)
            }
        }
        notifiers.remove(webView)
        Logger2.logVerbose(LOG_TAG, "unregister web diamond notifier, size=${notifiers.size}")
        // This has an effect only when no WebViews remain registered.
        unregisterEventBus()
    }

    /**
     * When called off the main thread, the action is queued and runs later, so it is ordered with
     * other main-thread work rather than run immediately.
     */
    private fun runAction(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            GlobalHandler.postToMain {
                action()
            }
        }
    }

    /**
     * Double-checked with the volatile flag, so repeated registers subscribe only once.
     */
    private fun registerEventBus() {
        if (registered) return
        synchronized(this) {
            if (registered) return
            EventBus.f().v(ThirdH5DiamondChangedNotifier)
            registered = true
        }
    }

    private fun unregisterEventBus() {
        if (notifiers.isNotEmpty() || !registered) return
        try {
            EventBus.f().A(this)
            registered = false
        } catch (t: Throwable) {
            Logger2.logVerboseWithError(LOG_TAG, "unregister diamond event failed", t)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiamondChangedEvent(event: DiamondChangedEvent) {
        // The map can empty itself when WebViews are collected, so the subscription is dropped
        // lazily here.
        if (notifiers.isEmpty()) {
            unregisterEventBus()
            return
        }
        val oldDiamond = event.oldDiamond
        val newDiamond = event.newDiamond
        val notifierSize = notifiers.size
        Logger2.logVerbose(LOG_TAG, "diamond changed, notify H5 pages: old=$oldDiamond, new=$newDiamond, size=$notifierSize")
        // Iterates a copy rather than the live weak map.
        notifiers.toMap().forEach { (webView, entry) ->
            val url = getValidUrl(webView)
            entry.pending = true
            entry.pendingUrl = url
            if (entry.visible) {
                postInvoke(webView, entry, "diamond_changed")
            } else {
                Logger2.logVerbose(LOG_TAG, "record pending web_rechargeHandler while invisible")
            }
        }
    }

    private fun postInvoke(webView: WebView, entry: Entry, reason: String) {
        // Runs later from the view's queue, so visibility, attachment or registration may have
        // changed by then. That is why checkAndInvoke re-validates.
        webView.post {
            checkAndInvoke(webView, entry, reason)
        }
    }

    private fun checkAndInvoke(webView: WebView, entry: Entry, reason: String) {
        if (notifiers[webView] !== entry) {
            Logger2.logVerbose(LOG_TAG, "skip $HANDLER_NAME: WebView entry changed, reason=$reason")
            return
        }
        evaluateHandler(webView, entry, reason)
    }

    private fun evaluateHandler(webView: WebView, entry: Entry, reason: String) {
        if (!entry.pending) return
        if (!entry.visible) {
            Logger2.logVerbose(LOG_TAG, "keep pending $HANDLER_NAME while invisible, reason=$reason")
            return
        }
        if (!webView.isAttachedToWindow) {
            waitForAttach(webView, entry, reason)
            return
        }
        val expectedUrl = entry.pendingUrl
        val currentUrl = getValidUrl(webView)
        // A null expected URL means the page was blank or about:blank when the event arrived, so
        // nothing is invoked.
        if (expectedUrl == null || currentUrl != expectedUrl) {
            clearPending(entry)
            Logger2.logVerbose(LOG_TAG, "skip $HANDLER_NAME: url changed, expected=$expectedUrl, current=$currentUrl, reason=$reason")
            return
        }
        try {
            // Pending is cleared before the call. If evaluateJavascript throws, it is restored
            // with the same URL so that a later show or attach retries.
            clearPending(entry)
            webView.evaluateJavascript(INVOKE_SCRIPT, null)
            Logger2.logVerbose(LOG_TAG, "invoked $INVOKE_SCRIPT, reason=$reason")
        } catch (t: Exception) {
            markPending(entry, expectedUrl)
            Logger2.logVerboseWithError(LOG_TAG, "evaluateJavascript $HANDLER_NAME failed", t)
        }
    }

    private fun waitForAttach(webView: WebView, entry: Entry, reason: String) {
        // Only one attach listener exists per Entry, so later waits keep the first listener's
        // reason.
        if (entry.attachListener != null) {
            Logger2.logVerbose(LOG_TAG, "keep pending $HANDLER_NAME until attach, reason=$reason")
            return
        }
        val listener = AttachListener(entry, reason)
        entry.attachListener = listener
        webView.addOnAttachStateChangeListener(listener)
        Logger2.logVerbose(LOG_TAG, "wait WebView attach before $HANDLER_NAME, reason=$reason")
    }

    /**
     * Treats null, blank and about:blank all as having no page, returning null.
     */
    private fun getValidUrl(webView: WebView): String? {
        val url = webView.url ?: return null
        if (url.isBlank() || url == "about:blank") return null
        return url
    }

    private fun markPending(entry: Entry, url: String?) {
        entry.pending = true
        entry.pendingUrl = url
    }

    private fun clearPending(entry: Entry) {
        entry.pending = false
        entry.pendingUrl = null
    }

}
