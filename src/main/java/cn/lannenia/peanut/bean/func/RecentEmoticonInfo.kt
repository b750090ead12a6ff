/*
 * Recently used emoticon parsed by Gson, with a check on whether it can be shown.
 */
package cn.lannenia.peanut.bean.func

import com.google.gson.annotations.SerializedName
import t01.s0_2

data class RecentEmoticonInfo(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("icon_url")
    val iconUrl: String? = null,
    @SerializedName("ani_url")
    val aniUrl: String? = null
) {
    /**
     * True only when id and iconUrl are both non-null and s0_2.G3 returns false for iconUrl.
     */
    val isDisplayable: Boolean
        get() = id != null && iconUrl != null && !s0_2.G3(iconUrl)
}
