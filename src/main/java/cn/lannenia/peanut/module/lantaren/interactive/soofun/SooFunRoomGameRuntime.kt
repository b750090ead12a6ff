/*
 * Runs a room game whose page lives in a WebView and links that page to the room host. The game
 * config is fetched from the server, the page is loaded into a container with a loading-image
 * overlay, and page actions arriving through the bridge become seat, ready, role and game-state
 * updates on LantaRenGameHost. The flow is onQueueUpdate, then loadFromQueue, then
 * LoadResultCallback, then startGame, then a pre-draw loadGameUrl. sessionToken is bumped on every
 * load, detach and reset; bridge callbacks and config responses capture it and drop themselves
 * once it changes. Per-user maps remove duplicate status broadcasts and are cleared on reset.
 */
package cn.lannenia.peanut.module.lantaren.interactive.soofun

import app.chat.safe.AccountManager
import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import net.gardanex.ApiException
import apm.WebViewMonitor
import app.observer.ResultCallback
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.bean.InteractiveGame
import cn.lannenia.peanut.bean.game.SooFunGameH5Conf
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.runIfAlive
import cn.lannenia.peanut.util.showToast
import cn.lannenia.utils.ScreenUtil
import com.lannenia.base.mvp.model.ModelRequests
import network.api.GenericType
import network.api.HttpClient
import org.json.JSONObject
import app.net.SignParams
import roomgame.GameHostCallback
import lantaren.interactive.GameStatus
import lantaren.interactive.InteractiveGameManager
import lantaren.interactive.InteractiveGameRuntime
import lantaren.interactive.PlayerGameStatus
import roomgame.PlaybackState
import roomgame.LantaRenGameHost
import lantaren.interactive.LantaRenGameLogger
import app.route.RouteUtil
import app.webview.RenderGoneWebViewClient
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * The activity is held only weakly. Everything that needs it reads the `activity` getter and stops
 * quietly once it is gone.
 */
