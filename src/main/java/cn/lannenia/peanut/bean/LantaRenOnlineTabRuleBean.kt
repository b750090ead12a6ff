/*
 * Holds the nullable title and content strings that Gson reads into LantaRenOnlineTabBean.rule.
 */
package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

data class LantaRenOnlineTabRuleBean(
    @SerializedName("title")
    val title: String?,
    @SerializedName("content")
    val content: String?
)
