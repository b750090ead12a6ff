package cn.dorlalin.rtc.zego

import rtc.JsonParser
import rtc.KTVMode
import rtc.KTVRole
import rtc.KTVService
import rtc.RtcInitInfo
import rtc.RtcListener
import rtc.RtcUser
import rtc.SongRef
import rtc.SongsInfoCallback

import android.app.Application
import android.text.TextUtils

import cn.dorlalin.rtc.zego.bean.HostSEIInfo
import cn.dorlalin.rtc.zego.bean.KTVSong
import cn.dorlalin.rtc.zego.bean.PreludeEndTime
import cn.dorlalin.rtc.zego.bean.ProgressInfo
import cn.dorlalin.rtc.zego.bean.SongAccompaniment
import cn.dorlalin.rtc.zego.bean.SongClipAccompaniment
import cn.dorlalin.rtc.zego.bean.SongKRCSegment
import cn.dorlalin.rtc.zego.bean.ZegoBaseResp
import cn.dorlalin.rtc.zego.bean.ZegoSongClipRepBean
import cn.dorlalin.rtc.zego.ktv.OnMusicPitchValueListener
import cn.dorlalin.rtc.zego.ktv.OnPlayProgressListener
import cn.dorlalin.rtc.zego.ktv.ZegoChorusMediaPlayerEventHandler
import cn.dorlalin.rtc.zego.ktv.ZegoMediaPlayerEventHandler
import cn.dorlalin.rtc.zego.ktv.lyric.model.ZGKTVLyric
import cn.dorlalin.rtc.zego.ktv.manager.KTVSongPreloadManager
import cn.dorlalin.rtc.zego.ktv.pitchview.model.ZGKTVPitch

import com.ft.sdk.garble.utils.TrackLog
import com.google.gson.reflect.TypeToken

import im.zego.zegoexpress.ZegoCopyrightedMusic
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.ZegoMediaPlayer
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicEventHandler
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback
import im.zego.zegoexpress.constants.ZegoAudioChannel
import im.zego.zegoexpress.constants.ZegoAudioCodecID
import im.zego.zegoexpress.constants.ZegoAudioSampleRate
import im.zego.zegoexpress.constants.ZegoAudioSourceType
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicBillingMode
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicResourceType
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicVendorID
import im.zego.zegoexpress.constants.ZegoDataRecordType
import im.zego.zegoexpress.constants.ZegoMediaPlayerAudioChannel
import im.zego.zegoexpress.constants.ZegoMediaPlayerAudioTrackMode
import im.zego.zegoexpress.constants.ZegoMediaPlayerFirstFrameEvent
import im.zego.zegoexpress.constants.ZegoMediaPlayerState
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoReverbPreset
import im.zego.zegoexpress.constants.ZegoRoomStreamListType
import im.zego.zegoexpress.constants.ZegoStreamAlignmentMode
import im.zego.zegoexpress.constants.ZegoStreamEvent
import im.zego.zegoexpress.entity.ZegoAudioConfig
import im.zego.zegoexpress.entity.ZegoAudioFrameParam
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicConfig
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfig
import im.zego.zegoexpress.entity.ZegoCustomAudioConfig
import im.zego.zegoexpress.entity.ZegoCustomAudioProcessConfig
import im.zego.zegoexpress.entity.ZegoDataRecordConfig
import im.zego.zegoexpress.entity.ZegoPublisherConfig
import im.zego.zegoexpress.entity.ZegoUser
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam

import java.io.File
import java.nio.ByteBuffer

import kotlin.math.abs

import org.json.JSONArray

/**
 * The mode is fixed for the object's life. It selects the branches taken in initRtc, setKTVRole,
 * recording and SEI handling. Fields with Chorus in their name mirror the main player's fields for
 * the second media player.
 */
class ZegoKTVLive(user: RtcUser, listener: RtcListener, private val mKTVMode: KTVMode) : ZegoRTCLive(user, listener), KTVService {

    /**
     * Created in initRtc and nulled by destroyMusic. While it is null, the request helpers return
     * without invoking the caller's callback.
     */
    internal var mCopyrightedMusic: ZegoCopyrightedMusic? = null
    /**
     * Kept here so each ZegoMediaPlayerEventHandler built later in setPlayProgressListener can be
     * given the same pitch listener.
     */
    private var mOnMusicPitchValueListener: OnMusicPitchValueListener? = null

    /**
     * Starts as NONE. setKTVRole returns early when the role is unchanged, so publishing, muting
     * and volume steps only run on a real change.
     */
    private var mRole: KTVRole = KTVRole.NONE
    /**
     * Used by anchors to give this singer's play stream a short buffer. It is cleared by
     * stopLastSong.
     */
    private var mCurrentSinger: RtcUser? = null
    internal var mMediaPlayerEventHandler: ZegoMediaPlayerEventHandler? = null
    private var mChorusMediaPlayerEventHandler: ZegoChorusMediaPlayerEventHandler? = null
    /**
     * Created in initRtc for every mode whenever the engine returns a player. It carries the
     * accompaniment in the non-chorus modes and for the anchor.
     */
    private var mZegoKTVMediaPlayer: ZegoMediaPlayer? = null
    /**
     * Only assigned in initRtc when the mode is TOGETHER_KTV or ROB_SONG, so it stays null in the
     * other modes.
     */
    private var mChorusKTVMediaPlayer: ZegoMediaPlayer? = null
    /**
     * These hold the last user-chosen volumes. setKTVRole can set a player to 0 with sync=false
     * and later restore it from these fields.
     */
    private var mMediaPlayerVolume: Int = 60
    private var mChorusMediaPlayerVolume: Int = 60
    /**
     * Set once the first anchor SEI with a non-zero progress starts local playback.
     * playDownLoadSong refuses to load for a SINGER until it is true. It is reset by stopLastSong
     * and by role changes in KTV mode.
     */
    private var mAnchorPlaying: Boolean = false
    private var mChorusAnchorPlaying: Boolean = false
    /**
     * Set before a sync seek and cleared by mDefaultSeekToCallback. This stops SEI messages from
     * queuing overlapping seeks on the main player.
     */
    private var mMediaPlayerSeeking: Boolean = false
    /**
     * It is written inside a runnable posted to mHandler and again in the seek callback. Volatile
     * makes the latest value visible across both.
     */
    @Volatile
    private var mChorusMediaPlayerSeeking: Boolean = false
    /**
     * True while loadCopyrightedMusicResourceWithPosition is pending, so a second load cannot
     * start. The load callback and stopLastSong clear it.
     */
    private var mLoadMediaPlayerRes: Boolean = false
    private var mChorusLoadMediaPlayerRes: Boolean = false
    /**
     * Holds the last playing progress in ms and the network-time timestamp taken in the same
     * progress callback, which fires every 30 ms. progress -1 with timestamp 0 marks the sample as
     * stale, and SEI sync then skips until the next callback.
     */
    private val mProgressInfo: ProgressInfo = ProgressInfo()
    private val mChorusProgressInfo: ProgressInfo = ProgressInfo()
    /**
     * Set by downLoadSong and cleared by stopLastSong. It is used to restart playback on role
     * change, to filter download progress, to look up the line score and to cancel the download.
     */
    private var mCurrentSongAccompaniment: SongAccompaniment? = null

    /**
     * Set at the start of playSong and playSongClip, and emptied by stopLastSong. SEI for a
     * different song id is ignored, and playSongClip's callback drops responses whose captured id
     * no longer matches.
     */
    internal var mCurrentSongID: String = ""
    private val mDownLoadRes: MutableMap<String, String> = LinkedHashMap()

