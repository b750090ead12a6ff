package app.factory

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.RenderersFactory
import app.player3.PlayerDeviceProfile

/**
 * What a player is built from: the device profile that picks the platform player or ExoPlayer,
 * and for ExoPlayer its renderers, load control and data source.
 */
class PlayerConfig(
    val context: Context,
    val deviceProfile: PlayerDeviceProfile,
    val dataSourceFactory: DataSource.Factory,
    val renderersFactory: RenderersFactory,
    val loadControl: LoadControl,
)
