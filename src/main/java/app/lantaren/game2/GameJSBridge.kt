/*
 * Bridges JavaScript calls from an H5 game WebView to native handling for one gameId.
 * BridgeHandler maps five JS handler names to methods of this class, while OpenPageHandler, built
 * only when the target is a GameCallback, handles open_page through GameCallbackBridge. The
 * recharge path reads the user balance on the IO dispatcher, then on Main either queues a hint
 * dialog through DialogQueueManager for one game id or shows a CommonDialog. The dialog listeners
 * then route to the wallet page or the recharge dialog and report analytics. View work goes
 * through runOnMainThread, and native-to-JS calls go through callMethod, which logs failed
 * dispatches.
 */
package app.lantaren.game2

import android.app.Activity
import android.os.Looper
import android.text.TextUtils
import android.webkit.WebView
import androidx.core.os.bundleOf
import app.callback3.H5GameReportLogger
import app.callback3.H5GameReporter
import app.dialog.DialogRequestBuilder
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.h5game.GameEventListener
import app.h5game.H5GameMode
import app.net.ApiUrls
import app.route.RouteScheme
import app.util.JsonParams
import app.util.Logger2
import analytics2.AnalyticsReporter
import cn.lannenia.common.dialog.managerv2.DialogQueueManager
import cn.lannenia.common.dialog.managerv2.QueuedHandler
import cn.lannenia.common.utils.UriUtils
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.peanut.bean.GameUserBalance
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.module.game.h5.publisher.zego.ZegoGameHintDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import briratro.BaseJSBridge
import briratro.CommonJSBridgeHandler
import briratro.JsHandler
import briratro.LogUtils2
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class GameJSBridge(val gameId: String) : BaseJSBridge<GameEventListener>(gameId) {

    companion object {
        const val TAG = "H5Game_JSBridge"
        const val MIN_BALANCE = 10
    }

    /**
     * Entry point for the app_exitGameHandler message; it is marshalled onto the main thread
     * because JS bridge messages may arrive on another thread.
     */
    fun exitGame() {
        runOnMainThread {
            exitGameSafely()
        }
    }

    private fun exitGameSafely() {
        try {
            target
        } catch (e: Exception) {
            Logger2.logVerbose(TAG, "退出游戏失败: $e")
            H5GameReportLogger.log(TAG, "js_exit_game_failed", "gameId=$gameId", e)
        }
    }

    /**
     * Answers the JS callback with {"game_screen_status": 1} while H5GameMode.started is true and
     * 0 otherwise; this is the only handler here that uses callbackId.
     */
    fun handleGameScreenStatus(callbackId: String) {
        val statusResult = when {
            H5GameMode.started -> 1
            else -> 0
        }
        val json = JSONObject().apply {
            put("game_screen_status", statusResult)
        }
        sendResponse(callbackId, json)
    }

    /**
     * Returns null when the target is not a GameCallback, so no open_page handler exists in that
     * case.
     */
    override fun createHandlerFromTarget(): JsHandler? {
        val callbackBridge = target as? GameCallback ?: return null
        // The WebView is passed as a lambda so each use reads the current weak reference instead
        // of a view captured when the handler was created.
        return OpenPageHandler(GameCallbackBridge(callbackBridge), gameId, { currentWebView() }, scope)
    }

    private fun currentWebView(): WebView? {
        return webViewRef?.get()
    }

    /**
     * 在主线程执行：当前已在主线程则直接执行，否则优先 post 到 WebView，没有 WebView 时交给协程执行
     */
    fun runOnMainThread(action: () -> Unit) {
        // Already on the main looper: run synchronously so callers see the effect before this
        // returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
            return
        }
        val view = webViewRef?.get()
        if (view != null) {
            // Posting to the WebView queues the action on the main thread that owns that view.
            view.post { action() }
            return
        }
        // With no live WebView the action runs on the dispatcher of scope, so main-thread
        // execution here depends on how scope is configured.
        scope.launch { action() }
    }

    // ==================== JsHandler 实现 ====================

    override fun getExtraHandlers(): List<JsHandler> = listOf(BridgeHandler())

    /**
     * 扩展接口 handler: 处理 open_page
     */
    class OpenPageHandler(
        private val gameCallback: GameCallbackBridge,
        gameId: String,
        webViewProvider: () -> WebView?,
        scope: CoroutineScope
    ) : CommonJSBridgeHandler(gameId, gameCallback, webViewProvider, scope) {

        // Non-String or empty payloads are dropped after a log line; only a non-empty scheme
        // string is opened.
        override fun handleOpenPage(data: Any?) {
            val scheme = data as? String
            if (scheme.isNullOrEmpty()) {
                Logger2.logVerbose(TAG, "handleOpenPage: scheme is null or empty")
                return
            }
            // This runOnMainThread is not the outer bridge's method, because OpenPageHandler is a
            // nested class rather than an inner one and has no outer instance.
            runOnMainThread {
                openPage(scheme, gameCallback)
            }
        }

        private fun openPage(scheme: String, gameCallback: GameCallbackBridge) {
            Logger2.logVerbose(TAG, "handleOpenPage: scheme:$scheme")
            when {
                // While the game is started, opening is deferred through UiUtils.runDelayed;
                // otherwise the page opens at once, and both paths swallow and log exceptions from
                // openPage.
                H5GameMode.started -> UiUtils.runDelayed({ openPageSafely(gameCallback, scheme) }, false)
                else -> {
                    try {
                        gameCallback.openPage(scheme)
                    } catch (e: Exception) {
                        Logger2.logVerbose(TAG, "打开页面失败: $e")
                    }
                }
            }
        }

        private fun openPageSafely(gameCallback: GameCallbackBridge, scheme: String) {
            try {
                gameCallback.openPage(scheme)
            } catch (e: Exception) {
                Logger2.logVerbose(TAG, "打开页面失败: $e")
            }
        }
    }

    inner class BridgeHandler : JsHandler {
        /**
         * Returns true for the five names this handler owns and false for any other name, meaning
         * it did not handle the message; callbackId is ignored by every case except
         * app_gameScreenStatus.
         */
        override fun handle(handlerName: String, data: Any?, callbackId: String): Boolean {
            return when (handlerName) {
                "app_rechargeHandler" -> { handleRecharge(); true }
                "app_exitGameHandler" -> { exitGame(); true }
                "app_onGameReady" -> { onGameReady(); true }
                "app_gameScreenStatus" -> { handleGameScreenStatus(callbackId); true }
                "app_share" -> { handleShare(data); true }
                else -> false
            }
        }

        override fun release() {}
    }

    // ==================== Handler 实现 ====================

    /**
     * 处理充值请求
     */
    fun handleRecharge() {
        // The balance lookup runs on Dispatchers.IO and all UI work is switched to
        // Dispatchers.Main inside withContext.
        scope.launch(Dispatchers.IO) {
            try {
                val userBalance: GameUserBalance? = (target as? GameCallback)?.onGetUserBalance()
                withContext(Dispatchers.Main) {
                    if (userBalance != null) {
                        val gold = userBalance.gold
                        val silver = userBalance.silver
                        Logger2.logVerbose(TAG, "userBalance response, gold:$gold, silver:$silver")

                        // Exchange is offered unless both currencies are below 10; e.g. gold 5 and
                        // silver 12 gives !(true && false) = true, while gold 3 and silver 4 gives
                        // false.
                        val canExchange = !(gold < 10 && silver < 10)
                        // Only the game id matching this literal, compared lowercased, uses the
                        // queued ZegoGameHintDialog; every other game gets the CommonDialog from
                        // showGameHintDialog.
                        if (TextUtils.equals("zego", gameId.lowercase(Locale.getDefault()))) {
                            val key = "${gameId}_hint"
                            val request = DialogRequestBuilder(ZegoGameHintDialog::class.java).apply {
                                // Exposure analytics for this path fire when the queued dialog is
                                // actually shown, not when it is enqueued, and are skipped if no
                                // current activity exists then.
                                onShowEvent = {
                                    // UI 统计 曝光
                                    DialogQueueManager.getCurrentActivity()?.let { activity ->
                                        JsonParams().apply {
                                            put("page", if (canExchange) "gold" else "no gold")
                                            put("game_id", gameId)
                                            AnalyticsReporter.reportViewFull(
                                                activity, -7007, 25, "", toJsonString(), "", 0
                                            )
                                        }
                                    }
                                }
                                arguments = bundleOf(Pair("is_exchange_ui", canExchange))
                                // The listener keeps the balance snapshot taken now, so the later
                                // exchange choice uses the balance at request time.
                                extra = HintDialogListener(userBalance)
                            }.build()
                            // The strategy is registered for the key before enqueueing so the
                            // request is handled under QueuedHandler for "<gameId>_hint".
                            DialogQueueManager.setStrategy(key, QueuedHandler())
                            DialogQueueManager.enqueue(request, key, false)
                        } else {
                            when {
                                // While the game is started the dialog is deferred through
                                // UiUtils.runDelayed, as with open_page.
                                H5GameMode.started -> UiUtils.runDelayed({ showGameHintDialog(canExchange, userBalance) }, false)
                                else -> showGameHintDialog(canExchange, userBalance)
                            }
                        }
                    } else {
                        Logger2.logVerbose(TAG, "Failed to get user balance")
                        // A null balance, including a non-GameCallback target, shows no dialog and
                        // is reported as a shop failure with code -1.
                        H5GameReporter.reportFailure(-1, "shop", "handleRecharge fail,userBalance null...")
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine is cancelled normally instead of being
                // logged as a recharge failure.
                throw e
            } catch (e: Exception) {
                // Catches failures from both the balance call and the Main-thread dialog code,
                // since withContext rethrows inside this try.
                Logger2.logVerbose(TAG, "处理充值请求失败: $e")
            }
        }
    }

    /**
     * 显示游戏提示弹窗
     */
    fun showGameHintDialog(canExchange: Boolean, userBalance: GameUserBalance) {
        // With no current activity nothing is shown and no exposure is reported.
        DialogQueueManager.getCurrentActivity()?.let { activity ->
            val content = if (canExchange) activity.getString(R.string.txt_zego_game_hint_dialog_exchange) else activity.getString(R.string.txt_zego_game_hint_dialog_recharge)
            val dialog = CommonDialog(activity).apply {
                titleStyle.text = activity.getString(R.string.txt_game_hint_title)
                messageStyle.text = content
                negativeText = activity.getString(R.string.txt_game_hint_exchange_btn)
                positiveText = activity.getString(R.string.txt_game_hint_recharge_btn)
                // The negative (exchange) button only appears when canExchange is true; the
                // positive button always leads to recharge.
                showNegative = canExchange
                showBottom = true
                // this@apply is the CommonDialog under construction, so the listener can dismiss
                // the same dialog it belongs to.
                listener = HintDialogClickListener(this@apply, userBalance)
            }
            dialog.show()
            // UI 统计 曝光
            JsonParams().apply {
                put("page", if (canExchange) "gold" else "no gold")
                put("game_id", gameId)
                AnalyticsReporter.reportViewFull(
                    activity, -7007, 25, "", toJsonString(), "", 0
                )
            }
        }
    }

    /**
     * 显示游戏提示弹窗的监听器
     */
    private inner class HintDialogClickListener(
        val dialog: CommonDialog,
        val userBalance: GameUserBalance
    ) : ConfirmDialogListener() {
        /**
         * The negative button maps to exchange and reports way "1".
         */
        override fun onCancelClick() {
            dialog.dismiss()
            // The wallet tab follows the larger balance, ties going to MONEY; e.g. gold 20, silver
            // 5 gives MONEY, gold 5, silver 20 gives SILVER; the inner call sets tab_active and
            // the outer call sets exchange=1 on that result.
            val url = if (userBalance.gold >= userBalance.silver) {
                UriUtils.setKeyIfAbsentOrEmpty(
                    UriUtils.setKeyIfAbsentOrEmpty(ApiUrls.GuildRouteConstants.WALLET_URL, "tab_active", "MONEY"),
                    "exchange",
                    "1"
                )
            } else {
                UriUtils.setKeyIfAbsentOrEmpty(
                    UriUtils.setKeyIfAbsentOrEmpty(ApiUrls.GuildRouteConstants.WALLET_URL, "tab_active", "SILVER"),
                    "exchange",
                    "1"
                )
            }
            RouteScheme.navigate(url, null)
            reportGameEvent(DialogQueueManager.getCurrentActivity(), "1")
        }

        /**
         * The positive button opens RechargeDialog with source and page-from values and reports
         * way "2"; with no current activity it only logs.
         */
        override fun onConfirmClick() {
            dialog.dismiss()
            Logger2.logVerbose("${gameId}_page_hint_dialog_tag", "$gameId game hint dialog onGoRecharge...")
            DialogQueueManager.getCurrentActivity()?.let { activity ->
                val fm = activity.supportFragmentManager
                RechargeDialog.showDialog(
                    fm,
                    bundleOf(
                        Pair("source", "h5_game_charge"),
                        Pair("recharge_page_from", "${gameId}_game")
                    )
                )
                reportGameEvent(activity, "2")
            } ?: run {
                Logger2.logVerbose("${gameId}_page_hint_dialog_tag", "DialogQueueManager currentActivity null.")
            }

        }
    }

    /**
     * Listener for the queued ZegoGameHintDialog; it maps the same actions as
     * HintDialogClickListener, but leaves dismissal to that dialog.
     */
    private inner class HintDialogListener(
        val userBalance: GameUserBalance
    ) : ZegoGameHintDialog.ZegoGameHintListener {
        override fun onRecharge() {
            Logger2.logVerbose("${gameId}_page_hint_dialog_tag", "$gameId game hint dialog onGoRecharge...")
            DialogQueueManager.getCurrentActivity()?.let { activity ->
                val fm = activity.supportFragmentManager
                RechargeDialog.showDialog(
                    fm,
                    bundleOf(
                        Pair("source", "h5_game_charge"),
                        Pair("recharge_page_from", "${gameId}_game")
                    )
                )
                reportGameEvent(activity, "2")
            } ?: run {
                Logger2.logVerbose("${gameId}_page_hint_dialog_tag", "DialogQueueManager currentActivity null.")
            }
        }

        override fun onExchange() {
            // Same tab choice as the CommonDialog exchange path: gold >= silver selects MONEY,
            // otherwise SILVER.
            val url = if (userBalance.gold >= userBalance.silver) {
                UriUtils.setKeyIfAbsentOrEmpty(
                    UriUtils.setKeyIfAbsentOrEmpty(ApiUrls.GuildRouteConstants.WALLET_URL, "tab_active", "MONEY"),
                    "exchange",
                    "1"
                )
            } else {
                UriUtils.setKeyIfAbsentOrEmpty(
                    UriUtils.setKeyIfAbsentOrEmpty(ApiUrls.GuildRouteConstants.WALLET_URL, "tab_active", "SILVER"),
                    "exchange",
                    "1"
                )
            }
            RouteScheme.navigate(url, null)
            reportGameEvent(DialogQueueManager.getCurrentActivity(), "1")
        }

        /**
         * Cancel and close both report way "0" and are skipped when there is no current activity.
         */
        override fun onCancel() {
            Logger2.logVerbose("${gameId}_page_hint_dialog_tag", "$gameId game hint dialog onCancel...")
            DialogQueueManager.getCurrentActivity()?.let { activity ->
                reportGameEvent(activity, "0")
            }
        }

        override fun onClose() {
            Logger2.logVerbose("${gameId}_page_hint_dialog_tag", "$gameId game hint dialog onClose...")
            DialogQueueManager.getCurrentActivity()?.let { activity ->
                reportGameEvent(activity, "0")
            }
        }
    }

    /**
     * 处理分享请求
     */
    fun handleShare(data: Any?) {
        // Payloads that are not Strings are ignored without logging.
        if (data !is String) return
        try {
            val jsonObject = JSONObject(data)
            // optString yields an empty string for a missing key, so absent fields still build a
            // URL with empty values.
            val shareCode = jsonObject.optString("share_code")
            val targetPage = jsonObject.optString("target_page")
            // Parsing happens on the calling thread and only navigation moves to the main thread,
            // so parse errors are caught here.
            runOnMainThread {
                shareGameUrl(shareCode, targetPage)
            }
        } catch (e: Throwable) {
            H5GameReportLogger.log(
                TAG,
                "app_share_parse_failed",
                "gameId=$gameId, dataType=${data.javaClass.simpleName}",
                e
            )
        }
    }

    /**
     * 分享游戏URL
     * @param shareCode 分享码
     * @param targetPage 目标页面
     */
    private fun shareGameUrl(shareCode: String, targetPage: String) {
        // Builds the relative path
        // "third/game_share?id=<gameId>&share_code=<code>&target_page=<page>", which
        // buildAppSchemeUrl then turns into an app scheme URL for RouteScheme.
        val url = buildString {
            append("third/game_share")
            append("?id=")
            append(gameId)
            append("&share_code=")
            append(shareCode)
            append("&target_page=")
            append(targetPage)
        }
        RouteScheme.navigate(UriUtils.buildAppSchemeUrl(url), null)
    }

    /**
     * 游戏准备就绪时调用
     */
    fun onGameReady() {
        Logger2.logVerbose(TAG, "[Ready] H5游戏准备就绪: gameId=$gameId")
        // The target is read before posting, so a null target skips dispatch and a later change of
        // target does not affect this call.
        val callback = target ?: return
        runOnMainThread {
            dispatchReady(callback)
        }
    }

    private fun dispatchReady(callback: GameEventListener) {
        try {
            Logger2.logVerbose(TAG, "[Ready] 分发游戏准备就绪: gameId=$gameId")
            // The listener receives this bridge's gameId and null as the second argument.
            callback.onGameReady(gameId, null)
        } catch (e: Exception) {
            Logger2.logVerbose(TAG, "处理游戏准备就绪失败: $e")
            H5GameReportLogger.log(TAG, "js_ready_dispatch_failed", "gameId=$gameId", e)
        }
    }

    /**
     * 统计各种埋点行为
     *
     * @param way JSON 的 "way" key
     *            0　取消或关闭提示弹窗
     *            1　点击兑换
     *            2　点击充值
     */
    fun reportGameEvent(activity: Activity?, way: String) {
        // A null activity means nothing is logged or reported.
        activity?.let {
            val params = JsonParams()
            params.put("way", way)
            params.put("game_id", gameId)
            val jsonStr = params.toJsonString()
            Logger2.logVerbose("game_event_tag", jsonStr)
            AnalyticsReporter.reportClickWithExtra(
                it, -7007, 25, jsonStr
            )
        }
    }

    /**
     * Logs the call and hands the result to handleJsCallResult, which only acts on failures.
     */
    override fun callMethod(webView: WebView, methodName: String, params: String) {
        Logger2.logVerbose(TAG, "[JS] 调用JS方法: gameId=$gameId, methodName=$methodName, params=$params")
        LogUtils2.callJsMethod(webView, methodName, params) { result ->
            handleJsCallResult(methodName, result)
        }
    }

    private fun handleJsCallResult(methodName: String, result: LogUtils2.DrawableViewTarget) {
        if (!result.success) {
            // A failed result without an error gets an IllegalStateException so the failure logger
            // always receives a throwable.
            val error = result.error ?: IllegalStateException("Unknown JS method dispatch error")
            Logger2.logVerbose(TAG, "调用JS方法失败: $error")
            H5GameReportLogger.log(
                TAG,
                "bridge_call_js_failed",
                "gameId=$gameId, methodName=$methodName",
                error
            )
        }
    }
}
