/*
 * Reports media player events to an OnPlayProgressListener, keeps a Score running for singer
 * roles, and sends the song position as SEI on the main publish channel on each progress tick.
 * Each tick turns segment-relative time into whole-song time using segmentBegin and
 * krcFormatOffset. It then passes the pitch to onMusicPitchValueListener and builds a HostSEIInfo
 * with a role code, the pitch and a one-shot line score. Pitch comes in through the public
 * updateCurrentPitch and is kept only if its ID matches resourceId. State updates start, stop or
 * cancel scoring, and PLAY_ENDED and errors are passed on to the callback.
 */
package cn.dorlalin.rtc.zego.ktv

import common.JsonParser
import common.Role

import android.text.TextUtils

import cn.dorlalin.rtc.zego.bean.HostSEIInfo

import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.ZegoMediaPlayer
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler
import im.zego.zegoexpress.constants.ZegoMediaPlayerFirstFrameEvent
import im.zego.zegoexpress.constants.ZegoMediaPlayerState
import im.zego.zegoexpress.constants.ZegoPublishChannel

class ZegoMediaPlayerEventHandler(val uid: Long, val callback: OnPlayProgressListener?) :
    IZegoMediaPlayerEventHandler() {
    var resourceId: String = ""
    var songID: String = ""

    private var mScore: Score? = null
    private var mRole: Role? = null
    /**
     * This is the latest pitch for the current resource, reset to 0 on stop and on pause or
     * resume.
     */
    private var mCurrentPitch: Int = 0
    private var mTotalDuration = 0L

    /**
     * It is set from outside, sent in the next singer SEI and then reset, so a score of 0 is never
     * sent.
     */
    var mLineScore: Int = 0

    /**
     * This is the segment start in whole-song milliseconds; 0 means the whole song plays, and
     * krcFormatOffset is then ignored.
     */
    var segmentBegin: Long = 0L
    var krcFormatOffset: Long = 0L

    var onMusicPitchValueListener: OnMusicPitchValueListener? = null

    private fun stopScore() {
        mCurrentPitch = 0
        mScore?.stopScore()
        mScore = null
    }

    /**
     * This overload forwards to the listener, while the public overload with a String first
     * argument stores the pitch.
     */
    private fun updateCurrentPitch(progress: Long, pitch: Int) {
        onMusicPitchValueListener?.onMusicPitchValue(progress, pitch)
    }

    fun roleChange(role: Role) {
        when (role) {
            Role.SINGER, Role.ANCHOR_SINGER -> {
                if (!resourceId.isNullOrEmpty()) {
                    stopScore()
                    mScore = Score(resourceId).apply { startScore() }
                }
            }
            else -> {
                stopScore()
            }
        }
        mRole = role
    }

    fun cancel() {
        stopScore()
        segmentBegin = 0L
        krcFormatOffset = 0L
        resourceId = ""
    }

    fun pauseResumeScore(isPause: Boolean) {
        mScore?.pauseResumeScore(isPause)
        // The pitch is zeroed so the stale value is not reported after a pause or resume.
        mCurrentPitch = 0
    }

    override fun onMediaPlayerFirstFrameEvent(
        mediaPlayer: ZegoMediaPlayer,
        event: ZegoMediaPlayerFirstFrameEvent
    ) {
        super.onMediaPlayerFirstFrameEvent(mediaPlayer, event)
        callback?.onPlayStart()
    }

    override fun onMediaPlayerPlayingProgress(mediaPlayer: ZegoMediaPlayer, mills: Long) {
        mTotalDuration = mediaPlayer.totalDuration
        val totalDuration1 = mTotalDuration
        // 片段播放时换算为整首歌的进度
        val finalMills1 = mills + segmentBegin - if (segmentBegin > 0) krcFormatOffset else 0L
        callback?.onPlayProgress(totalDuration1, finalMills1)
        // Only singer roles report pitch to the listener; ANCHOR and listeners get progress only.
        if (mRole == Role.SINGER || mRole == Role.ANCHOR_SINGER) {
            updateCurrentPitch(finalMills1, mCurrentPitch)
        }
        val engine = ZegoExpressEngine.getEngine()
        if (engine != null) {
            val timestamp = engine.networkTimeInfo.timestamp
            // Plain listeners send no SEI, and ANCHOR sends progress without pitch or score.
            if (mRole == Role.ANCHOR || mRole == Role.ANCHOR_SINGER || mRole == Role.SINGER) {
                val hostSEIInfo = HostSEIInfo().apply {
                    setProgress(finalMills1)
                    setSongId(songID)
                    setTimestamp(timestamp)
                    setUid(this@ZegoMediaPlayerEventHandler.uid)
                }
                // The role codes written are 1 for SINGER, 3 for ANCHOR_SINGER and 2 for ANCHOR.
                if (mRole == Role.SINGER) {
                    hostSEIInfo.setPitch(mCurrentPitch)
                    hostSEIInfo.setRole(1)
                    // A pending line score rides on one SEI and is then cleared, so each score is
                    // sent only once.
                    if (mLineScore != 0) {
                        hostSEIInfo.setScore(mLineScore)
                        mLineScore = 0
                    }
                } else if (mRole == Role.ANCHOR_SINGER) {
                    hostSEIInfo.setPitch(mCurrentPitch)
                    hostSEIInfo.setRole(3)
                    if (mLineScore != 0) {
                        hostSEIInfo.setScore(mLineScore)
                        mLineScore = 0
                    }
                } else {
                    hostSEIInfo.setRole(2)
                }
                // The HostSEIInfo is turned into JSON bytes and sent once per progress tick.
                engine.sendSEI(
                    JsonParser.get().toJson(hostSEIInfo).toByteArray(),
                    ZegoPublishChannel.MAIN
                )
            }
        }
    }

    override fun onMediaPlayerStateUpdate(
        mediaPlayer: ZegoMediaPlayer,
        state: ZegoMediaPlayerState,
        errorCode: Int
    ) {
        if (errorCode == 0) {
            when (state) {
                // PLAY_ENDED is reported here and then reaches the cancel branch below, which
                // clears resourceId and the offsets.
                ZegoMediaPlayerState.PLAY_ENDED -> {
                    callback?.onPlayEnd()
                }
                else -> {
                }
            }

            when (state) {
                ZegoMediaPlayerState.PLAYING -> {
                    when (mRole) {
                        Role.SINGER, Role.ANCHOR_SINGER -> {
                            if (!resourceId.isNullOrEmpty()) {
                                stopScore()
                                mScore = Score(resourceId).apply { startScore() }
                            }
                        }
                    }
                }
                else -> {
                    // PAUSING only stops the score; every other state but PLAYING, PLAY_ENDED
                    // included, clears resourceId and the segment offsets. They must be set again
                    // before the next song reports whole-song progress or scores.
                    if (state == ZegoMediaPlayerState.PAUSING) stopScore() else cancel()
                }
            }
        } else {
            // Scoring and the offsets are cleared before the callback hears of the error, with a
            // fixed description.
            cancel()
            callback?.onError(errorCode, "media player error")
        }
    }

    fun updateCurrentPitch(resourceID: String, value: Int) {
        // Pitch reported for any ID other than the current resourceId is ignored.
        if (TextUtils.equals(resourceID, resourceId)) {
            mCurrentPitch = value
        }
    }
}
