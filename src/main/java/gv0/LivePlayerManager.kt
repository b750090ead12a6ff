/*
 * Holds at most one live video player process-wide. The first play builds a LivePlayer from the
 * fixed createOptions settings and starts it. Later plays only hand the new path to the existing
 * player. start, resume and release act on that single instance, and after release the next play
 * builds a fresh one.
 */
package gv0

import app.util.AppContextHolder
import lv0.LivePlayer
import player.api.VideoPlayer
import player.model.LatencyMode
import player.model.LiveConfig

object LivePlayerManager {

    const val TAG = "LivePlayerManager"

    private var player: VideoPlayer? = null

    /**
     * Stored by play but applied only in resume, via setLooping.
     */
    private var loop = false

    private var videoPath: String = ""

    /**
     * Returns the path from the most recent play call, including calls that reused an existing
     * player.
     */
    fun getVideoPath(): String {
        return videoPath
    }

    private fun createOptions(): LiveConfig {
        return LiveConfig().apply {
            mute = false
            enableMulticast = true
            enableProtocol200 = false
            mode = LatencyMode.FAST
            isLocalSource = true
        }
    }

    fun isPlaying(): Boolean {
        return player?.isPlaying() ?: false
    }

    fun start() {
        // A null player gives null, which is not false, so nothing happens until play has created
        // one.
        if (player?.isPlaying() == false) {
            player?.start()
        }
    }

    fun resume() {
        player?.setLooping(loop)
        player?.start()
    }

    fun release() {
        player?.pause()
        // Dropping the reference makes the next play construct and start a new LivePlayer.
        player = null
    }

    fun play(videoPath: String, looping: Boolean) {
        loop = looping
        if (player == null) {
            player = LivePlayer(
                AppContextHolder.getContext(),
                videoPath,
                createOptions()
            )
            player?.start()
        } else {
            // An existing player receives the path through setCacheDir and is not restarted here.
            player?.setCacheDir(videoPath)
        }
        this.videoPath = videoPath
    }
}
