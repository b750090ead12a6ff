/*
 * Builds a Smooth Streaming media source the same way as the DASH provider. The manifest factory
 * comes from a copy of the attributes with headers null. DefaultSsChunkSource reads fragments
 * through a factory made from the unchanged attributes, and the DRM provider is applied.
 */
package app.media.source

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.MediaSource

@OptIn(UnstableApi::class)
class SmoothStreamingMediaSourceProvider : MediaSourceProvider() {

    override fun createMediaSource(attributes: MediaSourceProvider.MediaSourceAttributes): MediaSource {
        // copy creates a new attributes value, so the caller's attributes and the chunk factory
        // below still keep their headers.
        val manifestDataSourceFactory = attributes.copy(
            headers = null,
        ).let(::createDataSourceFactory)
        val mediaDataSourceFactory = createDataSourceFactory(attributes)
        return SsMediaSource.Factory(
            DefaultSsChunkSource.Factory(mediaDataSourceFactory),
            manifestDataSourceFactory,
        ).setDrmSessionManagerProvider(
            attributes.drmSessionManagerProvider
        ).createMediaSource(
            MediaItem.Builder().setUri(attributes.uri).build(),
        )
    }
}
