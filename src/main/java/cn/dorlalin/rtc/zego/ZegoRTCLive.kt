/*
 * Wraps the ZegoExpress engine behind the RtcService interface for a voice room: it creates the
 * engine, joins a room, publishes the local microphone stream and plays the other streams in that
 * room. Engine callbacks come back through this same object, which extends IZegoEventHandler; they
 * are filtered and forwarded to RtcListener as volume, room-entry, network, token, SEI and PCM
 * events. initRtc must run before joinChannel, since nearly every method silently does nothing
 * while mEngine is null. A lazily created media player mixes an audio file into the published
 * stream and is driven by numbered Message codes.
 */
package cn.dorlalin.rtc.zego

import rtc.JoinChannelInfo
import rtc.JsonHelper
import rtc.RtcConfig
import rtc.RtcInitInfo
import rtc.RtcListener
import rtc.RtcService
import rtc.RtcUser
import app.rtc.VolumeInfo

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import cn.dorlalin.rtc.zego.bean.HostSEIInfo

import com.ft.sdk.garble.utils.TrackLog

import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.ZegoMediaPlayer
import im.zego.zegoexpress.callback.IZegoAudioDataHandler
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback
import im.zego.zegoexpress.constants.ZegoAECMode
import im.zego.zegoexpress.constants.ZegoAudioCaptureStereoMode
import im.zego.zegoexpress.constants.ZegoAudioChannel
import im.zego.zegoexpress.constants.ZegoAudioCodecID
import im.zego.zegoexpress.constants.ZegoAudioDataCallbackBitMask
import im.zego.zegoexpress.constants.ZegoAudioSampleRate
import im.zego.zegoexpress.constants.ZegoMediaPlayerState
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRoomMode
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason
import im.zego.zegoexpress.constants.ZegoRoomStreamListType
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoStreamEvent
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel
import im.zego.zegoexpress.constants.ZegoStreamResourceMode
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoAudioConfig
import im.zego.zegoexpress.entity.ZegoAudioFrameParam
import im.zego.zegoexpress.entity.ZegoEngineConfig
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoLogConfig
import im.zego.zegoexpress.entity.ZegoPlayerConfig
import im.zego.zegoexpress.entity.ZegoPublisherConfig
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoSoundLevelConfig
import im.zego.zegoexpress.entity.ZegoSoundLevelInfo
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser

import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

/**
 * Engine event callbacks land on this instance because joinChannel registers it with
 * setEventHandler. Subclasses can change the room mode, publisher config, room login, stream
 * playback, buffer range and SEI delivery through the open methods.
 */
open class ZegoRTCLive(val user: RtcUser, val listener: RtcListener) : IZegoEventHandler(), RtcService {

    /**
     * Null before initRtc and after destroy, so each use either goes through ?. or returns early.
     */
    private var mEngine: ZegoExpressEngine? = null
    /**
     * Only joinChannel writes this, so the setAudioQuality call made in initRtc sees false on a
     * fresh instance and picks mono.
     */
    private var mIsStereo = false
    /**
     * Guards joinChannel against logging in twice; the comment in onRoomStateChanged lists what
     * clears it.
     */
    private var mJoined = false
    lateinit var mContext: Application
    /**
     * Bound to the main looper so that SEI results posted from engine callback threads reach the
     * listener on the UI thread.
     */
    val mHandler = Handler(Looper.getMainLooper())//主线程
    /**
     * Created on the first audioMixingControl call and set back to null by destroyMixingPlayer, so
     * the next call makes a fresh player.
     */
    private var mZegoMixingMediaPlayer: ZegoMediaPlayer? = null
    /**
     * Set on the first successful joinChannel and left in place by leaveChannel; room-state and
     * publish events are dropped unless their room matches its channelName.
     */
    var mChannelInfo: ZegoChannelInfo? = null

