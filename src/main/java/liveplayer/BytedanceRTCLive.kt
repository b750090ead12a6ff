/*
 * Wraps the ByteRTC engine as an RtcService for one audio chat room. initEngine creates the engine
 * and applies the sound-card decision, joinRoom creates and joins a room from the seat settings,
 * and setPublishEnabled moves visibility and audio publishing toward the seat's target. Engine and
 * room callbacks arrive on SDK threads and are reposted to the main-thread handler. There most of
 * them check the destroyed flag and whether rtcRoom is still the room they were created for, so
 * late events from a left room are dropped. The joined, joining, userVisible, audioPublished and
 * videoPublished flags are shared by these callbacks and the control methods, and leaveRoom resets
 * them together. Audio mixing runs through media player 0, which reports progress and end back as
 * listener messages.
 */
package liveplayer

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Log

import app.log.LoggerUtil
import app.math.RtcSoundCard3AController
import app.math.RtcSoundCard3ADecision
import app.rtc.RoomUser
import app.rtc.RtcConfig
import app.rtc.RtcEventListener
import app.rtc.RtcModules
import app.rtc.RtcRoleReporter
import app.rtc.RtcService
import app.rtc.VolumeInfo
import app.util.JsonParams

import com.ss.bytertc.engine.IAudioFrameProcessor
import com.ss.bytertc.engine.IMediaPlayerEventHandler
import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.RTCRoomConfig
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.UserInfo
import com.ss.bytertc.engine.audio.IMediaPlayer
import com.ss.bytertc.engine.data.AudioChannel
import com.ss.bytertc.engine.data.AudioFormat
import com.ss.bytertc.engine.data.AudioMixingType
import com.ss.bytertc.engine.data.AudioProcessorMethod
import com.ss.bytertc.engine.data.AudioPropertiesConfig
import com.ss.bytertc.engine.data.AudioRoute
import com.ss.bytertc.engine.data.AudioSampleRate
import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo
import com.ss.bytertc.engine.data.MediaPlayerConfig
import com.ss.bytertc.engine.data.PlayerError
import com.ss.bytertc.engine.data.PlayerState
import com.ss.bytertc.engine.data.PublishState
import com.ss.bytertc.engine.data.PublishStateChangeReason
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo
import com.ss.bytertc.engine.data.RemoteStreamKey
import com.ss.bytertc.engine.data.SEICountPerFrame
import com.ss.bytertc.engine.data.StreamIndex
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler
import com.ss.bytertc.engine.type.AudioProfileType
import com.ss.bytertc.engine.type.AudioSceneType
import com.ss.bytertc.engine.type.ChannelProfile
import com.ss.bytertc.engine.type.NetworkQualityStats
import com.ss.bytertc.engine.type.RTCRoomStats
import com.ss.bytertc.engine.type.UserVisibilityChangeError
import com.ss.bytertc.engine.utils.IAudioFrame

import org.json.JSONArray
import org.json.JSONObject

/**
 * user supplies the local uid used for UserInfo, volume reports and SEI; listener receives every
 * result, failure and tracking event.
 */
