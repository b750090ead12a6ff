package app.supply

import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * A decoded SVGA movie with the byte count it was decoded from; Glide's resources carry it.
 */
class AnimationType(val videoItem: SVGAVideoEntity, val size: Int) {

    /**
     * Drops the movie from [SvgaCacheManager] and releases it.
     */
    fun recycle() {
        SvgaCacheManager.remove(videoItem)
        videoItem.c()
    }
}