    /**
     * Clears the seeking flag whatever the result. On success it invalidates the progress sample,
     * so the next SEI comparison waits for a progress callback taken after the seek and does not
     * measure against the old position.
     */
    private val mDefaultSeekToCallback = object : IZegoMediaPlayerSeekToCallback {
        override fun onSeekToTimeCallback(errorCode: Int) {
            mMediaPlayerSeeking = false
            if (errorCode == 0) {
                mProgressInfo.progress = -1
                mProgressInfo.timestamp = 0
            }
        }
    }

    /**
     * Does the same for the chorus player, so a failed seek still lets later SEI messages request
     * a new one.
     */
    private val mChorusSeekToCallback = object : IZegoMediaPlayerSeekToCallback {
        override fun onSeekToTimeCallback(errorCode: Int) {
            mChorusMediaPlayerSeeking = false
            if (errorCode == 0) {
                mChorusProgressInfo.progress = -1
                mChorusProgressInfo.timestamp = 0
            }
        }
    }

    companion object {
        /**
         * Used as the audio track index in switchAudioTrack and switchChorusAudioTrack. The chorus
         * player also publishes track 0.
         */
        const val ACCOMPANIMENT = 0 //伴奏
        const val ORIGINAL_SONG = 1 //原唱

        /**
         * Log tag used with TrackLog.
         */
        const val TAG = "ZEGO_KTV"
    }

    /**
     * 32 kHz stereo 16-bit PCM is the format of the custom capture processing and of the PCM sent
     * on the THIRD channel.
     */
    private val mRecordSampleRate = ZegoAudioSampleRate.ZEGO_AUDIO_SAMPLE_RATE_32K
    private val mRecordChannel = ZegoAudioChannel.STEREO
    /**
     * Worked value: 32000 samples per second × 2 channels × 2 bytes × 10 / 1000 gives 1280 bytes
     * per 10 ms frame.
     */
    private val mAudioFrameDataLength = mRecordSampleRate.value() * mRecordChannel.value() * 2 * 10 / 1000//10ms数据长度
    /**
     * A direct buffer holding one frame, into which each aligned accompaniment frame is copied. It
     * is reused for every frame by resetting its position to 0.
     */
    private val mAlignedAudioAuxData: ByteBuffer = ByteBuffer.allocateDirect(mAudioFrameDataLength)
    /**
     * Never written, so it stays zero-filled by allocateDirect. It is mixed in place of the
     * microphone data while the microphone is muted.
     */
    private val mSilentCapAudioData: ByteBuffer = ByteBuffer.allocateDirect(mAudioFrameDataLength)
    /**
     * Describes the PCM passed to sendCustomAudioCapturePCMData, matching the capture processing
     * format.
     */
    private val mRecordPcmFrameParam = ZegoAudioFrameParam().also {
        it.sampleRate = mRecordSampleRate
        it.channel = mRecordChannel
    }
    /**
     * Set by onAlignedAudioAuxData and cleared after every processed capture frame. A capture
     * frame is therefore mixed only when a fresh accompaniment frame arrived since the previous
     * one.
     */
    private var mHasAlignedAudioAuxData = false

    /**
     * Walks the room's play streams and mutes or unmutes each one whose id contains "audio".
     * setKTVRole mutes them for singer roles, which also play the accompaniment from a local
     * player, and unmutes them for other roles. It does nothing without an engine or channel info.
     */
    private fun accompanimentMusicMute(mute: Boolean) {
        val engine = ZegoExpressEngine.getEngine() ?: return
        val roomStreamList = engine.getRoomStreamList(mChannelInfo?.channelName ?: return, ZegoRoomStreamListType.PLAY)
        roomStreamList?.playStreamList?.let { l ->
            for (stream in l) {
                val streamID = stream.streamID
                if (isAccompanyAudio(streamID)) {
                    engine.mutePlayStreamAudio(streamID, mute)
                }
            }
        }
    }

    private fun setVerbPresetMode(verbPreset: ZegoReverbPreset) {
        val eng = ZegoExpressEngine.getEngine() ?: return
        eng.setReverbPreset(verbPreset)
    }

    /**
     * Publishes the channel's audio_stream_id on the AUX channel, using the room derived from that
     * id. It uses the publisher config from getPublisherConfig, so the network-time flag is set. A
     * missing id falls back to an empty string.
     */
    private fun publishMusic() {
        val eng = ZegoExpressEngine.getEngine() ?: return
        val streamId = mChannelInfo?.audio_stream_id ?: ""
        val roomID = getRoomIDFromStreamID(streamId)
        val publishConfig = getPublisherConfig().apply { this.roomID = roomID }
        eng.startPublishingStream(streamId, publishConfig, ZegoPublishChannel.AUX)
    }

    private fun stopPublishMusic() {
        val eng = ZegoExpressEngine.getEngine() ?: return
        eng.stopPublishingStream(ZegoPublishChannel.AUX)
    }

    /**
     * With play=true it loads the current accompaniment at seektime, but only when the player is
     * in NO_PLAY, so playback already running is not restarted. With play=false it just stops the
     * main player.
     */
    private fun playMusic(play: Boolean, seektime: Long) {
        if (play) {
            mZegoKTVMediaPlayer?.let {
                if (it.currentState == ZegoMediaPlayerState.NO_PLAY) mCurrentSongAccompaniment?.apply { playDownLoadSong(this, seektime) }
            }
        } else {
            mZegoKTVMediaPlayer?.stop()
        }
    }

    /**
     * Does the same for the chorus player through playChorusDownLoadSong.
     */
    private fun playLocalMusic(play: Boolean, seektime: Long) {
        if (play) {
            mChorusKTVMediaPlayer?.let {
                if (it.currentState == ZegoMediaPlayerState.NO_PLAY) mCurrentSongAccompaniment?.apply { playChorusDownLoadSong(this, seektime) }
            }
        } else {
            mChorusKTVMediaPlayer?.stop()
        }
    }

