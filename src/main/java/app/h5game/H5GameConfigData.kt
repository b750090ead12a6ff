/*
 * Settings for loading one H5 game page; gameId, gameH5Url, gamePageRatio and orientationType have
 * no defaults.
 */
package app.h5game

data class H5GameConfigData(
    val gameId: String,
    val gameName: String? = null,
    val gameH5Url: String,
    val gamePageRatio: Float,
    val orientationType: Int,
    val loadingUrl: String? = null,
    val allowedHosts: String? = null
)
