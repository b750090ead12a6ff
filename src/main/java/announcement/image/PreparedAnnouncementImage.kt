/*
 * Outcome of compression: compressed is true only for a freshly written temp JPEG.
 */
package announcement.image

import java.io.File

data class PreparedAnnouncementImage(
    val file: File,
    val width: Int,
    val height: Int,
    val compressed: Boolean,
)
