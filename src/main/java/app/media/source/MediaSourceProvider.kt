package app.media.source

import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.MediaSource
import media.DataSourceProvider

/**
 * Builds the media source the player reads a URI through. Each subclass handles one stream format
 * (progressive, HLS, DASH, SmoothStreaming) over the data sources of [createDataSourceFactory].
 */
@OptIn(UnstableApi::class)
abstract class MediaSourceProvider {

    /**
     * What one media source is built from. The headers, when given, are sent with every HTTP
     * request of its data sources.
     */
    data class MediaSourceAttributes(
        val uri: Uri,
        val userAgent: String,
        val transferListener: TransferListener?,
        val drmSessionManagerProvider: DrmSessionManagerProvider,
        val dataSourceProvider: DataSourceProvider,
        val headers: Map<String, String>? = null,
    )

    abstract fun createMediaSource(attributes: MediaSourceAttributes): MediaSource

    protected fun createDataSourceFactory(attributes: MediaSourceAttributes): DataSource.Factory {
        val factory = attributes.dataSourceProvider
            .createDataSourceFactory(attributes.userAgent, attributes.transferListener)
        val headers = attributes.headers
        if (!headers.isNullOrEmpty() && factory is HttpDataSource.Factory) {
            factory.setDefaultRequestProperties(headers)
        }
        return factory
    }
}
