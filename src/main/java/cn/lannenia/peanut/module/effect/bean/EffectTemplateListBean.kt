/*
 * Holds one page of effect templates together with the tab list. Gson accepts either page or
 * page_index for the page number, and either has_more or has_next for the continuation flag.
 */
package cn.lannenia.peanut.module.effect.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EffectTemplateListBean(
    @SerializedName(value = "tabs")
    val tabs: List<EffectTabBean>? = null,
    @SerializedName(value = "content")
    val content: List<EffectTemplateItem>? = null,
    @SerializedName(value = "page", alternate = ["page_index"])
    val page: Int = 1,
    @SerializedName(value = "page_size")
    val pageSize: Int = 20,
    @SerializedName(value = "total")
    val total: Int = 0,
    @SerializedName(value = "has_more", alternate = ["has_next"])
    val hasMore: Boolean = false,
)
