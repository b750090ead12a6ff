/*
 * Runs cross-channel media relay for a PK session on top of the base RTC provider. onStreamAdded
 * starts the lifecycle and sets the dest room, and onMessage supplies the dest channel name.
 * Source and dest tokens arrive through onTokenReceived, onStreamUpdated or renewToken. Each of
 * these paths calls startOrUpdateRelay, which only starts the relay once everything is present and
 * the local user is a broadcaster. Missing tokens are requested through the listener with a retry
 * posted on the main looper, and pending flags block duplicate requests. onLeave stops the relay,
 * and onReady clears all PK state.
 */
package app.rtc2

import android.os.Handler
import android.os.Looper
import app.rtc.RoomUser
import app.rtc.RtcEventListener
import app.rtc.RtcMessageListener
import app.rtc2.AgoraLogger.PkLog
import app.rtc2.AgoraLogger.PkLog.PkSnapshot
import app.rtc2.AgoraLogger.formatPairs
import io.agora.rtc2.Constants
import io.agora.rtc2.video.ChannelMediaInfo
import io.agora.rtc2.video.ChannelMediaRelayConfiguration

/**
 * PK 主控端核心逻辑
 *
 */
class PkRelayController(
    user: RoomUser,
    listener: RtcEventListener
) : AgoraRtcProvider(user, listener), RtcMessageListener {

    /**
     * Set by onStreamAdded and cleared by onReady; while it is false, the relay and both retry
     * tasks do nothing.
     */
    private var lifecycleStarted = false
    /**
     * True only after onMessage passes a non-empty channel name; onLeave and onReady clear it.
     */
    private var channelSet = false
    private var relayStarted = false
    /**
     * A pending flag blocks a second request for the same side until that side's token arrives,
     * the timeout fires or the relay state resets.
     */
    private var sourceRequestPending = false
    private var destRequestPending = false

    /**
     * The dest room ID: used to request the dest token and to route incoming tokens to the dest
     * side.
     */
    private var pkRoomId = ""
    private var destChannelName = ""
    /**
     * Records which room the source token belongs to, so a token for a room the user has since
     * left can be detected.
     */
    private var sourceRoomId = ""
    private var sourceToken = ""
    private var destToken = ""

    /**
     * Retry tasks run on the main thread, so they see the same flags as the callbacks that set
     * them.
     */
    private val mainHandler2 = Handler(Looper.getMainLooper())

    // 请求超时后重新请求源频道 token
    private val sourceRetryTask = Runnable {
        if (sourceRequestPending && lifecycleStarted && channelSet) {
            // The pending flag must be cleared first, because requestSourceRelayToken returns
            // early while a request is still pending.
            sourceRequestPending = false
            PkLog.logEventPlain(
                event = "pk.relay.token.request",
                state = snapshotState(),
                extra = formatPairs(
                    "target" to "source",
                    "rtcRoomID" to channelName,
                    "retry" to true,
                    "timeoutMs" to TIMEOUT_MS
                )
            )
            requestSourceRelayToken()
        }
    }

    // 请求超时后重新请求目标频道 token
    private val destRetryTask = Runnable {
        if (destRequestPending && lifecycleStarted && channelSet) {
            // The pending flag must be cleared first, because requestDestRelayToken returns early
            // while a request is still pending.
            destRequestPending = false
            PkLog.logEventPlain(
                event = "pk.relay.token.request",
                state = snapshotState(),
                extra = formatPairs(
                    "target" to "dest",
                    "rtcRoomID" to pkRoomId,
                    "retry" to true,
                    "timeoutMs" to TIMEOUT_MS
                )
            )
            requestDestRelayToken()
        }
    }

    override fun renewToken(rtcRoomID: String, token: String) {
        // Only renewals for the PK room go to the dest side; every other room is handled by the
        // base provider.
        if (pkRoomId.isNotEmpty() && rtcRoomID == pkRoomId) {
            cancelDestRetry()
            destRequestPending = false
            // An empty dest token keeps the request marked pending and waits out TIMEOUT_MS (10
            // s), then the retry task asks again.
            if (token.isEmpty()) {
                destRequestPending = true
                scheduleDestRetry()
                PkLog.logEventPlain(
                    event = "pk.token.refresh",
                    state = snapshotState(),
                    extra = formatPairs("rtcRoomID" to rtcRoomID, "tokenEmpty" to true, "retryScheduled" to true)
                )
                return
            }
            destToken = token
            PkLog.logEventNotice(
                event = "pk.token.refresh",
                state = snapshotState(),
                extra = formatPairs("rtcRoomID" to rtcRoomID, "tokenEmpty" to token.isEmpty())
            )
            startOrUpdateRelay()
            return
        }
        super.renewToken(rtcRoomID, token)
    }

    fun onTokenReceived(rtcRoomID: String, token: String) {
        if (rtcRoomID.isEmpty()) {
            PkLog.logEventPlain(
                event = "pk.token.received",
                state = snapshotState(),
                extra = formatPairs("rtcRoomID" to rtcRoomID, "ignored" to true)
            )
            return
        }
        if (pkRoomId.isNotEmpty() && rtcRoomID == pkRoomId) {
            cancelDestRetry()
            destRequestPending = false
            destToken = token
        } else if (channelName.isEmpty() && sourceRoomId.isEmpty() || rtcRoomID == channelName || rtcRoomID == sourceRoomId) {
            cancelSourceRetry()
            sourceRequestPending = false
            sourceRoomId = rtcRoomID
            sourceToken = token
        } else {
            PkLog.logEventPlain(
                event = "pk.token.received",
                state = snapshotState(),
                extra = formatPairs("rtcRoomID" to rtcRoomID, "ignored" to true)
            )
            return
        }
        PkLog.logEventNotice(
            event = "pk.token.received",
            state = snapshotState(),
            extra = formatPairs("rtcRoomID" to rtcRoomID, "tokenEmpty" to token.isEmpty())
        )
        startOrUpdateRelay()
    }

    /**
     * 开启跨频道媒体流转发
     */
    private fun startOrUpdateRelay() {
        val engine = rtcEngine ?: return
        val roomInfo = currentRtc()
        // Every input must be ready: joined, lifecycle started, dest channel known, both tokens
        // present and the local role ROLE_BROADCASTER. Otherwise this only logs, and a later
        // callback tries again.
        if (!joined || !lifecycleStarted || !channelSet || destChannelName.isEmpty() || sourceToken.isEmpty() || destToken.isEmpty() || roomInfo == null || roomInfo.clientRoleType != AgoraChannelInfo.ROLE_BROADCASTER) {
            PkLog.logEvent(
                event = "pk.relay.prepare",
                state = snapshotState(),
                extra = formatPairs("localInfoNull" to (roomInfo == null))
            )
            return
        }
        // If the source token was issued for a room other than the one now joined, it is discarded
        // and a new one is requested for the current channelName.
        if (sourceRoomId.isNotEmpty() && sourceRoomId != roomInfo.rtcRoomID) {
            PkLog.logEventPlain(
                event = "pk.relay.prepare",
                state = snapshotState(),
                extra = formatPairs(
                    "sourceRelayRoomId" to sourceRoomId,
                    "currentRtcRoomID" to roomInfo.rtcRoomID,
                    "ignored" to true
                )
            )
            sourceRoomId = ""
            sourceToken = ""
            requestSourceRelayToken()
            return
        }
        // Both sides use uid 0 in ChannelMediaInfo. The source is always the local channel's name,
        // not sourceRoomId.
        val srcInfo = ChannelMediaInfo(roomInfo.channelName, sourceToken, 0)
        val destInfo = ChannelMediaInfo(destChannelName, destToken, 0)
        val relayConfig = ChannelMediaRelayConfiguration()
        relayConfig.setSrcChannelInfo(srcInfo)
        relayConfig.setDestChannelInfo(destChannelName, destInfo)
        val ret = engine.startOrUpdateChannelMediaRelay(relayConfig)
        // relayStarted is set only when the SDK accepts the call; onChannelRelayStateChanged also
        // updates it later.
        if (ret == 0) {
            relayStarted = true
        }
        PkLog.logEventResult(
            event = "pk.relay.request",
            code = ret,
            state = snapshotState()
        )
    }

    /**
     * pk开始
     */
    override fun onStreamAdded(roomId: String) {
        // Tokens from a previous PK are cleared, but no request is made here; tokens must arrive
        // through onTokenReceived or onStreamUpdated.
        lifecycleStarted = true

        pkRoomId = roomId
        sourceRoomId = ""
        sourceToken = ""
        destToken = ""
        sourceRequestPending = false
        destRequestPending = false

        PkLog.logEventNotice(
            event = "pk.lifecycle.start",
            state = snapshotState(),
            extra = formatPairs("roomId" to roomId)
        )
    }

    /**
     * 收到对端消息
     */
    override fun onMessage(channelName: String) {
        // An empty name clears channelSet, which makes startOrUpdateRelay and both retry tasks do
        // nothing.
        channelSet = channelName.isNotEmpty()

        destChannelName = channelName
        PkLog.logEventNotice(
            event = "pk.relay.start",
            state = snapshotState(),
            extra = formatPairs("channelName" to channelName)
        )
        startOrUpdateRelay()
    }

    /**
     * 收到 PK 对端房间的 token
     */
    override fun onStreamUpdated(token: String) {
        // The token is attributed to pkRoomId. If pkRoomId is still empty, onTokenReceived ignores
        // it.
        onTokenReceived(pkRoomId, token)
    }

    /**
     * 切换为非主播时停止 relay
     */
    override fun setBroadcaster(broadcaster: Boolean) {
        // The relay is stopped before the base provider applies the role change.
        if (!broadcaster) {
            onLeave()
        }
        super.setBroadcaster(broadcaster)
    }

    /**
     * SDK 跨频道转发状态回调
     */
    override fun onChannelRelayStateChanged(state: Int, code: Int) {
        when (state) {
            Constants.RELAY_STATE_RUNNING -> {
                // Once running, all outstanding token requests and retries are dropped.
                relayStarted = true
                sourceRequestPending = false
                destRequestPending = false
                cancelAllRetries()
                PkLog.logEventNotice(
                    event = "pk.relay.state",
                    state = snapshotState(),
                    extra = formatPairs("state" to "running", "code" to code)
                )
            }

            Constants.RELAY_STATE_IDLE -> {
                relayStarted = false
                sourceRequestPending = false
                destRequestPending = false
                cancelAllRetries()
                PkLog.logEventNotice(
                    event = "pk.relay.state",
                    state = snapshotState(),
                    extra = formatPairs("state" to "idle", "code" to code)
                )
            }

            // On failure, retries already scheduled are left in place. Codes 10 and 11 trigger a
            // new request for the source or dest token; any other code is only logged.
            Constants.RELAY_STATE_FAILURE -> {
                relayStarted = false

                PkLog.logEventPlain(
                    event = "pk.relay.state",
                    state = snapshotState(),
                    extra = formatPairs("state" to "failure", "code" to code)
                )
                if (code == 10) {
                    requestSourceRelayToken()
                    return
                }
                if (code == 11) {
                    requestDestRelayToken()
                    return
                }
            }

            else -> {
                return
            }
        }
    }

    /**
     * 主动停止流转发
     */
    override fun onLeave() {
        // Tokens, pkRoomId and destChannelName are kept, so a later onMessage can restart the
        // relay without fetching tokens again.
        channelSet = false
        sourceRequestPending = false
        destRequestPending = false
        cancelAllRetries()
        // With no relay recorded as started, stopChannelMediaRelay is never called.
        if (!relayStarted) {
            PkLog.logEvent(
                event = "pk.relay.stop",
                state = snapshotState(),
                extra = "skip, relay not started"
            )
            return
        }
        val engine = rtcEngine ?: return
        val ret = engine.stopChannelMediaRelay()
        relayStarted = false

        PkLog.logEventResult(
            event = "pk.relay.stop",
            code = ret,
            state = snapshotState()
        )
    }

    /**
     * 里面必须调onLeave()
     */
    override fun leaveChannel() {
        // The relay is stopped while the engine is still in the channel, and only then does the
        // base provider leave.
        onLeave()
        super.leaveChannel()
    }

    /**
     * PK 结束
     */
    override fun onReady() {
        // Calls onLeave first so a running relay is stopped, then clears every field so the next
        // onStreamAdded starts from empty state.
        PkLog.logEventNotice(event = "pk.lifecycle.stop", state = snapshotState(), extra = "stop pk lifecycle")
        onLeave()
        cancelAllRetries()
        lifecycleStarted = false
        channelSet = false
        pkRoomId = ""
        destChannelName = ""
        sourceRoomId = ""
        sourceToken = ""
        destToken = ""
        sourceRequestPending = false
        destRequestPending = false

    }

    private fun requestSourceRelayToken() {
        // The local shadow takes the current channelName, not the field of the same name, so the
        // request always targets the channel the user is in now.
        val sourceRoomId = channelName
        if (sourceRoomId.isEmpty()) {
            return
        }
        if (sourceRequestPending) {
            return
        }
        // The retry is scheduled before the listener is called, so a request that never gets an
        // answer is sent again after TIMEOUT_MS.
        sourceRequestPending = true
        scheduleSourceRetry()
        PkLog.logEventPlain(
            event = "pk.relay.token.request",
            state = snapshotState(),
            extra = formatPairs("target" to "source", "rtcRoomID" to sourceRoomId)
        )
        listener.onRequestRelayToken(sourceRoomId)
    }

    private fun requestDestRelayToken() {
        if (pkRoomId.isEmpty()) {
            return
        }
        if (destRequestPending) {
            return
        }
        destRequestPending = true
        scheduleDestRetry()
        PkLog.logEventPlain(
            event = "pk.relay.token.request",
            state = snapshotState(),
            extra = formatPairs("target" to "dest", "rtcRoomID" to pkRoomId)
        )
        listener.onRequestRelayToken(pkRoomId)
    }

    private fun scheduleSourceRetry() {
        // Removing any queued copy first keeps at most one source retry in the handler queue.
        mainHandler2.removeCallbacks(sourceRetryTask)
        mainHandler2.postDelayed(sourceRetryTask, TIMEOUT_MS)
    }

    private fun scheduleDestRetry() {
        // Removing any queued copy first keeps at most one dest retry in the handler queue.
        mainHandler2.removeCallbacks(destRetryTask)
        mainHandler2.postDelayed(destRetryTask, TIMEOUT_MS)
    }

    private fun cancelSourceRetry() {
        mainHandler2.removeCallbacks(sourceRetryTask)
    }

    private fun cancelDestRetry() {
        mainHandler2.removeCallbacks(destRetryTask)
    }

    private fun cancelAllRetries() {
        cancelSourceRetry()
        cancelDestRetry()
    }

    override fun destroy() {
        // Queued retries are removed before the base teardown, so none of them runs against a
        // destroyed engine.
        cancelAllRetries()
        sourceRoomId = ""
        sourceRequestPending = false
        destRequestPending = false
        super.destroy()
    }

    private fun snapshotState(): PkSnapshot {
        return PkSnapshot(
            rtcRoomId = currentRtcRoomId(),
            lifecycleStarted = lifecycleStarted,
            pkRoomId = pkRoomId,
            channelSet = channelSet,
            relayStarted = relayStarted,
            destChannelName = destChannelName,
            hasTokens = sourceToken.isNotEmpty() && destToken.isNotEmpty(),
            sourceRequestPending = sourceRequestPending,
            destRequestPending = destRequestPending
        )
    }

    companion object {
        /**
         * Time a token request may stay unanswered before its retry task runs: 10 seconds.
         */
        private const val TIMEOUT_MS =  10_000L
        private const val DEFAULT_CODE = 0
    }
}
