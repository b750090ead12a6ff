/*
 * Builds an HLS media source for the attributes' URI. A single data source factory, made from the
 * unchanged attributes, serves both playlists and segments, unlike the DASH and Smooth Streaming
 * providers. The attributes' DRM provider is applied.
 */
package app.media.source

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource

@OptIn(UnstableApi::class)
class HlsMediaSourceProvider : MediaSourceProvider() {

    override fun createMediaSource(attributes: MediaSourceProvider.MediaSourceAttributes): MediaSource {
        return HlsMediaSource.Factory(createDataSourceFactory(attributes))
            .setDrmSessionManagerProvider(
                attributes.drmSessionManagerProvider
            ).createMediaSource(
                MediaItem.Builder().setUri(attributes.uri).build()
            )
    }
}
