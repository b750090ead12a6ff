/*
 * Gson model of an H5 game's launch settings that implements InteractiveGameCommonConf, so callers
 * can read the banner config through the shared interface; it never supplies a dynamic popup and
 * exposes the URL only when it is non-blank.
 */
package cn.lannenia.peanut.bean.game

import androidx.annotation.Keep

import cn.lannenia.peanut.bean.BannerBlockConfig
import cn.lannenia.peanut.bean.GameDynamicPopup

import com.google.gson.annotations.SerializedName

@Keep
data class MgssGameH5Conf(
    @SerializedName("url") val url: String? = null,
    @SerializedName("game_name") val gameName: String? = null,
    @SerializedName("loading_url") val loadingUrl: String? = null,
    @SerializedName("game_type") val gameType: String? = null,
    @SerializedName("top_safe_area_android") val top: Int? = 0,
    @SerializedName("bottom_safe_area_android") val bottom: Int? = 0,
    /** H5 有效域名。*/
    @SerializedName("allowed_main_host") val allowedMainHost: String? = null,
    @SerializedName("banner_entrance") var bannerBlockConfig: BannerBlockConfig? = null
) : InteractiveGameCommonConf {

    /**
     * Both a missing and a blank url yield null, so callers only check for one case; for example,
     * "  " returns null.
     */
    fun effectiveUrl(): String?{
        return if (url.isNullOrBlank()) null else url
    }

    override fun gameDynamicPopup(): GameDynamicPopup? {
        return null
    }

    override fun bannerBlockConfig(): BannerBlockConfig? {
        return bannerBlockConfig
    }
}
