/*
 * Wraps one Agora RtcEngine behind RtcService. initEngine creates and configures the engine,
 * joinChannel and leaveChannel run a join/leave state machine, and the setters change role,
 * capture, mute, playout and mixing on the live engine. The flags joined, joining and leavePending
 * are shared between these caller-side methods and the engine callbacks in eventHandler, and the
 * callbacks read them to decide whether a result counts as success, failure or nothing. Results go
 * to the RtcEventListener, mostly through runOnMain, and also to roleController and
 * RtcStatusBroadcaster. initEngine must run before joinChannel; without an engine, joinChannel
 * reports initErrorCode, or -1 when that is 0.
 */
package app.rtc2

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import app.rtc.RoomUser
import app.rtc.RtcConfig
import app.rtc.RtcEventListener
import rtc.RtcJoinConfig
import app.rtc.RtcService
import app.rtc.RtcStatusBroadcaster
import app.rtc.RtcRoleReporter
import app.rtc.VolumeInfo
import app.math.RtcSoundCard3AController
import app.math.RtcSoundCard3ADecision
import app.rtc2.AgoraLogger.LiveLog
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.IAudioFrameObserver
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.audio.AudioParams
import java.nio.ByteBuffer

/**
 * Agora RTC service implementation.
 *
 * This class owns the engine lifecycle, role state and audio publishing switches.
 */
