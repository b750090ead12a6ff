/*
 * Decides whether the current device is supported by looking up its lowercased manufacturer in a
 * map of model rules, and creates the default renderer and player; subclasses can override each of
 * these.
 */
package app.player3

import android.os.Build
import app.factory.PlayerConfig
import app.media2.MediaPlayer
import renderer.VideoRendererImpl
import video.surface.VideoSurface
import render.VideoRenderer
import player.MediaPlayerImpl
import java.util.Locale

/**
 * Matches the current device against known manufacturers and device models.
 */
open class PlayerDeviceProfile {
    protected val modelsByManufacturer =
        mapOf("amazon" to DeviceModels(allModels = true))

    /**
     * A manufacturer mapped with allModels = true passes for any device. One missing from the map
     * gives null, and null == true is false.
     */
    open fun isDeviceSupported(): Boolean {
        val manufacturerLower = Build.MANUFACTURER.lowercase(Locale.ROOT)
        return modelsByManufacturer[manufacturerLower]?.let {
            it.allModels || Build.DEVICE.lowercase(Locale.ROOT) in it.models
        } == true
    }

    /**
     * models is consulted only when allModels is false and is compared with Build.DEVICE
     * lowercased, so entries must be lowercase to match.
     */
    data class DeviceModels(
        val models: Set<String> = emptySet(),
        val allModels: Boolean = false,
    )

    open fun createRenderer(
        playerConfig: PlayerConfig,
        surface: VideoSurface,
    ): VideoRenderer =
        VideoRendererImpl(playerConfig, surface)

    open fun createPlayer(playerConfig: PlayerConfig): MediaPlayer =
        MediaPlayerImpl(playerConfig)
}