    /**
     * Receives captured PCM once startPCMCapture has registered it and passes only the buffer and
     * its length on, leaving out the frame parameters.
     */
    private val zegoAudioDataHandler: IZegoAudioDataHandler = object : IZegoAudioDataHandler() {
        override fun onCapturedAudioData(
            data: ByteBuffer,
            dataLength: Int,
            param: ZegoAudioFrameParam
        ) {
            listener.onCapturedAudioData(data, dataLength)
        }
    }

    /**
     * 销毁混音播放器
     */
    private fun destroyMixingPlayer() {
        // Stops the player and hands it back to the engine; if mEngine is already null, only stop
        // runs and the field is still cleared below.
        mZegoMixingMediaPlayer?.apply {
            stop()
            mEngine?.destroyMediaPlayer(this)
        }
        mZegoMixingMediaPlayer = null;
    }

    /**
     * 获取RoomId
     */
    fun getRoomIDFromStreamID(streamID: String): String {
        // A stream ID has the shape prefix_room_uid: "live_r88_1001" gives "r88". An ID with no
        // underscore makes the index throw, and the catch turns that into an empty string, which
        // will not match any channel name.
        try {
            val datas = streamID.split("_")
            return datas[1]
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * 当前房间模式
     */
    open fun getRoomMode(): ZegoRoomMode {
        // Subclasses may return a multi-room mode; initRtc applies this value before the engine is
        // created.
        return ZegoRoomMode.SINGLE_ROOM
    }

    /**
     * 获取推流配置
     */
    open fun getPublisherConfig(): ZegoPublisherConfig {
        // Subclasses can override this to add publish options; joinChannel sets roomID on the
        // returned object afterwards.
        val config = ZegoPublisherConfig();
        //同步网络系统时间
        config.forceSynchronousNetworkTime = 0
        return config
    }

    /**
     * 获取UID
     */
    fun getUIDFromStreamID(streamID: String): Long {
        // Takes the third underscore-separated part: "live_r88_1001" gives 1001. A missing part or
        // a part that is not a number gives 0.
        try {
            val datas = streamID.split("_")
            return datas[2].toLong()
        } catch (e: Exception) {
            return 0L
        }
    }

    /**
     * 获取引擎SDK标识
     */
    override fun sdkType(): String {
        return "ZEGO_RTC"
    }

    /**
     * 处理音量回调
     */
    private fun onVolumeInfo(map: HashMap<String, ZegoSoundLevelInfo>?) {
        // Reports every entry and flags the last one, so the listener can tell when a batch is
        // complete. The level is scaled by 1.6, so 50 becomes 80. The third argument is false to
        // mark per-stream levels rather than mixer levels, and vad equal to 1 is passed as the
        // voice flag.
        if(map == null)
            return
        var index = 0;
        for ((key, value) in map) {
            try {
                // A failing listener call on one entry is swallowed so that the rest of the batch
                // is still delivered; index still advances, so the last-entry flag stays correct.
                listener.onVolumeInfo(
                    VolumeInfo(
                        getUIDFromStreamID(key),
                        (value.soundLevel * 1.6f).toInt()
                    ), index == (map.size - 1), false, value.vad == 1
                )
            } catch (e: Exception) {

            }
            // HashMap iteration order is not fixed, so "last" means last in iteration, not any
            // particular stream.
            index++;
        }
    }

    /**
     * 初始化及启动SDK
     */
    override fun initRtc(context: Application, info: RtcInitInfo) {
        // Log, engine and room-mode settings are all static and are applied before createEngine,
        // so the new engine starts with them.
        mContext = context
        val logConfig = ZegoLogConfig()
        logConfig.logSize = 5242880
        ZegoExpressEngine.setLogConfig(logConfig)
        val profile = ZegoEngineProfile()
        // appId arrives as a value that must parse as a Long.
        profile.appID = info.appId.toLong()
        profile.appSign = info.appSign
        profile.scenario = ZegoScenario.GENERAL
        profile.application = context
        val config = ZegoEngineConfig()
        val advanceConfig = config.advancedConfig
        // These advanced keys are passed through as strings to the engine without checks here.
        advanceConfig["emulation_prevention_byte"] = "true"
        advanceConfig["audio_loopback_after_prep"] = "true"
        advanceConfig["prep_high_pass_filter"] = "false"
        advanceConfig["ultra_low_latency"] = "true"
        advanceConfig["enable_earphone_aec_adaptive"] = "true"
        advanceConfig["ktv_adapt_device_delay"] = "true"
        advanceConfig["bluetooth_capture_only_voip"] = "true"
        advanceConfig["emulation_prevention_byte"] = "true"
        advanceConfig["auxiliary_delay_mode"] = "0"
        advanceConfig["enable_music_detection"] = "true"
        advanceConfig["music_detection_mode"] = "2"
        advanceConfig["max_channels"] = "25"                   // 最大SDK使用25个通道
        advanceConfig["enable_dtx"] = "true"
        advanceConfig["when_to_use_low_precision_network_time"] = "10000"
        ZegoExpressEngine.setEngineConfig(config, context)
        //设置房间模式
        ZegoExpressEngine.setRoomMode(getRoomMode())

        // The event handler is left null here; joinChannel attaches this object later, so no room
        // callbacks arrive before the first join.
        ZegoExpressEngine.createEngine(profile, null).apply {
            //开启返回声音音量
            val soundLevelConfig = ZegoSoundLevelConfig()
            // Levels are reported every 500 ms together with voice detection, which feeds
            // onCapturedSoundLevelInfoUpdate, onRemoteSoundLevelInfoUpdate and the vad flags.
            soundLevelConfig.millisecond = 500
            soundLevelConfig.enableVAD = true
            startSoundLevelMonitor(soundLevelConfig)

            // 调试辅助功能
            enableDebugAssistant(false)

            //开启立体声
            setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode.ALWAYS)

            // mEngine must be assigned before the two calls below, because setAudioQuality goes
            // through mEngine and audioLowLatencyMode fetches the created engine.
            mEngine = this
        }
        //设置音频码率
        setAudioQuality(if (mIsStereo) 1 else 0)
        //关闭低延迟采集
        audioLowLatencyMode(false)
        RtcConfig.setup(context)
    }

    /**
     * 检测麦克风输入信号是否静音
     */
    override fun isMuteRecord(): Boolean {
        // Reports false when no engine exists.
        return mEngine?.isMicrophoneMuted() ?: false
    }

    /**
     * 加入频道房间
     */
    override fun joinChannel(info: JoinChannelInfo) {
        // A missing channel reports -1 to the listener immediately, without touching the engine.
        val channel = info.channelInfo
        if (channel == null) {
            listener.onEnterChannelRoom(-1)
            return
        }
        // On a repeat join, only the microphone state is re-applied from open_mic; login and
        // publishing are not redone.
        if (mJoined) {
            muteRecord(!channel.open_mic)
            return
        }
        // The flag and channel are stored before the engine check, so a join made before initRtc
        // still marks the instance as joined.
        mJoined = true
        mChannelInfo = channel
        mIsStereo = info.isStereo
        val engine = mEngine ?: return
        // Clearing the handler first replaces any earlier registration instead of stacking a
        // second one.
        engine.setEventHandler(null)
        engine.setEventHandler(this)

        val roomId = channel.channelName
        //登录房间
        loginRoom(roomId, channel.token);
        // 开启预览
        engine.startPreview()
        // 静音音频
        muteRecord(!channel.open_mic)
        // 开启音频采集
        localAudioEnable(true)

        //推流
        val config = getPublisherConfig()
        // The publish room comes from the stream ID's second part, not from channelName, so the
        // two must agree for onPublisherStreamEvent to report entry.
        config.roomID = getRoomIDFromStreamID(channel.stream_id)
        // The result comes back later through onPublisherStreamEvent, which reports 0 or -1
        // through onEnterChannelRoom.
        engine.startPublishingStream(
            channel.stream_id,
            config,
            ZegoPublishChannel.MAIN
        )

        //拉流
        engine.getRoomStreamList(roomId, ZegoRoomStreamListType.PLAY)
            ?.playStreamList?.forEach {
                // Streams already in the room are played now; later ones arrive through
                // onRoomStreamUpdate.
                val streamId = it.streamID
                startPlayingStream(streamId)
            }
    }

    /**
     * 离开频道
     */
    override fun leaveChannel() {
        // Clearing the flag lets the next joinChannel log in again; mChannelInfo is kept.
        mJoined = false
        destroyMixingPlayer()
        mEngine?.logoutRoom()
    }

    /**
     * 开启或关闭音频功能
     * @param enable 是否开启音频功能
     */
    override fun localAudioEnable(enable: Boolean) {
        mEngine?.enableAudioCaptureDevice(enable)
    }

    /**
     * Has an empty body, so audio-effect requests have no effect on this engine.
     */
    override fun audioEffect(open: Boolean) {
    }

    /**
     * 低延迟采集模式
     */
    fun audioLowLatencyMode(enable: Boolean) {
        // Builds the experimental-API JSON by hand; enable becomes status 1 and disable becomes 0.
        val json = "{\"method\": \"liveroom.audio.enable_audio_latency_in_android\"," +
                "\"params\": {\"status\": ${if (enable) 1 else 0}}}"
        // Uses the global engine, so this does nothing until createEngine has run.
        ZegoExpressEngine.getEngine()?.callExperimentalAPI(json)
    }

    /**
     * 音效混音控制
     */
    override fun audioMixingControl(action: Message) {
        // The player is built on the first message of any kind, including pause or destroy; after
        // a destroy (4), the next call creates a new one.
        if (mZegoMixingMediaPlayer == null) {
            mZegoMixingMediaPlayer = mEngine?.createMediaPlayer()
            // Asks for a progress callback every 1000.
            mZegoMixingMediaPlayer?.setProgressInterval(1000)
            mZegoMixingMediaPlayer?.setEventHandler(object : IZegoMediaPlayerEventHandler() {
                override fun onMediaPlayerPlayingProgress(
                    mediaPlayer: ZegoMediaPlayer,
                    millisecond: Long
                ) {
                    TrackLog.e("TAG", "onMediaPlayerPlayingProgress: ")
                    if (mEngine != null) {
                        // Progress goes out as what=2 with total_time and current_time in the
                        // bundle, but only while an engine exists.
                        Message.obtain().also {
                            it.what = 2
                            val bundle = it.data ?: Bundle()
                            bundle.putLong("total_time", mediaPlayer.totalDuration)
                            bundle.putLong("current_time", mediaPlayer.currentProgress)
                            it.data = bundle
                            listener.onAudioMixingMessage(it)
                        }
                    }
                }

                override fun onMediaPlayerStateUpdate(
                    mediaPlayer: ZegoMediaPlayer,
                    state: ZegoMediaPlayerState,
                    errorCode: Int
                ) {
                    TrackLog.e("TAG", "onMediaPlayerPlayingProgress: ")
                    // Every state change sends a message: what=-1 for a stop with an error, 6 for
                    // playback ended, and the default what of an obtained Message for all other
                    // states.
                    var message = Message.obtain()
                    when (state) {
                        ZegoMediaPlayerState.NO_PLAY -> {
                            if (errorCode != 0) {
                                message.what = -1
                            }
                        }
                        ZegoMediaPlayerState.PLAY_ENDED -> {
                            message.what = 6
                        }
                        else -> {
                        }
                    }
                    listener.onAudioMixingMessage(message)
                }
            })
        }
        // Returns when the engine could not create a player, for example when called before
        // initRtc.
        val mediaPlayer = mZegoMixingMediaPlayer ?: return


        val data = action.data
        when (action.what) {
            1 -> { // start
                // A start with an empty bundle is ignored, although the player has already been
                // created above.
                if (data.isEmpty) {
                    return
                }
                listener.onPlayAudioMixing(data)
                // Stops any current track first, so a new start replaces it rather than
                // overlapping.
                mZegoMixingMediaPlayer?.stop()
                val url = data.getString("url") ?: ""
                // getInt returns 0 when "volume" is absent, which makes the track silent; this
                // path does not clamp the volume as case 5 does.
                val volume = data.getInt("volume")
                mZegoMixingMediaPlayer?.setPlayVolume(volume)
                mZegoMixingMediaPlayer?.setPublishVolume(volume)
                 // 开启混音
                mZegoMixingMediaPlayer?.enableAux(true)
                // Loading is asynchronous; playback starts only from the callback on success,
                // otherwise what=-1 is reported.
                mZegoMixingMediaPlayer?.loadResource(url,object : IZegoMediaPlayerLoadResourceCallback{
                    override fun onLoadResourceCallback(errorCode: Int) {
                        if (errorCode != 0) {
                            TrackLog.e("TAG", "onLoadResourceCallback error: ")
                            val message = Message.obtain()
                            message.what = -1
                            listener.onAudioMixingMessage(message)
                        } else {
                            // Uses the player captured before loading, so it still starts even if
                            // the field was cleared in the meantime.
                            mediaPlayer.start()
                        }
                    }
                });
            }
            2 -> { // pause
                mZegoMixingMediaPlayer?.apply {
                    pause()
                }
            }
            3 -> {// resume
                mZegoMixingMediaPlayer?.apply {
                    resume()
                }
            }
            4 -> { // 销毁
                destroyMixingPlayer()
            }
            5 -> {
                // arg1 is clamped to 0..100: 150 becomes 100 and -5 becomes 0. The same value is
                // used for local playback and for the published mix.
                var volume = action.arg1;
                if (volume > 100) {
                    volume = 100;
                }
                if (volume < 0) {
                    volume = 0;
                }
                mZegoMixingMediaPlayer?.apply {
                    setPlayVolume(volume)
                    setPublishVolume(volume)
                }
            }

        }
    }

    /**
     * 销毁SDK
     */
    override fun destroy() {
        // The mixing player goes first, because freeing it needs mEngine, which is cleared after
        // the engine is destroyed.
        destroyMixingPlayer()
        ZegoExpressEngine.destroyEngine(null)
        mEngine = null
        RtcConfig.release()
    }

    /**
     * 加入频道
     */
    open fun loginRoom(roomID: String, token: String?) {
        // Joins as the current user's UID as a string, with user status notifications on; success
        // and failure are handled in onRoomStateChanged, not in the empty completion lambda.
        val engine = mEngine ?: return
        val user = ZegoUser(user.getUID().toString());
        val config = ZegoRoomConfig()
        config.isUserStatusNotify = true;
        config.token = token
        engine.loginRoom(roomID, user, config) { _, _ -> }
    }

    /**
     * 静音对方，开启或关闭讲话功能
     * @param enable 是否静音扬声器
     */
    override fun mutePlayer(enable: Boolean) {
        // true mutes all remote playback through the speaker; false restores it.
        mEngine?.muteSpeaker(enable)
    }

    /**
     * 静音自己，禁止麦克风输入直至恢复
     * @param enable 是否静音麦克风
     */
    override fun muteRecord(enable: Boolean) {
        // true mutes the microphone, so false means the mic is open; joinChannel passes the
        // inverse of open_mic.
        mEngine?.muteMicrophone(enable)
    }

    /**
     * Same batching and 1.6 scaling as onVolumeInfo, but the third argument is true to mark mixer
     * levels, and voice is always reported as false.
     */
    override fun onAutoMixerSoundLevelUpdate(soundLevels: HashMap<String, Float>?) {
        super.onAutoMixerSoundLevelUpdate(soundLevels)
        if(soundLevels == null)
            return
        var index = 0;
        for ((key, value) in soundLevels) {
            try {
                listener.onVolumeInfo(
                    VolumeInfo(
                        getUIDFromStreamID(key),
                        (value * 1.6f).toInt()
                    ), index == (soundLevels.size - 1), true, false
                )
            } catch (e: Exception) {

            }
            index++;
        }
    }

    /**
     * 回调房间内本人流的实时音浪大小。
     */
    override fun onCapturedSoundLevelInfoUpdate(soundLevelInfo: ZegoSoundLevelInfo?) {
        // A null info reports level 0 and no voice for the local user. Each update is a one-item
        // batch, so the last flag is always true.
        super.onCapturedSoundLevelInfoUpdate(soundLevelInfo)
        listener.onVolumeInfo(
            VolumeInfo(
                user.getUID(),
                ((soundLevelInfo?.soundLevel ?: 0f) * 1.6f).toInt()
            ), true, false, soundLevelInfo?.vad == 1
        )
    }

    /**
     * 网络质量回调
     */
    override fun onNetworkQuality(
        streamID: String?,
        upstreamQuality: ZegoStreamQualityLevel,
        downstreamQuality: ZegoStreamQualityLevel
    ) {
        // Only calls with a null streamID are checked; either direction at BAD or a worse level
        // triggers onNetworkQualityBad, and per-stream reports are ignored.
        super.onNetworkQuality(streamID, upstreamQuality, downstreamQuality)
        if (streamID == null) {
            if (upstreamQuality.value() >= ZegoStreamQualityLevel.BAD.value() ||
                downstreamQuality.value() >= ZegoStreamQualityLevel.BAD.value()
            ) {
                listener.onNetworkQualityBad()
            }
        }
    }

    /**
     * Player state changes are deliberately dropped here.
     */
    override fun onPlayerStateUpdate(
        streamID: String,
        state: ZegoPlayerState,
        errorCode: Int,
        extendedData: JSONObject?
    ) {
    }

    /**
     * 播放流状态回调
     */
    override fun onPlayerStreamEvent(
        eventID: ZegoStreamEvent,
        streamID: String,
        extraInfo: String?
    ) {
        super.onPlayerStreamEvent(eventID, streamID, extraInfo)
    }

    /**
     * 拉流收到SEI消息
     */
    override fun onPlayerSyncRecvSEI(streamID: String, data: ByteArray?) {
        // The SEI bytes are decoded as a JSON string into HostSEIInfo; null data, null parse
        // results and parse errors are all silently dropped.
        super.onPlayerSyncRecvSEI(streamID, data)
        if (data == null) {
            return
        }
        try {
            val ddd = String(data)
            val seiInfo = JsonHelper.getInstance().fromJson(ddd, HostSEIInfo::class.java)
                ?: return
            // Calls the open overload, which moves delivery to the main thread.
            onPlayerSyncRecvSEI(streamID, seiInfo)
        } catch (e: Exception) {
        }
    }

    /**
     * 推流状态回调
     */
    override fun onPublisherStateUpdate(
        streamID: String,
        state: ZegoPublisherState,
        errorCode: Int,
        extendedData: JSONObject?
    ) {
        super.onPublisherStateUpdate(streamID, state, errorCode, extendedData)
    }

    /**
     * 推流状态回调
     */
    override fun onPublisherStreamEvent(
        eventID: ZegoStreamEvent,
        streamID: String,
        extraInfo: String?
    ) {
        super.onPublisherStreamEvent(eventID, streamID, extraInfo)
        // The room is taken from the stream ID and compared with the joined channel, so events for
        // other rooms' streams are ignored.
        val roomId = getRoomIDFromStreamID(streamID)
        if (mChannelInfo == null) {
            return
        }
        if (!TextUtils.equals(roomId, mChannelInfo!!.channelName)) {
            return
        }
        // Only publish success (0) and failure (-1) reach onEnterChannelRoom; other stream events
        // do nothing.
        if (eventID == ZegoStreamEvent.PUBLISH_SUCCESS) {
            listener.onEnterChannelRoom(0)
        } else if (eventID == ZegoStreamEvent.PUBLISH_FAIL) {
            listener.onEnterChannelRoom(-1)
        }
    }

    override fun onRemoteSoundLevelInfoUpdate(soundLevels: HashMap<String, ZegoSoundLevelInfo>?) {
        super.onRemoteSoundLevelInfoUpdate(soundLevels)
        // Remote levels go through the shared batching in onVolumeInfo.
        onVolumeInfo(soundLevels)
    }

    /**
     * 房间状态回调
     */
    override fun onRoomStateChanged(
        roomID: String,
        reason: ZegoRoomStateChangedReason,
        errorCode: Int,
        extendedData: JSONObject?
    ) {
        super.onRoomStateChanged(roomID, reason, errorCode, extendedData)
        if (mChannelInfo == null) {
            return
        }
        // Changes for rooms other than the joined channel are ignored.
        if (!TextUtils.equals(roomID, mChannelInfo!!.channelName)) {
            return
        }
        // That one error code returns before any login-state change.
        if (errorCode == 1002001) {
            return
        }
        if (reason == ZegoRoomStateChangedReason.LOGINING) {
            // SDK 连接服务器的状态
        } else if (reason == ZegoRoomStateChangedReason.LOGINED) {
            // 登录成功
            RtcConfig.setLoginState(true)
            // mJoined is set on login and cleared on login or reconnect failure, kick-out and
            // logout. After those, the next joinChannel performs a full login again.
            mJoined = true
        } else if (reason == ZegoRoomStateChangedReason.LOGIN_FAILED) {
            // 登录失败
            RtcConfig.setLoginState(false)
            mJoined = false
        } else if (reason == ZegoRoomStateChangedReason.RECONNECTING) {
            // 连接中断，正在重连
            RtcConfig.setLoginState(false)
        } else if (reason == ZegoRoomStateChangedReason.RECONNECTED) {
            // 重连成功
            RtcConfig.setLoginState(true)
        } else if (reason == ZegoRoomStateChangedReason.RECONNECT_FAILED) {
            // 重连失败
            RtcConfig.setLoginState(false)
            mJoined = false
        } else if (reason == ZegoRoomStateChangedReason.KICK_OUT) {
            // 踢出房间
            RtcConfig.setLoginState(false)
            mJoined = false
        } else if (reason == ZegoRoomStateChangedReason.LOGOUT) {
            // 退出房间
            RtcConfig.setLoginState(false)
            mJoined = false
        } else if (reason == ZegoRoomStateChangedReason.LOGOUT_FAILED) {
            // 退出房间失败
        }
    }

    /**
     * 房间内的音视频流创建和销毁通知
     */
    override fun onRoomStreamUpdate(
        roomID: String,
        updateType: ZegoUpdateType,
        streamList: ArrayList<ZegoStream>?,
        extendedData: JSONObject?
    ) {
        super.onRoomStreamUpdate(roomID, updateType, streamList, extendedData)
        // New streams are played through the open startPlayingStream and removed streams are
        // stopped; other update types do nothing.
        when (updateType) {
            ZegoUpdateType.ADD -> {
                streamList?.forEach {
                    val streamId = it.streamID
                    startPlayingStream(streamId)
                }
            }
            ZegoUpdateType.DELETE -> {
                streamList?.forEach {
                    mEngine?.stopPlayingStream(it.streamID)
                }
            }
            else -> {
            }
        }
    }

    override fun onRoomTokenWillExpire(roomID: String, remainTimeInSecond: Int) {
        super.onRoomTokenWillExpire(roomID, remainTimeInSecond)
        // The listener is expected to fetch a fresh token and pass it back through setNewToken for
        // the same roomID.
        listener.onRequestToken(roomID)
    }

    /**
     * 设置语音质量
     * @param quality
     *    *        1、2 - 高音质立体声
     *    *        其他 - 普通音质单声道
     */
    override fun setAudioQuality(quality: Int) {
        // Always targets the main publish channel.
        setAudioQuality(quality, ZegoPublishChannel.MAIN)
    }

    fun setAudioQuality(quality: Int, channel: ZegoPublishChannel) {
        val config = ZegoAudioConfig()
        val soundConfig: ZegoAECMode
        // Quality 1 or 2 selects stereo at bitrate 128 with SOFT echo cancellation; any other
        // value, such as 0, selects mono at 64 with AGGRESSIVE. Both use the LOW3 codec.
        if (quality == 1 || quality == 2) {
            config.bitrate = 128
            config.codecID = ZegoAudioCodecID.LOW3
            config.channel = ZegoAudioChannel.STEREO
            soundConfig = ZegoAECMode.SOFT
        } else {
            config.bitrate = 64
            config.codecID = ZegoAudioCodecID.LOW3
            config.channel = ZegoAudioChannel.MONO
            soundConfig = ZegoAECMode.AGGRESSIVE
        }
        // Without an engine, the config is built but never applied.
        mEngine?.apply {
            setAudioConfig(config, channel)
            setAECMode(soundConfig)
        }
    }


    /**
     * 设置默认播放缓存范围
     */
    fun setDefaultStreamBufferIntervalRange(streamID: String) {
        // Sets the buffer range to a minimum of 300 and a maximum of 4000 for this stream.
        mEngine?.setPlayStreamBufferIntervalRange(streamID, 300, 4000);
    }

    /**
     * 在主线程回调收到的SEI信息
     * @param sei
     */
    open fun onPlayerSyncRecvSEI(
        streamID: String,
        sei: HostSEIInfo
    ) {
        try {
            // post queues the delivery on the main looper, so the listener runs after this
            // callback returns.
            mHandler.post {
                listener.onPlaySEIInfo(sei)
            }
        } catch (e: Exception) {
        }
    }

    open fun startPlayingStream(streamID: String) {
        val engine = mEngine ?: return;
        val config = ZegoPlayerConfig()
        // ONLY_RTC limits playback to the RTC path for this stream.
        config.resourceMode =
            ZegoStreamResourceMode.ONLY_RTC
        // Like publishing, the room ID comes from the stream ID's second part.
        config.roomID = getRoomIDFromStreamID(streamID)
        engine.startPlayingStream(streamID, config)
        // The buffer range is applied right after playback starts, through the open hook.
        setStreamBufferIntervalRange(streamID)
    }

    /**
     * The default forwards to setDefaultStreamBufferIntervalRange; subclasses can choose other
     * ranges.
     */
    open fun setStreamBufferIntervalRange(streamID: String) {
        setDefaultStreamBufferIntervalRange(streamID)
    }

    /**
     * 设置Token信息
     * @param token
     */
    override fun setNewToken(roomID: String, token: String) {
        // Renews the token for an existing login; it has no effect when no engine exists.
        mEngine?.renewToken(roomID, token)
    }

    override fun startPCMCapture() {
        val engine = mEngine ?: return
        val param = ZegoAudioFrameParam()
        param.channel = ZegoAudioChannel.MONO
        // Only captured audio is observed, as mono at 16 kHz, and it is delivered to
        // zegoAudioDataHandler.
        param.sampleRate = ZegoAudioSampleRate.ZEGO_AUDIO_SAMPLE_RATE_16K
        engine.startAudioDataObserver(ZegoAudioDataCallbackBitMask.CAPTURED.value(), param)
        engine.setAudioDataHandler(zegoAudioDataHandler)
    }

    override fun stopPCMCapture() {
        val engine = mEngine ?: return
        // The handler is removed before the observer stops, the reverse of the start order.
        engine.setAudioDataHandler(null)
        engine.stopAudioDataObserver()
    }
}
