/*
 * Builds a DASH media source for the attributes' URI. The manifest is loaded through a data source
 * factory made from a copy of the attributes with headers set to null. Media chunks are read by
 * DefaultDashChunkSource through a factory made from the unchanged attributes, so only the chunk
 * factory receives the headers. The attributes' DRM provider is applied to the source.
 */
package app.media.source

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.source.MediaSource

@OptIn(UnstableApi::class)
class DashMediaSourceProvider : MediaSourceProvider() {

    override fun createMediaSource(attributes: MediaSourceProvider.MediaSourceAttributes): MediaSource {
        val manifestDataSourceFactory = attributes.copy(
            headers = null,
        ).let(::createDataSourceFactory)
        val mediaDataSourceFactory = createDataSourceFactory(attributes)
        return DashMediaSource.Factory(
            DefaultDashChunkSource.Factory(mediaDataSourceFactory),
            manifestDataSourceFactory,
        ).setDrmSessionManagerProvider(
            attributes.drmSessionManagerProvider
        ).createMediaSource(
            MediaItem.Builder().setUri(attributes.uri).build(),
        )
    }
}
