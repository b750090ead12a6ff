package app.factory2

import app.factory.DefaultDiagnosisFactory
import app.factory.PlayerConfigProvider
import app.player.controls.VideoControlsFactory
import view.matrix.ScaleType2

/**
 * Represents the attributes set on the [VideoView]
 */
data class VideoViewAttributes(
    val useTextureViewBacking: Boolean = false,
    val scaleType: ScaleType2? = null,
    val measureBasedOnAspectRatio: Boolean = false,
    val playerConfigProvider: PlayerConfigProvider = DefaultDiagnosisFactory(),
    val videoControlsProvider: VideoControlsFactory = VideoControlsFactory()
)
