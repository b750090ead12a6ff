/*
 * Holds an H5 game configuration that Gson parses from snake_case JSON keys. The safe-area insets
 * default to 0. The interactive and banner entrance settings are exposed through the
 * InteractiveGameCommonConf accessors.
 */
package cn.lannenia.peanut.bean.game

import androidx.annotation.Keep
import cn.lannenia.peanut.bean.BannerBlockConfig
import cn.lannenia.peanut.bean.GameDynamicPopup
import com.google.gson.annotations.SerializedName

@Keep
data class SooFunGameH5Conf(

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("game_name")
    val gameName: String? = null,

    @SerializedName("loading_url")
    val loadingUrl: String? = null,

    @SerializedName("game_type")
    val gameType: String? = null,

    @SerializedName("top_safe_area_android")
    val top: Int? = 0,

    @SerializedName("bottom_safe_area_android")
    val bottom: Int? = 0,

    @SerializedName("allowed_main_host")
    val allowedMainHost: String? = null,

    @SerializedName("interactive_entrance")
    var gameDynamicPopup: GameDynamicPopup? = null,

    @SerializedName("banner_entrance")
    var bannerBlockConfig: BannerBlockConfig? = null

) : InteractiveGameCommonConf{
    /**
     * Returns null for both a null URL and a blank one, such as spaces only. Any other string is
     * returned unchanged.
     */
    fun effectiveUrl(): String? = if (url != null && !url.isBlank()) url else null

    override fun bannerBlockConfig(): BannerBlockConfig? = bannerBlockConfig

    override fun gameDynamicPopup(): GameDynamicPopup? = gameDynamicPopup
}
