package resource

import app.anim.SvgaAssets

/**
 * The AI music works rows' play button while a song plays, the post's play-button animation.
 */
object SvgaResources {

    @JvmStatic
    fun playButtonSource(): String = SvgaAssets.SvgaUrls.postPlayButtonLoadingUrl
}
