/*
 * Gson maps the JSON keys title and scheme_url onto these two nullable strings.
 */
package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

data class LantaRenOnlineListJoinBean(
    @SerializedName("title")
    val title: String?,
    @SerializedName("scheme_url")
    val schemeUrl: String?
)
