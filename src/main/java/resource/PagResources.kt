package resource

import app.anim.PagAssets

/**
 * The AI music works row's MV-generating animations, the same files as the trend post's analyzing
 * item: the light sweeping over the cover, and the generating mark.
 */
object PagResources {

    @JvmStatic
    fun sweepLightUrl(): String = PagAssets.PagUrls.postMediaLoadingUrl

    @JvmStatic
    fun generateUrl(): String = PagAssets.PagUrls.aiMediaLoadingUrl
}