    /**
     * Needs channel info and returns early when it is absent. Each mode sets mRole before acting,
     * because the playback helpers it calls read mRole. The role is passed to the event handler
     * last.
     */
    override fun setKTVRole(role: KTVRole) {
        mChannelInfo ?: return
        when (mKTVMode) {
            // These modes only change audio quality on MAIN and whether the main player's sound is
            // mixed into the published stream through enableAux.
            KTVMode.NORMAL_KTV, KTVMode.ROB_SONG -> {
                if (role == mRole) return
                mRole = role
                when (mRole) {
                    KTVRole.ANCHOR_SINGER, KTVRole.SINGER -> {
                        setAudioQuality(2, ZegoPublishChannel.MAIN)
                        mZegoKTVMediaPlayer?.enableAux(true)
                    }
                    else -> {
                        setAudioQuality(0, ZegoPublishChannel.MAIN)
                        mZegoKTVMediaPlayer?.enableAux(false)
                    }
                }
                mMediaPlayerEventHandler?.roleChange(mRole)
            }
            // The anchor singer publishes AUX and starts the main player from 0. A singer stops
            // publishing AUX but keeps the remote accompaniment muted. Other roles unmute it,
            // silence the players and stop the chorus player.
            KTVMode.TOGETHER_KTV -> {
                if (role == mRole) return
                mRole = role
                when (mRole) {
                    KTVRole.ANCHOR_SINGER -> {
                        publishMusic()
                        accompanimentMusicMute(true)
                        // sync=false re-applies the saved volume without overwriting it.
                        setMediaPlayerVolume(mMediaPlayerVolume, false)
                        setAudioQuality(2, ZegoPublishChannel.MAIN)
                        setAudioQuality(2, ZegoPublishChannel.AUX)
                        playMusic(true, 0L)
                        audioLowLatencyMode(true)
                    }
                    KTVRole.SINGER -> {
                        stopPublishMusic()
                        accompanimentMusicMute(true)
                        setMediaPlayerVolume(mMediaPlayerVolume, false)
                        setAudioQuality(2, ZegoPublishChannel.MAIN)
                        setAudioQuality(2, ZegoPublishChannel.AUX)
                        audioLowLatencyMode(true)
                    }
                    else -> {
                        stopPublishMusic()
                        accompanimentMusicMute(false)
                        // Setting the volume to 0 with sync=false keeps mMediaPlayerVolume intact,
                        // so switching back to a singer role restores the earlier level.
                        setMediaPlayerVolume(0, false)
                        setAudioQuality(0, ZegoPublishChannel.MAIN)
                        setAudioQuality(0, ZegoPublishChannel.AUX)
                        playLocalMusic(false, 0L)
                    }
                }
                mMediaPlayerEventHandler?.roleChange(mRole)
            }
            // Runs inside synchronized(ZegoKTVLive::class), the same block expression used by
            // onPlayerSyncRecvSEI. Here ANCHOR is handled like ANCHOR_SINGER and publishes the
            // music.
            KTVMode.KTV -> {
                synchronized(ZegoKTVLive::class) {
                    if (role == mRole) return
                    mRole = role
                    when (mRole) {
                        KTVRole.ANCHOR, KTVRole.ANCHOR_SINGER -> {
                            publishMusic()
                            accompanimentMusicMute(true)
                            setMediaPlayerVolume(mMediaPlayerVolume, false)
                            setAudioQuality(2, ZegoPublishChannel.MAIN)
                            setAudioQuality(2, ZegoPublishChannel.AUX)
                            playMusic(true, 0L)
                            audioLowLatencyMode(true)
                            // Anchors publish the chorus player at volume 0. Singers and other
                            // roles publish it at the saved chorus volume.
                            mChorusKTVMediaPlayer?.setPublishVolume(0)
                        }
                        KTVRole.SINGER -> {
                            stopPublishMusic()
                            accompanimentMusicMute(true)
                            setMediaPlayerVolume(mMediaPlayerVolume, false)
                            setAudioQuality(2, ZegoPublishChannel.MAIN)
                            setAudioQuality(2, ZegoPublishChannel.AUX)
                            audioLowLatencyMode(true)
                            mChorusKTVMediaPlayer?.setPublishVolume(mChorusMediaPlayerVolume)
                        }
                        else -> {
                            stopPublishMusic()
                            accompanimentMusicMute(false)
                            setMediaPlayerVolume(0, false)
                            setAudioQuality(0, ZegoPublishChannel.MAIN)
                            setAudioQuality(0, ZegoPublishChannel.AUX)
                            playMusic(false, 0L)
                            mChorusKTVMediaPlayer?.setPublishVolume(mChorusMediaPlayerVolume)
                        }
                    }
                    // Resets these after any KTV-mode role change. A new singer then waits for a
                    // fresh anchor SEI before loading, and a seek flag from the old role cannot
                    // block later syncs.
                    mAnchorPlaying = false
                    mMediaPlayerSeeking = false
                    mMediaPlayerEventHandler?.roleChange(mRole)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Only NORMAL_KTV and TOGETHER_KTV record. The audio-only file goes into the app's ktv_record
     * external files directory. TOGETHER_KTV records THIRD, which carries the voice and
     * accompaniment mix built in initRtc, and other modes record MAIN.
     */
    override fun startRecording() {
        if (!enableRecord()) return
        val eng = ZegoExpressEngine.getEngine() ?: return
        val recordConfig = ZegoDataRecordConfig().apply {
            this.filePath = File(mContext.getExternalFilesDir("ktv_record"), "ktv_record_main.aac").absolutePath
            recordType = ZegoDataRecordType.ONLY_AUDIO
        }
        val channel = if (mKTVMode == KTVMode.TOGETHER_KTV) ZegoPublishChannel.THIRD else ZegoPublishChannel.MAIN
        eng.startRecordingCapturedData(recordConfig, channel)
    }

    /**
     * Must pick the same channel as startRecording, or the running recording is not stopped.
     */
    override fun stopRecording() {
        val eng = ZegoExpressEngine.getEngine() ?: return
        eng.stopRecordingCapturedData(if (mKTVMode == KTVMode.TOGETHER_KTV) ZegoPublishChannel.THIRD else ZegoPublishChannel.MAIN)
    }

    /**
     * Also decides in initRtc whether the players get enableAux(true).
     */
    private fun enableRecord() = mKTVMode == KTVMode.TOGETHER_KTV || mKTVMode == KTVMode.NORMAL_KTV

    /**
     * In KTV mode, singer roles play remote accompaniment streams at volume 0 because they hear
     * the accompaniment from their own player. The volume is set after super so it applies to the
     * stream just started.
     */
    override fun startPlayingStream(streamID: String) {
        super.startPlayingStream(streamID)
        if (mKTVMode == KTVMode.KTV && (mRole == KTVRole.SINGER || mRole == KTVRole.ANCHOR_SINGER)) {
            val engine = ZegoExpressEngine.getEngine() ?: return
            if (isAccompanyAudio(streamID)) {
                engine.setPlayVolume(streamID, 0)
            }
        }
    }

    private fun destroyMusic() {
        mCopyrightedMusic?.also { ZegoExpressEngine.getEngine()?.destroyCopyrightedMusic(it) }
        mCopyrightedMusic = null
    }

    /**
     * stopLastSong runs first so any download in progress is cancelled. Each player's event
     * handler is detached before the player is destroyed, so later player events no longer reach
     * this object.
     */
    private fun destroyKTVPlayer() {
        stopLastSong()
        mZegoKTVMediaPlayer?.also { player ->
            player.stop()
            player.setEventHandler(null)
            ZegoExpressEngine.getEngine()?.destroyMediaPlayer(player)
        }
        mZegoKTVMediaPlayer = null

        mChorusKTVMediaPlayer?.also { player ->
            player.stop()
            player.setEventHandler(null)
            ZegoExpressEngine.getEngine()?.destroyMediaPlayer(player)
        }
        mChorusKTVMediaPlayer = null
    }

    override fun setCaptureVolume(volume: Int) {
        val eng = ZegoExpressEngine.getEngine() ?: return
        eng.setCaptureVolume(volume)
    }

    /**
     * Example: the SEI reports progress 10000 at time 5000, and the local sample is 9950 at 5020.
     * The estimate is 10000 − (5000 − 5020) = 10020 ms, which is 70 ms from 9950 and above 30.
     * With network time 5100, the seek target is 5100 − 5020 + 9950 + 70 = 10100, which is the
     * host progress plus the time elapsed since the SEI was taken.
     */
    private fun syncAccompanimentSEIProgress(it: HostSEIInfo) {
        // A zero timestamp returns from the whole function, because return inside the inline let
        // is non-local.
        it.timestamp?.let { start ->
            if (start == 0L) return
        }
        if (!TextUtils.equals(it.getSongID(), mCurrentSongID)) return

        // Requires a local sample that is still valid and not invalidated by a completed seek.
        if (mProgressInfo.progress != -1L && mProgressInfo.timestamp != 0L) {
            // Moves the host progress to the local sample's timestamp so both values describe the
            // same moment.
            val progress = it.progress!! - (it.timestamp!! - mProgressInfo.timestamp)
            if (abs(progress - mProgressInfo.progress) > 30) {
                ZegoExpressEngine.getEngine().getNetworkTimeInfo().apply net@{
                    syncProgressSeek(this@net.timestamp - mProgressInfo.timestamp + mProgressInfo.progress + (progress - mProgressInfo.progress))
                }
            }
        }

    }

    /**
     * Uses the same math as syncAccompanimentSEIProgress on the chorus sample. It tolerates 100 ms
     * of drift instead of 30, and its seek is posted through mHandler.
     */
    private fun syncChorusAccompanimentSEIProgress(it: HostSEIInfo) {
        it.timestamp?.let { start ->
            if (start == 0L) return
        }
        if (!TextUtils.equals(it.getSongID(), mCurrentSongID)) return

        if (mChorusProgressInfo.progress != -1L && mChorusProgressInfo.timestamp != 0L) {
            val progress = it.progress!! - (it.timestamp!! - mChorusProgressInfo.timestamp)
            if (abs(progress - mChorusProgressInfo.progress) > 100) {
                ZegoExpressEngine.getEngine().getNetworkTimeInfo().apply net@{
                    val syncProgress = this@net.timestamp - mChorusProgressInfo.timestamp + mChorusProgressInfo.progress + (progress - mChorusProgressInfo.progress)
                    syncChorusProgressSeek(syncProgress)
                }
            }
        }
    }

    /**
     * A request that arrives while a seek is still in flight is dropped, not queued.
     */
    private fun syncProgressSeek(syncProgress: Long) {
        if (mMediaPlayerSeeking) return
        mMediaPlayerSeeking = true
        mZegoKTVMediaPlayer?.seekTo(syncProgress, mDefaultSeekToCallback)
    }

    /**
     * The check and the set both happen inside the posted runnable, so concurrent SEI messages are
     * serialized on mHandler before the seek is issued.
     */
    private fun syncChorusProgressSeek(syncProgress: Long) {
        mHandler.post {
            if (mChorusMediaPlayerSeeking) return@post
            mChorusMediaPlayerSeeking = true
            mChorusKTVMediaPlayer?.seekTo(syncProgress, mChorusSeekToCallback)
        }
    }

    /**
     * Only for anchors: the current singer's stream gets the short singer buffer. Every other case
     * uses the base class range.
     */
    override fun setStreamBufferIntervalRange(streamID: String) {
        if (mRole == KTVRole.ANCHOR || mRole == KTVRole.ANCHOR_SINGER) {
            mCurrentSinger?.also {
                if (it.getUID() == getUIDFromStreamID(streamID)) {
                    setSingerStreamBufferIntervalRange(streamID)
                    return
                }
            }
        }
        super.setStreamBufferIntervalRange(streamID)
    }

    /**
     * Sets a 0 to 30 ms play buffer range for that stream.
     */
    private fun setSingerStreamBufferIntervalRange(streamID: String) {
        ZegoExpressEngine.getEngine()?.run {
            setPlayStreamBufferIntervalRange(streamID, 0, 30)
        }
    }

    /**
     * The order matters. The song is stopped and the players destroyed while mCopyrightedMusic
     * still exists, then the music client is destroyed, then the base engine state.
     */
    override fun destroy() {
        stopLastSong()
        destroyKTVPlayer()
        destroyMusic()
        super.destroy()
    }

    /**
     * With isBaseResp it parses the result as ZegoBaseResp<T> and reports the server code and
     * message, ignoring the SDK errorCode. A parse failure is reported as -1 with "gson error".
     * Without isBaseResp it parses T directly and passes the SDK errorCode, with null data on
     * failure.
     */
    private fun <T> postSDKRequest(path: String, reqJson: String, classType: Class<T>, callback: SongsInfoCallback<T>?, isBaseResp: Boolean = true) {
        mCopyrightedMusic?.apply {
            sendExtendedRequest(path, reqJson) { errorCode, _, result ->
                if (isBaseResp) {
                    val bean: ZegoBaseResp<T>? = parseZegoBaseBean(result, classType)
                    if (bean == null) {
                        callback?.onResponse(-1, "gson error", null)
                    } else {
                        callback?.onResponse(bean.code, bean.message, bean.data)
                    }
                } else {
                    try {
                        val data = JsonParser.instance.fromJson(result, classType)
                        callback?.onResponse(errorCode, "", data)
                    } catch (e: Exception) {
                        callback?.onResponse(errorCode, "gson error ", null)
                    }
                }
            }
        }
    }

    /**
     * Requests with ROOM billing, the default vendor and scene 0. The SDK errorCode is always
     * passed through, and the message is empty when the result cannot be parsed.
     */
    private fun <T> requestResource(songID: String, type: ZegoCopyrightedMusicResourceType, clazz: Class<T>, callback: SongsInfoCallback<T>?) {
        val e = mCopyrightedMusic ?: return
        val config = ZegoCopyrightedMusicRequestConfig().apply {
            this.songID = songID
            this.mode = ZegoCopyrightedMusicBillingMode.ROOM
            this.vendorID = ZegoCopyrightedMusicVendorID.ZEGO_COPYRIGHTED_MUSIC_VENDOR_DEFAULT
            sceneID = 0
        }
        e.requestResource(
            config, type
        ) { errorCode, result ->
            val bean = parseZegoBaseBean(result, clazz)
            if (bean == null) {
                callback?.onResponse(errorCode, "", null)
            } else {
                callback?.onResponse(errorCode, bean.message, bean.data)
            }

        }
    }

    /**
     * Sends keyword, page, size and a fixed filter array to /search/song, and the wrapped response
     * is parsed as SongsInfo.
     */
    override fun searchSong(keyword: String, page: Int, size: Int, callback: SongsInfoCallback<SongsInfo>?) {
        val reqJson = JsonBuilder().addParams("keyword", keyword).addParams("page", page).addParams("size", size).addParams("filter", JSONArray(listOf(1, 2, 3, 4))).build()
        postSDKRequest("/search/song", reqJson, SongsInfo::class.java, callback)
    }

    override fun getSongInfo(id: String, callback: SongsInfoCallback<KTVSong>?) {
        requestResource(id, ZegoCopyrightedMusicResourceType.ZEGO_COPYRIGHTED_MUSIC_RESOURCE_SONG, KTVSong::class.java, callback)
    }

    /**
     * isFull selects the ACCOMPANIMENT_CLIP resource type, and false selects
     * ACCOMPANIMENT_SEGMENT.
     */
    override fun getSongClipAccompaniment(id: String, isFull: Boolean, callback: SongsInfoCallback<SongClipAccompaniment>?) {
        val clipType = if (isFull) ZegoCopyrightedMusicResourceType.ZEGO_COPYRIGHTED_MUSIC_RESOURCE_ACCOMPANIMENT_CLIP else ZegoCopyrightedMusicResourceType.ZEGO_COPYRIGHTED_MUSIC_RESOURCE_ACCOMPANIMENT_SEGMENT
        requestResource(id, clipType, SongClipAccompaniment::class.java, callback)
    }

    override fun getSongAccompaniment(id: String, callback: SongsInfoCallback<SongAccompaniment>?) {
        requestResource(id, ZegoCopyrightedMusicResourceType.ZEGO_COPYRIGHTED_MUSIC_RESOURCE_ACCOMPANIMENT, SongAccompaniment::class.java, callback)
    }

    /**
     * The try covers building the JSON. Any exception there is reported at once as -1 with the
     * exception message. The asynchronous response arrives later, outside the try.
     */
    override fun getSongInfos(songs: List<String>, callback: SongsInfoCallback<SongsInfo>?) {
        try {
            val reqJson = JsonBuilder().addParams("songs_id", songs).build()
            postSDKRequest("/song/infos", reqJson, SongsInfo::class.java, callback)
        } catch (e: Exception) {
            callback?.onResponse(-1, e.message, null)
        }
    }

    override fun getSongSegment(id: String, callback: SongsInfoCallback<SongKRCSegment>?) {
        val reqJson = JsonBuilder().addParams("song_id", id).build()
        postSDKRequest("/song/accompany/krc/segment", reqJson, SongKRCSegment::class.java, callback)
    }

    /**
     * Fetches the LRC lyric and adapts the result through GetSongLyricCallback. Nothing is called
     * while the music client is null.
     */
    override fun getSongLyric(id: String, callback: SongsInfoCallback<ZGKTVLyric>?) {
        mCopyrightedMusic?.getLrcLyric(id, ZegoCopyrightedMusicVendorID.ZEGO_COPYRIGHTED_MUSIC_VENDOR_DEFAULT, GetSongLyricCallback(callback))
    }

    override fun getSongsClipState(songs: List<String>, callback: SongsInfoCallback<ZegoSongClipRepBean>?) {
        val reqJson = JsonBuilder().addParams("songs_id", songs).build()
        postSDKRequest("/song/resource/status", reqJson, ZegoSongClipRepBean::class.java, callback)
    }

    /**
     * Starts with the accompaniment request. GetSongLyricKRCCallback receives the song, its id,
     * this object and all three callbacks when the response arrives.
     */
    override fun getSongLyricKRC(song: SongRef, lyricCallback: SongsInfoCallback<ZGKTVLyric>?, pitchCallback: SongsInfoCallback<ZGKTVPitch>?, preludeTimeCallback: SongsInfoCallback<PreludeEndTime>?) {
        val songId = song.songId
        getSongAccompaniment(songId, GetSongLyricKRCCallback(song, songId, this, lyricCallback, pitchCallback, preludeTimeCallback))
    }

    /**
     * Every config returned here sets forceSynchronousNetworkTime. publishMusic uses it for the
     * AUX stream, together with the alignment settings from initRtc.
     */
    override fun getPublisherConfig(): ZegoPublisherConfig {
        return ZegoPublisherConfig().apply {
            this.forceSynchronousNetworkTime = 1
        }
    }

    /**
     * The base engine must be ready first, because everything below returns early if getEngine()
     * gives null.
     */
    override fun initRtc(context: Application, info: RtcInitInfo) {
        super.initRtc(context, info)
        val eng = ZegoExpressEngine.getEngine() ?: return
        // In KTV and TOGETHER_KTV the AUX audio comes from the media player through custom audio
        // IO, and played streams try to align.
        if (mKTVMode == KTVMode.KTV || mKTVMode == KTVMode.TOGETHER_KTV) {
            val config = ZegoCustomAudioConfig().apply { sourceType = ZegoAudioSourceType.MEDIA_PLAYER }
            eng.enableCustomAudioIO(true, config, ZegoPublishChannel.AUX)
            eng.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.TRY)
        }
        // Alignment mode TRY is set on MAIN and AUX in every mode.
        val mode = ZegoStreamAlignmentMode.TRY
        eng.setStreamAlignmentProperty(mode.value(), ZegoPublishChannel.MAIN)
        eng.setStreamAlignmentProperty(mode.value(), ZegoPublishChannel.AUX)
        eng.setDataRecordEventHandler(ZegoKTVDataRecordEventHandler())
        ZegoExpressEngine.getEngine().createCopyrightedMusic().also {
            val musicConfig = ZegoCopyrightedMusicConfig().apply { this.user = ZegoUser("${user.getUID()}") }
            // The custom room id is sent in the init callback whatever its result, because the
            // error code is ignored.
            it.initCopyrightedMusic(musicConfig) { _ ->
                setCustomRoomId("${info.roomId}")
            }
            it.setEventHandler(object : IZegoCopyrightedMusicEventHandler() {
                override fun onCurrentPitchValueUpdate(copyrightedMusic: ZegoCopyrightedMusic, resourceID: String, errorCode: Int, value: Int) {
                    mMediaPlayerEventHandler?.updateCurrentPitch(resourceID, value)
                }

                // Forwards download progress only when it belongs to the current accompaniment's
                // resource and the handler has a callback. Progress for other downloads is
                // dropped.
                override fun onDownloadProgressUpdate(copyrightedMusic: ZegoCopyrightedMusic, resourceID: String, progress: Float) {
                    val resourceId = mCurrentSongAccompaniment?.getResource()?.getResourceId()
                    if (resourceId == null) {
                        return
                    }
                    mMediaPlayerEventHandler?.apply {
                        callback?.run {
                            if (resourceId == resourceID) {
                                this.onDownloadProgress(progress)
                            }
                        }
                    }
                }
            })
            mCopyrightedMusic = it
        }

        // Reports progress every 30 ms, which sets how fresh the SEI sync sample can be. Its sound
        // goes into the published stream in the recording modes.
        mZegoKTVMediaPlayer = eng.createMediaPlayer()?.also {
            it.setProgressInterval(30)

            if (enableRecord()) it.enableAux(true)

            it.setEventHandler(object : IZegoMediaPlayerEventHandler() {
                override fun onMediaPlayerFirstFrameEvent(mediaPlayer: ZegoMediaPlayer, firstFrameEvent: ZegoMediaPlayerFirstFrameEvent) {
                    mMediaPlayerEventHandler?.onMediaPlayerFirstFrameEvent(mediaPlayer, firstFrameEvent)

                }

                // Pairs the position with network time so it can be compared with the host's SEI
                // timestamp.
                override fun onMediaPlayerPlayingProgress(mediaPlayer: ZegoMediaPlayer, millisecond: Long) {
                    mProgressInfo.progress = millisecond
                    eng.getNetworkTimeInfo().apply {
                        mProgressInfo.timestamp = this.timestamp
                    }
                    mMediaPlayerEventHandler?.onMediaPlayerPlayingProgress(mediaPlayer, millisecond)
                }

                override fun onMediaPlayerStateUpdate(mediaPlayer: ZegoMediaPlayer, state: ZegoMediaPlayerState, errorCode: Int) {
                    mMediaPlayerEventHandler?.onMediaPlayerStateUpdate(mediaPlayer, state, errorCode)
                }
            })
        }
        // The chorus player uses multiple audio tracks and publishes track 0, the ACCOMPANIMENT
        // index. Its progress samples feed mChorusProgressInfo before being passed on to the base
        // handler.
        if (mKTVMode == KTVMode.TOGETHER_KTV || mKTVMode == KTVMode.ROB_SONG) {
            eng.createMediaPlayer().run {
                if (enableRecord()) enableAux(true)
                setAudioTrackMode(ZegoMediaPlayerAudioTrackMode.MULTIPLE)
                setAudioTrackPublishIndex(0)
                val eventHandler = object : ZegoChorusMediaPlayerEventHandler() {
                    override fun onMediaPlayerPlayingProgress(mediaPlayer: ZegoMediaPlayer, millisecond: Long) {
                        mChorusProgressInfo.progress = millisecond
                        eng.getNetworkTimeInfo().apply {
                            mChorusProgressInfo.timestamp = this.timestamp
                        }
                        super.onMediaPlayerPlayingProgress(mediaPlayer, millisecond)
                    }
                }
                mChorusMediaPlayerEventHandler = eventHandler
                setProgressInterval(30)
                setEventHandler(eventHandler)
                mChorusKTVMediaPlayer = this
            }
        }

        // This builds the TOGETHER_KTV recording path. THIRD takes custom PCM at 128 kbps stereo,
        // and the aligned accompaniment is delivered at 32 kHz. Captured audio is handed to the
        // process handler in 10 ms frames.
        if (enableRecord() && mKTVMode == KTVMode.TOGETHER_KTV) {
            eng.setAudioSource(ZegoAudioSourceType.CUSTOM, ZegoPublishChannel.THIRD)
            val audioConfig = ZegoAudioConfig().apply {
                bitrate = 128
                codecID = ZegoAudioCodecID.NORMAL2
                channel = ZegoAudioChannel.STEREO
            }
            val channel = audioConfig.channel
            eng.setAudioConfig(audioConfig, ZegoPublishChannel.THIRD)

            val param = ZegoAudioFrameParam().also {
                it.sampleRate = ZegoAudioSampleRate.ZEGO_AUDIO_SAMPLE_RATE_32K
                it.channel = channel
            }

            eng.enableAlignedAudioAuxData(true, param)

            eng.enableCustomAudioCaptureProcessing(true, ZegoCustomAudioProcessConfig().apply {
                sampleRate = mRecordSampleRate
                channel = mRecordChannel
                // 32000 × 10 / 1000 gives 320 samples per 10 ms frame. This matches the 1280-byte
                // buffers at 2 channels × 2 bytes.
                samples = sampleRate.value() * 10 / 1000
            })

            eng.setCustomAudioProcessHandler(object : IZegoCustomAudioProcessHandler() {

                // Each captured frame is sent on THIRD, mixed with the latest accompaniment frame
                // when one is pending. Both buffer positions are reset and the pending flag is
                // cleared, so the next frames start from position 0.
                override fun onProcessCapturedAudioData(data: ByteBuffer, dataLength: Int, param: ZegoAudioFrameParam, timestamp: Double) {
                    // Mix the captured voice (or silence when the mic is muted) into the aligned accompaniment
                    val mixerData = if (eng.isMicrophoneMuted()) mSilentCapAudioData else data
                    val audioData: ByteBuffer
                    if (mHasAlignedAudioAuxData) {
                        audioData = mAlignedAudioAuxData
                        PCMDataHelper.getAudioMixerData(audioData, mixerData)
                    } else {
                        // With no fresh accompaniment frame, the captured data is sent unmixed.
                        audioData = data
                    }
                    eng.sendCustomAudioCapturePCMData(audioData, dataLength, mRecordPcmFrameParam, ZegoPublishChannel.THIRD)
                    data.position(0)
                    mAlignedAudioAuxData.position(0)
                    mHasAlignedAudioAuxData = false
                }

                // Copies one accompaniment frame into the fixed 1280-byte buffer. put throws if
                // the frame holds more bytes than that capacity.
                override fun onAlignedAudioAuxData(data: ByteBuffer, dataLength: Int, param: ZegoAudioFrameParam) {
                    mAlignedAudioAuxData.put(data)
                    mHasAlignedAudioAuxData = true
                    mAlignedAudioAuxData.position(0)
                    data.position(0)
                }

            })
        }
    }

    /**
     * Switching to AUDIENCE first stops AUX publishing and unmutes remote accompaniment before the
     * base class leaves the room.
     */
    override fun leaveChannel() {
        audioLowLatencyMode(false)
        setKTVRole(KTVRole.AUDIENCE)
        super.leaveChannel()
    }


    override fun setMusicPitchListener(listener: OnMusicPitchValueListener?) {
        mOnMusicPitchValueListener = listener
        mMediaPlayerEventHandler?.setOnMusicPitchValueListener(listener)
    }

    /**
     * Anchors immediately retune every play stream's buffer: the singer's stream gets the short
     * range and all others get the default. A null singer resets every stream to the default.
     */
    override fun setCurrentSinger(singer: RtcUser?) {
        mCurrentSinger = singer
        if (mRole == KTVRole.ANCHOR || mRole == KTVRole.ANCHOR_SINGER) {
            val engine = ZegoExpressEngine.getEngine() ?: return
            val roomIDFromStreamID = mChannelInfo ?: return
            val playStreamList = engine.getRoomStreamList(roomIDFromStreamID.channelName, ZegoRoomStreamListType.PLAY) ?: return
            playStreamList.playStreamList?.let {
                for (stream in it) {
                    if (mCurrentSinger == null) {
                        setDefaultStreamBufferIntervalRange(stream.streamID)
                    } else if (mCurrentSinger!!.getUID() == getUIDFromStreamID(stream.streamID)) {
                        setSingerStreamBufferIntervalRange(stream.streamID)
                    } else {
                        setDefaultStreamBufferIntervalRange(stream.streamID)
                    }
                }
            }
        }
    }

    /**
     * Publisher events for accompaniment streams stop here and never reach the base class.
     */
    override fun onPublisherStreamEvent(eventID: ZegoStreamEvent, streamID: String, extraData: String?) {
        if (isAccompanyAudio(streamID)) return
        super.onPublisherStreamEvent(eventID, streamID, extraData)
    }

    /**
     * Matches "audio" anywhere in the id.
     */
    private fun isAccompanyAudio(streamId: String) = streamId.contains("audio")

    override fun enableHeadphoneMonitor(enable: Boolean) {
        ZegoExpressEngine.getEngine() ?: return
        ZegoExpressEngine.getEngine().enableHeadphoneMonitor(enable)
    }

    /**
     * Scoring on both handlers pauses and resumes with the recording mute.
     */
    override fun muteRecord(mute: Boolean) {
        super.muteRecord(mute)
        mMediaPlayerEventHandler?.pauseResumeScore(mute)
        mChorusMediaPlayerEventHandler?.pauseResumeScore(mute)
    }

    /**
     * Toggles each player between playing and paused, and other states are left alone. The chorus
     * player is not touched when the main player is null.
     */
    override fun pauseResume() {
        val player = mZegoKTVMediaPlayer ?: return
        val state = player.currentState
        if (state == ZegoMediaPlayerState.PAUSING) player.resume()
        if (state == ZegoMediaPlayerState.PLAYING) player.pause()
        val chorusPlayer = mChorusKTVMediaPlayer ?: return
        val chorusState = chorusPlayer.currentState
        if (chorusState == ZegoMediaPlayerState.PAUSING) chorusPlayer.resume()
        if (chorusState == ZegoMediaPlayerState.PLAYING) chorusPlayer.pause()
    }

    /**
     * Indexes 0 to 8 map to presets, and any other index leaves the reverb unchanged.
     */
    override fun setReverbPreset(index: Int) {
        when (index) {
            0 -> setVerbPresetMode(ZegoReverbPreset.NONE)
            1 -> setVerbPresetMode(ZegoReverbPreset.POPULAR)
            2 -> setVerbPresetMode(ZegoReverbPreset.ROCK)
            3 -> setVerbPresetMode(ZegoReverbPreset.RECORDING_STUDIO)
            4 -> setVerbPresetMode(ZegoReverbPreset.VOCAL_CONCERT)
            5 -> setVerbPresetMode(ZegoReverbPreset.KTV)
            6 -> setVerbPresetMode(ZegoReverbPreset.SOFT_ROOM)
            7 -> setVerbPresetMode(ZegoReverbPreset.LARGE_ROOM)
            8 -> setVerbPresetMode(ZegoReverbPreset.CONCERT_HALL)
        }
    }

    /**
     * Runs inside synchronized(ZegoKTVLive::class), the same block expression used by KTV-mode
     * role changes.
     */
    override fun onPlayerSyncRecvSEI(streamID: String, sei: HostSEIInfo) {
        super.onPlayerSyncRecvSEI(streamID, sei)
        synchronized(ZegoKTVLive::class) {
            if (mKTVMode == KTVMode.TOGETHER_KTV) {
                if (mRole == KTVRole.SINGER) {
                    (if (sei.progress == 0L) false else !mChorusAnchorPlaying).takeIf { it }?.let {
                        mChorusAnchorPlaying = true
                        playLocalMusic(true, sei.progress!!)
                    }
                }
                // Audience members stop the chorus player on every SEI and re-arm the first-SEI
                // start.
                if (mRole == KTVRole.AUDIENCE) {
                    mChorusKTVMediaPlayer?.stop()
                    mChorusAnchorPlaying = false
                }
                mChorusKTVMediaPlayer?.run {
                    if (this.currentState == ZegoMediaPlayerState.PLAYING) {
                        syncChorusAccompanimentSEIProgress(sei)
                    }
                }
            } else if (mRole == KTVRole.ANCHOR_SINGER || mRole == KTVRole.SINGER) {
                if (sei.isAnchor()) {
                    (if (sei.progress == 0L) false else !mAnchorPlaying).takeIf { it }?.let {
                        mAnchorPlaying = true
                        playMusic(true, sei.progress!!)
                    }
                    mZegoKTVMediaPlayer?.run {
                        if (this.currentState == ZegoMediaPlayerState.PLAYING) {
                            syncAccompanimentSEIProgress(sei)
                        }
                    }
                }
            }
        }
    }

    override fun playSong(id: String, accompany: Boolean, listener: OnPlayProgressListener?) {
        playSong(id, accompany, 0L, listener)
    }

    /**
     * stopLastSong runs before the new id is stored, because it empties mCurrentSongID.
     * PlaySongCallback carries the request on after the accompaniment response.
     */
    override fun playSong(id: String, accompany: Boolean, seektime: Long, listener: OnPlayProgressListener?) {
        stopLastSong()
        mCurrentSongID = id
        setPlayProgressListener(listener)
        getSongAccompaniment(id, PlaySongCallback(id, this, listener, accompany, seektime))
    }

    override fun playSongClip(id: String, isFull: Boolean, listener: OnPlayProgressListener?) {
        playSongClip(id, isFull, false, listener)
    }

    override fun playSongClip(id: String, isFull: Boolean, accompany: Boolean, listener: OnPlayProgressListener?) {
        stopLastSong()
        mCurrentSongID = id
        setPlayProgressListener(listener)
        val songCallback: SongsInfoCallback<SongClipAccompaniment> = object : SongsInfoCallback<SongClipAccompaniment> {

            // Captures the id when the request starts, so a response for a song that was replaced
            // in the meantime is discarded.
            private val cacheSongID = mCurrentSongID

            fun getCacheSongID(): String {
                return cacheSongID
            }

            override fun onResponse(errorCode: Int, msg: String?, data: SongClipAccompaniment?) {
                if (!TextUtils.equals(mCurrentSongID, cacheSongID)) return
                if (errorCode != 0 || data == null) {
                    listener?.onError(errorCode, msg)
                    return
                }

                listener?.onGetSongClipAccompaniment(data)

                mCopyrightedMusic ?: return
                // The flag travels with the accompaniment, so playDownLoadSong can pick the track
                // through switchAudioTrack.
                data.accompany = accompany
                downLoadSong(data)
            }
        }
        getSongClipAccompaniment(id, isFull, songCallback)
    }

    /**
     * Builds the ZegoBaseResp<T> generic type so that data is parsed as T. Any parse exception,
     * including one caused by malformed input, returns null.
     */
    private fun <T> parseZegoBaseBean(resource: String?, classType: Class<T>): ZegoBaseResp<T>? {
        try {
            val type = TypeToken.getParameterized(ZegoBaseResp::class.java, classType).type
            return JsonParser.instance.fromJson(resource, type)
        } catch (e: Exception) {
            return null
        }
    }

    internal fun getKrcLyricByToken(song: SongRef, token: String, it: SongsInfoCallback<ZGKTVLyric>?) {
        val songId = song.songId
        val e = mCopyrightedMusic ?: return
        e.getKrcLyricByToken(token, GetKrcLyricByTokenCallback(song, songId, this, it))
    }

    internal fun getPreludeEndTime(resourceId: String, it: SongsInfoCallback<PreludeEndTime>?) {
        val reqJson = JsonBuilder().addParams("resource_id", resourceId).build()
        // The response is not wrapped, so it is parsed directly into PreludeEndTime.
        postSDKRequest("/api/get_prelude_end_time", reqJson, PreludeEndTime::class.java, it, false)
    }

    /**
     * Only singer roles ask for the previous line's score on the current resource. The score goes
     * to both the pitch listener and the event handler.
     */
    override fun requestLineScore() {
        if (mRole == KTVRole.SINGER || mRole == KTVRole.ANCHOR_SINGER) {
            val e = mCopyrightedMusic ?: return
            mCurrentSongAccompaniment?.apply {
                getResource()?.apply {
                    val previousScore = e.getPreviousScore(this.getResourceId())
                    mOnMusicPitchValueListener?.onLinePitchValue(previousScore)
                    mMediaPlayerEventHandler?.setMLineScore(previousScore)
                }
            }
        }
    }

    /**
     * The room id is inserted into a JSON string built with String.format. The result is only
     * logged.
     */
    private fun setCustomRoomId(roomId: String) {
        val e = mCopyrightedMusic ?: return
        e.sendExtendedRequest("/private/custom_room_id", String.format("{\"custom_room_id\":\"%s\"}", roomId)) { errorCode, _, _ ->
            TrackLog.d(TAG, "onSendExtendedRequestCallback -> $errorCode")
        }
    }

    /**
     * Applies the pitch shift to all audio channels of the main player.
     */
    override fun setVoiceChangerParam(pitch: Float) {
        mZegoKTVMediaPlayer ?: return
        val voiceChangerParam = ZegoVoiceChangerParam()
        voiceChangerParam.pitch = pitch
        mZegoKTVMediaPlayer?.setVoiceChangerParam(ZegoMediaPlayerAudioChannel.ALL, voiceChangerParam)
    }

    override fun stopPlaySong() {
        stopLastSong()
    }

    /**
     * Cancels the current resource's download and clears both load flags so a new load can start.
     * It then stops both players, drops the event handler and clears the song, accompaniment,
     * anchor flags and current singer.
     */
    private fun stopLastSong() {
        mCopyrightedMusic?.also { music ->
            val resourceId = mCurrentSongAccompaniment?.getResource()?.getResourceId()
            if (!resourceId.isNullOrEmpty()) music.cancelDownload(resourceId)
        }
        mLoadMediaPlayerRes = false
        mChorusLoadMediaPlayerRes = false
        mZegoKTVMediaPlayer?.stop()
        mChorusKTVMediaPlayer?.stop()
        setPlayProgressListener(null)
        mCurrentSongID = ""
        mCurrentSongAccompaniment = null
        mAnchorPlaying = false
        mChorusAnchorPlaying = false
        mCurrentSinger = null
    }

    override fun setMediaPlayerVolume(volume: Int) {
        setMediaPlayerVolume(volume, true)
    }

    /**
     * sync=true stores the value as the user volume, and false applies it only for now. The main
     * player uses setVolume while the chorus player uses setPlayVolume.
     */
    private fun setMediaPlayerVolume(volume: Int, sync: Boolean) {
        mZegoKTVMediaPlayer?.also {
            it.setVolume(volume)
            if (sync) mMediaPlayerVolume = volume
        }
        mChorusKTVMediaPlayer?.also {
            it.setPlayVolume(volume)
            if (sync) mChorusMediaPlayerVolume = volume
        }
    }

    /**
     * A TOGETHER_KTV singer keeps the chorus player's current play volume. A volume of 0 or less
     * selects the accompaniment track, and a positive one selects the original. For example, the
     * -1 passed by playChorusDownLoadSong selects accompaniment.
     */
    override fun setChorusMediaPlayerVolume(volume: Int, save: Boolean?) {
        mChorusKTVMediaPlayer?.also {
            it.setPlayVolume(if (mKTVMode == KTVMode.TOGETHER_KTV && mRole == KTVRole.SINGER) it.getPlayVolume() else volume)
            if (save == true) {
                mChorusMediaPlayerVolume = volume
            }
        }
        switchChorusAudioTrack(volume <= 0)
    }

    /**
     * Does nothing without a main player. Otherwise both players seek to the same position.
     */
    override fun seekToPosition(position: Long) {
        mZegoKTVMediaPlayer ?: return
        mZegoKTVMediaPlayer?.seekTo(position, SeekToPositionCallback())
        mChorusKTVMediaPlayer?.seekTo(position, ChorusSeekToPositionCallback())
    }

    /**
     * accompany=true selects index 0 and false selects index 1.
     */
    override fun switchAudioTrack(accompany: Boolean) {
        mZegoKTVMediaPlayer ?: return
        mZegoKTVMediaPlayer?.setAudioTrackIndex(if (accompany == false) ZegoKTVLive.ORIGINAL_SONG else ZegoKTVLive.ACCOMPANIMENT)
    }

    override fun switchChorusAudioTrack(accompany: Boolean) {
        mChorusKTVMediaPlayer ?: return
        mChorusKTVMediaPlayer?.setAudioTrackIndex(if (accompany == false) ZegoKTVLive.ORIGINAL_SONG else ZegoKTVLive.ACCOMPANIMENT)
    }

    /**
     * A missing resource is reported through the handler callback as -1. The accompaniment is
     * recorded before the download starts, so download progress and stopLastSong can find its
     * resource id.
     */
    internal fun downLoadSong(songAccompaniment: SongAccompaniment?, position: Long = 0) {
        val resource = songAccompaniment?.getResource()
        if (resource == null) {
            mMediaPlayerEventHandler?.callback?.onError(-1, "accompaniment resource is null")
            return
        }
        mCurrentSongAccompaniment = songAccompaniment
        KTVSongPreloadManager.cancelDownload(mCurrentSongID)
        mCopyrightedMusic ?: return
        mCopyrightedMusic?.download(resource.getResourceId(), DownLoadSongCallback(songAccompaniment, this, position))
    }

    /**
     * Non-chorus modes load only the main player. In TOGETHER_KTV and ROB_SONG, an anchor singer
     * loads both players and a singer loads only the chorus player.
     */
    internal fun switchPlayDownSong(accompaniment: SongAccompaniment, seektime: Long) {
        if (mKTVMode != KTVMode.TOGETHER_KTV && mKTVMode != KTVMode.ROB_SONG) {
            playDownLoadSong(accompaniment, seektime)
        } else {
            if (mRole == KTVRole.ANCHOR_SINGER) {
                playDownLoadSong(accompaniment, seektime)
            }
            if (mRole == KTVRole.ANCHOR_SINGER || mRole == KTVRole.SINGER) {
                playChorusDownLoadSong(accompaniment, seektime)
            }
        }
    }

    private fun playChorusDownLoadSong(accompaniment: SongAccompaniment, seektime: Long) {
        if (mRole == KTVRole.NONE || mRole == KTVRole.AUDIENCE) return
        if ((mKTVMode == KTVMode.TOGETHER_KTV || mKTVMode == KTVMode.ROB_SONG || mRole == KTVRole.ANCHOR_SINGER) || mChorusAnchorPlaying) {
            val resource = accompaniment.getResource() ?: return
            val mediaPlayer = mChorusKTVMediaPlayer ?: return
            if (mChorusLoadMediaPlayerRes) return
            // A TOGETHER_KTV singer gets the saved chorus volume, or 60 when that is 0 or less.
            // Every other role gets -1.
            val volume = if (mKTVMode == KTVMode.TOGETHER_KTV && mRole == KTVRole.SINGER) (if (mChorusMediaPlayerVolume <= 0) 60 else mChorusMediaPlayerVolume) else -1
            setChorusMediaPlayerVolume(volume, false)
            mChorusLoadMediaPlayerRes = true
            mChorusMediaPlayerEventHandler?.setResourceId(resource.getResourceId())
            mediaPlayer.loadCopyrightedMusicResourceWithPosition(
                resource.getResourceId(),
                seektime,
                object : IZegoMediaPlayerLoadResourceCallback {
                    override fun onLoadResourceCallback(errorCode: Int) {
                        mChorusLoadMediaPlayerRes = false
                        if (errorCode != 0) {
                            mMediaPlayerEventHandler?.callback?.onError(errorCode, "load song resourece error")
                            return
                        }
                        mediaPlayer.start()
                        if (mCurrentSongAccompaniment != null) {
                            switchChorusAudioTrack(true)
                        }
                        mChorusMediaPlayerEventHandler?.roleChange(mRole)
                    }
                })
        }
    }

    /**
     * A SINGER waits until the anchor's SEI has set mAnchorPlaying, so it never starts ahead of
     * the host.
     */
    private fun playDownLoadSong(accompaniment: SongAccompaniment, seektime: Long) {
        if (mRole == KTVRole.NONE || mRole == KTVRole.AUDIENCE) return
        if (mRole == KTVRole.SINGER && !mAnchorPlaying) return
        val resource = accompaniment.getResource() ?: return
        val mediaPlayer = mZegoKTVMediaPlayer ?: return
        if (mLoadMediaPlayerRes) return
        mLoadMediaPlayerRes = true
        mMediaPlayerEventHandler?.run {
            // Non-clip accompaniments start the segment at 0.
            this.setSegmentBegin((accompaniment as? SongClipAccompaniment)?.segmentBegin ?: 0L)
            this.setSongID(accompaniment.getSongId())
            this.setResourceId(resource.getResourceId())
        }
        mediaPlayer.loadCopyrightedMusicResourceWithPosition(
            resource.getResourceId(),
            seektime,
            object : IZegoMediaPlayerLoadResourceCallback {
                override fun onLoadResourceCallback(errorCode: Int) {
                    mLoadMediaPlayerRes = false
                    if (errorCode != 0) {
                        mMediaPlayerEventHandler?.callback?.onError(errorCode, "load song resourece error")
                        return
                    }
                    // Starts after the load succeeds, then selects the track from the stored
                    // accompany flag.
                    mediaPlayer.start()
                    mCurrentSongAccompaniment?.run {
                        switchAudioTrack(this.accompany)
                    }
                    mMediaPlayerEventHandler?.roleChange(mRole)
                }
            })
    }

    /**
     * The old handler is cancelled before being replaced. The new one is built from this user's
     * UID and the current pitch listener. The chorus handler is cancelled but kept.
     */
    override fun setPlayProgressListener(listener: OnPlayProgressListener?) {
        mMediaPlayerEventHandler?.cancel()
        mMediaPlayerEventHandler = null
        listener?.also {
            mMediaPlayerEventHandler = ZegoMediaPlayerEventHandler(user.getUID(), it)
            mMediaPlayerEventHandler!!.setOnMusicPitchValueListener(mOnMusicPitchValueListener)
        }
        mChorusMediaPlayerEventHandler?.cancel()
    }
}