class SooFunRoomGameRuntime(
    activity: LantaRenActivity,
    private val hostCallback: GameHostCallback,
    private val lantaRenGameHost: LantaRenGameHost,
) : InteractiveGameRuntime {
    private val activityRef = WeakReference(activity)
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The sound-sync controller calls back into this runtime. onResetReload re-arms the 5 s
     * timeout and asks the page for an update; applyMargins sends the sound-update script to the
     * page.
     */
    private val queueController = SooFunSoundSync(
        onResetReload = { resetTimeoutAndReload() },
        applyMargins = { top, bottom -> applyMarginsAsync(top, bottom) },
    )

    private var webView: WebView? = null
    private var jsBridge: SooFunGameJsBridge? = null
    private var containerLayout: FrameLayout? = null
    private var loadingImageView: ImageView? = null
    /**
     * mainHost is taken from the final game URL in loadGameUrl, and allowedHosts from the conf's
     * '#'-separated list. Together they decide which navigations isAllowedUrl lets the WebView
     * perform, and release resets both.
     */
    private var mainHost: String? = null
    private var allowedHosts: Set<String> = emptySet()

    private var gameState: GameStatus? = null
    /**
     * Insertion order is kept, so broadcastMatchState walks users in the order their roles were
     * first recorded.
     */
    private val roleByUser = LinkedHashMap<String, SooFunRole>()
    private val seatedUsers = HashSet<String>()
    private val readyByUser = HashMap<String, Boolean>()
    /**
     * Holds the last status/role pair sent to the host for each user. broadcastStateChange uses it
     * to skip repeats.
     */
    private val stateByUser = HashMap<String, Pair<PlayerGameStatus, SooFunRole>>()
    /**
     * Incremented by loadFromQueue, detach and resetGameState. Callbacks compare the value they
     * captured against it, so work from a previous session becomes a no-op.
     */
    private var sessionToken = 0L
    private var isCaptain = false

    /**
     * Posted 5000 ms after resetTimeoutAndReload. It is cancelled when a type-21 action arrives,
     * on cleanup and on a new load; if it fires, the controller's pending callback is cancelled.
     */
    private val timeoutTask = Runnable { onTimeoutAsync() }

    private val activity: LantaRenActivity?
        get() = activityRef.get()

    /**
     * Returns the existing view if one is already built. Otherwise it builds the WebView, its
     * bridge, and a container in which the loading image is stacked above the page.
     */
    private fun createWebView(activity: LantaRenActivity): WebView {
        webView?.let { return it }
        val view = WebView(activity)
        webView = view
        configureWebView(view)
        // Each GameHost method below checks both that this view is still current and that the
        // token is unchanged. This keeps a stale page from closing or driving the live session.
        val token = sessionToken
        val bridge = SooFunGameJsBridge(object : SooFunGameJsBridge.GameHost {
            override fun evaluateJs(script: String) {
                if (webView !== view || token != sessionToken) return
                view.loadUrl("javascript:$script")
            }

            override fun onGameLoaded() {
                if (webView !== view || token != sessionToken) return
                hideLoadingView()
                setGameState(GameStatus.NOT_STARTED)
                hostCallback.setGameVisible(true)
            }

            override fun destroyGame() {
                if (webView !== view || token != sessionToken) return
                hostCallback.onGameClosed()
            }

            override fun sendGameAction2(type: Int, json: JSONObject, callback: (JSONObject?) -> Unit) {
                if (webView !== view || token != sessionToken) return
                handleAction(type, json, callback)
            }

            override fun onGameRecharge() {
                if (webView !== view || token != sessionToken) return
                showRechargeFromGame()
            }
        })
        jsBridge = bridge
        // This name must match the removeJavascriptInterface call in releaseWebView.
        view.addJavascriptInterface(bridge, "NativeBridge")
        val container = FrameLayout(activity)
        containerLayout = container
        container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // It is added after the WebView, so it draws on top. Being clickable, it absorbs touches
        // while visible instead of passing them to the page.
        val loadingView = ImageView(activity).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            isVisible = false
            isClickable = true
        }
        this.loadingImageView = loadingView
        container.addView(loadingView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return view
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(webView: WebView) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.databasePath = webView.context.filesDir.absolutePath
        settings.setSupportZoom(true)
        settings.useWideViewPort = true
        settings.defaultTextEncodingName = "UTF-8"
        settings.allowFileAccess = true
        settings.allowUniversalAccessFromFileURLs = false
        settings.allowFileAccessFromFileURLs = false
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.webChromeClient = GameWebChromeClient()
        webView.setBackgroundColor(Color.TRANSPARENT)
        // onRecoveryAttempt only drops references and detaches the container, without calling
        // destroy(). It then reports the game as closed, so the host tears down and reloads on its
        // own path.
        webView.webViewClient = object : RenderGoneWebViewClient("soofun") {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // A null URL returns false, which lets the WebView handle the load itself.
                return handleWebUrl(webView, url ?: return false)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                return handleWebUrl(webView, request?.url?.toString() ?: return false)
            }

            override fun onRecoveryAttempt(view: WebView, isRecovered: Boolean) {
                jsBridge?.release()
                jsBridge = null
                val container = containerLayout
                (container?.parent as? ViewGroup)?.removeView(container)
                container?.removeAllViews()
                hostCallback.attachGameLayout(null)
                this@SooFunRoomGameRuntime.webView = null
                containerLayout = null
                loadingImageView = null
                mainHost = null
                allowedHosts = emptySet()
                hostCallback.onGameClosed()
            }
        }
    }

    /**
     * Console output is routed to the game logger. Returning true marks the message as handled.
     */
    private class GameWebChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            LantaRenGameLogger.log { "soofun_room_runtime onConsoleMessage====> ${consoleMessage?.message()}" }
            return true
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            WebViewMonitor.reportProgress(view, newProgress)
        }
    }

    /**
     * The cases are checked in order. The pop URL closes the game; back steps through page history
     * or closes when there is none; URLs that RouteUtil can route are consumed; URLs on mainHost
     * or allowedHosts return false so the WebView loads them; all others return true and are
     * blocked.
     */
    private fun handleWebUrl(webView: WebView, url: String): Boolean {
        try {
            when {
                TextUtils.equals(url, "wlpeanut://webview/pop") -> {
                    LantaRenGameLogger.log { "soofun_room_runtime shouldOverrideUrlLoading web finish, url:$url" }
                    hostCallback.onGameClosed()
                    return true
                }
                TextUtils.equals(url, "wlpeanut://webview/back") -> {
                    LantaRenGameLogger.log { "soofun_room_runtime shouldOverrideUrlLoading web back, url:$url" }
                    if (webView.canGoBack()) webView.goBack() else hostCallback.onGameClosed()
                    return true
                }
                isAppSchemeUrl(url) -> {
                    LantaRenGameLogger.log { "soofun_room_runtime shouldOverrideUrlLoading app scheme handled, url:$url" }
                    return true
                }
                isAllowedUrl(url) -> {
                    LantaRenGameLogger.log { "soofun_room_runtime shouldOverrideUrlLoading allow, url:$url" }
                    return false
                }
                else -> {
                    LantaRenGameLogger.log { "soofun_room_runtime shouldOverrideUrlLoading forbid load, not safe url: $url" }
                    return true
                }
            }
        } catch (e: Throwable) {
            return false
        }
    }

    private fun evaluateJs(script: String) {
        webView?.loadUrl("javascript:$script")
    }

    /**
     * The internal action prefixes are rejected before RouteUtil is asked. Such URLs are never
     * routed and go on to the host check instead.
     */
    private fun isAppSchemeUrl(url: String): Boolean {
        if (isInternalNativeActionUrl(url)) return false
        return RouteUtil.navigateIfSupported(url)
    }

    // Native actions that the game page may not trigger through routing.
    private fun isInternalNativeActionUrl(url: String): Boolean {
        return url.startsWith("wlpeanut://common/choice_images") ||
            url.startsWith("wlpeanut://url/open") ||
            url.startsWith("wlpeanut://common/choice_file")
    }

    /**
     * An empty or unset mainHost never matches, so only allowedHosts can admit a URL before
     * loadGameUrl has run. A URL without a host, or one that fails to parse, is not allowed.
     */
    private fun isAllowedUrl(url: String): Boolean {
        try {
            val host = Uri.parse(url)?.host ?: return false
            return (!mainHost.isNullOrEmpty() && host == mainHost) || allowedHosts.contains(host)
        } catch (e: Exception) { return false }
    }

    /**
     * Entries are split on '#', trimmed, and empty pieces are dropped. For example, " x # y##x"
     * gives {"x", "y"}; a null or blank input gives an empty set.
     */
    private fun parseAllowedHosts(raw: String?): Set<String> = try {
        if (raw.isNullOrBlank()) emptySet()
        else raw.split('#').asSequence().map { it.trim() }.filter { it.isNotEmpty() }.toSet()
    } catch (e: Throwable) { emptySet() }

    private fun hideLoadingView() {
        loadingImageView?.isVisible = false
    }

    /**
     * Does nothing if neither the view nor the container exists. The layout is detached from the
     * host first. The client is then swapped so this runtime's URL handling no longer runs, the
     * bridge name is removed, and about:blank is loaded before destroy().
     */
    private fun releaseWebView() {
        val container = containerLayout
        val webView = webView
        if (container == null && webView == null) return
        hostCallback.attachGameLayout(null)
        jsBridge?.release()
        jsBridge = null
        if (container != null) {
            (container.parent as? ViewGroup)?.removeView(container)
            container.removeAllViews()
        }
        webView?.let {
            it.stopLoading()
            it.webViewClient = RenderGoneWebViewClient("soofun_destroy")
            it.removeJavascriptInterface("NativeBridge")
            it.loadUrl("about:blank")
            it.destroy()
        }
        this.webView = null
        containerLayout = null
        loadingImageView = null
        mainHost = null
        allowedHosts = emptySet()
    }

    /**
     * The timeout and controller reset happen even if the activity is gone. The WebView is
     * released only through runIfAlive.
     */
    private fun cleanupGame() {
        mainHandler.removeCallbacks(timeoutTask)
        queueController.reset()
        val activity = activity ?: return
        activity.runIfAlive { releaseWebView() }
    }

    /**
     * The token is bumped before anything is cleared, so callbacks already in flight for the old
     * session are rejected. seatedUsers is not cleared here; syncSeats rebuilds it on each seat
     * list.
     */
    fun resetGameState(gameType: String? = null) {
        sessionToken++
        InteractiveGameManager.clearGameType(gameType)
        roleByUser.clear()
        readyByUser.clear()
        stateByUser.clear()
        gameState = null
        isCaptain = false
        cleanupGame()
    }

    /**
     * The room mode is restored first, then all game state is dropped.
     */
    fun finishGame(gameType: String) {
        resetLantaRenMode(gameType)
        resetGameState(gameType)
    }

    /**
     * The mode is reverted to "NORMAL" only when the manager's current type equals gameType.
     * TextUtils.equals treats two nulls as equal, so a null gameType matches only a null current
     * type.
     */
    private fun resetLantaRenMode(gameType: String?) {
        val lantaRenManager = LantaRenManager.getInstance()
        if (TextUtils.equals(lantaRenManager.getGameType(), gameType)) {
            lantaRenManager.setGameType("NORMAL")
        }
    }

    private fun onTimeoutAsync() {
        queueController.cancelPendingCallback()
    }

    private fun applyMarginsAsync(top: Int, bottom: Int) {
        evaluateJs(SooFunGameProtocol.buildSoundUpdate(top, bottom))
    }

    /**
     * Any earlier timeout is removed before posting, so only one 5 s window is active. The page is
     * then asked for a game action update.
     */
    private fun resetTimeoutAndReload() {
        mainHandler.removeCallbacks(timeoutTask)
        mainHandler.postDelayed(timeoutTask, 5_000)
        evaluateJs(SooFunGameProtocol.buildGameActionUpdate())
    }

    /**
     * Types 4, 7, 30 and 3001 are handled first and return; the rest go through the when. Unlisted
     * types are ignored and the callback is never invoked. For type 30, a positive peopleNum is
     * reported only in an anchor room or when this user is captain; a peopleNum of 0 is just
     * logged.
     */
    private fun handleAction(type: Int, json: JSONObject, callback: (JSONObject?) -> Unit) {
        if (type == TYPE_AUDIO) { handleJoinSeat(json, callback); return }
        if (type == TYPE_JOIN_QUEUE) { val userId = json.optString("userId"); lantaRenGameHost.requestJoinQueue(userId); return }
        if (type == TYPE_PEOPLE_NUM) {
            val peopleNum = json.optInt("peopleNum")
            LantaRenGameLogger.log { "soofun_room_runtime game config changed:$json" }
            if ((LantaRenManager.getInstance().isAnchorRoom() || isCaptain) && peopleNum > 0) {
                SooFunGameEventReporter.reportGameEvent(SooFunEvent.CHANGE_MODE, peopleNum)
            }
            return
        }
        // Only status 1 is logged; any other status is dropped silently.
        if (type == TYPE_STATUS) { if (json.optInt("status", 0) == SOFUNC_TYPE_AUDIO) LantaRenGameLogger.log { "soofun_room_runtime audio state changed:$json" }; return }
        when (type) {
            // setGameState returns false when the state is unchanged, so a repeated PLAYING or
            // ENDED does not rebroadcast to every player.
            TYPE_PLAYING -> { if (setGameState(GameStatus.PLAYING)) broadcastMatchState(true) }
            TYPE_ENDED -> { if (setGameState(GameStatus.ENDED)) broadcastMatchState(false) }
            TYPE_JOIN_LEAVE -> handleJoinSeat(json, callback)
            TYPE_SEATS -> syncSeats(json)
            // NOT_JOINED is broadcast before the role is removed, because updateJoinState reads
            // the role. The page then gets a success reply carrying the current uid, and a kicked
            // current user gets EXIT_GAME reported.
            TYPE_KICK -> {
                val userId = json.optString("userId")
                updateJoinState(userId, false); roleByUser.remove(userId); readyByUser.remove(userId); stateByUser.remove(userId)
                callback(SooFunGameProtocol.buildReviewUserMessage(true, userId, "踢人成功", AccountManager.getUid().toString()))
                notifyRoleEvent(userId, SooFunEvent.EXIT_GAME)
            }
            // Unlike a kick, no reply goes to the page. The host status is set directly, bypassing
            // stateByUser, which has just been cleared for this user, and the player is removed
            // from the host.
            TYPE_LEAVE -> { val userId = json.optString("userId"); roleByUser.remove(userId); readyByUser.remove(userId); stateByUser.remove(userId); lantaRenGameHost.updatePlayerStatus(userId, PlayerGameStatus.NOT_JOINED); lantaRenGameHost.removePlayer(userId) }
            TYPE_MESSAGE -> LantaRenGameLogger.log { "soofun_room_runtime public message:$json" }
            // The controller is enabled and ready state is synced only while it is not already
            // manual. resetGameHost runs in every case.
            TYPE_READY -> { if (!queueController.manual) { queueController.enable(); syncReadyStateFromHost() }; lantaRenGameHost.resetGameHost() }
            // The pending timeout is cancelled and the parsed pair is handed to the controller's
            // sound-query handler.
            21 -> { mainHandler.removeCallbacks(timeoutTask); val params = SooFunGameProtocol.parseSoundParams(json); queueController.onSoundQueried(params.first, params.second) }
        }
    }

    /**
     * optType 0 joins and 1 leaves; any other value answers null right away. On join, a known role
     * is kept, otherwise NORMAL is recorded, and JOINED is broadcast before the host's async
     * joinSeat. The page callback gets a seat message when joinSeat succeeds and null when it
     * fails. Leave mirrors this, broadcasting NOT_JOINED while the role is still present.
     */
    private fun handleJoinSeat(json: JSONObject, callback: (JSONObject?) -> Unit) {
        val optType = json.optInt("optType", -1); val userId = json.optString("userId"); val seat = json.optInt("seat", -1)
        when (optType) {
            0 -> { if (userId.isNotBlank()) roleByUser[userId] = roleByUser[userId] ?: SooFunRole.NORMAL; updateJoinState(userId, true); lantaRenGameHost.joinSeat(userId) { ok -> callback(if (ok) SooFunGameProtocol.buildSeatOperationMessage(optType, userId, seat) else null) }; notifyRoleEvent(userId, SooFunEvent.JOIN_GAME) }
            1 -> { updateJoinState(userId, false); roleByUser.remove(userId); readyByUser.remove(userId); stateByUser.remove(userId); lantaRenGameHost.leaveSeat(userId) { ok -> callback(if (ok) SooFunGameProtocol.buildSeatOperationMessage(optType, userId, seat) else null) }; notifyRoleEvent(userId, SooFunEvent.EXIT_GAME) }
            else -> callback(null)
        }
    }

    /**
     * A payload without a "seats" array changes nothing. showWaiting is false once the game has
     * ENDED: readyByUser is still updated, but READY and CANCEL_READY events are not reported. For
     * example, a seat {userId:"a", prepareStatus:1, role:"2"} records "a" as ADMIN and broadcasts
     * READY.
     */
    private fun syncSeats(json: JSONObject) {
        val seats = json.optJSONArray("seats") ?: return
        seatedUsers.clear()
        val showWaiting = gameState != GameStatus.ENDED
        if (seats.length() > 0) setGameState(GameStatus.PREPARING)
        for (i in 0 until seats.length()) {
            val seat = seats.optJSONObject(i) ?: continue
            val userId = seat.optString("userId")
            if (userId.isBlank()) continue
            val ready = seat.optInt("prepareStatus", 0) == PREPARE_STATUS_READY
            val role = parseRole(seat.optString("role"))
            seatedUsers.add(userId)
            roleByUser[userId] = role
            broadcastStateChange(userId, if (ready) PlayerGameStatus.READY else PlayerGameStatus.NOT_READY, role)
            setReadyState(userId, ready, showWaiting)
        }
        // Users with a role who are absent from this seat list get NOT_JOINED and are dropped from
        // all maps. The iterator's remove avoids modifying the map during a for-each.
        val iterator = roleByUser.entries.iterator()
        while (iterator.hasNext()) {
            val (userId, _) = iterator.next()
            if (userId !in seatedUsers) { lantaRenGameHost.updatePlayerStatus(userId, PlayerGameStatus.NOT_JOINED); readyByUser.remove(userId); stateByUser.remove(userId); iterator.remove() }
        }
        // Runs after roles are refreshed, so captaincy follows the latest seat list.
        updateCaptainFlag()
    }

    private fun updateJoinState(userId: String, joined: Boolean) {
        if (userId.isBlank()) return
        val state = if (joined) PlayerGameStatus.JOINED else PlayerGameStatus.NOT_JOINED
        val role = roleByUser[userId] ?: SooFunRole.NORMAL
        broadcastStateChange(userId, state, role)
    }

    /**
     * An event is reported only when the value changes. A user's first entry has a null previous
     * value, so either true or false counts as a change.
     */
    private fun setReadyState(userId: String, isReady: Boolean, showWaiting: Boolean = true) {
        val previous = readyByUser[userId]
        readyByUser[userId] = isReady
        if (showWaiting && previous != isReady) {
            notifyRoleEvent(userId, if (isReady) SooFunEvent.READY else SooFunEvent.CANCEL_READY)
        }
    }

    private fun showRechargeFromGame() {
        val activity = activity ?: return
        RechargeDialog.showDialog(activity.supportFragmentManager, bundleOf("source" to "h5_game_charge"))
    }

    /**
     * Nothing is sent if the status/role pair matches the last one. A role change alone with the
     * same status does trigger a new update.
     */
    private fun broadcastStateChange(userId: String, status: PlayerGameStatus, role: SooFunRole) {
        val state = status to role
        if (stateByUser[userId] == state) return
        stateByUser[userId] = state
        lantaRenGameHost.updatePlayerStatus(userId, status)
    }

    override fun onPlaybackState(state: PlaybackState) {
        queueController.updateRemoteState(state)
    }

    /**
     * Returns false when the conf has no URL or no container exists. The actual load is deferred
     * to doOnPreDraw so the container's measured height is known when margins are computed; the
     * loading image and host attachment are set up before that.
     */
    private fun startGame(activity: LantaRenActivity, conf: SooFunGameH5Conf): Boolean {
        val url = conf.effectiveUrl().takeIf { !it.isNullOrBlank() } ?: return false
        cleanupGame(); InteractiveGameManager.commonConf = conf; val webView = createWebView(activity); fillLayoutParams(webView)
        allowedHosts = parseAllowedHosts(conf.allowedMainHost); webView.stopLoading(); loadLoadingImage(activity, conf); hostCallback.attachGameLayout(containerLayout)
        val container = containerLayout ?: return false; container.doOnPreDraw { loadGameUrl(activity, webView, container, url, conf) }
        return true
    }

    override fun isRunning(): Boolean = InteractiveGameManager.gameType?.let { matchesGame(it) } == true

    override fun matchesGame(gameType: String): Boolean = LantaRenManager.getInstance().isSoofunGameType(gameType)

    /**
     * Requires both a built view and the controller in manual mode.
     */
    override fun isPrepared(): Boolean = webView != null && queueController.manual

    override fun prepare(onReady: (Boolean) -> Unit) { queueController.requestSoundWhenReady(onReady) }
    /**
     * Calls are ignored unless the controller is already in manual mode.
     */
    override fun setMuted(muted: Boolean) { if (queueController.manual) queueController.setManual(muted) }

    /**
     * Replays the current game state to the host, but only when prepared and a state has been set.
     */
    override fun play() { if (isPrepared()) { lantaRenGameHost.resetGameHost(); gameState?.let { lantaRenGameHost.updateGameState(it) } } }

    /**
     * Ends the session and releases the view, but keeps the per-user maps and game state.
     * destroy() clears those too.
     */
    override fun detach() { sessionToken++; cleanupGame() }

    override fun destroy() { resetGameState() }

    private fun fillLayoutParams(webView: WebView) {
        val params = webView.layoutParams as? FrameLayout.LayoutParams ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Margins and padding are zeroed because spacing is passed to the page as URL parameters
        // instead.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT; params.height = ViewGroup.LayoutParams.MATCH_PARENT; params.topMargin = 0; params.bottomMargin = 0
        webView.layoutParams = params
        webView.setPadding(0, 0, 0, 0)
    }

    /**
     * Returns whether the state actually changed. The host is only notified on a change.
     */
    private fun setGameState(status: GameStatus): Boolean {
        if (gameState == status) return false
        gameState = status
        lantaRenGameHost.updateGameState(status)
        return true
    }

    /**
     * Every user with a recorded role gets PLAYING or ENDED. The match event is reported only for
     * the current user, through notifyRoleEvent.
     */
    private fun broadcastMatchState(playing: Boolean) {
        roleByUser.forEach { (userId, role) ->
            broadcastStateChange(userId, if (playing) PlayerGameStatus.PLAYING else PlayerGameStatus.ENDED, role)
            notifyRoleEvent(userId, if (playing) SooFunEvent.MATCH_START else SooFunEvent.MATCH_END)
        }
    }

    /**
     * The current user is captain when their recorded role is ADMIN. CHANGE_CAPTAIN is reported
     * only on gaining the role, not on losing it.
     */
    private fun updateCaptainFlag() {
        val uid = AccountManager.getUid().toString()
        val userIsCaptain = roleByUser[uid] == SooFunRole.ADMIN
        if (isCaptain != userIsCaptain) {
            isCaptain = userIsCaptain
            if (userIsCaptain) SooFunGameEventReporter.reportGameEvent(SooFunEvent.CHANGE_CAPTAIN)
        }
    }

    /**
     * Only events about the current user's own uid are reported.
     */
    private fun notifyRoleEvent(userId: String, event: SooFunEvent) {
        if (TextUtils.equals(AccountManager.getUid().toString(), userId)) SooFunGameEventReporter.reportGameEvent(event)
    }

    /**
     * After trimming, "2" maps to ADMIN. Anything else, including null or blank, maps to NORMAL.
     */
    private fun parseRole(role: String?) = if (role?.trim()?.lowercase(Locale.US) == "2") SooFunRole.ADMIN else SooFunRole.NORMAL

    /**
     * The view and last sync time are captured before the async request. When the result arrives
     * it is applied only if the controller is still manual, the view is unchanged, the sync time
     * still targets this user and PK is still available. A ready result turns manual on; otherwise
     * the manager state is toggled and the game mic is switched.
     */
    private fun syncReadyStateFromHost() {
        val lantaRenManager = LantaRenManager.getInstance()
        if (!lantaRenManager.isPkAvailable()) return
        val webView = webView
        val syncTime = lantaRenManager.lastSyncTime
        queueController.requestSoundWhenReady { ready ->
            if (queueController.manual && this.webView === webView && lantaRenManager.isTargetUser(syncTime) && lantaRenManager.isPkAvailable()) {
                if (ready) queueController.setManual(true) else { lantaRenManager.toggleState(); activity?.switchGameMic() }
            }
        }
    }

    // Margins are passed to the game as fractions of the layout height.
    private fun resolveMarginPx(height: Int, conf: SooFunGameH5Conf): Pair<Float, Float> {
        // With no margin limits, both margins are 30% of the height; otherwise a positive conf
        // value is capped at its limit and 0 or null uses the limit. For example, at height 2000
        // with limits (400, 300), top 500 and bottom null give 400/2000 = 0.2 and 300/2000 = 0.15.
        // A height of 0 is treated as 1.
        val safeHeight = height.coerceAtLeast(1)
        val marginLimits = lantaRenGameHost.marginLimits
        val rawTop = conf.top?.coerceAtLeast(0) ?: 0
        val rawBottom = conf.bottom?.coerceAtLeast(0) ?: 0
        val topPx: Number = when { marginLimits == null -> safeHeight * 0.3f; rawTop > 0 -> minOf(rawTop, marginLimits.first); else -> marginLimits.first }
        val bottomPx: Number = when { marginLimits == null -> safeHeight * 0.3f; rawBottom > 0 -> minOf(rawBottom, marginLimits.second); else -> marginLimits.second }
        val top = (topPx.toFloat() / safeHeight).coerceIn(0f, 1f)
        val bottom = (bottomPx.toFloat() / safeHeight).coerceIn(0f, 1f)
        LantaRenGameLogger.log { "soofun_room_runtime margin top=${topPx}px(${top.format()}) bottom=${bottomPx}px(${bottom.format()}) layoutMarginAvailable=${marginLimits != null}" }
        return top to bottom
    }

    /**
     * Existing margin parameters are dropped, and every other parameter is copied, repeated values
     * included. The three margin keys are then appended. If anything throws, the URL is returned
     * unchanged.
     */
    private fun buildGameUrlWithMargin(url: String, top: Float, bottom: Float): String = try {
        val uri = Uri.parse(url); val builder = uri.buildUpon().clearQuery()
        uri.queryParameterNames.forEach { name -> if (name != MARGIN_TOP && name != MARGIN_BOTTOM && name != MARGIN_STANDARD) uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) } }
        builder.appendQueryParameter(MARGIN_TOP, top.format()); builder.appendQueryParameter(MARGIN_BOTTOM, bottom.format()); builder.appendQueryParameter(MARGIN_STANDARD, STANDARD_MARGIN_DEFAULT_VALUE)
        builder.build().toString()
    } catch (e: Throwable) { LantaRenGameLogger.log { "soofun_room_runtime append margin params failed: ${e.message}" }; url }

    /**
     * Rounds to three decimals and trims trailing zeros and any trailing dot. For example, 0.3
     * gives "0.3", 1.0 gives "1" and 0.125 stays "0.125".
     */
    private fun Float.format(): String = String.format(Locale.US, "%.3f", this).trimEnd('0').trimEnd('.')

    /**
     * The overlay is shown only when the conf has a non-blank loading URL. Otherwise it stays
     * hidden and the page shows as soon as it renders.
     */
    private fun loadLoadingImage(activity: LantaRenActivity, conf: SooFunGameH5Conf) {
        val view = loadingImageView ?: return
        val loadingUrl = conf.loadingUrl?.takeIf { it.isNotBlank() }
        if (loadingUrl == null) view.isVisible = false else { view.isVisible = true; ImageLoader.getInstance().loadImage(activity, view, loadingUrl) }
    }

    /**
     * The token is checked on arrival and again inside runIfAlive, since a reset can happen in
     * between. A blank URL, a dead activity or a failed startGame all end in finishGame. The game
     * type is recorded only after a successful start.
     */
    private class LoadResultCallback(
        private val requestToken: Long,
        private val runtime: SooFunRoomGameRuntime,
        private val gameType: String,
        private val activity: LantaRenActivity,
    ) : ResultCallback<SooFunGameH5Conf> {
        override fun onResult(data: SooFunGameH5Conf) {
            if (requestToken != runtime.sessionToken) return
            val url = data.effectiveUrl()
            if (!url.isNullOrBlank()) {
                InteractiveGameManager.commonConf = data
                activity.runIfAlive { success ->
                    if (requestToken != runtime.sessionToken) return@runIfAlive
                    if (!success || !runtime.startGame(activity, data)) {
                        runtime.finishGame(gameType)
                    } else InteractiveGameManager.setGameType(gameType)
                }
            } else { runtime.finishGame(gameType); LantaRenGameLogger.log { "soofun_room_runtime fetch play url empty" } }
        }

        /**
         * A stale failure is ignored. Otherwise the server message is toasted when present and the
         * game is finished.
         */
        override fun onFailure(e: ApiException) {
            if (requestToken != runtime.sessionToken) return
            e.message?.let { showToast(it) }; runtime.finishGame(gameType)
            LantaRenGameLogger.log { "soofun_room_runtime fetch play url failed: ${e.message}" }
        }
    }

    /**
     * If release or a new load replaced the view or container before pre-draw, the load is
     * skipped. A zero container height falls back to the screen height. mainHost comes from the
     * final URL, so later navigations within the game host are allowed.
     */
    private fun loadGameUrl(activity: LantaRenActivity, webView: WebView, container: FrameLayout, url: String, conf: SooFunGameH5Conf) {
        if (this.webView !== webView || containerLayout !== container) {
            LantaRenGameLogger.log { "soofun_room_runtime skip load url after layout, game view detached" }
            return
        }
        val layoutHeight = container.height.takeIf { it > 0 } ?: ScreenUtil.getScreenHeight(activity)
        val (top, bottom) = resolveMarginPx(layoutHeight, conf)
        val finalUrl = buildGameUrlWithMargin(url, top, bottom)
        mainHost = runCatching { Uri.parse(finalUrl).host }.getOrNull()
        WebViewMonitor.reportLoadUrl(webView, finalUrl)
        webView.loadUrl(finalUrl)
    }

    /**
     * Sends {type:4, params:{optType:0, userId:own uid, seat:-1}}, the same shape handleJoinSeat
     * reads. Returns false only when no bridge exists.
     */
    override fun requestRandomJoinSeat(): Boolean {
        val bridge = jsBridge ?: run { LantaRenGameLogger.log { "soofun_room_runtime request random join seat failed, jsBridge is null" }; return false }
        bridge.sendGameAction(JSONObject().apply { put("type", TYPE_AUDIO); put("params", JSONObject().apply { put("optType", 0); put("userId", AccountManager.getUid().toString()); put("seat", -1) }) }.also { LantaRenGameLogger.log { "soofun_room_runtime request random join seat====>$it" } }.toString())
        return true
    }

    /**
     * A queued game always loads. A game not in start mode resets state. In start mode, the host
     * is notified and the game loaded only when it is not already current; otherwise nothing
     * happens.
     */
    override fun onQueueUpdate(game: InteractiveGame, queued: Boolean) {
        val gameType = game.gameType(); val isStartMode = game.on()
        LantaRenGameLogger.log { "soofun_room_runtime applyQueueState, isStartMode:$isStartMode, forceRestore:$queued, gameType:$gameType" }
        when { queued -> loadFromQueue(game); !isStartMode -> resetGameState(gameType); !InteractiveGameManager.isCurrentGame(gameType) -> { hostCallback.onQueueChanged(); loadFromQueue(game) } }
    }

    /**
     * A blank game type resets instead of loading. The token is bumped before the request so older
     * responses are rejected. The timeout and controller are reset here, but the view is kept
     * until startGame's cleanupGame releases it.
     */
    private fun loadFromQueue(game: InteractiveGame) {
        val activity = activity ?: return; val gameType = game.gameType(); LantaRenGameLogger.log { "soofun_room_runtime loadFromQueue, gameType:$gameType" }
        if (gameType.isBlank()) { resetGameState(); return }
        sessionToken++; val requestToken = sessionToken
        mainHandler.removeCallbacks(timeoutTask); queueController.reset()
        val type = GenericType<SooFunGameH5Conf>(SooFunGameH5Conf::class.java)
        val paramsBuilder = SignParams.ParamsBuilder()
        paramsBuilder.params.put("game_type", gameType)
        val params = paramsBuilder.build(activity)
        type.parameterType = SooFunGameH5Conf::class.java
        val request = HttpClient.getInstance().apiGet("api/auth/rooms/soofun/games/config", params, type)
        ModelRequests.execute(request, activity, LoadResultCallback(requestToken, this, gameType, activity))
    }

    /**
     * The TYPE_ values are the action codes matched in handleAction. The MARGIN_ keys are the
     * query parameters that buildGameUrlWithMargin replaces on the game URL.
     */
    companion object {
        const val TAG = "soofun_room_runtime"
        const val TYPE_AUDIO = 4
        const val TYPE_JOIN_QUEUE = 7
        const val TYPE_PLAYING = 13
        const val TYPE_ENDED = 14
        const val TYPE_JOIN_LEAVE = 15
        const val TYPE_SEATS = 16
        const val TYPE_KICK = 17
        const val TYPE_LEAVE = 18
        const val TYPE_READY = 20
        const val TYPE_MESSAGE = 22
        const val TYPE_PEOPLE_NUM = 30
        const val TYPE_STATUS = 3001
        const val SOFUNC_TYPE_AUDIO = 1
        const val PREPARE_STATUS_READY = 1
        const val MARGIN_TOP = "game_margin_top"
        const val MARGIN_BOTTOM = "game_margin_bottom"
        const val MARGIN_STANDARD = "game_margin_standard"
        const val STANDARD_MARGIN_DEFAULT_VALUE = "1"
    }
}