internal open class BytedanceRTCLive(
    val user: RoomUser,
    val listener: RtcEventListener
) : RtcService {
    /**
     * Read on SDK threads by the audio processor and callbacks while initEngine and destroy set
     * it, so it is volatile; destroy nulls it before teardown so captured-engine comparisons fail
     * afterwards.
     */
    @Volatile
    private var rtcVideo: RTCVideo? = null

    /**
     * The room currently owned; room callbacks compare it against their own snapshot, so once
     * leaveRoom nulls it or a new room replaces it, events from the old room are ignored.
     */
    @Volatile
    var rtcRoom: RTCRoom? = null

    /**
     * Set by joinRoom from the mixer module; its audioEnabled is the on-seat target that
     * setPublishEnabled and the visibility callback converge to.
     */
    var seatInfo: SeatInfo? = null
    /**
     * Becomes true only when the room reports state 0; until then setPublishEnabled sets
     * visibility but does not publish audio.
     */
    private var joined = false
    /**
     * True from room creation until state 0 or a failure path runs leaveRoom; together with joined
     * it stops joinRoom from creating a second room.
     */
    private var joining = false
    /**
     * Set only when publishStreamAudio(true) returns 0 or a publish-state callback reports
     * PUBLISHED; cleared on unpublish, leave, or when the user becomes hidden while on seat.
     */
    private var audioPublished = false
    /**
     * Turned on by a successful SEI send, so that disabling publishing also calls
     * publishStreamVideo(false).
     */
    private var videoPublished = false
    /**
     * Mirrors the last successful setUserVisibility or visibility callback; starts true and
     * leaveRoom resets it to true.
     */
    private var userVisible = true

    /**
     * Read from the audio frame thread; destroy sets it once and only initEngine clears it again.
     */
    @Volatile
    private var destroyed = false

    /**
     * Last value passed to muteCapture, kept even when no engine exists; isActive returns it.
     */
    private var captureMuted = false

    private var appContext: Context? = null

    private var mediaPlayer: IMediaPlayer? = null

    @Volatile
    private var audioFrameProcessor: IAudioFrameProcessor? = null

    /**
     * Starts from the decision for status code -1, is replaced by decide in initEngine and then by
     * whatever apply3ABytedance returns; getState exposes its rtc3AAction.
     */
    private var audioConfig = RtcSoundCard3ADecision.fromAudioStatusCode(-1)

    /**
     * Every SDK callback posts its work here, so flag changes happen on the same thread as the
     * control methods.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Posted when play or resume is requested before an engine exists; if the engine is still
     * missing when it runs, the listener gets a failure message with what = -1.
     */
    private val engineCheckTask = Runnable {
        if (rtcVideo == null) {
            listener.onAudioMixingMessage(Message.obtain().apply {
                what = -1
            })
        }
    }
    /**
     * Receives join, joined, left, role-change, role-result and failure notifications, keyed by
     * RTC_ROOM_ID rather than the joined room's id.
     */
    private val roleReporter = RtcRoleReporter(RTC_ROOM_ID, listener)

    private val videoEventHandler = object : IRTCVideoEventHandler() {
        override fun onError(err: Int) {
            super.onError(err)
            // Engine errors after destroy are dropped; others are reported as error track events
            // with the SDK's description.
            if (destroyed) return
            listener.onTrackEvent(true, "onError: ${RTCVideo.getErrorDescription(err)}")

        }

        override fun onFirstRemoteAudioFrame(streamKey: RemoteStreamKey?) {
            super.onFirstRemoteAudioFrame(streamKey)
            // Posted so the check runs on the main thread; the first frame is reported only while
            // a room is held.
            mainHandler.post {
                if (!destroyed && rtcRoom != null) {
                    listener.onRemoteAudioFirstFrame(streamKey?.userId)
                }
            }
        }

        override fun onLocalAudioPropertiesReport(audioPropertiesInfos: Array<out LocalAudioPropertiesInfo?>) {
            // Only the first local entry is used; with no entry or no room at report time, nothing
            // is posted.
            val localAudioProperties = audioPropertiesInfos.firstOrNull() ?: return
            // Captured on the SDK thread and compared inside the post, so a report taken before a
            // leave or rejoin is not applied to the next room.
            val roomSnapshot = rtcRoom ?: return
            mainHandler.post {
                if (destroyed || rtcRoom != roomSnapshot || !joined) {
                    return@post
                }
                listener.onVolumeInfo(
                    VolumeInfo(user.uid, localAudioProperties.audioPropertiesInfo.linearVolume),
                    true,
                    false,
                    false
                )
                listener.onTrackEvent(
                    false,
                    "onLocalAudio volume:$${localAudioProperties.audioPropertiesInfo.linearVolume}"
                )

                // The SEI broadcast needs all four conditions: the same room, seat audio enabled,
                // visible, and audio actually published.
                if (rtcRoom != roomSnapshot || seatInfo?.audioEnabled != true || !userVisible || !audioPublished) {
                    return@post
                }
                // The local volume is also broadcast to the room as an SEI message.
                val message = JsonParams().apply {
                    // For uid 42 at volume 120 this builds
                    // {"regions":[{"uid":"42","volume":120}]}, with the uid sent as a string.
                    put(
                        "regions",
                        JSONArray().apply {
                            put(
                                JsonParams().apply {
                                    put("uid", user.uid.toString())
                                    put("volume", localAudioProperties.audioPropertiesInfo.linearVolume)
                                }.json
                            )
                        }
                    )
                }.json.toString()
                rtcVideo?.let { rtc ->
                    val sendSEIMessageResult = rtc.sendSEIMessage(
                        StreamIndex.STREAM_INDEX_MAIN,
                        message.toByteArray(),
                        1,
                        SEICountPerFrame.SEI_COUNT_PER_FRAME_SINGLE,
                    )
                    // A non-negative result marks the video stream as published, which makes a
                    // later setPublishEnabled(false) unpublish video too.
                    if (sendSEIMessageResult >= 0) {
                        videoPublished = true
                    }
                    listener.onTrackEvent(
                        false,
                        "sendSEIMessage:$message ,result:$sendSEIMessageResult"
                                + ",loop=${Looper.getMainLooper() == Looper.myLooper()}",
                    )
                }
            }
        }

        override fun onRemoteAudioPropertiesReport(
            audioPropertiesInfos: Array<out RemoteAudioPropertiesInfo?>,
            audioPropertiesConfig: Int,
        ) {
            mainHandler.post {
                if (destroyed) return@post
                // Each remote entry is reported separately; the second argument is true only for
                // the last index, and an empty array reports nothing.
                audioPropertiesInfos.forEachIndexed { index, info ->
                    try {
                        // A null entry or a user id that is not a number throws here; the catch
                        // skips only that entry and continues with the rest.
                        listener.onVolumeInfo(
                            VolumeInfo(info!!.streamKey.userId.toLong(), info.audioPropertiesInfo.linearVolume),
                            index == audioPropertiesInfos.size - 1,
                            false,
                            false
                        )
                        listener.onTrackEvent(false, "onRemoteAudio volume:$${info.audioPropertiesInfo.linearVolume}")
                    } catch (_: Exception) {
                    }

                }
            }
        }

        override fun onWarning(warn: Int) {
            super.onWarning(warn)
            // Warnings after destroy are dropped; others are tracked as error events with the
            // SDK's description.
            if (destroyed) return
            listener.onTrackEvent(true, "onWarning: ${RTCVideo.getErrorDescription(warn)}")

        }
    }
    /**
     * Only events for player id 0 are handled, matching the player handleAudioMixing obtains.
     */
    private val mediaPlayerEventHandler = object : IMediaPlayerEventHandler {
        override fun onMediaPlayerPlayingProgress(playerId: Int, progress: Long) {
            if (playerId != 0) return
            mainHandler.post {
                if (destroyed) return@post
                if (rtcVideo == null) {
                    LoggerUtil.error(LOG_TAG, "onMediaPlayerPlayingProgress mRTCVideo is null")
                    return@post
                }
                val player = mediaPlayer
                if (player == null) {
                    LoggerUtil.error(LOG_TAG, "onMediaPlayerPlayingProgress mRTCVideo.getMediaPlayer is null")
                    return@post
                }
                // Progress goes out as what = 2 with a total_time and current_time bundle, for
                // example 180000 and 42500 for a track 42.5 seconds into three minutes.
                val msg = Message.obtain()
                msg.what = 2
                val data = msg.data ?: Bundle()
                data.putLong("total_time", player.totalDuration)
                data.putLong("current_time", progress)
                msg.data = data
                listener.onAudioMixingMessage(msg)
            }
        }

        // FAILED becomes what = -1 and FINISHED becomes what = 6; every other state is ignored.
        override fun onMediaPlayerStateChanged(playerId: Int, state: PlayerState, error: PlayerError?) {
            if (playerId != 0) return
            mainHandler.post {
                if (destroyed) return@post
                when (state) {
                    PlayerState.FAILED ->
                        listener.onAudioMixingMessage(Message.obtain().apply {
                            what = -1
                        })

                    PlayerState.FINISHED ->
                        listener.onAudioMixingMessage(Message.obtain().apply {
                            what = 6
                        })

                    else -> { /* no-op */ }
                }
            }
        }
    }

    override fun getRoomId(): String = RTC_ROOM_ID

    override fun onAudioRouteChanged(isSpeaker: Boolean) {}

    override fun getState(): Int = audioConfig.rtc3AAction

    override fun isActive(): Boolean = captureMuted


    /**
     * Called on every joinRoom; it does nothing before initEngine or after destroy, because both
     * fields are null then.
     */
    private fun releaseAudioConfig() {
        if (rtcVideo == null || appContext == null) return
        RtcSoundCard3AController.isFallbackNeeded(audioConfig)
    }

    /**
     * A second call while an engine exists does nothing. The 3A decision is made before the engine
     * exists and applied to it afterwards, and apply3ABytedance's result replaces it.
     */
    override fun initEngine(context: Application, info: RtcConfig) {
        if (rtcVideo != null) return
        destroyed = false
        try {
            appContext = context.applicationContext
            audioConfig = RtcSoundCard3AController.decide(context, RTC_ROOM_ID, info.role)
            val engine = RTCVideo.createRTCVideo(
                context,
                info.appKey,
                videoEventHandler,
                null,
                null
            ) ?: throw IllegalStateException("Bytedance RTC engine creation failed")

            rtcVideo = engine
            // These reports drive onLocalAudioPropertiesReport and onRemoteAudioPropertiesReport,
            // and with them the volume callbacks and SEI broadcast.
            engine.enableAudioPropertiesReport(
                AudioPropertiesConfig(
                    500,
                    true,
                    true,
                )
            )
            audioConfig = RtcSoundCard3AController.apply3ABytedance(engine, audioConfig)
            engine.setDefaultAudioRoute(AudioRoute.AUDIO_ROUTE_SPEAKERPHONE)
        } catch (e: Throwable) {
            // Any failure tears down what was built and rethrows. A failure inside destroy is
            // attached as suppressed rather than hiding the original. A later initEngine can retry
            // because it resets destroyed.
            try {
                destroy()
            } catch (suppressed: Throwable) {
                e.addSuppressed(suppressed)
            }
            throw e
        }
    }

    /**
     * Does nothing without an engine or after destroy. The registered processor forwards only
     * recorded microphone frames, requested as 16 kHz mono, to listener.onCapturedAudioData; the
     * other frame kinds are ignored.
     */
    override fun startAudioProcessor() {
        val video = rtcVideo ?: return
        if (destroyed) return

        val processor = object : IAudioFrameProcessor {
            override fun onProcessPlayBackAudioFrame(frame: IAudioFrame?): Int {
                return 0
            }

            override fun onProcessRemoteUserAudioFrame(userInfo: RemoteStreamKey?, frame: IAudioFrame?): Int {
                return 0
            }

            override fun onProcessRecordAudioFrame(audioFrame: IAudioFrame): Int {
                // The SDK may still deliver frames to a processor that was replaced or cleared;
                // comparing against the field and the captured engine keeps such a processor
                // silent.
                if (destroyed || rtcVideo != video || audioFrameProcessor !== this) return 0
                listener.onCapturedAudioData(audioFrame.getDataBuffer(), audioFrame.data_size())
                return 0
            }

            override fun onProcessEarMonitorAudioFrame(frame: IAudioFrame?): Int {
                return 0
            }

            override fun onProcessScreenAudioFrame(frame: IAudioFrame?): Int {
                return 0
            }
        }

        // The field is set before registration, so the first delivered frame already passes the
        // identity check.
        audioFrameProcessor = processor
        video.registerAudioProcessor(processor)
        video.enableAudioProcessor(
            AudioProcessorMethod.AUDIO_FRAME_PROCESSOR_RECORD,
            AudioFormat(
                AudioSampleRate.AUDIO_SAMPLE_RATE_16000,
                AudioChannel.AUDIO_CHANNEL_MONO
            )
        )
    }

    override fun setCaptureEnabled(enabled: Boolean) {
        val video = rtcVideo ?: return
        if (enabled) {
            video.startAudioCapture()
        } else {
            video.stopAudioCapture()
        }
    }

    /**
     * The room id argument is ignored; the token applies only to the room currently held.
     */
    override fun updateToken(rtcRoomID: String, token: String) {
        rtcRoom?.updateToken(token)
    }

    /**
     * The seat target and role change are recorded even with no room; the room steps below run
     * only when a room is held.
     */
    override fun setPublishEnabled(enabled: Boolean) {
        val seat = seatInfo ?: return
        seat.audioEnabled = enabled
        roleReporter.postRoleChange(enabled)
        val roomSnapshot = rtcRoom ?: return
        if (!enabled) {
            setCaptureEnabled(false)
            if (audioPublished) {
                // Each published stream is unpublished only after visibility is confirmed true. If
                // either call fails, the method returns with the flag still set, so a later call
                // retries.
                if (!setUserVisibility(roomSnapshot, true) || roomSnapshot.publishStreamAudio(false) != 0) return
                audioPublished = false
            }
            if (videoPublished) {
                if (!setUserVisibility(roomSnapshot, true) || roomSnapshot.publishStreamVideo(false) != 0) return
                videoPublished = false
            }
            // Hiding comes last; setUserVisibility treats hiding an already hidden user as
            // success.
            setUserVisibility(roomSnapshot, false)
            return
        }
        if (!setUserVisibility(roomSnapshot, true)) return
        // Before state 0 only visibility is raised; the state-0 handler calls this method again,
        // and that call publishes.
        if (!joined || audioPublished) return
        setCaptureEnabled(true)
        if (roomSnapshot.publishStreamAudio(true) == 0) audioPublished = true
    }

    override fun setCaptureVolume(volume: Int) {
        rtcVideo?.setCaptureVolume(StreamIndex.STREAM_INDEX_MAIN, volume)
    }

    /**
     * 1 maps to standard stereo, 2 to HD, and any other value to the default profile; joinRoom
     * always uses 2.
     */
    override fun setAudioProfile(profile: Int) {
        val video = rtcVideo ?: return
        val bytedanceProfile = when (profile) {
            1 -> AudioProfileType.AUDIO_PROFILE_STANDARD_STEREO
            2 -> AudioProfileType.AUDIO_PROFILE_HD
            else -> AudioProfileType.AUDIO_PROFILE_DEFAULT
        }
        video.setAudioProfile(bytedanceProfile)
    }

    override fun setAudioEnabled(enabled: Boolean) {
        // Playback is silenced by volume 0 rather than stopped, and restored to 100.
        rtcVideo?.setPlaybackVolume(if (enabled) 100 else 0)
    }

    /**
     * Applied in joinRoom with the seat's audioEnabled value.
     */
    private fun setRuntimeAudioPlayback(enabled: Boolean) {
        val parameters = JSONObject().put("rtc.audio_enable_playback_post", enabled)
        rtcVideo?.setRuntimeParameters(parameters)
    }

    override fun setSpeakerEnabled(enabled: Boolean) {
        val video = rtcVideo ?: return
        video.setAudioRoute(
            if (enabled) AudioRoute.AUDIO_ROUTE_SPEAKERPHONE else AudioRoute.AUDIO_ROUTE_DEFAULT
        )
    }

    /**
     * The field is nulled first, so frames already in flight stop forwarding at once; the SDK
     * calls are skipped after destroy because destroy makes them itself.
     */
    override fun clearAudioProcessor() {
        audioFrameProcessor = null
        val video = rtcVideo
        if (video != null && !destroyed) {
            video.disableAudioProcessor(AudioProcessorMethod.AUDIO_FRAME_PROCESSOR_RECORD)
            video.registerAudioProcessor(null)
        }
    }

    /**
     * True only when joined, visible, publishing audio, and the seat asks for audio.
     */
    fun isReadyToPublish(): Boolean = joined && userVisible && audioPublished && seatInfo?.audioEnabled == true

    override fun joinRoom(info: RtcModules) {
        // Without an engine the join fails immediately with -1.
        val video = rtcVideo ?: run {
            listener.onEnterChannelRoom(-1)
            return
        }
        if (destroyed || rtcVideo != video) return
        // Without a mixer module the call is ignored and seatInfo keeps its old value.
        val audioModule = info.mixerModule ?: return
        releaseAudioConfig()
        // Replaced on every call, so a repeated joinRoom changes the seat target used by later
        // publish decisions.
        seatInfo = audioModule
        // Only the first call creates a room; calls made while joining or joined fall through to
        // only updating capture and publishing.
        if (!joined && !joining) {
            joining = true
            roleReporter.postJoin(audioModule.audioEnabled)
            muteCapture(!audioModule.captureEnabled)
            val newRoom = video.createRTCRoom(audioModule.roomId)
            if (newRoom == null) {
                roleReporter.postFailure(-1)
                joining = false
                listener.onEnterChannelRoom(-1)
                return
            }
            newRoom.setRTCRoomEventHandler(createRoomEventHandler(newRoom))
            val userInfo = UserInfo(user.uid.toString(), "")
            val roomConfig = RTCRoomConfig(ChannelProfile.CHANNEL_PROFILE_CHAT_ROOM, false, false, true, false)
            // Stored before visibility and join, so the new room's callbacks match their snapshot
            // as soon as they arrive.
            rtcRoom = newRoom
            userVisible = true
            audioPublished = false
            videoPublished = false
            // Initial visibility follows the seat. On failure leaveRoom destroys the room and
            // resets joining, and the join is reported as -1.
            if (!setUserVisibility(newRoom, audioModule.audioEnabled)) {
                leaveRoom()
                listener.onEnterChannelRoom(-1)
                return
            }
            video.setAudioScene(AudioSceneType.AUDIO_SCENE_HIGH_QUALITY_CHATROOM)
            setAudioProfile(2)
            setRuntimeAudioPlayback(audioModule.audioEnabled)
            setCaptureEnabled(audioModule.audioEnabled)
            // Success is not reported here; it comes from onRoomStateChanged state 0. A non-zero
            // result leaves and is passed on as the error code.
            val result = newRoom.joinRoom(audioModule.token, userInfo, roomConfig)
            if (result != 0) {
                leaveRoom()
                listener.onEnterChannelRoom(result)
            }
            return
        }
        muteCapture(!audioModule.captureEnabled)
        setCaptureEnabled(audioModule.audioEnabled)
        setPublishEnabled(audioModule.audioEnabled)
    }

    // Message codes: 1 play, 2 pause, 3 resume, 4 stop, 5 volume (arg1).
    override fun handleAudioMixing(action: Message) {
        // Play, pause, resume and stop cancel any pending engine check. Without an engine only
        // play and resume schedule one, so a failure is still reported.
        when (action.what) {
            1, 3, 2, 4 -> mainHandler.removeCallbacks(engineCheckTask)
        }
        val video = rtcVideo ?: run {
            if (action.what == 1 || action.what == 3) {
                mainHandler.post(engineCheckTask)
            }
            return
        }
        if (destroyed || rtcVideo != video) return
        Log.e(LOG_TAG, "audioMixingControl: ${Looper.myLooper() == Looper.getMainLooper()}")
        val data = action.data
        // Player 0 is fetched once and its event handler attached once; later calls reuse the
        // cached player until destroy clears it.
        val player = mediaPlayer ?: video.getMediaPlayer(0)
        if (mediaPlayer == null && player != null) {
            player.setEventHandler(mediaPlayerEventHandler)
            mediaPlayer = player
        }
        if (player == null) {
            LoggerUtil.error(LOG_TAG, "mRTCVideo.getMediaPlayer is null")
            return
        }
        when (action.what) {
            1 -> {
                // Play needs a non-empty bundle with a url. onPlayAudioMixing runs before opening,
                // and the engine and player are checked again afterwards in case that callback
                // changed them.
                if (data.isEmpty) return
                listener.onPlayAudioMixing(data)
                if (rtcVideo != video || mediaPlayer !== player) return
                val url = data.getString("url")
                val config = MediaPlayerConfig()
                // Progress every 500 ms is what produces the what = 2 messages.
                config.callbackOnProgressInterval = 500L
                player.open(url, config)
            }

            2 -> player.pause()
            3 -> player.resume()
            4 -> player.stop()
            5 -> {
                // arg1 is clamped to 0..100, so 150 becomes 100 and -5 becomes 0; the volume
                // applies to both local playout and the published mix.
                var volume = action.arg1
                if (volume > 100) volume = 100
                player.setVolume(
                    if (volume >= 0) volume else 0,
                    AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH
                )
            }
        }
    }

    /**
     * The mute state is recorded even without an engine, so isActive reflects it either way.
     */
    override fun muteCapture(muted: Boolean) {
        captureMuted = muted
        rtcVideo?.muteAudioCapture(StreamIndex.STREAM_INDEX_MAIN, muted)
    }

    /**
     * Hiding an already hidden user succeeds without an SDK call, while showing always calls the
     * SDK. On failure the code is reported and userVisible keeps its old value; true means the SDK
     * returned 0.
     */
    fun setUserVisibility(room: RTCRoom, visible: Boolean): Boolean {
        if (!visible && !userVisible) return true
        val result = room.setUserVisibility(visible)
        if (result != 0) {
            roleReporter.postFailure(result)
            return false
        }
        userVisible = visible
        return true
    }

    override fun release() {
        // Leaves the room but keeps the engine; does nothing after destroy.
        if (destroyed) return
        SystemClock.elapsedRealtime()
        leaveRoom()
        SystemClock.elapsedRealtime()
    }

    override fun destroy() {
        if (destroyed) return
        // The flag is set and the fields detached first, so callbacks running meanwhile return
        // early instead of touching a half-torn-down engine.
        destroyed = true
        val video = rtcVideo
        rtcVideo = null
        val player = mediaPlayer
        mediaPlayer = null
        audioFrameProcessor = null
        appContext = null
        // Drops every pending post, including a scheduled engineCheckTask and callbacks still
        // queued.
        mainHandler.removeCallbacksAndMessages(null)
        SystemClock.elapsedRealtime()
        try {
            // leaveRoom skips stopAudioCapture once destroyed is set, so capture is stopped here
            // on the captured engine instead.
            leaveRoom()
            video?.stopAudioCapture()
            video?.disableAudioProcessor(AudioProcessorMethod.AUDIO_FRAME_PROCESSOR_RECORD)
            video?.registerAudioProcessor(null)
            player?.stop()
        } finally {
            // In a finally block, so the engine is destroyed even if an earlier step throws.
            if (video != null) {
                RTCVideo.destroyRTCVideo()
            }
        }
        SystemClock.elapsedRealtime()
    }

    /**
     * Reports left even when no room is held. rtcRoom is cleared before the room is destroyed, so
     * that room's remaining callbacks fail their snapshot check.
     */
    open fun leaveRoom() {
        roleReporter.postLeft()
        val roomSnapshot = rtcRoom
        rtcRoom = null
        joined = false
        joining = false
        userVisible = true
        audioPublished = false
        videoPublished = false
        if (!destroyed) {
            rtcVideo?.stopAudioCapture()
        }
        roomSnapshot?.destroy()
    }

    private fun createRoomEventHandler(roomSnapshot: RTCRoom): RoomEventHandler = RoomEventHandler(roomSnapshot)

    /**
     * These codes end a join attempt while joining; onRoomStateChanged checks them before its own
     * state branches.
     */
    private fun isHandledErrorCode(code: Int): Boolean {
        return code == -1084 ||
            code == -1017 ||
            code == -1009 ||
            code == -1004 ||
            code == -1007 ||
            code == -1006 ||
            code == -1001 ||
            code == -1000 ||
            code == -1027 ||
            code == -1026 ||
            code == -1025 ||
            code == -1014 ||
            code == -1013 ||
            code == -1012 ||
            code == -1011
    }

    /**
     * Bound to one room. Each callback posts to the main thread and drops the event if destroyed
     * is set or that room is no longer current.
     */
    inner class RoomEventHandler(private val roomSnapshot: RTCRoom) : IRTCRoomEventHandler() {
        override fun onRoomStateChanged(roomId: String, uid: String, state: Int, extraInfo: String?) {
            mainHandler.post {
                if (destroyed || rtcRoom != roomSnapshot) return@post
                // While joining, any listed code aborts the attempt here, so, for example, -1001
                // during a join takes this path rather than the -1001 branch below.
                if (joining && isHandledErrorCode(state)) {
                    leaveRoom()
                    listener.onEnterChannelRoom(state)
                    return@post
                }
                when (state) {
                    0 -> {
                        joined = true
                        joining = false
                        roleReporter.postJoined()
                        // Now that joined is true, re-running setPublishEnabled with the seat
                        // target publishes audio if the seat wants it.
                        seatInfo?.let { setPublishEnabled(it.audioEnabled) }
                        // A missing or empty extraInfo reports success as type 0. Unparsable JSON
                        // or a missing join_type also counts as 0. A non-zero type such as
                        // {"join_type":1} only tracks the join without calling onEnterChannelRoom.
                        val joinType = if (extraInfo.isNullOrEmpty()) {
                            listener.onEnterChannelRoom(0)
                            0
                        } else {
                            val response = runCatching { JSONObject(extraInfo) }.getOrNull()
                            val type = response?.optInt("join_type") ?: 0
                            if (type == 0) {
                                listener.onEnterChannelRoom(0)
                            }
                            type
                        }
                        listener.onTrackEvent(
                            false,
                            "bytedance rtc join success,type=$joinType,loop=${Looper.getMainLooper() == Looper.myLooper()}"
                        )
                    }

                    -1001 -> {
                        // Reached only when not joining; it leaves and reports the code.
                        leaveRoom()
                        listener.onEnterChannelRoom(state)
                        listener.onTrackEvent(false, "bytedance rtc join fail")
                    }

                    -1004 -> {
                        // The room is left and tracked, but no enter or leave result is sent to
                        // the listener.
                        leaveRoom()
                        listener.onTrackEvent(false, "bytedance rtc duplicate login")
                    }

                    -1011, -1009, -1006, -1084 -> {
                        // These codes leave the room and report a server kick followed by a leave
                        // result of 0.
                        leaveRoom()
                        listener.onKickFromServer(state)
                        listener.onLeaveChannelRoom(0)
                        listener.onTrackEvent(false, "bytedance rtc kicked out")
                    }

                    else -> Log.e(LOG_TAG, "onRoomStateChanged: state=$state,extraInfo=$extraInfo")
                }
            }
        }

        override fun onLeaveRoom(stats: RTCRoomStats) {
            mainHandler.post {
                if (destroyed || rtcRoom != roomSnapshot) return@post
                // Only the flags change here; the room object and publish flags are left as they
                // are.
                joined = false
                joining = false
                listener.onTrackEvent(false, "bytedance rtc onLeaveRoom")
            }
        }

        override fun onUserLeave(uid: String?, reason: Int) {
            mainHandler.post {
                if (destroyed || rtcRoom != roomSnapshot) return@post
                listener.onUserLeave(uid)
            }
        }

        override fun onAudioPublishStateChanged(
            roomId: String,
            uid: String,
            state: PublishState,
            reason: PublishStateChangeReason
        ) {
            mainHandler.post {
                if (destroyed || rtcRoom != roomSnapshot) return@post
                // Changes caused by PUBLISH or UNPUBLISH are ignored; for any other reason
                // audioPublished is overwritten from the reported state.
                if (reason == PublishStateChangeReason.PUBLISH || reason == PublishStateChangeReason.UNPUBLISH) return@post
                audioPublished = state == PublishState.PUBLISHED
                listener.onTrackEvent(true, "bytedance audio publish state=$state, reason=$reason")
            }
        }

        override fun onNetworkQuality(localQuality: NetworkQualityStats, remoteQualities: Array<out NetworkQualityStats?>) {
            mainHandler.post {
                if (destroyed || rtcRoom != roomSnapshot) return@post
                // Transmit and receive quality are mapped to scores separately.
                listener.onNetworkQuality(
                    mapQualityToScore(localQuality.txQuality),
                    mapQualityToScore(localQuality.rxQuality),
                )
            }
        }

        /**
         * All three token-expiry callbacks ask the listener for a new token, passing an empty
         * string.
         */
        override fun onPublishPrivilegeTokenWillExpire() = requestTokenRefresh()

        override fun onSubscribePrivilegeTokenWillExpire() = requestTokenRefresh()

        override fun onTokenWillExpire() = requestTokenRefresh()

        override fun onUserVisibilityChanged(selfVisible: Boolean, error: UserVisibilityChangeError) {
            mainHandler.post {
                if (destroyed || rtcRoom != roomSnapshot) return@post
                val targetOnSeat = seatInfo?.audioEnabled
                val message = "BytedanceRTCLive onUserVisibilityChanged, visible=$selfVisible, error=$error, targetOnSeat=$targetOnSeat"
                // userVisible follows the SDK's reported value even when the change failed.
                userVisible = selfVisible
                roleReporter.postRoleResult(
                    selfVisible,
                    if (error == UserVisibilityChangeError.OK) 0 else error.value()
                )
                listener.onTrackEvent(error != UserVisibilityChangeError.OK, message)
                // On success, being hidden while on seat means audio is no longer published. If
                // visibility still disagrees with the seat target, setPublishEnabled runs again to
                // converge; a null seatInfo ends processing.
                if (error == UserVisibilityChangeError.OK) {
                    val onSeat = seatInfo?.audioEnabled ?: return@post
                    if (!selfVisible && onSeat) audioPublished = false
                    if (selfVisible != onSeat) setPublishEnabled(onSeat)
                } else if (!selfVisible && seatInfo?.audioEnabled == true) {
                    audioPublished = false
                }
            }
        }

        private fun requestTokenRefresh() {
            mainHandler.post {
                if (destroyed || rtcRoom != roomSnapshot) return@post
                listener.onRequestToken("")
            }
        }

        // Maps the engine's quality level to a randomized score in the level's range.
        private fun mapQualityToScore(quality: Int): Int {
            // For example, level 3 yields a random score from 51 to 150, level 6 yields -1, and
            // level 0 or any unlisted level yields 0.
            return when (quality) {
                0 -> 0
                6 -> -1
                1, 2 -> (1..50).random()
                3 -> (51..150).random()
                4, 5 -> (151..300).random()
                else -> 0
            }
        }
    }

    companion object {
        const val LOG_TAG = "BytedanceRTCLive"
        /**
         * Returned by getRoomId and used for the 3A decision and role reports; the joined room
         * uses audioModule.roomId instead.
         */
        private const val RTC_ROOM_ID = "BYTEDANCE_RTC"
        const val STATE_IDLE = 0
        const val HOT_SWITCH_TAG = "RtcHotSwitch"
    }
}
