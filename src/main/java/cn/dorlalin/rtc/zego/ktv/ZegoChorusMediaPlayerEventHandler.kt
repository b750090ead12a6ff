/*
 * Ties a Score's lifetime to the media player state and the user's role, without reporting
 * progress anywhere. roleChange and a PLAYING update both start a fresh Score for SINGER or
 * ANCHOR_SINGER, but only when resourceId is set, so callers must set resourceId first. PAUSING
 * stops the Score, while errors and other states call cancel, which also clears resourceId. The
 * first-frame and progress callbacks do nothing beyond the base class.
 */
package cn.dorlalin.rtc.zego.ktv

import common.Role

import im.zego.zegoexpress.ZegoMediaPlayer
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler
import im.zego.zegoexpress.constants.ZegoMediaPlayerFirstFrameEvent
import im.zego.zegoexpress.constants.ZegoMediaPlayerState

open class ZegoChorusMediaPlayerEventHandler: IZegoMediaPlayerEventHandler() {
    /**
     * Empty means there is no song to score, and roleChange and PLAYING then start nothing.
     */
    var resourceId: String = ""
    private var mScore: Score? = null
    private var mRole: Role? = null

    /**
     * The Score is dropped after stopping, so pauseResumeScore does nothing until a new Score
     * starts.
     */
    private fun stopScore() {
        mScore?.stopScore()
        mScore = null
    }

    fun roleChange(role: Role) {
        when (role) {
            Role.SINGER, Role.ANCHOR_SINGER -> {
                if (!resourceId.isNullOrEmpty()) {
                    // The old Score is stopped before the new one starts, so a repeated singer
                    // role restarts scoring instead of running two scorers.
                    stopScore()
                    mScore = Score(resourceId).apply { startScore() }
                }
            }
            else -> {
                stopScore()
            }
        }
        // The role is stored even when no Score started, so a later PLAYING update can still start
        // one.
        mRole = role
    }

    fun cancel() {
        stopScore()
        resourceId = ""
    }

    fun pauseResumeScore(isPause: Boolean) {
        mScore?.pauseResumeScore(isPause)
    }

    override fun onMediaPlayerFirstFrameEvent(
        mediaPlayer: ZegoMediaPlayer,
        event: ZegoMediaPlayerFirstFrameEvent
    ) {
        super.onMediaPlayerFirstFrameEvent(mediaPlayer, event)

    }

    override fun onMediaPlayerPlayingProgress(mediaPlayer: ZegoMediaPlayer, mills: Long) {

    }

    override fun onMediaPlayerStateUpdate(
        mediaPlayer: ZegoMediaPlayer,
        state: ZegoMediaPlayerState,
        errorCode: Int
    ) {
        // PAUSING only stops scoring, so the next PLAYING starts it again. Any error, or any other
        // state than PLAYING, stops scoring and clears resourceId. Scoring
        // then stays off until resourceId is set again.
        if (errorCode == 0) {
            when (state) {
                ZegoMediaPlayerState.PLAYING -> {
                    // A null mRole (roleChange never called) or any non-singer role matches no
                    // branch and starts nothing.
                    when (mRole) {
                        Role.SINGER, Role.ANCHOR_SINGER -> {
                            if (!resourceId.isNullOrEmpty()) {
                                stopScore()
                                mScore = Score(resourceId).apply { startScore() }
                            }
                        }
                    }
                }
                ZegoMediaPlayerState.PAUSING -> {
                    stopScore()
                }
                else -> {
                    cancel()
                }
            }
        } else {
            cancel()
        }
    }

}
