/*
 * Collects optional player parts and turns them into a PlayerConfig. build() fills each unset data
 * source, renderers factory or load control with a Media3 default made from the stored context,
 * and makes new defaults on every call.
 */
package app.factory

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.RenderersFactory
import app.player3.PlayerDeviceProfile

/**
 * Builds a [PlayerConfig]; what is not set takes Media3's defaults.
 */
@OptIn(UnstableApi::class)
open class PlayerBuilder(context: Context) {
    /**
     * Keeps the application context so that the builder and the defaults it creates do not hold an
     * activity. It falls back to the given context when applicationContext is null.
     */
    private val context: Context = context.applicationContext ?: context

    var deviceProfile: PlayerDeviceProfile = PlayerDeviceProfile()
    var dataSourceFactory: DataSource.Factory? = null
    var renderersFactory: RenderersFactory? = null
    var loadControl: LoadControl? = null

    fun build(): PlayerConfig = PlayerConfig(
        context,
        deviceProfile,
        dataSourceFactory ?: DefaultDataSource.Factory(context),
        renderersFactory ?: DefaultRenderersFactory(context),
        loadControl ?: DefaultLoadControl(),
    )
}

/** The name the config providers give the builder. */
typealias PlayerConfigBuilder = PlayerBuilder