open class AgoraRtcProvider(
    private val user: RoomUser,
    private val listener: RtcEventListener
) : RtcService {
    /**
     * Negative codes that initEngine stores in initErrorCode; joinChannel passes them to
     * onEnterChannelRoom when no engine exists.
     */
    companion object {
        const val TAG = "RtcHotSwitch"
        const val ERROR_APP_ID_EMPTY = -1001
        const val ERROR_ENGINE_CREATE = -1002
    }

    /**
     * Null until initEngine succeeds, and null again after a failed create or destroy. Several
     * callbacks capture this reference and compare it by identity on the main thread, so work for
     * a replaced or destroyed engine is dropped.
     */
    var rtcEngine: RtcEngine? = null
    /**
     * Replaced by every joinChannel that passes the null and engine checks, even when the join
     * itself is then skipped. setBroadcaster and renewToken change it in place, and
     * applyAudioRole, the media options and the log snapshots read it.
     */
    var joinInfo: AgoraChannelInfo? = null
    /**
     * Set by onJoinChannelSuccess and cleared by onLeaveChannel, kicks, join failures, failed
     * leave requests and destroy; applyAudioRole and setMicMuteState do nothing on the engine
     * until it is true.
     */
    var joined = false
    /**
     * True from a sent join request until success, failure, or connection states 1, 4 or 5;
     * checkJoinCallbackFailed only acts while this is true and joined is false.
     */
    var joining = false
    // Set while a leaveChannel request waits for its callback.
    var leavePending = false

    private var appContext: Context? = null
    /**
     * This flag is what enableLocalAudio receives. joinChannel derives it from role and openMic,
     * and setMicEnabled sets it. It also gates PCM forwarding and the local volume log.
     */
    var localAudioEnabled = false
    /**
     * True only when both startPcm engine calls returned 0; stopPcm clears it unconditionally.
     */
    var pcmEnabled = false
    /**
     * 0 after a successful or skipped init; otherwise one of the companion error codes, read by
     * joinChannel.
     */
    var initErrorCode = 0
    /**
     * Starts from fromId(-1) before any init. initEngine replaces it with decide and then
     * apply3AAgora, releaseEngineState hands it to restoreAgora, and getState exposes its id.
     */
    private var engineState = RtcSoundCard3ADecision.fromId(-1)
    /**
     * Used by runOnMain and directly by onNetworkQuality, which always queues rather than running
     * inline.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Kept identical to the arguments startPcm passes to setRecordingAudioFrameParameters; the
     * same instance is returned for every frame position.
     */
    private val audioParams = AudioParams(16000, 1, 0, 1024)
    /**
     * Muting works through the recording signal volume (0 while muted), not by stopping capture;
     * joinChannel resets this to the opposite of localAudioEnabled.
     */
    var micMuted = true
    /**
     * The level restored when the mic is unmuted; setRecordingVolumeOverride stores it even while
     * muted.
     */
    var recordingVolume = 100

    /**
     * Receives join, leave, role-change, role-result and failure reports alongside the listener
     * calls.
     */
    private val roleController = RtcRoleReporter("AGORA_RTC", listener)

    /**
     * Runs the action inline when already on the main looper, so the listener is then called
     * synchronously; from the engine thread the action is queued and runs later.
     */
    private fun runOnMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
            return
        }
        mainHandler.post(action)
    }

    /**
     * Registered only by startPcm and unregistered by stopPcm.
     */
    private val audioFrameObserver = object : IAudioFrameObserver {
        override fun onRecordAudioFrame(
            channelId: String?,
            type: Int,
            samplesPerChannel: Int,
            bytesPerSample: Int,
            channels: Int,
            samplesPerSec: Int,
            buffer: ByteBuffer?,
            renderTimeMs: Long,
            avsync_type: Int
        ): Boolean {
            // The reported length is the frame size in bytes, e.g. 1024 samples × 2 bytes × 1
            // channel = 2048. Frames are forwarded only while capture is enabled and the mic is
            // unmuted, and true is returned either way.
            if (localAudioEnabled && !micMuted && buffer != null) {
                listener.onCapturedAudioData(buffer, samplesPerChannel * bytesPerSample * channels)
            }
            return true
        }

        // These frame callbacks ignore their buffers and only return true.
        override fun onPlaybackAudioFrame(
            channelId: String?,
            type: Int,
            samplesPerChannel: Int,
            bytesPerSample: Int,
            channels: Int,
            samplesPerSec: Int,
            buffer: ByteBuffer?,
            renderTimeMs: Long,
            avsync_type: Int
        ): Boolean = true

        override fun onMixedAudioFrame(
            channelId: String?,
            type: Int,
            samplesPerChannel: Int,
            bytesPerSample: Int,
            channels: Int,
            samplesPerSec: Int,
            buffer: ByteBuffer?,
            renderTimeMs: Long,
            avsync_type: Int
        ): Boolean = true

        override fun onPlaybackAudioFrameBeforeMixing(
            channelId: String?,
            uid: Int,
            type: Int,
            samplesPerChannel: Int,
            bytesPerSample: Int,
            channels: Int,
            samplesPerSec: Int,
            buffer: ByteBuffer?,
            renderTimeMs: Long,
            avsync_type: Int,
            rtpTimestamp: Int,
            presentationMs: Long
        ): Boolean = true

        override fun onEarMonitoringAudioFrame(
            type: Int,
            samplesPerChannel: Int,
            bytesPerSample: Int,
            channels: Int,
            samplesPerSec: Int,
            buffer: ByteBuffer?,
            renderTimeMs: Long,
            avsync_type: Int
        ): Boolean = true

        // Only the recorded frames are observed.
        override fun getObservedAudioFramePosition(): Int = 2

        override fun getRecordAudioParams(): AudioParams = audioParams

        override fun getPlaybackAudioParams(): AudioParams = audioParams

        override fun getMixedAudioParams(): AudioParams = audioParams

        override fun getEarMonitoringAudioParams(): AudioParams = audioParams
    }

    /**
     * Passed to the engine in initEngine's RtcEngineConfig. Its callbacks read and write the join
     * flags directly and hand listener calls to runOnMain.
     */
    private val eventHandler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            // The flags change before anything else so that applyAudioRole, which returns early
            // unless joined is true, works below.
            joining = false
            joined = true
            // A leave was requested while the join was in flight, so success is only logged. There
            // is no active broadcast, role report or listener call, and onLeaveChannel is what
            // clears the flags.
            if (leavePending) {
                LiveLog.Events.logEventNotice(
                    "live.join.callback.success",
                    buildLogSnapshot(),
                    LiveLog.formatPairs(
                        "channel" to channel,
                        "uid" to uid,
                        "elapsed" to elapsed,
                        "leavePending" to true
                    )
                )
                return
            }
            // Order matters here: the status becomes active, roleController hears of the join, and
            // only then are the stored role and mic state pushed to the engine.
            RtcStatusBroadcaster.broadcastActive(true)
            roleController.postJoined()
            applyAudioRole("onJoinChannelSuccess")
            LiveLog.Events.logEventNotice(
                "live.join.callback.success",
                buildLogSnapshot(),
                LiveLog.formatPairs(
                    "channel" to channel,
                    "uid" to uid,
                    "elapsed" to elapsed
                )
            )
            runOnMain {
                listener.onEnterChannelRoom(0)
                listener.onTrackEvent(false, "agora onJoinChannelSuccess channel=$channel uid=$uid")
            }
        }

        override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {
            // Every join flag is cleared here, including leavePending, so the next joinChannel is
            // no longer skipped.
            roleController.postLeft()
            joining = false
            joined = false
            leavePending = false
            RtcStatusBroadcaster.broadcastActive(false)
            LiveLog.Events.logEventNotice(
                "live.leave.callback",
                buildLogSnapshot(),
                LiveLog.formatPairs("stats" to stats)
            )
            runOnMain {
                listener.onLeaveChannelRoom(0)
                listener.onTrackEvent(false, "agora onLeaveChannel")
            }
        }

        override fun onError(err: Int) {
            LiveLog.Events.logError(
                "live.rtc.error",
                buildLogSnapshot(),
                LiveLog.formatPairs("err" to err)
            )
            // Only codes 17 and 110 can fail a join, and checkJoinCallbackFailed ignores them
            // unless a join is still in flight; other errors are only logged and tracked.
            if (isErrorFatalCode(err)) {
                checkJoinCallbackFailed(err, "onError")
            }
            runOnMain {
                listener.onTrackEvent(true, "agora onError err=$err")
            }
        }

        // Both token callbacks ask the listener for a new token for the current room, which is an
        // empty id when joinInfo is null.
        override fun onTokenPrivilegeWillExpire(token: String?) {
            LiveLog.Events.logWarning("live.token.expire", buildLogSnapshot())
            runOnMain {
                listener.onRequestToken(getRoomId())
            }
        }

        override fun onRequestToken() {
            LiveLog.Events.logWarning("live.token.request", buildLogSnapshot())
            runOnMain {
                listener.onRequestToken(getRoomId())
            }
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            LiveLog.Events.logEvent(
                "live.remote.join",
                buildLogSnapshot(),
                LiveLog.formatPairs("uid" to uid, "elapsed" to elapsed)
            )
            runOnMain {
                listener.onUserJoin(uid.toString())
            }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            LiveLog.Events.logEvent(
                "live.remote.leave",
                buildLogSnapshot(),
                LiveLog.formatPairs("uid" to uid, "reason" to reason)
            )
            runOnMain {
                listener.onUserLeave(uid.toString())
            }
        }

        override fun onFirstRemoteAudioFrame(uid: Int, elapsed: Int) {
            runOnMain {
                listener.onRemoteAudioFirstFrame(uid.toString())
            }
        }

        override fun onClientRoleChanged(oldRole: Int, newRole: Int, newRoleOptions: ClientRoleOptions?) {
            // The engine is captured on the engine thread, and the posted block returns if
            // rtcEngine has since been replaced or nulled by destroy.
            val engine = rtcEngine ?: return
            runOnMain {
                if (rtcEngine !== engine) {
                    return@runOnMain
                }
                val target = joinInfo?.clientRoleType
                val msg = "AgoraRTCLive onClientRoleChanged, oldRole=$oldRole, newRole=$newRole, targetRole=$target"
                // The role result is reported as broadcaster or not, where role 1 means
                // broadcaster, as in setBroadcaster.
                roleController.postRoleResult(newRole == 1)
                listener.onTrackEvent(false, msg)
            }
        }

        override fun onClientRoleChangeFailed(reason: Int, currentRole: Int) {
            val engine = rtcEngine ?: return
            runOnMain {
                if (rtcEngine !== engine) {
                    return@runOnMain
                }
                val target = joinInfo?.clientRoleType
                val msg = "AgoraRTCLive onClientRoleChangeFailed, reason=$reason, currentRole=$currentRole, targetRole=$target"
                // The role the engine kept is reported with the failure reason; joinInfo still
                // holds the requested target.
                roleController.postRoleResult(currentRole == 1, reason)
                listener.onTrackEvent(true, msg)
            }
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            LiveLog.Events.logEvent(
                "live.connection.state",
                buildLogSnapshot(),
                LiveLog.formatPairs("state" to state, "reason" to reason)
            )
            // A failure code comes out only while a join is in flight (joining and not joined).
            // Reasons 7 and 8 pass through as they are, and state 5 uses its reason, or -1 when
            // that is 0. Example: joining, state 5, reason 0 → -1 → checkJoinCallbackFailed(-1,
            // …).
            val suppressCode = when {
                !joining || joined -> null
                reason == 7 -> reason
                reason == 8 -> reason
                state == 5 -> if (reason != 0) reason else -1
                else -> null
            }
            suppressCode?.let { code ->
                checkJoinCallbackFailed(
                    code,
                    "onConnectionStateChanged state=$state reason=$reason"
                )
            }
            // State 3 marks the status active again only when joined and not leaving. States 1, 4
            // and 5 end any pending join and mark it inactive, but leave joined unchanged.
            when (state) {
                3 -> {
                    if (joined && !leavePending) {
                        RtcStatusBroadcaster.broadcastActive(true)
                    }
                }
                1,
                5 -> {
                    joining = false
                    RtcStatusBroadcaster.broadcastActive(false)
                }
                4 -> {
                    joining = false
                    RtcStatusBroadcaster.broadcastActive(false)
                }
                else -> Unit
            }
            // Reasons 3 and 19 reset all flags whatever the state and tell the listener. This can
            // follow a checkJoinCallbackFailed call for the same event.
            if (isKickedCode(reason)) {
                joining = false
                joined = false
                leavePending = false
                RtcStatusBroadcaster.broadcastActive(false)
                LiveLog.Events.logEventPlain(
                    "live.connection.kicked",
                    buildLogSnapshot(),
                    LiveLog.formatPairs("reason" to reason)
                )
                runOnMain {
                    listener.onKickFromServer(reason)
                }
            }
        }

        override fun onAudioVolumeIndication(
            speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?,
            totalVolume: Int
        ) {
            // Entries with uid 0 are reported under the local user's uid. The second argument is
            // true only for the last entry, e.g. with 3 speakers only index 2. The third is always
            // false, and the fourth mirrors vad == 1.
            if (speakers == null) {
                return
            }
            runOnMain {
                speakers.forEachIndexed { index, it ->
                    val uid = if (it.uid == 0) user.getUID() else it.uid.toLong()
                    // The local volume is logged only when joined, capturing and unmuted, and when
                    // the volume, VAD or total volume shows any sound.
                    if (it.uid == 0 &&
                        joined &&
                        localAudioEnabled &&
                        !micMuted &&
                        (it.volume > 0 || it.vad == 1 || totalVolume > 0)
                    ) {
                        LiveLog.Events.logEvent(
                            "live.audio.volume.local",
                            buildLogSnapshot(),
                            LiveLog.formatPairs(
                                "volume" to it.volume,
                                "vad" to it.vad,
                                "total" to totalVolume
                            )
                        )
                    }
                    listener.onVolumeInfo(
                        VolumeInfo(uid, it.volume),
                        index == speakers.size - 1,
                        false,
                        it.vad == 1
                    )
                }
            }
        }

        override fun onAudioMixingStateChanged(state: Int, reason: Int) {
            LiveLog.Events.logEvent(
                "live.audio.mixing.state",
                buildLogSnapshot(),
                LiveLog.formatPairs("state" to state, "reason" to reason)
            )
            // Only states 710, 714, and 713 with reason 723 produce a listener message, with what
            // set to 1, -1 and 6 respectively; all other combinations are only logged.
            val message = when (state) {
                710 -> {
                    Message.obtain().also { it.what = 1 }
                }
                713 -> {
                    if (reason == 723) {
                        Message.obtain().also { it.what = 6 }
                    } else {
                        null
                    }
                }
                714 -> {
                    Message.obtain().also { it.what = -1 }
                }
                else -> null
            }
            if (message != null) {
                runOnMain {
                    listener.onAudioMixingMessage(message)
                }
            }
        }

        // Forwards to the open hook below, which is empty in this class.
        override fun onChannelMediaRelayStateChanged(state: Int, code: Int) {
            onChannelRelayStateChanged(state, code)
        }

        override fun onAudioMixingPositionChanged(position: Long) {
            // The total duration is read on the main thread from the captured engine. A negative
            // position or duration drops the update; otherwise the listener gets what=2 with both
            // times in the data bundle.
            val engine = rtcEngine ?: return
            runOnMain {
                if (rtcEngine !== engine) {
                    return@runOnMain
                }
                val totalDuration = engine.audioMixingDuration.toLong()
                if (position < 0 || totalDuration < 0) {
                    return@runOnMain
                }
                val message = Message.obtain().also { msg ->
                    msg.what = 2
                    msg.data = Bundle().apply {
                        putLong("current_time", position)
                        putLong("total_time", totalDuration)
                    }
                }
                listener.onAudioMixingMessage(message)
            }
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            // Only the local uid 0 is reported; remote quality reports are dropped. Each level is
            // turned into a random score by mapQualityToScore.
            if (uid != 0) {
                return
            }
            mainHandler.post {
                val tx = mapQualityToScore(txQuality)
                val rx = mapQualityToScore(rxQuality)
                listener.onNetworkQuality(tx, rx)
            }
        }
    }

    /**
     * Returns an empty string when no join info has been set.
     */
    fun getRoomId(): String
        = joinInfo?.rtcRoomId.orEmpty()

    override fun isMicMuted()
            = micMuted

    fun getListener()
            = listener

    fun getUser()
            = user

    // Codes after which a pending join is reported as failed.
    fun isErrorFatalCode(err: Int): Boolean
        = err == 17 || err == 110

    // Connection change reasons that mean the user was removed from the channel.
    fun isKickedCode(reason: Int): Boolean
        = reason == 3 || reason == 19

    /**
     * Reports whether local capture is enabled, not the client role in joinInfo.
     */
    fun isBroadcasting()
        = localAudioEnabled

    override fun getSdkVersion(): String
        = "AGORA_RTC"

    override fun getState(): Int =
        engineState.id

    override fun initEngine(context: Application, cfg: RtcConfig)
    {
        // The audio decision is recomputed on every call, including when an engine already exists.
        appContext = context.applicationContext
        engineState = RtcSoundCard3AController.decide(context, "AGORA_RTC", cfg.audio3AConfig)
        LiveLog.Events.logEventNotice(
            "live.init.start",
            buildLogSnapshot(),
            LiveLog.formatPairs("appIdEmpty" to cfg.appId.isNullOrEmpty())
        )
        // An existing engine is kept: only the audio decision is reapplied to it, and
        // initErrorCode is reset to 0.
        if (rtcEngine != null) {
            engineState = RtcSoundCard3AController.apply3AAgora(rtcEngine!!, engineState)
            LiveLog.Events.logEvent("live.init.skip", buildLogSnapshot(), "engine already exists")
            initErrorCode = 0
            return
        }
        // The context is attached before the appId check, so it is attached even when no engine
        // gets created.
        RtcStatusBroadcaster.attachContextWithOwner(context, this)
        if (cfg.appId.isNullOrBlank()) {
            initErrorCode = ERROR_APP_ID_EMPTY
            LiveLog.Events.logError("live.init.fail", buildLogSnapshot(), "appId is empty, skip rtc engine create")
            runOnMain {
                listener.onTrackEvent(true, "agora initRtc fail: empty appId")
            }
            return
        }
        try {
            // The engine starts in role 2 (not broadcaster), and joinChannel and applyAudioRole
            // later switch roles. enableAudioVolumeIndication requests volume reports every 500 ms
            // with VAD, which feed onAudioVolumeIndication.
            val config = RtcEngineConfig().apply {
                mContext = context
                mAppId = cfg.appId
                mEventHandler = eventHandler
            }
            rtcEngine = RtcEngine.create(config).apply {
                setChannelProfile(1)
                setClientRole(2)
                setDefaultAudioRoutetoSpeakerphone(true)
                setAudioProfile(5, 3)
                engineState = RtcSoundCard3AController.apply3AAgora(this, engineState)
                enableAudioVolumeIndication(500, 3, true)
            }
            initErrorCode = 0
            LiveLog.Events.logEventNotice("live.init.success", buildLogSnapshot(), "rtc engine created")
        } catch (e: Throwable) {
            // Any throwable from create or configuration leaves no engine and no join in progress;
            // joinChannel will then report this code.
            initErrorCode = ERROR_ENGINE_CREATE
            LiveLog.Events.logError(
                "live.init.fail",
                buildLogSnapshot(),
                "rtc engine create failed",
                e
            )
            runOnMain {
                listener.onTrackEvent(true, "agora initRtc exception: ${e.message}")
            }
            rtcEngine = null
            joining = false
            joined = false
        }
    }

    override fun stopPcm() {
        // Passing null unregisters the observer; pcmEnabled is cleared whatever the engine
        // returns, and nothing reaches the engine when there is no engine.
        rtcEngine?.registerAudioFrameObserver(null)
        pcmEnabled = false
        LiveLog.Events.logEventNotice(
            "live.pcm.stop",
            buildLogSnapshot(),
            "success"
        )
    }

    override fun setAudioQuality(
        quality: Int
    ) {
        // The quality value is only logged; the engine always gets the same profile and scenario
        // that initEngine set.
        val engine = rtcEngine ?: return
        LiveLog.Events.logEvent(
            "live.audio.quality",
            buildLogSnapshot(),
            LiveLog.formatPairs(
                "quality" to quality,
                "profile" to 5,
                "scenario" to 3
            )
        )
        engine.setAudioProfile(5, 3)
    }

    override fun startPcm() {
        // Calling again while enabled does nothing. Without an engine it returns and leaves
        // pcmEnabled false.
        if (pcmEnabled) {
            LiveLog.Events.logEvent("live.pcm.start", buildLogSnapshot(), "skip, already enabled")
            return
        }
        val engine = rtcEngine ?: return
        val frameResult = engine.setRecordingAudioFrameParameters(16000, 1, 0, 1024)
        val observerResult = engine.registerAudioFrameObserver(audioFrameObserver)
        // Both calls must return 0; if either fails, pcmEnabled stays false and a later call tries
        // again.
        pcmEnabled = frameResult == 0 && observerResult == 0
        if (pcmEnabled) {
            LiveLog.Events.logEventNotice(
                "live.pcm.start",
                buildLogSnapshot(),
                "success"
            )
        } else {
            LiveLog.Events.logError(
                "live.pcm.start",
                buildLogSnapshot(),
                LiveLog.formatPairs("frameResult" to frameResult, "observerResult" to observerResult)
            )
        }
    }

    override fun leaveChannel() {
        // The leave is reported to roleController before any check, so it happens even when there
        // is no engine or no join.
        roleController.postLeft()
        val engine = rtcEngine ?: return
        LiveLog.Events.logEventNotice("live.leave.start", buildLogSnapshot(), "request leave channel")
        // There is nothing to leave when neither joined nor joining, and a second request is
        // ignored while one is pending.
        if (!joined && !joining) {
            LiveLog.Events.logEvent("live.leave.skip", buildLogSnapshot(), "not joined")
            return
        }
        if (leavePending) {
            LiveLog.Events.logEvent("live.leave.skip", buildLogSnapshot(), "leave request in-flight")
            return
        }
        // Set before the request, so an onLeaveChannel that arrives on the engine thread before
        // leaveChannel returns still clears it. The join flags are cleared in onLeaveChannel.
        leavePending = true
        val result = engine.leaveChannel()
        // A rejected request resets all flags here and gives the listener the nonzero result
        // directly.
        if (result != 0) {
            joining = false
            joined = false
            leavePending = false
            LiveLog.Events.logError(
                "live.leave.request",
                buildLogSnapshot(),
                "fail result=$result"
            )
            runOnMain {
                listener.onLeaveChannelRoom(result)
            }
            return
        }
        LiveLog.Events.logEventNotice("live.leave.request", buildLogSnapshot(), "request sent")
    }

    override fun setBroadcaster(broadcaster: Boolean) {
        // Without join info nothing changes. The role and seat tag are stored in joinInfo, so a
        // later applyAudioRole picks them up.
        val info = joinInfo ?: return
        info.clientRoleType = if (broadcaster) 1 else 2
        info.seatStateTag = if (broadcaster) "ON_SEAT" else "OFF_SEAT"
        // Leaving the broadcaster role also clears openMic and disables capture at once; becoming
        // broadcaster does not enable capture.
        if (!broadcaster) {
            info.openMic = false
            setMicEnabled(false)
        }
        roleController.postRoleChange(broadcaster)
        // The engine is updated only while joined and not leaving; otherwise onJoinChannelSuccess
        // applies the stored role.
        if (joined && !leavePending) {
            applyAudioRole("setBroadcaster")
        }
    }

    override fun handleMixingAction(
        action: Message
    ) {
        val engine = rtcEngine ?: return
        // what selects the action: 1 starts the file in the "url" string, 2 pauses, 3 resumes, 4
        // stops, and 5 sets the volume from arg1. Other values are only logged, and a missing
        // bundle is read as empty.
        val data = action.data ?: Bundle()
        LiveLog.Events.logEvent(
            "live.audio.mixing.control",
            buildLogSnapshot(),
            LiveLog.formatPairs("action" to action.what)
        )
        when (action.what) {
            1 -> {
                val path = data.getString("url")
                if (path.isNullOrEmpty()) {
                    LiveLog.Events.logEventPlain("live.audio.mixing.emptyPath", buildLogSnapshot(), "start ignored, empty path")
                } else {
                    // The listener is told before startAudioMixing is called, and an empty or
                    // missing path starts nothing.
                    runOnMain {
                        listener.onPlayAudioMixing(data)
                    }
                    engine.startAudioMixing(path, false, 1)
                    // Volumes are clamped to 0..100, e.g. 150 → 100 and -5 → 0, and the same value
                    // is used for both publish and playout.
                    val volume = data.getInt("volume", 100).coerceIn(0, 100)
                    engine.adjustAudioMixingPublishVolume(volume)
                    engine.adjustAudioMixingPlayoutVolume(volume)
                }
            }
            2 -> {
                engine.pauseAudioMixing()
            }
            3 -> {
                engine.resumeAudioMixing()
            }
            4 -> {
                engine.stopAudioMixing()
            }
            5 -> {
                val volume = action.arg1.coerceIn(0, 100)
                engine.adjustAudioMixingPublishVolume(volume)
                engine.adjustAudioMixingPlayoutVolume(volume)
            }
        }
    }

    override fun setMicMuteState(mute: Boolean) {
        LiveLog.Events.logEvent("live.mic.mute", buildLogSnapshot(), LiveLog.formatPairs("mute" to mute))
        // The flag is stored even when not joined; applyAudioRole applies it to the engine after a
        // join.
        micMuted = mute
        if (joined) {
            rtcEngine?.adjustRecordingSignalVolume(if (mute) 0 else recordingVolume)
        }
    }

    override fun setMicEnabled(enable: Boolean) {
        LiveLog.Events.logEvent("live.mic.switch", buildLogSnapshot(), LiveLog.formatPairs("enable" to enable))
        // Capture changes on the engine at once if one exists, joined or not.
        localAudioEnabled = enable
        applyLocalAudioCapture("localAudioEnable")
    }

    override fun setSpeakerphone(openSpeaker: Boolean) {
        LiveLog.Events.logEvent("live.speaker.route", buildLogSnapshot(), LiveLog.formatPairs("openSpeaker" to openSpeaker))
        rtcEngine?.setEnableSpeakerphone(openSpeaker)
    }

    override fun setRecordingVolumeOverride(volume: Int) {
        // Unlike setMicMuteState, the engine is updated regardless of joined, but only while
        // unmuted.
        recordingVolume = volume
        if (!micMuted) {
            rtcEngine?.adjustRecordingSignalVolume(volume)
        }
    }

    override fun setAudioEnabled(enable: Boolean) {
        LiveLog.Events.logEvent(
            "live.playout.mute",
            buildLogSnapshot(),
            LiveLog.formatPairs("mute" to !enable)
        )
        // Playout is silenced by setting the playback signal volume to 0, and 100 restores it.
        rtcEngine?.adjustPlaybackSignalVolume(if (enable) 100 else 0)
    }

    override fun onMuteStateChanged(isMuted: Boolean) {
    }

    override fun renewToken(
        rtcRoomID: String,
        token: String
    ) {
        // An empty token is ignored. Otherwise it is stored in joinInfo and passed to the engine,
        // and rtcRoomID is used only in the log.
        if (token.isEmpty()) {
            LiveLog.Events.logEventPlain(
                "live.token.renew",
                buildLogSnapshot(),
                LiveLog.formatPairs("rtcRoomID" to rtcRoomID, "tokenEmpty" to true, "skip" to true)
            )
            return
        }
        LiveLog.Events.logEventNotice(
            "live.token.renew",
            buildLogSnapshot(),
            LiveLog.formatPairs("rtcRoomID" to rtcRoomID, "tokenEmpty" to token.isEmpty())
        )
        joinInfo?.token = token
        rtcEngine?.renewToken(token)
    }

    override fun joinChannel(cfgA: RtcJoinConfig) {
        val agoraRTCInfo = cfgA.agoraRTCInfo
        // A missing join info reports -1, and a missing engine reports initErrorCode, or -1 when
        // init had not failed.
        if (agoraRTCInfo == null) {
            LiveLog.Events.logError("live.join.prepare", buildLogSnapshot(), "agoraRTCInfo is null")
            runOnMain { listener.onEnterChannelRoom(-1) }
            return
        }
        val engine = rtcEngine ?: run {
            val code = if (initErrorCode != 0) initErrorCode else -1
            LiveLog.Events.logError(
                "live.join.prepare",
                buildLogSnapshot(agoraRTCInfo),
                LiveLog.formatPairs("engineAvailable" to false, "initErrorCode" to initErrorCode)
            )
            runOnMain { listener.onEnterChannelRoom(code) }
            return
        }
        // The audio state is restored before every join attempt that has an engine, including
        // joins that are then skipped.
        releaseEngineState()
        joinInfo = agoraRTCInfo
        // Capture follows the role and openMic together: role 1 with openMic gives capture on and
        // unmuted; any other role, or openMic false, gives capture off and muted. These values are
        // set before the skip checks below.
        localAudioEnabled = agoraRTCInfo.clientRoleType == 1 && agoraRTCInfo.openMic
        micMuted = !localAudioEnabled
        LiveLog.Events.logEventTarget("live.join.prepare.target", buildLogSnapshot(agoraRTCInfo))
        if (leavePending) {
            LiveLog.Events.logEvent("live.join.skip", buildLogSnapshot(agoraRTCInfo), "leave request in-flight")
            return
        }
        // When already joined, the new join info is applied through applyAudioRole instead of
        // joining again; a join still in flight is left alone.
        if (joined || joining) {
            if (joined) {
                applyAudioRole("joinChannel reuse")
            } else {
                LiveLog.Events.logEvent("live.join.skip", buildLogSnapshot(agoraRTCInfo), "join request in-flight")
            }
            return
        }
        // Capture is set before the request so that the engine joins with the right capture state.
        applyLocalAudioCapture("joinChannel initial.capture", agoraRTCInfo)
        joining = true
        val options = buildChannelMediaOptions(agoraRTCInfo)
        // An invalid uid fails the join locally with -1, e.g. 0 or 3000000000; no request is sent.
        val uid = validateUid(agoraRTCInfo.uid, "joinChannel") ?: run {
            roleController.postFailure(-1)
            joining = false
            joined = false
            runOnMain { listener.onEnterChannelRoom(-1) }
            return
        }
        // The join is reported to roleController before the request, and a nonzero result is
        // reported as a failure right after.
        roleController.postJoin(agoraRTCInfo.clientRoleType == 1)
        val result = engine.joinChannel(agoraRTCInfo.token, agoraRTCInfo.channelName, uid, options)
        if (result != 0) {
            roleController.postFailure(result)
            joining = false
            joined = false
            LiveLog.Events.logError(
                "live.join.request",
                buildLogSnapshot(agoraRTCInfo),
                "fail result=$result"
            )
            runOnMain {
                listener.onEnterChannelRoom(result)
            }
        } else {
            LiveLog.Events.logEventNotice("live.join.request", buildLogSnapshot(agoraRTCInfo), "request sent")
        }
    }

    override fun destroy() {
        // Teardown order: stop PCM, request a leave, and stop mixing while the engine still
        // exists. Then the flags are cleared and rtcEngine is nulled before RtcEngine.destroy, so
        // posted callbacks that check engine identity return.
        SystemClock.elapsedRealtime()
        LiveLog.Events.logEventNotice("live.destroy.start", buildLogSnapshot(), "destroy rtc engine")
        stopPcm()
        leaveChannel()
        rtcEngine?.stopAudioMixing()
        joining = false
        joined = false
        leavePending = false
        rtcEngine = null
        RtcEngine.destroy()
        RtcStatusBroadcaster.releaseOwner(this)
        LiveLog.Events.logEventNotice("live.destroy.success", buildLogSnapshot(), "rtc engine destroyed")
        SystemClock.elapsedRealtime()
    }

    fun isPublishingMic(
        info: AgoraChannelInfo? = joinInfo
    ): Boolean {
        // True only for role 1; null info gives false.
        return info?.clientRoleType == 1
    }

    // Re-applies role, capture, channel options and recording volume for the current join info.
    fun applyAudioRole(
        reason: String
    ) {
        // With no engine or no join info it returns silently, and when not joined it only logs, so
        // calls before a join take effect later from onJoinChannelSuccess.
        val engine = rtcEngine ?: return
        val info = joinInfo ?: return
        if (!joined) {
            LiveLog.Events.logEvent(
                "live.audio.apply.skip",
                buildLogSnapshot(info),
                LiveLog.formatPairs("reason" to reason)
            )
            return
        }
        val publishing = isPublishingMic(info)
        roleController.postRoleChange(info.clientRoleType == 1)
        // A rejected role change is reported but does not stop the capture, options and volume
        // steps.
        val roleResult = engine.setClientRole(info.clientRoleType)
        if (roleResult != 0) {
            roleController.postFailure(roleResult)
        }
        LiveLog.Events.logEventResult(
            "live.audio.apply.role",
            roleResult,
            buildLogSnapshot(info),
            LiveLog.formatPairs("reason" to reason)
        )
        applyLocalAudioCapture("$reason.capture", info)
        val optionsResult = engine.updateChannelMediaOptions(buildChannelMediaOptions(info))
        LiveLog.Events.logEventResult(
            "live.audio.apply.options",
            optionsResult,
            buildLogSnapshot(info),
            LiveLog.formatPairs("reason" to reason, "publishMic" to publishing, "mute" to micMuted)
        )
        // The recording volume is set last, so a muted mic stays at 0 whatever the earlier steps
        // did.
        engine.adjustRecordingSignalVolume(if (micMuted) 0 else recordingVolume)
    }

    fun applyLocalAudioCapture(
        reason: String,
        info: AgoraChannelInfo? = joinInfo
    ) {
        // The engine gets the current localAudioEnabled; info is only used for the log snapshot.
        val engine = rtcEngine ?: return
        val enable = localAudioEnabled
        val result = engine.enableLocalAudio(enable)
        LiveLog.Events.logEventResult(
            "live.audio.capture",
            result,
            buildLogSnapshot(info),
            LiveLog.formatPairs("reason" to reason, "enable" to enable)
        )
    }

    // Returns the uid as an Int, or null when it is not a positive Int value.
    fun validateUid(
        uid: Long,
        scene: String
    ): Int? {
        // Examples: 42 → 42, 0 → null, 2147483648 → null.
        if (uid <= 0 || uid > Int.MAX_VALUE) {
            LiveLog.Events.logError(
                "live.uid.invalid",
                buildLogSnapshot(),
                LiveLog.formatPairs("scene" to scene, "uid" to uid, "outOfRange" to true)
            )
            return null
        }
        return uid.toInt()
    }

    private fun buildChannelMediaOptions(
        info: AgoraChannelInfo
    ): ChannelMediaOptions {
        // Only role 1 publishes the microphone track. Audio is always subscribed and video never
        // is, and the channel profile matches the one initEngine sets.
        val publish = info.clientRoleType == 1
        return ChannelMediaOptions().apply {
            clientRoleType = info.clientRoleType
            channelProfile = 1
            publishMicrophoneTrack = publish
            autoSubscribeAudio = true
            enableAudioRecordingOrPlayout = true
            autoSubscribeVideo = false
        }
    }

    /**
     * Public access to the same options the join and role updates use.
     */
    fun createChannelMediaOptions(
        info: AgoraChannelInfo
    ): ChannelMediaOptions {
        return buildChannelMediaOptions(info)
    }

    /**
     * Empty here; it is open so a subclass can react to relay state changes forwarded by
     * eventHandler.
     */
    open fun onChannelRelayStateChanged(
        state: Int,
        code: Int
    ) {
    }

    // Maps an Agora network quality level to a random score within the band of that level.
    fun mapQualityToScore(
        quality: Int
    ): Int {
        // Each call draws a new random score within the band for the level, e.g. 3 → anything from
        // 51 to 150. Level 6 gives -1, and 0 or any unlisted level gives 0.
        return when (quality) {
            1,
            2 -> (1..50).random()
            3 -> (51..150).random()
            4,
            5 -> (151..300).random()
            6 -> -1
            else -> 0
        }
    }

    // Reports a join still in flight as failed; returns whether one was in flight.
    fun checkJoinCallbackFailed(
        errorCode: Int,
        source: String
    ): Boolean {
        // Example: joining true, joined false, errorCode 17 → the failure is reported, all flags
        // are cleared, and the listener gets onEnterChannelRoom(17); the result is true. With no
        // join in flight, nothing changes and the result is false.
        if (!joining || joined) {
            return false
        }
        roleController.postFailure(errorCode)
        joining = false
        joined = false
        leavePending = false
        RtcStatusBroadcaster.broadcastActive(false)
        LiveLog.Events.logError(
            "live.join.callback.fail",
            buildLogSnapshot(),
            "source=$source errorCode=$errorCode"
        )
        runOnMain {
            listener.onEnterChannelRoom(errorCode)
            listener.onTrackEvent(true, "agora join fail source=$source code=$errorCode")
        }
        return true
    }

    fun releaseEngineState() {
        // Acts only after an init that created an engine, when both the context and the engine are
        // set.
        if (appContext == null || rtcEngine == null) {
            return
        }
        RtcSoundCard3AController.restoreAgora(engineState)
    }

    fun getEngine()
            = rtcEngine

    /**
     * Flags are read at call time, so callers that log before changing a flag record the old
     * value. When there is no join info, the uid falls back to the room user's.
     */
    fun buildLogSnapshot(info: AgoraChannelInfo? = joinInfo): LiveLog.Events.Snapshot {
        return LiveLog.Events.Snapshot(
            rtcRoomId = info?.rtcRoomId,
            channelName = info?.channelName,
            uid = info?.uid ?: user.getUID(),
            clientRoleType = info?.clientRoleType,
            entryState = info?.identityTag,
            seatStateTag = info?.seatStateTag,
            openMic = info?.openMic,
            joined = joined,
            joining = joining,
            leavePending = leavePending,
            localAudioEnabled = localAudioEnabled,
            micMuted = micMuted,
            pcmEnabled = pcmEnabled
        )
    }

    fun rtcStateSummary(info: AgoraChannelInfo? = joinInfo): String {
        // The same snapshot the logs use, rendered as text by describeSnapshot.
        val snapshot = buildLogSnapshot(info)
        return LiveLog.Events.describeSnapshot(snapshot)
    }

}
