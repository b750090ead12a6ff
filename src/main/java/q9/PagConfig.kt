package q9

import app.anim.PagAssets

/**
 * The MV page's animations: the play button's loading and the MV's generating.
 */
object PagConfig {

    fun playButtonPag(): String = PagAssets.loadingPag

    fun generatePag(): String = PagAssets.PagUrls.generatingPag
}
