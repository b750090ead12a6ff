/*
 * Gson-mapped pair of banner display flags; each defaults to -1 when the constructor omits it.
 */
package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

data class BannerBlockConfig(
    @SerializedName("show_activity_banner") val showActivityBanner: Int? = -1,
    @SerializedName("show_dyanmic_banner") val showDynamicBanner: Int? = -1,
)
