/*
 * Describes one tab parsed by Gson, whose title may arrive under the key title or name, next to a
 * type string and a nested rule.
 */
package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

data class LantaRenOnlineTabBean(
    @SerializedName(value = "title", alternate = ["name"])
    val title: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("rule")
    val rule: LantaRenOnlineTabRuleBean?
)
