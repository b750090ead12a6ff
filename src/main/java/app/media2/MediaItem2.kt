/*
 * Immutable pair of an optional Uri and an optional media3 MediaSource; either or both may be
 * null.
 */
package app.media2

import android.net.Uri
import androidx.media3.exoplayer.source.MediaSource

data class MediaItem2(
    val uri: Uri?,
    val mediaSource: MediaSource?
) {
    override fun toString(): String {
        return "MediaItem(uri=$uri, mediaSource=$mediaSource)"
    }
}
