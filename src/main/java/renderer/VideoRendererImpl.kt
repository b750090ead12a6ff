/*
 * Binds the mediaPlayer inherited from MediaPlayerImpl to a VideoSurface. It attaches the surface
 * present at construction, then each created or destroyed surface through a SurfaceCallback; size
 * and format changes are ignored.
 */
package renderer

import android.view.Surface
import app.factory.PlayerConfig
import com.lannenia.work.audio.playerkit.core.view.VideoSurface.SurfaceCallback
import player.MediaPlayerImpl
import render.VideoRenderer
import video.surface.VideoSurface

/**
 * The platform's MediaPlayer drawing onto a [VideoSurface], following the surface as it comes
 * and goes.
 */
class VideoRendererImpl(config: PlayerConfig, surface: VideoSurface) : MediaPlayerImpl(config), VideoRenderer {

    init {
        // A surface that already exists is attached at once, since the callback covers only later
        // changes.
        surface.surface?.let { mediaPlayer.setSurface(it) }
        surface.setCallback(object : SurfaceCallback {
            override fun onSurfaceCreated(created: Surface) {
                mediaPlayer.setSurface(created)
            }

            override fun onSurfaceDestroyed(destroyed: Surface) {
                // Detaching keeps the player from holding a destroyed surface until the next one
                // is created.
                mediaPlayer.setSurface(null)
            }

            override fun onSurfaceChanged(changed: Surface, format: Int, width: Int, height: Int) {
            }
        })
    }
}
