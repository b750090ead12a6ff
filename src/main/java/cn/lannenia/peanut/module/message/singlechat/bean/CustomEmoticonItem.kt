/*
 * Gson-mapped custom emoticon entry whose fields come from JSON keys such as icon_url, ani_url,
 * s_w and s_h; every field is nullable and defaults to null.
 */
package cn.lannenia.peanut.module.message.singlechat.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomEmoticonItem(
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("icon_url")
    val iconUrl: String? = null,

    @SerializedName("ani_url")
    val aniUrl: String? = null,

    @SerializedName("mike")
    val mike: Int? = null,

    @SerializedName("s_w")
    val width: Int? = null,

    @SerializedName("s_h")
    val height: Int? = null
)
