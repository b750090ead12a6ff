/*
 * Builds a progressive single-file media source for the attributes' URI. It reads through a data
 * source factory made from the full attributes, and DefaultExtractorsFactory's default set chooses
 * the container extractor. The attributes' DRM provider is applied as well.
 */
package app.media.source

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory

@OptIn(UnstableApi::class)
class ProgressiveMediaSourceProvider : MediaSourceProvider() {

    override fun createMediaSource(attributes: MediaSourceProvider.MediaSourceAttributes): MediaSource {
        val dataSourceFactory = createDataSourceFactory(attributes)
        return ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
            .setDrmSessionManagerProvider(
                attributes.drmSessionManagerProvider
            ).createMediaSource(
                MediaItem.Builder().setUri(attributes.uri).build(),
            )
    }
}
