/*
 * Gson model pairing text content with the highlight entries parsed from the hl_texts key.
 */
package cn.lannenia.peanut.bean

import cn.lannenia.common.bean.HighLightBean

import com.google.gson.annotations.SerializedName

data class CollectionText(
    @SerializedName("content") val content: String?,
    @SerializedName("hl_texts") val hlTexts: List<HighLightBean>?
)
