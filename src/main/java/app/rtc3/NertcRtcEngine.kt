/*
 * Adapts the NERtcEx engine to RtcService for voice rooms. init configures the engine, registers
 * the event handler and stats observer, and applies the sound-card 3A decision. joinChannel and
 * leaveChannel start asynchronous work whose outcome arrives in engineEventHandler. That handler
 * keeps the joined, joining and leaving flags and forwards results to RtcEventListener,
 * RtcRoleReporter and RtcStatusBroadcaster. Most controls go through nertcEngine or engineHelper
 * and do nothing while these are null, so init must come before joining, and destroy ends all
 * further effect.
 */
package app.rtc3

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.os.SystemClock
import app.math.RtcSoundCard3AController
import app.math.RtcSoundCard3ADecision
import app.random.Random2
import app.range.IntRange2
import app.range.MathUtils
import app.rtc.RoomUser
import app.rtc.RtcConfig
import app.rtc.RtcEventListener
import app.rtc.RtcModules
import app.rtc.RtcRoleReporter
import app.rtc.RtcService
import app.rtc.RtcStatusBroadcaster
import app.rtc.VolumeInfo
import app.util.PathUtil
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrame
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver

open class NertcRtcEngine(val user: RoomUser, val listener: RtcEventListener) :
    RtcService {
    /**
     * Assigned only at the end of init and nulled by destroy; the null checks throughout make
     * calls outside that window no-ops.
     */
    var nertcEngine: NERtcEx? = null
    private var engineHelper: RtcEngineWrapper? = null

    private var context: Context? = null
    /**
     * joining is set when a join request is issued and cleared by onJoinChannel or a failed
     * request; joined becomes true only on a zero join result.
     */
    var joined = false
    var joining = false
    /**
     * Stops handleLeave from running twice for one session; only a successful onJoinChannel resets
     * it.
     */
    private var leaving = false
    var currentInfo: RtcOptions? = null

    /**
     * Starts from action -1 until init replaces it with the controller's decision; getState
     * reports its rtc3AAction.
     */
    private var sessionInfo: RtcSoundCard3ADecision = RtcSoundCard3ADecision.fromAction(-1)
    /**
     * Set by joinChannel from RtcModules.status and read by init to choose the initial audio
     * profile.
     */
    private var targetOnSeat = false

    override fun bindRoom(rtcRoomID: String, token: String) {

    }

    private fun refreshSession() {
        val engine = nertcEngine
        if (context == null || engine == null) return
        RtcSoundCard3AController.isFallbackNeeded(sessionInfo)
    }

    private val engineEventHandler: RtcEventAdapter = object : RtcEventAdapter() {
        // Reason 0 maps to what 6 and reason 10 to what -1. Any other reason still forwards a
        // message whose what keeps the default of the obtained message.
        override fun onAudioMixingStateChanged(reason: Int) {
            val message = Message.obtain()
            when (reason) {
                0 -> message.what = 6
                10 -> message.what = -1
                else -> {}
            }
            listener.onAudioMixingMessage(message)
        }

        // Sends what 2 with the engine's mixing duration under total_time and the reported
        // timestamp under current_time, for progress display.
        override fun onAudioMixingTimestampUpdate(timestampMs: Long) {
            val engine = nertcEngine ?: return
            val message = Message.obtain()
            message.what = 2
            var data = message.data
            if (data == null) data = Bundle()
            data.putLong("total_time", engine.audioMixingDuration)
            data.putLong("current_time", timestampMs)
            message.data = data
            listener.onAudioMixingMessage(message)
        }

        // Shared by onLeaveChannel and onConnectionStateChanged. Whichever fires first reports the
        // leave once, clears both join flags and marks the status inactive.
        private fun handleLeave(reason: Int) {
            if (leaving) return
            leaving = true
            messageSender.postLeft()
            joined = false
            joining = false
            RtcStatusBroadcaster.broadcastActive(false)
            listener.onLeaveChannelRoom(reason)
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            if (reason == 1) {
                handleLeave(0)
            }
        }

        // Fires after engineHelper.joinChannel returns 0. joining is cleared whatever the result;
        // on success the speakerphone and volume indication (interval 500, with VAD) are turned on
        // before listeners learn of the join.
        override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long, uid: Long) {
            joining = false
            if (result == 0) {
                joined = true
                leaving = false
                nertcEngine?.apply {
                    setSpeakerphoneOn(true)
                    enableAudioVolumeIndication(true, 500, true)
                }

            } else {
                joined = false
            }
            if (result == 0) {
                messageSender.postJoined()
            } else {
                messageSender.postFailure(result)
            }
            RtcStatusBroadcaster.broadcastActive(result == 0)
            listener.onEnterChannelRoom(result)
            listener.onTrackEvent(
                false,
                "onJoinChannel:$result"
            )
        }

        override fun onLeaveChannel(result: Int) {
            handleLeave(result)
            listener.onTrackEvent(
                false,
                "onLeaveChannel:$result"
            )
        }

        // A new role of 0 (broadcaster, per setClientRole) is reported as a successful move to the
        // seat.
        override fun onClientRoleChange(oldRole: Int, newRole: Int) {
            nertcEngine ?: return
            messageSender.postRoleResult(newRole == 0)
            listener.onTrackEvent(
                false,
                "NERTCLive onClientRoleChange, oldRole=" + oldRole + ", newRole=" + newRole + ", targetOnSeat=" + currentInfo?.autoPlay
            )
        }

        override fun onUserLeave(uid: Long, reason: Int) {
            listener.onUserLeave(uid.toString())
        }

        override fun onFirstAudioFrameDecoded(uid: Long) {
            listener.onRemoteAudioFirstFrame(uid.toString())
        }

        override fun onDisconnect(reason: Int) {
            // Only this reason code is forwarded as a kick; other disconnect reasons are ignored
            // here.
            if (reason == 30206) {
                listener.onKickFromServer(reason)
            }
        }

        override fun onLocalAudioVolumeIndication(volume: Int, vad: Boolean) {
            listener.onVolumeInfo(VolumeInfo(user.getUID(), volume), true, true, vad)
        }

        // The second flag to onVolumeInfo is true only for the last entry, so listeners can tell
        // when a batch is complete. An empty array produces no callback.
        override fun onRemoteAudioVolumeIndication(
            volumeArray: Array<NERtcAudioVolumeInfo>, totalVolume: Int
        ) {
            var i = 0
            for (volumeInfo in volumeArray) {
                listener.onVolumeInfo(
                    VolumeInfo(volumeInfo.uid, volumeInfo.volume),
                    i == volumeArray.size - 1, true, false
                )
                i++
            }
        }

        // A rejoin only re-marks the status as active; the join flags are left as they are.
        override fun onReJoinChannel(p0: Int, p1: Long) {
            RtcStatusBroadcaster.broadcastActive(true)
        }
    }

    private val statsObserver: NERtcStatsObserver = object : RtcStatsAdapter() {
        // Uses only the first entry whose userId equals the local user; if none matches, no
        // quality is reported.
        override fun onNetworkQuality(neRtcNetworkQualityInfos: Array<NERtcNetworkQualityInfo>) {
            for (networkQualityInfo in neRtcNetworkQualityInfos) {
                if (user.getUID() == networkQualityInfo.userId) {
                    val upQuality = mapNetworkQuality(networkQualityInfo.upStatus)
                    val downQuality = mapNetworkQuality(networkQualityInfo.downStatus)
                    listener.onNetworkQuality(upQuality, downQuality)
                    break
                }
            }
        }
    }

    private val audioFrameObserver: NERtcAudioFrameObserver = object : NERtcAudioFrameObserver {
        // Buffer length is bytes per sample × channels × samples per channel. For example, 2-byte
        // mono frames of 160 samples give 2 × 1 × 160 = 320 bytes.
        override fun onRecordFrame(neRtcAudioFrame: NERtcAudioFrame) {
            listener.onCapturedAudioData(
                neRtcAudioFrame.getData(),
                neRtcAudioFrame.getFormat()
                    .getBytesPerSample() * neRtcAudioFrame.getFormat().getChannels() * neRtcAudioFrame.getFormat()
                    .getSamplesPerChannel()
            )
        }

        override fun onRecordSubStreamAudioFrame(neRtcAudioFrame: NERtcAudioFrame) {
        }

        override fun onPlaybackFrame(neRtcAudioFrame: NERtcAudioFrame) {
        }

        override fun onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(
            userId: Long,
            neRtcAudioFrame: NERtcAudioFrame,
            timestampUs: Long
        ) {
        }

        override fun onPlaybackAudioFrameBeforeMixingWithUserID(
            userId: Long,
            neRtcAudioFrame: NERtcAudioFrame
        ) {
        }

        override fun onPlaybackAudioFrameBeforeMixingWithUserID(
            userId: Long,
            neRtcAudioFrame: NERtcAudioFrame,
            timestampUs: Long
        ) {
        }

        override fun onMixedAudioFrame(neRtcAudioFrame: NERtcAudioFrame) {
        }
    }

    /**
     * Declared after engineEventHandler, but used only inside callbacks that fire after
     * construction, so it is already set when they run.
     */
    private val messageSender: RtcRoleReporter = RtcRoleReporter("NE_RTC", listener)

    override fun getState(): Int {
        return sessionInfo.rtc3AAction
    }

    override fun isActive(): Boolean {
        val engine = nertcEngine ?: return false
        return engine.isRecordDeviceMute
    }

    override fun setRecordMute(mute: Boolean) {
        engineHelper?.setRecordMute(mute)
    }

    /**
     * Status codes 1–2, 3 and 4–5 fall into three rising IntRange2 buckets, and a random value is
     * drawn on each call, so repeated reports for the same status differ. Status 6 gives -1 and
     * any other code gives 0.
     */
    private fun mapNetworkQuality(quality: Int): Int {
        return when (quality) {
            1, 2 -> MathUtils.randomIn(IntRange2(1, 50, 1), Random2.DEFAULT)
            3 -> MathUtils.randomIn(IntRange2(51, 150, 1), Random2.DEFAULT)
            4, 5 -> MathUtils.randomIn(IntRange2(151, 300, 1), Random2.DEFAULT)
            6 -> -1
            else -> 0
        }
    }

    /**
     * Releases the engine and nulls it, so later calls return early. releaseOwner pairs with the
     * attachContextWithOwner done in init.
     */
    override fun destroy() {
        messageSender.postLeft()
        SystemClock.elapsedRealtime()
        nertcEngine?.release()
        nertcEngine = null
        joined = false
        joining = false
        RtcStatusBroadcaster.releaseOwner(this)
        SystemClock.elapsedRealtime()
    }

    /**
     * currentInfo must be set before setClientRole, which returns early without it. If a join is
     * already in progress or done, only the role, local audio and mute state are updated.
     * Otherwise joining is set before the request; a missing helper counts as result -1 and is
     * reported as a failure at once.
     */
    override fun joinChannel(info: RtcModules) {
        val options = info.engineModule ?: return
        refreshSession()
        currentInfo = options
        if (!joined && !joining) {
            messageSender.postJoin(options.autoPlay)
        }
        setClientRole(options.autoPlay)
        if (joined || joining) {
            engineHelper?.setLocalAudioEnabled(options.autoPlay)
            setRecordMute(!options.muted)
            return
        }
        targetOnSeat = info.status
        joining = true

        val result = engineHelper?.joinChannel(
            options.name, options.token, user, options.muted, options.autoPlay
        ) ?: -1
        if (result != 0) {
            messageSender.postFailure(result)
            joining = false
            listener.onEnterChannelRoom(result)
        }
    }

    override fun enableAudioFrameObserver() {
        // Requests mono 16000 Hz recording frames before attaching the observer, so onRecordFrame
        // sizes follow this format.
        val engine = nertcEngine ?: return
        val requestFormat = NERtcAudioFrameRequestFormat()
        requestFormat.setChannels(1)
        requestFormat.setSampleRate(16000)
        requestFormat.setOpMode(0)
        engine.setRecordingAudioFrameParameters(requestFormat)
        engine.setAudioFrameObserver(audioFrameObserver)
    }

    override fun clearAudioFrameObserver() {
        nertcEngine?.setAudioFrameObserver(null)
    }

    /**
     * Order matters here. The 3A decision is made before engine.init and may be replaced by
     * apply3ANertc afterwards. nertcEngine is published only after all settings are applied, so
     * guarded methods stay inert until then. The initial profile is 6 only if a prior joinChannel
     * set targetOnSeat, otherwise 5.
     */
    override fun init(context: Application, info: RtcConfig) {
        val options = NERtcOption()
        val handler = engineEventHandler
        System.identityHashCode(handler)
        options.logLevel = 2
        options.logDir = PathUtil.getDirectory(context) + "/nim/extra_log"
        this.context = context.applicationContext
        val soundCard3AController: RtcSoundCard3AController =
            RtcSoundCard3AController
        sessionInfo = soundCard3AController.decide(context, "NE_RTC", info.role)
        val engine = NERtcEx.getInstance()
        System.identityHashCode(engine)
        engineHelper = RtcEngineWrapper(context, engine)
        engine.init(context, info.appKey, handler, options)
        val initProfile =
            if (targetOnSeat) 6 else 5
        engine.setAudioFocusMode(3)
        engine.setAudioProfile(initProfile, 2)
        sessionInfo = soundCard3AController.apply3ANertc(engine, sessionInfo)
        engine.setStatsObserver(statsObserver)
        engine.setChannelProfile(1)
        engine.adjustRecordingSignalVolume(100)
        nertcEngine = engine

        RtcStatusBroadcaster.attachContextWithOwner(context, this)
    }

    /**
     * postLeft is sent even when no session exists. The local leaving only checks whether a join
     * is in progress or done; the flags are cleared before stopAndLeave. A non-zero result is
     * reported right away, while a zero result waits for onLeaveChannel.
     */
    override fun leaveChannel() {
        messageSender.postLeft()
        val leaving = joined || joining

        if (!leaving || engineHelper == null) return
        joined = false
        joining = false
        SystemClock.elapsedRealtime()
        val result = engineHelper!!.stopAndLeave()
        SystemClock.elapsedRealtime()

        if (result != 0) {
            listener.onLeaveChannelRoom(result)
        }
    }

    /**
     * What 1 needs a non-empty bundle: it stops any current mixing, then starts the url with its
     * volume used for both send and playback. What 2, 3 and 4 pause, resume and stop. Other values
     * are ignored.
     */
    override fun handleAudioMixingAction(action: Message) {
        val engine = nertcEngine ?: return
        val data = action.data
        when (action.what) {
            1 -> {
                if (data.isEmpty()) {
                    return
                }
                listener.onPlayAudioMixing(data)
                engine.stopAudioMixing()
                val option = NERtcCreateAudioMixingOption()
                option.path = data.getString("url")
                option.sendVolume = data.getInt("volume")
                option.playbackVolume = data.getInt("volume")
                engine.startAudioMixing(option)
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
                // Clamps to 0..100 before applying it to both playback and send volume, so 130
                // becomes 100 and -5 becomes 0.
                var value = action.arg1
                if (value > 100) value = 100
                if (value < 0) value = 0
                engine.setAudioMixingPlaybackVolume(value)
                engine.setAudioMixingSendVolume(value)
            }
        }
    }

    /**
     * autoPlay is stored on currentInfo even when the engine is missing. Switching to audience
     * also disables local audio through setAudioPreprocess. A non-zero setClientRole result is
     * reported as a failure.
     */
    override fun setClientRole(autoPlay: Boolean) {
        val info = currentInfo ?: return
        info.autoPlay = autoPlay
        val engine = nertcEngine ?: return
        if (!autoPlay) {
            setAudioPreprocess(false)
        }
        // 0: broadcaster, 1: audience
        val role =
            if (autoPlay) 0 else 1
        messageSender.postRoleChange(autoPlay)

        val result = engine.setClientRole(role)
        if (result != 0) {
            messageSender.postFailure(result)
        }
    }

    override fun setAudioEnabled(enabled: Boolean) {
        nertcEngine?.setPlayoutDeviceMute(!enabled)
    }

    override fun setSpeakerphone(enabled: Boolean) {
        nertcEngine?.setSpeakerphoneOn(enabled)
    }

    override fun setRecordingVolume(volume: Int) {
        nertcEngine?.adjustRecordingSignalVolume(volume)
    }

    /**
     * Profiles 1 and 2 both use stream type 5, and only profile 2 uses 2 channels. For example, 1
     * becomes (5, 1), 2 becomes (5, 2), and anything else becomes (1, 1).
     */
    override fun setAudioProfile(profile: Int) {
        val streamType = when (profile) {
            1, 2 -> 5
            else -> 1
        }
        val channel =
            if (profile == 2) 2 else 1
        nertcEngine?.setAudioProfile(streamType, channel)
    }

    override fun setAudioPreprocess(enabled: Boolean) {
        engineHelper?.setLocalAudioEnabled(enabled)
    }

    /**
     * Switches the preset between 2 and 0 and returns early before init.
     */
    override fun setAudioEffectEnabled(effectEnabled: Boolean) {
        val engine = nertcEngine ?: return
        engine.setAudioEffectPreset(
            if (effectEnabled) 2
            else 0
        )
    }

    override fun getRoomId(): String {
        return "NE_RTC"
    }

    companion object {
        const val TAG = "RtcHotSwitch"
    }
}
