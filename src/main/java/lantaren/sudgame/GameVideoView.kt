/*
 * Keeps at most one VideoView per instance. startPlayer creates it on first use, points it at the
 * url and starts it. release frees it before the base release.
 */
package lantaren.sudgame

import android.app.Activity
import android.net.Uri
import com.devbrackets.android.exomedia.ui.widget.VideoView

/**
 * 视频类游戏：播放房间的游戏画面流，画面作为游戏视图交给房间界面。
 */
class GameVideoView : SudGameStateListener() {

    private var player: VideoView? = null

    fun startPlayer(activity: Activity, url: String?) {
        // A null or empty url returns at once and leaves any current playback untouched.
        if (url.isNullOrEmpty()) return
        val view = player ?: VideoView(activity).also { player = it }
        view.setMedia(Uri.parse(url))
        view.start()
        setVideoView(view)
    }

    override fun release() {
        player?.release()
        player = null
        super.release()
    }
}
