/*
 * Holds one page of portrait results: tab type, tabs and items, each null when absent, plus
 * hasNext, false unless set.
 */
package cn.lannenia.peanut.module.welratro.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PortraitListBean(
    @SerializedName("tab_type")
    val tabType: String? = null,
    @SerializedName("tabs")
    val tabs: List<TabBean>? = null,
    @SerializedName("content")
    val content: List<PortraitItemBean>? = null,
    @SerializedName("has_next")
    val hasNext: Boolean = false
)
